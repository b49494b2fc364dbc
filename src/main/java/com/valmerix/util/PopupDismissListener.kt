/*
 * Logs one of two analytics events when a dialog is dismissed, with popupType choosing which one.
 */
package com.valmerix.util

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

class PopupDismissListener(private val popupType:Int,
                           private val activity:Activity,
                           private val bundleRef: Ref.ObjectRef<Bundle?>
):DialogInterface.OnDismissListener {
    override fun onDismiss(dialog:DialogInterface?) {
        if(popupType==1)
            // Type 1 gives the first event and every other value gives the second. The bundle is
            // read from the ref at dismiss time, so it may be null or may have been replaced since
            // construction.
            FirebaseAnalytics.getInstance(activity).logEvent("Sub_halfScr_popup_3_close", bundleRef.element)
        else
            FirebaseAnalytics.getInstance(activity).logEvent("Popup_halfScr_bnr_offer_close", bundleRef.element)
    }
}
