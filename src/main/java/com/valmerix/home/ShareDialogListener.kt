/*
 * Closes the share popup sheet: code 0 only dismisses it, while any other code logs
 * "Share_popup1_share", dismisses the sheet, then starts the referral share.
 */
package com.valmerix.home

import android.view.View
import com.valmerix.util.AppUiHelper
import com.valmerix.util.AppUtils2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

class ShareDialogListener(
    val dialog: BottomSheetDialog,
    val code: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (code) {
            0 -> {
                val currentPopupType = HomeActivity.currentPopupType
                dialog.dismiss()
            }

            else -> {
                FirebaseAnalytics.getInstance(AppUiHelper.appContext).logEvent("Share_popup1_share", null)
                dialog.dismiss()
                // Uses the application context from AppUiHelper rather than the dialog's, with an
                // empty last argument.
                AppUtils2.shareReferral(1, AppUiHelper.appContext, FirebaseAnalytics.getInstance(AppUiHelper.appContext), "")
            }
        }
    }
}
