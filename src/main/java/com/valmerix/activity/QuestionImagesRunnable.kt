/*
 * Shows up to three image URLs in the selected-image slots of QuestionActivity's bottom sheet,
 * making each slot visible and loading its URL with Glide. It only ever shows slots, so a slot
 * that is already visible stays visible when fewer URLs are passed.
 */
package com.valmerix.activity

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide

class QuestionImagesRunnable(val activity: QuestionActivity, val urls: Array<String>) : Runnable
{
    override fun run()
    {
        // A single empty entry, which is what splitting an empty string gives, shows nothing.
        if (urls.size == 1 && !urls[0].isEmpty())
        {
            activity.bottomSheetBinding.rlSelectedOne.visibility = View.VISIBLE
            // Each URL is trimmed before parsing, so spaces around commas do not end up in the
            // Uri.
            Glide.with(activity).load(Uri.parse(urls[0].trim()))
                .into(activity.bottomSheetBinding.ivSelectedOne)
        }
        // Each branch fills slots starting from the first, so two URLs fill slots one and two.
        // Four or more URLs match no branch and change nothing.
        if (urls.size == 2)
        {
            activity.bottomSheetBinding.rlSelectedOne.visibility = View.VISIBLE
            Glide.with(activity).load(Uri.parse(urls[0].trim()))
                .into(activity.bottomSheetBinding.ivSelectedOne)
            activity.bottomSheetBinding.rlSelectedTwo.visibility = View.VISIBLE
            Glide.with(activity).load(Uri.parse(urls[1].trim()))
                .into(activity.bottomSheetBinding.ivSelectedTwo)
        }
        if (urls.size == 3)
        {
            activity.bottomSheetBinding.rlSelectedOne.visibility = View.VISIBLE
            Glide.with(activity).load(Uri.parse(urls[0].trim()))
                .into(activity.bottomSheetBinding.ivSelectedOne)
            activity.bottomSheetBinding.rlSelectedTwo.visibility = View.VISIBLE
            Glide.with(activity).load(Uri.parse(urls[1].trim()))
                .into(activity.bottomSheetBinding.ivSelectedTwo)
            activity.bottomSheetBinding.rlSelectedThree.visibility = View.VISIBLE
            Glide.with(activity).load(Uri.parse(urls[2].trim()))
                .into(activity.bottomSheetBinding.ivSelectedThree)
        }
    }
}
