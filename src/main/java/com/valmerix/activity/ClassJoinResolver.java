/*
 * Turns the join-class API response into a dialog on the given home activity. A status code of 400
 * shows a non-cancelable error dialog carrying the server message, and any other code shows a
 * cancelable dialog titled with the course name. Either dialog is stored in the activity's
 * loadingDialog field, replacing whatever it held, and is shown only while the activity is neither
 * finishing nor destroyed. The constructor passes the second activity and the category id to
 * ResponseResolver with a fixed tag, and onError does nothing, so a failed call shows no dialog.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.databinding.CongratulationsDialogBinding;
import com.valmerix.databinding.FeedbackDialogBinding;
import com.valmerix.datamodels.ClassInfo;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class ClassJoinResolver extends ResponseResolver<FeedbackResponse>
{
    /**
     * Activity that owns the dialog field and supplies the layout inflater; it is kept apart from
     * the appActivity handed to the superclass.
     */
    public final HomeActivity_Depriicated activity;
    /**
     * Course whose name becomes the success dialog title and which is handed to the OK button
     * listener.
     */
    public final ClassInfo course;

    public ClassJoinResolver(HomeActivity_Depriicated activity, Activity appActivity, String catId, ClassInfo course) {
        super(appActivity, "Class_JoinClass", catId);
        this.activity = activity;
        this.course = course;
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
        // Only exactly 400 counts as failure here; any other code, such as 404 or 500, takes the
        // success branch.
        if (feedbackResponse.getStatusCode() == 400) {
            final String msg = feedbackResponse.getMessage();
            activity.loadingDialog = new Dialog(activity);
            // Not cancelable, so back or an outside touch cannot close it; only the listener on
            // faqText can act on it.
            activity.loadingDialog.setCancelable(false);
            FeedbackDialogBinding dialogBinding = FeedbackDialogBinding.inflate(activity.getLayoutInflater());
            activity.loadingDialog.setContentView(dialogBinding.getRoot());
            ((android.widget.TextView) dialogBinding.submitText).setText(R.string.snap);
            ((android.widget.TextView) dialogBinding.feedbackIcon).setText(msg);
            ErrorDialogClickListener listener = new ErrorDialogClickListener(activity);
            dialogBinding.faqText.setOnClickListener(listener);
            // Color value 0 is fully transparent ARGB, so only the layout's own background shows,
            // not the window frame.
            activity.loadingDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));

            // show() can still throw if the window goes away after the check; the exception is
            // printed and not rethrown, so the callback returns normally.
            try {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.loadingDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            final String msg = feedbackResponse.getMessage();
            activity.loadingDialog = new Dialog(activity);
            // Cancelable, so back or an outside touch also closes this dialog, unlike the error
            // dialog.
            activity.loadingDialog.setCancelable(true);
            CongratulationsDialogBinding dialogBinding = CongratulationsDialogBinding.inflate(
                    activity.getLayoutInflater());
            activity.loadingDialog.setContentView(dialogBinding.getRoot());
            final String className = course.getName();
            dialogBinding.title.setText(className);
            dialogBinding.description.setText(msg);
            activity.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The OK button listener receives the activity and the course.
            IncludedSectionBinding listener = new IncludedSectionBinding(activity, course);
            dialogBinding.ok.setOnClickListener(listener);

            try {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.loadingDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Errors are ignored by this resolver.
     */
    @Override
    public final void onError(APIError error) {}
}
