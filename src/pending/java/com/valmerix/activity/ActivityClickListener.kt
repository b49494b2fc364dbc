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
 */
class ActivityClickListener(val target: Any, val index: Int) : View.OnClickListener {
    /**
     * Each branch casts target without checking, so an index that does not match the target type
     * throws ClassCastException on the first click.
     */
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val activity = target as AiMoreFeatureActivity
                // Ignore clicks that come within two seconds of the last accepted one
                if (activity.canClick) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - activity.lastClickTime > 2000L) {
                        activity.lastClickTime = currentTimeMillis
                        activity.canClick = false
                        CommonUtil.hideKeyboard(activity, activity.binding.etInput)
                        val userCacheManager = activity.viewModel.userCacheManager!!
                        // Subscribers skip the usage limit entirely.
                        if (userCacheManager.isSubscribed()) {
                            activity.submitRequest()
                        } else {
                            val prefs = activity.prefs!!
                            // The check uses >, so a stored count equal to the limit still goes
                            // through. With a limit of 5, counts 0 to 5 submit and 6 shows the
                            // limit sheet.
                            if (prefs.getInt("ai_access_count", 0) > AppConstants.AI_ACCESS_LIMIT) {
                                AskAiLimitSheet()
                                    .show(activity.supportFragmentManager, "AskAiLimitBottomSheet")
                            } else {
                                activity.submitRequest()
                            }
                        }
                    }
                }
            }
            1 -> {
                val askValmerixAi = target as AskValmerixAi
                askValmerixAi.firebaseAnalytics!!.logEvent("AskAI_chatScr_studyplan_clk", null)
                // Opens the feature screen with CREATE_TYPE 2 and the current group id.
                askValmerixAi.startActivity(
                    Intent(askValmerixAi, AiMoreFeatureActivity::class.java).putExtra("CREATE_TYPE", 2)
                        .putExtra("GROUPID", askValmerixAi.groupId)
                )
            }
            2 -> (target as CategoryCourseActivity).finish()
            3 -> {
                val activity = target as CustomPracticeActivity
                // This switches the screen to test mode. Test gets the selected state and the
                // white tint, practice loses its tint, and the practice-only views are hidden.
                activity.binding.tvPractice.isSelected = false
                activity.binding.tvTest.isSelected = true
                val binding = activity.binding
                val colorStateList = ContextCompat.getColorStateList(activity, ColorRes.white_only)
                ViewCompat.setBackgroundTintList(binding.tvTest, colorStateList)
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
                    (target as SubscriptionPaymentBaseClass.JoinClickListener).`this$0`
                subscriptionPaymentBaseClass.firebaseAnalytics.logEvent("Sub_offer_applied_popup_join_click", null)
                subscriptionPaymentBaseClass.offerDialog.dismiss()
            }
            7 -> {
                val adapter = target as CourseGridAdapter
                // The match on "all" ignores case.
                val isAll = adapter.categoryName.equals("all", true)
                val categories = adapter.categories
                val prefs = adapter.prefs
                val activity = adapter.activity
                if (isAll) {
                    // When offline, no screen is started.
                    if (!CommonUtil.isNetworkConnected(activity)) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    } else {
                        val intent = Intent(activity, RecommendedCourseActivity::class.java)
                        // The category list is saved as JSON under CAT_ARRAYLIST only when
                        // saveCategories is set and prefs exist.
                        if (adapter.saveCategories && prefs != null) {
                            prefs.edit()?.putString("CAT_ARRAYLIST", Gson().toJson(categories))?.apply()
                        }
                        activity.startActivity(intent)
                    }
                } else {
                    // position is null when categories is null, and -1 when no category name
                    // matches.
                    val position = categories?.indexOfFirst { it.name == adapter.categoryName }
                    val bundle = Bundle()
                    // A nonzero sourceType takes the category from prefs instead of the list, with
                    // "0" as the default for both keys. prefs must be non-null on this path.
                    if (adapter.sourceType != 0) {
                        bundle.putString("catId", prefs!!.getString("catId", "0"))
                        bundle.putString("catName", prefs.getString("catName", "0"))
                    } else if (categories != null && position != -1) {
                        // position is non-null here because categories is non-null. When nothing
                        // matches, the screen still opens, with an empty bundle.
                        if (position!! < categories.size) {
                            bundle.putString("catId", categories[position].id.toString())
                            bundle.putString("catName", categories[position].name)
                        }
                    }
                    activity.startActivity(Intent(activity, CategoryCourseActivity::class.java).putExtras(bundle))
                }
            }
            8 -> {
                val listener = (target as DiscussQuestionAdapter).listener
                if (listener != null) {
                    // The click is forwarded to the guideline view so that it runs that view's
                    // handler.
                    listener.`this$0`.binding.guidelineView.performClick()
                }
            }
            9 -> (target as ContentDisplay_old).onRatingClick(view)
            10 -> {
                val fragment = target as CourseSubFragment
                fragment.shareDialog.dismiss()
                CommonUtil.trackEvent(fragment.requireActivity(), "Course Screen WhatsApp Share")
                // Option 3 is recorded before sharing. A stored deep link is reused, and a new one
                // is generated only when it is empty.
                fragment.onShareOptionSelected(3)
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
                activity.disableButtonClick(view)
                activity.selectPaymentOption(-1)
            }
            14 -> (target as BottomSheetDialog).dismiss()
            15 -> {
                val list = ArrayList<Course>()
                val activity = target as MyPurchasesActivityK
                // Only bundles that are not expired are kept. The list is rebuilt from bundleList
                // on every click.
                for (data in activity.bundleList) {
                    val course = Course(data.courseId, data.courseName, data.courseImage)
                    if (!data.isExpired) {
                        list.add(course)
                    }
                }
                (activity.binding as MyPurchasesBinding).tvAllCourses.isSelected = false
                (activity.binding as MyPurchasesBinding).tvLearning.isSelected = true
                // totalCount follows the filtered size, not the size of bundleList.
                activity.adapter!!.totalCount = list.size
                val courses = activity.adapter!!.courseList
                // The adapter's own list is cleared and refilled in place, then fully redrawn.
                courses.clear()
                courses.addAll(list)
                activity.adapter!!.notifyDataSetChanged()
            }
            16 -> {
                val activity = target as NewCompProfileActivity
                val popupMenu = PopupMenu(activity, view)
                val menu = popupMenu.menu
                popupMenu.menuInflater.inflate(MenuRes.menu_profile, menu)
                val item = menu.findItem(IdRes.action_block)
                menu.findItem(IdRes.action_follow).isVisible = activity.isFollowVisible
                activity.userCacheManager.getUserData()
                // A null canBlock is treated like false and shows the unblock title.
                if (activity.canBlock == true) {
                    item.setTitle(StringRes.block)
                } else {
                    item.setTitle(StringRes.unblock)
                }
                popupMenu.setOnMenuItemClickListener(androidx.compose.ui.graphics.colorspace.o(activity, 11))
                popupMenu.show()
            }
            17 -> {
                val fragment = target as SelectPlanFragment
                fragment.firebaseAnalytics.logEvent("Popup_gift_select_plan_viewAllPlan_click", null)
                val adapter = fragment.planAdapter
                if (adapter != null) {
                    // The flag is flipped first, and the label then reflects the new state. A null
                    // adapter always shows "View More".
                    adapter.isExpanded = !adapter.isExpanded
                }
                if (adapter != null && adapter.isExpanded) {
                    (fragment.binding!! as FragmentSelectPlanBinding).tvViewAll.text = "View Less"
                    (fragment.binding!! as FragmentSelectPlanBinding).tvViewAll
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow_up_blue, 0)
                } else {
                    (fragment.binding!! as FragmentSelectPlanBinding).tvViewAll.text = "View More"
                    (fragment.binding!! as FragmentSelectPlanBinding).tvViewAll
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow_down_blue, 0)
                }
                fragment.planAdapter?.notifyDataSetChanged()
            }
            18 -> {
                val qVar = target as com.google.android.material.textfield.q
                val editText = qVar.f_3
                if (editText != null) {
                    // The caret position is read before the masking change and restored after it,
                    // so the toggle keeps the cursor where it was.
                    val newSelection = editText.selectionEnd
                    // If the text is currently masked, masking is removed. Otherwise the password
                    // mask is applied.
                    if (qVar.f_3 != null && qVar.f_3.transformationMethod is PasswordTransformationMethod) {
                        qVar.f_3.transformationMethod = null
                    } else {
                        qVar.f_3.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (newSelection >= 0) {
                        qVar.f_3.setSelection(newSelection)
                    }
                    qVar.q()
                }
            }
            else -> {
                // In this branch target must be a FragmentActivity. The disclaimer is removed only
                // when the view exists and the reference holds a parent.
                val activity: Activity = target as FragmentActivity
                val disclaimer = activity.findViewById<View>(com.truecaller.android.sdk.R.id.textDisclaimerContainer)
                if (disclaimer != null) {
                    val reference = com.truecaller.android.sdk.d.a_4
                    if (reference != null) {
                        // get() may return null, and in that case nothing is removed.
                        val group = reference.get() as ViewGroup?
                        group?.removeView(disclaimer)
                    }
                }
            }
        }
    }
}
