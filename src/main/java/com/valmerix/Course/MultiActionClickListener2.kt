/*
 * Dispatches clicks for many unrelated screens through one listener keyed by kind. Several
 * branches only dismiss a dialog or finish an activity. The saved-list and incorrect-question
 * branches build a CommonParams query from the user name token and api key and enqueue a Retrofit
 * call, so results arrive later through the resolver, which also receives the query string. The
 * timeline branch toggles between a question-filtered list and the full list, keeping the list,
 * the adapter count and the tab selection in step.
 */
package com.valmerix.Course

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.valmerix.activity.AskValmerixAi
import com.valmerix.activity.MySavedListActivity
import com.valmerix.activity.MarkedQuesResolver
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.ActivityFlashCardNewBinding
import com.valmerix.databinding.AttemptTestBinding
import com.valmerix.databinding.StatusLayoutBinding
import com.valmerix.fragment.CourseSubFragment
import com.valmerix.fragment.HeaderPlannerFragment
import com.valmerix.fragment.TimelineFragment
import com.valmerix.home.HomeActivity
import com.valmerix.leaderboardgroupchat.AttachTestActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.testModule.adapters.QuestionPagerAdapter
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.ui.RemoveFromSavedListResolver
import com.valmerix.ui.SaveToListResolver
import com.valmerix.util.AppUiHelper
import com.valmerix.util.CommonUtil
import com.valmerix.util.ShareUtil
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * One listener class serves many screens. The value of kind picks the branch, and target is cast
 * to the type that branch expects, so a mismatched pair throws ClassCastException only when the
 * view is clicked. The Facebook login button's own click handling (kind 15: its tap logging and
 * listener hand-off, through the button's private fields), which no app code constructs, is the
 * served SDK's and is not repeated here.
 */
class MultiActionClickListener2(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * v is force-unwrapped only in kind 10, and the other branches ignore it.
     */
    override fun onClick(v: View?) {
        when(kind) {
            // Kind 0 throws NullPointerException if the activity's dialog is null.
            0 -> (target as CourseActivity).dialog!!.dismiss()
            1 -> (target as AskValmerixAi).run {
                // The answer is converted from HTML to plain text before sharing;
                // firebaseAnalytics must be non-null here.
                ShareUtil.shareText(3, this, firebaseAnalytics!!,
                    CommonUtil.fromHtmlCompat(formattedAnswer).toString())
            }
            2 -> (target as BottomSheetDialog).run {
                dismiss()
            }
            3 -> {
                // A loading dialog is shown before the request is enqueued, and nothing in this
                // branch hides it.
                val activity = (target as MySavedListActivity)
                val firbaseAnalitics = activity.firebaseAnalytics
                firbaseAnalitics.logEvent("MySavedList_prac_inc_strip_click", null)
                LoadingDialog.show(activity)
                val builder = CommonParams.Builder()
                // userCacheManager must be non-null, or the click throws before any request is
                // made.
                builder.add(activity.userCacheManager!!.getUserName(), "token")
                builder.add("YOUR_API_KEY", "apiKey")
                val queryParams = CommonParams(builder)
                RestClient.getApiService().getAllIncorrectQuestions(queryParams.getParams()).enqueue(
                    MarkedQuesResolver(
                        activity,
                        queryParams.toString()
                    )
                )
            }
            // Kind 4 only forwards to handleAction on the object held in the listener's this$0
            // field.
            4 -> (target as CourseSubFragment.ContentClickListener).`this$0`.handleAction()
            5 -> (target as HeaderPlannerFragment).bottomSheetDialog!!.dismiss()
            // isFirstLoad works as the filter toggle: when false, the list switches to items
            // filtered by "question", bodyText is hidden and the list scrolls to the top; when
            // true, the full list returns and bodyText shows again. Both paths clear isUpvoting
            // and isFiltering.
            6 -> (target as TimelineFragment).run {
                if (!isFirstLoad) {
                    isFirstLoad = true
                    isUpvoting = false
                    isFiltering = false
                    binding!!.subtitleText.isSelected = true
                    binding!!.footerText.isSelected = false
                    binding!!.titleText.isSelected = false
                    // Clearing before addAll leaves only the filtered items; without it they would
                    // be appended after the previous contents.
                    timelineList!!.clear()
                    timelineList!!.addAll(filterItems("question"))
                    // Duplicates are dropped after the refill, so itemCount must be set after
                    // this call.
                    removeDuplicateItems()
                    binding!!.bodyText.visibility = View.GONE
                    // The count is set explicitly from the deduplicated list size before
                    // notifyDataSetChanged, so the adapter never reports the pre-dedup length.
                    timelineAdapter!!.itemCount = timelineList!!.size
                    timelineAdapter!!.notifyDataSetChanged()
                    (binding!!.bodyLayout as androidx.recyclerview.widget.RecyclerView).layoutManager!!.scrollToPosition(0)
                }
                else {
                    isFirstLoad =false
                    isUpvoting = false
                    isFiltering = false
                    binding!!.subtitleText.isSelected = false
                    binding!!.footerText.isSelected = false
                    binding!!.titleText.isSelected = false
                    timelineList!!.clear()
                    // allTimelineItems must be non-null; it is the source the unfiltered view is
                    // rebuilt from.
                    timelineList!!.addAll(allTimelineItems!!)
                    removeDuplicateItems()
                    binding!!.bodyText.visibility = View.VISIBLE
                    timelineAdapter!!.itemCount = timelineList!!.size
                    timelineAdapter!!.notifyDataSetChanged()
                }
            }
            7 -> {
                (target as AttachTestActivity).finish()
            }
            8 -> (target as StatusLayoutBinding).run {
                // Kind 8 reveals the search field, list, title and action text and collapses
                // llLayout.
                searchInput.visibility = View.VISIBLE
                listView.visibility = View.VISIBLE
                titleText.visibility = View.VISIBLE
                actionText.visibility = View.VISIBLE
                llLayout.visibility = View.GONE
            }
            9 -> (target as QuestionPagerAdapter).run {
                // Kind 9 strips the HTML from selectedOption and shows it in a plain AlertDialog
                // built on the adapter's activity.
                val text = Html.fromHtml(selectedOption).toString()
                val alertDialog = AlertDialog.Builder(activity)
                alertDialog.setTitle("Refernce Data")
                alertDialog.setMessage(text)
                val dialog: AlertDialog = alertDialog.create()
                // The white background is inset by 20 pixels on every side; it is set after create
                // and before show, once the window exists.
                val inset = InsetDrawable(ColorDrawable(Color.WHITE), 20)
                dialog.window?.setBackgroundDrawable(inset)
                dialog.show()
            }
            10 -> AnalysisFragNewKot.handleOnCreateViewClick1(target as AnalysisFragNewKot, v!!)
            11 -> {
                (target as FlashCardActivityNew).run {
                    // The popup menu is dismissed first, and isContentSaved then picks between the
                    // save and unsave requests, both sending Type 1 with the content id.
                    menuPopup.dismiss()
                    if (!isContentSaved) {
                        firebaseAnalytics.logEvent(
                            "FlashCard_save_to_reviselater",
                            null
                        )
                        // Only the save path sets the global AppUiHelper.appContext to this
                        // activity.
                        AppUiHelper.appContext = this
                        val cardList = binding.viewPager
                        // With a null or empty contentId the save event is still logged, but no
                        // request is sent.
                        if (!TextUtils.isEmpty(contentId)) {
                            val builder = CommonParams.Builder()
                            builder.add(userCacheManager.getUserName(), "token")
                            builder.add("YOUR_API_KEY", "apiKey")
                            builder.add(contentId, "ContentId")
                            builder.add(1, "Type")
                            val queryParams = CommonParams(builder)
                            RestClient.getApiService().addToSavedList(queryParams.getParams()).enqueue(
                                SaveToListResolver(this,
                                    cardList, queryParams.toString())
                            )
                        }
                    } else {
                        firebaseAnalytics.logEvent(
                            "FlashCardScr_unSave_click",
                            null
                        )
                        // Unlike the save path, the unsave request is sent without checking
                        // contentId.
                        val builder = CommonParams.Builder()
                        builder.add(userCacheManager.getUserName(), "token")
                        builder.add("YOUR_API_KEY", "apiKey")
                        builder.add(contentId, "ContentId")
                        builder.add(1, "Type")
                        val queryParams = CommonParams(builder)
                        RestClient.getApiService().removeFromSavedList(queryParams.getParams()).enqueue(
                            RemoveFromSavedListResolver(
                                this,
                                queryParams.toString()
                            )
                        )
                    }
                }
            }
            12 -> {
                (target as Dialog).dismiss()
            }
            13 -> (target as AttemptTestBinding).run {
                try {
                    // The button's current label picks the event, so only the exact text "Skip"
                    // logs a skip.
                    if (tvContinue.text.toString() == "Skip")
                        FirebaseAnalytics.getInstance(AppUiHelper.appContext)
                            .logEvent("VidScr_practice_skip_click", null)
                    else
                        FirebaseAnalytics.getInstance(AppUiHelper.appContext)
                            .logEvent("VidScr_practice_continue_click", null)
                } catch (e: Exception) {
                    // Any exception while logging is printed and swallowed, so currentDialog below
                    // is still dismissed.
                    e.printStackTrace()
                }
                AppUiHelper.currentDialog?.dismiss()
            }
            14 -> (target as Activity).run {
                // finish runs after the start request, so the current activity is removed and Back
                // does not return to it.
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }

            else -> (target as com.facebook.login.widget.ToolTipPopup).run {
                // If the SDK's crash shield has flagged ToolTipPopup, the popup is left open;
                // otherwise any throwable from dismiss is passed to the handler instead of
                // propagating.
                if (CrashShieldHandler.isObjectCrashing(com.facebook.login.widget.ToolTipPopup::class.java)) return@run
                try {
                    dismiss()
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, com.facebook.login.widget.ToolTipPopup::class.java)
                }
            }
        }
    }
}
