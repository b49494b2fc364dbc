/*
 * Routes one callback value to screen-specific handling, with the integer kind chosen at
 * construction deciding both the branch and the type target is cast to. Kind 0 takes content extra
 * details for DocViewerActivity and copies them into its view model. It then either sends locked
 * content to the payment screen or shows the content, subject to a view limit per 24-hour window
 * kept in default preferences. Kinds 1 to 4 drive the learn screen's chain exception sheet,
 * timeline paging, the package list and the analysis filter, and any other kind appends a string
 * to a list. A wrong pairing of kind with target or argument fails with a cast exception.
 */
package com.valmerix.contentLearn

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.StyleRes
import com.valmerix.LayoutRes
import com.valmerix.IdRes
import com.valmerix.StringRes
import com.valmerix.activity.BottomSheetClickListener
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.contentLearn.model.ContentExtraDetails
import com.valmerix.datamodels.FeedResponse
import com.valmerix.fragment.TimelineFragment
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.model.FilterCat
import com.valmerix.payment.adapters.PackagesAdapter
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import androidx.compose.ui.text.font.H
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList

/**
 * Implements Function1 so one instance can be passed wherever a single-argument callback is
 * expected; target is held as Any and is only cast inside the branch for kind.
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Branches 0 to 3 and the fallback return Unit, and branch 4 returns whatever updateFilterResp
     * returns. The fallback appends p1 to target as a String list, and a null p1 makes the String
     * cast throw before anything is added.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // A null argument skips the whole of branch 0 and leaves the activity unchanged.
            val details = p1 as ContentExtraDetails?
            details?.let {
                val activity = target as DocViewerActivity
                // The bundle id from the details is only taken while the view model still holds 0,
                // so an id set earlier is kept; if both are 0 it stays 0.
                if (activity.mContVModel.currentBundleId == 0) {
                    activity.mContVModel.currentBundleId = it.currentBundleId
                }
                activity.mContVModel.isInfinity = it.isInfinity
                // Like the bundle id, the sub-course name only fills an empty slot and never
                // overwrites one already set.
                if (!TextUtils.isEmpty(it.subCouName) && TextUtils.isEmpty(activity.mContVModel.subCouName)) {
                    activity.mContVModel.subCouName = it.subCouName!!
                }
                val value =
                    "bundleid= ${activity.mContVModel.currentBundleId}    ${it.subCouId}  null"
                Log.e("doc", value)
                // directCourseId is filled only when empty: an empty subCouId, or "0" in any case,
                // is stored as null, so "0" never counts as a course id below.
                if (TextUtils.isEmpty(activity.mContVModel.directCourseId)) {
                    activity.mContVModel.directCourseId = if (!TextUtils.isEmpty(it.subCouId) && !it.subCouId.equals(
                            "0",
                            ignoreCase = true
                        )
                    ) it.subCouId else null
                }
                val contentDetailsValue =
                    H.k(activity) as ContentDetails?
                if (contentDetailsValue?.permission == false) {
                    // For AI-form entries one stored AI access is used up, but the count is never
                    // pushed below 0.
                    if (activity.isAiForm) {
                        val value2: Int =
                            activity.docPreferences!!.getInt("ai_access_count", 0)
                        if (value2 > 0) {
                            activity.docPreferences!!.edit()
                                .putInt("ai_access_count", value2 - 1).apply()
                        }
                    }
                    CommonUtil.logInfinityScreenView(activity, "Paid Content")
                    activity.goToPaymentScreen(
                        "Paid Content", "Locked Document \nPart of ValmeRix Infinity Package"
                    )
                    // The activity closes right after the payment screen is requested, so locked
                    // content is never displayed by this path.
                    activity.finish()
                } else {
                    // The subscription lookup runs only when some course id is known; otherwise
                    // isActiveSubscriptionOfCourseID keeps its earlier value.
                    if (!TextUtils.isEmpty(activity.mContVModel.directCourseId) || !TextUtils.isEmpty(
                            activity.mContVModel.baseCourseID
                        )
                    ) {
                        // baseCourseID wins over directCourseId. With baseCourseID null and
                        // directCourseId "42", contentId becomes "" here and then "42". With both
                        // null it ends as "0".
                        activity.contentId =
                            activity.mContVModel.baseCourseID ?: ""
                        if (TextUtils.isEmpty(activity.mContVModel.baseCourseID)) {
                            activity.contentId =
                                activity.mContVModel.directCourseId ?: "0"
                        }
                        // If the view model has no UserCacheManager, a new one is built from the
                        // activity just for this lookup.
                        activity.mContVModel.isActiveSubscriptionOfCourseID.value = CommonUtil.hasMatchingEntry(
                            activity.mContVModel.userCacheManager ?: UserCacheManager(activity),
                            activity.contentId,
                            activity.mContVModel.currentBundleId
                        )
                    }
                    val contentDetailsValue2 =
                        H.k(activity) as ContentDetails?
                    if (contentDetailsValue2 != null) {
                        contentDetailsValue2.contentExtraDetails = it
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Only an explicit false subscription state is metered; true or null
                            // shows the content at once in the else branch.
                            if (activity.mContVModel.isActiveSubscriptionOfCourseID.value == false) {
                                // The counter is read, raised by one and written back before the
                                // window check, so every metered open counts, including opens that
                                // end up blocked.
                                activity.mContVModel.docVideoViewCount =
                                    activity.mContVModel.defaultPreferences.getInt("doc_video_viewed", 0)
                                activity.mContVModel.docVideoViewCount =
                                    activity.mContVModel.docVideoViewCount + 1
                                activity.mContVModel.defaultPreferences.edit()
                                    .putInt(
                                        "doc_video_viewed",
                                        activity.mContVModel.docVideoViewCount
                                    )
                                    .apply()
                                // With no saved window start, the default is the current time, so
                                // the elapsed time below is at or near 0 on the first metered
                                // open.
                                val savedTime =
                                    activity.mContVModel.defaultPreferences.getLong(
                                        "doc_video_view_date_Time",
                                        System.currentTimeMillis()
                                    )
                                val currentTime = System.currentTimeMillis() - savedTime
                                // 86400000 ms is 24 hours: opens inside one window share the
                                // counter, and the first open after the window resets it.
                                if (currentTime < 86400000L) {
                                    // The window start is stored only when the elapsed time came
                                    // out as exactly 0, which the default above can produce on the
                                    // first open.
                                    if (currentTime == 0L) {
                                        activity.mContVModel.defaultPreferences.edit()
                                            .putLong(
                                                "doc_video_view_date_Time",
                                                System.currentTimeMillis()
                                            ).apply()
                                    }
                                    Log.e(
                                        "eeeeeee",
                                        "__allowed" + activity.mContVModel.docVideoViewCount
                                    )
                                    // Opens that bring the counter to 1 through 19 are shown. A
                                    // stored 19 becomes 20 on the next open, and that open is
                                    // blocked, so 19 documents per window get through.
                                    if (activity.mContVModel.docVideoViewCount < 20) {
                                        contentDetailsValue2?.let { it1 ->
                                            activity.todoForContent(
                                                it1
                                            )
                                        }
                                        // Each allowed open also raises the special offer counter
                                        // before the offer is shown.
                                        activity.mContVModel.defaultPreferences.edit().putInt(
                                            "special_offer_iteration_content",
                                            activity.mContVModel.defaultPreferences.getInt(
                                                "special_offer_iteration_content", 0
                                            ) + 1
                                        ).apply()
                                        CommonUtil.showSpecialOffer(activity, 1)
                                    } else {
                                        // Blocked opens show the limit layout inside
                                        // contentBinding. Its buttons, wired below, either log a
                                        // cancel and close the activity (ivGoToLearnTab) or open
                                        // the payment screen (tvLearnMore).
                                        activity.mContVModel.isContentLimitReached = true
                                        Log.e("eeeeeee", "__blocked")
                                        val bindingForContent =
                                            activity.contentBinding
                                        (bindingForContent!!.limitLayout as com.valmerix.databinding.PermissionBottomSheetBinding).root.visibility =
                                            View.VISIBLE
                                        val bundle = Bundle()
                                        activity.onTransitionEnd()
                                        bundle.putString("Activity", "DocViewerActivity")
                                        activity.mContVModel.firebaseAnalytics.logEvent(
                                            "MaxLimit_popup_view",
                                            bundle
                                        )
                                        val bindingForContent2 =
                                            activity.contentBinding
                                        (bindingForContent2!!.limitLayout as com.valmerix.databinding.PermissionBottomSheetBinding).tvLimitMessage.setText(
                                            StringRes.content_limit_message
                                        )
                                        val bindingForContent3 =
                                            activity.contentBinding
                                        (bindingForContent3!!.limitLayout as com.valmerix.databinding.PermissionBottomSheetBinding).tvLimit.setText(
                                            StringRes.maximum_content_limit_reached
                                        )
                                        val bindingForContent4 =
                                            activity.contentBinding
                                        (bindingForContent4!!.limitLayout as com.valmerix.databinding.PermissionBottomSheetBinding).ivGoToLearnTab.setOnClickListener(
                                            DocViewerClickListener(activity, 0)
                                        )
                                        val bindingForContent5 =
                                            activity.contentBinding
                                        (bindingForContent5!!.limitLayout as com.valmerix.databinding.PermissionBottomSheetBinding).tvLearnMore.setOnClickListener(
                                            DocViewerActionListener(activity, 0)
                                        )
                                    }
                                } else {
                                    activity.mContVModel.docVideoViewCount = 0
                                    activity.mContVModel.defaultPreferences.edit()
                                        .putInt(
                                            "doc_video_viewed",
                                            activity.mContVModel.docVideoViewCount
                                        )
                                        .apply()
                                    activity.mContVModel.defaultPreferences.edit()
                                        .putLong(
                                            "doc_video_view_date_Time",
                                            System.currentTimeMillis()
                                        ).apply()
                                }
                            } else {
                                // A true or null subscription state skips the counter entirely and
                                // shows the content.
                                contentDetailsValue2?.let { it2 ->
                                    activity.todoForContent(
                                        it2
                                    )
                                }
                            }
                        }
                    }
                }
            }
            Unit
        }
        1 -> {
            // Only true opens the sheet; false or null does nothing.
            if ((p1 as Boolean?) == true) {
                val fragment = target as LearnFragmentNew
                fragment.viewModel.firebaseAnalytics.logEvent(
                    "Learn_Screen_ChainException",
                    null as Bundle?
                )
                // A new dialog and view are built on each call, and the OK button is given a
                // BottomSheetClickListener for this dialog.
                val ratingDialog = BottomSheetDialog(
                    fragment.requireActivity(),
                    StyleRes.AppBottomSheetDialogTheme3
                )
                val view: View = LayoutInflater.from(fragment.requireActivity())
                    .inflate(LayoutRes.chain_exception_bottomsheet, null as ViewGroup?)
                ratingDialog.setContentView(view)
                view.findViewById<View>(IdRes.tvThankYouOk)
                    .setOnClickListener(BottomSheetClickListener(ratingDialog, 1))
                ratingDialog.show()
            }
            Unit
        }
        2 -> {
            // A null argument makes this non-null cast throw.
            val t = p1 as FeedResponse
            val feedFragment = target as TimelineFragment
            (feedFragment.binding!!.headerView as ProgressBar).visibility = View.GONE
            t.feedItems.size
            val fullTimelineList = feedFragment.timelineList
            // If either timelineList or the new page is empty, nothing is merged and the body text
            // is hidden. Otherwise the page is appended to allTimelineItems, copied into
            // timelineList and de-duplicated.
            if (fullTimelineList.size == 0 || t.feedItems.size == 0) {
                feedFragment.binding!!.bodyText.visibility = View.GONE
            } else {
                val tempTimelineList = feedFragment.allTimelineItems
                tempTimelineList.addAll(t.feedItems)
                // timelineList is cleared and refilled from allTimelineItems so that it mirrors
                // all accumulated items before duplicates are removed.
                fullTimelineList.clear()
                fullTimelineList.addAll(tempTimelineList)
                feedFragment.removeDuplicateItems()
                feedFragment.binding!!.bodyText.visibility = View.VISIBLE
            }
            // The adapter's item count is taken from the list size after de-duplication, and the
            // whole list is then redrawn.
            feedFragment.timelineAdapter!!.itemCount = fullTimelineList.size
            feedFragment.timelineAdapter!!.notifyDataSetChanged()
            feedFragment.refreshTimeline()
            Unit
        }
        3 -> {
            val list = p1 as ArrayList<*>?
            val listSize = list?.size ?: 0
            val fragment2 = target as PlansPurchaseFragment
            if (listSize > 0) {
                fragment2.binding.middleLayout.visibility = View.VISIBLE
                // With nested scrolling off, this recycler does not pass its scroll events to a
                // scrolling parent.
                fragment2.binding.thirdRecycler.setNestedScrollingEnabled(false)
                // The cast is unchecked, so the adapter uses the elements as PackageItem without
                // any check.
                val packages = list as ArrayList<com.valmerix.datamodels.PackageItem>
                fragment2.binding.thirdRecycler.layoutManager = LinearLayoutManager(
                    fragment2.requireActivity(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                fragment2.binding.thirdRecycler.adapter = PackagesAdapter(
                    fragment2.requireActivity(), packages
                )
            } else {
                fragment2.binding.middleLayout.visibility = View.GONE
            }
            Unit
        }
        4 -> {
            // Unlike the other branches, this one returns the result of updateFilterResp as the
            // callback's value.
            AnalysisFragNewKot.updateFilterResp(
                target as AnalysisFragNewKot,
                p1 as FilterCat
            )
        }
        else -> {
            (target as ArrayList<String>).add(p1 as String)
            Unit
        }
    }
}
