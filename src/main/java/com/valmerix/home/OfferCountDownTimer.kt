/*
 * Runs the offer countdown in one-second ticks. Each tick stores the remaining whole seconds in
 * the activity's infinityTimeMillis and writes the time left to timerText. When the countdown
 * finishes, it hides timerText and sets that field to 0.
 */
package com.valmerix.home

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.valmerix.databinding.DialogVariantsBinding
import java.util.Locale
import java.util.concurrent.TimeUnit

class OfferCountDownTimer(
    startTime: Long,
    private val activity: HomeActivity,
    private val binding: DialogVariantsBinding
) : CountDownTimer(startTime.toLong(), 1000) {

    override fun onFinish() {
        (binding.timerText as TextView).visibility = View.GONE
        activity.infinityTimeMillis = 0
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.infinityTimeMillis = millisUntilFinished / 1000
        // Hours are not wrapped, while minutes and seconds are taken modulo 60; for example,
        // 3,725,000 ms left is shown as 01h 02m 05s.
        val duration = String.format(
            Locale.ENGLISH,
            "Offer ends in: %02dh %02dm %02ds",
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
        )
        (binding.timerText as TextView).text = duration
    }
}
