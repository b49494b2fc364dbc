/*
 * Updates the home screen's shared header whenever the user lands on one of four pages, and keeps
 * page-visit state in the default SharedPreferences. Each selection runs one branch for positions
 * 0 to 3 that sets header visibility, logs analytics and reads or writes preference counters. It
 * then runs one promotion check against the launch count, which may show a floating advertisement
 * or a dialog. All state lives in HomeActivity and its homeViewModel; this class only reads and
 * writes it. Header views are reached through `activity.binding!!`, so the callback must only fire
 * while the activity's binding is set.
 */
package com.valmerix.home

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.valmerix.StringRes
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.PartnerCourseDialogBinding
import com.valmerix.util.CommonUtil

/**
 * Page-change callback bound to one HomeActivity; it keeps no state of its own beyond that
 * reference.
 */
class HomePageChangeListener(val activity: HomeActivity) : ViewPager2.OnPageChangeCallback() {
    /**
     * Positions outside 0 to 3 match no branch, but they still go through the promotion check
     * after the `when`.
     */
    override fun onPageSelected(position: Int) {

        // Records the newly selected position on the activity before any branch runs.
        activity.retryCount = position
        when (position) {
            // Learn page: the header shows the short category title and the learn icon, and hides
            // the wallet, discuss and extra icons.
            0 -> {
                activity.shortCatTitle = activity.homeViewModel.sHortCatNAmeTitle
                CommonUtil.trackScreen(activity, "Home: Learn")
                CommonUtil.logLearnScreenView(activity, "Learn Tab")
                activity.binding!!.primaryText.titleText.text = activity.shortCatTitle
                activity.binding!!.primaryText.walletView.visibility = View.GONE
                activity.binding!!.primaryText.titleText.visibility = View.VISIBLE
                activity.binding!!.primaryText.discussTabIcon.visibility = View.GONE
                activity.binding!!.primaryText.headerActions.visibility = View.VISIBLE
                activity.binding!!.primaryText.learnTabIcon.visibility = View.VISIBLE
                activity.binding!!.primaryText.extraHeaderIcon.visibility = View.GONE
                val userData = activity.homeViewModel.getUserData()
                // The learn header view appears only when the device is offline and the user is a
                // subscriber. A missing user or a non-subscriber hides it.
                if (!CommonUtil.isNetworkAvailable(activity) && userData != null && userData.isSubscribed()) {
                    activity.binding!!.primaryText.learnHeaderView.visibility = View.VISIBLE
                } else {
                    activity.binding!!.primaryText.learnHeaderView.visibility = View.GONE
                }
                activity.binding!!.primaryText.offerBadge.container.visibility = View.GONE
                // A coupon offer is started only when the activity holds no animation runnable.
                // Every branch repeats this guard.
                if (activity.animationRunnable == null) {
                    activity.showCouponOffer()
                }
            }
            // Store page: shows a one-time intro dialog, then sets the badge, the wallet and the
            // fixed store title.
            1 -> {
                val defaultPreferences: SharedPreferences =
                    activity.homeViewModel.getDefaultPreferences()!!
                // The flag is false on first install because the default is false, so the intro
                // runs on the first visit to this page.
                if (!defaultPreferences.getBoolean("partner_tab_opened", false)) {
                    val dialogBinding = PartnerCourseDialogBinding.inflate(activity.layoutInflater)
                    val builder = AlertDialog.Builder(activity).setView(dialogBinding.root)
                    builder.setCancelable(false)
                    activity.activeDialog = builder.create()
                    if (activity.activeDialog?.window != null) {
                        // Converts 20 dp to pixels for a margin on each side. At density 3 the
                        // margin is 60 px, so on a 1080 px wide screen the dialog is 960 px wide.
                        val margin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 20f, activity.resources.displayMetrics
                        ).toInt()
                        val lp = WindowManager.LayoutParams()
                        lp.copyFrom(activity.activeDialog?.window!!.attributes)
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT
                        activity.activeDialog?.window!!.setLayout(
                            activity.resources.displayMetrics.widthPixels - (margin * 2),
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                        // The window background is a transparent colour inset by 20 raw pixels, so
                        // only the dialog's own layout is drawn.
                        val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20)
                        activity.activeDialog?.window!!.setBackgroundDrawable(insetDrawable)
                    }
                    // Taps on the dialog's okay button go to an ExamChangeListener built with the
                    // activity and 1.
                    dialogBinding.tvOkay.setOnClickListener(ExamChangeListener(activity, 1))
                    try {
                        // The dialog is shown only while the activity is not finishing or
                        // destroyed. Any exception from logging or showing is printed and
                        // swallowed.
                        if (!activity.isFinishing && !activity.isDestroyed()) {
                            activity.homeViewModel.getFirebaseAnalytics()
                                .logEvent("pt_tab_intro_popup", null)
                            activity.activeDialog?.show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The flag is written whether or not the dialog was actually shown, so the
                    // intro is attempted only once.
                    activity.homeViewModel.getDefaultPreferences()!!.edit()
                        .putBoolean("partner_tab_opened", true).apply()
                }

                val userData2 = activity.homeViewModel.getUserData()
                // Subscribers see the header actions and no offer badge. Non-subscribers and a
                // missing user get the opposite.
                if (userData2 != null && userData2.isSubscribed()) {
                    activity.binding!!.primaryText.headerActions.visibility = View.VISIBLE
                    activity.binding!!.primaryText.offerBadge.container.visibility = View.GONE
                } else {
                    activity.binding!!.primaryText.headerActions.visibility = View.GONE
                    activity.binding!!.primaryText.offerBadge.container.visibility = View.VISIBLE
                }

                // The stored currency symbol defaults to the rupee sign. The balance defaults to
                // an empty string when the key is missing.
                val currency: String? = defaultPreferences.getString("total_emoney_currency", "₹")
                val moneyAvailable: String? = defaultPreferences.getString("total_emoney", "")
                // A balance that is empty, "0" or "0.0" counts as none: the wallet is hidden and
                // the hidden state is saved.
                if (TextUtils.isEmpty(moneyAvailable) || moneyAvailable.equals(
                        "0", ignoreCase = true
                    ) || moneyAvailable.equals("0.0", ignoreCase = true)
                ) {
                    activity.binding!!.primaryText.walletView.visibility = View.GONE
                    defaultPreferences.edit().putBoolean("walletIconVisible", false).apply()
                } else {
                    // With a nonzero balance, the wallet is shown only if the learn-banner flag is
                    // set.
                    val isBannerVisible: Boolean =
                        defaultPreferences.getBoolean("BANNER_VISIBLE_ON_LEARN", false)
                    if (isBannerVisible) {
                        activity.homeViewModel.getFirebaseAnalytics()
                            .logEvent("MyProfile_top_emoney_view", null)
                        // Strips ".0" from the raw stored balance. A stored "150.0" with the
                        // default currency symbol displays as "₹150".
                        activity.binding!!.primaryText.walletAmountText.text = String.format(
                            "%s%s",
                            currency,
                            defaultPreferences.getString("total_emoney", "")!!
                                .replace(".0", "")
                        )
                        activity.binding!!.primaryText.walletView.visibility = View.VISIBLE
                        activity.binding!!.primaryText.offerBadge.container.visibility = View.GONE
                        defaultPreferences.edit().putBoolean("walletIconVisible", true).apply()
                    } else {
                        activity.binding!!.primaryText.walletView.visibility = View.GONE
                        defaultPreferences.edit().putBoolean("walletIconVisible", false).apply()
                    }
                }

                // These header settings run after the wallet logic, so they apply to the store
                // page whatever the balance.
                CommonUtil.logPartnerScreenView(activity)
                activity.homeViewModel.getFirebaseAnalytics().logEvent("Store_Tab_click", null)
                activity.binding!!.primaryText.learnHeaderView.visibility = View.GONE
                activity.binding!!.primaryText.titleText.visibility = View.VISIBLE
                activity.binding!!.primaryText.titleText.text = "Acme Store"
                activity.binding!!.primaryText.discussTabIcon.visibility = View.GONE
                activity.binding!!.primaryText.learnTabIcon.visibility = View.GONE
                if (activity.animationRunnable == null) {
                    activity.showCouponOffer()
                }
            }

            // Profile page: the screen is tracked with the user identifier appended. A null cache
            // manager makes that part "null" in the string.
            2 -> {
                CommonUtil.trackScreen(
                    activity,
                    "MyProfile: " + activity.homeViewModel.getUserCacheManager()?.getUserIdentifier()
                )
                CommonUtil.logMyProfileView(activity, "Profile Tab")
                val userData4 = activity.homeViewModel.getUserData()
                if (userData4 != null && userData4.isSubscribed()) {
                    activity.binding!!.primaryText.offerBadge.container.visibility = View.GONE
                } else {
                    activity.binding!!.primaryText.offerBadge.container.visibility = View.VISIBLE
                }
                // Names over 13 characters are cut to the first space-separated word. "Abcdefghij
                // Klmnop" (17 characters) becomes "Abcdefghij", while a 15-character single word
                // stays whole.
                var strName = ""
                if (activity.homeViewModel.getUserData() != null) {
                    strName = activity.homeViewModel.getUserData()?.getName() ?: ""
                    // Long names are shortened to their first word
                    if (strName.length > 13) {
                        strName =
                            if (activity.homeViewModel.getUserData()?.getName()!!.split(" ")
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray().size > 1)
                                activity.homeViewModel.getUserData()?.getName()!!
                                    .split(" ")
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray()[0]
                            else
                                activity.homeViewModel.getUserData()?.getName()!!
                    }

                }
                activity.binding!!.primaryText.titleText.text = strName
                activity.binding!!.primaryText.learnHeaderView.visibility = View.GONE
                // The name is written to the title, but the title is hidden on this page.
                activity.binding!!.primaryText.titleText.visibility = View.GONE
                activity.binding!!.primaryText.headerIcon.visibility = View.GONE
                val defaultPreferences2: SharedPreferences =
                    activity.homeViewModel.getDefaultPreferences()!!
                // Same zero-balance and banner rules as the store page, wrapped so that any
                // exception falls back to showing the raw balance.
                try {
                    val currency: String? = defaultPreferences2.getString("total_emoney_currency", "₹")
                    val moneyAvailable = defaultPreferences2.getString("total_emoney", "")
                    if (TextUtils.isEmpty(moneyAvailable) || moneyAvailable.equals(
                            "0",
                            ignoreCase = true
                        ) || moneyAvailable.equals("0.0", ignoreCase = true)
                    ) {
                        activity.binding!!.primaryText.walletView.visibility = View.GONE
                        defaultPreferences2.edit().putBoolean("walletIconVisible", false).apply()
                    } else {
                        val isBannerVisible: Boolean =
                            defaultPreferences2.getBoolean("BANNER_VISIBLE_ON_LEARN", false)
                        if (isBannerVisible) {
                            activity.homeViewModel.getFirebaseAnalytics()
                                .logEvent("MyProfile_top_emoney_view", null)
                            activity.binding!!.primaryText.walletAmountText.text = String.format(
                                "%s%s",
                                currency,
                                defaultPreferences2.getString("total_emoney", "")!!.replace(".0", "", false)
                            )
                            activity.binding!!.primaryText.walletView.visibility = View.VISIBLE
                            activity.binding!!.primaryText.offerBadge.container.visibility = View.GONE
                            defaultPreferences2.edit().putBoolean("walletIconVisible", true).apply()
                        } else {
                            activity.binding!!.primaryText.walletView.visibility = View.GONE
                            defaultPreferences2.edit().putBoolean("walletIconVisible", false).apply()
                        }
                    }
                } catch (e: Exception) {
                    // The fallback writes the stored balance unformatted, without stripping ".0",
                    // and leaves wallet visibility unchanged.
                    val currency = defaultPreferences2.getString("total_emoney_currency", "₹")
                    activity.binding!!.primaryText.walletAmountText.text = String.format(
                        "%s%s",
                        currency,
                        defaultPreferences2.getString("total_emoney", "")
                    )
                }
                activity.binding!!.primaryText.headerActions.visibility = View.VISIBLE
                activity.binding!!.primaryText.learnTabIcon.visibility = View.GONE
                activity.binding!!.primaryText.discussTabIcon.visibility = View.GONE
                activity.binding!!.primaryText.extraHeaderIcon.visibility = View.GONE
                if (activity.animationRunnable == null) {
                    activity.showCouponOffer()
                }
            }

            // Discuss page: updates visit and offer counters, may open the e-money sheet, then
            // sets the discuss header.
            3 -> {
                CommonUtil.trackScreen(activity, "Home: Discuss")
                activity.shortCatTitle = activity.homeViewModel.sHortCatNAmeTitle
                activity.homeViewModel.getFirebaseAnalytics().logEvent("More_Tab_click", null)
                // Counts every visit to this page in "discuss_visit", starting from 0.
                var discussVisits: Int =
                    activity.homeViewModel.getDefaultPreferences()!!.getInt("discuss_visit", 0)
                discussVisits += 1
                activity.homeViewModel.getDefaultPreferences()!!.edit()
                    .putInt("discuss_visit", discussVisits).apply()
                // On the first open (default true) the offer iteration is seeded at 5. Each later
                // open adds 1 to the stored value.
                if (activity.homeViewModel.getDefaultPreferences()!!
                        .getBoolean("first_time_discuss_open", true)
                ) {
                    activity.homeViewModel.getDefaultPreferences()!!.edit()
                        .putBoolean("first_time_discuss_open", false).apply()
                    activity.homeViewModel.getDefaultPreferences()!!.edit()
                        .putInt("special_offer_iteration_DISCUSS", 5).apply()
                } else {
                    activity.homeViewModel.getDefaultPreferences()!!.edit().putInt(
                        "special_offer_iteration_DISCUSS",
                        activity.homeViewModel.getDefaultPreferences()!!
                            .getInt("special_offer_iteration_DISCUSS", 0) + 1
                    ).apply()
                }
                val userData3 = activity.homeViewModel.getUserData()
                if (userData3 != null && userData3.isSubscribed()) {
                    activity.binding!!.primaryText.offerBadge.container.visibility = View.GONE
                } else {
                    activity.binding!!.primaryText.offerBadge.container.visibility = View.VISIBLE
                }

                // "emoneyPopup" is incremented before it is read back below, so the fifth visit
                // reads 5.
                activity.homeViewModel.getDefaultPreferences()!!.edit().putInt(
                    "emoneyPopup",
                    activity.homeViewModel.getDefaultPreferences()!!.getInt("emoneyPopup", 0) + 1
                ).apply()
                activity.binding!!.primaryText.learnHeaderView.visibility = View.GONE
                // The special offer is requested on every visit to this page, with 0 as its second
                // argument.
                CommonUtil.showSpecialOffer(activity.activeActivity, 0)
                val emoneyPopupCount: Int =
                    activity.homeViewModel.getDefaultPreferences()!!.getInt("emoneyPopup", 0)
                val moneyAvailable2: String? =
                    activity.homeViewModel.getDefaultPreferences()!!.getString("total_emoney", "")
                // Every fifth visit, offer non-subscribers to spend their e-money balance
                if (emoneyPopupCount == 5 && !TextUtils.isEmpty(moneyAvailable2) && !moneyAvailable2.equals(
                        "0", ignoreCase = true
                    ) && !moneyAvailable2.equals("0.0", ignoreCase = true)
                ) {
                    // The sheet is shown only to a known non-subscriber. A missing user or a
                    // subscriber skips it.
                    val userData5 = activity.homeViewModel.getUserData()
                    if (userData5 != null && !userData5.isSubscribed()) {
                        val currency: String? =
                            activity.homeViewModel.getDefaultPreferences()!!.getString("total_emoney_currency", "₹")
                        // Builds the display amount the same way as the wallet. A stored "40.0"
                        // with the default currency symbol becomes "₹40".
                        val totalAmount = "$currency${moneyAvailable2!!.replace(".0", "", false)}"
                        // The pending-purchase flag is set globally before the sheet opens.
                        AppConstants.isPendingPurchase = true
                        CommonUtil.showUseEmoneyBottomSheet(
                            activity.activeActivity!!,
                            activity.homeViewModel.getDefaultPreferences()!!,
                            totalAmount,
                            activity.homeViewModel.getCatIdEnrolled(),
                            0,
                            false, "0", true
                        )
                        // The counter is reset only after the sheet is shown, so the next showing
                        // needs five more visits.
                        activity.homeViewModel.getDefaultPreferences()!!.edit()
                            .putInt("emoneyPopup", 0).apply()
                    }
                }
                if (TextUtils.isEmpty(activity.homeViewModel.catNameEnrolled) || activity.homeViewModel.catNameEnrolled.equals(
                        "0", ignoreCase = true
                    )
                ) {
                    activity.binding!!.primaryText.titleText.setText(StringRes.discuss)
                }
                CommonUtil.logDiscussScreenView(activity, "Discuss Tab")
                activity.binding!!.primaryText.walletView.visibility = View.GONE
                activity.binding!!.primaryText.titleText.text = activity.shortCatTitle
                activity.binding!!.primaryText.titleText.visibility = View.VISIBLE
                activity.binding!!.primaryText.headerActions.visibility = View.VISIBLE
                activity.binding!!.primaryText.learnTabIcon.visibility = View.GONE
                activity.binding!!.primaryText.discussTabIcon.visibility = View.VISIBLE
                activity.binding!!.primaryText.extraHeaderIcon.visibility = View.GONE
                if (activity.animationRunnable == null) {
                    activity.showCouponOffer()
                }
            }
        }
        // Promotions depend on the launch count and are never shown on the discuss tab
        if (position == 3) {
            // The discuss page hides the banner and the learn header and skips both promotions.
            activity.hideBanner()
            activity.binding!!.primaryText.learnHeaderView.visibility = View.GONE
        } else if (activity.homeViewModel.launchCount % 9L == 0L && !activity.isInfinityMember && activity.isLoading && !TextUtils.isEmpty(
                activity.homeViewModel.catNameEnrolled
            ) && !activity.homeViewModel.catNameEnrolled.equals(
                "0", ignoreCase = true
            ) && !activity.isPartnerPurchased
        ) {
            // The floating advertisement needs a launch count divisible by 9 and every listed flag
            // condition to hold. With a launch count of 18 and the conditions met it shows; a
            // count of 0 also passes the modulo test.
            activity.showFloatingAdvertisement()
        } else if (activity.homeViewModel.launchCount % 6L == 0L
            && !activity.isInfinityMember && !activity.isWhyWaitShown
            && activity.homeViewModel.launchCount % 20L != 0L
        ) {
            // This check is reached only when the advertisement branch did not run. A count of 12
            // qualifies (12 % 6 = 0 and 12 % 20 ≠ 0), while 60 does not because it is divisible by
            // 20.
            activity.showWhyWaitDialog()
        }
    }
}
