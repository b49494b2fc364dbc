/*
 * Logs a Firebase Analytics close event when a dialog is dismissed. Type 1 logs one event name and
 * any other type logs another. Both send the bundle currently held in the shared reference.
 */
package com.valmerix.util

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

class DismissLogger(
    private val type: Int,
    private val activity: Activity,
    private val extrasHolder: Ref.ObjectRef<Bundle?>
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        if (type == 1) {
            // The bundle is read at dismiss time, so changes made to the reference after
            // construction are included.
            FirebaseAnalytics.getInstance(activity)
                .logEvent("Sub_halfScr_popup_1_close", extrasHolder.element)
        } else {
            FirebaseAnalytics.getInstance(activity)
                .logEvent("Popup_halfScr_offer_close", extrasHolder.element)
        }
    }
}
