package com.valmerix.Course

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.valmerix.R
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.activity.AskAIChapterSelectionActivity
import com.valmerix.activity.CustomPracticeActivity
import com.valmerix.activity.FAQActivity
import com.valmerix.activity.HeaderSingleViewActivity
import com.valmerix.adapterk.FlashCardAdapter
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.databinding.ActivityEditProfileBinding
import com.valmerix.databinding.ActivityMyPurchasesBinding
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.QuizScoreFragment
import com.valmerix.fragment.RatedContentFragment
import com.valmerix.fragment.UserTimelineFragment
import com.valmerix.home.HomeActivity
import com.valmerix.leaderboardgroupchat.InviteLinkActivity
import com.valmerix.payment.ui.PaymentActivityAction
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.CourseNavigator
import com.valmerix.viewmodels.RatedContentObserver
import com.google.gson.Gson
import com.payu.commonui.view.customViews.UserCancellationFeedbackBottomSheet
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref

/**
 * One click handler shared by many screens. `type` picks the branch, and `target` must be the
 * exact object that branch casts to, or onClick throws ClassCastException. Any type outside 0 to
 * 18 falls to the last branch.
 */
class ActionClickListener7(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // Writes 2 into the shared holder, so the code that owns this Ref reads the new value
            // after the click.
            0 -> (target as Ref.IntRef).element = 2
            1 -> ((target as CourseViewModeln).clickCallbackSub as SubCourseActivity).onStatusChanged(0, -1, "Create_Test")
            2 -> CommonUtil.showNotificationsDialog(target as AiMoreFeatureActivity, "Please turn on StudyNest notifications to get your Practice reminder.")
            3 -> {
                val activity = target as AskAIChapterSelectionActivity
                // bottomSheet must be non-null when this fires. The sheet and progress are closed
                // before the pending request is cancelled.
                activity.bottomSheet!!.dismiss()
                activity.dismissProgressDialog()
                activity.askAiViewModel.canceCall()
            }
            4 -> {
                val activity = target as CustomPracticeActivity
                // Level 0 is set before selectLevel() so it reads the new value. "All" is then
                // highlighted and the other three labels go back to the default colour.
                activity.selectedLevel = 0
                activity.selectLevel()
                activity.binding.tvLevelAll.setTextColor(ContextCompat.getColor(activity, R.color.clr266DCB))
                activity.binding.tvLevelEasy.setTextColor(ContextCompat.getColor(activity, R.color.black_white))
                activity.binding.tvLevelMedium.setTextColor(ContextCompat.getColor(activity, R.color.black_white))
                activity.binding.tvLevelHard.setTextColor(ContextCompat.getColor(activity, R.color.black_white))
            }
            5 -> (target as FAQActivity).finish()
            6 -> {
                val activity = target as HeaderSingleViewActivity
                (activity.binding.tvFilterChapters as TextView).isSelected = false
                activity.binding.tvFilterAll.isSelected = true
                // Grouping and solutions are switched off before notifyDataSetChanged, so the
                // redraw uses the flat list.
                activity.adapter!!.groupByChapter = false
                activity.showSolutions = false
                activity.adapter!!.notifyDataSetChanged()
                activity.analytics!!.logEvent("LearnScr_header_all_fltr", null)
            }
            7 -> (target as FlashCardAdapter).analytics.logEvent("FlashCard_question_view", null)
            8 -> ContentDisplay_old.onLimitUpgradeClick(target as ContentDisplay_old, view)
            9 -> {
                val fragment = target as RatedContentFragment
                fragment.binding!!.tvRated.isSelected = true
                fragment.binding!!.tvViewed.isSelected = false
                // A request is sent only while on page 0 with an empty list. An empty list on a
                // later page shows the empty state instead of fetching again.
                if(fragment.ratedPage == 0 && fragment.ratedContentList!!.size == 0)
                {
                    val builder = com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
                    builder.add(fragment.userCacheManager!!.getToken(), "token")
                    builder.add(0, "page")
                    builder.add(fragment.ratedList, "conlistst")
                    builder.add(fragment.catListId, "catlistst")
                    builder.put(fragment.enrollList, "enrolledlistst")
                    val commonParamsObject = com.valmerix.retrofit2.CommonParams(builder)
                    Gson().toJson(commonParamsObject.getMap())
                    val viewModel = fragment.viewModel
                    RestClient.getApiInterface().getRatedContentV1(commonParamsObject.getMap())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RatedContentObserver(viewModel))
                    // The reply comes back through the view model's live data. It is bound to the
                    // view lifecycle, so responseRating is not called after the view is destroyed.
                    fragment.viewModel.ratedContentLiveData.observe(fragment.viewLifecycleOwner, Observer { response -> fragment.responseRating(response) })
                }
                else if(fragment.ratedContentList!!.size == 0)
                {
                    fragment.binding!!.rvRatedContent.visibility = View.GONE
                    fragment.showNoRatedContent()
                }
                else
                {
                    // The adapter is reattached and listSize is synced to the list before the
                    // refresh.
                    fragment.binding!!.rvRatedContent.adapter = fragment.ratedContentAdapter
                    fragment.binding!!.layoutContent.visibility = View.VISIBLE
                    fragment.ratedContentAdapter!!.listSize = fragment.ratedContentList!!.size
                    fragment.ratedContentAdapter!!.notifyDataSetChanged()
                }
            }
            // The fragment must be attached to HomeActivity. The click is passed on to its dark
            // mode toggle.
            10 -> ((target as LearnFragmentNew).activity as HomeActivity).findViewById<TextView>(R.id.tvDarkMode).performClick()
            11 -> {
                val fragment = target as QuizScoreFragment
                fragment.analytics.logEvent("TestResultScr_docvid_improve_viewAll", null)
                // The ids "0" and "-1" count as no id. A sub course is opened before the course,
                // and with neither id the improve card is hidden.
                if (!TextUtils.isEmpty(fragment.subCourseId) && !fragment.subCourseId.equals("0", ignoreCase = true) && !fragment.subCourseId.equals("-1", ignoreCase = true)) {
                    val bundle = Bundle()
                    bundle.putString("courseId", fragment.subCourseId)
                    bundle.putString("baseCourseId", fragment.courseId)
                    bundle.putBoolean("isInfinity", fragment.isInfinity)
                    val intent = Intent(fragment.activity, SubCourseActivity::class.java)
                    intent.putExtras(bundle)
                    fragment.startActivity(intent)
                } else if (!TextUtils.isEmpty(fragment.courseId) && !fragment.courseId.equals("0", ignoreCase = true) && !fragment.courseId.equals("-1", ignoreCase = true)) {
                    CourseNavigator.openCourse(fragment.activity, fragment.courseId)
                }
                else
                    (fragment.binding.layoutImprove.cvImprove as CardView).visibility = View.GONE
            }
            12 -> {
                // The payment screen gets course "0", this source tag and the e-money flag.
                val bundle = bundleOf("courseId" to "0", "source" to "User Timeline")
                bundle.putString("ad_text", "toolbar emony")
                bundle.putBoolean("apply_emoney", true)
                val fragment = target as UserTimelineFragment
                val intent = Intent(fragment.requireActivity(), PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
                fragment.firebaseAnalytics!!.logEvent("Popup_LearnEarn_emoney_click", null)
            }
            13 -> (target as InviteLinkActivity).onBackPressed()
            14 -> {
                val activity = target as PaymentOtherOptionActivity
                // view must be non-null here. The button is disabled before any payment path
                // starts.
                activity.disableButtonClick(view!!)
                activity.subscriptionViewModel.userProfile = activity.userCacheManager!!.getUserData()
                activity.firebaseAnalytics!!.logEvent("Sub_intnational_pay_paypal_click", null)
                activity.paymentOptionString = "PayPal"
                // Without support, the phone number dialog is shown, and action 1 continues the
                // flow from there.
                if (activity.isPaypalSupported)
                    activity.submitPayPalSubscription()
                else
                    CommonUtil.showPhoneNumberDialog(activity.getDefaultPreferences(), activity.userCacheManager, activity, PaymentActivityAction(activity, 1))
            }
            15 -> ((target as ActivityEditProfileBinding).titleText as RelativeLayout).performClick()
            16 -> ((target as MyPurchasesActivityK).binding as ActivityMyPurchasesBinding).defaultTab.callOnClick()
            17 -> {
                val activity = target as NewCompProfileActivity
                // A missing code gives "", so the referrer value in the message is left empty.
                val referralCode = activity.defaultSharedPref.getString("user_coupon_code", "")
                val msg = "Hey, I am using the StudyNest app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.example.studynest&referrer=${referralCode ?: ""}"
                // With no clipboard service the copy is skipped, but "Copied" is still shown.
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clip = ClipData.newPlainText("label", msg)
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(activity, "Copied", Toast.LENGTH_SHORT).show()
            }
            18 -> (target as Dialog).dismiss()
            else -> UserCancellationFeedbackBottomSheet.Builder.c(target as UserCancellationFeedbackBottomSheet.Builder, view)
        }
    }
}
