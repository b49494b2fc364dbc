package com.valmerix.fragment

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valmerix.activity.ErrorActivity
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.adapter.AnalysisAdapter
import com.valmerix.adapter.WeakTopicAdapter
import com.valmerix.databinding.FragmentProfileAnalysisBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.PerformanceReport
import com.valmerix.datamodels.Test
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.datamodels.userInfo.UserInfoItem
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.PracticeListFilter
import com.valmerix.util.UserCacheManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.utils.MPPointF
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.ArrayList
import java.util.Collections
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min
import org.json.JSONObject

// Matches every string that Double.parseDouble accepts
private const val NUMBER_PATTERN =
    "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*"

/**
 * Profile analysis screen. It loads course statistics, draws percentile, accuracy and score charts
 * for the latest tests, and lists practice items.
 */
class AnalysisFragment : Fragment(), View.OnClickListener, AdapterView.OnItemSelectedListener,
    com.github.mikephil.charting.listener.OnChartValueSelectedListener {

    lateinit var fragmentActivity: FragmentActivity
    lateinit var recentTests: ArrayList<Test>
    lateinit var courses: ArrayList<Course>
    lateinit var testList: ArrayList<Test>
    lateinit var accuracyRecords: ArrayList<UserInfoItem>
    lateinit var contentInsights: ArrayList<UserInfoItem>
    val chapterItems = ArrayList<TopicAnalysis.WeakTopic>()
    var correctCount = 0
    var incorrectCount = 0
    var answerCount = 0
    lateinit var statsAdapter: AnalysisAdapter
    lateinit var contentAdapter: WeakTopicAdapter
    lateinit var userCache: UserCacheManager
    /**
     * Filled in place by getBarBounds on every selection.
     */
    val chartBounds = RectF()
    lateinit var errorLauncher: ActivityResultLauncher<Intent>
    lateinit var analytics: FirebaseAnalytics
    lateinit var typeface: Typeface
    lateinit var binding: FragmentProfileAnalysisBinding
    var contentIds: String = ""
    var reportTitle: String = ""
    lateinit var prefs: SharedPreferences

    /**
     * A null entry is ignored. The entry is cast to BarEntry, so this listener expects bar-chart
     * selections only; any other Entry type throws ClassCastException.
     */
    override fun onNothingSelected() {}

    override fun onValueSelected(e: Entry?, h: com.github.mikephil.charting.highlight.Highlight?) {
        if (e == null)
            return
        binding.barChart.getBarBounds(e as BarEntry, chartBounds)
        val pos = binding.barChart.getPosition(e, YAxis.AxisDependency.LEFT)
        Log.i("bounds", chartBounds.toString())
        Log.i("position", pos.toString())
        Log.i(
            "x-index",
            "low: ${binding.barChart.getLowestVisibleX()}, high: ${binding.barChart.getHighestVisibleX()}"
        )
        // pos comes from the chart's MPPointF pool and is handed back here, so it must not be read
        // after this line.
        MPPointF.recycleInstance(pos)
    }

    /**
     * Tests pass through PracticeListFilter and are listed first with type "TEST"; topics follow
     * unfiltered with type "TOPIC". A null result throws at result!! and is caught below, leaving
     * chapterItems empty and the visibility unchanged.
     */
    fun showPracticeHistory(result: TopicAnalysis?) {
        try {
            chapterItems.clear()
            val filter = PracticeListFilter(prefs)
            chapterItems.addAll(result!!.tests)
            var filterList = filter.filterNotInUniqueList(chapterItems)
            chapterItems.clear()
            for (chapter in filterList) {
                chapter.setType("TEST")
                chapterItems.add(chapter)
            }

            filterList = result.topics
            for (chapter in filterList) {
                chapter.setType("TOPIC")
                chapterItems.add(chapter)
            }

            // With nothing to list, the whole practice section is hidden.
            if (chapterItems.size == 0) {
                binding.practiceSection.practiceRoot.visibility = View.GONE
                return
            }
            binding.practiceSection.practiceRoot.visibility = View.VISIBLE
            if (chapterItems.size != 0) {
                contentAdapter.notifyDataSetChanged()
                (binding.practiceSection.practiceList as LinearLayout).visibility = View.VISIBLE
                analytics.logEvent("Profile_MyActivity_prac_incrct_ques_view", null)

            } else {
                (binding.practiceSection.practiceList as LinearLayout).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Type 1 compares against accuracy and type 2 against score, using exact float equality. The
     * first match in plotting order wins. "" is returned when nothing matches or for any other
     * type.
     */
    fun getTitle(y: Float, type: Int): String? {
        for (i in recentTests) {
            when (type) {
                1 -> if (y == i.accuracy.toFloat()) {
                    return i.title
                }

                2 -> if (y == i.score.toFloat()) {
                    return i.title
                }
            }
        }
        return ""
    }

    /**
     * Does nothing when no user name is cached. subject is sent as courseId and courseType as
     * days. The shimmer shown here is hidden by either callback.
     */
    fun loadCourseStats(courseType: Int, subject: String) {
        if(TextUtils.isEmpty(userCache.getUserName()))
            return
        binding.noDataView.noDataRoot.visibility = View.GONE
        CommonUtil.showShimmer(binding.shimmerView.shimmerLayout as ShimmerFrameLayout)
        binding.statsContainer.visibility = View.GONE
        accuracyRecords.size

        val builder = CommonParams.Builder()
        builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
        builder.add(subject, "courseId")
        builder.add(courseType, "days")
        val params = CommonParams(builder)
        userCache.getUserName()
        RestClient.getApiService().getCourseStats(params.getMap()).enqueue(
            object : ResponseResolver<PerformanceReport>(
                fragmentActivity, "Course_stats", params.toString()
            ) {
                override fun success(mResponse: PerformanceReport?) {
                    // The callback may arrive after the fragment is detached, and without this
                    // guard the binding and adapters would be touched for a dead view. The shimmer
                    // is hidden only on this path.
                    if (isAdded) {
                        // Both lists are emptied on every successful load so repeated calls do not
                        // stack rows.
                        accuracyRecords.clear()
                        contentInsights.clear()
                        binding.statsContainer.visibility = View.VISIBLE

                        // Empty counts become 0. A non-empty count must be an integer string,
                        // since parseInt is not guarded here.
                        val ac = if (!TextUtils.isEmpty(mResponse!!.correct))
                            Integer.parseInt(mResponse.correct.toString())
                        else
                            0
                        val icq = if (!TextUtils.isEmpty(mResponse.incorrect))
                            Integer.parseInt(mResponse.incorrect.toString())
                        else
                            0
                        // With no answers at all, the answers section is hidden. correctCount and
                        // incorrectCount then keep whatever they held before.
                        if (ac == 0 && icq == 0) {
                            binding.answersLayout.visibility = View.GONE
                            binding.answersDivider.visibility = View.GONE
                            binding.answersChartLayout.visibility = View.GONE
                        } else {
                            binding.answersLayout.visibility = View.VISIBLE
                            if (binding.statsContainer.indexOfChild(binding.statsCard) == 8) {
                                binding.answersChartLayout.visibility = View.GONE
                            } else {
                                binding.answersChartLayout.visibility = View.VISIBLE
                            }
                            binding.answersDivider.visibility = View.VISIBLE
                            updateEmptyState(false)
                            correctCount = ac
                            incorrectCount = icq
                        }

                        if (mResponse.results != null && mResponse.results.size != 0) {
                            // testList is replaced only when results are present. Otherwise it
                            // keeps the previous load's tests while the charts are hidden.
                            testList.clear()
                            testList.addAll(mResponse.results!!)

                            val values = ArrayList<Entry>()
                            val values4 = ArrayList<BarEntry>()
                            val values3 = ArrayList<BarEntry>()
                            recentTests = ArrayList()
                            // At most ten results are charted. recentTests is a fresh list on each
                            // success, so getTitle searches only the latest ten.
                            val len: Int = min(testList.size, 10)
                            for (i in 0 until len) {
                                val result = testList[i]
                                recentTests.add(result)
                            }
                            // Reversing puts the response's first result at the right end. With 14
                            // results, items 0 to 9 are kept, item 9 is plotted at x = 1 and item
                            // 0 at x = 10.
                            Collections.reverse(recentTests)
                            for (i in recentTests.indices) {
                                val result = recentTests[i]
                                val score = if (!TextUtils.isEmpty(result.score)) {
                                    if (Pattern.matches(NUMBER_PATTERN, result.score))
                                        result.score!!.toDouble().toFloat()
                                    else
                                        0f
                                } else
                                    0f
                                val score2 = if (!TextUtils.isEmpty(result.percentile)) {
                                    if (Pattern.matches(NUMBER_PATTERN, result.percentile))
                                        result.percentile!!.toDouble().toFloat()
                                    else
                                        0f
                                } else
                                    0f
                                val score3 = if (!TextUtils.isEmpty(result.accuracy)) {
                                    if (Pattern.matches(NUMBER_PATTERN, result.accuracy))
                                        result.accuracy!!.toDouble().toFloat()
                                    else
                                        0f
                                } else
                                    0f
                                // X positions start at 1, and negative values are clamped to 0, so
                                // a percentile of -5 is drawn at 0. The line chart gets
                                // percentiles; the bar chart gets accuracy and then score, in that
                                // argument order.
                                values.add(
                                    Entry(
                                        (i + 1).toFloat(), max(0f, score2)
                                    )
                                )
                                values4.add(
                                    BarEntry(
                                        (i + 1).toFloat(), max(0f, score3)
                                    )
                                )
                                values3.add(
                                    BarEntry(
                                        (i + 1).toFloat(), max(0f, score)
                                    )
                                )
                            }
                            binding.lineChartLayout.visibility = View.VISIBLE
                            binding.lineChartDivider.visibility = View.VISIBLE
                            setupLineChart(values)
                            binding.barChartLayout.visibility = View.VISIBLE
                            binding.barChartDivider.visibility = View.VISIBLE
                            setupBarChart(values4, values3)
                        } else {
                            binding.lineChartLayout.visibility = View.GONE
                            binding.lineChartDivider.visibility = View.GONE
                            binding.barChartLayout.visibility = View.GONE
                            binding.barChartDivider.visibility = View.GONE
                        }

                        binding.tvDocsRead.text = mResponse.docRead.toString()
                        binding.tvTestsAttempted.text = mResponse.testAttempted.toString()
                        // The singular label is used only for exactly one test.
                        if (mResponse.testAttempted == 1) {
                            binding.tvTestsAttemptedLabel.text = "Test Attempted"
                        } else {
                            binding.tvTestsAttemptedLabel.text = "Tests Attempted"
                        }
                        // totalTime is shown in minutes: 45 gives "45 min", 120 gives "2 hr" and
                        // 135 gives "2 hr 15 min". An unparseable value leaves 0, shown as "0
                        // min".
                        var time = 0
                        try {
                            time = mResponse.totalTime.toInt()
                        } catch (e: NumberFormatException) {
                        }
                        val timeString = if (time < 60) {
                            "$time min"
                        } else {
                            val hour = time / 60
                            val mins = time % 60
                            if (mins == 0) {
                                "$hour hr"
                            } else {
                                "$hour hr $mins min"
                            }
                        }
                        binding.tvTotalTime.text = timeString
                        // Detail rows are built only when totalTest is non-zero. Average Rank is
                        // then always listed; the other rows appear only when their value is
                        // present.
                        if (mResponse.totalTest != 0) {
                            accuracyRecords.add(
                                UserInfoItem(
                                    "Tests attempted",
                                    mResponse.testAttempted.toString() + ""
                                )
                            )
                            if (mResponse.questions != 0) {
                                accuracyRecords.add(
                                    UserInfoItem(
                                        "Total Attempted Questions",
                                        mResponse.questionAttempted.toString() + ""
                                    )
                                )
                            }
                            if (!TextUtils.isEmpty(mResponse.timeTaken))
                                accuracyRecords.add(
                                    UserInfoItem(
                                        "Total Tests Time",
                                        mResponse.timeTaken
                                    )
                                )
                            if (!TextUtils.isEmpty(mResponse.avTimePerQue))
                                accuracyRecords.add(
                                    UserInfoItem(
                                        "Average Time Per Question",
                                        mResponse.avTimePerQue
                                    )
                                )
                            accuracyRecords.add(
                                UserInfoItem(
                                    "Average Rank",
                                    mResponse.avRank.toString() + ""
                                )
                            )
                            if (!TextUtils.isEmpty(mResponse.avPercentile))
                                accuracyRecords.add(
                                    UserInfoItem(
                                        "Average Percentile",
                                        mResponse.avPercentile.toString() + ""
                                    )
                                )
                            if (!TextUtils.isEmpty(mResponse.avAccuracy))
                                accuracyRecords.add(
                                    UserInfoItem(
                                        "Average Accuracy",
                                        mResponse.avAccuracy.toString() + ""
                                    )
                                )
                            if (!TextUtils.isEmpty(mResponse.correct) && !TextUtils.isEmpty(
                                    mResponse.incorrect
                                )
                            ) {
                                accuracyRecords.add(
                                    UserInfoItem(
                                        "Correct : Incorrect Questions",
                                        mResponse.correct + " : " + mResponse.incorrect
                                    )
                                )

                                // Counts that fail NUMBER_PATTERN reach the adapter as 0.
                                if (Pattern.matches(NUMBER_PATTERN, mResponse.correct))
                                    statsAdapter.correctCount = mResponse.correct!!.toInt()
                                else
                                    statsAdapter.correctCount = 0

                                if (Pattern.matches(NUMBER_PATTERN, mResponse.incorrect))
                                    statsAdapter.incorrectCount = mResponse.incorrect!!.toInt()
                                else
                                    statsAdapter.incorrectCount = 0
                            }

                        }
                        // An empty detail list shows the empty-stats view instead of rvStats,
                        // while statsLayout still stays visible.
                        if (accuracyRecords.size != 0) {
                            (binding.emptyStatsView.emptyStatsRoot as ConstraintLayout).visibility = View.GONE
                            binding.rvStats.visibility = View.VISIBLE
                            statsAdapter.notifyDataSetChanged()
                            binding.statsLayout.visibility = View.VISIBLE
                            // answerCount decides between showing the practice prompt and the test
                            // prompt.
                            if (answerCount != 0) {
                                binding.practicePrompt.practicePromptRoot.visibility = View.GONE
                                updateEmptyState(false)
                                binding.answerHint.visibility = View.GONE
                                if (binding.statsCard.visibility == View.VISIBLE) {
                                    binding.answersChartLayout.visibility = View.GONE
                                }
                                binding.testPrompt.testPromptRoot.visibility = View.GONE
                            } else {
                                updateEmptyState(true)
                                binding.answerHint.visibility = View.VISIBLE
                                if (binding.statsCard.visibility == View.VISIBLE) {
                                    binding.answersChartLayout.visibility = View.GONE
                                }
                                binding.suggestionView.suggestionRoot.visibility = View.GONE
                                binding.testPrompt.testPromptRoot.visibility = View.VISIBLE
                            }
                        } else {
                            binding.statsLayout.visibility = View.VISIBLE
                            binding.rvStats.visibility = View.GONE
                            (binding.emptyStatsView.emptyStatsRoot as ConstraintLayout).visibility = View.VISIBLE
                            updateEmptyState(true)
                        }
                        CommonUtil.hideShimmer(binding.shimmerView.shimmerLayout as ShimmerFrameLayout)
                    }
                }

                // Hides the shimmer whatever the fragment state, then opens ErrorActivity with the
                // API name and the request parameters as JSON. Any exception while launching is
                // ignored.
                override fun onError(error: APIError) {
                    CommonUtil.hideShimmer(binding.shimmerView.shimmerLayout as ShimmerFrameLayout)
                    try {
                        if (isAdded) {
                            errorLauncher.launch(
                                Intent(activity, ErrorActivity::class.java)
                                    .putExtra("error_code", error.errorCode)
                                    .putExtra("error_message", error.errorMessage)
                                    .putExtra("screen_name", "AnalysisFragment_New")
                                    .putExtra("isFragment", true)
                                    .putExtra("api_name", "Course_stats")
                                    .putExtra("PARAMS", JSONObject(params.getMap()).toString())
                                    .putExtra(
                                        "destination_class",
                                        RecommendedDocActivity::class.java.name
                                    )
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            })
    }

}
