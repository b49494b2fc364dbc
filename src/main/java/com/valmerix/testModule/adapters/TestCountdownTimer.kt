package com.valmerix.testModule.adapters

import android.os.CountDownTimer
import android.widget.TextView
import java.util.Locale

/**
 * A question's own timer (QuestionPagerAdapter.startCountdown): shows mm:ss on the page and keeps
 * what is left; when it runs out the adapter's listener moves on from that question.
 */
class TestCountdownTimer(
    val adapter: QuestionPagerAdapter,
    val view: TextView,
    val position: Int,
    millis: Long
) : CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        adapter.countdownMillis = millisUntilFinished
        val seconds = millisUntilFinished / 1000
        adapter.lastCountdownValue = seconds.toString()
        view.text = String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60)
    }

    override fun onFinish() {
        adapter.countdownMillis = 0
        adapter.lastCountdownValue = "0"
        view.text = "00:00"
        adapter.listener?.onQuestionSelected(position)
    }
}
