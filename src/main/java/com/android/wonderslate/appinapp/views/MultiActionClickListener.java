/*
 * Routes a click to one of several screen-specific actions picked by the int given to the
 * constructor, with target and payload kept as plain Objects and cast inside onClick to the types
 * that action expects. Values 1 to 6 each have their own case, and any other value falls to the
 * default. The default treats target as a feedback dialog binding and payload as an
 * AppCompatActivity. If the int and the object types do not match, the cast fails with a
 * ClassCastException, but only when the view is clicked.
 */
package com.android.wonderslate.appinapp.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.Course.SubCourseActivity;
import com.valmerix.activity.HomeActivity_Depriicated;
import com.valmerix.adapter.CourseEnrollAdapter;
import com.valmerix.adapter.SearchCourseAdapter;
import com.valmerix.adapter.SearchContentAdapter;
import com.valmerix.adapter.DiscussQuestionAdapter;
import com.valmerix.databinding.DialogFeedbackNewBinding;
import com.valmerix.datamodels.CourseItem;
import com.valmerix.datamodels.ContentItem;
import com.valmerix.fragment.LearnFragmentNew;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.RatingDialogHelper;
import com.valmerix.util.NavigationUtil;

/**
 * One listener class for several screens. The constructor's int picks the handler, and the object
 * types each handler casts to must match it. Action 0 (the ebook store SDK's AIAActivity and
 * ApiEndpoints, not in the first commit) is dropped: nothing in the tree constructs it.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;
    public final Object payload;

    /**
     * All three values are fixed here, so a given listener instance always runs the same case.
     */
    public MultiActionClickListener(int actionType, Object target, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // actionType selects the handler; the types of target and payload depend on it
        switch (this.actionType) {
            // Reached for every value not matched below, so the order of the case labels does not
            // matter; the clicked view is not used, and the rating passed is always 3.
            default: {
                DialogFeedbackNewBinding dialogFeedbackNewBinding = (DialogFeedbackNewBinding) this.target;
                RatingDialogHelper.setStarRating(3, (AppCompatActivity) this.payload, dialogFeedbackNewBinding);
                return;
            }
            case 6: {
                LearnFragmentNew learnFragmentNew = (LearnFragmentNew) this.target;
                // requireActivity throws if the fragment is no longer attached, and the dialog is
                // left alone once the host activity is finishing or destroyed.
                if (!learnFragmentNew.requireActivity().isDestroyed() && !learnFragmentNew.requireActivity().isFinishing()) {
                    ((AlertDialog) this.payload).dismiss();
                }
                return;
            }
            case 5: {
                SearchCourseAdapter searchCourseAdapter = (SearchCourseAdapter) this.target;
                ContentItem contentItem = (ContentItem) this.payload;
                Activity activity = searchCourseAdapter.activity;
                // Unenrolled users who click an item whose isInfinity is true are sent to the
                // payment screen; enrolled users, or items that are not infinity items, open the
                // quiz directly.
                if (contentItem.isInfinity() && !searchCourseAdapter.isUserEnrolled) {
                    SharedPreferences securePrefs = searchCourseAdapter.securePrefs;
                    // Missing category values come back as the string "0" rather than null, so the
                    // bundle always carries both keys.
                    String catId = securePrefs.getString("catId", "0");
                    String catName = securePrefs.getString("catName", "0");
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId", contentItem.getCourseId());
                    bundle.putString("catId", catId);
                    bundle.putString("catName", catName);
                    bundle.putString("source", "Paid Test");
                    // The quiz id is prefixed, so quiz id 42 becomes "qid=42".
                    bundle.putString("id", "qid=" + contentItem.getQuizId());
                    bundle.putInt("bundleId", searchCourseAdapter.type);
                    bundle.putBoolean("isInfinity", contentItem.isInfinity());
                    Intent intent = new Intent(activity, PaymentBaseActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    // Opens the quiz by its id as a string and its course id, with the fixed type
                    // value 6 and an empty final argument.
                    NavigationUtil.openContent(activity, String.valueOf(contentItem.getQuizId()), contentItem.getCourseId(), 6, "");
                }
                return;
            }
            case 4: {
                SearchContentAdapter searchContentAdapter = (SearchContentAdapter) this.target;
                com.valmerix.datamodels.ContentSearchItem courseItem = (com.valmerix.datamodels.ContentSearchItem) this.payload;
                Activity activity = searchContentAdapter.activity;
                if (!TextUtils.isEmpty(String.valueOf(courseItem.getBaseCourseId()))) {
                    // The base course id is stored before the launch, and the same value also goes
                    // into the bundle as a string.
                    NavigationUtil.setBaseCourseId(activity, courseItem.getBaseCourseId());
                }
                Bundle bundle = new Bundle();
                bundle.putString("courseId", String.valueOf(courseItem.getCourseId()));
                bundle.putString("baseCourseId", String.valueOf(courseItem.getBaseCourseId()));
                Intent intent = new Intent(activity, SubCourseActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                return;
            }
            case 3: {
                DiscussQuestionAdapter discussQuestionAdapter = (DiscussQuestionAdapter) this.target;
                // Passes the holder's adapter position and the clicked view on to the adapter's
                // callback.
                int position = ((DiscussQuestionAdapter.DiscussQuestionViewHolder) this.payload).getAdapterPosition();
                // The clicked view is passed through unchanged, so the callback can tell which
                // child of the row was tapped.
                discussQuestionAdapter.callback.onItemClick(position, view);
                return;
            }
            case 2: {
                CourseEnrollAdapter courseEnrollAdapter = (CourseEnrollAdapter) this.target;
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) once the holder is no
                // longer bound, and that value is passed on to emptyHelper unchecked.
                int position = ((CourseEnrollAdapter.CourseEnrollViewHolder) this.payload).getAdapterPosition();
                courseEnrollAdapter.emptyHelper.onItemClick(position, view);
                return;
            }
            case 1: {
                HomeActivity_Depriicated homeActivity = (HomeActivity_Depriicated) this.target;
                // Builds a plain-text share intent limited to a single package, with the payload
                // string as the shared text.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.setPackage("com.whatsapp");
                intent.putExtra("android.intent.extra.TEXT", (String) this.payload);
                try {
                    // If no installed app handles the intent, startActivity throws
                    // ActivityNotFoundException, which is caught below and shown as a short toast
                    // instead of a crash.
                    homeActivity.startActivity(intent);
                    return;
                }
                catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(homeActivity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }
}
