/*
 * Waits one second, then, if the fragment is still attached and its activity alive, picks a coupon
 * notification by app launch count for users whose stored category is not subscribed. Counts 2, 3,
 * 4, 6, 8 and 10 get a notification whose texts may use the first name, category name and a stored
 * coupon amount. Multiples of 5 above 10 get a coupon-code notification, with a different code
 * after 25. Other counts show nothing.
 */
package com.valmerix.fragment

import android.util.Log
import androidx.preference.PreferenceManager
import com.valmerix.util.CommonUtil
import com.valmerix.util.RatingDialogHelper
import com.valmerix.util.UserCacheManager
import kotlinx.coroutines.delay

suspend fun couponNotificationJob(learnFragment: LearnFragmentNew) {
    delay(1000L)
    // Checked after the delay since the fragment may detach meanwhile; isAdded comes first so
    // requireActivity, which throws when detached, only runs for an attached fragment.
    if (learnFragment.isAdded && !learnFragment.requireActivity().isFinishing && !learnFragment.requireActivity().isDestroyed) {
        val launchCount = RatingDialogHelper.launchCount
        val activity = learnFragment.requireActivity()
        Log.e("bbbb", "showNotificationForCoupon$launchCount")
        val userCacheManager = UserCacheManager(activity)
        val preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
        // A missing catId defaults to "0", and in either case the job ends with no notification.
        if (preferences.getString("catId", "0") != "0") {
            if (!CommonUtil.isCategorySubscribed(userCacheManager, preferences.getString("catId", "0"))) {
                // Which coupon is offered depends on the launch count
                if (launchCount <= 10L && launchCount % 2 == 0L || launchCount == 3L) {
                    // Reached for even counts up to 10, including 0, or for 3, because && binds
                    // tighter than || in the condition above.
                    Log.e("bbbb", "showNotificationFirstBacth")
                    val day = launchCount.toInt()
                    val userCacheManager1 = UserCacheManager(activity)
                    // Takes the text before the first space of the stored name, or empty when user
                    // data or name is null; if the lookup throws, the cached user name is used
                    // instead.
                    val firstName = try {
                        val list = userCacheManager1.getUserData()?.getName()?.split(" ")
                        if (list != null && list.size > 0) list[0] else ""
                    } catch (e: Exception) {
                        userCacheManager1.getUserName()
                    }
                    val preferences1 = PreferenceManager.getDefaultSharedPreferences(activity)
                    // Set before the when because day 6 reads CommonUtil.catName into its message,
                    // and both fields are passed to the notification call.
                    CommonUtil.catId = preferences1.getString("catId", "0")
                    CommonUtil.catName = preferences1.getString("catName", "")
                    var showNotification = true
                    // Every branch below assigns these four vals exactly once, which Kotlin needs
                    // for them to be read afterwards.
                    val title: String
                    val message: String
                    val eventName: String
                    val notificationId: Int
                    // Amounts in the texts come from the converted_coupon_amount preference,
                    // falling back to "200" when it is absent.
                    when (day) {
                        2 -> {
                            title = "Welcome offer for $firstName! \ud83e\udd73"
                            message = "Use: FIRST200 & get ${preferences1.getString("converted_coupon_amount", "200")} off on your first purchase"
                            eventName = "User_trgr_appOpen_2"
                            notificationId = 5284
                        }
                        3 -> {
                            title = "Thank you for joining us!\ud83c\udf89"
                            eventName = "User_trgr_appOpen_3"
                            message = "Here's a special discount coupon in return. Apply FIRST200 & get 200 off now!"
                            notificationId = 5286
                        }
                        4 -> {
                            title = "\ud83d\udd34${preferences1.getString("converted_coupon_amount", "200")} off on your first purchase\ud83d\udd34"
                            message = "Get ${preferences1.getString("converted_coupon_amount", "200")} off on your first purchase of StudyNest Infinity subscription. Use code: FIRST200 now to get this deal!"
                            eventName = "User_trgr_appOpen_4"
                            notificationId = 5288
                        }
                        6 -> {
                            message = "FIRST200 coupon unlocked specially for you, $firstName. Apply now & get ${preferences1.getString("converted_coupon_amount", "200")} off on ${CommonUtil.catName} Package"
                            eventName = "User_trgr_appOpen_6"
                            title = "Your first gift from StudyNest! \ud83c\udf81"
                            notificationId = 5290
                        }
                        8 -> {
                            title = "1st Purchase Offer | ${preferences1.getString("converted_coupon_amount", "200")} off\ud83d\udd34"
                            message = "Make your first purchase on StudyNest and get a big discount of ${preferences1.getString("converted_coupon_amount", "200")}! Use coupon code FIRST200 code"
                            eventName = "User_trgr_appOpen_8"
                            notificationId = 5292
                        }
                        10 -> {
                            title = "Surprise Gift for $firstName\ud83c\udf81"
                            eventName = "User_trgr_appOpen_10"
                            message = "Tap to claim now! "
                            notificationId = 5294
                        }
                        else -> {
                            // Counts such as 0 land here; showNotification false skips the
                            // notification call.
                            title = ""
                            message = ""
                            eventName = ""
                            showNotification = false
                            notificationId = 0
                        }
                    }
                    if (showNotification) {
                        CommonUtil.showCouponNotification(
                            "FIRST200", CommonUtil.catId, CommonUtil.catName, activity, title, message,
                            notificationId, eventName
                        )
                    }
                } else if (launchCount > 10L && launchCount % 5 == 0L && launchCount <= 25L) {
                    // Only counts 15, 20 and 25 reach here; counts like 12 or 17 match no branch.
                    Log.e("bbbb", "showNotificationSecondBacth")
                    CommonUtil.showCouponCodeNotification(activity, "STUDYNEST200")
                } else if (launchCount % 5 == 0L && launchCount > 25L) {
                    // Every multiple of 5 above 25, such as 30 or 35, gets this second code.
                    Log.e("bbbb", "showNotificationSecondBacth")
                    CommonUtil.showCouponCodeNotification(activity, "TRGD275")
                }
            }
        }
    }

}
