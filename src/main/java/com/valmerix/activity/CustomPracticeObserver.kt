/*
 * Fills CustomPracticeActivity from a CommonResponse that holds the counts of easy, medium and
 * hard questions. It stores the counts and returns early when fewer than five questions exist in
 * total. Otherwise it picks a default level, hides the levels that have fewer than five questions,
 * builds the timer chip list and wires the click listeners for the level, start, options, back and
 * test views. Each level change sets selectedLevel and then calls selectLevel and
 * setupQuestionNumbers. onSubscribe and onComplete do nothing.
 */
package com.valmerix.activity

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.Course.ViewClickListener
import com.valmerix.adapter.TextChipAdapter
import com.valmerix.constant.AppConstants
import com.valmerix.retrofit2.CommonResponse
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class CustomPracticeObserver(val activity: CustomPracticeActivity) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(data: Any) {

        // The cast throws if the emitted item is not a CommonResponse.
        val res = data as CommonResponse
        activity.easyCount = res.easy
        activity.hardCount = res.hard
        activity.mediumCount = res.medium
        activity.mixedCount = activity.easyCount + activity.hardCount + activity.mediumCount
        // Below five questions in total nothing else runs, so the views keep their earlier state
        // and no click listeners are set.
        if(activity.mixedCount<5){
            return
        }
        // Pick the first level that has enough questions
        when {
            // The first level with at least five wins. Easy 3, medium 7, hard 9 gives level 2,
            // because medium is checked before hard. Level 0 comes only when the total reaches
            // five but no level does, for example 2, 2, 2.
            activity.easyCount >= 5 -> activity.selectedLevel = 1
            activity.mediumCount >= 5 -> activity.selectedLevel = 2
            activity.hardCount >= 5 -> activity.selectedLevel = 3
            else -> activity.selectedLevel = 0
        }
        // Hidden chips are never made visible again by this method.
        if(activity.easyCount<5){
            activity.binding.tvEasy.visibility = View.GONE
        }
        if(activity.hardCount<5){
            activity.binding.tvHard.visibility = View.GONE
        }
        if(activity.mediumCount<5){
            activity.binding.tvMedium.visibility = View.GONE
        }
        // These calls see the level picked by the when-block.
        activity.selectLevel()
        activity.setupQuestionNumbers()


        val duration = activity.durationOptions
        // The list is cleared before refilling, so repeated responses do not duplicate the four
        // timer options.
        duration.clear()

        duration.add("No timer")
        duration.add("60 sec")
        duration.add("90 sec")
        duration.add("120 sec")

        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                // The adapter is created once; later responses reuse it with the list refilled
                // above, and a chip's position goes to selectTimeLimit, where 0 is "No timer".
                if (activity.difficultyAdapter == null) {
                    activity.difficultyAdapter = TextChipAdapter(activity, duration, true
                    ) { pos, _ ->
                        activity.selectTimeLimit(pos)
                    }
                    activity.binding.rvTimer.layoutManager = LinearLayoutManager(
                        activity, LinearLayoutManager.HORIZONTAL, false
                    )
                    activity.binding.rvTimer.adapter = activity.difficultyAdapter
                }

                // selectTimeLimit(0) runs only while questionTotal differs from unsetLevel, and
                // questionTotal is then set to unsetLevel. So this reset happens once until
                // questionTotal changes again.
                if (activity.questionTotal != activity.unsetLevel) {
                    activity.selectTimeLimit(0)
                }
                activity.questionTotal = activity.unsetLevel
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        val recentId = AppConstants.selectedCourseId

        val watchClick = ViewClickListener(activity, 4)
        activity.binding.tvPractice.setOnClickListener(watchClick)
        val zoneClick = ActivityClickListener(activity, 3)
        activity.binding.tvTest.setOnClickListener(zoneClick)
        activity.binding.tvPractice.isSelected = true
        activity.binding.tvEasy.isSelected = activity.selectedLevel == 1
        activity.binding.tvEasy.setOnClickListener {
            activity.selectedLevel = 1
            activity.selectLevel()
            activity.setupQuestionNumbers()
        }
        activity.binding.tvMedium.setOnClickListener {
            activity.selectedLevel = 2
            activity.selectLevel()
            activity.setupQuestionNumbers()
        }
        activity.binding.tvHard.setOnClickListener {
            activity.selectedLevel = 3
            activity.selectLevel()
            activity.setupQuestionNumbers()
        }
        activity.binding.optionsButton.setOnClickListener {
            activity.view?.let { it1 -> activity.onOptionsClick(it1) }
        }
        // The clicked view is stored for the options button, which does nothing while
        // activity.view is null.
        activity.binding.tvStart.setOnClickListener {
            activity.view = it
            // Passes the current selectedLevel, which reflects the latest level click.
            AppConstants.questionSendingSet(activity.selectedQuestionCount, activity.selectedLevel)
        }
        activity.binding.ivBackBtn.setOnClickListener { activity.finish() }
        activity.binding.tvTest.setOnClickListener { activity.viewTestTab() }
    }
    /**
     * Errors are shown in a toast and the screen keeps whatever it showed before.
     */
    override fun onError(e: Throwable) {
        // The toast is skipped once the activity is finishing or destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            Toast.makeText(activity, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onComplete() {}
}
