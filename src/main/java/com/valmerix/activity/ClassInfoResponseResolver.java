/*
 * Handles a successful class-info lookup on the home screen. The pager moves to the discuss page,
 * whose tab is shown and labelled, and then a bottom sheet asks the user about the class. A 400
 * status in the body gets an error sheet with one OK button and the server's message; any other
 * status gets a join prompt with the class name and code. Request errors are ignored, so the
 * screen stays as it was.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.valmerix.StringRes;
import com.valmerix.StyleRes;
import com.valmerix.databinding.ClassInviteBinding;
import com.valmerix.databinding.HomeActivityBinding;
import com.valmerix.datamodels.ClassInfo;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ClassInfoResponseResolver extends ResponseResolver<ClassInfo> {
    public final HomeActivity_Depriicated activity;

    public ClassInfoResponseResolver(HomeActivity_Depriicated activity, Activity activity2, String tag) {
        super(activity2, "Class_GetClassInfoByToken", tag);
        this.activity = activity;
    }

    @Override
    public void success(ClassInfo data) {
        HomeActivity_Depriicated homeActivity = activity;
        ((HomeActivityBinding) homeActivity.binding.contentLayout).viewPager.setCurrentItem(1);
        ((HomeActivityBinding) homeActivity.binding.contentLayout).discussTab.setText(StringRes.discuss);
        ((HomeActivityBinding) homeActivity.binding.contentLayout).discussTab.setVisibility(View.VISIBLE);
        homeActivity.branchLabel = homeActivity.getString(StringRes.discuss);
        // The view is logged with the previous sourceTab before that field is overwritten, so the
        // event records the tab the user came from.
        CommonUtil.Companion.logDiscussScreenView(homeActivity, homeActivity.sourceTab);
        homeActivity.sourceTab = "Discuss Tab";
        ClassInviteBinding bind = ClassInviteBinding.inflate(homeActivity.getLayoutInflater());
        BottomSheetDialog dialog = new BottomSheetDialog(homeActivity, StyleRes.AppBottomSheetDialogTheme2);
        dialog.setContentView(bind.rootView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both branches make the sheet non-cancelable, so back presses and outside taps do not
        // close it. The 400 branch hides decline with INVISIBLE, which keeps its space, and its
        // click listener is still set below.
        if (data.getStatusCode() == 400) {
            dialog.setCancelable(false);
            ((TextView) bind.getDeclineText()).setVisibility(View.INVISIBLE);
            ((TextView) bind.titleText).setText(StringRes.snap);
            bind.getAcceptText().setText(homeActivity.getString(StringRes.ok));
            bind.getSubText().setText(CommonUtil.Companion.fromHtmlCompat(data.getMessage()));
            ((TextView) bind.getAcceptText()).setOnClickListener(new BottomSheetClickListener2(dialog, 0));
        } else {
            dialog.setCancelable(false);
            ((TextView) bind.titleText).setText(StringRes.join_group);
            bind.getSubText().setText(CommonUtil.Companion.fromHtmlCompat(data.getClassName() + " \n<font><b> \n" + data.getClassCode() + "</b></font>"));
            ((TextView) bind.getAcceptText()).setOnClickListener(new com.valmerix.Course.DialogActionClickListener(homeActivity, data, dialog, 2));
        }
        ((TextView) bind.getDeclineText()).setOnClickListener(new com.valmerix.Course.MultiActionClickListener2(dialog, 2));
        // The sheet is shown only while the activity is alive. Any exception from show is printed
        // and swallowed, so a failed show leaves no sheet and no crash.
        try {
            if (!homeActivity.isFinishing() && !homeActivity.isDestroyed()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(APIError error) {
        // Do nothing
    }
}
