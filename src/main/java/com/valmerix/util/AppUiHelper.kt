package com.valmerix.util

import android.app.Activity
import android.app.Dialog
import android.view.View

/** The screen that shows the shared popups now, the popup showing, and the popups themselves. */
object AppUiHelper {

    @JvmStatic
    lateinit var appContext: Activity

    /** The screen set last, or null before any screen set itself. */
    @JvmStatic
    fun currentActivity(): Activity? = if (::appContext.isInitialized) appContext else null

    @JvmField
    var currentDialog: Dialog? = null

    @JvmField
    val popupDialogs: PopupDialogs = com.valmerix.util.PopupDialogs

    @JvmField
    val PopupDialogs: PopupDialogs = com.valmerix.util.PopupDialogs

    @JvmStatic
    fun showSavedToListSnackbar(view: View?) = popupDialogs.showSavedToListSnackbar(view)
}
