/*
 * Opens SubCourseActivity for a weak topic tapped in WeakTopicAdapter2. The tap is logged under an
 * event chosen by the adapter's itemType: a learn-screen event for 1, a profile event for 2, and
 * none for any other value. The course and base course ids are sent as strings, and isEnrolled is
 * always true whatever the topic.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.Course.SubCourseActivity;
import com.valmerix.datamodels.TopicAnalysis;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class SubCourseClickListener2 implements View.OnClickListener {
    public final WeakTopicAdapter2 owner;
    public final TopicAnalysis.WeakTopic course;

    public SubCourseClickListener2(WeakTopicAdapter2 owner, TopicAnalysis.WeakTopic course) {
        this.owner = owner;
        this.course = course;
    }

    @Override
    public final void onClick(View view) {
        FirebaseAnalytics firebaseAnalytics = owner.analytics;
        int i = owner.itemType;
        if (i == 1) {
            firebaseAnalytics.logEvent("LearnScr_improve_weakness_learn_again", null);
        } else if (i == 2) {
            firebaseAnalytics.logEvent("MyProfile_improve_weakness_learn_again", null);
        }
        Bundle bundle = new Bundle();
        TopicAnalysis.WeakTopic weakTopic = this.course;
        bundle.putString("courseId", String.valueOf(weakTopic.getCourseId()));
        bundle.putString("baseCourseId", String.valueOf(weakTopic.getBaseCourseId()));
        bundle.putBoolean("isEnrolled", true);
        Intent intent = new Intent(owner.context, SubCourseActivity.class);
        intent.putExtras(bundle);
        owner.context.startActivity(intent);
    }
}
