/*
 * Shows the streak toast; at 600 seconds or more it first counts ten-minute blocks.
 */
package com.valmerix.activity

import com.valmerix.util.CommonUtil
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

suspend fun streakSaveCoroutine(seconds: Ref.LongRef, activity: ContentDisplayActivity, startTime: Long) {
    if (seconds.element >= 60*10) {
        // For example, 1500 seconds gives 25 minutes, so 2.
        val minutes = TimeUnit.SECONDS.toMinutes(seconds.element) / 10
        CommonUtil.showStreakToast(activity);
    } else {
        CommonUtil.showStreakToast(activity);

    }
}
