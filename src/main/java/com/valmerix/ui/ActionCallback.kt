/*
 * Uses one callback class for three unrelated jobs, chosen by mode, wherever a single-argument
 * function is expected. Mode 0 merges JsonObject entries into a target JsonObject. Mode 1 applies
 * a block-user response to a NewCompProfileActivity. Any other mode passes a Throwable to a
 * PdfRendererView's status listener. The target must match the mode or the cast throws.
 */
package com.valmerix.ui

import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.FeedbackResponse
import com.google.gson.JsonObject
import com.rajat.pdfviewer.PdfRendererView
import android.widget.Toast
import retrofit2.Response

class ActionCallback(
    val target: Any?,
    val mode: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (mode) {
            // A null argument is ignored. The target is kept below 20 entries: an add that brings
            // it to 20 removes that same key. With 19 entries a new key is dropped, while an
            // existing key is just replaced and kept.
            0 -> { val dataAsPerConId = arg as JsonObject? ?: return; dataAsPerConId.run {
            for (entry in entrySet()) {
                val key = entry.key
                val value = entry.value
                (target as JsonObject).add(key, value)
                if (target.size() == 20) {
                    target.remove(key)
                }
            }
        } }
            1 -> { val response = arg as Response<FeedbackResponse>? ?: return
            // The loading dialog is dismissed on both branches. The profile changes only when the
            // HTTP code and the body's own statusCode are both 200.
            if (response.code() == 200) {
                LoadingDialog.dismiss()
                val item = response.body()
                if (item != null && item.statusCode == 200) {
                    val activity = target as NewCompProfileActivity
                    activity.otherUserInfo?.setFollowing(false)
                    activity.isFollowing = false
                    if (item.isBlocked) {
                        activity.showBlockedView()
                        activity.binding.blockedLayout.setVisibility(android.view.View.VISIBLE)
                    } else {
                        activity.hideBlockedView()
                        activity.binding.blockedLayout.setVisibility(android.view.View.GONE)
                    }
                    if (activity.shouldShowBlocked) {
                        activity.showBlockedView()
                    }
                    Toast.makeText(activity, "You have blocked this user successfully", Toast.LENGTH_LONG).show()
                }
            } else {
                LoadingDialog.dismiss()
            } }
            else -> { val t = arg as Throwable; val onErrorListener = (target as PdfRendererView).statusListener
        onErrorListener?.onError(t) }
        }
    }
}
