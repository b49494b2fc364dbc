/*
 * Logs an OK-tap analytics event and dismisses AppUiHelper.currentDialog, which must be non-null
 * when clicked.
 */
package com.valmerix.util

import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics

class DismissDialogClickListener : View.OnClickListener {
    override fun onClick(view: View?) {

        FirebaseAnalytics.getInstance(AppUiHelper.appContext!!)
            .logEvent("VidScr_practice_ok_click", null)
        AppUiHelper.currentDialog!!.dismiss()
    }
}
