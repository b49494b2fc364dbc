/*
 * Handles a tap on a weak-topic row. The adapter's itemLimit picks which analytics event is
 * logged, then the topic's type decides between opening a test directly and opening the sub-course
 * screen.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.Course.SubCourseActivity;
import com.valmerix.activity.TestActivity;
import com.valmerix.datamodels.TopicAnalysis;

public final class TopicReattemptClickListener implements View.OnClickListener {
    public final TopicAnalysis.WeakTopic content;
    public final WeakTopicAdapter adapter;

    public TopicReattemptClickListener(WeakTopicAdapter adapter, TopicAnalysis.WeakTopic content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        // itemLimit works as a screen marker here: 3, 2 and 1 each log a different event, 1 also
        // sets titleText to LEARN, and any other value logs nothing.
        switch (adapter.itemLimit) {
            case 3:
                adapter.analytics.logEvent("MySavedlist_reattempt_topic_click", null);
                break;
            case 2:
                adapter.analytics.logEvent("MyProfile_reattempt_topic", null);
                break;
            case 1:
                adapter.titleText = "LEARN";
                adapter.analytics.logEvent("LearnScr_reattempt_topic", null);
                break;
        }

        // The type is compared ignoring case, so TEST and test both start TestActivity. topicId
        // fills both the topicId and the subCourseId extras.
        if (content.getType().equalsIgnoreCase("TEST")) {
            Intent intent = new Intent(adapter.context, TestActivity.class);
            intent.putExtra("name", content.getName());
            intent.putExtra("topicId", String.valueOf(content.getTopicId()));
            intent.putExtra("contentId", content.getContentId());
            intent.putExtra("courseId", String.valueOf(content.getCourseId()));
            intent.putExtra("subCourseId", String.valueOf(content.getTopicId()));
            intent.putExtra("contentName", content.getContentName());
            adapter.context.startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            // Every other type opens SubCourseActivity with the content id under the courseId key
            // and isEnrolled fixed to true.
            bundle.putString("courseId", String.valueOf(content.getContentId()));
            bundle.putString("baseCourseId", String.valueOf(content.getBaseCourseId()));
            bundle.putBoolean("isEnrolled", true);
            Intent intent = new Intent(adapter.context, SubCourseActivity.class);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}
