package com.valmerix.Course

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.PaymentCardsActivity
import com.valmerix.activity.ActivityClickListener
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.activity.AskValmerixAi
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.commondialog.CommonDialog2
import com.valmerix.databinding.CardPaymentBinding
import com.valmerix.databinding.MyPurchasesBinding
import com.valmerix.datamodels.Course
import com.valmerix.fragment.AskAiLimitSheet
import com.valmerix.fragment.HeaderPlannerFragment
import com.valmerix.fragment.RecentDiscussionFragment
import com.valmerix.fragment.RecommendedTestFragment
import com.valmerix.fragment.UpiDialogFragment
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.util.CommonUtil
import com.payu.custombrowser.Bank
import com.valmerix.Course.fragments.AskAiFragment
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.util.Locale

/**
 * Dispatches on caseId, and each case casts target to a different owner type. A caseId paired with
 * the wrong target fails with ClassCastException when clicked.
 */
class ActionClickListener4(val target: Any?, val caseId: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val activity = target as SubCourseActivity
                activity.viewModel.firebaseAnalytics.logEvent("SubCourseScr_buyNow_btn_click", null)
                val bundleId = activity.bundleId
                // Offline clicks never reach the payment screen.
                if (!CommonUtil.isNetworkAvailable(activity.activityContext)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activityContext)
                } else {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(activity.activityContext)
                    val bundle = androidx.core.os.bundleOf("catId" to preferences.getString("catId", "0"), "catName" to preferences.getString("catName", "0"))
                    bundle.putInt("bundleId", bundleId)
                    val value = activity.viewModel.isInfinity.value
                    // An unset isInfinity is sent as false.
                    bundle.putBoolean("isInfinity", value ?: false)
                    bundle.putString("courseId", activity.viewModel.courseId)
                    val intent = Intent(activity.activityContext, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    // The reorder flag is set only when REORDER_TASKS is granted. Without it, a
                    // new payment screen is started on top as usual.
                    if (ContextCompat.checkSelfPermission(
                            activity.activityContext,
                            "android.permission.REORDER_TASKS"
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                    activity.startActivity(intent)
                    // This is logged right after startActivity, so it fires on every online click
                    // whatever the payment outcome.
                    activity.viewModel.firebaseAnalytics.logEvent("PackageScr_BuyPackage", null)
                }
            }

            1 -> {
                (target as AskAiFragment).dialog!!.dismiss()
            }

            2 -> {
                val activity = target as PaymentCardsActivity
                val cardName = (activity.bindingHolder.binding as CardPaymentBinding).etCardName.text.toString()
                val cardNumber = (activity.bindingHolder.binding as CardPaymentBinding).etCardNumber.text.toString()
                    .replace(" ", "", false)
                val expiry = (activity.bindingHolder.binding as CardPaymentBinding).etExpiry.text.toString()
                var expiryMonth = ""
                val expiryYear: String
                // Expiry is entered as "month/year"
                if (!TextUtils.isEmpty(expiry)) {
                    // The expiry must contain '/'. For "MM/YY" input, the month is the text before
                    // the first '/' and the year is everything after it.
                    val slashIndex = expiry.indexOf('/')
                    expiryMonth = expiry.substring(0, slashIndex)
                    expiryYear = expiry.substring(slashIndex + 1)
                } else {
                    expiryYear = ""
                }
                val cvv = (activity.bindingHolder.binding as CardPaymentBinding).etCvv.text.toString()
                // All four card fields must be non-empty. Otherwise the click does nothing and
                // shows no message.
                if (!TextUtils.isEmpty(cvv) && !TextUtils.isEmpty(expiry) && !TextUtils.isEmpty(cardName)
                    && !TextUtils.isEmpty(cardNumber)
                ) {
                    val amount = activity.amount?.toDouble()
                    // The amount is sent in minor units: 499.5 becomes 49950.0. The toInt() below
                    // then drops any fraction that remains.
                    val amountInMinorUnits = amount!! * 100
                    var payload: JSONObject? = null
                    try {
                        payload = JSONObject()
                        payload.put("currency", activity.currency!!.uppercase(Locale.getDefault()))
                        payload.put("amount", amountInMinorUnits.toInt())
                        payload.put("contact", activity.contact)
                        payload.put("email", activity.email)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (payload != null) {
                        try {
                            payload.put("method", "card")
                            payload.put("card[name]", cardName)
                            payload.put("card[number]", cardNumber)
                            payload.put("card[expiry_month]", expiryMonth)
                            payload.put("card[expiry_year]", expiryYear)
                            payload.put("card[cvv]", cvv)
                            payload.put("order_id", activity.orderId)
                            // The payload and this activity are handed to the Razorpay validation
                            // callback. Exceptions are only printed, so a failure here leaves the
                            // screen unchanged.
                            activity.razorpay!!.validateFields(payload, androidx.room.k(1, activity, payload))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            3 -> {
                val ai = target as AskValmerixAi
                ai.firebaseAnalytics!!.logEvent("AskAI_chatScr_qcksummary_clk", null)
                ai.startActivity(
                    Intent(ai, AiMoreFeatureActivity::class.java).putExtra("CREATE_TYPE", 5)
                        .putExtra("GROUPID", ai.groupId)
                )
            }

            4 -> {ContentDisplayActivity.onViewClick(target as ContentDisplayActivity, view)}
            5 -> {
                val commonDialog = target as CommonDialog2
                commonDialog.listener.onConfirm()
                // The listener's onConfirm runs before the dialog is dismissed.
                commonDialog.dialog.dismiss()
            }

            6 -> {
                val sheet = target as AskAiLimitSheet
                sheet.firebaseAnalytics!!.logEvent("AskAI_limit_popup_infi_click", null)
                val bundle = Bundle()
                bundle.putString("catId", sheet.preferences!!.getString("catId", "0"))
                val sheetCatName = sheet.catName
                // The sheet's own catName wins. The stored preference is used only when it is null
                // or empty.
                val catName = if (!sheetCatName.isNullOrEmpty()) {
                    sheetCatName
                } else {
                    sheet.preferences!!.getString("catName", "0")
                }
                bundle.putString("catName", catName)
                // Only an empty courseId sends "0" together with bundleId. Any other courseId,
                // including null, is sent as is and bundleId is left out.
                if (sheet.courseId != "") {
                    bundle.putString("courseId", sheet.courseId)
                } else {
                    bundle.putString("courseId", "0")
                    bundle.putInt("bundleId", sheet.bundleId)
                }
                bundle.putString("inviteCode", "VALMERIX200")
                val activity = sheet.requireActivity()
                val intent = Intent(activity, PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                sheet.startActivity(intent)
                sheet.dismiss()
            }

            7 -> {
                val bundle = Bundle()
                val fragment = target as HeaderPlannerFragment
                bundle.putString("catId", fragment.preferences!!.getString("catId", "0"))
                bundle.putString("catName", fragment.preferences!!.getString("catName", "0"))
                bundle.putString("courseId", "0")
                bundle.putString("inviteCode", "VALMERIX200")
                val intent = Intent(fragment.fragmentActivity!!, PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
            }

            8 -> {(target as RecentDiscussionFragment).loadDiscussions(1)}
            9 -> {
                val fragment = target as RecommendedTestFragment
                fragment.clearSelection()
                fragment.refreshList()
            }

            10 -> {
                val fragment = target as UpiDialogFragment
                val helperView = LayoutInflater.from(fragment.requireContext())
                    .inflate(LayoutRes.upi_helper, null, false)
                val closeButtonId = IdRes.close_button
                // A layout without close_button throws at once, with the resource name in the
                // message, rather than failing later.
                val closeButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(helperView, closeButtonId) as ImageView?
                if (closeButton == null) {
                    val message = "Missing required view with ID: "
                        .concat(helperView.resources.getResourceName(closeButtonId))
                    throw NullPointerException(message)
                }
                val layout = helperView as RelativeLayout
                // The holder, not the window, is passed to the close button's listener, so it
                // dismisses this same popup.
                val popupRef = Ref.ObjectRef<PopupWindow>()
                // Full screen and focusable, so the popup takes touches and Back while shown.
                popupRef.element = PopupWindow(
                    layout,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true
                )
                closeButton.setOnClickListener(ActivityClickListener(popupRef, 1))
                popupRef.element.showAtLocation(fragment.binding.container, Gravity.CENTER, 0, 0)
            }

            11 -> {
                val fragment = target as PlansPurchaseFragment
                // The dialog is dismissed first, so the re-issued Proceed click runs with it
                // already gone.
                fragment.dialog!!.dismiss()
                fragment.binding.btnProceed.performClick()
            }

            12 -> {AnalysisFragNewKot.onViewClick(target as AnalysisFragNewKot, view)}
            13 -> {
                val newList = ArrayList<Course>()
                val activity = target as MyPurchasesActivityK
                // Only infinity bundles are kept, each mapped to Course(title, image, id).
                for (bundle in activity.bundleList) {
                    if (bundle.getIsInfinitybundle()) newList.add(
                        Course(
                            bundle.getTitle(),
                            bundle.getImage(),
                            bundle.getId()
                        )
                    )
                }
                (activity.binding as MyPurchasesBinding).tvInfinityPackages.isSelected = true
                (activity.binding as MyPurchasesBinding).tvAllPackages.isSelected = false
                // The adapter's own list is cleared and refilled in place, then fully redrawn.
                // courseCount must match newList.size.
                activity.bundleAdapter!!.courseCount = newList.size
                val courses = activity.bundleAdapter!!.courses
                courses.clear()
                courses.addAll(newList)
                activity.bundleAdapter!!.notifyDataSetChanged()
            }

            14 -> {(target as com.google.android.play.core.appupdate.b).a()}
            else -> {Bank.B(target as Bank, view)}
        }
    }
}
