/*
 * Logs the unlock analytics event, then opens the unlock screen from the content page.
 */
package com.valmerix.contentLearn

import com.valmerix.util.CommonUtil

suspend fun unlockOptionCoroutine(displayOld: ContentDisplay_old) {
    displayOld.mContVModel.firebaseAnalytics.logEvent("VidScr_Unlock_all_infinity_ad", null)
    CommonUtil.openUnlockScreen(displayOld, "Content Page Unlock option")
}
