/*
 * Handles clicks for four unrelated screens in one View.OnClickListener. clickType selects the
 * branch, and the three generic constructor arguments are cast to different types in each branch.
 * A caller must therefore pass them in the exact order that branch expects, or the casts fail at
 * click time. Type 0 opens a test result from a bottom sheet, and type 1 validates feedback and
 * submits it through RestClient, with AddFeedbackResolver2 handling the reply. Type 2 handles a
 * banner dialog click, and any other type expands a category list.
 */
package com.valmerix.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.activity.TestResultActivity
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.BannerDialogBinding
import com.valmerix.databinding.FeedbackDialogBinding
import com.valmerix.databinding.ViewMoreListBinding
import com.valmerix.datamodels.Test
import com.valmerix.home.AddFeedbackResolver2
import com.valmerix.home.HomeActivity
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class DialogClickListener(val `object`: Any, val view: Any, val para4: Any, val clickType: Int) : View.OnClickListener {

    /**
     * Reorders its arguments for the feedback case: the dialog becomes `object`, the binding
     * becomes view and the activity becomes para4, with clickType fixed at 1.
     */
    constructor(
        binding: FeedbackDialogBinding,
        activity: HomeActivity,
        dialog: com.google.android.material.bottomsheet.BottomSheetDialog
    ) : this(dialog, binding, activity, 1)

    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                (`object` as com.google.android.material.bottomsheet.BottomSheetDialog).dismiss()
                if ((view as Fragment).activity != null) {
                    val test1 = para4 as Test
                    // Both quizId and quizName must be non-empty to open results; otherwise only a
                    // toast is shown.
                    if (!TextUtils.isEmpty(test1.quizId) && !TextUtils.isEmpty(test1.quizName)) {
                        val bundle = Bundle()
                        // A null or empty courseId is sent as "-1"; for example, "" becomes "-1",
                        // while "42" passes through unchanged.
                        bundle.putString("courseId", if (!TextUtils.isEmpty(test1.courseId)) test1.courseId else "-1")
                        bundle.putString("subCourseId", test1.subCourseId)
                        bundle.putString("quizId", test1.quizId)
                        bundle.putString("quizName", test1.quizName)
                        bundle.putString("quizGuid", test1.quizGuid)
                        val intent = Intent(view.activity, TestResultActivity::class.java)
                        intent.putExtras(bundle)
                        view.requireActivity().startActivity(intent)
                    } else {
                        Toast.makeText(view.getActivity(), StringRes.something_went_wrong, Toast.LENGTH_LONG).show()
                    }
                }
            }

            1 -> {
                // Trimming makes input of only spaces count as empty, which shows the toast
                // instead of sending.
                val obj: String = ((view as FeedbackDialogBinding).editText as TextView).text.toString().trim()
                val activity = para4 as HomeActivity
                if (obj.length == 0) {
                    Toast.makeText(
                        activity,
                        activity.getString(StringRes.please_give_feedback),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    activity.viewModel.firebaseAnalytics.logEvent("Feedback_Popup_Submit", null)
                    val manager =
                        activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val networkOperatorName =
                        manager.networkOperatorName
                    // These writes update shared AppConstants fields on every submit, not just the
                    // local report.
                    AppConstants.simOperatorName = manager.simOperatorName
                    AppConstants.networkCountryIso = manager.networkCountryIso
                    val networkType = CommonUtil.getNetworkType(activity)
                    // deviceInfo becomes one line shaped like "Model: <model> Manufacturer:
                    // <maker> Brand: <brand> App Version: 5.5.7_bcom Android Version: <release>
                    // CarrierName: <carrier> Mode: <network type>".
                    val sb2 = StringBuilder()
                    sb2.append("Model: ")
                    sb2.append(Build.MODEL)
                    sb2.append(" Manufacturer: ")
                    sb2.append(Build.MANUFACTURER)
                    sb2.append(" Brand: ")
                    sb2.append(Build.BRAND)
                    sb2.append(" App Version: ")
                    sb2.append("5.5.7_bcom Android Version: ")
                    sb2.append(Build.VERSION.RELEASE).append(" CarrierName: ").append(networkOperatorName).append(" Mode: ")
                    sb2.append(networkType)
                    val deviceInfo = sb2.toString()
                    // Each put and add call passes the value first and the parameter name second.
                    val async =
                        com.valmerix.retrofit2.CommonParams.Builder().put("YOUR_API_KEY", "apiKey").put("SIDEBAR_FEEDBACK", "screen_name")
                    async.add(activity.viewModel.userData?.token, "token")
                    async.add(
                        (view.editText as TextView).text.toString().trim(),
                        "message"
                    )
                    // rating is always sent as 1 from this dialog.
                    async.add(1, "rating")
                    async.add(deviceInfo, "deviceInfo")
                    // The same params object supplies both the map for the request and the string
                    // handed to the resolver, so both describe one request.
                    val commonParamsAysnc = com.valmerix.retrofit2.CommonParams(async.put(557, "appVersion"))
                    val call = RestClient.getService().sendFeedback(commonParamsAysnc.toMap())
                    val commonParamRequestBody = commonParamsAysnc.toString()
                    // Sending is asynchronous; the sheet is not dismissed here but is handed to
                    // AddFeedbackResolver2 together with the request text.
                    call.enqueue(
                        AddFeedbackResolver2(
                            activity,
                            `object` as com.google.android.material.bottomsheet.BottomSheetDialog,
                            commonParamRequestBody
                        )
                    )
                }
            }

            2 -> {
                val viewAdBinding = view as BannerDialogBinding
                // The trimmed banner title is what handleBannerClick receives as its second
                // argument.
                val obj: String = (viewAdBinding.tvTitle as TextView).text.toString().trim()

                val activity = `object` as HomeActivity
                activity.handleBannerClick("Home Screen Fullscreen banner", obj)
                // The AlertDialog is dismissed only after the click has been handled and logged.
                activity.viewModel.firebaseAnalytics.logEvent("half_screen_pop_banner2_ad_click", null)
                (para4 as androidx.appcompat.app.AlertDialog).dismiss()
            }

            else -> {
                // Swaps the view-more control for the view-less card, sets its label and turns its
                // arrow upward.
                val binding = `object` as ViewMoreListBinding
                binding.viewMoreLayout.visibility = View.GONE
                (binding.cardViewLess as CardView).visibility = View.VISIBLE
                (binding.tvViewLess as TextView).setText(StringRes.view_less)
                (binding.tvViewLess as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow_up_gray, 0)

                // The adapter is read from the Ref box at click time, so it may be assigned after
                // this listener is created but must be non-null by the first click. Its itemLimit
                // is raised to the full list size before the list is redrawn.
                val holder = view as Ref.ObjectRef<*>
                (holder.element!!
                        as com.valmerix.activity.ChangeAddRemoveClassActivity.CategoryAdapter)
                    .itemLimit = (para4 as ArrayList<*>).size
                (holder.element
                        as com.valmerix.activity.ChangeAddRemoveClassActivity.CategoryAdapter).notifyDataSetChanged()
            }
        }
    }
}
