/*
 * Click handler for a share bottom sheet: action 0 only closes the sheet, and any other action
 * logs a share event, closes the sheet and starts a referral share through AppUtils2 with the
 * application context.
 */
package com.valmerix.fragment

import android.view.View
import com.valmerix.util.AppUiHelper
import com.valmerix.util.AppUtils2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

class ShareDialogClickListener(
    private val dialog: BottomSheetDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (action == 0) {
            dialog.dismiss()
            return
        }
        FirebaseAnalytics.getInstance(AppUiHelper.appContext).logEvent("Share_popup1_whatsapp", null)
        dialog.dismiss()
        val appContext = AppUiHelper.appContext
        val firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
        AppUtils2.shareReferral(0, appContext, firebaseAnalytics, "")
    }
}
