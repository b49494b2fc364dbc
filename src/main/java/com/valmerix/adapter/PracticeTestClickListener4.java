/*
 * Starts TestActivity with a practice test for one weak topic, after logging an analytics event
 * whose name depends on the adapter's itemType.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.view.View;

import com.valmerix.activity.TestActivity;
import com.valmerix.constant.AppConstants;
import com.valmerix.datamodels.TopicAnalysis;

public final class PracticeTestClickListener4 implements View.OnClickListener {

    public final WeakTopicAdapter2 host;

    public final TopicAnalysis.WeakTopic item;

    public PracticeTestClickListener4(WeakTopicAdapter2 weakTopicAdapter2, TopicAnalysis.WeakTopic weakTopic) {
        this.host = weakTopicAdapter2;
        this.item = weakTopic;
    }

    @Override
    public final void onClick(View view) {
        WeakTopicAdapter2 host = this.host;
        // itemType 1 logs the learn-screen event and 2 the profile event; any other value logs
        // nothing but still opens the test.
        if (host.itemType == 1) {
            host.analytics.logEvent("LearnScr_improve_weakness_practice_test", null);
        } else if (host.itemType == 2) {
            host.analytics.logEvent("MyProfile_improve_weakness_practice_test", null);
        }

        // The shared selectedCourseId in AppConstants is cleared before every launch.
        AppConstants.selectedCourseId = "";
        Intent intent = new Intent(host.context, TestActivity.class);
        TopicAnalysis.WeakTopic weakTopic = item;
        intent.putExtra("name", weakTopic.getName());
        intent.putExtra("topicId", String.valueOf(weakTopic.getTopicId()));
        // The topic id is sent twice: as a string under topicId and in its own type under
        // contentId.
        intent.putExtra("contentId", weakTopic.getTopicId());
        intent.putExtra("courseId", String.valueOf(weakTopic.getCourseId()));
        intent.putExtra("subCourseId", String.valueOf(weakTopic.getSubCourseId()));
        intent.putExtra("contentName", weakTopic.getContentName());
        host.context.startActivity(intent);
    }
}
