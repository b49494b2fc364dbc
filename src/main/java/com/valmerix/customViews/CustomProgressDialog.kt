package com.valmerix.customViews

import android.content.Context

/** The payment and analysis screens' name for the app's loading dialog (LoadingDialog). */
object CustomProgressDialog {

    @JvmStatic
    @JvmOverloads
    fun showProgressDialog(context: Context?, message: String? = null) = LoadingDialog.showDialog(context, message)

    @JvmStatic
    fun isShowing(): Boolean = LoadingDialog.isShowing()

    @JvmStatic
    fun closeDialog() = LoadingDialog.dismiss()

    @JvmStatic
    fun dismiss() = LoadingDialog.dismiss()
}
