/*
 * Handles a click on a weak-topic row. It first logs an analytics event picked by the owner
 * adapter's itemLimit, and for value 1 it also sets titleText to "LEARN". Then, if the network is
 * up, it opens TestActivity. Items of type TEST get a bundle that describes a quiz retake with
 * isIncorrect set, and any other type gets topic and content extras. With no network it shows a
 * dialog and stops.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.activity.TestActivity;
import com.valmerix.datamodels.TopicAnalysis;
import com.valmerix.util.CommonUtil;

public final class PracticeTestClickListener3 implements View.OnClickListener {

    public final WeakTopicAdapter owner;
    public final TopicAnalysis.WeakTopic item;

    public PracticeTestClickListener3(WeakTopicAdapter owner, TopicAnalysis.WeakTopic item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // itemLimit values other than 1 to 3 log nothing and leave titleText unchanged.
        switch (owner.itemLimit) {
            case 1:
                // Set before the bundle is built, so FROM_SCREEN carries "LEARN" for this screen.
                owner.titleText = "LEARN";
                owner.analytics.logEvent("LearnScr_improve_weakness_practice_test_",null);
                break;
            case 2:
                owner.analytics.logEvent("Profile_MyActivity_prac_int_ques_click", null);
                break;
            case 3:
                owner.analytics.logEvent("MySavedlist_prac_int_ques_click", null);
                break;
        }

        if (!CommonUtil.Companion.isNetworkAvailable(owner.context)) {
            // The cast requires owner.context to be an Activity.
            com.valmerix.util.CommonUtil.showNoInternetDialog((android.app.Activity) owner.context);
            return;
        }
        Intent intent;

        // The type is compared case-insensitively, and getType must not return null.
        if (item.getType().equalsIgnoreCase("TEST")) {
            Bundle bundle = new Bundle();
            // In this branch the content id travels as the string "quizId"; the other branch
            // passes it unconverted under "contentId".
            bundle.putString("quizId", String.valueOf(item.getContentId()));
            bundle.putBoolean("isIncorrect", true);
            bundle.putString("FROM_SCREEN", owner.titleText);
            bundle.putString("courseId", String.valueOf(item.getCourseId()));
            bundle.putString("subCourseId", String.valueOf(item.getSubCourseId()));
            bundle.putString("contentName", item.getContentName());

            intent = new Intent(owner.context, TestActivity.class);
            intent.putExtras(bundle);
            owner.context.startActivity(intent);
        }
        else {
            intent = new Intent(owner.context, TestActivity.class);
            intent.putExtra("name", item.getName());
            // topicId and subCourseId both carry the sub-course id.
            intent.putExtra("topicId", String.valueOf(item.getSubCourseId()));
            intent.putExtra("contentId", item.getContentId());
            intent.putExtra("courseId", String.valueOf(item.getCourseId()));
            intent.putExtra("subCourseId", String.valueOf(item.getSubCourseId()));
            intent.putExtra("contentName", item.getContentName());

            owner.context.startActivity(intent);
        }
    }
}
