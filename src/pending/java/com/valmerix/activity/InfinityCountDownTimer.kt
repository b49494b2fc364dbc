package com.valmerix.activity

import android.os.CountDownTimer
import android.view.View
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Counts down the Infinity offer on a screen, once a second: the time left is kept on the screen
 * (so it can be saved when the screen pauses) and shown as "Offer ends in: 01h 02m 03s"; at the end
 * the timer hides. type picks the screen: 0 the question screen.
 */
class InfinityCountDownTimer(private val target: Any, private val type: Int, millis: Long) :
    CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val text = String.format(
            Locale.ENGLISH, "Offer ends in: %02dh %02dm %02ds",
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        )
        when (type) {
            0 -> {
                val activity = target as QuestionActivity
                activity.time = millisUntilFinished
                activity.textViewTimer.text = text
            }
        }
    }

    override fun onFinish() {
        when (type) {
            0 -> {
                val activity = target as QuestionActivity
                activity.time = 0L
                activity.textViewTimer.visibility = View.GONE
            }
        }
    }
}
