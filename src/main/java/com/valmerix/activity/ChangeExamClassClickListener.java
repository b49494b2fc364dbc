/*
 * Click handler on the old home screen. When online, it logs which change the user is heading for
 * and opens ChangeAddRemoveClassActivity. When offline, it shows the no-internet dialog and does
 * nothing else.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valmerix.util.CommonUtil;

public final class ChangeExamClassClickListener implements View.OnClickListener {

    public final HomeActivity_Depriicated activity;

    public ChangeExamClassClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
            return;
        }
        HomeActivity_Depriicated home_activity = activity;
        String categoryName = home_activity.categoryName;
        if(!TextUtils.isEmpty(categoryName)){
            // Only these two spellings count, so a name such as "CLASS 10" is logged as an exam
            // change.
            if(categoryName.contains("Class")||categoryName.contains("class")){
                home_activity.firebaseAnalytics.logEvent("sb_Change_your_Class", null);
            }else {
                home_activity.firebaseAnalytics.logEvent("sb_Change_your_Exam", null);
            }
        } else {
            home_activity.firebaseAnalytics.logEvent("sb_Change_your_Exam_Class", null);
        }
        home_activity.lastEvent = "sb_Change_your_Exam_Class";
        // Sent on every online click after the branch event, so with an empty categoryName this
        // event name is logged twice.
        home_activity.firebaseAnalytics.logEvent("sb_Change_your_Exam_Class", null);
        home_activity.startActivity(new Intent(activity, ChangeAddRemoveClassActivity.class));
    }
}
