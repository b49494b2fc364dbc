/*
 * Handles taps on several bottom-sheet buttons through one listener class, with an integer type
 * choosing the behaviour. The three public constructors each store a target, an optional dialog
 * and a payload. Each branch of onClick casts those fields to the concrete classes it expects. The
 * type passed in must therefore match the kind of objects supplied, or the casts fail at click
 * time. Branches cover enabling the study planner, report-problem sheets, saving an exam countdown
 * and applying a referral code.
 */
package com.valmerix.Course

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.DialogReportProblemBinding
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.CommonParams
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import java.io.Serializable

/**
 * Private so that callers go through the constructors below. Each of those pairs a type with the
 * argument shapes its branch casts to.
 */
class ActionClickHandler private constructor(
    private val type: Int,
    private val target: Any?,
    private val dialog: BottomSheetDialog?,
    private val payload: Any?
) : View.OnClickListener {

    /**
     * Fixes type 5, which no branch names, so clicks fall to the else branch. That branch reads
     * the EditText as a referral code and hands it to the fragment.
     */
    constructor(editText: EditText, dialog: BottomSheetDialog?, fragment: PlansPurchaseFragment) :
        this(
            5,
            target = editText,
            dialog = dialog,
            payload = fragment
        )

    /**
     * Used for report sheets. The caller picks the type, so 1, 2 and 3 must come with a
     * ContentDisplayActivity, ContentDisplay_old or DocViewerActivity target respectively.
     */
    constructor(dialog: BottomSheetDialog, activity: AppCompatActivity, binding: DialogReportProblemBinding, type: Int) :
        this(
            type,
            target = activity,
            dialog = dialog,
            payload = binding
        )

    /**
     * General form for types 0 and 4: the caller supplies an untyped source and any Serializable
     * payload.
     */
    constructor(source: Any?, data: Serializable, dialog: BottomSheetDialog, type: Int) :
        this(
            type,
            target = source,
            dialog = dialog,
            payload = data
        )

    /**
     * Dispatches on the stored type. Every branch except the else branch force-unwraps the dialog,
     * so those types need a non-null dialog.
     */
    override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                val defaultCode = CourseActivity.defaultCode
                val courseActivity = target as CourseActivity
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(courseActivity).logEvent("CourseScr_PlannerSet", null)
                // The payload is a shared mutable holder whose element is read at click time. It
                // therefore reflects whatever date was chosen after this listener was built.
                val objectRef = payload as Ref.ObjectRef<String>
                // With no chosen date, only a hint toast appears and the sheet stays open for
                // another try.
                if (objectRef.element != "") {
                    val endDate = objectRef.element
                    val builder = com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
                    // The scheduling request carries the course id from the selected tab, the
                    // chosen end date, an empty start date and the cached user name as token.
                    builder.put(courseActivity.viewModel.selectedTab, "courseId")
                    builder.put(endDate, "endDate")
                    builder.put("", "startDate")
                    val cacheManager = courseActivity.userCacheManager
                    builder.put(cacheManager!!.getUserName(), "token")
                    val params = CommonParams(builder)
                    courseActivity.viewModel.getCourseScheduling(
                        params.map,
                        courseActivity.context
                    )
                    // The success toast is shown right after the request is started, not after it
                    // returns.
                    Toast.makeText(
                        courseActivity,
                        "Study Planner has been enabled",
                        Toast.LENGTH_SHORT
                    ).show()
                    dialog!!.dismiss()
                } else {
                    Toast.makeText(courseActivity.context, "Please select a date", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> ContentDisplayActivity.onReportVideoOptionClick(
                dialog!!,
                target as ContentDisplayActivity,
                payload as DialogReportProblemBinding,
                v
            )
            2 -> ContentDisplay_old.reportProblemDetails(
                dialog!!,
                target as ContentDisplay_old,
                payload as DialogReportProblemBinding,
                v
            )
            // Closes the current sheet first, then opens the details sheet, passing along the
            // document label from the binding.
            3 -> {
                val docObj = DocViewerActivity.DEFAULT_INDEX
                dialog!!.dismiss()
                val text = (payload as DialogReportProblemBinding).tvVideoDocument.text.toString()
                (target as DocViewerActivity).showReportDetailsBottomSheet(false, text)
            }
            4 -> {
                val learnFragNew = target as LearnFragmentNew
                // Skipped entirely when the fragment is not attached, since requireActivity below
                // would throw otherwise.
                if (learnFragNew.isAdded) {
                    val editor = androidx.compose.animation.a.c(learnFragNew)
                    // The stored exam name is the enrolled category name with " exam" appended.
                    // For example, category "Math" is saved as "Math exam".
                    editor.putString("EXAMNAME", learnFragNew.viewModel.getCatNameEnrolled() + " exam").apply()
                    learnFragNew.viewModel.defaultPreferences.edit().putString("EXAMDATE", payload as String).apply()
                    dialog!!.dismiss()
                    // The banner is hidden now, and SHOW_EXAM_BANNER is saved as false so it stays
                    // hidden later. The payload must be the exam date as a String.
                    learnFragNew.binding.examBanner.setVisibility(View.GONE)
                    Toast.makeText(learnFragNew.requireActivity(), "Countdown set! Your exam date has been saved.", Toast.LENGTH_LONG).show()
                    learnFragNew.viewModel.defaultPreferences.edit().putBoolean("SHOW_EXAM_BANNER", false).apply()
                }
            }
            else -> {
                // Read from the EditText target; this is the type 5 path.
                var referralCode = (target as EditText).text.toString()
                var end = referralCode.length - 1
                var start = 0
                var startFound = false
                // Trims characters up to and including the space from both ends
                while (start <= end) {
                    val index = if (startFound) end else start
                    val blank = referralCode[index] <= ' '
                    if (!startFound) {
                        if (!blank) startFound = true else start++
                    } else {
                        if (!blank) break else end--
                    }
                }
                // Example: "  AB1 " leaves start 2 and end 4, giving "AB1". Empty input leaves end
                // at -1, so the result is empty.
                referralCode = referralCode.subSequence(start, end + 1).toString()
                Log.e("bbb", "disimiss=$referralCode")
                // Blank or empty input does nothing, and the sheet stays open.
                if (!TextUtils.isEmpty(referralCode)) {
                    dialog?.dismiss()
                    val fragment = payload as PlansPurchaseFragment
                    // Applies the trimmed code with "0" as the second argument, then logs the
                    // apply event.
                    fragment.applyReferralCode(referralCode, "0")
                    val mFirebaseAnalytics = fragment.firebaseAnalytics
                    mFirebaseAnalytics!!.logEvent("Sub_input_have_a_referral_code_apply", null)
                }
            }
        }
    }
}
