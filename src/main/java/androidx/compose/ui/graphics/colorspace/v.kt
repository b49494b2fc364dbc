/*
 * Routes phone-validity, chat load-more and list-click callbacks to the screen object held in
 * target, casting it to the type each callback expects. Each method serves one screen except
 * onItemClick, where kind 7 selects the course list and any other value selects the practice timer
 * list. This object keeps no state of its own: every method reads and writes fields on the cast
 * target. A target that is null or of another type makes the cast throw when the callback fires,
 * not when the object is built.
 */
package androidx.compose.ui.graphics.colorspace

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat

import com.valmerix.R
import com.valmerix.activity.AllDocsOfCourses
import com.valmerix.activity.CustomPracticeActivity
import com.valmerix.activity.HeaderSingleViewActivity
import com.valmerix.adapter.OnItemClickListener
import com.valmerix.callback.OnLoadMoreListener
import com.valmerix.datamodels.Course
import com.valmerix.leaderboardgroupchat.ClassGroupChatFragment
import com.valmerix.signin_signup.ui.ForgotPasswordActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.search.SearchView
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.hbb20.CountryCodePicker

/**
 * Shared callback implementation; [kind] selects the body used by the methods that have several cases.
 * Its library-only branches (Material's search-view insets, media3 events, Facebook's error reports, Firebase and
 * credentials callbacks, a colour space's transfer) were dropped: nothing in the tree constructs them.
 */
class v(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : OnItemClickListener,
    com.valmerix.callback.ItemClickCallback,
    OnLoadMoreListener,
    CountryCodePicker.PhoneNumberValidityChangeListener
{
    // Takes kind first and target last, ignores the middle argument, and forwards both to the
    // primary constructor in that constructor's own order.
    constructor(kind: Int, unused: Any?, target: Any?) : this(target, kind)

    // Styles the submit button white on the enabled background when the picker reports a valid
    // number, and in the hint colour on the disabled background otherwise.
    override fun onValidityChanged(isValid: Boolean) {
        val activity = target as ForgotPasswordActivity
        ColorStateList.valueOf(activity.context.resources.getColor(R.color.grey_daker_opacity8))
        if (isValid) {
            activity.binding.submitButton.setTextColor(ContextCompat.getColor(activity, R.color.white_only))
            activity.binding.submitButton.setBackgroundResource(R.drawable.rounded_corner_login_enable)
        } else {
            activity.binding.submitButton.setTextColor(ContextCompat.getColor(activity, R.color.login_hint))
            activity.binding.submitButton.setBackgroundResource(R.drawable.rounded_corner_login_disable)
        }
        // Runs after the validity branch, so any non-empty userInput forces the enabled style even
        // when isValid is false; with isValid false and userInput "98", the button ends up
        // enabled.
        if (!TextUtils.isEmpty(activity.userInput)) {
            activity.binding.submitButton.setTextColor(ContextCompat.getColor(activity, R.color.white_only))
            activity.binding.submitButton.setBackgroundResource(R.drawable.rounded_corner_login_enable)
        }
    }

    override fun onLoadMore() {
        val chatFragment = target as ClassGroupChatFragment
        // If messages is empty, messages[size - 1] throws, the catch prints it, and
        // loadChatHistory is not reached.
        try {
            val messages = chatFragment.messages
            // a trailing null entry marks the loading row
            if (messages[messages.size - 1] != null) {
                // Appending only when the last entry is non-null keeps a single loading row even
                // if onLoadMore fires again before history arrives; the insert is reported at the
                // new last index.
                chatFragment.messages.add(null)
                chatFragment.chatAdapter.notifyItemInserted(chatFragment.messages.size - 1)
            }
            chatFragment.loadChatHistory()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemClick(position: Int, view: View) {
        when (kind) {
            7 -> {
                val listener = target as com.valmerix.activity.EnrolledCoursesResolver
                // Positions below zero, or at or past courses.size, do nothing.
                if (position > -1) {
                    val fragment: AllDocsOfCourses = listener.fragment
                    if (position < fragment.courses.size) {
                        val course = fragment.courses[position] as Course
                        val bundle = Bundle()
                        bundle.putString("Clicked_Index", position.toString())
                        fragment.analytics.logEvent("LearnScr_headerDocVid_course", bundle)
                        fragment.selectedCourseId = course.getCourseId()
                        var index = 0
                        // isSubscribed is reset before the scan so a match from an earlier click
                        // does not carry over; if the cache lookup throws, it stays false.
                        fragment.isSubscribed = false
                        try {
                            if (fragment.userCache!!.getUserData() != null && fragment.userCache!!.isLoggedIn()) {
                                fragment.downloadedItems = fragment.userCache!!.getUserData()!!.getSubscriptions()
                                while (index < fragment.downloadedItems!!.size) {
                                    // Subscription course ids are compared as strings ignoring
                                    // case, so an id of 42 matches a selectedCourseId of "42"; the
                                    // loop stops at the first match.
                                    if (fragment.downloadedItems!![index].getCourseId().toString()
                                            .equals(fragment.selectedCourseId, ignoreCase = true)
                                    ) {
                                        fragment.isSubscribed = true
                                        break
                                    }
                                    index++
                                }
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                        fragment.categoryId = course.getCatId()
                        fragment.categoryName = course.getCatName()
                        // A paid course without a matching subscription shows the locked popup
                        // with its bundle id; a free course, or a paid one the user holds, opens
                        // the docs and videos screen with the category fields set just above.
                        if (course.isPaid && !fragment.isSubscribed) {
                            val courseId = fragment.selectedCourseId
                            fragment.showLockedPopup(course.getBundleId(), courseId!!)
                        } else {
                            // 8 is View.GONE, which hides the layout before the next screen
                            // starts; clickState is reset to "0" at the same time.
                            fragment.binding.layoutOrImage.visibility = 8
                            fragment.clickState = "0"
                            fragment.startActivity(
                                Intent(fragment.requireContext(), HeaderSingleViewActivity::class.java)
                                    .putExtra("courseID", course.getCourseId())
                                    .putExtra("Title", course.getTitle())
                                    .putExtra("TYPE", "DOCVIDEO")
                                    .putExtra("SubTitle", "All Docs & Videos")
                                    .putExtra("isActiveSubscriptionOfCourseID", fragment.isSubscribed)
                                    .putExtra("CAT_NAME", fragment.categoryName)
                                    .putExtra("CAT_ID", fragment.categoryId)
                                    .putExtra("CAT_IMAGE", fragment.imageUrl)
                            )
                        }
                    }
                }
            }
            else -> {
                val activity = target as CustomPracticeActivity
                // Position 0 is the no-timer row and logs its own event; every other position logs
                // the timer event, and both then pass position unchanged to selectTimeLimit.
                if (position == 0) {
                    activity.firebaseAnalytics!!.logEvent("DynamicTest_NoTimer", null)
                } else {
                    activity.firebaseAnalytics!!.logEvent("DynamicTest_TimerWithValue", null)
                }
                activity.selectTimeLimit(position)
            }
        }
    }

}
