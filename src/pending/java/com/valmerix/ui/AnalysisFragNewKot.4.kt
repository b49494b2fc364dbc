package com.valmerix.ui

import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import com.valmerix.DrawableIds
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.adapterk.WeakTopicAdapter
import com.valmerix.databinding.DashboardBinding
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.PerformanceReport
import com.valmerix.datamodels.Test
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.ui.fragments.BaseFragActivity
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.google.android.play.core.assetpacks.a0
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

@Keep
class AnalysisFragNewKot : BaseFragment() {
    private var isFromMyAnalysis: Boolean? = null
    private var testArrayList: ArrayList<Test>? = null
    private var testArrayListReversed: ArrayList<Test>? = null
    private var enrolledCategory: CourseDictionary? = null
    private var weakTopic: ArrayList<TopicAnalysis.WeakTopic?>? = null
    private lateinit var mWeakTopicAdapter: WeakTopicAdapter
    private var test: ArrayList<Any?>? = null
    lateinit var binding: DashboardBinding

    companion object {
        private fun observeTestResponse(
            analysisFragNewKot: AnalysisFragNewKot,
            response: Response<*>?
        ) {
            if (response != null) {
                if (response.code() == 200) {
                    val tests = response.body() as ArrayList<Test>?
                    if (tests != null) {
                        if (tests.size != 0) {
                            analysisFragNewKot.binding.cvAccuracyChartParent.setVisibility(android.view.View.VISIBLE)
                            analysisFragNewKot.binding.cvPercentageChartParent.setVisibility(android.view.View.VISIBLE)
                            // If testArrayList is null, nothing is stored, no entries are built,
                            // and both charts are set up with empty lists.
                            val currentTests = analysisFragNewKot.testArrayList
                            if (currentTests != null) {
                                currentTests.clear()
                            }
                            // At most the first 10 tests from the response are kept. A response of
                            // 14 stores only its first 10.
                            if (tests.size > 10) {
                                val firstTests = analysisFragNewKot.testArrayList
                                if (firstTests != null) {
                                    firstTests.addAll(tests.take(10))
                                }
                            } else {
                                val allTests = analysisFragNewKot.testArrayList
                                if (allTests != null) {
                                    allTests.addAll(tests)
                                }
                            }
                            val waveEntries = ArrayList<Entry>()
                            val accuracyEntries = ArrayList<BarEntry>()
                            val avgAccuracyEntries = ArrayList<BarEntry>()
                            analysisFragNewKot.testArrayListReversed = ArrayList()
                            val storedTests = analysisFragNewKot.testArrayList
                            if (storedTests != null) {
                                val size = storedTests.size
                                val min = Math.min(size, 10)
                                var i = 0
                                while (i < size) {
                                    val testList = analysisFragNewKot.testArrayList
                                    val storedTest = testList?.get(i)
                                    if (storedTest != null) {
                                        val reversedList = analysisFragNewKot.testArrayListReversed
                                        if (reversedList != null) {
                                            reversedList.add(storedTest)
                                        }
                                    }
                                    i++
                                }
                            }
                            // The copy is reversed so the last test in the stored list is plotted
                            // first. For example, stored A, B, C is charted as C, B, A at x = 1,
                            // 2, 3.
                            val reversedTests = analysisFragNewKot.testArrayListReversed
                            if (reversedTests != null) {
                                Collections.reverse(reversedTests)
                            }
                            // The list was assigned a new instance at the start of this block, so
                            // the non-null assertion holds unless something else replaces the
                            // field in between.
                            val checkedReversedTests = analysisFragNewKot.testArrayListReversed!!
                            val reversedSize = checkedReversedTests.size
                            var index = 0
                            while (index < reversedSize) {
                                val reversedList = analysisFragNewKot.testArrayListReversed
                                val test = reversedList?.get(index)
                                // Each value is only parsed when it is a valid floating point literal
                                val avgAccuracyText = test?.getAvgAccuracy()
                                val avgAccuracy = if (TextUtils.isEmpty(avgAccuracyText)) 0.0f else {
                                    if (Pattern.matches("[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*", if (avgAccuracyText == null) "" else avgAccuracyText)) avgAccuracyText?.toDouble()?.toFloat() else 0.0f
                                }
                                val percentageText = test?.getPercentage()
                                val percentage = if (TextUtils.isEmpty(percentageText)) 0.0f else {
                                    if (Pattern.matches("[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*", if (percentageText == null) "" else percentageText)) percentageText?.toDouble()?.toFloat() else 0.0f
                                }
                                val accuracyText = test?.getAccuracy()
                                val accuracy = if (TextUtils.isEmpty(accuracyText)) 0.0f else {
                                    if (Pattern.matches("[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*", if (accuracyText == null) "" else accuracyText)) accuracyText?.toDouble()?.toFloat() else 0.0f
                                }
                                // X positions start at 1, not 0. Negative values are clamped to 0
                                // so no bar or point drops below the axis.
                                waveEntries.add(Entry(index + 1.0f, Math.max(0.0f, percentage!!)))
                                val next = index + 1
                                val x = next.toFloat()
                                accuracyEntries.add(BarEntry(x, Math.max(0.0f, accuracy!!)))
                                avgAccuracyEntries.add(BarEntry(x, Math.max(0.0f, avgAccuracy!!)))
                                index = next
                            }
                            analysisFragNewKot.setupWaveChart(waveEntries)
                            analysisFragNewKot.setupBarChart(accuracyEntries, avgAccuracyEntries)
                            // Returning here skips the calls below, which apply only to an empty
                            // response list.
                            return
                        }
                        analysisFragNewKot.binding.cvAccuracyChartParent.setVisibility(android.view.View.GONE)
                        analysisFragNewKot.binding.cvPercentageChartParent.setVisibility(android.view.View.GONE)
                        return
                    }
                    // A 200 response with no body leaves both chart containers as they were.
                    return
                }
                // Reached only for a non-200 code. A null response changes nothing.
                analysisFragNewKot.binding.cvAccuracyChartParent.setVisibility(android.view.View.GONE)
                analysisFragNewKot.binding.cvPercentageChartParent.setVisibility(android.view.View.GONE)
            }
        }

        private fun observeCourseResponse(
            analysisFragNewKot: AnalysisFragNewKot,
            response: Response<*>?
        ) {
            if (response != null) {
                // A non-200 code still stops the shimmer. A null response or a null body calls
                // nothing.
                if (response.code() != 200) {
                    analysisFragNewKot.stopShimmerAndShowView()
                } else {
                    val performanceReport = response.body() as PerformanceReport?
                    if (performanceReport != null) {
                        val results = performanceReport.getResults()
                        // An empty result list shows the no-data view instead of filling in any
                        // fields.
                        if (results.isEmpty()) {
                            analysisFragNewKot.stopShimmerAndHideVIews()
                            analysisFragNewKot.showNoDataView(true, 2)
                        } else {
                            if (performanceReport.getTestAttempted() == 0 && performanceReport.getTotalTest() != 0) {
                                analysisFragNewKot.binding.attemptAnaParent.setVisibility(android.view.View.VISIBLE)
                                analysisFragNewKot.binding.tvAttemptPercent.setText("${performanceReport.getTestAttempted() * performanceReport.getTotalTest() / 100}%")
                                analysisFragNewKot.binding.tvQuestionsAttempted.setText("${performanceReport.getQuestionAttempted()}/${performanceReport.getQuestions()}")
                            }
                            // This is an exact text match, so only the literal "0 s" takes this
                            // branch.
                            if (performanceReport.getAvTimePerQue() == "0 s") {
                                analysisFragNewKot.binding.timeAnaParent.setVisibility(android.view.View.GONE)
                            } else {
                                analysisFragNewKot.binding.timeAnaParent.setVisibility(android.view.View.VISIBLE)
                                analysisFragNewKot.binding.tvAvTimePerQue.setText(performanceReport.getAvTimePerQue())
                                analysisFragNewKot.binding.tvTimeTaken.setText(performanceReport.getTimeTaken())
                                analysisFragNewKot.binding.tvTimePerQuestion.setText(performanceReport.getAvTimePerQue())
                            }
                            // This is an exact text match on "0". Text such as "0.0" shows the
                            // accuracy section.
                            if (performanceReport.getAvAccuracy() == "0") {
                                analysisFragNewKot.binding.accAnalysisParent.setVisibility(android.view.View.GONE)
                            } else {
                                analysisFragNewKot.binding.accAnalysisParent.setVisibility(android.view.View.VISIBLE)
                                analysisFragNewKot.binding.tvAccuracy.setText("${performanceReport.getAvAccuracy()}% ")
                                analysisFragNewKot.binding.tvAccuracyDetail.setText("You answered " + performanceReport.getCorrect() + " questions correctly out of " + performanceReport.getQuestionAttempted() + "\ntaking your accuracy to " + performanceReport.getAvAccuracy())
                                analysisFragNewKot.binding.tvIncorrect.setText(performanceReport.getIncorrect().toString())
                            }
                            analysisFragNewKot.binding.tvTotalTest.setText(performanceReport.getTotalTest().toString())
                            analysisFragNewKot.binding.tvTestAttempted.setText(performanceReport.getTestAttempted().toString())
                            analysisFragNewKot.binding.tvTotalDocs.setText(performanceReport.getTotalDocs().toString())
                            analysisFragNewKot.binding.tvVideosWatched.setText(performanceReport.getWatchedvideocount().toString())
                            // The singular label is set only for a count of 1. Any other count
                            // leaves the label with whatever text it already had.
                            if (performanceReport.getDocRead() == 1) {
                                analysisFragNewKot.binding.tvDocLabel.setText("Doc\nviewed")
                            }
                            if (performanceReport.getTestAttempted() == 1) {
                                analysisFragNewKot.binding.tvTestLabel.setText("Test\nattempted")
                            }

                            analysisFragNewKot.binding.tvAvPercentile.setText(performanceReport.getAvPercentile())
                            analysisFragNewKot.binding.tvAvRank.setText(performanceReport.getAvRank().toString())
                            analysisFragNewKot.binding.tvPercentile.setText(performanceReport.getAvPercentile().toString())
                            analysisFragNewKot.binding.tvTotalTime.setText("${performanceReport.getTotalTime()} ")
                            analysisFragNewKot.binding.tvCorrect.setText(performanceReport.getCorrect())
                            performanceReport.getAvPercentile()?.toFloat()
                            val hundred = 100.0f
                            performanceReport.getAvPercentile().toFloat()
                            // The total is derived from rank and percentile, treating rank as the
                            // count of students at or above this score. For example, rank 5 at
                            // percentile 90 gives 5 / (100 - 90) * 100 = 50 students.
                            val totalNumOfStudent = performanceReport.getAvRank().toFloat() / (100.0f - performanceReport.getAvPercentile().toFloat()) * hundred
                            Log.d("AnalysisActivity", "onCreate: -totalNumOfStudent--$totalNumOfStudent")
                            val studentsBelow =
                                (performanceReport.getAvPercentile()?.toFloat() ?: 0.0f) * totalNumOfStudent / hundred
                            analysisFragNewKot.binding.tvStudentsBelow.setText("${studentsBelow.toInt()} students (out of ${totalNumOfStudent.toInt()}) are scoring less than you")
                            // These are string comparisons, so the pie chart is skipped only when
                            // both counts are exactly the text "0".
                            if (performanceReport.getCorrect().equals("0") && performanceReport.getIncorrect().equals("0")) {
                                analysisFragNewKot.binding.cvPieChartParent.setVisibility(android.view.View.GONE)
                                analysisFragNewKot.binding.viewTestSeparator.setVisibility(android.view.View.GONE)
                                analysisFragNewKot.binding.tvAccuracyChart.setVisibility(android.view.View.GONE)
                            } else {
                                // Both counts must hold integer text here, since toInt() throws on
                                // anything else and nothing in this method catches it.
                                val correct = performanceReport.getCorrect().toInt()
                                val incorrect = performanceReport.getIncorrect().toInt()
                                analysisFragNewKot.setupAnanlysisChart(
                                    correct,
                                    incorrect,
                                    performanceReport.getQuestionAttempted() - (performanceReport.getCorrect()
                                        .toInt() + performanceReport.getIncorrect()
                                        .toInt())
                                )
                                analysisFragNewKot.binding.cvPieChartParent.setVisibility(android.view.View.VISIBLE)
                                analysisFragNewKot.binding.tvAccuracyChart.setVisibility(android.view.View.VISIBLE)
                            }
                            analysisFragNewKot.binding.tvTimeSpent.setText(performanceReport.getTotalTime().toString())
                            // This is called only after every field above has been filled in.
                            analysisFragNewKot.stopShimmerAndShowView()
                        }
                    }
                }
            }
        }

        private fun observeDataResponse(
            analysisFragNewKot: AnalysisFragNewKot,
            response: Response<*>?
        ) {
            // Non-200 and null responses leave every view untouched.
            if (response == null || response.code() != 200) {
                return
            }
            val topicAnalysis = response.body() as TopicAnalysis?
            if (topicAnalysis != null) {
                // weakTopicLoader gets the same call whichever way availability turns out. Only
                // tvWeakTopics depends on it.
                if (topicAnalysis.isAnalysisAvailable()) {
                    analysisFragNewKot.binding.weakTopicLoader.setVisibility(android.view.View.GONE)
                    analysisFragNewKot.binding.tvWeakTopics.setVisibility(android.view.View.VISIBLE)
                } else {
                    analysisFragNewKot.binding.weakTopicLoader.setVisibility(android.view.View.GONE)
                    analysisFragNewKot.binding.tvWeakTopics.setVisibility(android.view.View.GONE)
                }
                val topics = topicAnalysis.getTopics()
                if (topics != null) {
                    if (!topics.isEmpty()) {
                        Log.d("AnalysisActivity", "onCreate: mViewModel---" + analysisFragNewKot.mViewModel.page + "..")
                        val binding = analysisFragNewKot.binding
                        // 0 is View.VISIBLE and 8 is View.GONE.
                        binding.recyclerThree.setVisibility(0)
                        // A page above 0 appends this page's topics to the existing list. Page 0
                        // replaces the list and keeps at most 5 topics, so 8 topics on page 0 show
                        // only the first 5.
                        if (analysisFragNewKot.mViewModel.page > 0) {
                            val weakTopics = analysisFragNewKot.weakTopic
                            if (weakTopics != null) {
                                weakTopics.addAll(topicAnalysis.getTopics())
                            }
                            // The adapter receives the same list instance that was just extended,
                            // followed by a full refresh.
                            analysisFragNewKot.mWeakTopicAdapter.updateTopics(analysisFragNewKot.weakTopic)
                            analysisFragNewKot.mWeakTopicAdapter.notifyDataSetChanged()
                        } else {
                            Log.d("AnalysisActivity", "onCreate: ..else..")
                            val weakTopics = analysisFragNewKot.weakTopic
                            if (weakTopics != null) {
                                weakTopics.clear()
                            }
                            val date = Date(System.currentTimeMillis())
                            SimpleDateFormat("MMM/dd/yyyy hh:mm:ss a", Locale.getDefault()).format(date)
                            if (topicAnalysis.getTopics().size > 5) {
                                Log.d("AnalysisActivity", "onCreate: ...>5")
                                val firstTopics = analysisFragNewKot.weakTopic
                                if (firstTopics != null) {
                                    firstTopics.addAll(topicAnalysis.getTopics().take(5))
                                }
                                analysisFragNewKot.mWeakTopicAdapter.updateTopics(analysisFragNewKot.weakTopic)
                                analysisFragNewKot.mWeakTopicAdapter.notifyDataSetChanged()
                            } else {
                                Log.d("AnalysisActivity", "onCreate: ...else>5")
                                val allTopics = analysisFragNewKot.weakTopic
                                if (allTopics != null) {
                                    allTopics.addAll(topicAnalysis.getTopics())
                                }
                                analysisFragNewKot.mWeakTopicAdapter.updateTopics(analysisFragNewKot.weakTopic)
                                analysisFragNewKot.mWeakTopicAdapter.notifyDataSetChanged()
                            }
                        }
                        binding.viewTestSeparator.setVisibility(0)
                        binding.weakTopicContainer.setVisibility(0)
                    }
                    else
                    {
                        val binding = analysisFragNewKot.binding
                        binding.viewTestSeparator.setVisibility(8)
                        binding.weakTopicContainer.setVisibility(8)
                        binding.recyclerThree.setVisibility(8)
                        binding.tvWeakTopics.setVisibility(android.view.View.GONE)
                    }
                } else {
                    val binding = analysisFragNewKot.binding
                    binding.viewTestSeparator.setVisibility(8)
                    binding.tvWeakTopics.setVisibility(android.view.View.GONE)
                    binding.weakTopicContainer.setVisibility(8)
                    binding.recyclerThree.setVisibility(8)
                    binding.finalLayout.setVisibility(android.view.View.GONE)
                    binding.tvWeakTopics.setVisibility(android.view.View.GONE)
                }
            }
        }

        private fun onInitResponse(analysisFragNewKot: AnalysisFragNewKot, response: Response<*>?) {
            if (response != null && response.code() == 200) {
                val courseDictionary = response.body() as CourseDictionary?
                if (courseDictionary != null) {
                    analysisFragNewKot.enrolledCategory = courseDictionary
                    try {
                        // A true flag requires the host to be RecommendedTestActivity; otherwise
                        // it must be BaseFragActivity. A mismatched host throws
                        // ClassCastException, which is only logged, and the title and filter setup
                        // below still runs.
                        if (analysisFragNewKot.isFromMyAnalysis != null && analysisFragNewKot.isFromMyAnalysis != false) {
                            val activity: RecommendedTestActivity = analysisFragNewKot.getActivity() as RecommendedTestActivity
                            // postValue can be called from any thread and delivers the value on
                            // the main thread.
                            activity.courseDictionaryLiveData.postValue(courseDictionary)
                        } else {
                            val baseActivity: BaseFragActivity = analysisFragNewKot.getActivity() as BaseFragActivity
                            baseActivity.dictionaryData.postValue(courseDictionary)
                        }
                    } catch (e: ClassCastException) {
                        e.printStackTrace()
                        Log.d("AnalysisActivity", "onStart: /." + e.message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val enrolledCategory = analysisFragNewKot.enrolledCategory
                    // Only exactly one category puts its name in the title, with the white arrow.
                    // Zero or several categories get the other arrow and leave the title text
                    // unchanged.
                    if (enrolledCategory?.getUserCategories() != null && enrolledCategory.getUserCategories().size == 1) {
                        analysisFragNewKot.binding.listTitle.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            DrawableIds.arrow_selector_white,
                            0
                        )
                        analysisFragNewKot.binding.listTitle.setText(
                            courseDictionary.getUserCategories().get(0).getName()
                        )
                    } else {
                        analysisFragNewKot.binding.listTitle.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            DrawableIds.arrow_selector,
                            0
                        )
                    }
                    val enrolledCategory2 = analysisFragNewKot.enrolledCategory
                    val categories = enrolledCategory2?.getUserCategories()
                    if (categories != null) {
                        // The filter depends on having more than one category. If the category
                        // list is null, the filter's state is not changed.
                        if (categories.size > 1) {
                            analysisFragNewKot.binding.filterCourse.setVisibility(android.view.View.VISIBLE)
                        } else {
                            analysisFragNewKot.binding.filterCourse.setVisibility(android.view.View.GONE)
                        }
                    }
                }
            }
        }

        /**
         * A position of 0 passes cvInsights to a0.s, and any other value passes it to a0.n. A null
         * position changes nothing.
         */
        private fun observeCoursePosition(analysisFragNewKot: AnalysisFragNewKot, num: Int?) {
            if (num != null) {
                val intValue = num.toInt()
                if (intValue == 0) {
                    Log.d("AnalysisActivity", "onCreate: /////$intValue")
                    analysisFragNewKot.binding.cvInsights.setVisibility(android.view.View.VISIBLE)
                } else {
                    analysisFragNewKot.binding.cvInsights.setVisibility(android.view.View.GONE)
                }
            }
        }
    }

    class Placeholder
}
