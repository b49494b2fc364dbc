/*
 * Handles a tap on an exit-popup reason in the plans purchase screen by matching the reason text
 * at that position in AppConstants.cancelReasons against four labels. One label reopens the plan
 * list and one goes to submitPaymentProblem. One logs an analytics event and clicks the fragment's
 * payment options button. The fourth replaces the fragment's couponDialog with a new
 * non-cancelable dialog whose text and buttons depend on the position.
 */
package com.valmerix.payment.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.widget.AdapterView
import com.valmerix.Course.ActionClickListener4
import com.valmerix.StringRes
import com.valmerix.adapter.FeedbackClickListener
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.AnswerSubscriptionBinding

class ExitPopupClickListener(private val fragment: PlansPurchaseFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>,
        view: android.view.View,
        position: Int,
        id: Long
    ) {
        // Negative positions, such as -1 for no selection, are ignored.
        if(position > -1) {
            val options = AppConstants.cancelReasons
            // Only the first four positions are matched, so a tap at position 4 or later does
            // nothing. A text that matches none of the labels is also ignored.
            if (position < 4) {
                // Branches go by the reason text, not by position. Reordering cancelReasons
                // changes which branch a position reaches, not what each text does.
                when (options[position]) {
                    "I have a question" -> fragment.showPlanListDialog(false)
                    "I will buy later" -> {
                        // Any dialog already held in couponDialog is dismissed first, because the
                        // field is overwritten below and the old dialog could no longer be reached
                        // to close it.
                        if (fragment.couponDialog != null) {
                            if (fragment.couponDialog!!.isShowing)
                                fragment.couponDialog?.dismiss()
                        }
                        val binding = AnswerSubscriptionBinding.inflate(fragment.layoutInflater)
                        binding.layoutTitle.visibility = android.view.View.VISIBLE

                        val buttonBefore = binding.textFirst

                        val buttonOk = binding.textSecond
                        val textMessage = binding.textThird
                        // Position 1 gets a sale reminder with buy-later and buy-now buttons. Any
                        // other position carrying this label gets its own message from
                        // cancelReasonMessages and a feedback handler on the OK button.
                        if (position == 1) {
                            // The promo tag is tested in order: a tag containing LAUNCH gets the
                            // bold launch-offer text, one containing Lowest gets the lowest-price
                            // text, and any other tag gets the generic sale text. An empty tag
                            // also gets the generic text. For example, a tag containing both
                            // LAUNCH and Lowest takes the first branch.
                            if (!TextUtils.isEmpty(fragment.getSubscriptionViewModel().subscriptionPaymentData?.promoTag) &&
                                fragment.getSubscriptionViewModel().subscriptionPaymentData?.promoTag!!.contains("LAUNCH")) {
                                textMessage.text =
                                    Html.fromHtml("Our <b>Launch Offer</b> is ending soon. Are you sure you want to buy later?")
                            } else if (!TextUtils.isEmpty(fragment.getSubscriptionViewModel().subscriptionPaymentData?.promoTag)) {
                                if(fragment.getSubscriptionViewModel().subscriptionPaymentData?.promoTag!!.contains("Lowest")) {
                                    // From API level N the text goes through Html.fromHtml. Older
                                    // levels set the same wording as a plain string.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        textMessage.text =
                                            Html.fromHtml(buildString {
                                                append("Our Lowest Price Sale ")
                                                append(" is ending soon. Are you sure you want to buy later?")
                                            }
                                            )
                                    } else {
                                        textMessage.text =
                                            "Our Lowest Price Sale  is ending soon. Are you sure you want to buy later?"
                                    }
                                } else {
                                    textMessage.text =
                                            "Our Sale  is ending soon. Are you sure you want to buy later?"
                                }
                            } else {
                                textMessage.text =
                                    "Our Sale  is ending soon. Are you sure you want to buy later?"
                            }
                            buttonBefore.text = fragment.getString(StringRes.buy_later)
                            buttonOk.text = fragment.getString(StringRes.buy_now)
                            // The fourth text view is hidden only on this path. The other path
                            // leaves it as the layout defines it.
                            binding.textFourth.visibility = android.view.View.GONE
                            buttonOk.setOnClickListener(
                                ActionClickListener4(
                                    fragment,
                                    11
                                )
                            )
                        } else {
                            // The message array is indexed by the same position as cancelReasons,
                            // so the two arrays must stay aligned.
                            textMessage.text = AppConstants.cancelReasonMessages[position]
                            buttonOk.setOnClickListener(
                                FeedbackClickListener(
                                    fragment,
                                    position,
                                    1,
                                    binding
                                )
                            )
                        }
                        var builder =
                            androidx.appcompat.app.AlertDialog.Builder(fragment.requireActivity())
                        // Because the dialog is non-cancelable, the back key and outside taps do
                        // not dismiss it.
                        builder.setCancelable(false)
                        // The dialog is stored on the fragment, so the check at the top of this
                        // branch can dismiss it on a later tap.
                        fragment.couponDialog = builder.setView(binding.rootView).create()
                        // On both paths, the buy-later button goes to
                        // PlansPaymentOptionClickListener with mode 2.
                        buttonBefore.setOnClickListener(
                            PlansPaymentOptionClickListener(fragment, 2)
                        )
                        try {
                            // isAdded is checked first, so requireActivity, which throws when the
                            // fragment is detached, is reached only while attached. Showing is
                            // also skipped while the activity is finishing or destroyed. Any
                            // exception is printed, and the dialog stays unshown.
                            if (fragment.isAdded && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
                                // The transparent window background lets the inflated layout's own
                                // background show in place of the default dialog frame.
                                fragment.couponDialog!!.window!!.setBackgroundDrawable(
                                    ColorDrawable(Color.TRANSPARENT)
                                )
                                fragment.couponDialog!!.show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "Show me the payment options" -> {
                        val bundle = Bundle()
                        bundle.putString("Option_Name", options[position])
                        fragment.firebaseAnalytics!!.logEvent("Sub_Exitpopup_click", bundle)
                        // Clicking the fragment's own payment options button runs whatever handler
                        // that button already has.
                        fragment.getBinding().paymentOptionsButton.performClick()
                    }
                    "I am not able to afford this" -> fragment.submitPaymentProblem(
                        "I am not able to afford this", true
                    )
                }
            }
        }
    }
}
