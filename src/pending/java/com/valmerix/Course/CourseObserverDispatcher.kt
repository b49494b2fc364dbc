package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.Course.fragments.AskAiFragment
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.activity.TestActivity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.datamodels.CourseSummary
import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.fragment.CourseSubFragment
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.ui.AnalysisFragNewKot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Objects
import retrofit2.Response

/**
 * Observer shared by several screens; [kind] selects which screen's update runs on [target].
 */
class CourseObserverDispatcher(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val courseDetailsObj = o as CourseDetailsObject?
                Objects.toString(courseDetailsObj)
                Objects.toString(courseDetailsObj?.course)
                val activity = target as SubCourseActivity
                val courseObject = courseDetailsObj?.course
                if (courseObject != null) {
                    activity.lastContentId = 0
                    activity.lastCourseId = ""
                    activity.viewModel.lastSubCourseId = courseObject.title ?: ""
                    activity.viewModel.messageLiveData.setValue(courseObject.title ?: "")
                    if (courseObject.completionPercentage > 0.0f)
                        activity.viewModel.progressLiveData.setValue(courseObject.completionPercentage)
                    activity.viewModel.selectedPosition = courseObject.viewedDOCVid
                    activity.viewModel.progressCount = courseObject.attemptedTests
                    activity.viewModel.percentageLiveData.setValue(courseObject.attemptedScore)
                    val strBaseCourseId = courseObject.baseCourseId.toString()
                    val revisionCallback = RevisionFeatureCallback(0)
                    val strCourseIdParent = courseObject.courseIdDirectParent

                    CoroutineScope(Dispatchers.IO).launch {
                        checkRevisionFeature(
                            activity, strBaseCourseId, activity,
                            courseDetailsObj, revisionCallback
                        )
                    }

                    val listDown = courseDetailsObj?.contents
                    activity.viewModel._subCoursesFlow.value = listDown ?: emptyList()
                    activity.viewModel._filteredCoursesFlow.value =
                        courseDetailsObj?.flashCardItems ?: emptyList()
                    val strCat = activity.viewModel.courseDetailsLiveData.value?.course?.catId
                    activity.viewModel.courseName = strCat
                    val strCatName =
                        activity.viewModel.courseDetailsLiveData.value?.course?.catName
                    activity.viewModel.courseId = strCatName
                    activity.viewModel.loadingLiveData.value = courseObject.isMarkedCompleted
                    if (TextUtils.isEmpty(courseObject.courseIdDirectParent))
                        courseObject.courseIdDirectParent = activity.viewModel.baseCourseId
                    courseDetailsObj?.flashCardItems?.takeIf { it.isNotEmpty() }?.forEach {
                        if (it.type == 2) {
                            activity.hasImage = true; return@forEach
                        }
                    }
                    CoroutineScope(Dispatchers.Default).launch { activity.processCourseDetails() }
                    CoroutineScope(Dispatchers.Default).launch {
                        com.valmerix.Course.CalculateContentAttempted(activity).run()
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        activity.syncCourseDetails()
                    }
                }
                activity.refreshData()
            }

            1 -> {
                val flashCardAiResponse = o as FlashcardAiResponse
                val fragment = target as AskAiFragment
                fragment.practiceTestPending = false
                if (flashCardAiResponse.foundContent) {
                    val rel = flashCardAiResponse.relavantData
                    val hasTestQuick =
                        rel?.testQuickResult != null && rel.testQuickResult!!.length > 0
                    if (hasTestQuick) {
                        val intent = Intent(fragment.requireActivity(), TestActivity::class.java)
                        intent.putExtra("relatedQuizData", rel?.testQuickResult)
                        intent.putExtra("aiWithTestId", true)
                        fragment.startActivity(intent)
                        val prevCount =
                            fragment.courseViewModel.defaultPreferences.getInt("ai_access_count", 0)
                        fragment.courseViewModel.defaultPreferences.edit()
                            .putInt("ai_access_count", prevCount + 1).apply()
                    } else {
                        val intent = Intent(fragment.requireActivity(), TestActivity::class.java)
                        intent.putExtra(
                            "relatedQuizId",
                            flashCardAiResponse.relavantData?.conId.toString()
                        )
                        intent.putExtra("aiWithTestId", true)
                        fragment.startActivity(intent)
                        fragment.askAiViewModel.checkAndUpdate(flashCardAiResponse.relavantData?.conId.toString())
                    }
                } else {
                    Toast.makeText(fragment.requireActivity(), "No Data found", Toast.LENGTH_SHORT)
                        .show()
                }
                fragment.bottomSheetDialog?.hide()
                fragment.dismissProgressDialog()
                fragment.askAiViewModel.getFlashCardCreateLiveData.removeObservers(fragment)
            }

            2 -> {
                val flashCardAiResponse2 = o as FlashcardAiResponse
                val act = target as AiMoreFeatureActivity
                act.submitEnabled = true
                if (flashCardAiResponse2.foundContent) {
                    act.preferences!!.edit().putBoolean("SHOWN_HISTORY", true).apply()
                    act.binding.llResult.visibility = View.VISIBLE
                    act.applyCreateTypeUi()
                    act.binding.etQuestion.text.clear()
                    val isPaid = flashCardAiResponse2.relavantData?.isPaid!!
                    if (isPaid) {
                        val validOrgs = flashCardAiResponse2.relavantData?.catIdList
                        // Without a category list the document opens directly
                        val isValidOrg = if (validOrgs != null) {
                            val selected = act.selectedCourseIds
                            validOrgs.any { selected.contains(it) }
                        } else true
                        if (isValidOrg) {
                            val bundle = Bundle()
                            bundle.putLong(
                                "conId",
                                flashCardAiResponse2.relavantData?.conId!!.toLong()
                            )
                            bundle.putString(
                                "contentType",
                                flashCardAiResponse2.relavantData?.type
                            )
                            bundle.putString(
                                "FORM_SCREEN",
                                "ai"
                            )
                            val intent = Intent(act, DocViewerActivity::class.java)
                            intent.putExtras(bundle)
                            act.startActivity(intent)
                            act.askAiViewModel.checkAndUpdate(flashCardAiResponse2.relavantData?.conId.toString())
                        } else {
                            val bundle = Bundle()
                            bundle.putString(
                                "catId",
                                if (validOrgs?.isNotEmpty() == true)
                                    validOrgs.first().toString()
                                else
                                    act.groupId
                            )
                            bundle.putString("courseId", "0")
                            bundle.putString("loader", "Locked Document \nPart of ValmeRix Infinity Package")
                            val intent = Intent(act, PaymentBaseActivity::class.java)
                            intent.putExtras(bundle)
                            act.startActivity(intent)
                        }
                    } else {
                        val bundle = Bundle()
                        bundle.putLong("conId", flashCardAiResponse2.relavantData?.conId!!.toLong())
                        bundle.putString("contentType", flashCardAiResponse2.relavantData?.type)
                        bundle.putString("FORM_SCREEN", "ai")
                        val intent = Intent(act, DocViewerActivity::class.java)
                        intent.putExtras(bundle)
                        act.startActivity(intent)
                        act.askAiViewModel.checkAndUpdate(flashCardAiResponse2.relavantData?.conId.toString())
                    }
                    if (act.finishOnExit) {
                        act.finish()
                    }
                } else {
                    act.binding.llResult.visibility = View.VISIBLE
                    act.binding.ivResult.setImageDrawable(
                        ContextCompat.getDrawable(
                            act,
                            DrawableIds.ic_aierror
                        )
                    )
                    act.binding.tvTitle.visibility = View.VISIBLE
                    act.binding.tvMessage.setText(act.getString(StringRes.please_ask_a_relevant_question))
                    if (flashCardAiResponse2.topicTooBroad && flashCardAiResponse2.messageHeading.length > 0) {
                        act.binding.tvTitle.setText(flashCardAiResponse2.messageHeading)
                        act.binding.tvMessage.setText(flashCardAiResponse2.messageSubHeading)
                    }
                }
                act.askAiViewModel.getFlashCardCreateLiveData.removeObservers(act)
            }

            3 -> {
                val list = o as List<CourseSummary>?
                val fragment2 = target as CourseSubFragment
                if (list != null && list.size != 0) {
                    val courseSummaryList = list as MutableList<CourseSummary>
                    val count = courseSummaryList.size
                    if (fragment2.continueLearningList.size > 0)
                        fragment2.continueLearningList.clear()
                    val arrayList = ArrayList<CourseSummary>()
                    for (i in 0 until courseSummaryList.size) {
                        if (fragment2.courseId == courseSummaryList[i].courseId) {
                            arrayList.add(courseSummaryList[i])
                        }
                    }
                    fragment2.continueLearningList.addAll(arrayList)
                    fragment2.firebaseAnalytics.logEvent("CourseScr_continue_where_you_left_view", null)
                    if (fragment2.continueLearningList.size != 0) {
                        fragment2.binding.layoutContinueLearning.llContinueLearning.setVisibility(View.VISIBLE)
                    } else {
                        fragment2.binding.layoutContinueLearning.llContinueLearning.setVisibility(View.GONE)
                    }
                    fragment2.continueLearningList.size
                    fragment2.continueLearningAdapter.notifyDataSetChanged()
                }
            }

            else -> {
                AnalysisFragNewKot.observeDataResponse(
                    target as AnalysisFragNewKot,
                    o as Response<*>
                )
            }
        }
    }
}
