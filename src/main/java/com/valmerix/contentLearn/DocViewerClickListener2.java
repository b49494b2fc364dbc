/*
 * Handles two DocViewerActivity clicks, chosen by id. Id 0 logs an analytics event and then,
 * depending on the activity's current index, either finishes the activity or opens CourseActivity
 * with the course ids in a Bundle. Any other id passes the click on to the actionView of the
 * activity's second DocViewer binding, so both views share that view's behaviour.
 */
package com.valmerix.contentLearn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.Course.CourseActivity;
import com.valmerix.contentLearn.model.ContentDetails;
import com.valmerix.contentLearn.model.ContentExtraDetails;
import com.valmerix.databinding.DocViewerBinding;

public final class DocViewerClickListener2 implements View.OnClickListener {
    public final int id;
    public final DocViewerActivity activity;

    public DocViewerClickListener2(DocViewerActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View view2;
        switch (id) {
            case 0:
                int i = DocViewerActivity.DEFAULT_INDEX;
                // The event is logged before the branch, so it is recorded whether the screen
                // finishes or CourseActivity opens.
                this.activity.getMContVModel().getFirebaseAnalytics().logEvent("DocScr_view_all_click", null);
                // At index 2 the screen finishes instead of starting CourseActivity, so the user
                // goes back to whatever lies below it in the back stack.
                if (this.activity.getCurrentIndex() == 2) {
                    this.activity.finish();
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    ContentDetails contentDetails = (ContentDetails) androidx.compose.ui.text.font.H.k(this.activity);
                    // The course id comes from the view model's direct course id; if that is null,
                    // the extra is stored as null.
                    bundle.putString("courseId", this.activity.getMContVModel().getDirectCourseId());
                    ContentDetails contentDetails2 = this.activity.getMContVModel().getContentDetails().getValue();
                    if (contentDetails2 != null) {
                        ContentExtraDetails contentExtraDetails = contentDetails2.getExtraDetails();
                    }
                    // baseCourseId is put with a null value, so the key exists in the extras but
                    // getString returns null for it.
                    bundle.putString("baseCourseId", null);
                    // The Bundle's entries are copied into the intent before launch. This branch
                    // does not call finish(), so the viewer stays beneath CourseActivity.
                    Intent intent = new Intent(this.activity, CourseActivity.class);
                    intent.putExtras(bundle);
                    this.activity.startActivity(intent);
                    return;
                }
            default:
                DocViewerBinding fragmentDocVideoPageBinding = this.activity.getContentBinding2();
                // A missing binding or a null actionView makes the click do nothing. Otherwise
                // callOnClick runs whatever listener actionView has, or nothing if it has none.
                if (fragmentDocVideoPageBinding == null || (view2 = fragmentDocVideoPageBinding.actionView) == null) {
                    return;
                }
                view2.callOnClick();
                return;
        }
    }
}
