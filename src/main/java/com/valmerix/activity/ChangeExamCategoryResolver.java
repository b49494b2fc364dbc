/*
 * Handles the reply to a category change request made from ChangeAddRemoveClassActivity. On
 * success it records the change in preferences, preloads the returned course dictionary and
 * restarts the app at HomeActivity in a fresh task. On failure it shows a toast and closes the
 * loading dialog.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.widget.Toast;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.home.HomeActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;

public final class ChangeExamCategoryResolver extends ResponseResolver<CourseDictionary> {
    public final ChangeAddRemoveClassActivity activity;

    /**
     * The second argument goes to the base class as its context, along with the fixed call name
     * and the tag. The first is kept for use in the callbacks.
     */
    public ChangeExamCategoryResolver(ChangeAddRemoveClassActivity activity, ChangeAddRemoveClassActivity context, String tag) {
        super(
                context,
                "ChangeExamWithCatId_v1", tag);
        this.activity = activity;
    }

    @Override
    public void onError(APIError e) {
        Toast.makeText(activity, "Failed to leave category, Try again!", Toast.LENGTH_SHORT).show();
        LoadingDialog.dismiss();
    }

    @Override
    public void success(CourseDictionary res) {
        // The flag is written with apply, so the write does not block, before the dictionary is
        // preloaded and Home starts.
        activity.prefs.edit().putBoolean("IsAddRemove", true).apply();
        CommonUtil.Companion.preloadCourseDictionary(activity, res, activity.prefs);
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("showInfinityPopup", false);
        // Together these flags drop the existing task, so pressing back from Home does not return
        // to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
