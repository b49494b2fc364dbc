/*
 * Loads the YouTube thumbnail for the content into the display's thumbnail view, showing a colour
 * placeholder until it arrives.
 */
package com.valmerix.contentLearn

import android.util.Log
import com.valmerix.R
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.util.CommonUtil
import com.squareup.picasso.Picasso

suspend fun youtubeThumbnailCoroutine(model: ContentDetails, displayOld: ContentDisplay_old) {
    // The id taken from the content string fills the img.youtube.com path for image 0.jpg.
    val videoUrl =
        "https://img.youtube.com/vi/" + CommonUtil.getYoutubeVideoId(model.content) + "/0.jpg"
    Log.e("eeee", "___ #####___$videoUrl")
    Picasso.get().load(videoUrl)
        .placeholder(R.color.pure_black_only)
        .noFade()
        .into(displayOld.binding.ivThumbnail, null)
}
