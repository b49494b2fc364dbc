/*
 * Handles the back key for a bottom sheet that holds a practice home view and a detail view. On
 * key release, if the home view is not visible, it hides the detail view, shows home and resets
 * the title. If home is already visible, it dismisses the sheet. Both cases consume the key, and
 * every other key or action returns false.
 */
package com.valmerix.payment.ui

import android.content.DialogInterface

class PlansBackKeyListener(
    private val fragment: PlansPurchaseFragment,
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog
) : DialogInterface.OnKeyListener {
    override fun onKey(
        dialogInterface: DialogInterface?,
        keyCode: Int,
        view: android.view.KeyEvent
    ): Boolean {
        val context = fragment
        // Only ACTION_UP is handled, so one back press acts once rather than on both key down and
        // key up.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
            view.action == android.view.KeyEvent.ACTION_UP && context.practiceHomeView!!.visibility != android.view.View.VISIBLE
        ) {
            context.practiceDetailView!!.visibility = android.view.View.GONE
            context.practiceHomeView!!.visibility = android.view.View.VISIBLE
            context.practiceTitleText!!.text = "Practice & Revise"
            return true
        }

        if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
            view.action == android.view.KeyEvent.ACTION_UP && context.practiceHomeView!!.visibility == android.view.View.VISIBLE
        ) {
            dialog.dismiss()
            return true
        }
        return false
    }
}
