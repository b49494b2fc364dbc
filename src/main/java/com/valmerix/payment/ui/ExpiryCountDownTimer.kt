package com.valmerix.payment.ui

import android.os.CountDownTimer
import android.view.View

/** Counts down the access left (under 21 days) on the plans screen, a tick a second. */
class ExpiryCountDownTimer(millisLeft: Long, private val fragment: PlansPurchaseFragment) : CountDownTimer(millisLeft, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        fragment.binding.tvOfferTimer.visibility = View.VISIBLE
        fragment.binding.tvOfferTimer.text = String.format("%dd %02dh %02dm %02ds", seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60)
    }

    override fun onFinish() {
        fragment.binding.tvOfferTimer.visibility = View.GONE
    }
}
