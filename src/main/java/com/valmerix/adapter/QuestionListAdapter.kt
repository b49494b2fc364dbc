package com.valmerix.adapter

import android.app.Activity
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The similar-content list of the question and search screens: its content rows open through
 * CourseClickListener4 (kind 6), which reads the screen kind, the analytics and the activity.
 */
class QuestionListAdapter(val activity: Activity?, val isQuestionScreen: Boolean) {
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)
}
