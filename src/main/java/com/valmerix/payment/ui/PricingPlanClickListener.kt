/*
 * Reacts to a tap on a plan by updating PlansPurchaseFragment's selection, then rewriting its
 * price, duration, course-count and coupon views from the chosen plan. The listener keeps no state
 * of its own: it reads and writes the fragment's fields and its subscription view model, and
 * writes the coupon code to the view model's default preferences. Control runs in a fixed order.
 * It rejects out-of-range positions, then switches or re-confirms the selection and copies the
 * plan's amounts into the fragment. Next it sets course texts, logs an analytics event by plan
 * type, picks one of three coupon layouts, and ends with updatePlanDetailsView.
 */
package com.valmerix.payment.ui

import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.adapter.ViewMorePlansAdapter
import com.valmerix.datamodels.ViewMorePlansModel
/**
 * The coupon check further down reads fragment.planList at the same index as plans, so both lists
 * are read by one position.
 */
class PricingPlanClickListener(
    private val fragment: PlansPurchaseFragment,
    private val plans: List<ViewMorePlansModel.PlanItem>
) : ViewMorePlansAdapter.PlanSelectListener {

    /**
     * ii is the tapped position; autoApplyCoupon decides whether tapping the plan that is already
     * selected goes straight on to the proceed button.
     */
    override fun onPlanSelected(view: View?, ii: Int, filterforcourse: List<ViewMorePlansModel.Filterforcourse>, autoApplyCoupon: Boolean) {
        Log.e("planClicked", "onPricingPlanClick" + fragment.selectedPlanIndex + "__" + ii)

        // Out-of-range positions return before anything changes, e.g. -1, or 3 when there are
        // three plans (valid 0..2).
        if (ii <= -1 || ii >= plans.size) return

        Log.e("planClicked ii", "onPricingPlanClick" + fragment.selectedPlanIndex + "__" + ii)
        // A new plan stores ii and refreshes through updatePlanDetails; a re-tap of the current
        // plan refreshes only when no courses are selected.
        if (fragment.selectedPlanIndex != ii) {
            fragment.selectedPlanIndex = ii
            Log.e("planClicked", "Topplan")
            Log.e("plan", "setdataOnclick called 6771")
            fragment.updatePlanDetails()
        } else {
            if (fragment.getSubscriptionViewModel().selectedCourses.isEmpty()) {
                fragment.updatePlanDetails()
            }
            if (autoApplyCoupon) {
                // performClick runs the proceed button's listener synchronously, before the rest
                // of this method updates prices and coupon views.
                fragment.getBinding().btnProceed.performClick()
            }
        }

        Log.e("rrrrrrrr", "setDataOnClickingOnPlan")
        if (fragment.selectedPlanIndex != -1 && fragment.selectedPlanIndex < plans.size) {
            fragment.couponAmount = plans[fragment.selectedPlanIndex].getCouponAmount()
        }


        val mCarouselRect = Rect()
        fragment.getBinding().plansCarousel.getHitRect(mCarouselRect)


        fragment.getBinding().progressBar.setVisibility(android.view.View.GONE)

        // Course-count texts change only when the plan has a description and the selection is
        // exactly one course with no categories or more than one course; other mixes, such as no
        // courses, keep the previous texts.
        if (fragment.selectedPlanIndex != -1 && fragment.selectedPlanIndex < plans.size && !TextUtils.isEmpty(plans[fragment.selectedPlanIndex].getDescription())) {
            if (fragment.getSubscriptionViewModel().selectedCourses.size == 1 && fragment.getSubscriptionViewModel().selectedCategories.size == 0) {
                fragment.getBinding().bottomBar.tvCourseCount.text = "Includes 1 Course"
                fragment.getBinding().planDetails.tvPlanIncludes.text =
                    String.format("Includes 1 Course for\n%s", fragment.getSpanDuration())
                fragment.getBinding().tvUnlockMessage.text = "Unlock all tests, videos & notes"
                fragment.getBinding().planDetails.tvCourseTitles.visibility = View.GONE
            } else if (fragment.getSubscriptionViewModel().selectedCourses.size > 1) {
                fragment.getBinding().planDetails.tvCourseTitles.visibility = View.VISIBLE

                val plusMessageForInstallmentExcluded: String
                // Plural text unless the plan's course count is 1: a count of 5 yields "Includes
                // 5+ Courses" and "Includes 5+ Courses for\n" plus the span duration; a null count
                // also takes this branch because null != 1.
                val isMultiplePlansBundle: String =
                    if (plans[fragment.selectedPlanIndex].getCourseCount()?.toInt() != 1) {
                        plusMessageForInstallmentExcluded = String.format("Includes %d+ Courses", plans[fragment.selectedPlanIndex].getCourseCount())
                        String.format("Includes %d+ Courses for\n%s", plans[fragment.selectedPlanIndex].getCourseCount(), fragment.getSpanDuration())
                    } else {
                        plusMessageForInstallmentExcluded = "Included Course"
                        String.format("Included Course for\n%s", fragment.getSpanDuration())
                    }

                fragment.getBinding().tvUnlockMessage.text = plusMessageForInstallmentExcluded
                fragment.getBinding().bottomBar.tvCourseCount.text = plusMessageForInstallmentExcluded
                fragment.getBinding().planDetails.tvPlanIncludes.text = isMultiplePlansBundle
            }
        }
        // Plan types 1, 2, 4, 7, 8 and 9 each log their own event name; any other type logs none,
        // and a single tap logs at most one.
        if (fragment.selectedPlanIndex != -1 && fragment.selectedPlanIndex < plans.size) {
            if (plans[fragment.selectedPlanIndex].getPlanType()?.toInt() == 1) {
                fragment.firebaseAnalytics!!.logEvent("Sub_plan_monthly", null)
            }
        }
        if (fragment.selectedPlanIndex != -1 && fragment.selectedPlanIndex < plans.size) {
            if (plans[fragment.selectedPlanIndex].getPlanType()?.toInt() == 2) {
                fragment.firebaseAnalytics!!.logEvent("Sub_plan_yearly", null)
            }
        }
        if (fragment.selectedPlanIndex != -1 && fragment.selectedPlanIndex < plans.size) {
            if (plans[fragment.selectedPlanIndex].getPlanType()?.toInt() == 4) {
                fragment.firebaseAnalytics!!.logEvent("Sub_plan_biyearly", null)
            }
        }
        if (fragment.selectedPlanIndex != -1 && fragment.selectedPlanIndex < plans.size) {
            if (plans[fragment.selectedPlanIndex].getPlanType()?.toInt() == 7) {
                fragment.firebaseAnalytics!!.logEvent("Sub_plan_Year3", null)
            }
        }
        if (fragment.selectedPlanIndex != -1 && fragment.selectedPlanIndex < plans.size) {
            if (plans[fragment.selectedPlanIndex].getPlanType()?.toInt() == 8) {
                fragment.firebaseAnalytics!!.logEvent("Sub_plan_Year4", null)
            }
        }
        if (fragment.selectedPlanIndex != -1 && fragment.selectedPlanIndex < plans.size) {
            if (plans[fragment.selectedPlanIndex].getPlanType()?.toInt() == 9) {
                fragment.firebaseAnalytics!!.logEvent("Sub_plan_Year5", null)
            }
        }

        if (fragment.selectedPlanIndex != -1 && fragment.selectedPlanIndex < plans.size) {
            if (plans[fragment.selectedPlanIndex].isEmoneyApplicable()) {
                fragment.getSubscriptionViewModel()
                val balance: Double = plans[fragment.selectedPlanIndex].getAmount()

                val planPrice = plans[fragment.selectedPlanIndex].getFinalPriceAfterUseEmoney()
                    .toDouble()
            }
        }


        // From here plans is indexed without a bounds check; selectedPlanIndex was set to, or
        // already equalled, ii, which passed the range check above.
        fragment.bundleEndDate = plans[fragment.selectedPlanIndex].getBundleEndDate()
        val planMessage: String = plans[fragment.selectedPlanIndex].getMessage()

        // finalAmount is the price after e-money and is what updateTotalPrice receives when no
        // coupon is applied.
        fragment.finalAmount = plans[fragment.selectedPlanIndex].getFinalPriceAfterUseEmoney().toDouble()

        fragment.actualAmount = plans[fragment.selectedPlanIndex].getActualAmount()
        fragment.bundleIdentity = plans[fragment.selectedPlanIndex].getBundleIdentity()

        // A bundleIdentity of "yearly" in any case maps to the one_year string; otherwise "For "
        // is stripped, so "For 6 Months" becomes "6 Months" and the label reads "For 6 Months
        // plan".
        val actPlanDuration = if (fragment.bundleIdentity.equals("yearly", true)) fragment.getString(StringRes.one_year) else fragment.bundleIdentity!!.replace("For ", "")

        val strPlanDuration: String = "For $actPlanDuration plan"


        // With hasCoupon set, the total price is not reset to finalAmount here.
        if (!fragment.hasCoupon) {
            fragment.updateTotalPrice(fragment.finalAmount)
        }

        fragment.getBinding().tvPlanDuration.text = strPlanDuration


        // The view model keeps the plan type of the latest tap.
        fragment.getSubscriptionViewModel().selectedPlanType = plans[fragment.selectedPlanIndex].getPlanType()

        fragment.getBinding().planInfoLayout.setVisibility(android.view.View.VISIBLE)
        fragment.getBinding().progressBar.setVisibility(android.view.View.GONE)
        Log.e("rrrrrrrr", "rrr=" + fragment.getBinding().progressBar.visibility)


        // Forget the cached coupon when it is the current one and the plan's amounts match; otherwise cache the current code
        if (fragment.validCouponCode != null && fragment.validCouponCode.equals(fragment.getSubscriptionViewModel().couponCode, ignoreCase = true) && fragment.planList!![
                fragment.selectedPlanIndex
            ].getAmount() == fragment.planList!![fragment.selectedPlanIndex].getOriginalAmount()
        ) {
            // Each removal is a separate edit applied asynchronously, so the two keys are not
            // cleared as one atomic change.
            fragment.getSubscriptionViewModel().getDefaultPreferences().edit().remove("valid_coupon_code")
                .apply()
            Log.d("PaymentBase_", "setDataOnClickingOnPlan=----rrrrr6413")
            fragment.getSubscriptionViewModel().getDefaultPreferences().edit()
                .remove("valid_coupon_code_discount").apply()
        } else if (!TextUtils.isEmpty(fragment.getSubscriptionViewModel().couponCode)) {
            // A non-empty code that fails the condition above is saved as valid_coupon_code,
            // replacing any earlier one.
            fragment.getSubscriptionViewModel().getDefaultPreferences().edit()
                .putString("valid_coupon_code", fragment.getSubscriptionViewModel().couponCode).apply()
        }

        // Three layouts follow: an active valid coupon, no valid coupon on a monthly plan, and
        // everything else; plan type 1 blocks coupons in both of the first two.
        if (!TextUtils.isEmpty(fragment.getSubscriptionViewModel().couponCode) && fragment.couponValid) {
            // Monthly plans with a coupon also show the plans container and clear
            // additionalDiscount; the Apply button is hidden and an info icon sits at the text's
            // start.
            if (plans[fragment.selectedPlanIndex].getPlanType()?.toInt() == 1) {
                Log.e("helloPlansMonthly99", "hello")
                fragment.showPlansContainer()
                fragment.additionalDiscount = ""
                fragment.getBinding().tvHaveCouponCode.text = "Coupon codes can’t be applied on Monthly plans"
                fragment.getBinding().couponLayout.btnApplyCoupon.visibility = View.GONE
                fragment.getBinding().tvHaveCouponCode.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    DrawableIds.ic_info_outline_black_24dp,
                    0,
                    0,
                    0
                )
            } else {
                fragment.getBinding().plansContainer.visibility = View.GONE
                // couponOffPrice is the plan price less newPrice, clamped at 0.0 so a negative
                // difference counts as no discount.
                var newPrice = plans[fragment.selectedPlanIndex].getPrice()
                val couponOffPrice =
                    (plans[fragment.selectedPlanIndex].getPrice() - newPrice)
                val couponOffAmount = if ((couponOffPrice < 0)) 0.0 else couponOffPrice
                if (couponOffAmount == 0.0) {
                    fragment.couponDiscount = fragment.priceFormat.format(newPrice)
                    Log.d(
                        "couponOffAmount255",
                        StringBuilder("").append(fragment.couponDiscount).toString()
                    )
                    if (!TextUtils.isEmpty(fragment.couponAmount) && !fragment.couponAmount.equals(
                            "0",
                            ignoreCase = true
                        )
                    ) {
                        var planBalance: Double = 0.0
                        try {
                            planBalance = fragment.couponDiscount.toDouble() + fragment.couponAmount.toDouble()
                        } catch (e: NumberFormatException) {
                        }

                        fragment.couponPriceText = fragment.priceFormat.format(planBalance)
                        fragment.getBinding().tvStrikePrice.visibility = View.VISIBLE
                        fragment.additionalDiscount = fragment.couponPriceText
                    } else {
                        fragment.couponPriceText = fragment.priceFormat.format(newPrice)
                        fragment.additionalDiscount = fragment.couponPriceText
                    }
                } else {
                    // Discounted case: planBalance is price minus couponAmount, e.g. 999.0 - 100 =
                    // 899.0, stored unformatted as "899.0"; an unparsable couponAmount leaves it
                    // at 0.0.
                    newPrice = (plans[fragment.selectedPlanIndex].getPrice())
                    var planBalance: Double = 0.0
                    try {
                        planBalance = newPrice - fragment.couponAmount.toDouble()
                    } catch (e: NumberFormatException) {
                    }
                    fragment.couponDiscount = planBalance.toString()
                    fragment.getBinding().tvStrikePrice.visibility = View.VISIBLE

                    fragment.additionalDiscount = fragment.priceFormat.format(newPrice)
                }
            }
        } else if ((plans[fragment.selectedPlanIndex].getPlanType()?.toInt() == 1)) {
            fragment.additionalDiscount = ""
            fragment.getBinding().tvHaveCouponCode.text = "Coupon codes can’t be applied on Monthly plans"
            fragment.getBinding().couponLayout.btnApplyCoupon.visibility = View.GONE
            fragment.getBinding().tvHaveCouponCode.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableIds.ic_info_outline_black_24dp,
                0,
                0,
                0
            )
        } else {

            // A cached valid coupon that is unused while the plans list is hidden keeps the
            // container hidden and shows Apply only when no code has been entered; otherwise the
            // plans container is shown.
            if (!TextUtils.isEmpty(fragment.validCouponCode) && !fragment.isCouponUsed && !fragment.isPlansVisible) {
                Log.d("PaymentBase_", "setupCachedCoupon: ....2.")
                fragment.getBinding().plansContainer.visibility = View.GONE
                if (TextUtils.isEmpty(fragment.getSubscriptionViewModel().couponCode)) {
                    fragment.getBinding().couponLayout.btnApplyCoupon.visibility = View.VISIBLE
                }
            } else {
                fragment.showPlansContainer()
            }
            // Both of these cases reset the text to the referral prompt, with a discount icon at
            // the start and an arrow at the end.
            fragment.getBinding().tvHaveCouponCode.setText(StringRes.have_referral_code)
            fragment.getBinding().tvHaveCouponCode.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableIds.ic_discount_small,
                0,
                DrawableIds.next_arrow,
                0
            )
        }

        // If the gift dialog had been shown, the gift button is clicked again so its handler runs
        // with the newly copied plan values.
        if (fragment.giftDialogShown) {
            fragment.getBinding().bottomBar.btnGift.performClick()
        }
        // Runs last, after every fragment field for the plan has been set.
        fragment.updatePlanDetailsView()
    }

}
