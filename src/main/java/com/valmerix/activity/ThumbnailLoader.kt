/*
 * Unless the controls are visible, loads the video's YouTube thumbnail into the thumbnail image
 * with Picasso, using a black placeholder and no fade.
 */
package com.valmerix.activity

import com.valmerix.ColorRes
import com.squareup.picasso.Picasso

class ThumbnailLoader(
    private val activity: ContentDisplayActivity
) {
    suspend fun run() {
        if (activity.isControlledVisible) return

        val thumbUrl = "https://img.youtube.com/vi/${activity.mContVModel.youtubeURL}/0.jpg"
        Picasso.get()
            .load(thumbUrl)
            .placeholder(ColorRes.pure_black_only)
            .noFade()
            .into(activity.binding.thumbnailImage, null)
    }
}
