/*
 * Logs an analytics event each time the attached dialog is dismissed. It reads the Bundle from the
 * shared reference at that moment, so any value set after construction is the one sent.
 */
package com.valmerix.util

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

 class PlansDismissListener(private val activity: Activity, private val eventParams: Ref.ObjectRef<*>): DialogInterface.OnDismissListener {
     override fun onDismiss(dialog: DialogInterface) {
         FirebaseAnalytics.getInstance(activity).logEvent("Popup_halfScr_plans_close", eventParams.element as Bundle?)
     }
 }
