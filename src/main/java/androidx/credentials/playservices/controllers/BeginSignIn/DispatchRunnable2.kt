/*
 * Runs one of four deferred actions, selected by executorType, casting receiver and param to the
 * types that branch expects. Case 8 moves to the fragment's activity UI thread and hands the
 * binding to UiActionRunnable with type 6. Case 9 fills in and animates the home banner and starts
 * an offer countdown. Case 10 sends device and progress data for a sub-course screen, and case 11
 * resets a looping pager. A mismatched receiver or param throws ClassCastException when the
 * Runnable runs, and any other type does nothing.
 */
package androidx.credentials.playservices.controllers.BeginSignIn

import android.view.View
import android.view.animation.AnimationUtils
import androidx.credentials.playservices.controllers.GetSignInIntent.UiActionRunnable
import com.valmerix.AnimationResIds
import com.valmerix.Course.SubCourseActivity
import com.valmerix.StringRes
import com.valmerix.databinding.DialogVariantsBinding
import com.valmerix.databinding.SolutionChildBinding
import com.valmerix.datamodels.UserData
import com.valmerix.fragment.QuizSolutionFragment
import com.valmerix.home.HomeActivity
import com.valmerix.home.OfferCountDownTimer
import com.valmerix.util.CommonUtil
import com.valmerix.viewPagerLooping.LoopingViewPager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions, chosen by [executorType], on [receiver] with [param]. The
 * types that only ran the credentials, media3, pdf, Firebase, Clarity, PayU analytics and PDF viewer
 * libraries' own internals (0-7, 12-14 and the last) are dropped: nothing in the tree constructs them.
 */
class DispatchRunnable2(
    val executorType: Int,
    val receiver: Any,
    val param: Any,
) : Runnable {

    override fun run() {
        when (executorType) {
            8 -> {
                val cb = receiver as QuizSolutionFragment.ContentFragmentCallback
                // Posting through runOnUiThread means this Runnable may run on any thread while
                // the binding is touched only on the main thread. requireActivity throws if the
                // fragment is detached.
                cb.`this$0`.requireActivity().runOnUiThread(
                    UiActionRunnable(6, cb, param as SolutionChildBinding)
                )
            }

            9 -> {
                val variantsBinding = receiver as DialogVariantsBinding
                val homeActivity = param as HomeActivity
                // The third argument makes the match ignore case, so every occurrence of
                // "Category" in any casing becomes the short category title.
                variantsBinding.textLabel.text =
                    homeActivity.getString(StringRes.all_you_need)
                        .replace(
                            "Category",
                            homeActivity.shortCatTitle,
                            true
                        )
                // The banner slides up in the home content's container (where its close removes it).
                val contentBinding = homeActivity.binding!!.primaryText
                contentBinding.contentContainer.visibility = View.VISIBLE
                contentBinding.contentContainer.startAnimation(
                    AnimationUtils.loadAnimation(
                        homeActivity,
                        AnimationResIds.anim_slide_up
                    )
                )

                // For members the timer is skipped, but the banner is still shown and animated.
                if (!homeActivity.isInfinityMember) {
                    val time = Ref.LongRef()
                    val spLong =
                        homeActivity.homeViewModel.getDefaultPreferences()
                            .getLong("infinity_time_long", 0)
                            .toLong()
                    // The preference holds seconds, so it is converted to milliseconds for the
                    // timer; for example, 172800 becomes 172800000.
                    time.element = spLong * 1000
                    val dateStr: String
                    // A missing value (0) or one longer than two days resets the offer to a full
                    // two days. It stores 172800 seconds and a deadline string two calendar days
                    // from now.
                    if (time.element > 172800000 || time.element == 0L) {
                        val c = Calendar.getInstance()
                        c.time = Date()
                        c.add(Calendar.DATE, 2)
                        dateStr = SimpleDateFormat(
                            "MM/dd/yyyy hh:mm:ss a",
                            Locale.US
                        ).format(c.time)
                        homeActivity.infinityTimeMillis = 172800L
                        homeActivity.homeViewModel.getDefaultPreferences()
                            .edit().putLong(
                                "infinity_time_long",
                                homeActivity.infinityTimeMillis
                            ).apply()
                        homeActivity.homeViewModel.getDefaultPreferences()
                            .edit().putString("infinity_time_date", dateStr).apply()
                    }
                    // The value is read again after a possible reset, so the timer starts from the
                    // stored value rather than the stale local one.
                    time.element = homeActivity.homeViewModel.getDefaultPreferences()
                        .getLong("infinity_time_long", 0) * 1000
                    androidx.compose.animation.a.j(
                        homeActivity,
                        "LearnTab_btm_banner_price_timer_visible",
                        null
                    )
                    // Cancelling any earlier timer first leaves only one countdown updating the
                    // banner when this case runs again.
                    homeActivity.drawerHelper?.cancel()
                    val dh = OfferCountDownTimer(
                        time.element,
                        homeActivity,
                        variantsBinding
                    )
                    homeActivity.drawerHelper = dh
                    dh.start()
                }
            }

            10 -> {
                // All three calls use the same user token, and only the preference sync also
                // receives the full UserData and the flag true.
                val userdata = param as UserData
                CommonUtil.sendDeviceInfo(
                    receiver as SubCourseActivity,
                    userdata.token
                )
                CommonUtil.syncDemoPreferences(
                    receiver,
                    userdata.token,
                    userdata,
                    true
                )
                CommonUtil.loadChapterPercentage(
                    receiver,
                    userdata.token
                )
            }

            // The pager passes itself back to jumpToFirstItem together with the adapter held in
            // receiver.
            11 -> {
                (param as LoopingViewPager).jumpToFirstItem(
                    receiver as androidx.viewpager.widget.PagerAdapter,
                    param
                )
            }

        }
    }
}
