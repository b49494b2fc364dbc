/*
 * Turns one View click into one of eighteen actions, picked by the integer index fixed at
 * construction. The target is cast to the screen, adapter, fragment or dialog that the index
 * expects, so a mismatched pair only fails with a ClassCastException when the click arrives. Most
 * branches read or change public state on the target, such as bindings, adapters, preferences and
 * timestamps. They then start an activity, dismiss a dialog or refresh a list. Index values
 * outside 0 to 17 match no branch, and the click does nothing.
 */
package com.valmerix.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.valmerix.IdRes
import com.valmerix.MenuRes
import com.valmerix.StringRes
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.adapter.CourseGridAdapter
import com.valmerix.adapter.DiscussQuestionAdapter
import com.valmerix.constant.AppConstants
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.datamodels.Course
import com.valmerix.databinding.FragmentSelectPlanBinding
import com.valmerix.databinding.MyPurchasesBinding
import com.valmerix.fragment.AskAiLimitSheet
import com.valmerix.fragment.CourseSubFragment
import com.valmerix.fragment.StreakDetailsBottomSheet
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.ui.gifting.ui.SelectPlanFragment
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

/**
 * Click listener shared by several screens; [index] selects the action for [target].
 * The material password toggle and Truecaller disclaimer kinds (18 and above) ran only library internals and nothing constructs them, so they are left out.
 */
class ActivityClickListener(val target: Any, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val activity = target as AiMoreFeatureActivity
                // Ignore clicks that come within two seconds of the last accepted one
                if (activity.submitEnabled) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Worked example: if the last accepted click was at 10,000 ms, a click at
                    // 11,500 gives a gap of 1,500, which is not above 2,000, so it is dropped; a
                    // click at 12,001 is accepted.
                    if (currentTimeMillis - activity.lastActionTime > 2000L) {
                        activity.lastActionTime = currentTimeMillis
                        // submitEnabled is cleared here and nothing in this class sets it back, so
                        // later clicks stay ignored until the activity re-enables it.
                        activity.submitEnabled = false
                        CommonUtil.hideKeyboard(activity, activity.binding.etChat)
                        val userCacheManager = activity.askAiViewModel.userCacheManager!!
                        // Subscribed users skip the quota check entirely.
                        if (userCacheManager.isSubscribed()) {
                            activity.submitQuery()
                        } else {
                            val prefs = activity.preferences!!
                            // The comparison is strictly greater-than, so a stored count equal to
                            // AI_ACCESS_LIMIT still submits and the limit sheet appears only from
                            // one above it; an absent key counts as 0, and this class never
                            // increments it.
                            if (prefs.getInt("ai_access_count", 0) > AppConstants.AI_ACCESS_LIMIT) {
                                AskAiLimitSheet()
                                    .show(activity.supportFragmentManager, "AskAiLimitBottomSheet")
                            } else {
                                activity.submitQuery()
                            }
                        }
                    }
                }
            }
            1 -> {
                val askValmerixAi = target as AskValmerixAi
                askValmerixAi.firebaseAnalytics!!.logEvent("AskAI_chatScr_studyplan_clk", null)
                // Opens AiMoreFeatureActivity with CREATE_TYPE 2 and the current group id as
                // extras.
                askValmerixAi.startActivity(
                    Intent(askValmerixAi, AiMoreFeatureActivity::class.java).putExtra("CREATE_TYPE", 2)
                        .putExtra("GROUPID", askValmerixAi.groupId)
                )
            }
            2 -> (target as CategoryCourseActivity).finish()
            3 -> {
                val activity = target as CustomPracticeActivity
                // Only the Test state is applied here; no branch of this listener switches the
                // toggle back to Practice.
                activity.binding.tvPractice.isSelected = false
                activity.binding.tvTest.isSelected = true
                val binding = activity.binding
                val colorStateList = ContextCompat.getColorStateList(activity, ColorRes.white_only)
                ViewCompat.setBackgroundTintList(binding.tvTest, colorStateList)
                // A null tint list removes the tint, so the practice tab shows its own untinted
                // background.
                ViewCompat.setBackgroundTintList(activity.binding.tvPractice, null)
                activity.binding.tvTest.setTextColor(activity.resources.getColor(ColorRes.pure_black_only))
                activity.binding.tvPractice.setTextColor(activity.resources.getColor(ColorRes.clr86949d))
                activity.binding.llPracticeSettings.visibility = View.GONE
                activity.binding.tvPracticeNote.visibility = View.GONE
                activity.binding.tvStart.text = activity.getString(StringRes.start_test)
            }
            4 -> (target as ErrorActivity).retryClicked(view)
            5 -> (target as HeaderSingleViewActivity).finish()
            6 -> {
                val subscriptionPaymentBaseClass =
                    target as SubscriptionPaymentBaseClass
                subscriptionPaymentBaseClass.firebaseAnalytics.logEvent("Sub_offer_applied_popup_join_click", null)
                // The analytics event is logged before the offer dialog is dismissed.
                subscriptionPaymentBaseClass.offerDialog.dismiss()
            }
            7 -> {
                val adapter = target as CourseGridAdapter
                // The match ignores case, so "all", "All" and "ALL" all take the
                // recommended-courses path.
                val isAll = adapter.filterCategory.equals("all", true)
                val categories = adapter.categories
                val prefs = adapter.preferences
                val activity = adapter.activity
                if (isAll) {
                    if (!CommonUtil.isNetworkConnected(activity)) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    } else {
                        val intent = Intent(activity, RecommendedCourseActivity::class.java)
                        // The category list is serialized to JSON only when showAllCourses is set
                        // and prefs is non-null; otherwise the stored CAT_ARRAYLIST value is left
                        // unchanged.
                        if (adapter.showAllCourses && prefs != null) {
                            prefs.edit().putString("CAT_ARRAYLIST", Gson().toJson(categories)).apply()
                        }
                        activity.startActivity(intent)
                    }
                } else {
                    // position is null when categories is null, and -1 when no category name
                    // equals filterCategory.
                    val position = categories?.indexOfFirst { it.name == adapter.filterCategory }
                    val bundle = Bundle()
                    // A non-zero visibleLimit takes the id and name from preferences, each
                    // defaulting to "0"; prefs!! throws if preferences is null on this path.
                    if (adapter.visibleLimit != 0) {
                        bundle.putString("catId", prefs!!.getString("catId", "0"))
                        bundle.putString("catName", prefs.getString("catName", "0"))
                    } else if (categories != null && position != -1) {
                        if (position!! < categories.size) {
                            bundle.putString("catId", categories[position].id.toString())
                            bundle.putString("catName", categories[position].name)
                        }
                    }
                    // The activity is started even when no match was found, in which case the
                    // bundle is empty.
                    activity.startActivity(Intent(activity, CategoryCourseActivity::class.java).putExtras(bundle))
                }
            }
            8 -> {
                val adapter = target as DiscussQuestionAdapter
                // The click is forwarded only when a callback listener is set; otherwise it is
                // swallowed.
                if (adapter.callbackListener != null) {
                    // The click is forwarded to the screen's filter (tvFilter) so that it runs
                    // that view's handler.
                    adapter.activity.binding.secondText.performClick()
                }
            }
            9 -> ContentDisplay_old.submitRatingClick(target as ContentDisplay_old, view)
            10 -> {
                val fragment = target as CourseSubFragment
                // The share dialog is dismissed and the event tracked before share option 3 is
                // recorded.
                fragment.shareDialog.dismiss()
                CommonUtil.trackEvent(fragment.requireActivity(), "Course Screen WhatsApp Share")
                fragment.onShareOptionSelected(3)
                // An empty or null deepLink triggers generateShareLink(1, 16, true), and an
                // existing link is shared directly with shareTo(1, …).
                if (TextUtils.isEmpty(fragment.deepLink)) {
                    fragment.generateShareLink(1, 16, true)
                } else {
                    fragment.shareTo(1, fragment.deepLink)
                }
            }
            11 -> (target as AlertDialog).dismiss()
            12 -> (target as StreakDetailsBottomSheet).dismiss()
            13 -> {
                val activity = target as PaymentOtherOptionActivity
                // The clicked view is handed to disableButtonClick before startRazorPayPayment is
                // called with -1.
                activity.disableButtonClick(view)
                activity.startRazorPayPayment(-1)
            }
            14 -> (target as BottomSheetDialog).dismiss()
            15 -> {
                val list = ArrayList<Course>()
                val activity = target as MyPurchasesActivityK
                // The list is rebuilt from bundleList on every click (bundles carry no expiry).
                for (data in activity.bundleList.orEmpty()) {
                    list.add(Course(data.title, data.image, data.id))
                }
                (activity.binding as MyPurchasesBinding).tvAllCourses.isSelected = false
                (activity.binding as MyPurchasesBinding).tvLearning.isSelected = true
                // itemCount is set before the backing list is replaced in place;
                // notifyDataSetChanged runs only after both steps.
                activity.bundleAdapter!!.itemCount = list.size
                val courses = activity.bundleAdapter!!.courses
                courses.clear()
                courses.addAll(list)
                activity.bundleAdapter!!.notifyDataSetChanged()
            }
            16 -> {
                val activity = target as NewCompProfileActivity
                // A new popup is built on every click, so menu visibility and titles always
                // reflect the activity's current flags.
                val popupMenu = PopupMenu(activity, view)
                val menu = popupMenu.menu
                popupMenu.menuInflater.inflate(MenuRes.menu_profile, menu)
                val item = menu.findItem(IdRes.action_block)
                menu.findItem(IdRes.action_follow).isVisible = activity.isFollowVisible
                // The return value of getUserData is not used here.
                activity.userCacheManager.getUserData()
                // Only a true isFollowing gives the "block" title; false and null both show
                // "unblock".
                if (activity.isFollowing == true) {
                    item.setTitle(StringRes.block)
                } else {
                    item.setTitle(StringRes.unblock)
                }
                // Menu item clicks are routed to ProfileMenuClickListener with kind 11.
                popupMenu.setOnMenuItemClickListener(com.valmerix.ui.activities.ProfileMenuClickListener(activity, 11))
                popupMenu.show()
            }
            17 -> {
                val fragment = target as SelectPlanFragment
                fragment.firebaseAnalytics.logEvent("Popup_gift_select_plan_viewAllPlan_click", null)
                val adapter = fragment.plansAdapter
                if (adapter != null) {
                    // showAll flips on each click; with no adapter nothing flips, and the label
                    // falls to the "View More" branch.
                    adapter.showAll = !adapter.showAll
                }
                if (adapter != null && adapter.showAll) {
                    (fragment.binding!! as FragmentSelectPlanBinding).tvViewAll.text = "View Less"
                    (fragment.binding!! as FragmentSelectPlanBinding).tvViewAll
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow_up_blue, 0)
                } else {
                    (fragment.binding!! as FragmentSelectPlanBinding).tvViewAll.text = "View More"
                    (fragment.binding!! as FragmentSelectPlanBinding).tvViewAll
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow_down_blue, 0)
                }
                // The notify makes the adapter rebind using the new showAll value.
                fragment.plansAdapter?.notifyDataSetChanged()
            }
        }
    }
}
