/*
 * Fills the selected-image slots in the bottom sheet of the activity reached through
 * callback.picker, using the uploaded image URLs after each successful upload.
 * QuestionImageUploadCallback posts it to the UI thread, because views and Glide loads must be set
 * up there. Slots are only made visible, never hidden.
 */
package com.valmerix.activity

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide

class UploadedImagesRunnable(val callback: QuestionImageUploadCallback, val urls: Array<String>) :
    Runnable {
    override fun run() {
        // There is no empty check here because QuestionImageUploadCallback drops trailing empty entries,
        // so the last entry is never empty.
        if (urls.size == 1) {
            callback.picker.activity.bottomSheetBinding.rlSelectedOne.visibility = View.VISIBLE
            // trim removes spaces around each entry before Uri.parse.
            Glide.with(callback.picker.activity).load(Uri.parse(urls[0].trim()))
                .into(callback.picker.activity.bottomSheetBinding.ivSelectedOne)
        }
        // The list grows with each upload, so the second upload reloads slot one with the same URL
        // and adds slot two.
        if (urls.size == 2) {
            callback.picker.activity.bottomSheetBinding.rlSelectedOne.visibility = View.VISIBLE
            Glide.with(callback.picker.activity).load(Uri.parse(urls[0].trim()))
                .into(callback.picker.activity.bottomSheetBinding.ivSelectedOne)
            callback.picker.activity.bottomSheetBinding.rlSelectedTwo.visibility =
                View.VISIBLE
            Glide.with(callback.picker.activity).load(Uri.parse(urls[1].trim()))
                .into(callback.picker.activity.bottomSheetBinding.ivSelectedTwo)
        }
        // A fourth URL matches no branch, so the three slots keep their earlier images.
        if (urls.size == 3) {
            callback.picker.activity.bottomSheetBinding.rlSelectedOne.visibility = View.VISIBLE
            Glide.with(callback.picker.activity).load(Uri.parse(urls[0].trim()))
                .into(callback.picker.activity.bottomSheetBinding.ivSelectedOne)
            callback.picker.activity.bottomSheetBinding.rlSelectedTwo.visibility =
                View.VISIBLE
            Glide.with(callback.picker.activity).load(Uri.parse(urls[1].trim()))
                .into(callback.picker.activity.bottomSheetBinding.ivSelectedTwo)
            callback.picker.activity.bottomSheetBinding.rlSelectedThree.visibility = View.VISIBLE
            Glide.with(callback.picker.activity).load(Uri.parse(urls[2].trim()))
                .into(callback.picker.activity.bottomSheetBinding.ivSelectedThree)
        }
    }

}
