package com.valmerix.activity;

import android.content.Intent;
import android.widget.Toast;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.home.HomeActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;

/**
 * Handles the reply to leaving exams: stores the new course dictionary and restarts HomeActivity
 * as a fresh task, as ChangeExamCategoryResolver does for the change-exam screen.
 */
public final class ChangeCategoryCallback extends ResponseResolver<CourseDictionary> {
    public final LeaveCategoryActivity activity;

    public ChangeCategoryCallback(LeaveCategoryActivity activity, LeaveCategoryActivity context, String tag) {
        super(context, "ChangeExamWithCatId_v1", tag);
        this.activity = activity;
    }

    @Override
    public void onError(APIError e) {
        Toast.makeText(activity, "Failed to leave category, Try again!", Toast.LENGTH_SHORT).show();
        LoadingDialog.dismiss();
    }

    @Override
    public void success(CourseDictionary res) {
        activity.pref.edit().putBoolean("IsAddRemove", true).apply();
        CommonUtil.Companion.preloadCourseDictionary(activity, res, activity.pref);
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("showInfinityPopup", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
