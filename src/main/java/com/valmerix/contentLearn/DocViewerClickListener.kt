/*
 * Handles clicks on DocViewerActivity controls, with the action fixed at construction. Action 0 is
 * the cancel button of the view-limit layout: it logs the event and closes the activity. Action 1
 * starts the unlock coroutine and opens the payment screen, and action 2 builds the document
 * options bottom sheet. Any other value performs the normal share, reusing the stored deep link or
 * generating one. The options sheet checks each required child view in turn and throws, naming the
 * first missing id, if the layout lacks one.
 */
package com.valmerix.contentLearn

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.Course.CourseActionClickListener
import com.valmerix.Course.SwitchClickListener
import com.valmerix.activity.MultiClickListener
import com.valmerix.util.CommonUtil
import androidx.compose.ui.text.font.H
import com.google.android.material.bottomsheet.BottomSheetDialog

class DocViewerClickListener(
    val activity: DocViewerActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity as DocViewerActivity
        when (action) {
            0 -> {
                DocViewerActivity.DEFAULT_INDEX
                val bundle = H.e("Activity", "DocViewerActivity")
                activity.mContVModel.firebaseAnalytics.logEvent("MaxLimit_popup_cancel", bundle)
                // The cancel event is logged before the activity is finished.
                activity.finish()
                return
            }
            1 -> {
                DocViewerActivity.DEFAULT_INDEX
                // With no network only a dialog is shown, with no unlock and no payment screen.
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    return
                }
                // launch returns at once, so the payment screen below opens without waiting for
                // DocViewerUnlockAllCoroutine, and lifecycleScope cancels that work if the
                // activity is destroyed.
                activity.lifecycleScope.launch {
                    DocViewerUnlockAllCoroutine(
                        activity
                    )
                }
                activity.goToPaymentScreen("Content Page Unlock option")
                return
            }
            2 -> {
                DocViewerActivity.DEFAULT_INDEX
                activity.mContVModel.firebaseAnalytics.logEvent("DocScr_menu_click", null)
                val bottomSheetDialog = BottomSheetDialog(
                    activity
                )
                // The sheet is inflated without a parent and is only attached to the dialog once
                // all required views are found.
                val sheetView = activity.layoutInflater.inflate(LayoutRes.layout_display_setting_bsd, null, false)
                // Tracks the id of the view being looked up, for the error message when it is missing
                var missingId = IdRes.ivDownload
                // Each lookup sets missingId first, so if any of the seven views is absent,
                // control falls through to the throw carrying that view's id. ivDownload is only
                // checked for presence and is not used afterwards.
                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(sheetView, missingId) as ImageView?) != null) {
                    missingId = IdRes.ivSave
                    val ivSave = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(sheetView, missingId) as ImageView?
                    if (ivSave != null) {
                        missingId = IdRes.llDisplaySetting
                        val llDisplaySetting = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(sheetView, missingId) as LinearLayout?
                        if (llDisplaySetting != null) {
                            missingId = IdRes.llDownload
                            val llDownload = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(sheetView, missingId) as LinearLayout?
                            if (llDownload != null) {
                                missingId = IdRes.llSave
                                val llSave = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(sheetView, missingId) as LinearLayout?
                                if (llSave != null) {
                                    missingId = IdRes.llShare
                                    val llShare = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(sheetView, missingId) as LinearLayout?
                                    if (llShare != null) {
                                        missingId = IdRes.tvSave
                                        val tvSave = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(sheetView, missingId) as TextView?
                                        if (tvSave != null) {
                                            // The cast expects the inflated layout's root to be a
                                            // ConstraintLayout.
                                            bottomSheetDialog.setContentView(sheetView as ConstraintLayout)
                                            // The icon and label follow isSaved as it stands when
                                            // the sheet is built; this code does not refresh them
                                            // while the sheet is open.
                                            if (activity.mContVModel.isSaved) {
                                                ivSave.setImageDrawable(
                                                    activity.getDrawable(DrawableIds.ic_saved_doc_new2)
                                                )
                                                tvSave.text = "Saved to revision list"
                                            } else {
                                                ivSave.setImageDrawable(activity.getDrawable(DrawableIds.ic_doc_bookmark))
                                                tvSave.text = "Save to revision list"
                                            }
                                            // Each row listener is given both the activity and
                                            // this dialog.
                                            llDownload.setOnClickListener(
                                                SwitchClickListener(4, activity, bottomSheetDialog)
                                            )
                                            llSave.setOnClickListener(
                                                DocSheetClickListener(
                                                    1,
                                                    bottomSheetDialog,
                                                    activity
                                                )
                                            )
                                            llShare.setOnClickListener(MultiClickListener(3, activity, bottomSheetDialog))
                                            llDisplaySetting.setOnClickListener(
                                                CourseActionClickListener(
                                                    2,
                                                    activity,
                                                    bottomSheetDialog
                                                )
                                            )
                                            bottomSheetDialog.show()
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when a lookup returned null; for example, a missing llShare
                // gives a message naming llShare's resource name.
                val resourceName = sheetView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                DocViewerActivity.DEFAULT_INDEX
                activity.alertDialog?.dismiss()
                CommonUtil.logShareClick(activity, "Content Screen Normal Share")
                activity.mContVModel.firebaseAnalytics.logEvent("Share_popup2_share", null)
                // The normal share passes 0 to generateShareLink, where the WhatsApp share in
                // DocViewerActionListener passes 1. Both call shareTo(0, ...) when a link is
                // already stored.
                if (TextUtils.isEmpty(activity.mContVModel.deepLinkCal)) {
                    activity.generateShareLink(0, 12)
                    return
                } else {
                    activity.shareTo(0, activity.mContVModel.deepLinkCal!!)
                    return
                }
            }
        }
    }
}
