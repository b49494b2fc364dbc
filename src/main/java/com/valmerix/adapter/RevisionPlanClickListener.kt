/*
 * Reacts to a course picked in the surprise-test sheet for planner week i. When the header adapter
 * yields chapter ids for the course, it reads the cached revision map from preferences. It then
 * either requests flashcards for those chapters or opens the flashcard screen directly, and closes
 * the sheet. When it yields an empty string, it reuses the same sheet to show a progress list for
 * that week's items, with continue and exit buttons.
 */
package com.valmerix.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.activity.BottomSheetClickListener2
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.valmerix.databinding.RevisionSurpriseBsdBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.FlashCardActivityNew
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RevisionPlanClickListener(val i: Int, val header: CoursePlannerHeaderAdapter, val binding: RevisionSurpriseBsdBinding, val bsd: BottomSheetDialog, val courses: ArrayList<String>) : ItemClickCallback {

    override fun onItemClick(postition: Int, v: View?) {
        // Rejects negative indices, and indices at or beyond courses.size, before any analytics
        // call or lookup runs.
        if (postition <= -1 || postition >= courses.size) return
        header.analytics!!.logEvent("LearnScr_headerPlanner_revision_course", null)
        // courses[postition*2] serves both as the argument to getChapterIds and as the key into
        // the cached revision map.
        val currentCourseId = header.getChapterIds(i, courses[postition*2])
        if (currentCourseId != "") {
            header.analytics!!.logEvent("LearnScr_headerPlanner_revision_start", null)
            val currentCourseName = courses[postition*2]
            val adp = header
            val activity = adp.activity
            // Planner cache
            val sharedPreferences = activity.getSharedPreferences("course_scheduler_cache", Context.MODE_PRIVATE)
            // Cached revision data per course, parsed as a map
            val sessionData = sharedPreferences.getString("HEADER_COURSE_REVISION_DATA", "")
            val type = object : TypeToken<MutableMap<String, ArrayList<CoursePlannerHeaderModel>>>() {}.type
            // Gson returns null for an empty or absent cache string, so the fallback gives an
            // empty map and the loop below does nothing.
            val itemMap = Gson().fromJson<MutableMap<String, ArrayList<CoursePlannerHeaderModel>>>(sessionData, type) ?: mutableMapOf()

            val sublist = itemMap[currentCourseName] ?: emptyList()
            // The first sub-course with flashCardCount above zero triggers one flashcard request
            // and ends the loop. If none has any, the last one opens FlashCardActivityNew with an
            // empty content_ID. Counts 0, 3, 0 request at index 1; counts 0, 0 launch with index
            // 1; an empty list does neither.
            for((ind2, selectedSubCourse) in sublist.withIndex()){
                if(selectedSubCourse.flashCardCount > 0){
                    val user2 = adp.cacheManager!!.getUserName()
                    val params2 = CommonParams.Builder()
                    params2.put(currentCourseId, "chapterIds")
                    params2.put(user2, "token")
                    params2.put("YOUR_API_KEY", "apiKey")
                    val commonParams2 = CommonParams(params2)
                    RestClient.service().getFlashCardsFromChapterIds(commonParams2.toMap())
                        .enqueue(FlashcardResponseResolver(adp, currentCourseName, activity, commonParams2.toString()))
                    break
                }else {
                    if(ind2==sublist.size-1){
                        val intent3 = Intent(activity, FlashCardActivityNew::class.java)
                        intent3.putExtra("content_ID", "")
                        intent3.putExtra("courseId", selectedSubCourse.courseId)
                        intent3.putExtra("baseCourseId", selectedSubCourse.baseCourseId)
                        intent3.putExtra("baseCourseName", selectedSubCourse.baseCourseName)
                        intent3.putExtra("query", selectedSubCourse.courseName)
                        activity.startActivity(intent3)
                    }
                }
            }
            // Runs on every path of this branch, including when nothing was requested or launched.
            bsd.dismiss()

        } else {
            header.analytics!!.logEvent("LearnScr_headerPlanner_revision_fifty", null)
            binding.llButtons.visibility = View.VISIBLE
            binding.tv1.text = "Finish at least 50% of the target\n to start revision"
            binding.tv2.visibility = View.GONE
            val targetCourseList = header.getItemsForWeek(i, courses[postition * 2])
            // The continue button is offered only when exactly one target item exists.
            if(targetCourseList.size==1){
                binding.tvContinue.visibility = View.VISIBLE
            } else binding.tvContinue.visibility = View.GONE
            (binding.rvCourses as RecyclerView).adapter = CourseProgressAdapter(header.activity, targetCourseList, androidx.work.RevisionCourseClickCallback(targetCourseList, header, bsd), courses, header.weekIndices)
            binding.tvExit.setOnClickListener(BottomSheetClickListener2(bsd, 1))
            binding.tvContinue.setOnClickListener(SubCourseClickListener(targetCourseList, header, postition, bsd))
        }
    }
}
