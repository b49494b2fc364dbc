/*
 * Reacts to each course-details value the activity observes. A null value, or one with neither a
 * contents list nor a sub-course list, only triggers a refetch. Any other value is copied into the
 * activity's view model. A paid course without an active subscription gets a locked bottom sheet,
 * and closing that sheet ends the activity. The code then checks whether the stored details are
 * over eight hours old and measures how far sub-course progress lags behind ended sub-courses,
 * which may open a reset or reschedule dialog. It can also offer, once per sub-course, to enable
 * the planner, and it ends by updating the course cache on a background coroutine.
 */
package com.valmerix.Course

import android.os.Bundle

import android.view.KeyEvent

import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.valmerix.R
import com.valmerix.databinding.LockedCourseBottomBinding
import com.valmerix.databinding.PlannerRescheduleBinding
import com.valmerix.datamodels.CourseDetailsObject
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * The activity passed in owns every dialog flag and callback used here; mode is only compared with
 * 6, to gate the open-planner prompt.
 */
class CourseDataObserver(val activity: CourseActivity, val mode: Int) :
    Observer<CourseDetailsObject?> {
    /**
     * A null value returns right after the refetch, so no view-model field changes and the cache
     * update at the end is skipped.
     */
    override fun onChanged(it: CourseDetailsObject?) {
        if (it == null) {
            activity.fetchCourseDetails()
            return
        }
        // The scheduling fetch runs first, on every non-null value, for as long as the view
        // model's flag stays set.
        if (activity.viewModel.shouldFetchScheduling) {
            activity.viewModel.fetchCourseScheduling()
        }

        activity.viewModel.apply {
            // selectedTab keeps its old value when course or its id is null; it is also the suffix
            // of the "constantForLag" preference key, so it decides which lag counter is read and
            // written below.
            selectedTab = it.course?.id ?: selectedTab
            courseName = it.course?.title
            courseId = it.course?.courseId
            catId = it.course?.catId
            courseStatusLiveData.postValue(it.course?.courseId)
            activity.selectedContentId = ""

            // The locked sheet appears only when the subscription value is explicitly false; a
            // null, not yet known, subscription value does not lock the course.
            if (it.course.isPaid && isActiveSubscriptionLiveData.value == false) {
                firebaseAnalytics.logEvent("Course_halfScr_popup_locked_view", null)
                val bottomSheet =
                    LockedCourseBottomBinding.inflate(LayoutInflater.from(activity.activity))
                // The earlier sheet is kept so it can be dismissed after the new one is built, and
                // only while the activity is not finishing.
                val previousSheet = activity.bottomSheetDialog
                activity.bottomSheetDialog =
                    BottomSheetDialog(activity.activity, R.style.AppBottomSheetDialogTheme3)
                // Set initial state
                val behavior = activity.bottomSheetDialog!!.behavior
                behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)

                // Peek height is in pixels, so the collapsed state may show up to 3000 pixels of
                // the sheet's content.
                activity.bottomSheetDialog?.behavior?.peekHeight = 3000
                // One listener serves three views; courseId is read from the view model at click
                // time and sent with a fixed source label.
                val openPlans = View.OnClickListener { activity.startPaymentActivity(Bundle().apply { putString("courseId", activity.viewModel.courseId); putString("source", "Course locked popup") }) }
                bottomSheet.cvClaimOffer.setOnClickListener(openPlans)
                // The shimmer background is only replaced on API 24 and above; on older devices
                // the layout's own background stays.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val drawable = ContextCompat.getDrawable(
                        activity, R.drawable.ic_bg_unlock
                    )
                    bottomSheet.shimmerContainer.background = drawable
                }
                bottomSheet.tvViewMorePlan.setOnClickListener(openPlans)
                bottomSheet.ivUnlock.setOnClickListener(openPlans)
                activity.loadPaymentOptions(true, bottomSheet, activity)
                if (previousSheet != null && !activity.isFinishing) {
                    previousSheet.dismiss()
                }

                // The sheet cannot be cancelled by back or by an outside touch, so the back key is
                // handled by the key listener below instead.
                activity.bottomSheetDialog?.setCancelable(false)
                activity.bottomSheetDialog?.setContentView(bottomSheet.root)
                if (activity.bottomSheetDialog!!.window != null) {
                    activity.bottomSheetDialog!!.window!!.attributes.gravity = Gravity.BOTTOM
                    activity.bottomSheetDialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }

                // Acting only on ACTION_UP runs finish once per press rather than on both key
                // events; returning true consumes the event.
                activity.bottomSheetDialog!!.setOnKeyListener { _, keyCode, event ->
                    // Back closes the locked course screen.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        firebaseAnalytics.logEvent("Course_halfScr_popup_locked_close", null)
                        activity.finish()
                        true
                    } else false
                }
                // If the sheet is ever cancelled, the activity is ended as well.
                activity.bottomSheetDialog!!.setOnCancelListener { activity.finish() }
                // The sheet is shown only while the activity is alive and the sheet is not already
                // showing, so no window is attached to an activity that is going away.
                if (!activity.isFinishing && !activity.isDestroyed && !activity.bottomSheetDialog?.isShowing!!) {
                    activity.bottomSheetDialog?.setCanceledOnTouchOutside(false)
                    activity.bottomSheetDialog?.show()
                }
            }
            // Only null lists count as missing; empty lists have size 0 and pass. The locked sheet
            // above may already be on screen when this returns.
            if (it.contents?.size == null && it.subCourses?.size == null) {
                activity.fetchCourseDetails()
                return
            }
            subscriptionLiveData.value = it.course.isPaid
            isVisibleLiveData.value = it.course.isVisible
            isMarkedCompletedLiveData.value = it.course?.isCompleted

            lastSubCourseId = it.course?.lastSubCourseId ?: ""
            // lastDate is copied from the course only when the activity has no image.
            if (!activity.hasImage) {
                lastDate = it.course?.lastDate
            }

            // Coming from the leave activity always refetches; otherwise a refetch depends on how
            // old the stored details are.
            if (activity.isFromLeaveActivity) {
                activity.fetchCourseDetails()
            } else {
                // The timestamp comes from the view model's current details, not from the emitted
                // object. When it is empty, now is used instead, which gives a difference near
                // zero and no refetch.
                var date = courseDetailsLiveData.value?.lastUpdated
                if (TextUtils.isEmpty(date)) {
                    val currentDate = Date(System.currentTimeMillis())
                    date = dateFormat.format(currentDate)
                }

                try {
                    val d1 = dateFormat.parse(date)
                    val timeDifference = System.currentTimeMillis() - d1!!.time

                    // 8 * 60 * 60 * 1000 is 28,800,000 ms, or eight hours; details last updated
                    // nine hours ago trigger a refetch, and six hours ago do not.
                    if (timeDifference > 8 * 60 * 60 * 1000) {
                        Log.e("hellooooo", "whetherToMakeAPICall  true ")
                        activity.fetchCourseDetails()
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                    e.printStackTrace()
                    Log.e("hellooooo", "whetherToMakeAPICall  true " + Unit)
                    activity.fetchCourseDetails()
                }
            }
            // The lag check runs only when planner data exists and is non-empty.
            if (plannerDataLiveData.value != null && plannerDataLiveData.value!!.size != 0) {
                var totalRequired = 0
                var totalCompleted = 0
                var lastDate = ""
                var startDate = ""
                // Each sub-course whose end date has passed adds 100 to required. Each sub-course
                // adds 100 to completed if marked completed, else its progress. For example, two
                // ended sub-courses plus one open one, with the first completed, the second at 40
                // and the third at 10, give required 200 and completed 150.
                for (header in courseDetailsLiveData.value!!.subCourses) {

                    // startDate keeps the first start date in list order that is not an empty
                    // string.
                    if (startDate == "")
                        startDate = header.startDate

                    //check if the subcourse ended or not
                    val dateString = header.endDate
                    // Non-lenient parsing rejects out-of-range day or month values instead of
                    // rolling them over. An empty, missing or unparseable end date counts as not
                    // ended.
                    val ended = if (dateString?.isNotEmpty() == true) {
                        try {
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                            dateFormat.isLenient = false

                            val date = dateFormat.parse(dateString)

                            // Convert to end of the day's time
                            val calendar = Calendar.getInstance()
                            calendar.time = date
                            calendar.set(Calendar.HOUR_OF_DAY, 23)
                            calendar.set(Calendar.MINUTE, 59)
                            calendar.set(Calendar.SECOND, 59)
                            calendar.set(Calendar.MILLISECOND, 999)

                            Date().after(calendar.time)
                        } catch (e: Exception) {
                            false
                        }
                    } else {
                        false
                    }

                    if (ended) {
                        totalRequired += 100
                        // lastDate ends up as the end date of the last ended sub-course in list
                        // order.
                        lastDate = header.endDate
                    }

                    if (header.isMarkedCompleted) totalCompleted += 100
                    else totalCompleted += header.progress.toInt()
                }
                Log.d("totalPercentage", totalCompleted.toString())

                // Number of days between the first start date and the last ended date
                val d = if (lastDate == "" || startDate == "") 0L else {
                    try {
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                        dateFormat.isLenient = false

                        val startDateObj = dateFormat.parse(startDate)
                        val endDateObj = dateFormat.parse(lastDate)

                        val durationInMillis = endDateObj!!.time - startDateObj!!.time
                        durationInMillis / (1000 * 60 * 60 * 24)
                    } catch (e: Exception) {
                        throw IllegalArgumentException("Invalid date format or input")
                    }
                }

                // The threshold multiplier defaults to 1 per tab and grows by one each time the
                // reschedule branch runs, raising the lag needed for the next dialog by 150.
                val constant = courseSchedulerPreferences.getInt("constantForLag" + selectedTab, 1)

                // With constant 1, a lag of 150 or more enters this block; any lag of 600 or more
                // goes to the reset dialog whatever the constant.
                if (totalRequired - totalCompleted >= (constant)*150) {
                    if (totalRequired - totalCompleted >= 600) {
                        //refresh study planner, have confirm dialog
                        firebaseAnalytics.logEvent("CourseScr_plannerResetView", null)
                        // pendingRefresh is set after showing, so the reset dialog appears at most
                        // once while the flag stays true.
                        if (!activity.pendingRefresh) {
                            activity.disableStudyPlanner(false)
                            val dialog =
                                BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme3)
                            val dialogBinding = PlannerRescheduleBinding.inflate(activity.layoutInflater)
                            dialogBinding.designationGroup.visibility = View.GONE
                            dialogBinding.titleText.text =
                                "Your previous study plan has been reset due to inactivity. Ready to make a new one?"
                            dialogBinding.doneText.text = "Create New"
                            dialogBinding.cancelText.text = "Cancel"
                            dialogBinding.doneText.setOnClickListener {
                                dialog.dismiss()
                                activity.showStudyPlannerDialog()
                            }
                            dialogBinding.cancelText.setOnClickListener { dialog.dismiss() }
                            dialog.setContentView(dialogBinding.rootView)
                            dialog.show()
                            activity.pendingRefresh = true
                        }
                    } else {

                        // Lag as a fraction of required, times d. With required 200, completed 150
                        // and d 10, this gives 50 / 200 * 10 = 2.5, so percentage becomes 2.
                        // Required is at least 150 here whenever completed is not negative.
                        val percentageChange =
                            (totalRequired - totalCompleted).toFloat() / totalRequired * d

                        //check alert not added already
                        if (!activity.pendingUpdate) {
                            activity.pendingUpdate = true
                            val percentage = percentageChange.toInt()

                            val dialog =
                                BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme3)
                            val dialogBinding =
                                PlannerRescheduleBinding.inflate(activity.layoutInflater)
                            // The dialog cannot be cancelled, so it closes only through its cancel
                            // or done buttons.
                            dialog.setCancelable(false)
                            // A mutable holder shared by the radio listeners and the done
                            // listener; option 1 applies when no radio is tapped.
                            val assignmentOption = Ref.IntRef()
                            assignmentOption.element = 1

                            dialogBinding.continueRadio.setOnClickListener {
                                assignmentOption.element = 1
                            }
                            dialogBinding.extendRadio.setOnClickListener {
                                assignmentOption.element = 2
                            }
                            dialogBinding.newPlanRadio.setOnClickListener {
                                assignmentOption.element = 3
                            }
                            dialogBinding.cancelText.setOnClickListener {
                                dialog.dismiss()
                            }
                            // Done applies the chosen option: continue, extend by percentage days, or a new plan.
                            dialogBinding.doneText.setOnClickListener(PlannerClickListener(activity, assignmentOption, dialog, percentage, 0))
                            dialog.setContentView(dialogBinding.rootView)
                            dialog.show()
                        }

                        // The counter increases even when pendingUpdate suppressed the dialog, so
                        // the next threshold becomes (constant + 1) * 150.
                        val editor = courseSchedulerPreferences.edit()
                        editor.putInt(
                            "constantForLag" + selectedTab,
                            constant + 1
                        ).apply()
                    }
                }

                Log.d("requireAndCompleted", "$totalRequired $totalCompleted")
            }
            // Views are refreshed from the view model's current details value rather than from the
            // emitted object.
            activity.refreshCourseDetails(courseDetailsLiveData.value)
            activity.applyCourseDetails(courseDetailsLiveData.value?.course)

            // The open-planner prompt is considered only for a planner-enabled course with
            // currentIndex from 0 to 4 and no planner data.
            if (it.course.isPlannerEnabled && currentIndex < 5 && currentIndex >= 0 && (plannerDataLiveData.value == null || plannerDataLiveData.value!!.size == 0)) {

                // The prompt also needs mode 6, an enabled planner, a free course and no
                // shown-flag yet for this subCourseId.
                if (mode == 6 && !activity.studyPlannerDisabled && !it.course.isPaid && courseSchedulerPreferences
                        .getBoolean("COURSE_OPEN_PLANNER_SHOWN" + it.course.subCourseId, false).not()
                ) {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        val dialog =
                            BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme3)
                        val view = activity.layoutInflater.inflate(
                            R.layout.layout_course_open_planner,
                            null,
                            false
                        )
                        // All views of the layout are required
                        for (id in intArrayOf(
                            R.id.clInstructions,
                            R.id.ivGroupRules,
                            R.id.llAsk,
                            R.id.tv1,
                            R.id.tvCanecl,
                            R.id.tvDone,
                            R.id.tvTitle
                        )) {
                            if (view.findViewById<View>(id) == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: " + view.resources.getResourceName(id)
                                )
                            }
                        }
                        // The layout root is cast to ConstraintLayout, so a different root type
                        // throws ClassCastException.
                        val binding = view as ConstraintLayout
                        val tvDone = view.findViewById<TextView>(R.id.tvDone)
                        val tvCancel = view.findViewById<TextView>(R.id.tvCanecl)
                        tvDone.setOnClickListener {
                            dialog.dismiss()
                            activity.showStudyPlannerDialog()
                        }
                        tvCancel.setOnClickListener { dialog.dismiss() }
                        dialog.setContentView(binding)
                        firebaseAnalytics.logEvent("CourseScr_planner_popenable_view", null)
                        dialog.show()
                    }
                    // The shown-flag is written even when the activity was finishing and no dialog
                    // appeared, so the prompt is never retried for that sub-course.
                    courseSchedulerPreferences.edit()
                        .putBoolean(
                            "COURSE_OPEN_PLANNER_SHOWN" + it.course.subCourseId,
                            true
                        ).apply()
                }
            }
            // courseLoaded works as a one-shot: free courses open the planner dialog once, and the
            // flag is then cleared.
            if (activity.courseLoaded && !it.course.isPaid) {
                activity.showStudyPlannerDialog()
                activity.courseLoaded = false
            }
        }

        // The cache update runs on the Default dispatcher in a new scope that is not tied to the
        // activity's lifecycle, after every value that did not return early.
        CoroutineScope(Dispatchers.Default).launch {
            activity.updateCourseCache()
        }
    }
}
