/*
 * Handles the practice button on PracticeReviseActivity. Subscribers go straight to TestActivity
 * with the last viewed chapter from shared preferences, and their attempt count is not touched.
 * Non-subscribers need a network connection. With practiceOpenCount at 4 or less they see a sheet
 * counting free attempts left, whose action button starts the test through
 * PracticeTestStartClickListener, which raises the count; above 4 they go to PaymentBaseActivity.
 */
package com.valmerix.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerix.Course.ActionClickListener
import com.valmerix.databinding.HowThisWorksBinding
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

class PracticeReviseClickListener3(
    val isSubscribed: Boolean,
    val activity: PracticeReviseActivity
) : View.OnClickListener {

    override fun onClick(v: View) {

        if (!isSubscribed) {
            if (CommonUtil.isNetworkAvailable(activity)) {
                // The !! throws if the activity has not loaded the count yet.
                val practiceOpenCount =
                    activity.practiceOpenCount!!
                // Count 0 shows "5 out of 5", count 4 shows "1 out of 5", and count 5 goes to
                // payment.
                if (practiceOpenCount <= 4) {
                    val binding: HowThisWorksBinding =
                        HowThisWorksBinding.inflate(activity.layoutInflater)
                    val bottomSheetDialog = BottomSheetDialog(activity)
                    bottomSheetDialog.setContentView(binding.root)
                    val attemptsLeft =
                        5 - activity.practiceOpenCount!!
                    val text = "${attemptsLeft} out of 5 free attempts left"
                    (binding.viewPager as TextView).text = text
                    // This view is made visible and works as the cancel control through
                    // ActionClickListener with code 1.
                    val tabLayout = binding.tabLayout as ConstraintLayout
                    tabLayout.visibility = View.VISIBLE
                    val startClickListener = PracticeTestStartClickListener(
                        activity,
                        isSubscribed,
                        bottomSheetDialog
                    )
                    (binding.actionButton as TextView).setOnClickListener(startClickListener)
                    FirebaseAnalytics.getInstance(activity)
                        .logEvent("PrctRev_atmpt_instr_view", null)
                    val cancelClickListener =
                        ActionClickListener(1, activity, bottomSheetDialog)
                    tabLayout.setOnClickListener(cancelClickListener)
                    bottomSheetDialog.show()
                } else if (CommonUtil.isNetworkAvailable(activity)) {
                    // These extras tell PaymentBaseActivity where the user came from and what to
                    // display.
                    val bundle = androidx.core.os.bundleOf("source" to "Attempted Tests", "loader" to "Attempt Again \nFeature of Learnova Infinity Package")
                    bundle.putBoolean("loader_icon_Invisible", true)
                    val intent =
                        Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                } else com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
            } else {
                com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
            }
        } else {
            val testIntent = Intent(activity, TestActivity::class.java)
            testIntent.putExtra(
                "ChapterIdPracticeTest",
                activity.sharedPreferences!!.getString(
                    "latestViewedChapterId",
                    ""
                )
            )
            testIntent.putExtra(
                "isActiveSubscriptionOfCourseID",
                isSubscribed
            )
            testIntent.putExtra(
                "ChapterNamePracticeTest",
                activity.sharedPreferences!!.getString(
                    "latestViewedChapterName",
                    ""
                )
            )
            testIntent.putExtra("isFromPracticeTest", true)
            activity.startActivity(testIntent)
        }
    }
}
