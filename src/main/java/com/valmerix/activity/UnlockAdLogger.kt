/*
 * Logs the unlock-all event with no parameters, then records a "Content Page Unlock option" screen
 * view.
 */
package com.valmerix.activity

import com.valmerix.util.CommonUtil

class UnlockAdLogger constructor(private val activity: ContentDisplayActivity) :
    Runnable {
    override fun run() {
        activity.mContVModel.firebaseAnalytics.logEvent("VidScr_Unlock_all_infinity_ad", null)
        CommonUtil.logInfinityScreenView(activity, "Content Page Unlock option")
    }
}
