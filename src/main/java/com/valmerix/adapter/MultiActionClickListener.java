/*
 * A single click handler whose behaviour is chosen by kind, with three untyped slots whose types
 * differ for each kind. Kind 0 loads course details for a grid item and observes them. Kind 1
 * passes an uploaded item and its holder position to a handler. Kind 2 opens a bottom sheet asking
 * whether to remove a category from My Courses. Any other kind logs a phone-popup click, opens
 * phone input and dismisses the shared phone prompt. The slots are cast only when a click arrives,
 * so objects of the wrong type for the kind throw ClassCastException at that point.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.activity.PhoneInputActivity;
import com.valmerix.adapterk.TeachcontentAdapter;
import com.valmerix.datamodels.Course;
import com.valmerix.fragment.ActionClickListener2;
import com.valmerix.fragment.LearnFragmentNew;
import com.valmerix.contentLearn.BottomSheetDismissClickListener;
import com.valmerix.model.UploadedTeachcontent;
import com.valmerix.ui.activities.UploadedContentClickHandler;
import com.valmerix.util.PhoneNumberPrompt;
import com.valmerix.viewmodels.CourseDetailsViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * The kind comes last in the argument list, after the three slot objects in the order primary,
     * secondary, tertiary.
     */
    public MultiActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        kind = i;
        primary = obj;
        secondary = obj2;
        tertiary = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Kind 0: the position is read from the holder at click time, so it matches the
                // item's current place in the adapter.
                int position = ((CourseGridAdapter.ViewHolder)primary).getAdapterPosition();
                CourseGridAdapter adapterRef = (CourseGridAdapter) secondary;
                Course course = (Course)tertiary;
                String id = course.getCourseIdString();
                FragmentActivity fragmentActivity = adapterRef.activity;
                // Each click creates a new view model and a new observer.
                CourseDetailsViewModel viewModel = new CourseDetailsViewModel(fragmentActivity, id);
                LiveData courseDetails = viewModel.courseDetails;
                CourseDetailsObserver observer = new CourseDetailsObserver(adapterRef, course, position, viewModel);
                com.valmerix.ui.activities.FunctionObserver functionObserver = new com.valmerix.ui.activities.FunctionObserver(observer);
                // The activity is the lifecycle owner, so updates are delivered only while that
                // activity's lifecycle allows them.
                courseDetails.observe(adapterRef.activity, functionObserver);
                return;
            }
            case 1: {
                // Kind 1: primary is the handler, secondary is the content item and tertiary is
                // its view holder.
                Integer position2 = ((TeachcontentAdapter.TeachcontentViewHolder)tertiary).getLayoutPosition();
                ((UploadedContentClickHandler)primary).invoke((UploadedTeachcontent)secondary, position2);
                return;
            }
            case 2: {
                LearnFragmentNew lfn = (LearnFragmentNew)primary;
                // Kind 2: primary is the fragment, secondary is the category name shown in the
                // prompt, and tertiary is the string handed to the remove action.
                View view2 = lfn.getLayoutInflater().inflate(LayoutRes.bottomsheet_remove_category, null, false);
                // Each required view is looked up in turn, and id2 is updated before each lookup.
                // When a view is missing, the exception below names exactly that id; for example,
                // a missing tvRemove leaves id2 at IdRes.tvRemove.
                int id2 = IdRes.ivSwitchDayMode;
                ImageView imageView = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view2, id2);
                if(imageView != null) {
                    id2 = IdRes.tvCancel;
                    TextView jButtonCancel = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view2, id2);
                    if(jButtonCancel != null) {
                        id2 = IdRes.tvRemove;
                        TextView textView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view2, id2);
                        if(textView != null) {
                            id2 = IdRes.tvRemoveCat;
                            TextView textView3 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view2, id2);
                            if(textView3 != null) {
                                id2 = IdRes.tvRemoveMessage;
                                TextView jLabelTitle2 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view2, id2);
                                if (jLabelTitle2 != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout)view2;
                                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(lfn.requireActivity());
                                    bottomSheetDialog.setContentView(constraintLayout);
                                    // For a category named "Physics" the prompt reads "Remove
                                    // Physics from My Courses?".
                                    textView3.setText("Remove " + (String)secondary + " from My Courses?");
                                    jButtonCancel.setOnClickListener(new BottomSheetDismissClickListener(bottomSheetDialog, 1));
                                    // The remove button's listener receives the dialog, the
                                    // fragment and the tertiary string.
                                    textView.setOnClickListener(new ActionClickListener2(bottomSheetDialog, lfn, (String)tertiary));
                                    bottomSheetDialog.show();
                                    return;
                                }
                            }
                        }
                    }
                }
                String missingId = "Missing required view with ID: ".concat(view2.getResources().getResourceName(id2));
                // Reached only when a required child is absent from the inflated layout.
                throw new NullPointerException(missingId);
            }
            default:
                ((FirebaseAnalytics)primary).logEvent("Phone_No_Popup_click", (Bundle)secondary);
                Activity activity = (Activity)tertiary;
                activity.startActivity(new Intent(activity, PhoneInputActivity.class));
                // The prompt dialog is a static field on PhoneNumberPrompt, so this closes
                // whichever prompt is currently stored there. When that field is null, nothing
                // more happens.
                androidx.appcompat.app.AppCompatDialog alertDialog = PhoneNumberPrompt.dialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    return;
                }
                break;
        }
    }
}
