/*
 * Handles one click in one of three ways, picked by the integer type given at construction, with
 * three loosely typed slots cast to whatever that type needs. Type 0 opens
 * SubscriptionPaymentActivity_Depricated from a LearnFragment with category and ad text extras,
 * then logs an analytics event. Type 1, which the three-argument constructor produces, closes a
 * bottom sheet, shows a loading dialog and posts a remove-enrolment request whose result
 * LeaveCategoryCallback handles. Every other type submits the trimmed text of a planner input to
 * PlansPurchaseFragment, or asks for text when it is blank.
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.DatePlannerBsdBinding
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import java.io.Serializable

class ActionClickListener2 : View.OnClickListener {

    /**
     * 0 and 1 select their own branches; any other value falls through to the payment-problem
     * branch.
     */
    val type: Int
    /**
     * Slot contents per type: 0 takes catId, LearnFragment, catName; 1 takes catId,
     * BottomSheetDialog, LearnFragmentNew; others take a Ref.ObjectRef of BottomSheetDialog,
     * DatePlannerBsdBinding, PlansPurchaseFragment. A mismatch throws ClassCastException only when
     * clicked.
     */
    val obj1: Serializable?
    val obj2: Any?
    val obj3: Any?

    constructor(bindingObj: BottomSheetDialog, fragObj: LearnFragmentNew, catId: String)
            : this(1, catId, bindingObj, fragObj)

    constructor(type: Int, obj1: Serializable?, obj2: Any?, obj3: Any?) {
        this.type = type
        this.obj1 = obj1
        this.obj2 = obj2
        this.obj3 = obj3
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fragment = obj2 as LearnFragment
                CommonUtil.logInfinityScreenView(
                    fragment.activity, "Learn Tab old Ad"
                )

                val bundle = Bundle().apply {
                    putString("catId", obj1 as String?)
                    putString("catName", obj3 as String?)
                    putString("courseId", "0")
                    putString("source", "Learn Tab old Ad")
                    // layoutInfinityAd is binding!!.infinityOld, so a null binding throws here.
                    putString("ad_text", fragment.binding.layoutInfinityAd.tvAdText.text.toString())
                }

                val intent = Intent(
                    fragment.activity,
                    SubscriptionPaymentActivity_Depricated::class.java
                ).apply { putExtras(bundle) }

                fragment.startActivity(intent)

                val analyticBundle = Bundle()
                analyticBundle.putString("Ad_Text_old", fragment.binding.layoutInfinityAd.tvAdText.getText().toString())
                fragment.analytics.logEvent(
                    "Learn_Tab_Infinity_old_Ad_Click",
                    analyticBundle
                )
            }

            1 -> {
                (obj2 as BottomSheetDialog).dismiss()

                val fragment = obj3 as LearnFragmentNew

                val builder = CommonParams.Builder()
                // The cached user name is sent as the token; userCacheManager must be non-null.
                builder.add(fragment.viewModel.userCacheManager!!.getUserName(), "token")
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add(obj1 as String?, "catId")
                builder.add(0, "removeall")

                val params = CommonParams(builder)
                Log.e("llllll req removeEnr", "" + obj1)

                // LeaveCategoryCallback dismisses this dialog on its failure paths.
                LoadingDialog.show(fragment.activity, "Updating your account...")

                RestClient.getInstance()
                    .removeEnrolledCategoryCourse(params.map)
                    .enqueue(LeaveCategoryCallback(fragment))
            }

            else -> {
                // The binding's root view itself is the input field.
                val etInput = (obj2 as DatePlannerBsdBinding).rootView as EditText

                if (!TextUtils.isEmpty(etInput.text.toString().trim())) {

                    // Ref.ObjectRef is Kotlin's holder for a captured var, so element is read at
                    // click time and sees a dialog assigned after this listener was made.
                    val dialogHolder =
                        obj1 as Ref.ObjectRef<BottomSheetDialog>

                    if (dialogHolder.element.isShowing) {
                        dialogHolder.element.dismiss()
                        Log.e("ddddd", "2149dismissed")
                    }

                    (obj3 as PlansPurchaseFragment)
                        .submitPaymentProblem(
                            etInput.text.toString().trim(),
                            false
                        )

                } else {
                    Toast.makeText(
                        (obj3 as PlansPurchaseFragment).requireActivity(),
                        "Please explain your problem",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}

// The old Learn tab's names for its "old" infinity ad block and its analytics
private val com.valmerix.databinding.FragmentLearnBinding?.layoutInfinityAd get() = this!!.infinityOld
private val LearnFragment.analytics get() = firebaseAnalytics!!
