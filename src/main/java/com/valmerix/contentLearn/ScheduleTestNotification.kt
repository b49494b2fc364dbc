/*
 * Schedules a practice-test notification for the chapter being viewed and records that chapter as
 * the latest viewed one in preferences. It acts only when the chapter id and sub-course name are
 * non-empty and chapterTests is not 0. Each path calls CommonUtil.schedulePracticeTestNotification
 * and stores the same integer marker. On a date different from the stored one, it also saves
 * today's date.
 */
package com.valmerix.contentLearn

import com.valmerix.util.CommonUtil

internal fun DocViewerActivity.scheduleTestNotification() {
    val currentDateStr = getCurrentDate()
    var storedDate: String? = ""
    var intStoredForNoti = 0
    // A chapterTests of null passes this check, while a chapterTests of 0 skips everything below.
    if (chapterId != "" && mContVModel.subCouName != "" && (chapterTests == null || chapterTests != 0)) {
        with(sharedPreferences!!) {
            storedDate = this.getString("dateStoredForPracticeTest", "")
            intStoredForNoti = this.getInt("intStoredForTestNoti", 0)
        }
        // The date saved below makes every later call on the same day take the else path.
        if (currentDateStr != storedDate) {
            if(intStoredForNoti == 3645) {
                CommonUtil.schedulePracticeTestNotification(
                    this,
                    chapterId.toString(),
                    mContVModel.subCouName
                )
                sharedPreferences!!.edit().putInt("intStoredForTestNoti", 3645).apply()
            } else{
                CommonUtil.schedulePracticeTestNotification(
                    this,
                    chapterId.toString(),
                    mContVModel.subCouName
                )
                sharedPreferences!!.edit().putInt("intStoredForTestNoti", 3645).apply()
            }
            sharedPreferences!!.edit().putString("dateStoredForPracticeTest", currentDateStr).apply()
        } else {
            val crossChProgress: Int = intStoredForNoti
            if(crossChProgress == 3645) {
                CommonUtil.schedulePracticeTestNotification(
                    this,
                    chapterId.toString(),
                    mContVModel.subCouName
                )
                sharedPreferences!!.edit().putInt("intStoredForTestNoti", 3645).apply()
            } else{
                CommonUtil.schedulePracticeTestNotification(
                    this,
                    chapterId.toString(),
                    mContVModel.subCouName
                )
                sharedPreferences!!.edit().putInt("intStoredForTestNoti", 3645).apply()
            }
        }
        // The chapter id and name are stored unconditionally once the guard passes.
        sharedPreferences!!.edit().putString("latestViewedChapterId", chapterId).apply()
        sharedPreferences!!.edit().putString("latestViewedChapterName", mContVModel.subCouName).apply()
        // A null test count removes the stored entry instead of leaving the previous chapter's
        // value.
        chapterTests?.let { sharedPreferences!!.edit().putInt("latestViewedChapterTests", it).apply() }
            ?: sharedPreferences!!.edit().remove("latestViewedChapterTests").apply()
        // The course id goes to the view model's defaultPreferences, a different store from
        // sharedPreferences.
        mContVModel.defaultPreferences.edit().putString("latestViewedCourseId", mContVModel.baseCourseID).apply()
    }
}
