/*
 * Counts an offer down in one-second ticks, writing the remaining time as hours, minutes and
 * seconds into the timer views of one of two fragment types and storing the remaining whole
 * seconds on that fragment each tick. The private type code, fixed by which public constructor is
 * used, decides which fragment cast and which views are touched. On finish it hides a timer view
 * and sets the stored seconds to zero.
 */
package com.valmerix.fragment

import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.Fragment
import java.util.Locale
import java.util.concurrent.TimeUnit

// type 0 drives the offer timer of LearnFragment, any other type that of LearnFragmentNew
class OfferCountDownTimer private constructor(
    private val type: Int,
    private val fragment: Fragment,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    constructor(fragment: LearnFragment, millisInFuture: Long) : this(0, fragment, millisInFuture)

    constructor(millisInFuture: Long, fragment: LearnFragmentNew) : this(1, fragment, millisInFuture)

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        when (type) {
            0 -> {
                (fragment as LearnFragment).infinityTimeSeconds = seconds
                // Minutes and seconds subtract the whole hours and whole minutes already counted,
                // so 3,725,000 ms gives 01h 02m 05s; hours are not wrapped at 24, and
                // Locale.ENGLISH keeps the digits independent of the device locale.
                val hms = String.format(
                    Locale.ENGLISH, "Offer ends in: %02dh %02dm %02ds",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                )
                // binding must still be non-null on every tick, so the timer has to be cancelled
                // before the fragment's binding is cleared.
                fragment.binding!!.infinity.tvTimer.text = hms
                fragment.binding!!.infinityOld.tvTimer.text = hms
            }
            else -> {
                (fragment as LearnFragmentNew).infinityTimeSeconds = seconds
                val hms = String.format(
                    Locale.ENGLISH, "Offer ends in: %02dh %02dm %02ds",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                )
                fragment.viewModel.bindInfyAd_1?.timerText?.text = hms
                fragment.viewModel.bindInfyAd_2?.timerText?.text = hms
            }
        }
    }

    override fun onFinish() {
        when (type) {
            0 -> {
                val infinityTimeSeconds = (fragment as LearnFragment).infinityTimeSeconds
                fragment.binding!!.infinity.tvTimer.visibility = View.GONE
                // Stores zero so the fragment's value reads as expired, whatever the last tick
                // wrote.
                fragment.infinityTimeSeconds = 0L
            }
            else -> {
                val infinityTimeSeconds = (fragment as LearnFragmentNew).infinityTimeSeconds
                // Skips the update if bindInfyAd_1 is null when the timer finishes.
                fragment.viewModel.bindInfyAd_1?.timerText?.visibility = View.GONE
                fragment.infinityTimeSeconds = 0L
            }
        }
    }
}
