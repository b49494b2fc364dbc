/*
 * Starts sharing of the current test result: a click logs an analytics event, shows a loading
 * dialog and builds request parameters from the result screen's cached token and user id, its
 * quizId, and the category id and name kept in default preferences. The request goes to
 * createWebUrl, and ShareResponseResolver receives this listener, for access back to the activity,
 * plus the parameters' string form.
 */
package com.valmerix.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;

public final class ShareClickListener implements View.OnClickListener {

    public final TestResultActivity activity;

    public ShareClickListener(TestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CommonUtil.Companion.logShareClick(activity, "Test Result Top");

        final SharedPreferences sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        // The dialog stays up until ShareResponseResolver.success or the activity's onDestroy
        // dismisses it.
        LoadingDialog.show(activity, "Sharing this test...");

        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(activity.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.put(activity.quizId, "Id"); builder.put(5, "type");
        builder.put(activity.userCacheManager.getUserId(), "userId");
        // Missing category preferences fall back to the string "0".
        builder.add(sharedPreferences.getString("catId", "0"), "catId");
        builder.add(sharedPreferences.getString("catName", "0"), "catName");
        builder.add(36, "linkType");
        CommonParams commonParams = new CommonParams(builder);

        RestClient.getInstance().createWebUrl(commonParams.getMap()).enqueue(new ShareResponseResolver(this, activity, commonParams.toString()));
    }
}
