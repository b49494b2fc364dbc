/*
 * Switches the submit button of the play-store rating view between a blue rounded background when
 * the field holds any text and a grey one when it is empty, rechecking after every edit.
 */
package com.valmerix.contentLearn

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.valmerix.DrawableIds

class PlayStoreRateTextWatcher(val activity: DocViewerActivity) : TextWatcher{

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        with(s){
            if (this.length > 0) {
                // If contentBinding2 or its playStoreRate is null, the !! throws. A null
                // submitButton only skips the assignment.
                activity.contentBinding2?.playStoreRate!!.submitButton?.background = ContextCompat
                    .getDrawable(
                        activity,
                        DrawableIds.btn_common_rounded_corner_blue_4
                    )
            } else {
                activity.contentBinding2?.playStoreRate!!.submitButton?.background = ContextCompat
                    .getDrawable(
                        activity,
                        DrawableIds.btn_common_rounded_corner_grey_4
                    )            }
        }
    }
}
