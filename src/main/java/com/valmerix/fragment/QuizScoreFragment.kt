/*
 * Handles the practice-attempt button on the quiz score screen by showing a free-attempt
 * instruction sheet, opening the payment screen or starting a practice test. practiceOpenCount is
 * a one-element array shared with the sheet's okay listener. The count that listener increments
 * and saves is therefore the one the next click checks. The two nested listeners reach the
 * fragment through the outer listener's quizFragment field, and each dismisses the sheet after
 * starting its activity. The two empty dialog callbacks do nothing when invoked.
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerix.activity.TestActivity
import com.valmerix.commondialog.CommonDialog
import com.valmerix.databinding.HowThisWorksBinding
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

class EmptyCommonDialogListener1 : CommonDialog.CommonDialogCallback {
    override fun onAction() {}
}

class EmptyCommonDialogListener2 : CommonDialog.CommonDialogCallback {
    override fun onAction() {}
}

/**
 * quizFragment must be attached, because its activity is read with !! and requireActivity, both of
 * which throw otherwise.
 */
class AttemptButtonListener(val quizFragment: QuizScoreFragment, val practiceOpenCount: IntArray) : View.OnClickListener
{
    override fun onClick(v: View?) {
        quizFragment.analytics.logEvent("TestResultScr_prct_area_start_click", null)
        // Three cases: without unlimited access and with a count of 0 to 4, the sheet is shown.
        // Without access and with a count of 5 or more, the upgrade path runs. With access, the
        // test opens directly.
        if (!quizFragment.hasUnlimitedAccess && practiceOpenCount[0] <= 4) {
            val practiceInstructionBinding = HowThisWorksBinding.inflate(quizFragment.layoutInflater)
            val dialog = BottomSheetDialog(quizFragment.activity!!)
            dialog.setContentView(practiceInstructionBinding.root)
            // For example, a count of 2 gives "3 out of 5 free attempts left" and a count of 4
            // gives "1 out of 5".
            val remainingFreeQuizzes = "${5 - practiceOpenCount[0]} out of 5 free attempts left"
            (practiceInstructionBinding.attemptsLeftText as TextView).text = remainingFreeQuizzes
            // An attempt is counted only when okay is tapped; closing the sheet any other way
            // leaves the count unchanged.
            val actionButtonListener = PracticeInstructionOkListener(this, dialog)
            (practiceInstructionBinding.okayButton as TextView).setOnClickListener(actionButtonListener)
            FirebaseAnalytics.getInstance(quizFragment.hostActivity).logEvent("PrctRev_atmpt_instr_view", null)
            val layout_unlimited = UpgradePromptListener(this, dialog)
            practiceInstructionBinding.upgradeLayout.setOnClickListener(layout_unlimited)
            dialog.show()
        } else if (!quizFragment.hasUnlimitedAccess) {
            // Free attempts are used up: offer the upgrade when online
            if (!CommonUtil.isNetworkAvailable(quizFragment.activity)) {
                com.valmerix.util.CommonUtil.showNoInternetDialog(quizFragment.requireActivity())
            } else {
                // Reached only when online, this opens the payment screen with the category, the
                // bundle and a fixed source label.
                val bundle = Bundle()
                bundle.putString("catId", quizFragment.catId)
                bundle.putString("catName", quizFragment.catName)
                bundle.putInt("bundleId", quizFragment.bundleId)
                bundle.putString("source", "Attempted Tests")
                bundle.putString("loader", "Attempt Again \nFeature of SampleCo Infinity Package")
                bundle.putBoolean("loader_icon_Invisible", true)
                val intent = Intent(quizFragment.activity, PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                quizFragment.startActivity(intent)
            }
        } else {
            // Unlimited access skips both the count and the sheet. The chapter ID extra is
            // emptyText when set and subCourseId otherwise.
            val intent = Intent(quizFragment.activity, TestActivity::class.java)
            intent.putExtra("ChapterIdPracticeTest", if (quizFragment.emptyText.isEmpty()) quizFragment.subCourseId else quizFragment.emptyText)
            intent.putExtra("bundleId", quizFragment.bundleId)
            intent.putExtra("isActiveSubscriptionOfCourseID", quizFragment.hasUnlimitedAccess)
            intent.putExtra("ChapterNamePracticeTest", quizFragment.subCourseName)
            intent.putExtra("isFromPracticeTest", true)
            // Each preference is written through its own editor and applied separately, before the
            // test activity starts.
            quizFragment.prefs.edit().putString("practiceReviseCourseId", quizFragment.courseId).apply()
            quizFragment.prefs.edit().putString("practiceReviseCourseName", quizFragment.courseName).apply()
            quizFragment.prefs.edit().putString("practiceReviseCourseImage", quizFragment.courseImageUrl).apply()
            quizFragment.startActivity(intent)
        }
    }

    class PracticeInstructionOkListener(val quizFragment: AttemptButtonListener, val dialog: BottomSheetDialog) : View.OnClickListener
    {
        override fun onClick(p0: View?) {
            val intent = Intent(quizFragment.quizFragment.activity, TestActivity::class.java)
            intent.putExtra("ChapterIdPracticeTest", if (quizFragment.quizFragment.emptyText.isEmpty()) quizFragment.quizFragment.subCourseId else quizFragment.quizFragment.emptyText)
            intent.putExtra("isFromPracticeTest", true)
            intent.putExtra("bundleId", quizFragment.quizFragment.bundleId)
            intent.putExtra("isActiveSubscriptionOfCourseID", quizFragment.quizFragment.hasUnlimitedAccess)
            intent.putExtra("ChapterNamePracticeTest", quizFragment.quizFragment.subCourseName)
            // The prefix increment updates the shared array before saving. A count of 4 is thus
            // stored as 5, and the next button click takes the upgrade path.
            quizFragment.quizFragment.prefs.edit().putInt("practiceOpenCount", ++quizFragment.practiceOpenCount[0]).apply()
            quizFragment.quizFragment.prefs.edit().putString("practiceReviseCourseId", quizFragment.quizFragment.courseId).apply()
            quizFragment.quizFragment.prefs.edit().putString("practiceReviseCourseName", quizFragment.quizFragment.courseName).apply()
            quizFragment.quizFragment.prefs.edit().putString("practiceReviseCourseImage", quizFragment.quizFragment.courseImageUrl).apply()
            FirebaseAnalytics.getInstance(quizFragment.quizFragment.hostActivity).logEvent("PrctRev_atmpt_instr_okay", null)
            quizFragment.quizFragment.startActivity(intent)
            dialog.dismiss()
        }
    }

    // Sends courseId instead of catId and uses a different source label from the outer listener's
    // upgrade path, then dismisses the sheet.
    class UpgradePromptListener(val quizFragment: AttemptButtonListener, val dialog: BottomSheetDialog) : View.OnClickListener
    {
        override fun onClick(p0: View?) {
            val bundle = Bundle()
            bundle.putInt("bundleId", quizFragment.quizFragment.bundleId)
            bundle.putString("catName", quizFragment.quizFragment.catName)
            bundle.putString("courseId", quizFragment.quizFragment.courseId)
            bundle.putString("source", "Dynamic Test Screen")
            val intent = Intent(quizFragment.quizFragment.requireActivity(), PaymentBaseActivity::class.java)
            FirebaseAnalytics.getInstance(quizFragment.quizFragment.hostActivity).logEvent("PrctRev_atmpt_instr_upgrd", null)
            intent.putExtras(bundle)
            quizFragment.quizFragment.startActivity(intent)
            dialog.dismiss()
        }
    }
}
