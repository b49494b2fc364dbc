package com.valmerix.ui

import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.R
import com.valmerix.adapterk.AnalysisHeaderAdapter
import com.valmerix.adapterk.InsightAdapter
import com.valmerix.databinding.FragmentAnalysisNewBinding
import com.valmerix.model.CoursesListForStatsFilterData
import com.valmerix.model.FilterCat
import com.valmerix.model.ResponseCoursesListForStatsFilter
import com.valmerix.model.ResponseNewAnalysis
import com.valmerix.util.CommonUtil
import com.facebook.shimmer.ShimmerFrameLayout
import retrofit2.Response
import java.util.ArrayList

/**
 * Kept from code shrinking so the class name stays as written.
 */
@Keep
class AnalysisFragNewKot : BaseFragment() {

    lateinit var binding: FragmentAnalysisNewBinding
    private val mHeaderAdapter = AnalysisHeaderAdapter()
    private var correct: Int? = null
    private var incorrect: Int? = null
    private var unAttempted: Int? = null
    private var defaultPreferences: SharedPreferences? = null
    private var insightGoodNew: ArrayList<String>? = null
    private var insightBadNew: ArrayList<String>? = null
    private var totalAttmptedQest: String? = null
    private var mResponseList: ArrayList<CoursesListForStatsFilterData>? = null
    private var shouldCallboth: Boolean? = null
    private var allTimeTist: ArrayList<String>? = null
    private var goodInsightAdapter: InsightAdapter? = null
    private var badInsightAdapter: InsightAdapter? = null

    private var selectedDuration: Int? = null


    /**
     * Position 0 selects all exams and reloads the overall counts; any other position filters by
     * the chosen category.
     */
    private fun handleInitFilterCategory(mContext: AnalysisFragNewKot, data: FilterCat?) {
        Log.e("eeeeee", "positionFIlterCategory  observing")
        data?.let {
            Log.d("AnalysisActivity", "onItemClickOfCatogary: ----#" + it.position)
            mContext.startShimmerHideView()
            mContext.showNoDataView(false,11)
            when (it.position) {
                0 -> {
                    binding.attemptAnaParent.setVisibility(android.view.View.VISIBLE)
                    binding.rlAllTimeFilter.setVisibility(android.view.View.VISIBLE)
                    binding.rlAllTimeFilter.isSelected=false
                    selectedDuration=0
                    // allTimeTist must be non-empty here, or get(0) throws; a null list leaves the
                    // label empty.
                    binding.subLabelText.text=allTimeTist?.get(0)
                    Log.d("AnalysisActivity", "onItemClickOfCatogary: ==========0000")

                    binding.listLayout.isSelected = false
                    binding.listTitle.text = "All Exams"
                    Log.d("AnalysisActivity", "onItemClickOfCatogary: ----------")
                    binding.weakTestParent.setVisibility(android.view.View.VISIBLE)

                    // Earlier analysis is cleared before the new request, so old values are not
                    // shown under the new filter.
                    mContext.clearAnalysisPrvsData()
                    mContext.observeGetUserAnalyticCount()

                    shouldCallboth= false
                }
                else -> {
                    mContext.clearAnalysisPrvsData()
                    // The stored time selection is reset to 0 to match the "0",0 arguments passed
                    // below.
                    defaultPreferences?.edit()?.putInt("selctedtime",0)?.apply()
                    binding.attemptAnaParent.setVisibility(android.view.View.GONE)
                    binding.rlAllTimeFilter.setVisibility(android.view.View.GONE)
                    binding.listTitle.text = it.title
                    binding.listLayout.isSelected = true
                    mContext.observeCourseStateByCategory("0",0,it.catId.toString())
                    binding.weakTestParent.setVisibility(android.view.View.GONE)

                }
            }
        }
    }

    private fun handleInitResponse64(mContext: AnalysisFragNewKot, it: Response<*>?) {
        /// Analytics Course List View
        Log.e("eeeeee", "etCourseListOfAttemptedTestLiveDa  observing")
        if (it == null) return
        when (it?.code()) {
                200 -> {
                    (it?.body() as ResponseCoursesListForStatsFilter?)?.let { responseCoursesListForStatsFilter ->
                        responseCoursesListForStatsFilter.dataList?.let { data ->
                            if (data.isNotEmpty()) {
                                mContext.mResponseList?.clear()
                                mContext.mResponseList?.addAll(data)
                                // An empty entry is put at position 0, so real courses start at
                                // index 1 in the header adapter.
                                mContext.mResponseList?.add(0, CoursesListForStatsFilterData())
                                mContext.mHeaderAdapter.updateList(mContext.mResponseList)
                                CommonUtil.hideShimmer(binding.chapterSection.shimmerContainer as ShimmerFrameLayout?)
                                binding.recyclerFour.setVisibility(android.view.View.VISIBLE)

                            } else {
                                binding.recyclerFour.setVisibility(android.view.View.GONE)
                                CommonUtil.hideShimmer(binding.chapterSection.shimmerContainer as ShimmerFrameLayout?)
                            }
                        }
                        // The shimmer is hidden even when dataList is null.
                        CommonUtil.hideShimmer(binding.chapterSection.shimmerContainer as ShimmerFrameLayout?)
                    }
                }
                else -> {
                    // A failed response empties the list held here.
                    mContext.mResponseList?.clear()
                    CommonUtil.hideShimmer(binding.chapterSection.shimmerContainer as ShimmerFrameLayout?)
                }

        }

    }

    private fun handleResponseUpdate(mContext: AnalysisFragNewKot, it: Response<*>?) {
        if (it == null) return
        when (it?.code()) {
            200 -> {
                Log.e("eeeeee", "getAnalysisViewModelNew  observing" + it?.body())
                if (it?.body() != null) {
                    (it?.body() as ResponseNewAnalysis?)?.let {
                        binding.apply {
                            val responseAnalysisNew = it
                            val totalTests = responseAnalysisNew.totalTests
                            // A value of "0" or null hides the highlight block instead of showing
                            // a zero.
                            if (it.highlightValue == "0"|| it.highlightValue==null) {
                                bottomLayout.setVisibility(android.view.View.GONE)
                            } else {
                                bottomLayout.setVisibility(android.view.View.VISIBLE)
                                val accuracy = it.highlightValue + " "
                                textFourteen.text = accuracy
                                textTen.text = it.highlightUnit
                                secondLabel.text = it.highlightLabel
                            }


                            // A null totalTests is not equal to "0", so it takes the visible
                            // branch.
                            if (totalTests.equals("0", false)) {
                                contentLayout.visibility = View.GONE
                                chartLayout.visibility = View.GONE
                                lastLayout.visibility = View.GONE
                                thirdLayout.visibility = View.GONE
                                dividerSix.visibility = View.VISIBLE
                                includedSectionTwo.root.visibility = View.VISIBLE
                                includedSectionTwo.textSeven.text =
                                    getString(R.string.you_havnt_attempted_any_tests)
                                includedSectionTwo.cardText.text =
                                    getString(R.string.attempt_a_test)
                            } else {
                                contentLayout.visibility = View.VISIBLE
                                chartLayout.visibility = View.VISIBLE
                                lastLayout.visibility = View.VISIBLE
                                thirdLayout.visibility = View.VISIBLE
                                dividerSix.visibility = View.GONE
                                includedSectionTwo.root.visibility = View.GONE
                                includedSectionTwo.textSeven.text =
                                    getString(R.string.you_havnt_attempted_any_tests)
                                includedSectionTwo.cardText.text =
                                    getString(R.string.attempt_a_test)
                            }

                            // Only null, empty and a single space count as absent; other blank
                            // strings still show the section.
                            if (it.percentileVariation != null && it.percentileVariation != "" && it.percentileVariation != " ") {
                                firebaseAnalytics.logEvent("Analysis_percentile_variation_view",null)
                                labelText.text = it.percentileVariation?.let { it1 -> "$it1% " }
                                // Questions neither answered correctly nor incorrectly
                                val unAttempted =
                                    it.totalQuestions?.toInt()?.minus(
                                        it.incorrectCount?.toInt()?.let { incorrectNum ->
                                            it.correctCount?.toInt()?.plus(incorrectNum)
                                        } ?: 0
                                    ) ?: 0
                                // Worked example: 50 total, 30 correct and 12 incorrect give 8
                                // unattempted; a missing count is treated as 0, and a missing
                                // total gives 0.
                                mContext.unAttempted = unAttempted

                                headerText.text =
                                    "You answered " + it.correctCount + " questions correctly out of " + it.totalQuestions + " "
                                // textSeven gets the percentile variation here, but when
                                // correctIncorrect is present it is overwritten below with the
                                // incorrect count.
                                val subLabel = it.percentileVariation + " %"
                                textSeven.text = subLabel
                                if (!TextUtils.isEmpty(it.correctIncorrect)) {
                                    // Value has the form "correct:incorrect"
                                    val result =
                                        it.correctIncorrect?.toString()?.split(":".toRegex())?.dropLastWhile { it.isEmpty() }
                                            ?.toTypedArray()
                                    // correctIncorrect must hold a colon with a number on each
                                    // side, e.g. "18:6" gives correct 18 and incorrect 6; with no
                                    // second part get(1) throws, and non-numeric text makes
                                    // toInt() throw.
                                    val speed = result?.get(0)?.trim { it <= ' ' }
                                    correct = speed?.toInt()
                                    val punctuality = result?.get(1)?.trim { it <= ' ' }
                                    incorrect = punctuality?.toInt()
                                    cardText.text = correct.toString()
                                    textSeven.text = incorrect.toString()
                                }
                            } else {
                                contentLayout.setVisibility(android.view.View.GONE)
                            }
                            if (it.percentile != "" && it.percentile != null) {
                                chartLabel.text = it.percentile
                                // Total students comes from studentsAhead being the share above
                                // you, e.g. 30 ahead at percentile 70 gives 30 / (100 - 70) * 100
                                // = 100 students, and 100 * 70 / 100 = 70 scoring less.
                                val totalNumOfStudent1 =
                                    it.studentsAhead
                                        ?.toFloat()
                                        ?.div(100 - it.percentile!!.toFloat())
                                        ?.times(100)
                                val studentScoringLessThanYOU =
                                    totalNumOfStudent1?.times(it.percentile?.toFloat() ?: 0F)?.div(100)
                                Log.d(
                                    "AnalysisActivity",
                                    "onCreate: -totalNumOfStudent1--$totalNumOfStudent1"
                                )
                                binding.chartSubtitle.text =
                                    studentScoringLessThanYOU?.toInt()
                                        .toString() + " students (out of " + totalNumOfStudent1?.toInt()
                                        .toString() + ") are scoring less than you"
                                goalText.text = it.studentsAhead
                                timeText.text = it.percentile
                            } else {
                                chartLayout.setVisibility(android.view.View.GONE)
                            }

                            if (it.accuracy != null && it.accuracy != "") {
                                lastTitle.text = it.accuracy
                                accuracyText.text = it.accuracy
                                textFifteen.text = it.highlightUnit
                            } else {
                                lastLayout.setVisibility(android.view.View.GONE)
                            }

                            if (!it.attemptRate.isNullOrBlank()) {
                                summaryText.text = it.attemptRate + "%"
                                scoreText.text = it.totalQuestions + "/" + it.maxQuestions
                                progressText.text =
                                    "You have attempted " + it.attemptedQuestions + " questions in " + it.totalTests + " tests "
                                lastSubtitle.text = "You are a quick thinker!"
                                rankText.text = it.totalTests
                            } else {
                                attemptAnaParent.setVisibility(android.view.View.GONE)
                            }

                            // A null insight list does not count as empty, so the layout is only
                            // hidden when both lists are present and empty.
                            if (it.badInsights?.isEmpty() == true && it.goodInsights?.isEmpty() == true) {
                                thirdLayout.setVisibility(android.view.View.GONE)
                            } else {
                                thirdLayout.setVisibility(android.view.View.VISIBLE)

                            }
                            if (it.goodInsights?.isEmpty() == true) {
                                relativeThree.setVisibility(android.view.View.GONE)
                            } else {
                                relativeThree.setVisibility(android.view.View.VISIBLE)
                                // Insights are appended to the existing list, not replacing it;
                                // the recyclers below use the response lists directly.
                                it.goodInsights?.let { it1 -> insightGoodNew?.addAll(it1) }
                            }
                            if (it.badInsights?.isEmpty() == true) {
                                relativeTwo.setVisibility(android.view.View.GONE)
                            } else {
                                relativeTwo.setVisibility(android.view.View.VISIBLE)
                                it.badInsights?.let { it1 -> insightBadNew?.addAll(it1) }
                            }
                            mContext.totalAttmptedQest = it.attemptedQuestions
                        // The chart is drawn when either count is present and not "0"; both counts
                        // must then parse as integers.
                        val isCorrect =
                            it.correctCount != "0" && it.correctCount != "" && it.correctCount != null
                        val isIncorrect =
                            it.incorrectCount != "0" && it.incorrectCount != "" && it.incorrectCount != null
                        if (!isCorrect && !isIncorrect) {
                            fifthLayout.setVisibility(android.view.View.GONE)
                            sixLayout.setVisibility(android.view.View.GONE)
                        } else {
                            // unAttempted is only refreshed when percentileVariation is present,
                            // so otherwise the chart gets whatever value the field already held.
                            mContext.setupAnanlysisChart(
                                it.correctCount?.toInt(),
                                it.incorrectCount?.toInt(),
                                mContext.unAttempted

                            )
                            fifthLayout.setVisibility(android.view.View.VISIBLE)
                            sixLayout.setVisibility(android.view.View.VISIBLE)
                            mContext.showNoDataView(false,0)
                            }
                            // Layout managers and adapters are replaced on every successful
                            // response.
                            recyclerTwo.layoutManager = LinearLayoutManager(mContext.requireContext())
                            recyclerOne.layoutManager = LinearLayoutManager(mContext.requireContext())
                            // A null insight list leaves the adapter null, so the recycler shows
                            // nothing.
                            goodInsightAdapter = it.goodInsights?.let {
                                    listNew -> InsightAdapter(
                                listNew
                            ) }
                            badInsightAdapter = it.badInsights?.let {
                                    listNew ->
                                InsightAdapter(listNew) }
                            recyclerTwo.adapter = goodInsightAdapter
                            recyclerOne.adapter = badInsightAdapter
                            mContext.stopShimmerAndShowView()
                        }
                    }

                } else {
                    // A 200 with no body stops the shimmer and hides the views.
                    mContext.stopShimmerAndHideVIews()
                }
            }
            else -> {
                // Any non-200 code only hides the list shimmer and leaves the rest of the screen
                // as it was.
                CommonUtil.hideShimmer(binding.listSection.shimmerView as ShimmerFrameLayout?)

            }
        }
    }

    companion object
}
