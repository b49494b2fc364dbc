/*
 * Starts the practice test from the attempts sheet. It builds a TestActivity intent with the last
 * viewed chapter ID and name, saves practiceOpenCount plus one to preferences and logs an
 * analytics event. Only then does it start the test and dismiss the sheet.
 */
package com.valmerix.activity

import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class PracticeTestStartClickListener(
    val activity: PracticeReviseActivity,
    val isActiveSubscription: Boolean,
    val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        var testIntent = Intent(activity, TestActivity::class.java)
        testIntent.putExtra(
                "ChapterIdPracticeTest",
                activity.sharedPreferences!!.getString("latestViewedChapterId", "")
        )
        testIntent.putExtra(
                "ChapterNamePracticeTest",
                activity.sharedPreferences!!.getString("latestViewedChapterName", "")
        )
        testIntent.putExtra("isFromPracticeTest", true)
        testIntent.putExtra("isActiveSubscriptionOfCourseID", isActiveSubscription)
        // Only the stored preference is updated, not the activity's practiceOpenCount field, so
        // later counts depend on the activity reading it again; a null field throws here before
        // the test starts.
        activity.sharedPreferences!!.edit()
            .putInt("practiceOpenCount", activity.practiceOpenCount!! + 1).apply()
        activity.firebaseAnalytics!!.logEvent("PrctRev_atmpt_instr_okay", null)
        activity.startActivity(testIntent)
        dialog.dismiss()
    }
}
