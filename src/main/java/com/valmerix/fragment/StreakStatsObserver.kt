/*
 * Takes level statistics from an RxJava stream and raises the streak sheet's learning minutes,
 * longest streak, learning days and current day when the new values are larger. The day views are
 * then refreshed, after every value and also on error.
 */
package com.valmerix.fragment

import android.text.TextUtils
import android.util.Log
import com.valmerix.datamodels.LevelData
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class StreakStatsObserver(
    private val fragment: StreakDetailsBottomSheet
) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(value: Any) {
        // The cast throws ClassCastException if the stream emits anything other than LevelData.
        val levelData = value as LevelData
        // Empty or "0" counts are skipped; otherwise seconds become minutes, so "600" gives 10,
        // stored only if larger than the current value.
        if (TextUtils.isEmpty(levelData.totalReadTime) || levelData.totalReadTime.equals("0", ignoreCase = true)) {
        } else {
            val lms = java.lang.Long.parseLong(levelData.totalReadTime) / 60
            if (lms > fragment.learningMinutes)
                fragment.learningMinutes = lms
        }

        if (TextUtils.isEmpty(levelData.longestStreakCount) || levelData.longestStreakCount.equals("0", ignoreCase = true)) {
        } else {
            // A non-numeric string makes toInt throw NumberFormatException here, and the same
            // holds for the other parsed counts.
            val longest = levelData.longestStreakCount!!.toInt()
            Log.d("currentstreak", "onNext: $longest")
            if (longest > fragment.learnedDays) {
                fragment.learnedDays = longest
                // The label uses the plural only above one: 1 shows "1 Day", 3 shows "3 Days".
                fragment.binding!!.streakText.text = if(fragment.learnedDays>1)"${fragment.learnedDays} Days" else "${fragment.learnedDays} Day"
            }
        }

        if (TextUtils.isEmpty(levelData.totalLearningDays) || levelData.totalLearningDays.equals("0", ignoreCase = true)) {
        } else {
            // totalLearningDays feeds streakCount, again only when it is larger.
            val docs= levelData.totalLearningDays!!.toInt()
            if (docs>fragment.streakCount)
                fragment.streakCount = docs
        }

        if (TextUtils.isEmpty(levelData.docCount) || levelData.docCount.equals("0", ignoreCase = true)) {
        } else {
            levelData.docCount!!.toInt()
        }

        if (TextUtils.isEmpty(levelData.testCount) || levelData.testCount.equals("0", ignoreCase = true)) {
        } else {
            levelData.testCount!!.toInt()
        }

        if (TextUtils.isEmpty(levelData.videoCount) || levelData.videoCount.equals("0", ignoreCase = true)) {
        } else {
            levelData.videoCount!!.toInt()
        }

        if (TextUtils.isEmpty(levelData.streakCount) || levelData.streakCount.equals("0", ignoreCase = true)) {
        } else {
            // streakCount feeds currentDay, so these fields can only grow within the sheet's life.
            val streak= levelData.streakCount!!.toInt()
            if (streak>fragment.currentDay)
                fragment.currentDay = streak
        }
        StreakDetailsBottomSheet.updateDayViews(fragment)
    }

    /**
     * Views are refreshed with whatever values were set before the failure.
     */
    override fun onError(e: Throwable) {
        StreakDetailsBottomSheet.updateDayViews(fragment)
        e.message
    }

    override fun onComplete() {}

}
