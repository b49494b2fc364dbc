package com.valmerix.fragment

import android.os.CountDownTimer
import com.valmerix.databinding.ExamCountdownBinding
import com.valmerix.databinding.MultiVariantBinding

/**
 * Counts down to the exam date the user picked on the Learn tab and shows the days, hours, minutes
 * and seconds left in the exam countdown card (binding.extraView). intervalSeconds is the tick.
 */
class ExamCountDownTimer(
    private val binding: MultiVariantBinding,
    intervalSeconds: Int,
    millisLeft: Long
) : CountDownTimer(millisLeft, intervalSeconds * 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val exam = binding.extraView as ExamCountdownBinding
        exam.tvExamDay.text = (millisUntilFinished / 86400000).toString()
        exam.tvExamHour.text = (millisUntilFinished / 3600000 % 24).toString()
        exam.tvExamMin.text = (millisUntilFinished / 60000 % 60).toString()
        exam.tvExamSec.text = (millisUntilFinished / 1000 % 60).toString()
    }

    override fun onFinish() {
        val exam = binding.extraView as ExamCountdownBinding
        exam.tvExamDay.text = "0"
        exam.tvExamHour.text = "0"
        exam.tvExamMin.text = "0"
        exam.tvExamSec.text = "0"
    }
}
