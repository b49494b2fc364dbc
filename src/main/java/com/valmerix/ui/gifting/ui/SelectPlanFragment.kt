/*
 * Shows gift plans from a SubscriptionViewModel shared with the activity, lets the user pick one,
 * renders its price breakdown and continue label, and starts the subscription-detail request for
 * the chosen plan. setupViews registers observers tied to the activity: plans rebuilds the
 * adapter, plansResponse refreshes plansList, and paymentStatus either relabels the button or
 * reruns selectPlan. selectPlan is the central step: it stores the index and discount in the view
 * model, writes coupon values to default preferences, and derives amountDue from the displayed
 * total. Coupon entry goes through GiftingActivity's launcher, and a successful detail reply
 * finishes that activity with RESULT_OK.
 */
package com.valmerix.ui.gifting.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.adapter.ViewMorePlansAdapter2
import com.valmerix.databinding.FragmentLayputSelectPlanBinding
import com.valmerix.datamodels.Coupon
import com.valmerix.datamodels.ViewMorePlansModel
import com.valmerix.payment.SubscriptionViewModel
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.abs

class SelectPlanFragment :
    BaseViewBindingFragment<FragmentLayputSelectPlanBinding>(FragmentLayputSelectPlanBinding::inflate) {
    /**
     * Recreated on every plans emission, so code that holds it must go through this field rather
     * than keep an older instance.
     */
    var plansAdapter: ViewMorePlansAdapter2? = null
    lateinit var viewModel: SubscriptionViewModel
    lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var userCacheManager: UserCacheManager

    /**
     * Holds the discount plus used e-money summed by the most recent getPriceWithEmoney call.
     */
    private var usedEmoney: Double = 0.0
    /**
     * Shown in the continue label when paymentStatus is valid; a value of zero or less makes the
     * proceed tap log the voucher_used event.
     */
    var amountDue: Double = 0.0
    var currencySymbol: String? = null
    /**
     * Prints at most two decimals and drops trailing zeros, so 199.5 prints as 199.5 and 200.0 as
     * 200; separators follow the default locale.
     */
    private val priceFormat = DecimalFormat("#.##")
    /**
     * selectPlan indexes this list, so it must be filled by plansResponse before a position can
     * take effect.
     */
    lateinit var plansList: ArrayList<ViewMorePlansModel.PlanItem>
    lateinit var mDefaultPreferences: SharedPreferences

    override fun setupViews(binding: FragmentLayputSelectPlanBinding) = with(binding) {
        plansList = arrayListOf()
        userCacheManager = UserCacheManager.getInstance(requireContext())
        mDefaultPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext())
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        rvPlansForGift.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        viewModel = ViewModelProvider(requireActivity())[SubscriptionViewModel::class.java]
        viewModel.plansResponse.value?.body()?.planItems?.size
        viewModel.selectedPosition.value = 50
        firebaseAnalytics.logEvent("Popup_gift_select_plan_view", null)
        // The activity is the lifecycle owner here, so these observers outlive the fragment's view
        // until onDetach removes them.
        viewModel.plans.observe(requireActivity()) {
            if (!it.isNullOrEmpty()) {
                // Animates the layout change caused by swapping in the new adapter.
                TransitionManager.beginDelayedTransition(binding.root, AutoTransition())
                // A tapped row reaches selectPlan through the listener's target (PlanSelectClickListener)
                plansAdapter = ViewMorePlansAdapter2(
                    requireActivity(),
                    it,
                    viewModel.getSubscriptionDetailData()?.subtitle,
                    androidx.compose.ui.graphics.colorspace.o(this@SelectPlanFragment, 0)
                ).apply { selectedPosition = viewModel.selectedIndex }
                rvPlansForGift.adapter = plansAdapter
            }
        }
        viewModel.plansResponse.observe(requireActivity()) {
            // Failed replies and replies with no plan items leave the previous plansList
            // untouched.
            if (it != null && it.isSuccessful && !it.body()?.planItems.isNullOrEmpty()) {
                plansList = it.body()?.planItems ?: arrayListOf()
            }
        }
        tvCatname.text = viewModel.getSubscriptionDetailData()?.subtitle
        materialTextView3.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        viewModel.paymentStatus.observe(requireActivity()) {
            if (it.isValid) {
                binding.tvProceedToPayment.text = String.format(
                    "Continue(\u0020%s)",
                    CommonUtil.makeFirstCharSmall(("${viewModel.getSubscriptionDetailData()?.currencySymbol}${priceFormat.format(amountDue)}"))
                )
            } else {
                // selectPlan returns at once when the position is at or past plansList.size, so
                // this does nothing until that many plans are loaded.
                selectPlan(viewModel.selectedPosition.value!!)
            }
        }
        tvProceedToPayment.setOnClickListener {
            val userObject = requireContext().getSharedPreferences("userObject", Context.MODE_PRIVATE)
            // ignore repeated taps within five seconds
            if (System.currentTimeMillis() - userObject.getLong("lastProceedToPaymentBtnClickTime", 0) <= 5000
            ) return@setOnClickListener
            // The tap timestamp is saved only after a bundleId is found, so taps with no valid
            // selection do not start the five-second window.
            val bundleId = viewModel.getPlans().getOrNull(viewModel.selectedIndex)?.bundleId
                ?: return@setOnClickListener
            userObject.edit().putLong("lastProceedToPaymentBtnClickTime", System.currentTimeMillis())
                .apply()
            if (amountDue <= 0) {
                FirebaseAnalytics.getInstance(requireContext()).logEvent("voucher_used", Bundle())
            }
            val pkgId = viewModel.getSubscriptionDetailData()?.pkgId
            if (!pkgId.isNullOrEmpty()) {
                // Merges into the existing map keyed by pkgId, so course selections stored under
                // other packages are kept.
                val map = (viewModel.selectedCoursesMap.value ?: hashMapOf()).apply {
                    this[pkgId] = viewModel.getPlans()[viewModel.selectedIndex].courseIds
                }
                viewModel.selectedCoursesMap.value = map
            }
            viewModel.courseIds.value = viewModel.getPlans()[viewModel.selectedIndex].courseIds
            viewModel.bundleId = bundleId
            // Each tap adds another observer tied to the view lifecycle; a success sets the
            // "success" extra, returns RESULT_OK and finishes the hosting activity.
            viewModel.getSubscriptionDetail().observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("success", true)
                    })
                    requireActivity().finish()
                } else if (!it.isLoading) {
                    Toast.makeText(requireContext(), it.message.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
        tvApplyReferral.setOnClickListener {
            val plan = plansList.getOrNull(viewModel.selectedIndex) ?: return@setOnClickListener
            // Plans with couponFlag 1 cannot take a coupon, so the tap is ignored.
            if (plan.couponFlag == 1) return@setOnClickListener
            val referralCode = mDefaultPreferences.getString(
                "valid_coupon_code", ""
            )
            // A stored coupon code makes this tap act as a removal: the label resets and the key
            // is deleted, so the next tap opens ApplyReferralActivity.
            if (referralCode.isNullOrEmpty().not()) {
                tvApplyReferral.text = "Apply coupon code"
                tvApplyReferral.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_discount_small, 0, R.drawable.next_arrow, 0
                )
                mDefaultPreferences.edit().remove("valid_coupon_code").apply()
            } else {
                // The plan travels as Gson JSON. The host must be GiftingActivity, because the
                // cast would throw for any other activity.
                val intent = Intent(requireContext(), ApplyReferralActivity::class.java).apply {
                    putExtra("plan", Gson().toJson(plan))
                    putExtra("couponCode", viewModel.bundleTitle.value)
                }
                (requireActivity() as GiftingActivity).referValidateLauncher.launch(intent)
            }
        }
    }

    /**
     * Recomputes everything that depends on the chosen plan. It is called from the adapter and
     * from the paymentStatus observer, so the click event is logged in both cases.
     */
    fun selectPlan(position: Int) {
        if (position >= plansList.size) return
        FirebaseAnalytics.getInstance(requireContext()).logEvent("Popup_gift_select_plan_plans_click", null)
        viewModel.selectedIndex = position
        plansAdapter?.selectedPosition = position
        val emoneyString = if (!TextUtils.isEmpty(plansList[position].usedEmoney)) plansList[position].usedEmoney.toDouble() else 0.0
        plansAdapter?.notifyDataSetChanged()
        viewModel.discountAmount = plansList[viewModel.selectedIndex].discount
        binding.apply {
            try {
                // Sets the default visibility from the discount; later steps in this block may
                // show rootLinear and llApplyReferral again, so their order decides what stays
                // visible.
                if (viewModel.discountAmount == 0.0) {
                    llPriceBreakups.rootLinear.visibility = View.GONE
                    llApplyReferral.visibility = View.VISIBLE
                } else {
                    llPriceBreakups.rootLinear.visibility = View.VISIBLE
                    llApplyReferral.visibility = View.GONE
                }

                llPriceBreakups.firstContainer.visibility = View.VISIBLE
                // The second row appears only when the amount is present and does not start with
                // "0": for example "150" shows it, while "0" or "0.00" does not.
                if (viewModel.getSubscriptionDetailData()?.amount.isNullOrEmpty().not()
                    && (viewModel.getSubscriptionDetailData()?.amount ?: "").startsWith("0").not()
                ) {
                    llPriceBreakups.rootLinear.visibility = View.VISIBLE
                    llPriceBreakups.secondContainer.visibility = View.VISIBLE
                }
                // Stores the coupon code and discount in default preferences; the tvApplyReferral
                // handler reads "valid_coupon_code" to choose between removing the coupon and
                // opening the entry screen.
                if(viewModel.discountAmount!=0.0) {
                    if (viewModel.bundleTitle.value!="") {
                        mDefaultPreferences.edit()
                            .putString("valid_coupon_code", viewModel.bundleTitle.value).apply()
                    }
                    mDefaultPreferences.edit().putString(
                        "valid_coupon_code_discount", viewModel.discountAmount.toString()
                    ).apply()
                }
                if (TextUtils.isEmpty(plansList[viewModel.selectedIndex].usedEmoney).not()) {
                    // Only the exact string "0" hides the row; "0.0" still shows it. The text
                    // shows the subscription amount, not the e-money value.
                    if (plansList[viewModel.selectedIndex].usedEmoney != "0") {
                        llPriceBreakups.rootLinear.visibility = View.VISIBLE
                        llPriceBreakups.secondContainer.visibility = View.VISIBLE
                        llPriceBreakups.secondText.text = String.format(
                            "- %s%s",
                            viewModel.getSubscriptionDetailData()?.currencySymbol,
                            viewModel.getSubscriptionDetailData()?.amount
                        )
                    } else {
                        llPriceBreakups.secondContainer.visibility = View.GONE
                    }
                } else {
                    llPriceBreakups.secondContainer.visibility = View.GONE
                }
                // abs means a discount stored as -50.0 or 50.0 both render as "- " plus the symbol
                // and 50.
                llPriceBreakups.firstText.text = String.format(
                    "- %s%s", viewModel.getSubscriptionDetailData()?.currencySymbol, priceFormat.format(abs(viewModel.discountAmount))
                )
                if (viewModel.discountAmount == 0.0) {
                    llPriceBreakups.firstContainer.visibility = View.GONE
                } else {
                    llPriceBreakups.firstContainer.visibility = View.VISIBLE
                }
                // Pops this fragment and opens ApplyReferralFragment in R.id.container, keeping it
                // on the back stack.
                llPriceBreakups.extraView.setOnClickListener {
                    requireActivity().supportFragmentManager.apply {
                        popBackStack()
                        beginTransaction().apply {
                            replace(R.id.container,ApplyReferralFragment())
                            addToBackStack(null)
                            commit()
                        }
                    }
                }
                llPriceBreakups.thirdContainer.visibility = View.VISIBLE
                if (viewModel.selectedIndex != -1) {
                    llPriceBreakups.extraLayout.text = String.format(
                        " %s%s", viewModel.getSubscriptionDetailData()?.currencySymbol, plansList[viewModel.selectedIndex].finalPriceAfterUseEmoney
                    )
                    val showingPrice: Double = plansList[viewModel.selectedIndex].showingprice.toDouble()
                    // The struck-through original price appears only when showingprice is nonzero
                    // and above price; otherwise fourthText and thirdText keep their earlier
                    // values.
                    if (showingPrice != 0.0 && showingPrice > plansList[viewModel.selectedIndex].price) {
                        var main_price =
                            "${viewModel.getSubscriptionDetailData()?.currencySymbol}${priceFormat.format(showingPrice)}"
                        // The computed total adds the discount and used e-money back onto the
                        // final price and truncates it to an integer; see getPriceWithEmoney.
                        val strike_String ="${
                            viewModel.getSubscriptionDetailData()?.currencySymbol
                        }${
                            getPriceWithEmoney(
                                plansList[viewModel.selectedIndex].finalPriceAfterUseEmoney.toDouble()
                            )
                        }"
                        val spannableString = SpannableString(main_price)
                        spannableString.setSpan(
                            StrikethroughSpan(), 0, main_price.length, 0
                        )
                        llPriceBreakups.fourthText.text = spannableString
                        llPriceBreakups.thirdText.text = strike_String
                    }
                }
                // coupons cannot be combined with plans flagged this way
                if (plansList[viewModel.selectedIndex].couponFlag != 1) {
                    tvApplyReferral.text =
                        requireActivity().resources.getString(R.string.have_referral_code)
                    tvApplyReferral.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_discount_small, 0, R.drawable.next_arrow, 0
                    )
                } else {
                    llApplyReferral.visibility = View.VISIBLE
                    tvApplyReferral.text = "Coupon codes can\u2019t be applied on Monthly plans"
                    tvApplyReferral.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_info_outline_black_24dp, 0, 0, 0
                    )
                    llPriceBreakups.firstContainer.visibility = View.GONE
                }

            } catch (e: Exception) {
                // Any parse error in this block, such as a non-numeric usedEmoney or showingprice,
                // skips the rest of the block and leaves the remaining views as they were.
                e.printStackTrace()
            }
            // This total comes from viewModel.getPlans(), while the breakdown above reads
            // plansList.
            val totalAmount = viewModel.getPlans()[position].finalPriceAfterUseEmoney
            val bd = BigDecimal.valueOf(totalAmount.toDouble())
            // Drops trailing zeros before formatting, for example "499.00" becomes 499 and then
            // "499".
            val value = bd.stripTrailingZeros()
            val formatedString = priceFormat.format(value)
            val reachedPrice = String.format(
                "Continue(%s)",
                CommonUtil.makeFirstCharSmall("${viewModel.getSubscriptionDetailData()?.currencySymbol}${formatedString}")
            )
            binding.tvProceedToPayment.text = reachedPrice
            try {
                currencySymbol = viewModel.getSubscriptionDetailData()?.currencySymbol
                // amountDue is parsed back from the displayed string so it matches the shown
                // price. It is parsed with the same format and locale that produced it; if parsing
                // fails, the empty catch keeps the previous amountDue.
                amountDue = priceFormat.parse(formatedString)!!.toDouble()
            } catch (_: Exception) {
            }

        }
    }

    /** A coupon picked from the available list (AvailableCouponsResolver): the gift plans are asked again with it. */
    fun applyCoupon(coupon: Coupon) {
        (requireActivity() as GiftingActivity).applyCoupon(coupon.code)
    }

    /**
     * Returns totalPrice plus the discount plus the plan's used e-money, truncated toward zero.
     * For example, 399.0 with a discount of 100.0 and usedEmoney "50" gives 549. It also stores
     * the added sum in usedEmoney.
     */
    private fun getPriceWithEmoney(totalPrice: Double): Int {
        var emoneyPrice = 0.0
        // adding discount into usedEmoney price
        emoneyPrice = viewModel.discountAmount
        if (TextUtils.isEmpty(viewModel.getPlans()[viewModel.selectedIndex].usedEmoney).not()) {
            val emoneyString = viewModel.getPlans()[viewModel.selectedIndex].usedEmoney
            emoneyPrice += emoneyString.toDouble()
        }
        usedEmoney = emoneyPrice
        return (totalPrice + emoneyPrice).toInt()
    }

    override fun onDetach() {
        super.onDetach()
        // removeObservers with the activity as owner removes every observer that owner registered
        // on these LiveData, not only the ones added here.
        viewModel.paymentStatus.removeObservers(requireActivity())
        viewModel.plans.removeObservers(requireActivity())
        viewModel.plansResponse.removeObservers(requireActivity())
    }
}

// The subscription-detail reply as the proceed step reads it: a reply is never a loading state
private val retrofit2.Response<*>.isSuccess get() = isSuccessful
/**
 * Fixed to false, so a reply is never treated as still pending.
 */
private val retrofit2.Response<*>.isLoading get() = false
/**
 * Delegates to the Retrofit response's HTTP status message.
 */
private val retrofit2.Response<*>.message get() = message()
