/*
 * A single click listener runs one of many unrelated handlers, chosen by the integer `action`, and
 * casts `target` and `extra` to the types that branch expects. If a caller pairs a code with the
 * wrong argument types, the cast throws ClassCastException at click time, not at construction.
 * Most branches dismiss a dialog or sheet, log an analytics event, and then either start an
 * activity, finish one with RESULT_OK, or pass the clicked position to an adapter's listener.
 * State that must outlive a click, such as the selected-filter set or the expand/collapse flag,
 * lives in the passed objects rather than in this listener. Any code outside 0..18 falls through
 * to the last branch.
 */
package com.valmerix.Course

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.valmerix.PaymentCardsActivity
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.HomeActivity_Depriicated
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.activity.SubscriptionPaymentBaseClass
import com.valmerix.activity.UnAttemptedTestActivity
import com.valmerix.adapter.CourseCardAdapter
import com.valmerix.adapter.FeaturedContentAdapter
import com.valmerix.adapter.RadioOptionAdapter
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.DialogRelatedQuestionBinding
import com.valmerix.databinding.ExamSearchBinding
import com.valmerix.databinding.FeedbackDialogBinding
import com.valmerix.databinding.ReportUserDialogBinding
import com.valmerix.databinding.StatusLayoutBinding
import com.valmerix.datamodels.CourseItem
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.PackageItem
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.fragment.DialogClickListener
import com.valmerix.fragment.IndexedClickListener
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.ui.activities.ReportUserResolverOne
import com.valmerix.ui.activities.collapseTopResults
import com.valmerix.ui.activities.expandTopResults
import com.valmerix.util.AppUtils2
import com.valmerix.util.CommonUtil
import com.valmerix.util.FacebookLoginHolder
import com.valmerix.util.NavigationUtil
import com.valmerix.utilsk.openFlashCard
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared click listener: [action] picks the handler, [target] and [extra] carry its arguments.
 */
class ActionClickListener2(val action: Int, val target: Any, val extra: Any?):View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0->{
                // A bare `as` smart-casts `target` for the rest of the branch, so every later use
                // relies on this cast succeeding.
                target as CourseActivity
                target.viewModel.firebaseAnalytics.logEvent("Share_popup1_share", null)
                (extra as BottomSheetDialog).dismiss()
                // With no cached share URL, the link is built first through shareCourseLink.
                // Otherwise the existing URL goes straight to the screenshot share.
                if (TextUtils.isEmpty(target.shareUrl)) {
                    target.shareCourseLink(0, 49, true)
                } else {
                    target.takeAndShareScreenshot(0, target.shareUrl)
                }
            }

            1->{
                target as ExamSearchBinding
                // `extra` is the caller's set of selected filter ids, and the value 3 stands for
                // this checkbox.
                extra as HashSet<Int>

                // Checking this box clears the whole set and unchecks `etSearch` if it was
                // checked. For example, {1} with `etSearch` checked becomes {3}. Unchecking
                // removes only 3 and leaves every other id in place.
                if ((target.tvNoResult as CheckBox).isChecked) {
                    val searchCheck = target.etSearch as CheckBox
                    if (searchCheck.isChecked) {
                        extra.clear()
                        searchCheck.isChecked = false
                    }
                    extra.add(3)
                }
                else extra.remove(3)
            }

            2->{
                (target as Dialog).dismiss()
                // The dialog is dismissed before the activity finishes, so its window is not left
                // attached to a finishing activity.
                extra as PaymentCardsActivity
                extra.setResult(Activity.RESULT_OK)
                extra.finish()
                // Passing (0,0) right after finish suppresses the exit animation. The same pattern
                // repeats in branches 5 and 8.
                extra.overridePendingTransition(0,0)
            }

            3->{
                ContentDisplayActivity.onReferralDemoFirstClick(target as ContentDisplayActivity, extra as BottomSheetDialog, v)
            }

            4->{
                target as HomeActivity_Depriicated
                target.firebaseAnalytics.logEvent("Share_popup1_whatsapp", null)
                // The sheet is dismissed only while the activity is alive, but the referral share
                // below runs either way.
                if (!target.isFinishing && !target.isDestroyed) (extra as BottomSheetDialog).dismiss()
                AppUtils2.shareReferral(0, target, target.firebaseAnalytics, "")
            }

            5->{
                target as RecommendedDocActivity
                (extra as Dialog).dismiss()
                target.setResult(Activity.RESULT_OK)
                target.finish()
                target.overridePendingTransition(0,0)
            }

            6->{
                target as SubscriptionPaymentActivity_Depricated
                val input=(extra as StatusLayoutBinding).commentInput as EditText
                // Trimming drops every char up to ' ', which covers spaces and control characters.
                // Blank input shows a toast and leaves both dialogs open.
                if (!TextUtils.isEmpty(input.text.toString().trim { it <= ' ' })) {
                    // Both dialogs close, if present, before the report is sent with the trimmed
                    // text.
                    if (target.helpDialog != null) target.helpDialog!!.dismiss()
                    if (target.problemDialog != null) target.problemDialog!!.dismiss()
                    target.reportProblem(input.text.toString().trim { it <= ' ' }, false)
                } else Toast.makeText(target, "Please explain your problem", Toast.LENGTH_LONG)
                    .show()
            }

            7->{
                target as SubscriptionPaymentActivity_Depricated
                val input=(extra as EditText)
                val code: String =input.text.toString().trim { it <= ' ' }
                // A blank code does nothing, with no toast. The dialog closes first, then the code
                // is applied, then the event is logged.
                if (!TextUtils.isEmpty(code)) {
                    if (target.referralDialog != null) target.referralDialog!!.dismiss()
                    target.applyReferralCode(code)
                    target.firebaseAnalytics.logEvent("Sub_input_have_a_referral_code_apply", null)
                }
            }
            8->{
                target as UnAttemptedTestActivity
                (extra as Dialog).dismiss()

                target.setResult(Activity.RESULT_OK)
                target.finish()
                target.overridePendingTransition(0,0)
            }

            9->{
                target as RadioOptionAdapter

                extra as RadioOptionAdapter.RadioOptionViewHolder

                // Tapping anywhere in the row checks its radio button if needed, then forwards
                // adapterPosition. That value can be RecyclerView.NO_POSITION (-1) if the row was
                // just removed.
                val option = extra.binding.label as RadioButton
                if (!option.isChecked) option.isChecked = true
                target.listener.onItemClick(extra.adapterPosition, v)
            }
            10->{
                target as FeaturedContentAdapter
                val activity=target.activity
                // Offline, the no-internet dialog is shown and no analytics event or navigation
                // happens.
                if (!CommonUtil.isNetworkAvailable(activity)) com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                else {
                    FirebaseAnalytics.getInstance(activity).logEvent("Discuss_category_update_click", null)
                    val data = extra as FeedItem
                    if (!TextUtils.isEmpty(data.contentType)) {
                        // "f" is compared case-sensitively here, while "p" and "t" below ignore
                        // case, so "F" falls to ContentDisplayActivity.
                        if (data.contentType.equals("f")) activity.openFlashCard(data.contentType.toString(), data.link)
                        else {
                            var intent: Intent
                            val bundle=Bundle().apply {
                                putLong("conId", data.conId)
                                putString("contentType", data.contentType)
                                putString("click_src", "Discuss Tab")
                                putString("click_src_name", "Discuss Tab")
                            }
                            when {
                                // "p" and "t" open DocViewerActivity. Any other non-empty type
                                // opens ContentDisplayActivity, and both receive the same bundle
                                // keyed by conId.
                                data.contentType.equals("p", ignoreCase = true) || data.contentType.equals("t", ignoreCase = true) -> {
                                    intent = Intent(activity, DocViewerActivity::class.java)
                                }
                                else -> intent = Intent(activity, ContentDisplayActivity::class.java)
                            }
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        }
                        // This runs for every non-empty content type, including "f".
                        CommonUtil.logDocOrVideoView(activity, "Discuss Tab", data.contentType)
                    } else {
                        // With no content type, type 12 or 44 opens by contentId. Any other type
                        // opens only when a link is present; otherwise the click does nothing.
                        if (data.type == 12 || data.type==44) NavigationUtil.openContent(activity, data.contentId, "", data.link)
                        else if (!TextUtils.isEmpty(data.link) && data.type != 12) NavigationUtil.openLink(activity, data.link)
                    }
                }
            }

            11->{
                target as CourseCardAdapter

                // Only the position is forwarded, and the adapter's listener decides what the
                // click means.
                target.listener.onItemClick((extra as CourseCardAdapter.CourseCardViewHolder).adapterPosition, v)
            }

            12->{
                ContentDisplay_old.cancelAskQuestion(target as Ref.ObjectRef<*>, extra as DialogRelatedQuestionBinding, v)
            }

            13->{
                target as LearnFragmentNew
                // The renew banner is hidden before navigating, so it stays gone when the user
                // returns.
                target.binding.layoutRenewOffer.visibility = View.GONE
                target.viewModel.firebaseAnalytics.logEvent("LearnScr_renew_ad_click", null)
                CommonUtil.logInfinityScreenView(target.activity, "Learn Tab Renew Reminder")
                val bundle = Bundle().apply {
                    val courseItem = extra as CourseItem
                    // A non-numeric bundleId such as "12a" throws, which is caught and printed, so
                    // "bundleId" is omitted but the course's catId is still put. An empty bundleId
                    // instead uses the enrolled catId, and catName always comes from the enrolled
                    // course.
                    if (!TextUtils.isEmpty(courseItem.bundleId)) {
                        try {
                            putInt("bundleId", courseItem.bundleId!!.toInt())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        putString("catId", courseItem.catId.toString())
                    } else putString("catId", target.viewModel.catIdEnrolled)
                    putString("catName", target.viewModel.catNameEnrolled)
                    putString("courseId", "0")
                    putString("source", "Learn Tab Renew Reminder")
                    // This requires `blockBinding` to be set; the expiry text shown on the banner
                    // is passed along as ad_text.
                    putString("ad_text", target.blockBinding!!.tvExpires.text.toString())
                }
                target.startActivity(
                    Intent(
                        target.activity,
                        PaymentBaseActivity::class.java
                    ).apply { putExtras(bundle) })
            }

            14->{
                target as HomeActivity
                androidx.compose.animation.a.j(target, "Popup_NeedHelp_Report_click", null)
                (extra as BottomSheetDialog).dismiss()
                // The tapped sheet closes first, then a feedback sheet is built on
                // `activeActivity`, which must be non-null, with the icon, FAQ text and submit
                // button each wired to their own listener.
                val feedbackBinding = FeedbackDialogBinding.inflateSupportFeedback(target.activeActivity!!.layoutInflater)
                val sheet = BottomSheetDialog(target.activeActivity!!)
                sheet.setContentView(feedbackBinding.root)
                val sheetCallback: ActionClickListener6 = ActionClickListener6(7, target, sheet)
                feedbackBinding.feedbackIcon.setOnClickListener(sheetCallback)
                feedbackBinding.faqText.setOnClickListener(IndexedClickListener(1))
                feedbackBinding.submitText.setOnClickListener(
                    DialogClickListener(
                        feedbackBinding,
                        target,
                        sheet
                    )
                )
                // The expanded state is set before show so the sheet opens fully instead of
                // peeking.
                sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                sheet.show()
            }

            15->{
                target as PackageItem
                // A package with bundleId 0 makes the click a no-op: no navigation and no event.
                if(target.bundleId!=0) {
                    extra as PlansPurchaseFragment
                    val bundle = Bundle().apply {
                        // catId and catName come from default preferences, falling back to "0"
                        // when a key is absent.
                        putString("catId", extra.subscriptionViewModel.defaultPreferences.getString("catId", "0"))
                        putString("catName", extra.subscriptionViewModel.defaultPreferences.getString("catName", "0"))
                        putInt("bundleId", target.bundleId)
                        putString("courseId", "0")
                    }
                    val intent = Intent(extra.requireActivity(), PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    // Only when REORDER_TASKS is granted does the intent get
                    // FLAG_ACTIVITY_REORDER_TO_FRONT. This is an assignment, so it replaces any
                    // flags set earlier.
                    if (ContextCompat.checkSelfPermission(
                            extra.requireActivity(),
                            Manifest.permission.REORDER_TASKS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) intent.flags =
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    extra.startActivity(intent)
                    // `firebaseAnalytics` must be non-null here. The event is logged after
                    // startActivity returns.
                    extra.firebaseAnalytics!!.logEvent("PackageScr_BuyPackage", null)
                }
            }

            16->{
                target as Ref.BooleanRef
                extra as NewCompProfileActivity
                // The BooleanRef is a toggle shared with the caller. true collapses the list and
                // flips it to false, and false expands it and flips it to true. Only the collapse
                // path logs the view-more event.
                if(target.element) {
                    FirebaseAnalytics.getInstance(extra).logEvent("OtherProfile_TopScore_viewmore_click", null)
                    target.element=false
                    LoadingDialog.showWithMessage(extra, "Loading...")
                    extra.lifecycleScope.launch(Dispatchers.Main) { extra.collapseTopResults() }
                }
                else{
                    target.element=true
                    // The loading dialog is shown before the coroutine is queued on Main, so it
                    // appears before the results change.
                    LoadingDialog.showWithMessage(extra, "Loading...")
                    extra.lifecycleScope.launch(Dispatchers.Main) { extra.expandTopResults() }
                }
            }

            17->{
                val comment=((target as ReportUserDialogBinding).inputView as EditText).text.toString().trim()
                // A blank comment returns silently and leaves any progress dialog untouched.
                if (TextUtils.isEmpty(comment)) return
                extra as NewCompProfileActivity
                extra.progressDialog?.dismiss()
                val builder = CommonParams.Builder()
                // Each call passes the value first and the key second.
                builder.put(extra.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
                builder.add(extra.userId, "userId")
                builder.add(comment, "comment")
                val params = CommonParams(builder)
                // The call is asynchronous, and ReportUserResolverOne gets the activity and the
                // params' string form to handle the reply.
                RestClient.getClient().reportUser(params.toMap()).enqueue(ReportUserResolverOne(extra, params.toString()))
            }

            18->{
                target as SubCourseActivity
                extra as GoogleSignInClient
                // The holder is pointed at this activity before the readiness check, so it is
                // updated even when sign-in does not start.
                FacebookLoginHolder.currentActivity = target
                if (FacebookLoginHolder.signInState.isReady()) {
                    try {
                        LoadingDialog.show(target)
                        val signInIntent = extra.signInIntent
                        // The result returns to the target's onActivityResult under request code
                        // 810. A thrown exception is only printed.
                        target.startActivityForResult(signInIntent, 810)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else->(target as com.valmerix.ui.LearnClickAdapter).invoke(extra as TopicAnalysis.WeakTopic)
        }
    }
}
