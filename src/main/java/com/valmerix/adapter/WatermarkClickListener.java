/*
 * Runs one action for a watermark card in FeedAdapter, chosen by the position fixed when the
 * listener was made. Each of the seven cases logs its own analytics event, then opens a screen,
 * shows the notifications dialog or applies preferences. The adapter supplies the analytics
 * instance, the activity and the preferences.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valmerix.activity.AiMoreFeatureActivity;
import com.valmerix.activity.RecommendedDocActivity;
import com.valmerix.activity.StreakDetailActivityNew;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class WatermarkClickListener implements View.OnClickListener {
    public final FeedAdapter feedAdapter;
    /**
     * Fixed at construction, not read from the adapter at click time, so it must match the card it
     * was created for.
     */
    public final int position;

    public WatermarkClickListener(FeedAdapter adapter, int pos) {
        feedAdapter = adapter;
        position = pos;
    }

    @Override
    public final void onClick(View v) {
        FeedAdapter ad = feedAdapter;
        FirebaseAnalytics analytics = ad.analytics;
        int pos = position;
        Activity activity = ad.activity;
        // Only 0 to 6 do anything; position 7, for example, falls to default and logs nothing.
        switch (pos) {
            case 0:
                analytics.logEvent("DiscussScr_Watermark_studyplanner_click", null);
                activity.startActivity(new Intent(activity, RecommendedDocActivity.class));
                break;
            case 1:
                analytics.logEvent("DiscussScr_Watermark_notification_click", null);
                CommonUtil.Companion.showNotificationsDialog(activity, "Please turn on StudyNest notifications.");
                break;
            case 2:
                analytics.logEvent("DiscussScr_Watermark_unampt_test_click", null);
                // The adapter's preferences are passed along with the activity.
                CommonUtil.applyPreferences(activity, ad.prefs);
                break;
            case 3:
                analytics.logEvent("DiscussScr_Watermark_study_prog_click", null);
                activity.startActivity(new Intent(activity, StreakDetailActivityNew.class));
                break;
            // The three AiMoreFeatureActivity cases differ only in CREATE_TYPE: 1 here, 4 for case
            // 5 and 3 for case 6.
            case 4:
                analytics.logEvent("DiscussScr_Watermark_flashcard_click", null);
                activity.startActivity(
                        new Intent(activity, AiMoreFeatureActivity.class)
                                .putExtra("CREATE_TYPE", 1));
                break;
            case 5:
                analytics.logEvent("DiscussScr_Watermark_mindmap_click", null);
                activity.startActivity(
                        new Intent(activity, AiMoreFeatureActivity.class)
                                .putExtra("CREATE_TYPE", 4));
                break;
            case 6:
                analytics.logEvent("DiscussScr_Watermark_practice_click", null);
                activity.startActivity(
                        new Intent(activity, AiMoreFeatureActivity.class)
                                .putExtra("CREATE_TYPE", 3));
                break;
            default:
        }
    }
}
