/*
 * Follows page changes in TestActivity's question ViewPager and keeps the screen in step with
 * them. Scroll-state changes time how long each question stays on screen and close the side panel
 * and floating menu when a drag starts. Page selection updates the section tab, hands the
 * per-question countdown from the old page to the new one, updates status and navigation, and
 * scrolls the question-number strip. currentPage keeps the previously selected index until the end
 * of onPageSelected, so the section check and the saving of time left both refer to the page being
 * left.
 */
package com.valmerix.activity

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.viewpager.widget.ViewPager
import com.valmerix.AnimationResIds
import com.valmerix.ColorRes
import com.valmerix.testModule.adapters.QuestionPagerAdapter

class TestPageChangeListener(val activity: TestActivity) : ViewPager.SimpleOnPageChangeListener() {
    /**
     * Index of the previously selected question; it starts at 0 and is only updated after
     * onPageSelected has used it.
     */
    var currentPage = 0;

    override fun onPageScrollStateChanged(arg0: Int) {
        // A drag charges the page shown at drag start the time since the screen's last count (a
        // tap, a move or a switch: TestActivity.saveElapsedTime), so no time is charged twice.
        if (arg0 == ViewPager.SCROLL_STATE_SETTLING) {
            // Settling marks the new start time, so the next drag measures from the moment the
            // pager began settling on a page.
            activity.questionStartTime =
                System.currentTimeMillis()
        } else if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
            activity.questionEndTime =
                System.currentTimeMillis()
            // For example, a start time of 10000 and a drag at 25000 charge 15000 ms to the item
            // still shown when the drag starts.
            val timeSpent = activity.questionEndTime - activity.questionStartTime
            activity.firebaseAnalytics.logEvent("TestScr_swipe_question", null)
            activity.saveQuestionTime(
                activity.binding.viewPager.getCurrentItem(),
                timeSpent
            )
            activity.resetQuestionState()
            if (activity.isPanelOpen) {
                activity.closePanel()
            }
            if (activity.binding.sidePanel.getVisibility() == View.VISIBLE) {
                val anim =
                    AnimationUtils.loadAnimation(activity, AnimationResIds.anim_slide_out_right)
                activity.binding.sidePanel.startAnimation(anim)
                activity.binding.sidePanel.setVisibility(View.GONE)
            }
            if (activity.binding.floatingMenu.menuState.isOpen()) {
                activity.binding.floatingMenu.close()
                activity.binding.floatingMenu.setVisibility(View.GONE)
            }
        }
    }

    override fun onPageSelected(arg0: Int) {
        activity.selectedPage = arg0
        // selectedPage is recorded even for positions at or past the question count, but
        // everything after this indexes questions, so those positions return early.
        if (arg0 >= activity.questions.size)
            return
        if (activity.sectionNames != null) {
            // On a section change, select the new section's tab without notifying the tab listener
            if(currentPage >= activity.questions.size || !activity.questions.get(currentPage).getSection().equals(activity.questions.get(arg0).getSection(), true))
            {
                val sectionChange = activity.questions.get(arg0).getSection()
                // A section missing from sectionNames gives index -1; TabLayout.getTabAt returns
                // null for it, and the safe call then selects nothing.
                val ite = activity.sectionNames.indexOf(sectionChange)
                val rlSectionchange = activity.binding.sectionTabLayout.getTabAt(ite)
                activity.binding.sectionTabLayout.removeOnTabSelectedListener(activity.tabSelectedListener)
                rlSectionchange?.select()
                activity.binding.sectionTabLayout.addOnTabSelectedListener(activity.tabSelectedListener)
            }
        }
        if (activity.isSwipeDisabled)
            activity.binding.viewPager.setSwipeEnabled(false)

        if (!activity.questionTimerType.equals("0", true)) {
            val adapter = activity.questionAdapter
            // The old countdown is cancelled and cleared before a new one starts, so only one
            // timer runs at a time.
            val timer = adapter.countDownTimer
            if (timer != null) {
                timer.cancel()
                adapter.countDownTimer = null
            }
            // The old page's remaining time is saved from the adapter's last countdown value
            // before currentPage moves, so coming back resumes from that value.
            if (currentPage < activity.questions.size)
                activity.questions[currentPage].setTimeLeft(activity.questionAdapter.lastCountdownValue)
            activity.questionAdapter.startCountdown(
                arg0,
                activity.questions[arg0].getTimeLeft()
            )
        }
        currentPage = arg0
        QuestionPagerAdapter.currentToast?.cancel()
        activity.currentQuestionIndex = arg0

        val tag = activity.questions[arg0].getStatus()
        // The status is read before this rewrite, so the marked check below uses the value from
        // before the page was opened.
        if (tag == 99999) {
            activity.questions[arg0].setStatus(9)
        }
        activity.questionNumberAdapter.notifyDataSetChanged()
        activity.updateMarkedState(tag == 99)
        // On the first page the button becomes INVISIBLE and keeps its space; on other pages it is
        // GONE when swipe is disabled, in review mode or when hidden.
        if (arg0 == 0) {
            activity.binding.previousButton.setVisibility(View.INVISIBLE)
        } else {
            if (activity.isSwipeDisabled || activity.isReviewMode
                || activity.hidePreviousButton
            )
                activity.binding.previousButton.setVisibility(View.GONE)
            else
                activity.binding.previousButton.setVisibility(View.VISIBLE)
            val colorStateList =
                ColorStateList.valueOf(activity.resources.getColor(ColorRes.grey_white))
            activity.binding.previousButton.setImageTintList(colorStateList)
            activity.binding.previousButton.setEnabled(true)
        }

        activity.numberLayoutManager.setOrientation(0)
        activity.binding.questionNumberRecycler.setLayoutManager(activity.numberLayoutManager)
        // The strip scrolls to two places before the current question, for example page 5 scrolls
        // to 3, and pages 0 and 1 scroll to 0.
        if (arg0 >= 2) {
            activity.binding.questionNumberRecycler.scrollToPosition(arg0 - 2)
        } else {
            activity.binding.questionNumberRecycler.scrollToPosition(0)
        }
        Log.d("listzise", activity.questions.size.toString() + "..." + activity.questionCount)

        // The soft keyboard is hidden from the focused view on every page change, so it does not
        // stay open on the next question.
        if (activity.currentFocus != null) {
            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(
                activity.currentFocus!!.windowToken,
                0
            )
        }
    }
}
