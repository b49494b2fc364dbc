/*
 * Handles the action button of the bottom sheet shown by PracticeButtonListener. It opens
 * TestActivity with the same three extras as the direct path, adds one to TestActivityFromQuestion
 * so the sheet stops appearing after three uses, and then closes the sheet.
 */
package com.valmerix.activity

import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class PracticeTestDialogListener(
    private val button: PracticeButtonListener,
    private val dialog: BottomSheetDialog
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(
            button.activity,
            TestActivity::class.java
        )
        intent.putExtra("relatedQuizId", button.activity.topicId)
        intent.putExtra("categoryId", button.activity.categoryId)
        intent.putExtra("practiceWithTestId", true)
        button.activity.startActivity(intent)
        // The read uses a default of 0, so the first use stores 1.
        button.activity.userDefaultPreferences.edit().putInt(
            "TestActivityFromQuestion",
            button.activity.userDefaultPreferences.getInt("TestActivityFromQuestion", 0) + 1
        ).apply()
        dialog.dismiss()
    }

}
