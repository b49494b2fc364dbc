/*
 * Runs one of many screen-specific click actions: checking a quiz attempt or opening payment,
 * opening courses and date pickers, sending support or content feedback, sharing text, toggling
 * chapter selection, growing document text and dismissing sheets. The three-argument constructor
 * sets byType, and onClick then runs its own branches on actionType. The four-argument
 * constructors leave byType false, so onClick passes the click to onHostClick, where the same
 * numbers mean different actions. Each branch casts host and data (or target and payload) to the
 * types it expects. Network branches build a CommonParams map, enqueue a Retrofit call with a
 * resolver that gets the host, and often dismiss a sheet.
 */
package com.valmerix.Course

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.PaymentCardsActivity
import com.valmerix.R
import com.valmerix.StringRes
import com.valmerix.activity.DynamicPopularTestActivity
import com.valmerix.activity.HomeActivity_Depriicated
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.activity.TestCourseActivity
import com.valmerix.activity.UnAttemptedTestActivity
import com.valmerix.adapter.ChapterListAdapter
import com.valmerix.adapter.CourseNameAdapter
import com.valmerix.adapter.ExploreCourseAdapter
import com.valmerix.adapter.PurchasedCourseAdapter
import com.valmerix.callback.CallbackHolder
import com.valmerix.constant.SessionData
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.BottomSheetBinding
import com.valmerix.databinding.ExamSearchBinding
import com.valmerix.databinding.FeedbackDialogBinding
import com.valmerix.databinding.ReportUserDialogBinding
import com.valmerix.databinding.DocViewChanger2Binding
import com.valmerix.datamodels.ContentItem2
import com.valmerix.datamodels.ChapterItem
import com.valmerix.datamodels.CourseData
import com.valmerix.fragment.HeaderPlannerFragment
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.ExamDatePickerListener
import com.valmerix.databinding.DatePlannerBsdBinding
import com.valmerix.fragment.SupportFeedbackCallback
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.RatingResolver
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.AppUiHelper
import com.valmerix.util.AppUtils2
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import java.util.Calendar

/**
 * One listener serves many screens: actionType picks the branch, and each branch casts target and
 * payload to its own types, so a mismatched pair throws ClassCastException on click.
 *
 * Click listener shared by several screens; [actionType] selects which action runs.
 */
open class MultiActionClickListener : View.OnClickListener {

    /**
     * The object a branch acts on: an activity, adapter, fragment, binding or plain String,
     * depending on actionType. In the byType form it is read through target.
     */
    @JvmField val host: Any?
    @JvmField val data: Any?
    @JvmField val dialog: Any?
    @JvmField val actionType: Int

    /** True for the (actionType, target, payload) form, whose branches are in onClick below. */
    private val byType: Boolean
    /**
     * Both getters use !!, so they throw when the field is null; the three-argument constructor
     * only accepts non-null values.
     */
    private val target: Any get() = host!!
    private val payload: Any get() = data!!

    /** Host is target, data is payload. */
    constructor(actionType: Int, target: Any, payload: Any) {
        this.actionType = actionType
        this.host = target
        this.data = payload
        this.dialog = null
        // Setting this sends every click to the numbered branches inside onClick instead of
        // onHostClick.
        this.byType = true
    }

    /**
     * Argument order here is host, data, dialog. The other constructor takes dialog before data,
     * and only this one types dialog as BottomSheetDialog, so callers must match the order of the constructor they
     * pick.
     */
    constructor(host: Any?, data: Any?, dialog: BottomSheetDialog?, actionType: Int) {
        this.actionType = actionType
        this.host = host
        this.data = data
        this.dialog = dialog
        this.byType = false
    }

    /**
     * The dialog parameter is typed Any?, so branches can pass objects that are not dialogs here:
     * a CourseItem (branch 2), a Ref.ObjectRef (branch 3) or an Activity (else branch).
     */
    constructor(host: Any?, dialog: Any?, data: Any?, actionType: Int) {
        this.actionType = actionType
        this.host = host
        this.dialog = dialog
        this.data = data
        this.byType = false
    }

    /**
     * Reads the three fields into locals once, and each branch casts the locals to its own types.
     * A wrong pair throws ClassCastException before any work is done.
     */
    private fun onHostClick(view: View) {
        val data = data
        val dialog = dialog
        val host = host
        
        when (actionType) {
            // Host is CourseActivity, dialog is the BottomSheetDialog and data is the ContentItem2
            // quiz row.
            0 -> {
                val activity = host as com.valmerix.Course.CourseActivity
                // The network check comes before dismiss. With no connection the sheet stays open
                // behind the no-internet dialog, and no request is made.
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    return
                }
                (dialog as BottomSheetDialog).dismiss()
                // Subscribed users get a server check on whether the quiz allows one attempt;
                // everyone else is sent to the payment screen.
                if (activity.viewModel.isSubscribed) {
                    val quizChapterData = data as ContentItem2
                    val quizId: String = quizChapterData.getQuizId()
                    val guid: String = quizChapterData.getGuid()
                    // courseId and baseCourseId both read viewModel.courseId, so they hold the
                    // same value; a null id becomes an empty string.
                    val courseId = activity.viewModel.courseId ?: ""
                    val baseCourseId = activity.viewModel.courseId ?: ""
                    val builder = CommonParams.Builder()
                    builder.add(activity.userCacheManager!!.getToken(), "token")
                    builder.add("YOUR_API_KEY", "apiKey")
                    builder.add(quizId, "quizId")
                    val params = CommonParams(builder)
                    Log.e(
                        "test__apicallcheckonet",
                        quizId + "__" + courseId + "__" + baseCourseId
                    )
                    // The response goes to OneTimeAttemptResolver, which receives the activity,
                    // guid, both ids, the quiz id and the params text for its own handling.
                    val call = RestClient.getApiService().checkForOneTimeAttempt(params.getMap())
                    val paramsString = params.toString()
                    call.enqueue(
                        OneTimeAttemptResolver(
                            activity, guid, courseId, baseCourseId, quizId,
                            paramsString
                        )
                    )
                } else {
                    // Logs the infinity screen view before building the payment bundle.
                    CommonUtil.logInfinityScreenView(
                        activity, "Attempted Tests attempt again"
                    )
                    val bundle = Bundle()
                    bundle.putString("courseId", activity.viewModel.courseId)
                    bundle.putString("source", "Attempted Tests")
                    // The quiz id is prefixed, so quiz id 42 is sent as "qid=42".
                    bundle.putString("id", "qid=" + (data as ContentItem2).getQuizId())
                    bundle.putInt("bundleId", activity.courseGroupId)
                    bundle.putBoolean(
                        "isInfinity",
                        activity.viewModel.isInfinity.value ?: true
                    )
                    bundle.putString(
                        "loader", "Attempt Again \nFeature of ValmeRix Infinity Package"
                    )
                    bundle.putBoolean("loader_icon_Invisible", true)
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    // Request code 200 lets CourseActivity pick out this payment result in its
                    // activity-result handling.
                    activity.startActivityForResult(
                        intent, 200
                    )
                }
            }
            
            // Data is a ready-made Intent built by SubCourseActivity; this branch only launches it
            // and records the click.
            1 -> {
                val activity = host as SubCourseActivity
                activity.startActivity(data as Intent)
                // The preference key joins the course id and a suffix: course "17" writes
                // "17TestClickCount" = 1.
                activity.viewModel.defaultPreferences.edit()
                    .putInt(activity.viewModel.courseId + "TestClickCount", 1).apply()
                activity.viewModel.firebaseAnalytics.logEvent(
                    "SubCourseScr_popup_prct_atmpt", null
                )
                (dialog as BottomSheetDialog).dismiss()
            }
            
            // Here dialog carries the tapped CourseItem and data carries the adapter's
            // CourseClickListener.
            2 -> {
                val adapter = host as CourseNameAdapter
                val course = dialog as CourseData.CourseItem
                // Name and category go into process-wide SessionData before the listener is
                // notified and the next screen starts.
                SessionData.selectedCourseName = course.getName()
                SessionData.selectedCourseCategory = course.getCategory()
                (data as CourseNameAdapter.CourseClickListener).onCourseSelected()
                val courseId = course.getId()
                val courseName = course.getName()
                // The adapter's activity must be a DynamicPopularTestActivity, or this cast
                // throws.
                val activity = adapter.activity as DynamicPopularTestActivity
                activity.firebaseAnalytics.logEvent("DynamicTest_select_course_click", null)
                val intent = Intent(activity, TestCourseActivity::class.java)
                intent.putExtra("name", courseName)
                intent.putExtra("showHeader", true)
                // The id is converted with toString so TestCourseActivity always reads a String
                // extra.
                intent.putExtra("courseId", courseId.toString())
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
            
            // Dialog is a Ref.ObjectRef<String> shared with ExamDatePickerListener, which also
            // gets the fragment and the sheet binding to update when a date is chosen.
            3 -> {
                val fragment = host as HeaderPlannerFragment
                fragment.analytics!!.logEvent("LearnScr_headerPlanner_bsd_cal_click", null)
                // The picker opens on today's date. Calendar.MONTH is zero-based, the same form
                // DatePickerDialog expects.
                val c = Calendar.getInstance()
                val mYear = c.get(Calendar.YEAR)
                val mMonth = c.get(Calendar.MONTH)
                val mDay = c.get(Calendar.DAY_OF_MONTH)
                DatePickerDialog(
                    fragment.requireActivity(), ExamDatePickerListener(
                        dialog as kotlin.jvm.internal.Ref.ObjectRef<String>, fragment, data as DatePlannerBsdBinding
                    ), mYear, mMonth, mDay
                ).show()
            }
            
            // Support feedback from LearnFragmentNew: host is the feedback binding, data is the
            // fragment and dialog is the sheet.
            4 -> {
                val etMsg = (host as FeedbackDialogBinding).editText as EditText
                val fragment = data as LearnFragmentNew
                // Blank text (after trimming) and a detached fragment both stop here with the same
                // toast, before analytics or any request.
                if (etMsg.text.toString().trim().isEmpty() || !fragment.isAdded) {
                    Toast.makeText(
                        fragment.mContext, etMsg.context.getString(R.string.please_give_feedback), Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                fragment.viewModel.firebaseAnalytics
                    .logEvent("Support_Popup_Submit", null)
                // A null TelephonyManager leaves carrierName empty and does not change the
                // SessionData carrier and country values.
                val telephonyManager =
                    fragment.requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                var carrierName = ""
                if (telephonyManager != null) {
                    carrierName = telephonyManager.networkOperatorName
                    // Side effect: each submit overwrites the shared SIM operator and country
                    // values in SessionData.
                    SessionData.carrierNameKey =
                        telephonyManager.simOperatorName
                    SessionData.countryCodeKey =
                        telephonyManager.networkCountryIso
                }
                val networkMode = CommonUtil.getNetworkMode(
                    fragment.requireActivity()
                )
                val model = "Model: " + Build.MODEL + " Manufacturer: " + Build.MANUFACTURER
                val deviceInfo = StringBuilder()
                // The result is one line, for example "Model: X Manufacturer: Y Brand: Z App
                // Version: … Android Version: 14 CarrierName: … Mode: …".
                deviceInfo.append(model).append(" Brand: ").append(Build.BRAND)
                    .append(" App Version: ").append("5.5.7_bcom").append(" Android Version: ")
                    .append(Build.VERSION.RELEASE).append(" CarrierName: ").append(carrierName)
                    .append(" Mode: ").append(networkMode)

                val builder = CommonParams.Builder()
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add("SIDEBAR_SUPPORT", "screen_name")
                // The token is null when the view model has no user data; it is added as is.
                builder.add(fragment.viewModel.getUserData()?.getToken(), "token")
                builder.add(etMsg.text.toString().trim(), "message")
                // Rating is fixed at 1 for every support message.
                builder.add(1, "rating")
                builder.add(deviceInfo.toString(), "deviceInfo")
                builder.add(557, "appVersion")
                val params = CommonParams(builder)
                val call = RestClient.getApiService().sendFeedback(params.getMap())
                // This branch does not dismiss the sheet itself; it passes the sheet to
                // SupportFeedbackCallback with the fragment and activity.
                call.enqueue(
                    SupportFeedbackCallback(
                        dialog as BottomSheetDialog, fragment, fragment.requireActivity(),
                        params.toString()
                    )
                )
            }
            
            else -> {
                // Flash-card feedback: host is the feedback binding, dialog is the Activity used
                // for toasts, and data is the FlashCardActivityNew.
                val etFeedback = (host as FeedbackDialogBinding).editText as EditText
                // Text with more than 10 characters after trimming is sent. Text of 1 to 10
                // trimmed characters asks for more detail, and so does text of only spaces: "   "
                // is not empty, but its trimmed length is 0. Only a truly empty field gets the
                // give-feedback toast.
                if (etFeedback.text.toString().trim().length > 10) {
                    Toast.makeText(
                        dialog as Activity?, dialog!!
                            .getString(R.string.thankyou_for_valuable_feedback), Toast.LENGTH_SHORT
                    ).show()
                    // The feedback is sent untrimmed, although its length was checked after
                    // trimming.
                    val feedback: String = etFeedback.text.toString()

                    val activity = data as FlashCardActivityNew
                    Log.d("guiddd ", activity.contentGuid)
                    // The rating call is made only when contentGuid is not empty, but the dialog
                    // below is closed either way.
                    if (!TextUtils.isEmpty(activity.contentGuid)) {
                        val params = Bundle()
                        params.putString("Screen_Name", "Document Screen")
                        val builder = CommonParams.Builder()
                        builder.add("YOUR_API_KEY", "apiKey")
                        builder.add(activity.userCacheManager!!.getToken(), "token")
                        builder.add(activity.contentGuid, "fileGuid")
                        builder.add(1, "islike")
                        builder.add(1, "rating")
                        // The slide is added to the text, so "Wrong answer" on slide 3 becomes
                        // "Wrong answer @ Slide number: 3".
                        builder.add(
                            feedback + " @ Slide number: " + activity.slideNumber,
                            "feedback"
                        )
                        val params1 = CommonParams(builder)
                        val call = RestClient.getApiService().updateContentRating(params1.getMap())
                        call.enqueue(
                            RatingResolver(
                                (dialog as Activity?)!!,
                                false, "UpdateContentRating", params1.toString()
                            )
                        )
                    }

                    // The dialog is the one held in the shared AppUiHelper.currentDialog; the !!
                    // throws if none is set.
                    val alert = AppUiHelper.currentDialog
                    alert!!.dismiss()
                } else if (!TextUtils.isEmpty(etFeedback.text.toString())
                    && etFeedback.text.toString().trim().length <= 10
                ) {
                    Toast.makeText(
                        dialog as Activity?,
                        "Please add a bit more detail so our team can work on it.",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        dialog as Activity?, dialog!!
                            .getString(R.string.please_give_feedback), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * byType decides the path: constructor form, not actionType alone, picks which set of branch
     * meanings applies.
     */
    override fun onClick(v: View) {
        if (!byType) {
            onHostClick(v)
            return
        }
        when (actionType) {
            12 -> {
                // Notify the callback, then close the sheet only while the host activity is alive
                (target as CallbackHolder).onAction()
                // The liveness check reads the shared AppUiHelper.appContext, not target, so it
                // depends on which activity last set that value.
                if (!AppUiHelper.appContext.isFinishing && !AppUiHelper.appContext.isDestroyed) {
                    (payload as BottomSheetDialog).dismiss()
                }
            }
            // Reports a user from the profile screen. A comment that is blank after trimming does
            // nothing, and the dialog stays open.
            11 -> {
                val activity = target as ReportUserDialogBinding
                val comment = (activity.inputView as android.widget.EditText).text.toString().trim()
                if (!TextUtils.isEmpty(comment)) {
                    val activityInstance = payload as NewCompProfileActivity
                    // Any progress dialog showing is dismissed before the report request is
                    // queued.
                    activityInstance.progressDialog?.dismiss()
                    val commonParams = CommonParams.Builder()
                    commonParams.put(activityInstance.userCacheManager.getToken(), "token"); commonParams.put("YOUR_API_KEY", "apiKey")
                    commonParams.add(activityInstance.userId, "userId")
                    commonParams.add(comment, "comment")
                    val params = CommonParams(commonParams)
                    val call = RestClient.getApiService().reportUser(params.getParamsMap())
                    // ReportUserResolverTwo handles the response with the profile activity and the
                    // params text.
                    call.enqueue(com.valmerix.ui.activities.ReportUserResolverTwo(activityInstance, params.toString()))
                }
            }
            10 -> {
                val activity = target as DocViewerActivity
                // Each press adds 25 while the size is below 150: 100 goes to 125, then 150, then
                // stops. From 140 the size would go to 165, since only the old value is checked.
                if (activity.docTextSize < 150) {
                        activity.docTextSize += 25
                        val seekBar = (payload as DocViewChanger2Binding).seekBar
                        // The seek bar moves one step per press, so its position tracks how many
                        // increments were made.
                        seekBar.progress = seekBar.progress + 1
                        activity.mContVModel.firebaseAnalytics.logEvent("DocScr_txt_size_inc", null)
                        // Runs after the size and seek bar are updated, so the document is redrawn
                        // at the new size.
                        activity.applyTextSize()
                }

            }
            9 -> {
                val adapter = target as PurchasedCourseAdapter
                val holder = payload as PurchasedCourseAdapter.PurchasedCourseViewHolder
                // The holder's adapter position is passed unchecked, with 0 and 0 as the other two
                // arguments.
                adapter.eventListener(holder.getAdapterPosition(), 0, 0)
            }
            8 -> {
                val adapter = target as ExploreCourseAdapter
                val holder = payload as ExploreCourseAdapter.CourseViewHolder
                val pos = holder.getAdapterPosition()
                // The clicked view goes to the adapter callback along with the position.
                adapter.callback.onItemClick(pos, v)
            }
            7 -> {
                // The last chapter in the list acts as a select-all row, and selectedChapterCount
                // drives the Proceed button.
                val adapter = target as ChapterListAdapter
                val holder = payload as com.valmerix.adapter.ChapterListAdapter.ChapterViewHolder
                val pos = holder.getAdapterPosition()
                val listener = adapter.listener
                val activity = listener as TestCourseActivity
                    activity.analytics.logEvent("DynamicTest_select_chapter_click", null)
                // selectedPosition is stored before the range check, so it can hold -1 when the
                // holder has no position.
                activity.selectedPosition = pos
                if (pos > -1 && pos < activity.chapters.size) {
                    // Deselecting: tapping the last row clears every chapter and sets the count to
                    // 0. Tapping any other row lowers the count by one, unchecks it and unchecks
                    // the select-all row.
                    if (activity.chapters[pos].isSelected()) {
                            activity.selectedChapterCount--
                            if (pos == activity.chapters.size - 1) {
                                activity.selectedChapterCount = 0
                                for (item in activity.chapters)
                                    item.setSelected(false)
                            } else {
                                (activity.chapters.get(activity.chapters.size - 1) as ChapterItem).setSelected(false)
                                activity.chapters[pos].setSelected(false)
                            }
                    } else {
                            // Selecting the last row checks every chapter but raises the count by
                            // only one: with three unselected chapters the count becomes 1.
                            activity.selectedChapterCount++
                            if (pos == activity.chapters.size - 1)
                                for (item in activity.chapters)
                                    item.setSelected(true)
                            else {
                                (activity.chapters.get(activity.chapters.size - 1) as ChapterItem).setSelected(false)
                                activity.chapters[pos].setSelected(true)
                            }
                    }

                    // Redraws the whole list because a tap can change several rows at once.
                    activity.chapterAdapter.notifyDataSetChanged()
                    }
                // This runs even when pos was out of range; Proceed shows only while the count is
                // above 0.
                if (activity.selectedChapterCount <= 0)
                    activity.binding.cvProceed.visibility = View.GONE
                else
                    activity.binding.cvProceed.visibility = View.VISIBLE
                }
            // Payload is the text to share. With no app able to take ACTION_SEND, a toast is shown
            // instead of the chooser.
            6 -> {
                val activity = target as UnAttemptedTestActivity
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, payload as String)
                if (shareIntent.resolveActivity(activity.packageManager) != null)
                    activity.startActivity(Intent.createChooser(shareIntent, "Share using"))
                else
                    Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show()
            }
            // Closes the dialog, returns RESULT_OK to the caller and finishes with no transition
            // animation (0, 0).
            5 -> {
                val activity = target as RecommendedTestActivity
                (payload as Dialog).dismiss()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
            // Same share flow as branch 6, with a RecommendedDocActivity as host.
            4 -> {
                val activity = target as RecommendedDocActivity
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, payload as String)
                if (shareIntent.resolveActivity(activity.packageManager) != null)
                    activity.startActivity(Intent.createChooser(shareIntent, "Share using"))
                else
                    Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show()
            }
            // The event is logged before the liveness check. The sheet is dismissed only while the
            // activity is alive, but the referral share runs in either case.
            3 -> {
                val activity = target as HomeActivity_Depriicated
                activity.firebaseAnalytics.logEvent("Share_popup1_share", null)
                if (!activity.isFinishing && !activity.isDestroyed) {
                    (payload as BottomSheetDialog).dismiss()
                }
                AppUtils2.shareReferral(1, activity, activity.firebaseAnalytics, "")
            }
            // The roles are swapped here: target is the text to share and payload is the
            // PaymentCardsActivity.
            2 -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, target as String)
                val activity = payload as PaymentCardsActivity
                if (shareIntent.resolveActivity(activity.packageManager) != null)
                    activity.startActivity(Intent.createChooser(shareIntent, "Share using"))
                else {
                    Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show()
                }
            }
            // Payload is a HashSet<Int> of chosen ids, and this checkbox always stands for id 1.
            1 -> {
                val curEtId = 1
                val activity = target as ExamSearchBinding
                if ((activity.ivSearch as CheckBox).isChecked) {
                    // Checking this box while etSearch is checked empties the set and unchecks
                    // etSearch, so the set ends as {1}. Unchecking the box removes 1.
                    if ((activity.etSearch as CheckBox).isChecked) {
                        (payload as HashSet<Int>).clear()
                        (activity.etSearch as CheckBox).isChecked = false
                    }
                    (payload as HashSet<Int>).add(curEtId)
                } else {
                    (payload as HashSet<Int>).remove(curEtId)
                }
            }
            // Navigates first, then dismisses the sheet. A null categoryId or examId becomes "0",
            // and an unset isEnrolled counts as true.
            0 -> {
                val instance = target as CourseActivity
                    NavigationUtil.navigateFromCourse(
                    instance.courseGroupId,
                    instance.activity,
                    instance.viewModel.courseId,
                    instance.viewModel.categoryId ?: "0",
                    instance.viewModel.examId ?: "0",
                    instance.viewModel.isEnrolled.value ?: true
                )
                (payload as BottomSheetDialog).dismiss()
            }
            else -> {
                // Sets the shared CommonUtil.scaleFactor to 5, then passes the same 5 to
                // setRatingViews with the sheet binding and activity.
                CommonUtil.scaleFactor = 5F
                CommonUtil.setRatingViews(5F, target as BottomSheetBinding, payload as Activity)
            }
        }
    }
}
