/*
 * Starts the test instructions screen for a tapped top result. It passes the result's quizGuid and
 * an empty courseId, and logs an analytics event first.
 */
package com.valmerix.ui.activities

import android.content.Intent
import com.valmerix.activity.TestInstructionsActivity
import com.valmerix.model.OtherUsersTopResultsItem
import com.google.firebase.analytics.FirebaseAnalytics

class TopResultClickHandler(private val activity: NewCompProfileActivity) :
    Function2<OtherUsersTopResultsItem, Int, Unit> {

    override operator fun invoke(item: OtherUsersTopResultsItem, position: Int) {
        with(activity) {
            val intent2 = Intent(
                this,
                TestInstructionsActivity::class.java
            )
            // courseId is sent as an empty string, so the extra is always present.
            intent2.putExtra("courseId", "")
            intent2.putExtra("quizGuid", item.quizGuid)
            FirebaseAnalytics.getInstance(this)
                .logEvent("OtherProfile_TopScore_test_click", null)
            startActivity(intent2)
        }
    }
}
