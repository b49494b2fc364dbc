/*
 * Callback for the profile activity's network results, with mode choosing the handler. Mode 0
 * fills the courses section from a course-list response. Any other mode handles an unblock
 * response, updating the user's state and the layout. Both handlers change the activity's fields
 * and views directly and always return Unit.
 */
package com.valmerix.ui.activities;

import android.util.Log;
import android.widget.Toast;

import androidx.compose.foundation.text.CourseListClickCallback;

import com.valmerix.adapter.CourseAdapter2;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.BlockUserData;
import com.valmerix.model.OtherUserInfoNew;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

public final class ResponseCallback implements Function1 {
    public final NewCompProfileActivity activity;
    public final int mode;

    public ResponseCallback(NewCompProfileActivity newCompProfileActivity, int mode) {
        this.mode = mode;
        this.activity = newCompProfileActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        NewCompProfileActivity activity = this.activity;
        int m = mode;
        switch(m) {
            case 0:
                int defaultIndex = NewCompProfileActivity.DEFAULT_INDEX;
                Response response = (Response)obj;
                // A null response, a non-200 code or a null body leaves the courses section
                // unchanged.
                if(response == null) return Unit.INSTANCE;
                if(response.code() == 200) {
                    final List list = (List)response.body();
                    if(list == null) return Unit.INSTANCE;
                    // An empty list hides the courses section.
                    if(list.size() > 0) {
                        activity.getBinding().coursesLayout.setVisibility(android.view.View.VISIBLE);
                        Log.d("NewCompProfileActivity", "onCreate: -" + list.size() + "--------jj" + list);
                        // The body is cast to ArrayList, so the response must deliver that list
                        // type.
                        ArrayList courses = (ArrayList)list;
                        activity.feedAdapter = new CourseAdapter2(activity, courses, new CourseListClickCallback(2, list, activity));
                        // The adapter shows at most five rows: with 8 courses it shows 5 and the
                        // view-all link appears; with 4 it shows 4 and the link is hidden.
                        if(courses.size() > 5) {
                            activity.getBinding().viewAllCourses.setVisibility(android.view.View.VISIBLE);
                            CourseAdapter2 feedAdapter = activity.feedAdapter;
                            if(feedAdapter != null) {
                                feedAdapter.itemCount = 5;
                            }
                        } else {
                            CourseAdapter2 feedAdapter2 = activity.feedAdapter;
                            if(feedAdapter2 != null) {
                                feedAdapter2.itemCount = courses.size();
                            }
                            activity.getBinding().viewAllCourses.setVisibility(android.view.View.GONE);
                        }
                        // The activity's course list gets every course, not just the rows shown,
                        // so view-all can use the full set.
                        ArrayList arrayList1 = activity.courseList;
                        if(arrayList1 != null) {
                            arrayList1.addAll(list);
                        }
                        // The adapter is attached only after its row count has been capped.
                        activity.getBinding().rvCourses.setAdapter(activity.feedAdapter);
                        return Unit.INSTANCE;
                    } else {
                        activity.getBinding().coursesLayout.setVisibility(android.view.View.GONE);
                    }
                }
                return Unit.INSTANCE;
            default:
                int defaultIndex2 = NewCompProfileActivity.DEFAULT_INDEX;
                Response response1 = (Response)obj;
                if(response1 != null) {
                    // The loading dialog is dismissed for any non-null response, whether it
                    // succeeded or not.
                    if(response1.code() == 200) {
                        LoadingDialog.dismiss();
                        BlockUserData blockUserData = (BlockUserData)response1.body();
                        // An empty body is not taken as an unblock, so the user's state is left
                        // unchanged.
                        if(blockUserData != null) {
                            OtherUserInfoNew activityRef = activity.otherUserInfo;
                            if(activityRef != null) {
                                activityRef.setUnblocked(Boolean.TRUE);
                            }
                            activity.isFollowing = Boolean.TRUE;
                            // The layout is refreshed only when the follow control is not hidden.
                            if(!activity.followHidden) {
                                activity.refreshLayoutParams();
                            }
                            activity.hideBlockedView();
                            Toast.makeText(activity, "You have unblocked this user successfully", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        LoadingDialog.dismiss();
                    }
                }
        }
        return Unit.INSTANCE;
    }
}
