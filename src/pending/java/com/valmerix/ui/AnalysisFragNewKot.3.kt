package com.valmerix.ui

import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import com.valmerix.StringRes
import com.valmerix.databinding.DashboardBinding
import com.valmerix.datamodels.PerformanceReport
import com.valmerix.datamodels.Test
import com.valmerix.datamodels.UserAnalyticsCounts
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import java.util.regex.Pattern
import retrofit2.Response

// This excerpt shows part of the analysis screen class: the response handlers that fill the
// counters, the performance report texts and the charts. Members it uses from other parts:
// private fun filterDataFromApiCommon(category: String, duration: Int?, isFirst: Boolean)
// private fun setupAnanlysisChart(correct: Int?, incorrect: Int?, unattempted: Int?)
// private fun setupBarChart(accuracyBars: ArrayList<BarEntry>, percentileBars: ArrayList<BarEntry>)
// private fun setupWaveChart(entries: ArrayList<Entry>)
// private fun showNoDataView(visible: Boolean, code: Int)
// private fun stopShimmerAndHideVIews()
// private fun stopShimmerAndShowView()
@Keep
class AnalysisFragNewKot : BaseFragment() {
    private var testArrayList: ArrayList<Test>? = arrayListOf()
    private var contents: ArrayList<Any>? = arrayListOf()
    private var test: ArrayList<Any>? = arrayListOf()
    private var testArrayListReversed: ArrayList<Test>? = arrayListOf()
    private var isHitOtherThanAll: Boolean? = false

    private var courseName: String? = null
    private var iCorrect: String? = null
    private var iQuestion: String? = null
    private var iAvgAccuracy: String? = null

    private var selectedDuration: Int? = null
    private var totalAttmptedQest: String? = null

    /**
     * Only a 200 response with a body is acted on. Other codes and a null body leave the screen
     * untouched, and the shimmer keeps running.
     */
    private fun onInitResponse(response: Response<*>?) {
        if (response != null) {
            when (response.code()) {
                200 -> {
                    val userAnalyticsViewModel = response.body() as UserAnalyticsCounts?
                    if (userAnalyticsViewModel != null) {
                        val testCount: Int? = userAnalyticsViewModel.getTestCount()
                        val docCount: Int? = userAnalyticsViewModel.getDocCount()
                        val videoCount: Int? = userAnalyticsViewModel.getVideoWatched()

                        // A null count is treated the same as zero here.
                        val isNoNetAllZero =
                            (testCount == null || testCount == 0) && (docCount == null || docCount == 0) && (videoCount == null || videoCount == 0)

                        // Example: 2 tests with 3 docs and 2 videos is active, since 3 + 2 = 5.
                        // Any user with fewer than 2 tests is inactive whatever the other counts
                        // are.
                        val isAllActive: Boolean =
                            testCount!! >= 2 && docCount!! + videoCount!! >= 5

                        // The filter bar is only offered to users with enough activity
                        if (isAllActive) {
                            binding.scrollContainer.setVisibility(android.view.View.VISIBLE)
                        } else {
                            binding.scrollContainer.setVisibility(android.view.View.GONE)
                        }

                        if (isNoNetAllZero) {
                            showNoDataView(true, 111)
                            stopShimmerAndHideVIews()
                        } else {
                            Log.d("AnalysisActivity", "onCreate: .......3")
                            filterDataFromApiCommon("0", 0, true)
                            // This branch picks the text for the largest count. On ties, videos
                            // win over tests and docs, and docs win over tests. For example, 4
                            // tests, 4 docs and 1 video gives the docs text. Every ordering of the
                            // three counts reaches one branch.
                            if (testCount > docCount!! && testCount > videoCount!!) {
                                binding.textEighteen.setText(getString(StringRes.like_attempting_test))
                            } else if (docCount!! > testCount && docCount!! > videoCount!!) {
                                binding.textEighteen.setText(getString(StringRes.like_view_docs))
                            } else if (videoCount!! > testCount && videoCount!! > docCount!!) {
                                binding.textEighteen.setText(getString(StringRes.like_watching_videos))
                            } else if (videoCount == docCount && videoCount == testCount) {
                                binding.textEighteen.setText(getString(StringRes.like_watching_videos))
                            } else if (videoCount == testCount && videoCount!! > docCount!! && testCount > docCount!!) {
                                binding.textEighteen.setText(getString(StringRes.like_watching_videos))
                            } else if (docCount == testCount && docCount!! > videoCount!! && testCount > videoCount!!) {
                                binding.textEighteen.setText(getString(StringRes.like_view_docs))
                            } else if (docCount == videoCount && docCount!! > testCount && videoCount!! > testCount) {
                                binding.textEighteen.setText(getString(StringRes.like_watching_videos))
                            }
                            binding.footerText.setText(testCount.toString())
                            binding.bottomTitle.setText(docCount!!.toString())
                            binding.bottomSubtitle.setText(videoCount!!.toString())
                            // The singular label is set only for a count of exactly 1. Any other
                            // count leaves the label as it already was.
                            if (videoCount == 1) {
                                binding.textTwenty.setText("Video\nwatched")
                            }
                            if (docCount == 1) {
                                binding.firstLabel.setText("Doc\nviewed")
                            }
                            if (testCount == 1) {
                                binding.textNine.setText("Test\nattempted")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the breakdown chart, the trend charts and the report texts from one PerformanceReport.
     * Each part is shown or hidden on its own data.
     */
    private fun observeDataResponse(response: Response<*>?) {
        if (response != null) {
            if (response.code() == 200) {
                val performanceReport = response.body() as PerformanceReport?
                if (performanceReport != null) {
                    binding.apply {
                        // Both lists are emptied on every report, before any check on its
                        // contents.
                        test?.clear()
                        contents?.clear()
                        val correctAnswers = performanceReport.getCorrect().toInt()
                        // getCorrect() is text here, so it must hold a whole number or toInt
                        // throws. The breakdown chart needs at least one correct or incorrect
                        // answer.
                        if (correctAnswers != 0 || performanceReport.getIncorrect().toInt() != 0) {
                            fifthLayout.setVisibility(android.view.View.VISIBLE)
                            textEleven.setVisibility(android.view.View.VISIBLE)
                            showNoDataView(false, 3)
                            val correct = performanceReport.getCorrect().toInt()
                            val incorrect = performanceReport.getIncorrect().toInt()

                            // Calculate unattempted answers
                            val unattempted =
                                performanceReport.getQuestionAttempted() - (performanceReport.getIncorrect()
                                    .toInt() + performanceReport.getCorrect().toInt())

                            // Unattempted is attempted minus correct minus incorrect. For example,
                            // 50 attempted, 30 correct and 12 incorrect give 8. Any result, even a
                            // negative one, is passed on unchanged.
                            setupAnanlysisChart(correct, incorrect, unattempted)
                        } else {
                            fifthLayout.setVisibility(android.view.View.GONE)
                            textEleven.setVisibility(android.view.View.GONE)
                        }
                        val testList = performanceReport.getResults()
                        if (testList != null && performanceReport.getResults().size != 0) {
                            testArrayList?.clear()
                            testArrayList?.addAll(performanceReport.getResults())
                            val entriesWave = arrayListOf<Entry>()
                            val entriesBar = ArrayList<BarEntry>()
                            val entriesBar1 = ArrayList<BarEntry>()
                            // A fresh list is made on every report, so points from an earlier
                            // report never carry over into the charts.
                            testArrayListReversed = arrayListOf()
                            // Only the first ten results are charted, and they are then reversed.
                            // With 14 results, items 0 to 9 are kept, and item 9 is plotted at x =
                            // 1 while item 0 is plotted at x = 10.
                            val t = minOf(testArrayList!!.size, 10)
                            for (i in 0 until t) {
                                val test: Test? = testArrayList?.get(i)
                                test?.let { testArrayListReversed?.add(it) }
                                Log.e(
                                    "chart",
                                    "percentage" + test?.percentage
                                        .toString() + "  _accuracy" + test?.accuracy
                                        .toString() + "__percentile" + test?.percentile
                                        .toString()
                                )
                            }

                            testArrayListReversed?.reverse()

                            // The x positions start at 1, so the first point of every chart sits
                            // at x = 1, not 0.
                            for (i in testArrayListReversed!!.indices) {
                                val test = testArrayListReversed!![i]

                                // Only values that parse as numbers are used, anything else counts as 0
                                val percentile =
                                    if (!TextUtils.isEmpty(test.percentile) && Pattern.matches(
                                            "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                                            test.percentile
                                        )
                                    ) test.percentile.toDouble().toFloat() else 0f
                                val percentage =
                                    if (!TextUtils.isEmpty(test.percentage) && Pattern.matches(
                                            "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                                            test.percentage
                                        )
                                    ) test.percentage.toDouble().toFloat() else 0f
                                val accuracy =
                                    if (!TextUtils.isEmpty(test.accuracy) && Pattern.matches(
                                            "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                                            test.accuracy
                                        )
                                    ) test.accuracy.toDouble().toFloat() else 0f

                                // Negative values are clamped to zero
                                entriesWave.add(
                                    Entry(
                                        (i + 1).toFloat(),
                                        maxOf(0f, percentage)
                                    )
                                )
                                entriesBar.add(BarEntry((i + 1).toFloat(), maxOf(0f, accuracy)))
                                entriesBar1.add(
                                    BarEntry(
                                        (i + 1).toFloat(),
                                        maxOf(0f, percentile)
                                    )
                                )
                            }

                            headerLayout.setVisibility(android.view.View.VISIBLE)
                            textSixteen.setVisibility(android.view.View.VISIBLE)
                            chartsLayout.setVisibility(android.view.View.VISIBLE)
                            chartsTitle.setVisibility(android.view.View.VISIBLE)

                            if (entriesWave.size > 10) {
                                setupWaveChart(ArrayList(entriesWave.take(10)))
                                setupBarChart(
                                    ArrayList(entriesBar.take(10)),
                                    ArrayList(entriesBar1.take(10))
                                )
                            } else {
                                setupWaveChart(entriesWave)
                                setupBarChart(entriesBar, entriesBar1)
                            }

                            stopShimmerAndShowView()
                        } else {
                            // The no data view is shown only once a duration has been chosen. With
                            // selectedDuration null, the views are hidden and nothing replaces
                            // them.
                            stopShimmerAndHideVIews()
                            selectedDuration?.let {
                                showNoDataView(true, it)
                            }

                        }

                        // When the total test count is 0, this whole block is skipped, and the
                        // counters and texts keep whatever they held before.
                        if (performanceReport.getTotalTest() != 0) {
                            val attemptedTestsCount = performanceReport.getTestAttempted().toString()
                            binding.rankText.text = attemptedTestsCount

                            // Hide footer layout four if the total test count is 0 and empty
                            if (performanceReport.getTotalTest() == 0 && performanceReport.getTotalTest().toString() == "") {
                                footerLayoutFour.setVisibility(android.view.View.GONE)
                            } else {
                                footerLayoutFour.setVisibility(android.view.View.VISIBLE)
                                textEight.text = attemptedTestsCount
                                textTwelve.text = "/" + performanceReport.getTotalTest()
                            }

                            // Hide footer layout three if performanceReport.getTotalDocs() is 0
                            if (performanceReport.getTotalDocs() == 0) {
                                footerLayoutThree.setVisibility(android.view.View.GONE)
                            } else {
                                footerLayoutThree.setVisibility(android.view.View.VISIBLE)
                                chartValue.text = performanceReport.getDocRead().toString()
                                textThirteen.text = "/" + performanceReport.getTotalDocs()
                            }

                            // Hide the bottom layout if performanceReport.getTimeTaken() is "0" or null
                            if (performanceReport.getTimeTaken() == "0" || performanceReport.getTimeTaken() == null) {
                                bottomLayout.setVisibility(android.view.View.GONE)
                            } else {
                                textFourteen.text = performanceReport.getTimeTaken() + " "
                            }

                            // Update other text fields with report data
                            footerText.text = attemptedTestsCount
                            totalAttmptedQest = performanceReport.getQuestionAttempted().toString()
                            bottomSubtitle.text = performanceReport.getWatchedvideocount().toString()
                            textFifteen.text = performanceReport.getTimeTaken()
                            accuracyText.text = performanceReport.getAvTimePerQue()
                            goalText.text = performanceReport.getAvRank().toString()
                            timeText.text = performanceReport.getAvPercentile()
                            cardText.text = performanceReport.getCorrect()
                            textSeven.text = performanceReport.getIncorrect().toString()
                            bottomTitle.text = performanceReport.getDocRead().toString()

                            // Check if questions attempted and total questions are valid to display progress text
                            if (performanceReport.getQuestionAttempted() == 0 || performanceReport.getQuestions() == 0) {
                                summaryText.text = "0%"
                                scoreText.text = "0"
                            } else {
                                // Integer division rounds down, so 37 of 120 gives 3700 / 120 = 30
                                // and shows "30%". The zero check above keeps the divisor from
                                // being 0.
                                summaryText.text = (performanceReport.getQuestionAttempted() * 100 / performanceReport.getQuestions()).toString() + "%"
                                scoreText.text = performanceReport.getQuestionAttempted().toString() + "/" + performanceReport.getQuestions()
                            }

                            // Display progress summary and related text
                            progressText.text = "You have attempted " + performanceReport.getQuestionAttempted() + " questions in " + performanceReport.getTestAttempted() + " tests"

                            // Calculate and display percentile-related data
                            performanceReport.getAvPercentile()?.toFloat()
                            performanceReport.getAvPercentile().toFloat()
                            // The class size is derived from the average rank and percentile. With
                            // rank 20 and percentile 80 this gives 20 / (100 - 80) * 100 = 100
                            // students. getAvPercentile() must be numeric text or toFloat throws.
                            val totalNumOfStudents =
                                performanceReport.getAvRank().toFloat() / (100f - performanceReport.getAvPercentile().toFloat()) * 100f
                            Log.d("AnalysisActivity", "onCreate: -totalNumOfStudent--$totalNumOfStudents")
                            // With the same numbers this gives 80 * 100 / 100 = 80 students
                            // scoring below the user.
                            val studentLessThanYou =
                                (performanceReport.getAvPercentile()?.toFloat() ?: 0f) * totalNumOfStudents / 100f
                            // This is the same formula as the class size above, with a null
                            // percentile read as 0. Rank 20 and percentile 80 give 100.
                            val betterThanYou =
                                (performanceReport.getAvRank().toFloat() / (100f - (performanceReport.getAvPercentile()?.toFloat() ?: 0f)) * 100f).toInt()
                            // These fields keep the last report's values. The texts below read
                            // iCorrect, iQuestion and iAvgAccuracy from them.
                            iCorrect = performanceReport.getCorrect()
                            iQuestion = performanceReport.getQuestions().toString()
                            iAvgAccuracy = performanceReport.getAvAccuracy()

                            // Update the views based on `isHitOtherThanAll` condition
                            if (isHitOtherThanAll == true) {
                                valueText.setVisibility(android.view.View.GONE)
                                streakText.setVisibility(android.view.View.GONE)
                                titleText.setVisibility(android.view.View.GONE)
                                chartTitle.setVisibility(android.view.View.GONE)
                                labelText.text = "Accuracy analysis"
                                chartLabel.text = "Rank analysis"
                                lastTitle.text = "Time analysis"
                                // This overwrites the percentage set a few lines above, so the
                                // percentage is shown only in the other layout.
                                summaryText.text = "Attempt analysis"
                                headerText.text = "You answered " + performanceReport.getCorrect() +
                                        " questions correctly out of " + performanceReport.getQuestionAttempted() +
                                        "\ntaking your accuracy to " + iAvgAccuracy
                                chartSubtitle.text = "Out of " + betterThanYou +
                                        " students preparing for " + courseName + ", " +
                                        performanceReport.getAvPercentile() + "% are scoring less than you"
                                lastSubtitle.text = "You are taking " + performanceReport.getAvTimePerQue() + " per question!"
                            } else {
                                valueText.setVisibility(android.view.View.VISIBLE)
                                chartTitle.setVisibility(android.view.View.VISIBLE)
                                streakText.setVisibility(android.view.View.VISIBLE)
                                titleText.setVisibility(android.view.View.VISIBLE)
                                labelText.text = performanceReport.getAvAccuracy() + "% "
                                chartLabel.text = performanceReport.getAvPercentile()
                                chartSubtitle.text = studentLessThanYou.toInt().toString() +
                                        " students (out of " + totalNumOfStudents.toInt() + ") are scoring less than you"
                                headerText.text = "You answered $iCorrect questions correctly out of $iQuestion"
                                lastTitle.text = performanceReport.getAvTimePerQue()
                                lastSubtitle.text = "You are a quick thinker!"
                            }
                        }
                    }
                }
            } else {
                // Any non-200 code still ends the loading state. A null response changes nothing.
                stopShimmerAndShowView()
            }
        }
    }

    /**
     * This must be assigned before either response handler runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DashboardBinding


}
