/*
 * Submit handler for the create-course form. It requires a designation choice, validates the
 * fields in order, then sends one applyForCourseCreation request whose reply ApplyCourseCallback
 * handles. The listener passes itself to the callback, which reaches the activity through it.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.IdRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;

public final class CourseSubmitListener implements View.OnClickListener {

    public final CreateCourseActivity activity;

    /** The "OK" of the choose-student-or-teacher dialog: the dialog only closes. */
    public static final class AcknowledgeCallback implements CommonDialog.CommonDialogCallback {
    }

    public CourseSubmitListener(CreateCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CreateCourseActivity create_course_activity = activity;
        // RadioGroup returns -1 when no button is checked; the user then gets an OK-only dialog,
        // and nothing is validated or sent.
        if (create_course_activity.rgDesignation.getCheckedRadioButtonId() == -1) {
            String s = "Please select whether you a student or a teacher";
            String s1 = "OK";
            new CommonDialog(create_course_activity).showDialog(null, s, s1, false, new AcknowledgeCallback());
            return;
        }
        // The && chain stops at the first invalid field, so later validators are not called for
        // that click.
        if (create_course_activity.validator.validateName(create_course_activity.etName) && create_course_activity.validator.validatePhone(create_course_activity.etPhone) && create_course_activity.validator.validateEmail(create_course_activity.etEmail) && create_course_activity.validator.validateRequired(create_course_activity.etTitle, "The title for the course is required") && create_course_activity.validator.validateRequired(create_course_activity.etQualification, "Your qualifications are required") && create_course_activity.validator.validateRequired(create_course_activity.etMessage, "The message is required")) {
            // Any checked id other than rbStudent counts as Teacher.
            String DesigStr = create_course_activity.rgDesignation.getCheckedRadioButtonId() == IdRes.rbStudent ? "Student" : "Teacher";
            // Example: title "Algebra", message "Basics", Student and qualification "BSc" give the
            // lines "Title: Algebra", "Basics", " Student" (with a leading space) and "BSc".
            String s2 = "Title: " + create_course_activity.etTitle.getText().toString().trim() + "\n" +
                    create_course_activity.etMessage.getText().toString().trim() + "\n " +
                    DesigStr + "\n" + create_course_activity.etQualification.getText().toString().trim();
            CommonParams.Builder builder = new CommonParams.Builder();
            // Each add pairs a value with the parameter name given second.
            builder.add(UserCacheManager.factory.getInstance(create_course_activity).getToken(), "token");
            builder.add("YOUR_API_KEY", "apiKey");
            builder.add(create_course_activity.etName.getText().toString().trim(), "UserName");
            builder.add(create_course_activity.etEmail.getText().toString().trim(), "emailId");
            builder.add(s2, "message");
            builder.add(create_course_activity.etPhone.getText().toString().trim(), "contactNumber");
            CommonParams params = new CommonParams(builder);
            // The call is queued asynchronously, and params.toString() goes to the callback as its
            // jsonObject.
            RestClient.getClient().applyForCourseCreation(params.getParams())
                    .enqueue(new ApplyCourseCallback(this, create_course_activity, params.toString()));
        }
    }
}
