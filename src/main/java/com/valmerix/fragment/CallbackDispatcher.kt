package com.valmerix.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.R
import com.valmerix.activity.DialogButtonClickListener
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.UpgradeClickListener
import com.valmerix.adapter.InterestCategoryAdapter
import com.valmerix.contentLearn.ViewAllClickListener
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.NewCompProfileBinding
import com.valmerix.databinding.SevDayChallCompleteDialogBinding
import com.valmerix.datamodels.Category
import com.valmerix.datamodels.InterestCategory
import com.valmerix.datamodels.SevenDayChallengeDay
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.model.CategoriesOfInterest
import com.valmerix.model.CommonCountNew
import com.valmerix.model.FilterCat
import com.valmerix.model.OtherUserPointsData
import com.valmerix.payment.BundleDetailsRequest
import com.valmerix.payment.ui.ContinueClickListener
import com.valmerix.payment.ui.CouponApplyClickListener
import com.valmerix.payment.ui.CouponCodeClickListener
import com.valmerix.payment.ui.ExpiryCountDownTimer
import com.valmerix.payment.ui.ExpiryTimerClickListener
import com.valmerix.payment.ui.ExtendAccessClickListener
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.payment.ui.SubscriptionIoTask
import com.valmerix.payment.ui.SubscriptionUiTask
import com.valmerix.retrofit2.CommonParams
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.activities.CategoryCoursesRequest
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.CommonUtil
import com.google.android.material.textview.MaterialTextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import java.math.BigDecimal
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.regex.Pattern

class CallbackDispatcher(val receiver: Any?, val callbackId: Int) : (Any?) -> Any? {
    override fun invoke(o1: Any?): Any? {
        return when (callbackId) {
            0 -> {
                // Seven day challenge status; shows the completion dialog once
                val response = o1 as Response<*>?
                if (response != null && response.code() == 200) {
                    val list = response.body() as ArrayList<SevenDayChallengeDay>?
                    val fragment = receiver as LearnFragmentNew
                    androidx.compose.animation.a.c(fragment)
                        .putString("SEVEN_DAY_CHALLENGE_LAST_APP_CALL_DATE", fragment.todayDate)
                        .apply()
                    if (list != null && list.size == 7) {
                        for (day in list) {
                            if (day.score == "0" || day.score == null || day.score == "") {
                                fragment.isSevenDayComplete = false
                                break
                            }
                            fragment.isSevenDayComplete = true
                        }
                        list.toString()
                    } else {
                        fragment.isSevenDayComplete = false
                    }
                    val defaultPreferences = fragment.commonViewModel.defaultPreferences!!
                    if (!defaultPreferences.getBoolean("IS_SEVEN_DAY_POP_SHOWN", false) && fragment.isSevenDayComplete) {
                        fragment.commonViewModel.defaultPreferences.edit()
                            .putBoolean("IS_SEVEN_DAY_POP_SHOWN", true).apply()
                        fragment.commonViewModel.defaultPreferences.edit()
                            .putString("POP_SHOWN_DATE", fragment.popShownDate).apply()
                        fragment.commonViewModel.defaultPreferences.edit()
                            .putString("START_MONTH_SHOW_DATE", fragment.startMonthShowDate).apply()
                        fragment.commonViewModel.defaultPreferences.edit()
                            .putString("POP_SHOWN_DATE", fragment.latestPopShownDate).apply()
                        val userCacheManager = fragment.commonViewModel.userCacheManager!!
                        val ss = userCacheManager.getUserName().split("\\s+".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        val view = LayoutInflater.from(fragment.requireActivity())
                            .inflate(R.layout.sev_day_chall_complete_dialog, null, false)
                        var missingId = R.id.contLearnOnSevenDayBtn
                        val button =
                            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as Button?
                        if (button != null) {
                            missingId = R.id.imageView12
                            val imageView =
                                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView?
                            if (imageView != null) {
                                missingId = R.id.readySetStdyDesc
                                val descView =
                                    androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as MaterialTextView?
                                if (descView != null) {
                                    missingId = R.id.readySetStudyTv
                                    if (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as MaterialTextView? != null) {
                                        val binding = SevDayChallCompleteDialogBinding(
                                            view as ConstraintLayout, button, imageView, descView
                                        )
                                        val dialog: Dialog = AlertDialog.Builder(fragment.activity)
                                            .setView(binding.root).setCancelable(true).create()
                                        if (ss.isNotEmpty()) {
                                            binding.readySetStdyDesc.text =
                                                "Unstoppable " + ss[0] + ", remember consistency is the key to winning."
                                        }
                                        binding.contLearnOnSevenDayBtn.setOnClickListener(
                                            DialogButtonClickListener(dialog, 11)
                                        )
                                        if (dialog.window != null) {
                                            val drawable = ColorDrawable(0)
                                            val insetDrawable = InsetDrawable(drawable, 20)
                                            val window = dialog.window!!
                                            window.setBackgroundDrawable(insetDrawable)
                                        }
                                        dialog.show()
                                        return Unit
                                    }
                                }
                            }
                        }
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }
                Unit
            }

            1 -> {
                // Applies a loaded subscription page to the plans screen
                val data = o1 as SubscriptionPaymentData?
                if (data != null) {
                    val isPurchased = data.isPurchased()
                    val fragment = receiver as PlansPurchaseFragment
                    if (isPurchased.equals(fragment.subscriptionViewModel.purchaseState.value)) {
                        fragment.subscriptionViewModel.purchaseState.value = false
                    }
                    Log.e(
                        "sssssssssssss",
                        "handleresp=" + fragment.subscriptionViewModel.courseId + "___" + data.courseId + "___" +
                            data.bundleId + "___" + fragment.subscriptionViewModel.planType
                    )
                    if (TextUtils.isEmpty(fragment.subscriptionViewModel.courseId)) {
                        fragment.subscriptionViewModel.courseId = data.courseId.toString()
                    }
                    val bundleViewModel = fragment.subscriptionViewModel
                    val bundleIdText = data.bundleId
                    bundleViewModel.bundleId =
                        if (bundleIdText != null) bundleIdText.toInt() else fragment.subscriptionViewModel.bundleId
                    fragment.binding.shimmerLayout.stopShimmer()
                    fragment.binding.shimmerLayout.visibility = View.GONE
                    if (!TextUtils.isEmpty(data.catName) && !data.catName.equals("null", ignoreCase = true)) {
                        fragment.binding.quickLinksLayout.quickLinksTitle.text = data.catName + " Quick Links"
                    } else {
                        fragment.binding.quickLinksLayout.quickLinksTitle.text = "Quick Links"
                    }
                    fragment.binding.headerLayout.titleText.text = data.pageTitle
                    if (data.isCourse() && data.isActive()) {
                        val builder = CommonParams.Builder()
                        val manager = fragment.userCacheManager
                        builder.add(manager?.getToken(), "token")
                        builder.add("YOUR_API_KEY", "apiKey")
                        builder.add(fragment.subscriptionViewModel.bundleId, "bundleid")
                        builder.put(fragment.subscriptionViewModel.courseId, "courseid")
                        val params = com.valmerix.retrofit2.CommonParams(builder)
                        Log.e("ggg", "___" + params.map.keys)
                        val requestViewModel = fragment.subscriptionViewModel
                        val map: HashMap<String, String> = params.map
                        requestViewModel.viewModelScope.launch(
                            block = BundleDetailsRequest(requestViewModel, map, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                    fragment.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = SubscriptionIoTask(fragment, data, null) as suspend CoroutineScope.() -> Unit
                    )
                    if (LoadingDialog.isShowing()) {
                        LoadingDialog.dismiss()
                    }
                    fragment.subsPaymentPlans = data.subsPaymentPlans
                    fragment.binding.loaderView.visibility = View.GONE
                    Log.d(
                        "PaymentBase_",
                        "setupCachedCoupon: ........" + fragment.subscriptionViewModel.couponCode + "___" +
                            fragment.cachedCoupon + "___" + fragment.isAccessActive
                    )
                    Log.e(
                        "couponOffAmou1100",
                        "hello" + fragment.subscriptionViewModel.couponCode + "___" + fragment.cachedCoupon
                    )
                    if (TextUtils.isEmpty(fragment.subscriptionViewModel.couponCode)) {
                        Log.d("PaymentBase_", "setupCachedCoupon: ....1.")
                        if (!TextUtils.isEmpty(fragment.cachedCoupon) && !fragment.isAccessActive) {
                            Log.d("PaymentBase_", "setupCachedCoupon: ....2.")
                            fragment.binding.applyCouponView.visibility = View.GONE
                            val analytics = fragment.firebaseAnalytics!!
                            analytics.logEvent("Sub_couponBox_view", null)
                            fragment.binding.couponLayout.couponBox.visibility = View.VISIBLE
                        } else {
                            Log.d("PaymentBase_", "setupCachedCoupon: ....3.")
                            fragment.resetCouponView()
                            fragment.binding.couponLayout.couponBox.visibility = View.GONE
                        }
                        fragment.binding.couponLayout.couponApplyLayout
                            .setOnClickListener(CouponApplyClickListener(fragment, 0))
                        fragment.binding.couponLayout.couponCodeLayout
                            .setOnClickListener(CouponCodeClickListener(fragment, 0))
                    }
                    fragment.binding.couponLayout.couponCodeText.text =
                        fragment.subscriptionViewModel.defaultPreferences.getString("valid_coupon_code", "")
                    val discount = fragment.subscriptionViewModel.defaultPreferences
                        .getString("valid_coupon_code_discount", "")
                    Log.e("lllll", "___couponprice" + discount)
                    if (!TextUtils.isEmpty(discount) && !discount.equals("0", ignoreCase = true)) {
                        if (!TextUtils.isEmpty(discount)) {
                            fragment.isCouponApplied = true
                            if (TextUtils.isEmpty(fragment.currencySymbol)) {
                                fragment.currencySymbol = fragment.subscriptionViewModel.defaultPreferences
                                    .getString("total_emoney_currency", "")
                            }
                            val discountText = fragment.subscriptionViewModel.defaultPreferences
                                .getString("valid_coupon_code_discount", "")
                            try {
                                val number: Number = discountText!!.toDouble()
                                val decimal = BigDecimal.valueOf(number.toDouble())
                                val trimmed = if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0)
                                else decimal.stripTrailingZeros()
                                val formatted = fragment.decimalFormat.format(trimmed)
                                fragment.binding.couponLayout.couponSaveText.text =
                                    "Save upto " + CommonUtil.formatPrice(fragment.currencySymbol + formatted)
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        androidx.activity.SharedCallbacks.logError("___couponprice__0000___", discount, "lllll")
                        fragment.cachedCoupon = ""
                        fragment.binding.couponLayout.couponBox.visibility = View.GONE
                        fragment.resetCouponView()
                        fragment.subscriptionViewModel.defaultPreferences.edit()
                            .putString("valid_coupon_code", "").apply()
                    }
                    if (data.isOfferHidden()) {
                        fragment.binding.offerLayout.offerBanner.visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(fragment.subscriptionViewModel.couponCode)) {
                        val list = data.subsPaymentPlans
                        val couponCode = fragment.subscriptionViewModel.couponCode!!
                        fragment.applyCouponToPlans(couponCode, list)
                    } else {
                        fragment.binding.plansLayout.plansRecycler.visibility = View.VISIBLE
                        if (LoadingDialog.isShowing()) {
                            LoadingDialog.dismiss()
                        }
                        if (fragment.showAllPlans) {
                            val list = fragment.subsPaymentPlans!!
                            fragment.showPlans(list.size, list)
                        } else {
                            val list = fragment.subsPaymentPlans!!
                            if (list.size > 3) {
                                fragment.showPlans(3, fragment.subsPaymentPlans)
                                fragment.binding.plansLayout.viewMorePlansCard.visibility = View.VISIBLE
                            } else {
                                fragment.binding.plansLayout.viewMorePlansCard.visibility = View.GONE
                                val allPlans = fragment.subsPaymentPlans!!
                                fragment.showPlans(allPlans.size, allPlans)
                            }
                        }
                    }
                    Log.e("$$$$$$", "r/respons##&it. subscriptionViewModel.bundleId")
                    fragment.subscriptionViewModel.defaultPreferences.edit()
                        .putInt("bundleId_id_subscription", fragment.subscriptionViewModel.bundleId).apply()
                    if (fragment.clickOfferOnLoad) {
                        fragment.binding.offerLayout.offerButton.performClick()
                    }
                    if (data.catId != 0) {
                        fragment.subscriptionViewModel.catId = data.catId.toString()
                    }
                    if (!TextUtils.isEmpty(data.catName) && !data.catName.equals("0", ignoreCase = true)) {
                        fragment.subscriptionViewModel.catName = data.catName
                    }
                    if (fragment.subscriptionViewModel.catId != null &&
                        fragment.subscriptionViewModel.catId.equals("0", ignoreCase = true) ||
                        fragment.subscriptionViewModel.catName != null &&
                        fragment.subscriptionViewModel.catName.equals("0", ignoreCase = true)
                    ) {
                        val bundle = androidx.compose.ui.text.font.H.h(
                            "default_selection", "show_all_courses", false, false
                        )
                        bundle.putBoolean("isFromLeaveActivity", true)
                        fragment.startActivity(
                            Intent(fragment.requireActivity(), JoinNewCourseActivity::class.java).putExtras(bundle)
                        )
                        fragment.requireActivity().finish()
                    }
                    fragment.lifecycleScope.launch(
                        block = SubscriptionUiTask(fragment, data, null) as suspend CoroutineScope.() -> Unit
                    )
                    if (data.isInfinity() && (data.isPurchased() || !data.isActive())) {
                        val endDate = data.endDate
                        fragment.subscriptionViewModel.defaultPreferences.edit()
                            .putString("infinity_end_date", endDate).apply()
                        fragment.subscriptionViewModel.defaultPreferences.edit()
                            .putString("day_left_expired_banner", endDate).apply()
                    }
                    fragment.bindSubscriptionData(data)
                    val loadMessage = "loadSubscriptionPag_" + data.isInfinity()
                    val tag = fragment.logTag
                    Log.e(tag, loadMessage)
                    fragment.paymentOption = data.paymentOption
                    val stripeViewModel = fragment.subscriptionViewModel
                    val isStripePaySupport = data.isStripePaySupport
                    stripeViewModel.isStripePaySupport = isStripePaySupport ?: false
                    fragment.walletOption = data.walletOption
                    val currencyViewModel = fragment.subscriptionViewModel
                    currencyViewModel.currencyType =
                        if (!TextUtils.isEmpty(data.showCurrencyType)) data.showCurrencyType else "INR"
                    fragment.currencySymbol =
                        if (!TextUtils.isEmpty(data.currencySymbol)) data.currencySymbol else "\u20b9"
                    if (!TextUtils.isEmpty(data.totalEmoney) && !data.totalEmoney.equals("0", ignoreCase = true)) {
                        val totalEmoney = data.totalEmoney
                        if (Pattern.matches(
                                "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                                totalEmoney
                            )
                        ) {
                            fragment.subscriptionViewModel.defaultPreferences.edit()
                                .putString("total_emoney_currency", data.currencySymbol).apply()
                            fragment.subscriptionViewModel.defaultPreferences.edit()
                                .putString("total_emoney", data.totalEmoney).apply()
                            Log.e("EmoneyCurrency13", "" + data.totalEmoney)
                            android.util.Log.d("curencySymbol3300", StringBuilder("").append(fragment.currencySymbol).toString())
                            fragment.selectedPlanId = fragment.defaultPlanId
                            val purchased = fragment.subscriptionViewModel.subscriptionData?.isPurchased()
                            if (purchased!!) {
                                fragment.selectedPlanId = fragment.defaultPlanId
                            }
                        }
                    }
                    if (fragment.isAlreadySubscribed) {
                        fragment.isAccessActive = true
                        var accessText = "You currently have access to this package till " +
                            fragment.subscriptionViewModel.subscriptionData?.endDate
                        val isCourse = fragment.subscriptionViewModel.subscriptionData?.isCourse()
                        if (isCourse!!) {
                            accessText = "You currently have access to this course till " +
                                fragment.subscriptionViewModel.subscriptionData?.endDate
                        }
                        fragment.binding.accessTillText.text = accessText
                        fragment.binding.accessTillText.visibility = View.VISIBLE
                        fragment.binding.quickLinksLayout.extendAccessLayout.visibility = View.VISIBLE
                        fragment.binding.quickLinksLayout.upgradeLayout.visibility = View.VISIBLE
                        fragment.binding.quickLinksLayout.extendButton
                            .setOnClickListener(ExtendAccessClickListener(fragment, 0))
                        fragment.binding.quickLinksLayout.upgradeButton
                            .setOnClickListener(UpgradeClickListener(fragment, 10))
                        fragment.binding.quickLinksLayout.continueButton
                            .setOnClickListener(ContinueClickListener(fragment, 1))
                        val endDate = fragment.subscriptionViewModel.subscriptionData?.endDate
                        if (!TextUtils.isEmpty(endDate)) {
                            try {
                                val timeLeft = SimpleDateFormat("MMM dd, yyyy").parse(endDate!!)!!.time -
                                    System.currentTimeMillis()
                                val daysLeft = (timeLeft / 86400000).toInt()
                                if (daysLeft < 21) {
                                    Log.e(tag, "setExpiryTimerPost" + daysLeft)
                                    fragment.binding.accessTillText.visibility = View.GONE
                                    val plansSection = fragment.binding.plansSection
                                    val featuresSection = fragment.binding.featuresSection
                                    fragment.binding.topBanner.visibility = View.GONE
                                    fragment.binding.contentContainer.removeView(plansSection)
                                    fragment.binding.contentContainer.removeView(featuresSection)
                                    fragment.binding.contentContainer.addView(plansSection, 4)
                                    fragment.binding.contentContainer.addView(featuresSection, 5)
                                    val timer = fragment.expiryTimer
                                    timer?.cancel()
                                    fragment.expiryTimer = ExpiryCountDownTimer(timeLeft, fragment).start()
                                    fragment.binding.expiryTimerLayout
                                        .setOnClickListener(ExpiryTimerClickListener(fragment, 1))
                                } else {
                                    val timer = fragment.expiryTimer
                                    timer?.cancel()
                                    fragment.binding.expiryTimerLayout.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                fragment.binding.expiryTimerLayout.visibility = View.GONE
                            }
                        }
                    }
                    if (fragment.refreshOnLoad) {
                        fragment.refreshPrices(false)
                    }
                    if (fragment.openCheckout || fragment.subscriptionViewModel.subscriptionData != null &&
                        !TextUtils.isEmpty(fragment.defaultPlanId) && TextUtils.isEmpty(fragment.cachedCoupon) &&
                        !fragment.isCheckoutStarted
                    ) {
                        fragment.startCheckout(TextUtils.isEmpty(fragment.subscriptionViewModel.couponCode), true)
                    }
                    if (!TextUtils.isEmpty(fragment.directCheckout) &&
                        fragment.directCheckout.equals("1", ignoreCase = true)
                    ) {
                        fragment.openDirectCheckout()
                    }
                }
                Unit
            }

            2 -> AnalysisFragNewKot.updateFilterResp((receiver as AnalysisFragNewKot),
                o1 as FilterCat?)

            3 -> {
                // Compares this user's study stats with the other user's on the profile screen
                val response = o1 as Response<CommonCountNew?>?
                if (response?.code() == 200) {
                    val commonCountNew = response.body()
                    if (commonCountNew != null) {
                        val myUserPointsData = commonCountNew.myUserPointsData

                        val me = (receiver as NewCompProfileActivity)
                        val binding = me.binding
                        if (myUserPointsData != null && commonCountNew.otherUserPointsData != null) {
                            binding.ytscoreTxt.visibility = View.VISIBLE
                            val myPoints = commonCountNew.myUserPointsData!!
                            val otherPoints = commonCountNew.otherUserPointsData!!
                            if (!TextUtils.isEmpty(myPoints.studyTime) && !TextUtils.isEmpty(otherPoints.studyTime)) {
                                if (myPoints.studyTime == "0" && otherPoints.studyTime == "0") {
                                    binding.followToggleView.visibility = View.INVISIBLE
                                } else
                                    binding.followToggleView.setVisibility(android.view.View.VISIBLE)

                                binding.followLay.setVisibility(android.view.View.VISIBLE)
                                if (myPoints.studyTime != null) {
                                    me.followingLabel = myPoints.studyTime

                                    // Check if followingLabel equals '0' ignoring case
                                    if (me.followingLabel!!.equals("0", ignoreCase = true)) {
                                        binding.followingLabel.text = "0m"
                                    } else {
                                        binding.followingLabel.text =
                                            me.followingLabel!! + 'm'
                                    }
                                }
                                if (otherPoints.studyTime != null) {
                                    me.sharedCode = otherPoints.studyTime

                                    // Check if sharedCode equals '0' ignoring case
                                    if (me.sharedCode!!.equals("0", ignoreCase = true)) {
                                        binding.shareLabel.text = "0m"
                                    } else {
                                        binding.shareLabel.text =
                                            me.sharedCode!! + 'm'
                                    }
                                    if (me.sharedCode != null && me.followingLabel != null) {
                                        if (me.followingLabel!!.toInt() > me.sharedCode!!.toInt()) {
                                            binding.followingLabel.setTextColor(
                                                ContextCompat.getColor(
                                                    me, R.color.green
                                                )
                                            )
                                            binding.followingLabel.setTypeface(
                                                null, Typeface.BOLD
                                            )
                                            binding.shareLabel.setTextColor(
                                                ContextCompat.getColor(
                                                    me, R.color.almost_black
                                                )
                                            )
                                            binding.shareLabel.setTypeface(
                                                null, Typeface.NORMAL
                                            )
                                            binding.followToggleView.background =
                                                ContextCompat.getDrawable(
                                                    me, R.drawable.ic_toggle_left
                                                )
                                        } else if (me.followingLabel!!.toInt() == me.sharedCode!!.toInt()) {
                                            binding.followToggleView.visibility = View.INVISIBLE
                                            binding.shareLabel.setTextColor(
                                                ContextCompat.getColor(
                                                    me, R.color.almost_black
                                                )
                                            )
                                            binding.shareLabel.setTypeface(
                                                null, Typeface.NORMAL
                                            )
                                            binding.followingLabel.setTextColor(
                                                ContextCompat.getColor(
                                                    me, R.color.almost_black
                                                )
                                            )
                                            binding.followingLabel.setTypeface(
                                                null, Typeface.NORMAL
                                            )
                                        } else {
                                            binding.followToggleView.background =
                                                ContextCompat.getDrawable(
                                                    me, R.drawable.ic_toggle_right
                                                )
                                            binding.shareLabel.setTextColor(
                                                ContextCompat.getColor(
                                                    me, R.color.green
                                                )
                                            )
                                            binding.shareLabel.setTypeface(null, Typeface.BOLD)
                                            binding.followingLabel.setTextColor(
                                                ContextCompat.getColor(
                                                    me, R.color.almost_black
                                                )
                                            )
                                            binding.followingLabel.setTypeface(
                                                null, Typeface.NORMAL
                                            )
                                        }
                                    }
                                }
                            } else {
                                binding.followLay.setVisibility(android.view.View.GONE)
                            }
                            if (!TextUtils.isEmpty(myPoints.courseCount) && !TextUtils.isEmpty(
                                    otherPoints.courseCount
                                )
                            ) {
                                if (myPoints.courseCount == "0" && otherPoints.courseCount == "0") {
                                    binding.CourseToggleView.visibility = View.INVISIBLE
                                } else
                                    binding.CourseToggleView.setVisibility(android.view.View.VISIBLE)

                                binding.courseLayt.visibility = View.VISIBLE
                                binding.courseFollowingLabel.text = myPoints.courseCount
                                binding.courseShareLabel.text = otherPoints.courseCount
                                if (otherPoints.courseCount != null && myPoints.courseCount != null) {
                                    if (myPoints.courseCount!!.toInt() > otherPoints.courseCount!!
                                            .toInt()
                                    ) {
                                        binding.courseFollowingLabel.setTextColor(
                                            ContextCompat.getColor(
                                                me, R.color.green
                                            )
                                        )
                                        binding.courseFollowingLabel.setTypeface(
                                            null, Typeface.BOLD
                                        )
                                        binding.courseShareLabel.setTextColor(
                                            ContextCompat.getColor(
                                                me, R.color.almost_black
                                            )
                                        )
                                        binding.courseShareLabel.setTypeface(
                                            null, Typeface.NORMAL
                                        )
                                        binding.CourseToggleView.background =
                                            ContextCompat.getDrawable(
                                                me, R.drawable.ic_toggle_left
                                            )
                                    } else if (myPoints.courseCount!!.toInt() == otherPoints.courseCount!!
                                            .toInt()
                                    ) {
                                        binding.CourseToggleView.visibility = View.INVISIBLE
                                        binding.courseFollowingLabel.setTextColor(
                                            ContextCompat.getColor(
                                                me, R.color.almost_black
                                            )
                                        )
                                        binding.courseFollowingLabel.setTypeface(
                                            null,
                                            Typeface.NORMAL
                                        )
                                        binding.courseShareLabel.setTextColor(
                                            ContextCompat.getColor(
                                                me, R.color.almost_black
                                            )
                                        )
                                        binding.courseShareLabel.setTypeface(
                                            null,
                                            Typeface.NORMAL
                                        )
                                    } else {
                                        binding.CourseToggleView.background =
                                            ContextCompat.getDrawable(
                                                me, R.drawable.ic_toggle_right
                                            )
                                        binding.courseShareLabel.setTextColor(
                                            ContextCompat.getColor(
                                                me, R.color.green
                                            )
                                        )
                                        binding.courseShareLabel.setTypeface(
                                            null,
                                            Typeface.BOLD
                                        )
                                        binding.courseFollowingLabel.setTextColor(
                                            ContextCompat.getColor(
                                                me, R.color.almost_black
                                            )
                                        )
                                        binding.courseFollowingLabel.setTypeface(
                                            null,
                                            Typeface.NORMAL
                                        )
                                    }
                                }
                            } else {
                                binding.courseLayt.visibility = View.GONE
                            }
                            if (!TextUtils.isEmpty(myPoints.chapterCount) && !TextUtils.isEmpty(
                                    otherPoints.chapterCount
                                )
                            ) {
                                if (myPoints.chapterCount == "0" && otherPoints.chapterCount == "0") {
                                    binding.ChapterToggleView.visibility = View.INVISIBLE
                                } else
                                    binding.ChapterToggleView.setVisibility(android.view.View.VISIBLE)

                                binding.chapterLayt.visibility = View.VISIBLE
                                binding.chapterFollowingLabel.text = myPoints.chapterCount
                                binding.chapterShareLabel.text = otherPoints.chapterCount
                                if (myPoints.chapterCount!!.toInt() > otherPoints.chapterCount!!.toInt()) {
                                    binding.chapterFollowingLabel.setTextColor(
                                        ContextCompat.getColor(
                                            me, R.color.green
                                        )
                                    )
                                    binding.chapterFollowingLabel.setTypeface(
                                        null,
                                        Typeface.BOLD
                                    )
                                    binding.chapterShareLabel.setTextColor(
                                        ContextCompat.getColor(
                                            me, R.color.almost_black
                                        )
                                    )
                                    binding.chapterShareLabel.setTypeface(null, Typeface.NORMAL)
                                    binding.ChapterToggleView.background =
                                        ContextCompat.getDrawable(
                                            me, R.drawable.ic_toggle_left
                                        )
                                } else if (myPoints.chapterCount!!
                                        .toInt() == otherPoints.chapterCount!!.toInt()
                                ) {
                                    binding.ChapterToggleView.visibility = View.INVISIBLE
                                    binding.chapterFollowingLabel.setTextColor(
                                        ContextCompat.getColor(
                                            me, R.color.almost_black
                                        )
                                    )
                                    binding.chapterFollowingLabel.setTypeface(
                                        null,
                                        Typeface.NORMAL
                                    )
                                    binding.chapterShareLabel.setTextColor(
                                        ContextCompat.getColor(
                                            me, R.color.almost_black
                                        )
                                    )
                                    binding.chapterShareLabel.setTypeface(null, Typeface.NORMAL)
                                } else {
                                    binding.ChapterToggleView.background =
                                        ContextCompat.getDrawable(
                                            me, R.drawable.ic_toggle_right
                                        )
                                    binding.chapterShareLabel.setTextColor(
                                        ContextCompat.getColor(
                                            me, R.color.green
                                        )
                                    )
                                    binding.chapterShareLabel.setTypeface(null, Typeface.BOLD)
                                    binding.chapterFollowingLabel.setTextColor(
                                        ContextCompat.getColor(
                                            me, R.color.almost_black
                                        )
                                    )
                                    binding.chapterFollowingLabel.setTypeface(
                                        null,
                                        Typeface.NORMAL
                                    )
                                }
                            } else {
                                binding.chapterLayt.visibility = View.GONE
                            }
                            if (!TextUtils.isEmpty(myPoints.videoCount) && !TextUtils.isEmpty(
                                    otherPoints.videoCount
                                )
                            ) {
                                if (myPoints.videoCount == "0" && otherPoints.videoCount == "0") {
                                    binding.VideoToggleView.visibility = View.INVISIBLE
                                } else
                                    binding.VideoToggleView.setVisibility(android.view.View.VISIBLE)

                                binding.videoLayt.visibility = View.VISIBLE
                                binding.videoFollowingLabel.text = myPoints.videoCount
                                binding.videoShareLabel.text = otherPoints.videoCount
                                if (myPoints.videoCount!!.toInt() > otherPoints.videoCount!!.toInt()) {
                                    binding.videoFollowingLabel.setTextColor(
                                        ContextCompat.getColor(
                                            me, R.color.green
                                        )
                                    )
                                    binding.videoFollowingLabel.setTypeface(
                                        null,
                                        Typeface.BOLD
                                    )
                                    binding.videoShareLabel.setTextColor(
                                        ContextCompat.getColor(
                                            me, R.color.almost_black
                                        )
                                    )
                                    binding.videoShareLabel.setTypeface(
                                        null,
                                        Typeface.NORMAL
                                    )
                                    binding.VideoToggleView.background =
                                        ContextCompat.getDrawable(
                                            me, R.drawable.ic_toggle_left
                                        )
                                } else if (myPoints.videoCount!!
                                        .toInt() == otherPoints.videoCount!!.toInt()
                                ) {
                                    binding.VideoToggleView.visibility = View.INVISIBLE
                                    binding.videoFollowingLabel.setTextColor(
                                        ContextCompat.getColor(
                                            me, R.color.almost_black
                                        )
                                    )
                                    binding.videoFollowingLabel.setTypeface(
                                        null,
                                        Typeface.NORMAL
                                    )
                                    binding.videoShareLabel.setTextColor(
                                        ContextCompat.getColor(
                                            me, R.color.almost_black
                                        )
                                    )
                                    binding.videoShareLabel.setTypeface(null, Typeface.NORMAL)
                                } else {
                                    binding.VideoToggleView.background =
                                        ContextCompat.getDrawable(
                                            me, R.drawable.ic_toggle_right
                                        )
                                    binding.videoShareLabel.setTextColor(
                                        ContextCompat.getColor(
                                            me, R.color.green
                                        )
                                    )
                                    binding.videoShareLabel.setTypeface(null, Typeface.BOLD)
                                    binding.videoFollowingLabel.setTextColor(
                                        ContextCompat.getColor(
                                            me, R.color.almost_black
                                        )
                                    )
                                    binding.videoFollowingLabel.setTypeface(
                                        null,
                                        Typeface.NORMAL
                                    )
                                }
                            } else {
                                binding.videoLayt.visibility = View.GONE
                            }
                        } else {
                            binding.ytscoreTxt.visibility = View.GONE
                        }
                        val otherUserPointsData1: OtherUserPointsData? =
                            commonCountNew.otherUserPointsData
                        if (otherUserPointsData1 != null) {
                            val row: List<CategoriesOfInterest>? =
                                otherUserPointsData1.categoriesOfInterest
                            if (row != null) {
                                if (!row.isEmpty()) {
                                    val rowsItem: CategoriesOfInterest = row.get(0)
                                    val categoryId1: Number? = rowsItem.categoryId

                                    if (categoryId1 != null) {
                                        val catFromResp = categoryId1.toInt()
                                        Log.d(
                                            "NewCompProfileActivity",
                                            "onCreate: -----" + catFromResp + "-----66666-----" + me.defaultSharedPref
                                                .getString("catId", "0")
                                        )
                                        if (catFromResp.toString() != (me.defaultSharedPref.getString(
                                                "catId",
                                                "0"
                                            ))
                                        ) {
                                            CategoryCoursesRequest(me, catFromResp).execute()
                                        } else {
                                            if (row.size >= 2) {
                                                val rowsItem1: CategoriesOfInterest =
                                                    row.get(1)
                                                val categoryId2: Number? = rowsItem1.categoryId
                                                if (categoryId2 != null) {
                                                    val catIdFromList = categoryId2.toInt()
                                                    CategoryCoursesRequest(me, catIdFromList).execute()
                                                }
                                            } else {
                                                Log.d(
                                                    "NewCompProfileActivity",
                                                    "onCreate: ....." + row
                                                )
                                            }
                                        }
                                    }
                                    binding.subjectLlt.setVisibility(android.view.View.VISIBLE)
                                    val categories = ArrayList<Category>()
                                    // Shared with the adapter callback and the "view all" listener
                                    val listRef = Ref.ObjectRef<ArrayList<InterestCategory>>()
                                    listRef.element = ArrayList<InterestCategory>()

                                    // Process the list
                                    for (interest in row) {
                                        categories.add(
                                            Category(
                                                interest.categoryId.toString(),
                                                1, interest.categoryName, interest.categoryImage
                                            )
                                        )
                                        listRef.element.add(
                                            InterestCategory(
                                                interest.categoryId.toString(), interest.categoryName,
                                                interest.categoryImage
                                            )
                                        )
                                    }
                                    Log.e("size", listRef.element.size.toString())

                                    if (listRef.element.size > 0) {
                                        binding.subjectLlt.visibility = View.VISIBLE
                                        val adapter = InterestCategoryAdapter(
                                            me, listRef.element,
                                            androidx.media3.exoplayer.trackselection.k(5, listRef, me)
                                        )
                                        val subLayoutParams = LinearLayoutManager(binding.subList.context, 1, false)
                                        binding.subList.layoutManager = subLayoutParams
                                        val itemAnimator = DefaultItemAnimator()
                                        binding.subList.itemAnimator = itemAnimator
                                        binding.subList.adapter = adapter

                                        adapter.source = "OTHER_PROFILE"
                                        if (listRef.element.size > 3) {
                                            adapter.setItemLimit(3)
                                            binding.viewAllSubBtn.visibility = View.VISIBLE
                                            binding.viewAllSubBtn.setOnClickListener(
                                                ViewAllClickListener(
                                                    1,
                                                    listRef, me, adapter
                                                )
                                            )
                                        } else {
                                            adapter.setItemLimit(listRef.element.size)
                                            binding.viewAllSubBtn.visibility = View.GONE
                                        }
                                    } else {
                                        binding.subjectLlt.visibility = View.GONE
                                    }
                                } else {
                                    binding.subjectLlt.setVisibility(android.view.View.GONE)
                                }
                            }
                        }
                    }
                }
                Unit
            }

            4 -> {
                // Renders one entry of a map, guarding against the map containing itself
                val entry = o1 as Map.Entry<*, *>
                val map = receiver as kotlin.collections.AbstractMap<*, *>
                val key = entry.key
                val value = entry.value
                (if (key === map) "(this Map)" else key.toString()) + "=" +
                    (if (value !== map) value.toString() else "(this Map)")
            }

            else -> {
                val index = o1 as Int
                val descriptor = receiver as kotlinx.serialization.descriptors.SerialDescriptor
                "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
        }
    }

}
