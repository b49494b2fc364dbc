/*
 * Screen for applying to create a course. onCreate inflates the form, checks that every view it
 * needs exists, and wires the back button and Submit. The form fields, validator and dialog are
 * public fields that CourseSubmitListener and ApplyCourseCallback read and write. onDestroy closes
 * any dialog left open.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.databinding.SwitchRootBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.FormValidator;

public class CreateCourseActivity extends BaseActivity {
    /**
     * Root binding whose extra holds the toolbar binding used to set the title.
     */
    public SwitchRootBinding binding;
    public EditText etEmail;
    public EditText etMessage;
    public EditText etName;
    public EditText etPhone;
    public EditText etTitle;
    /**
     * Set by ApplyCourseCallback after a successful submit; null until then.
     */
    public AlertDialog dialog;
    public EditText etQualification;
    public RadioGroup rgDesignation;
    public FormValidator validator;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        CommonUtil.Companion.setStatusBarStyle(this);
        View root = getLayoutInflater().inflate(LayoutRes.activity_create_course, null, false);
        // Every view the screen relies on has to be present in the inflated layout
        int[] requiredIds = {IdRes.btnSubmit, IdRes.etEmail, IdRes.etMessage, IdRes.etName, IdRes.etPhone,
                IdRes.etQualification, IdRes.etTitle, IdRes.rbStudent, IdRes.rbTeacher, IdRes.rgDesignation};
        // Fails fast with the resource name of the first missing id; for example, a layout without
        // etPhone throws before setContentView.
        for (int id : requiredIds) {
            if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        // The toolbar is checked separately because its view is also needed to build
        // ToolbarBinding.
        View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(root, IdRes.toolbar);
        if (toolbarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(IdRes.toolbar)));
        }
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
        LinearLayout layout = (LinearLayout) root;
        binding = new SwitchRootBinding(layout, toolbarBinding, 0);
        setContentView(layout);
        findViewById(IdRes.toolbar).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        ImageView ivBackButton = findViewById(IdRes.ivBackButton);
        ivBackButton.setVisibility(View.VISIBLE);
        ivBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateCourseActivity.this.finish();
            }
        });
        // CourseSubmitListener uses this validator for every field on each Submit click.
        validator = new FormValidator(this);
        // These lookups run after setContentView on the layout checked above, so each one finds
        // its view.
        rgDesignation =findViewById(IdRes.rgDesignation);
        etName =findViewById(IdRes.etName);
        etEmail =findViewById(IdRes.etEmail);
        etMessage =findViewById(IdRes.etMessage);
        etPhone =findViewById(IdRes.etPhone);
        etTitle =findViewById(IdRes.etTitle);
        etQualification =findViewById(IdRes.etQualification);
        ((ToolbarBinding) binding.extra).titleText.setText(StringRes.create_a_course);
        findViewById(IdRes.btnSubmit).setOnClickListener(new CourseSubmitListener(this));

    }


    @Override
    public final void onDestroy() {
        // Otherwise a thank-you dialog that is still showing would outlive the activity's window.
        if(dialog!=null)
            dialog.dismiss();
        super.onDestroy();
    }

}
