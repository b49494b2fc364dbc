/*
 * Works out a course's progress figures and publishes them to the activity's view model, then
 * saves the course to the database. When the course has content items, one pass counts watched
 * items (status "1"), videos (type 1 or 4), quizzes (type 2) and completed items, and sums
 * completed scores. It may also schedule planner notifications and gather flagged items. When
 * there are no content items, progress is instead the average completion of the sub-courses and
 * appended courses.
 */
package com.valmerix.Course

import android.text.TextUtils
import com.valmerix.datamodels.ContentItem2
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.util.AppUtils2
import java.util.Calendar

class CalculateContentAttempted(private val activity: SubCourseActivity) {
        fun run() {
            val viewModel = activity.viewModel
            val courseDetailsObject = viewModel.courseDetailsLiveData.value
            val contentItems :List<ContentItem2> = courseDetailsObject?.contentItems ?: listOf()
            if (contentItems.isNotEmpty()) {
                // Sum of the scores of completed items, later divided by attempted to give the
                // average score.
                var percentCount = 0.0f
                var videoCount = 0
                var videoRCount = 0
                var quiz = 0
                var attempted = 0
                val flaggedIds = ArrayList<ContentItem2>()
                // Every item is checked against all of the blocks below, so one item can count as
                // watched, as a video or quiz, and as completed at once.
                contentItems.forEachIndexed { index, contentItem ->
                    if(!TextUtils.isEmpty(contentItem.status) && contentItem.status.equals("1", false)){
                        videoRCount++
                    } else    {
                        // Items not marked "1" get a notification only if both activity dates are
                        // not after today and the hour is 16 or earlier, that is, before 17:00.
                        val c = Calendar.getInstance()
                        val hour = c.get(Calendar.HOUR_OF_DAY)
                        if(AppUtils2.isNotAfterToday(activity.startDate ?: "") && AppUtils2.isNotAfterToday(activity.endDate ?: "") && hour <= 16) {
                            activity.schedulePlannerNotification(activity,contentItem,
                                (courseDetailsObject!!.course.getCourseIdString() + "15").toInt(),false)
                        }
                    }
                    if (contentItem.type == 1 || contentItem.type == 4){
                        videoCount++
                    }
                    if (contentItem.type == 2){
                        quiz++
                        if (contentItem.startDate.isNullOrEmpty()){
                            contentItem.ques?.let { activity.practiceAttemptCount += it.toInt() }
                        }
                    }
                    if (contentItem.isCompleted){
                        percentCount += contentItem.score!!.toFloat()
                        attempted ++
                        if (contentItem.isFlagged && viewModel.isActiveSubscriptionLiveData.value == true) flaggedIds.add(contentItem)
                    }
                }
                // The flagged list is posted only when the course list is still empty, so a list
                // already shown is not replaced.
                if (flaggedIds.size > 0 && viewModel.courseListLiveData.value!!.isEmpty()) {
                    viewModel.courseListLiveData.postValue(flaggedIds)
                }
                viewModel.progressFlow.value = (activity.practiceAttemptCount)
                viewModel.progressCount = attempted
                viewModel.scoreLiveData.postValue(quiz.toFloat())
                viewModel.selectedPosition = videoRCount
                // For example, 3 videos, 2 quizzes, 2 items with status "1" and 1 completed give
                // 100 * 3 / 5 = 60.
                viewModel.progressLiveData.postValue(
                    if (videoCount + quiz == 0) 0f else 100f * (videoRCount + attempted) / (videoCount + quiz)
                )
                // The zero branch avoids dividing by zero and posts 0. Scores of 80 and 60 over 2
                // attempts post 70.
                if (attempted == 0) viewModel.percentageLiveData.postValue(percentCount)
                else viewModel.percentageLiveData.postValue(percentCount/ attempted)
                viewModel.completedCountLiveData.postValue(videoCount)
                // An average score below 100 sets the per-course showIncorrect preference.
                if ((attempted > 0) && (percentCount / attempted) < 100) {
                    viewModel.defaultPreferences!!.edit().putBoolean(activity.mainBaseCourseId+"showIncorrect",true).apply()
                }
            }
            else {
                val subCourses = courseDetailsObject?.subCourses
                val appendedCourses = courseDetailsObject?.appendedCourses
                if (!subCourses.isNullOrEmpty() || !appendedCourses.isNullOrEmpty()) {
                    // Courses marked completed count as 100, all others as their completion
                    // percentage. For example, one completed course and one at 40 give (100 + 40)
                    // / 2 = 70.
                    var percentage = 0.0
                    for (course in subCourses!!) {
                        if (course.isMarkedCompleted)  {
                           percentage += 100.0
                        }
                        else  percentage += course.completionPercentage
                    }
                    for (course in appendedCourses!!) {
                        if (course.isMarkedCompleted)  {
                            percentage += 100.0
                        }
                        else  percentage += course.completionPercentage
                    }
                    viewModel.progressLiveData.postValue((percentage / ((subCourses.size) + (appendedCourses.size))).toFloat())
                }
            }
            // Runs on both branches, even when no progress was computed.
            viewModel.saveCourseToDb(courseDetailsObject,activity.contentResolver)
        }
    }
