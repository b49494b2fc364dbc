package com.valmerix.fragment

import com.valmerix.datamodels.LevelData
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Takes the user's learning stats for the streak sheet: the current streak is the day of the 7-day
 * challenge, the longest streak and the days learned are shown, then the sheet redraws its days.
 */
class LearningStatsObserver(private val sheet: StreakDetailsBottomSheet) : Observer<LevelData> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(levelData: LevelData) {
        sheet.currentDay = levelData.currentStreak?.trim()?.toIntOrNull() ?: 0
        sheet.streakCount = levelData.longestStreak?.trim()?.toIntOrNull() ?: 0
        sheet.learnedDays = levelData.totalDays?.trim()?.toIntOrNull() ?: 0
        StreakDetailsBottomSheet.updateDayViews(sheet)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {}
}
