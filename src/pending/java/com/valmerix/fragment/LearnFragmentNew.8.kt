package com.valmerix.fragment

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.core.text.parseAsHtml
import androidx.lifecycle.lifecycleScope
import com.valmerix.Course.ActionClickListener2
import com.valmerix.Course.ActionClickListener5
import com.valmerix.Course.CourseActionClickListener
import com.valmerix.StringRes
import com.valmerix.StyleRes
import com.valmerix.adapter.CategoryAdapter3
import com.valmerix.adapter.GetStartedAdapter
import com.valmerix.databinding.AnswerSubscriptionBinding
import com.valmerix.databinding.ClassInviteBinding
import com.valmerix.databinding.FeedbackDialogBinding
import com.valmerix.databinding.PlanExpiryBinding
import com.valmerix.databinding.ReferralCodeBinding
import com.valmerix.databinding.StreakCardBinding
import com.valmerix.datamodels.BlockDataResponse
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.ContentDateComparator
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.StreakData
import com.valmerix.util.RatingDialogHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.payu.india.Interfaces.PaymentRelatedDetailsListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LearnFragmentNew : HiltFragmentBase2(), View.OnClickListener,
    PaymentRelatedDetailsListener {

    private var categoryAdapter2: CategoryAdapter3? = null

    private var binding3: ClassInviteBinding? = null
    private var blockBinding: PlanExpiryBinding? = null
    private var contentBinding: AnswerSubscriptionBinding? = null

    private var adapter: GetStartedAdapter? = null

    private var tutorIndex = 0

    private val activationItems = ArrayList<BlockDataResponse.GetStartedItem?>()

    private val contentList = ArrayList<Content>()
    private var currentPage = 1

    private var adTimer: CountDownTimer? = null
    private var userItems: ArrayList<Course>? = null

    private var selectedPosition = 0

    private var mainBinding: StreakCardBinding? = null

    private var blockMap: LinkedHashMap<String, Boolean>? = null


    fun showOfferBlock(){
        // A ViewStub can be inflated only once, so the binding is created on first use and reused
        // by both this method and startRenewAdTimer.
        if (blockBinding == null) {
            blockBinding = PlanExpiryBinding.bind(binding.stubTwenty.inflate())
        }
        blockBinding!!.renewLayout.visibility = View.GONE
        blockBinding!!.subscribeLayout.visibility = View.VISIBLE
        // This takes the first course after sorting with ContentDateComparator. It is null when
        // there is no user data or the course list is null or empty.
        val course = viewModel.userData?.let { user ->
            user.courseItems?.sortedWith(ContentDateComparator())?.firstOrNull()
        }
        blockBinding!!.subscribeLayout.setOnClickListener(
            ActionClickListener2(
                13,
                this,
                course
            )
        )
    }

    fun startRenewAdTimer(timeMillis: Long) {
        if (blockBinding == null) {
            blockBinding = PlanExpiryBinding.bind(binding.stubTwenty.inflate())
        }
        // Renew and subscribe share one inflated block, so each method shows its own layout and
        // hides the other.
        blockBinding!!.renewLayout.visibility = View.VISIBLE
        blockBinding!!.subscribeLayout.visibility = View.GONE
        val course = viewModel.userData?.let { user ->
            user.courseItems?.sortedWith(ContentDateComparator())?.firstOrNull()
        }
        blockBinding!!.renewLayout.setOnClickListener(
            CourseActionClickListener(3, this, course)
        )
        viewModel.firebaseAnalytics.logEvent("LearnScr_renew_ad_view", null)
        // The started timer is kept in adTimer so it can be referenced after this call.
        adTimer = SubscriptionCountDownTimer(timeMillis, this).start()
    }



    fun showGetStartedBlock(isUserActivated : Boolean){


        if (isUserActivated){
            binding.includeFooter.root.visibility = View.VISIBLE
        }else{
            // lifecycleScope cancels the delayed work if the fragment's lifecycle is destroyed
            // within the one-second wait.
            lifecycleScope.launch {
                delay(1000)
                binding.includeFooter.root.visibility=View.GONE
                // Re-inserts the stub at position 3 of the main layout when the user has cached items
                binding.run {
                    // This requires userCacheManager to be set; `!!` throws otherwise.
                    if (viewModel.userCacheManager!!.hasItems()) {
                        // stubFourteen is moved only while stubSeven is not visible.
                        if(stubSeven.visibility != View.VISIBLE) {
                            // A view can have only one parent. addView throws if stubFourteen is
                            // still attached, so it is removed first and then inserted at index 3.
                            layoutMain.removeView(stubFourteen)
                            binding3?.titleText?.visibility = View.GONE
                            dividerBottom.visibility = View.GONE
                            layoutMain.addView(stubFourteen, 3)
                        }
                    }
                }
            }
        }
    }



    fun showShareCodeBlock() {
        // An inflated ViewStub detaches from its parent, so a null parent means the block was
        // already built and is not set up again.
        if (binding.stubFour.parent==null){
            return
        }
        val shareCodeBinding = ReferralCodeBinding.bind(binding.stubFour.inflate());
        shareCodeBinding.run {
            codeText.setOnClickListener(this@LearnFragmentNew)
            shareButton.setOnClickListener(this@LearnFragmentNew)
        }
        // The amount is wrapped in `<b>` and rendered by parseAsHtml. A missing preference gives
        // an empty bold span.
        var referText = getString(StringRes.share_your_code) + " <b>" + viewModel.defaultPreferences.getString("converted_earn_emoney", "") + "</b>" + " ${getString(StringRes.for_every_friend)}";
        shareCodeBinding.run {
            descriptionText.text = referText.parseAsHtml()
        }
    }



    fun updateStudyStreak(streakData: StreakData,progress : Float) {
        if (mainBinding == null) {
            mainBinding =
                StreakCardBinding.bind(binding.stubFifteen.inflate())

        }
        mainBinding?.progressLayout?.setOnClickListener(
            LearnFragmentClickListener2(
                this,
                0
            )
        )
        // The message alternates with the parity of launchCount.
        if (RatingDialogHelper.launchCount%2==0){
            mainBinding!!.studyMinutesText.text = getString(StringRes.study_10_minutes)
        }else{
            mainBinding!!.studyMinutesText.text = "Little progress every day adds up to big results"
        }
        mainBinding!!.progressBar.progress = progress.toInt()
        mainBinding!!.timeLeftText.visibility=View.VISIBLE
        // Only null falls back to "0". An empty or non-numeric string makes toInt throw, unlike
        // the toLongOrNull parsing below.
        val spentMinutes = (streakData.timeSpentSeconds()?:"0").toInt()
        val spentHours = (streakData.bonusSeconds()?:"0").toInt()
        // The two values are added as seconds, and integer division truncates. For example, 90 +
        // 45 = 135, and 135 / 60 gives 2.
        val totalMinutes = (spentMinutes + spentHours)/60
        if (totalMinutes == 0) {
            // No minutes studied yet
            mainBinding!!.timeLeftText.visibility=View.VISIBLE
            mainBinding!!.timeLeftText.text="0 mins"
        } else if (totalMinutes == 1) {
            // One minute, display without plural "s"
            mainBinding!!.timeLeftText.text = "${totalMinutes} min"
        } else {
            // More than one minute, display with plural "s"
            mainBinding!!.timeLeftText.text = "${totalMinutes} mins"
        }
        // selectedPosition holds the whole minutes shown, not a list position.
        selectedPosition=totalMinutes

        val sharedPreferences = viewModel.streakPreferences!!
        val editor = sharedPreferences.edit()

        // Save the streak values in SharedPreferences
        editor.putString("streak_date", streakData.date()) // Save date

        // Convert timeSpent to long
        val timeSpent = streakData.timeSpentSeconds()
        // An empty or non-numeric value is stored as 0.
        val timeSpentLong = timeSpent?.takeIf { it.isNotEmpty() }?.toLongOrNull() ?: 0L
        editor.putLong("streak_duration", timeSpentLong) // Save timeSpent
        editor.putInt("CurrentStreakCount", streakData.streakCount()?.toIntOrNull() ?: 0)
        // apply() writes asynchronously, and the in-memory values update at once.
        editor.apply()
    }

    fun showReferralDialog() {
        // requireActivity throws when detached. The second isAdded check guards show() after the
        // dialog is built.
        if (isAdded) {
            val supportBinding = FeedbackDialogBinding.inflate(
                requireActivity().layoutInflater
            )
            val dialog = BottomSheetDialog(requireActivity(), StyleRes.AppBottomSheetDialogTheme3)
            dialog.setContentView(supportBinding.root)
            val clickListener = IndexedClickListener(0)
            supportBinding.editText.setOnClickListener(clickListener);
            supportBinding.faqText.setOnClickListener(
                ExamDialogClickListener(
                    0,
                    this,
                    dialog
                )
            )
            supportBinding.submitText.setOnClickListener(
                ActionClickListener5(
                    supportBinding,
                    this,
                    dialog,
                    4
                )
            )
            // The sheet opens fully expanded rather than at its peek height.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            if (isAdded) dialog.show()
        }
    }

    fun checkUserActivations() {
        // Returning on an empty list keeps adapter!! from being reached.
        if (activationItems.size == 0) {
            return
        }
        val count = activationItems.size
        var isUpdated = false
        for (i in 0 until count) {
            val type = activationItems[i]!!.f()
            if (type != null && type == 1 && viewModel.defaultPreferences.getBoolean("user_activation_read_doc", false)) {
                activationItems[i]!!.m()
                isUpdated = true
            }
            if (type != null && type == 3 && viewModel.defaultPreferences.getBoolean("user_activation_watch_video", false)) {
                activationItems[i]!!.m()
                isUpdated = true
            }
            if (type != null && type == 2 && viewModel.defaultPreferences.getBoolean("user_activation_attempt_test", false)) {
                activationItems[i]!!.m()
                isUpdated = true
            }
            if (type != null && type == 4 && viewModel.defaultPreferences.getBoolean("user_activation_course", false)) {
                activationItems[i]!!.m()
                isUpdated = true
            }
            if (type != null && type == 5 && viewModel.defaultPreferences.getBoolean("user_activation_dynamic_test", false)) {
                activationItems[i]!!.m()
                isUpdated = true
            }
            if (type != null && type == 6 && viewModel.defaultPreferences.getBoolean("user_activation_explore_course",false)) {
                activationItems[i]!!.m()
                isUpdated = true
            }
            // Types 7 and 9 read the preference named by the item's own key instead of a fixed
            // one.
            if (type != null && type == 7) {
                if (viewModel.defaultPreferences.getBoolean(activationItems[i]!!.e(), false)) {
                    activationItems[i]!!.m()
                    isUpdated = true
                }
            }
            if (type != null && type == 9) {
                if (viewModel.defaultPreferences.getBoolean(activationItems[i]!!.e(), false)) {
                    activationItems[i]!!.m()
                    isUpdated = true
                }
            }
        }
        // The list is re-sorted only when an item changed. sortedWith is stable, so equal items
        // keep their order.
        if (isUpdated) {
            val sortedList = activationItems.sortedWith(ChainedComparator(BooleanComparator()))
            activationItems.clear()
            // The contents are copied back into the same list instance that is passed to the
            // adapter.
            activationItems.addAll(sortedList)
        }
        adapter!!.setItems(activationItems)
        adapter!!.refresh()
    }

    fun updateActivityProgress() {
        if (!isAdded || adapter == null) return
        val count = activationItems.size
        // Single-element arrays act as mutable counters that are handed to the job.
        val successCount = intArrayOf(0)
        val finalSuccessCount = intArrayOf(0)
        val prefCount = countCheckedPrefs()
        if (activationItems.size != 0) {
            for (item in activationItems) {
                // && binds tighter than ||, so an item counts when g() is true, or when c() is
                // non-empty and its preference flag is set.
                if (item!!.g() || !TextUtils.isEmpty(item.c()) && viewModel.defaultPreferences.getBoolean(
                        item.e(),
                        false
                    )
                ) {
                    successCount[0]++
                }
            }
            // For example, 2 matched items plus 3 checked preferences give 5, which is stored on
            // the first item.
            finalSuccessCount[0] = successCount[0] + prefCount
            activationItems[0]?.i(finalSuccessCount[0])
            // The IO job works on a copy, so later changes to activationItems on the main thread
            // do not affect it.
            val list: ArrayList<BlockDataResponse.GetStartedItem?> = ArrayList(activationItems)
            CoroutineScope(Dispatchers.IO).launch {
                UpdateGetStartedCountJob(this@LearnFragmentNew, list, finalSuccessCount, count)
            }
        }
    }
}
