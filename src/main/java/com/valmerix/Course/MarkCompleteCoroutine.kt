package com.valmerix.Course

import android.content.ContentResolver

// Marks the selected sub course of the base course as completed or not and saves the updated progress
suspend fun CourseViewModeln.markCompleteCoroutine(resolver: ContentResolver, markAsCompleted: Boolean) {
    // If the course is not in the database, nothing changes, including courseDetailsLiveData.
    val dbCourse = CourseViewModeln.getCourseFromDb(resolver,baseCourseId) ?: return
    val lv2size = dbCourse.level2Courses?.size ?: 0
    if (lv2size > 0) {
        val lv2List = dbCourse.level2Courses
        // Only the first entry whose courseIdString equals selectedTab is changed. If nothing
        // matches, the list and the percentage stay as they were.
        var matched = false
        for (i in lv2List.indices) {
            val item = lv2List[i]
            if (item.courseIdString == selectedTab) {
                item.isMarkedCompleted = markAsCompleted
                lv2List[i] = item
                matched = true
                break
            }
        }
        dbCourse.level2Courses = lv2List
        // A null progress counts as 0. With progress 40, per is 60: marking complete passes 60,
        // unmarking passes -60. With null progress, per is 100.
        val progressPercentage: Float = if(progressLiveData.value==null) 0F else progressLiveData.value!!
        val per = 100F-progressPercentage
        if(matched && markAsCompleted)
            updateCoursePercentage(dbCourse,resolver, per, 0)
        else if(matched)
            updateCoursePercentage(dbCourse,resolver, -per, 0)
        if(matched) saveCourseInBackground(dbCourse,resolver)
    }
    val lv3size = dbCourse.level3Courses?.size ?: 0
    // This runs independently of the level-2 block. The percentage update and the save happen
    // only for the level whose list contains selectedTab.
    if (lv3size > 0) {
        val lv3List = dbCourse.level3Courses
        var matched = false
        for (i in lv3List.indices) {
            val item = lv3List[i]
            if (item.courseIdString == selectedTab) {
                item.isMarkedCompleted = markAsCompleted
                lv3List[i] = item
                matched = true
                break
            }
        }
        dbCourse.level3Courses = lv3List
        val progressPercentage: Float = if(progressLiveData.value==null) 0F else progressLiveData.value!!
        val per = 100F-progressPercentage
        if(matched && markAsCompleted)
            updateCoursePercentage(dbCourse,resolver, per, 0)
        else if(matched)
            updateCoursePercentage(dbCourse,resolver, -per, 0)
        if(matched) saveCourseInBackground(dbCourse,resolver)
    }
    val progressPercentage: Float? = percentageLiveData.value
    // The in-memory course flag is set and saved even when both level lists are empty.
    courseDetailsLiveData.value?.course?.isMarkedCompleted = markAsCompleted
    saveCourseToDb(courseDetailsLiveData.value,resolver)
}
