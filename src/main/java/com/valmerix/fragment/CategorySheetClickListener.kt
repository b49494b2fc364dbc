package com.valmerix.fragment

import android.content.Intent
import android.view.View
import com.valmerix.activity.JoinNewCourseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The category sheet's action: opens the course explorer with every course shown (as the content
 * tab's sheet does), then closes the sheet.
 */
class CategorySheetClickListener(
    private val fragment: SearchCourseFragment,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val extras = androidx.compose.ui.text.font.H.h("isOpenedFromExplore", "default_selection", true, false)
        extras.putBoolean("show_all_courses", true)
        extras.putBoolean("show_category_courses", true)
        fragment.startActivity(Intent(fragment.requireActivity(), JoinNewCourseActivity::class.java).putExtras(extras))
        dialog.dismiss()
    }
}
