package com.valmerix.util

import android.app.Dialog
import android.content.Context
import android.view.View

/** The screen that shows the shared popups now, the popup showing, and the popups themselves. */
object AppUiHelper {

    @JvmStatic
    lateinit var appContext: Context

    @JvmField
    var currentDialog: Dialog? = null

    @JvmField
    val popupDialogs: PopupDialogs = com.valmerix.util.PopupDialogs

    @JvmField
    val PopupDialogs: PopupDialogs = com.valmerix.util.PopupDialogs

    @JvmStatic
    fun showSavedToListSnackbar(view: View) = popupDialogs.showSavedToListSnackbar(view)
}
