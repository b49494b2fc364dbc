/*
 * Handles clicks from DocViewerActivity, with the action fixed at construction choosing the
 * branch. Action 0 is the learn-more button of the view-limit layout: it opens the payment screen,
 * closes the activity and logs an event. Action 1 starts a document download, action 2 closes the
 * activity, and any other value shares the content through WhatsApp, reusing a stored deep link
 * when one exists. Every branch works on the activity's view model and preferences and keeps no
 * state of its own.
 */
package com.valmerix.contentLearn

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.valmerix.activity.DocDownloadActivity
import com.valmerix.util.CommonUtil
import androidx.compose.ui.text.font.H
import com.valmerix.contentLearn.model.ContentDetails

class DocViewerActionListener(
    val activity: DocViewerActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity as DocViewerActivity
        when (action) {
            0 -> {
                DocViewerActivity.DEFAULT_INDEX
                CommonUtil.logInfinityScreenView(activity, "Document reading Limit")
                // finish() does not end this method, so the analytics event below is still logged
                // after the payment screen is requested.
                activity.goToPaymentScreen("Content limit popup")
                activity.finish()
                val bundleViewLimit = Bundle()
                bundleViewLimit.putString("Activity", "DocViewerActivity")
                activity.mContVModel.firebaseAnalytics
                    .logEvent("MaxLimit_popup_learn_more", bundleViewLimit)
                return
            }
            1 -> {
                DocViewerActivity.DEFAULT_INDEX
                // Without a network the download stops at a dialog, before any analytics event or
                // subscription check.
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    return
                }
                activity.mContVModel.firebaseAnalytics.logEvent("DocScr_download_btn_click", null)
                // Only an explicit false subscription blocks the download; null lets it through.
                if (activity.mContVModel.isActiveSubscriptionOfCourseID.value == false) {
                    activity.showInfinityDialog()
                    return
                }

                //for downloading selected document
                val downloadPdfIntent = Intent(
                    activity,
                    DocDownloadActivity::class.java
                )
                // DocDownloadActivity receives the title and HTML through docPreferences rather
                // than intent extras, so both are written before the activity is started.
                activity.docPreferences!!.edit()
                    .putString("htmlTitle", activity.mContVModel.contentTitle.toString()).apply()
                activity.docPreferences!!.edit()
                    .putString("htmlContent", (H.k(activity) as ContentDetails?)?.content.toString()).apply()
                activity.startActivity(downloadPdfIntent)
            }
            2 -> {
                DocViewerActivity.DEFAULT_INDEX
                activity.finish()
                return
            }
            else -> {
                DocViewerActivity.DEFAULT_INDEX
                activity.alertDialog?.dismiss()
                CommonUtil.logShareClick(activity, "Content Screen WhatsApp Share")
                activity.mContVModel.firebaseAnalytics.logEvent("Share_popup2_whatsapp", null)
                // An empty or null deepLinkCal sends control to generateShareLink; otherwise the
                // stored link is shared directly.
                if (TextUtils.isEmpty(activity.mContVModel.deepLinkCal)) {
                    activity.generateShareLink(1, 12)
                    return
                } else {
                    activity.shareTo(0, activity.mContVModel.deepLinkCal!!)
                    return
                }
            }
        }
    }
}
