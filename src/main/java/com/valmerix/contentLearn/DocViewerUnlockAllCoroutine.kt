package com.valmerix.contentLearn

/** Logs the unlock-all tap of the doc viewer, before the payment screen opens. */
class DocViewerUnlockAllCoroutine(activity: DocViewerActivity) {
    init {
        activity.mContVModel.firebaseAnalytics.logEvent("DocScr_unlock_all_click", null)
    }
}
