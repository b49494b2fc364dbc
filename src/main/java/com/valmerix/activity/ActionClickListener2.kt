/*
 * Handles three different click actions in one listener, chosen by the integer kind passed at
 * construction. Kind 0 forwards to ContentDisplayActivity's feedback-submit handler. Kind 1 opens
 * an exam-date bottom sheet or a course picker on a HeaderPlannerFragment. Any other kind
 * validates a feedback dialog, collects device and network details, and enqueues a
 * support-feedback request on RestClient. The three untyped constructor arguments mean different
 * things for each kind and are only cast when the click happens, so a mismatched argument fails
 * with ClassCastException at click time, not at construction.
 */
package com.valmerix.activity

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.StyleRes
import com.valmerix.Course.ActionClickListener5
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.BottomPdfFeedackDialogBinding
import com.valmerix.databinding.DatePlannerBsdBinding
import com.valmerix.databinding.FeedbackDialogBinding
import com.valmerix.fragment.ExamDateSaveListener
import com.valmerix.fragment.HeaderPlannerFragment
import com.valmerix.home.AddFeedbackResolver2
import com.valmerix.home.HomeActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.contentLearn.BottomSheetClickListener
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class ActionClickListener2(val firstArg: Any, val secondArg: Any, val thirdArg: Any, val wrappedListenerType: Int) : View.OnClickListener{

        /**
         * Each branch returns straight after its work, so exactly one action runs per click.
         */
        override fun onClick(v: View) {
        when (wrappedListenerType) {
            0 -> {
                // For kind 0 the first argument is a holder of an Int, the second is the sheet's
                // binding and the third is the hosting activity.
                val bottomSheetBinding = secondArg as BottomPdfFeedackDialogBinding
                return ContentDisplayActivity.onFeedbackSubmitClick(
                    thirdArg as ContentDisplayActivity,
                    bottomSheetBinding,
                    firstArg as Ref.ObjectRef<Int>,
                    v
                )
            }

            1 -> {
                // The first branch runs only when the holder's element equals the empty string;
                // any other value, including null, takes the course-picker branch.
                return if ((firstArg as Ref.ObjectRef<Any?>).element == "") {
                    with(secondArg as HeaderPlannerFragment) {
                        analytics!!.logEvent("LearnScr_headerPlanner_empty_date", null)
                        // The course list is copied into a new ArrayList, so later changes to the
                        // holder's list do not reach the sheet's copy.
                        val courses = ArrayList<Any>((thirdArg as Ref.ObjectRef<ArrayList<com.valmerix.datamodels.Course>>).element)
                        val bottomSheetDialog = BottomSheetDialog(activity!!, StyleRes.AppBottomSheetDialogTheme3)
                        val bindingDialog = DatePlannerBsdBinding.inflate(activity!!.layoutInflater)

                        bindingDialog.examDateTextView.text = "When do you plan to give \n " + userPrefs!!.getString("catName", "") + " exam?"
                        // One holder instance is given to both the done listener and the
                        // date-picker listener, so both work on the same date value.
                        val dateRef = Ref.ObjectRef<String>()
                        dateRef.element = ""

                        bindingDialog.doneTextView.setOnClickListener(ExamDateSaveListener(
                            this, bindingDialog, dateRef, bottomSheetDialog, courses))
                        bindingDialog.cancelTextView.setOnClickListener(BottomSheetClickListener(2, bottomSheetDialog, this))
                        bindingDialog.datePickerLayout.setOnClickListener(ActionClickListener5(this, dateRef, bindingDialog, 3))

                        // The content is set before show(), so the sheet opens already filled in.
                        bottomSheetDialog.setContentView(bindingDialog.root)
                        bottomSheetDialog.show()
                    }
                } else with(secondArg as HeaderPlannerFragment) {
                    analytics!!.logEvent("LearnScr_headerPlanner_empty_newPlan", null)
                    // The course picker also gets a fresh copy of the course list.
                    openBottomSheetCourses(ArrayList((thirdArg as Ref.ObjectRef<ArrayList<com.valmerix.datamodels.Course>>).element))
                }
            }

            else -> {
                val bindFeedbackDialog = firstArg as FeedbackDialogBinding
                // A blank or whitespace-only message shows a toast and stops here, so no request
                // is built or sent.
                if ((bindFeedbackDialog.editText as android.widget.TextView).text.toString().trim().isEmpty()) {
                    Toast.makeText(secondArg as HomeActivity, secondArg.getString(StringRes.please_give_feedback), Toast.LENGTH_SHORT).show()
                    return
                }

                with(secondArg as HomeActivity) {
                    homeViewModel.firebaseAnalytics.logEvent("Support_Popup_Submit", null)

                    // Besides reading carrier details, this writes the SIM operator name and
                    // network country into shared AppConstants fields as a side effect of every
                    // valid submit.
                    val tm = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val carrierName = tm.networkOperatorName
                    AppConstants.carrierNameKey = tm.simOperatorName
                    AppConstants.countryCodeKey = tm.networkCountryIso
                    val connectionType = CommonUtil.getNetworkType(this)

                    // The device summary is one space-separated line of labeled values, sent as a
                    // single deviceInfo field.
                    val deviceInfo = "Model: ${Build.MODEL} " +
                            "Manufacturer: ${Build.MANUFACTURER} " +
                            "Brand: ${Build.BRAND} " +
                            "App Version: 5.5.7_bcom " +
                            "Android Version: ${Build.VERSION.RELEASE} " +
                            "CarrierName: $carrierName " +
                            "Mode: $connectionType"

                    // Builder.add takes the value first and the key second; a null token from
                    // missing user data is still passed in.
                    val commonParams = CommonParams.Builder()
                    commonParams.add("YOUR_API_KEY", "apiKey")
                    commonParams.add("SIDEBAR_SUPPORT", "screen_name")
                    commonParams.add(homeViewModel.userData?.getToken(), "token")
                    commonParams.add(bindFeedbackDialog.editText.text.toString().trim(), "message")
                    commonParams.add(1, "rating")
                    commonParams.add(deviceInfo, "deviceInfo")
                    commonParams.add(557, "appVersion")
                    val requestInfo = CommonParams(commonParams)
                    // The request goes out asynchronously through enqueue below, not on the click
                    // thread.
                    val call = RestClient.getInstance().sendFeedback(requestInfo.map)

                    // The request's text form and the bottom-sheet dialog passed as the third
                    // argument are handed to the callback together with the activity.
                    val requestDescription = requestInfo.toString()
                    call.enqueue(AddFeedbackResolver2(
                        this,
                        thirdArg as BottomSheetDialog, requestDescription))
                }

                return
            }
        }
    }
}
