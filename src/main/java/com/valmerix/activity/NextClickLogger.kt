/*
 * Logs a "VidScr_next_click" event carrying the clicked index as text, then records a "Paid
 * Content" infinity screen view through CommonUtil.
 */
package com.valmerix.activity

import android.os.Bundle
import com.valmerix.util.CommonUtil

class NextClickLogger constructor(private val index: Int, private val activity: ContentDisplayActivity) :
    Runnable {
    override fun run() {
        val nBundle = Bundle()
        nBundle.putString("Clicked_Index", index.toString())
        activity.mContVModel.firebaseAnalytics.logEvent("VidScr_next_click", nBundle)
        CommonUtil.logInfinityScreenView(activity, "Paid Content")
    }
}
