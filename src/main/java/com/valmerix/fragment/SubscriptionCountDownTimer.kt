/*
 * Runs the subscription countdown shown in the fragment's block binding. Each tick shows the days,
 * hours, minutes and seconds remaining, shows the countdown layout and hides the expired layout.
 * When the timer finishes, it sends a local "subscription_expired" broadcast, logs an expiry event
 * and switches the layouts the other way. blockBinding is dereferenced with !! in both callbacks,
 * so it must be non-null for as long as the timer runs.
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valmerix.util.CommonUtil
import java.util.concurrent.TimeUnit

/**
 * With a 1000 ms interval, onTick runs about once a second until totalMillis has passed.
 */
class SubscriptionCountDownTimer(totalMillis: Long, private val fragment: LearnFragmentNew) : CountDownTimer(totalMillis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        fragment.blockBinding!!.apply {
            expiredLayout.visibility = View.GONE
            countdownLayout.visibility = View.VISIBLE

            // Values below 10 get a leading zero so that each field shows two digits. Days of 10
            // or more are shown as they are and can take three digits.
            if (TimeUnit.MILLISECONDS.toDays(millisUntilFinished) < 10) {
                daysText.text = CommonUtil.fromHtmlCompat("<b>0" + TimeUnit.MILLISECONDS.toDays(millisUntilFinished) + "</b>")
            } else {
                daysText.text = CommonUtil.fromHtmlCompat("<b>" + TimeUnit.MILLISECONDS.toDays(millisUntilFinished) + "</b>")
            }
            // Hours within the current day are the total hours minus the whole days in hours. For
            // example, 90,061,000 ms is 1 day and 25 total hours, so 25 − 24 = 1, which is shown
            // as 01.
            if (TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)) < 10) {

                hoursText.text = CommonUtil.fromHtmlCompat("<b>0" + (TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished))) + "</b>")
            } else {
                hoursText.text = CommonUtil.fromHtmlCompat("<b>" + (TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished))) + "</b>")

            }

            // Minutes left after the whole hours are removed; in the same example, 1501 − 1500 =
            // 1.
            if (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)) < 10) {
                minutesText.text = CommonUtil.fromHtmlCompat("<b>0" + (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))) + "</b>")
            } else {
                minutesText.text = CommonUtil.fromHtmlCompat("<b>" + (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))) + "</b>")
            }
            // Seconds left after the whole minutes are removed; in the example, 90,061 − 90,060 =
            // 1, so all four fields read 01.
            if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) < 10) {
                secondsText.text = CommonUtil.fromHtmlCompat("<b>0" + (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))) + "</b>")

            } else {
                secondsText.text = CommonUtil.fromHtmlCompat("<b>" + (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))) + "</b>")

            }
        }
    }

    override fun onFinish() {
        // When mContext is null the broadcast is skipped, but the event log and the layout switch
        // below still run.
        fragment.mContext?.let {
            val intent = (Intent("subscription_expired"))
            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
        }
        androidx.compose.animation.core.f.q(fragment, "LearnScr_Sub_plan_expired", "Sub_plan_expired", null)
        fragment.blockBinding!!.apply {
            expiredLayout.visibility = View.VISIBLE
            countdownLayout.visibility = View.GONE
        }

    }
}
