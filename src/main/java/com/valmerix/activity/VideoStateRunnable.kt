/*
 * Applies one video player state code to the controls of ContentDisplayActivity. It updates the
 * play/pause icon, the thumbnails and the retry overlay, and starts or cancels the retry check.
 * Codes other than -1, 1, 2 and 3 are ignored.
 */
package com.valmerix.activity

import android.util.Log
import com.bumptech.glide.Glide
import com.valmerix.DrawableIds

class VideoStateRunnable(private val activity: ContentDisplayActivity, private val state: Int) : Runnable
{
    override fun run()
    {
        // Glide rejects loads for a destroyed activity, and a closing screen needs no updates, so
        // posts that arrive late are dropped.
        if (!activity.isFinishing && !activity.isDestroyed)
        {
            when (state)
            {
                -1 ->
                {
                    // In the unstarted state, loading and a retry check appear only if the user
                    // pressed play. A player the user never started stays idle.
                    if (activity.mContVModel.isPLayerPlayBtnClickedToPlay)
                    {
                        activity.showVideoLoading()
                        Log.e("call showing retrying ", "unstarted state")
                        activity.checkForRetry()
                    }
                }
                1 ->
                {
                    // Code 1 shows the pause icon, clears both thumbnails and the retry overlay,
                    // and cancels any pending retry check.
                    activity.hideThumbnailss()
                    activity.hideThumbnail()
                    activity.hideRetryVideo()
                    activity.cancelRetryCheck()
                    Glide.with(activity).load(DrawableIds.pause)
                        .into(activity.binding.ivPlayPause)
                }
                2 ->
                {
                    Glide.with(activity).load(DrawableIds.ic_playbtn_white)
                        .into(activity.binding.ivPlayPause)
                    activity.cancelRetryCheck()
                }
                3 ->
                {
                    activity.hideThumbnail()
                    activity.hideRetryVideo()
                    // The buffering retry runs only when isConnected is true; a false or null
                    // value skips it.
                    if (activity.mContVModel.isConnected.value == true)
                    {
                        Log.e("call showing retrying ", "buffering state")
                        activity.checkForRetry()
                    }
                }
            }
        }
    }
}
