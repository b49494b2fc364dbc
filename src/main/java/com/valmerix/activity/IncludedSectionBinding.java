package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import com.valmerix.datamodels.ClassInfo;
import com.valmerix.leaderboardgroupchat.LeaderBoardGroupActivity;

/**
 * Click on the OK of the class-joined dialog: closes the dialog and opens the joined class's
 * leaderboard group, as the home screen does for a joined class (request code 55).
 */
public final class IncludedSectionBinding implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;
    public final ClassInfo course;

    public IncludedSectionBinding(HomeActivity_Depriicated activity, ClassInfo course) {
        this.activity = activity;
        this.course = course;
    }

    @Override
    public void onClick(View view) {
        activity.loadingDialog.dismiss();
        Intent intent = new Intent(activity, LeaderBoardGroupActivity.class);
        intent.putExtra("classId", course.getClassId());
        intent.putExtra("classInviteLink", course.getInviteLink());
        intent.putExtra("ClassGroupName", course.getGroupName());
        intent.putExtra("is_from_home_to_leaderboard", true);
        activity.startActivityForResult(intent, 55);
    }
}
