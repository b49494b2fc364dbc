/*
 * Handles clicks for several controls on the content display screen, chosen by kind. Kinds 0, 1
 * and 2 hand off to static helpers on ContentDisplayActivity, and any other value acts as a video
 * retry. The retry path reads connectivity and view state from the activity's view model and
 * bindings, and it raises retry counters in default preferences. It then picks the web player or
 * the alternate player from a count kept for each content item.
 */
package com.valmerix.activity

import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ContentDisplayClickListener3 (
    val activity: ContentDisplayActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> ContentDisplayActivity.onVideoEndReplayClick(activity, v)
            1 -> ContentDisplayActivity.shareVideoLink(activity, v)
            2 -> ContentDisplayActivity.setupUpNextClick(activity, v)
            else -> {
                // A null connectivity value is not equal to false, so an unknown state takes the
                // retry path below rather than the offline coroutine.
                if (activity.mContVModel.isConnected.value == false) {
                    activity.mContVModel.viewModelScope.launch { showRetryVideoPlayCoroutine(activity) }
                } else {
                    activity.showVideoLoading()
                    // Visibility 0 is View.VISIBLE, so the event name records whether the web view
                    // was showing when retry was pressed.
                    if (activity.binding.webView.visibility == 0) {
                        activity.mContVModel.firebaseAnalytics.logEvent("VidScr_video_retry_clicked_W", null)
                    } else {
                        activity.mContVModel.firebaseAnalytics.logEvent("VidScr_video_retry_clicked_Y", null)
                    }
                    Log.e("youtube", "retry hit netwokr=" + activity.mContVModel.isConnected.value)

                    if (activity.binding.webView.visibility == 0) {
                        val model = activity.mContVModel
                        model.retryVideoCount = model.retryVideoCount + 1
                        activity.mContVModel.defaultPreferences.edit()
                            .putInt("videoRetry", activity.mContVModel.retryVideoCount).apply()
                    }

                    val id = activity.mContVModel.conId
                    // This count is kept per content item under videoRetry plus conId, apart from
                    // the plain videoRetry key above. It is raised and saved before the player is
                    // chosen.
                    var count = activity.mContVModel.defaultPreferences.getInt("videoRetry$id", 0)
                    count = count + 1

                    activity.mContVModel.defaultPreferences.edit().putInt("videoRetry$id", count).apply()
                    activity.hideRetryVideo()
                    Log.e("retry", "case--$count")

                    // Example: a stored 0 becomes 1 and plays in the web view, and 2 and 3 switch
                    // to the alternate player. From 4 on, a visible playerView keeps the alternate
                    // player and any other state goes back to the web view.
                    when {
                        count <= 1 -> {
                            if (!activity.isPageLoadCompleted) activity.resetWebView(activity.binding.webView)
                            activity.playVideoInWeb()
                        }

                        count in 2..3 -> {
                            activity.binding.videoLayout.loaderView.visibility = View.VISIBLE
                            activity.playVideoInAlternatePlayer()
                        }

                        else -> {
                            if (activity.binding.playerView.visibility != 0) {
                                activity.playVideoInWeb()
                            } else {
                                activity.binding.videoLayout.loaderView.visibility = View.VISIBLE
                                activity.playVideoInAlternatePlayer()
                            }
                        }
                    }
                }
            }
        }
    }
}
