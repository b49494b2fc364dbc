/*
 * Toggles text-to-speech playback for the document screen, and forwards or closes related
 * controls, chosen by the action code. Action 0 flips mContVModel.isPlayingTts and updates the
 * status icon, the share-icon tint and the rvPages card to match. Action 1 forwards to the
 * screen's TTS button. Other codes serve the rating prompt's rate button by hiding its container
 * and requesting an app rating.
 */
package com.valmerix.contentLearn

import android.view.View
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.util.CommonUtil

class DocViewerTtsClickListener (val activity: DocViewerActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {

        when (action) {
            0 -> {
                with(activity) {
                    // The chunk index is reset on both stop and start, so each new start speaks
                    // from the first chunk.
                    currentChunkIndex = 0
                    // The status button is made unclickable here and is not re-enabled anywhere in
                    // this listener.
                    binding?.tvStatus!!.isClickable = false

                    if (mContVModel.isPlayingTts) {
                        mContVModel.firebaseAnalytics.logEvent(
                            "DocScr_txt_to_speech_play_click",
                            null
                        )
                        tintShareIcon(false)
                        binding?.tvStatus!!.setImageResource(DrawableIds.ic_play_tts_light)
                        mContVModel.isPlayingTts = false
                        stopTts()
                        binding?.rvPages!!.visibility = View.GONE
                    }
                    else {
                        mContVModel.firebaseAnalytics.logEvent(
                            "DocScr_txt_to_speech_pause_click",
                            null
                        )
                        tintShareIcon(true)
                        binding?.rvPages!!.setCardBackgroundColor(
                            resources.getColor(
                                ColorRes.white_Card
                            )
                        )
                        binding?.tvStatus!!.setImageResource(DrawableIds.ic_stop_light)
                        // The flag is set before speaking. When no TTS engine exists yet,
                        // initTextToSpeech runs instead of speakCurrentChunk.
                        mContVModel.isPlayingTts = true
                        if (mContVModel.tts != null)
                            speakCurrentChunk()
                        else
                            initTextToSpeech()
                    }
                }
            }
            1 -> {
                with(activity) {
                    binding2?.ttsButton?.callOnClick()
                }
            }
            else -> {
                with(activity) {
                    binding2?.ratingBinding!!.ratingSection.rateContainer.visibility = View.GONE
                    CommonUtil.requestAppRating(this, mContVModel.defaultPreferences)
                }
            }
        }
    }
}
