/*
 * Handles the reply to a course-creation application. On success it builds a thank-you AlertDialog
 * holding a clickable course card and shows it on the CreateCourseActivity, which it reaches
 * through the submitting CourseSubmitListener. The dialog is kept in the activity's dialog field,
 * where DismissDialogClickListener and onDestroy later close it. Errors produce no UI here.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.AppUtils;

public final class ApplyCourseCallback extends ResponseResolver<FeedbackResponse> {

    /**
     * Kept so that success and DismissDialogClickListener can reach the activity that sent the
     * request.
     */
    public final CourseSubmitListener submitListener;

    public ApplyCourseCallback(
        CourseSubmitListener submitListener,
        Activity parent,
        String jsonObject
    ) {
        super(parent, true, true, "ApplyForCourseCreation", jsonObject);
        this.submitListener = submitListener;
    }

    @Override
    public void success(FeedbackResponse object) {
        // The card is inflated without a parent, so its layout params are set by hand below: full
        // width, wrap height, and margins of 10 dp on the left, right and bottom, with none on
        // top.
        CreateCourseActivity activity = submitListener.activity;
        View view = LayoutInflater.from(activity).inflate(LayoutRes.item_view_course2, null);
        LinearLayout.LayoutParams cvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int my = AppUtils.dpToPixels(activity, 10);
        cvParams.setMargins(my, 0, my, my);
        CardView cardView = view.findViewById(IdRes.mCardView);
        cardView.setLayoutParams(cvParams);
        TextView tvContentTitle = view.findViewById(IdRes.tvContentTitle);
        ((ImageView) view.findViewById(IdRes.ivCourseImage)).setImageResource(DrawableIds.ic_valmerix_80dp);
        tvContentTitle.setText(StringRes.how_to_create_course);
        view.setOnClickListener(new DismissDialogClickListener(this));
        activity.dialog = new AlertDialog.Builder(activity)
                .setTitle("Thank you")
                .setCancelable(true)
                .setView(view)
                .setMessage("Your request has been received, and you would receive a mail shortly.\n\nMeanwhile, have a look at this course to get started:")
                .create();
        activity.dialog.setOnDismissListener(new CourseDialogDismissListener(this));
        // The reply can arrive after the user has left, so the dialog is not shown for a finishing
        // activity.
        if(!activity.isFinishing())
            activity.dialog.show();
    }

    @Override
    public final void onError(APIError error) {
    }
}
