package com.valmerix.Course

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import com.valmerix.PaymentCardsActivity
import com.valmerix.StringRes
import com.valmerix.activity.HomeActivity_Depriicated
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.activity.TestCourseActivity
import com.valmerix.activity.UnAttemptedTestActivity
import com.valmerix.adapter.ChapterListAdapter
import com.valmerix.adapter.ExploreCourseAdapter
import com.valmerix.adapter.PurchasedCourseAdapter
import com.valmerix.callback.CallbackHolder
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.BottomSheetBinding
import com.valmerix.databinding.ExamSearchBinding
import com.valmerix.databinding.ReportUserDialogBinding
import com.valmerix.databinding.YoutubeShortsDialogBinding
import com.valmerix.datamodels.ChapterItem
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.AppUiHelper
import com.valmerix.util.AppUtils2
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * One listener serves many screens: actionType picks the branch, and each branch casts target and
 * payload to its own types, so a mismatched pair throws ClassCastException on click.
 */
class MultiActionClickListener(private val actionType: Int, private val target: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            12 -> {
                // Notify the callback, then close the sheet only while the host activity is alive
                (target as CallbackHolder).onAction()
                if (!AppUiHelper.appContext.isFinishing && !AppUiHelper.appContext.isDestroyed) {
                    (payload as BottomSheetDialog).dismiss()
                }
            }
            11 -> {
                val activity = target as ReportUserDialogBinding
                val comment = activity.userInput.text.toString().trim()
                // Blank or whitespace-only input is ignored, so no report request is sent.
                if (!TextUtils.isEmpty(comment)) {
                    val activityInstance = payload as NewCompProfileActivity
                    // Any progress dialog still showing is closed before the report request is
                    // queued.
                    activityInstance.progressDialog?.dismiss()
                    val commonParams = CommonParams.Builder()
                    commonParams.put(activityInstance.userCacheManager.getToken(), "token"); commonParams.put("YOUR_API_KEY", "apiKey")
                    commonParams.add(activityInstance.userId, "userId")
                    commonParams.add(comment, "comment")
                    val params = CommonParams(commonParams)
                    val call = RestClient.getApiService().reportUser(params.getParamsMap())
                    call.enqueue(NewCompProfileActivity.ReportUserResolverTwo(activityInstance, params.toString()))
                }
            }
            10 -> {
                val activity = target as DocViewerActivity
                // The size only grows while below 150, in steps of 25, so 125 becomes 150 and
                // further taps do nothing. The progress bar moves one step per accepted tap to
                // stay in line with the size.
                if (activity.docTextSize < 150) {
                        activity.docTextSize += 25
                        val binding = payload as YoutubeShortsDialogBinding
                        binding.progressBar.progress = binding.progressBar.progress + 1
                        activity.mContVModel.firebaseAnalytics.logEvent("DocScr_txt_size_inc", null)
                        activity.updateTextSize()
                }

            }
            9 -> {
                val adapter = target as PurchasedCourseAdapter
                val holder = payload as PurchasedCourseAdapter.PurchasedCourseViewHolder
                adapter.eventListener.onItemClick(holder.getAdapterPosition(), holder.cardView)
            }
            8 -> {
                val adapter = target as ExploreCourseAdapter
                val holder = payload as ExploreCourseAdapter.CourseViewHolder
                val pos = holder.getAdapterPosition()
                adapter.callback.onItemClick(pos, v)
            }
            7 -> {
                val adapter = target as ChapterListAdapter
                val holder = payload as com.valmerix.adapter.ChapterListAdapter.ChapterViewHolder
                val pos = holder.getAdapterPosition()
                val listener = adapter.listener
                val activity = listener as TestCourseActivity
                    activity.analytics.logEvent("DynamicTest_select_chapter_click", null)
                activity.selectedPosition = pos
                // Out-of-range positions skip the toggle, but the bottom bar visibility below is
                // still recomputed.
                if (pos > -1 && pos < activity.chapters.size) {
                    if (activity.chapters[pos].isSelected()) {
                            activity.selectedChapterCount--
                            if (pos == activity.chapters.size - 1) {
                                activity.selectedChapterCount = 0
                                for (item in activity.chapters)
                                    item.setSelected(false)
                            } else {
                                (activity.chapters.get(activity.chapters.size - 1) as ChapterItem).setSelected(false)
                                activity.chapters[pos].setSelected(false)
                            }
                    } else {
                            // Selecting the last entry marks every chapter as selected, while the
                            // count still rises by exactly one.
                            activity.selectedChapterCount++
                            if (pos == activity.chapters.size - 1)
                                for (item in activity.chapters)
                                    item.setSelected(true)
                            else {
                                (activity.chapters.get(activity.chapters.size - 1) as ChapterItem).setSelected(false)
                                activity.chapters[pos].setSelected(true)
                            }
                    }

                    activity.chapterAdapter.notifyDataSetChanged()
                    }
                // The bar hides whenever the count is zero or below, so a negative count also
                // hides it.
                if (activity.selectedChapterCount <= 0)
                    activity.binding.bottomBar.visibility = View.GONE
                else
                    activity.binding.bottomBar.visibility = View.VISIBLE
                }
            6 -> {
                val activity = target as UnAttemptedTestActivity
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, payload as String)
                // resolveActivity returns null when no installed app handles a text/plain send, so
                // a toast is shown instead of opening the chooser.
                if (shareIntent.resolveActivity(activity.packageManager) != null)
                    activity.startActivity(Intent.createChooser(shareIntent, "Share using"))
                else
                    Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show()
            }
            5 -> {
                val activity = target as RecommendedTestActivity
                (payload as Dialog).dismiss()
                // The result is set before finish() so the caller receives RESULT_OK. Passing
                // zeros to overridePendingTransition after finish() removes the exit animation.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
            4 -> {
                val activity = target as RecommendedDocActivity
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, payload as String)
                if (shareIntent.resolveActivity(activity.packageManager) != null)
                    activity.startActivity(Intent.createChooser(shareIntent, "Share using"))
                else
                    Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show()
            }
            3 -> {
                val activity = target as HomeActivity_Depriicated
                activity.firebaseAnalytics.logEvent("Share_popup1_share", null)
                // The sheet is dismissed only while the activity is alive, and the referral share
                // runs either way.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    (payload as BottomSheetDialog).dismiss()
                }
                AppUtils2.shareReferral(1, activity, activity.firebaseAnalytics, "")
            }
            2 -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, target as String)
                val activity = payload as PaymentCardsActivity
                if (shareIntent.resolveActivity(activity.packageManager) != null)
                    activity.startActivity(Intent.createChooser(shareIntent, "Share using"))
                else {
                    Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show()
                }
            }
            1 -> {
                val curEtId = 1
                val activity = target as ExamSearchBinding
                // When this box is checked and etSearch was also checked, the set is cleared and
                // etSearch unchecked first, so the two never count together. Unchecking removes
                // only id 1.
                if ((activity.ivSearch as CheckBox).isChecked) {
                    if ((activity.etSearch as CheckBox).isChecked) {
                        (payload as HashSet<Int>).clear()
                        (activity.etSearch as CheckBox).isChecked = false
                    }
                    (payload as HashSet<Int>).add(curEtId)
                } else {
                    (payload as HashSet<Int>).remove(curEtId)
                }
            }
            0 -> {
                val instance = target as CourseActivity
                    // A null category or exam id falls back to "0", and an unset enrollment value
                    // is treated as enrolled.
                    NavigationUtil.navigateFromCourse(
                    instance.courseGroupId,
                    instance.activity,
                    instance.viewModel.courseId,
                    instance.viewModel.categoryId ?: "0",
                    instance.viewModel.examId ?: "0",
                    instance.viewModel.isEnrolled.value ?: true
                )
                (payload as BottomSheetDialog).dismiss()
            }
            else -> {
                // Any unlisted actionType applies a fixed five-star rating.
                CommonUtil.scaleFactor = 5F
                CommonUtil.setRatingViews(5F, target as BottomSheetBinding, payload as Activity)
            }
        }
    }
}
