/*
 * Handles the practice button on QuestionActivity. A topicId of "0" opens CategoryCourseActivity
 * for the category. Any other topic opens TestActivity in practice mode. Until the user has
 * launched the test through it three times, an explanation bottom sheet comes first. That count is
 * kept in TestActivityFromQuestion and raised by PracticeTestDialogListener.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.databinding.HowThisWorksBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class PracticeButtonListener(val activity: QuestionActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.analytics.logEvent("Question_practiceBtn_click",null)
        if (activity.topicId == "0") {
            val bundle = Bundle()
            bundle.putString("catId", activity.categoryId)
            bundle.putString("catName", activity.examName)
            activity.startActivity(
                Intent(activity, CategoryCourseActivity::class.java).putExtras(bundle)
            )
        } else {
            // Counts 0, 1 and 2 show the sheet, and from 3 on the test opens directly. Closing the
            // sheet without pressing its action button leaves the count unchanged.
            if (activity.userDefaultPreferences.getInt("TestActivityFromQuestion", 0) < 3) {
                val binding = HowThisWorksBinding.inflate(activity.layoutInflater)
                val dialog = BottomSheetDialog(activity)
                dialog.setContentView(binding.root)
                // The tab row of the shared layout is hidden in this sheet.
                binding.tabLayout.visibility = View.GONE
                val listener = PracticeTestDialogListener(this, dialog)
                binding.actionButton.setOnClickListener(listener)
                dialog.show()
            } else {
                val intent = Intent(activity, TestActivity::class.java)
                intent.putExtra("relatedQuizId", activity.topicId)
                intent.putExtra("categoryId", activity.categoryId)
                intent.putExtra("practiceWithTestId", true)
                activity.startActivity(intent)
            }
        }
    }
}
