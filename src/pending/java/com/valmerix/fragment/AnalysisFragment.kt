package com.valmerix.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valmerix.StringRes
import com.valmerix.adapter.AnalysisAdapter
import com.valmerix.adapter.AttemptedTestAdapter
import com.valmerix.adapter.ContentAdapter4
import com.valmerix.adapter.PackageAdapter
import com.valmerix.adapter.PaymentOptionAdapter
import com.valmerix.adapter.UserInfoAdapter
import com.valmerix.adapter.WeakTopicAdapter
import com.valmerix.databinding.FragmentProfileAnalysisBinding
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.Test
import com.valmerix.datamodels.UserAnalyticsCounts
import com.valmerix.datamodels.userInfo.UserInfoItem
import com.valmerix.datamodels.WeakTopic
import com.valmerix.model.UserProfileAnalysisV2Response
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.DiscussTabViewModel
import com.valmerix.viewmodels.MyActivityViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.text.DecimalFormat
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

/**
 * Screen state for the profile analysis tab; the companion functions fill the binding from loaded
 * data and take the fragment as an argument.
 */
open class AnalysisFragment : Fragment(), View.OnClickListener,
    AdapterView.OnItemSelectedListener, com.github.mikephil.charting.listener.OnChartValueSelectedListener {

    lateinit var binding: FragmentProfileAnalysisBinding
    lateinit var sv: NestedScrollView
    lateinit var fragmentContext: Context
    lateinit var contents: ArrayList<Content>
    val chapterItems = ArrayList<WeakTopic>()
    lateinit var fragmentActivity: FragmentActivity
    lateinit var attemptedTests: ArrayList<Test>
    lateinit var recentTests: ArrayList<Test> // up to 10 tests for the charts
    lateinit var testList: ArrayList<Test>
    var attemptedAdapter: AttemptedTestAdapter? = null
    lateinit var courseIdKey: String
    lateinit var contentAdapter: WeakTopicAdapter
    var isExpanded = false
    var pageIndex = 0
    var selectedCourseIndex: Int = 0
    var selectedCourseId: String = "0"
    var enrolledCourseIds: String = ""

    val courseList = ArrayList<Any>()
    var isAnalysisReady = false
    var isTimerRunning = false
    var lastUpdateTime = 0L
    var learningMinutes = 0L

    lateinit var discussTabViewModel: DiscussTabViewModel
    lateinit var myActivityViewModel: MyActivityViewModel
    var docsList: ArrayList<Any> = ArrayList()
    var analysisMessage = ""
    var category = ""

    lateinit var prefs: SharedPreferences
    lateinit var sharedPrefs: SharedPreferences
    lateinit var userCache: UserCacheManager
    var halfScrollReached = false
    var chartTestQuesViewed = false
    var chartAccuracyViewed = false
    var chartScoreViewed = false
    var analytics: FirebaseAnalytics? = null
    var hideEmoney = false
    var isDocsExpanded = false
    var correctCount = 0
    var incorrectCount = 0
    var notAttemptedCount = 0
    var isDataLoaded = false
    lateinit var insightItems: ArrayList<UserInfoItem>
    var badInsights = ArrayList<UserInfoItem>()
    var followersList = ArrayList<UserInfoItem>()
    lateinit var accuracyRecords: ArrayList<UserInfoItem>
    lateinit var courses: ArrayList<Course>
    lateinit var courseNames: ArrayList<String>
    lateinit var courseAdapter: PackageAdapter
    var hasMoreTests = false
    var answerCount = 0
    var reportTitle = ""
    var hasInsights = false
    var goodsAdapter: UserInfoAdapter? = null
    var badsAdapter: UserInfoAdapter? = null
    lateinit var analysisItems: ArrayList<FeedItem>
    lateinit var practiceAdapter: ContentAdapter4
    lateinit var statsAdapter: AnalysisAdapter
    lateinit var filterAdapter: PaymentOptionAdapter
    lateinit var filterLabels: ArrayList<String>
    var filterText = ""
    var hasAttemptedTests = false
    var hasContentData = false
    lateinit var contentInsights: ArrayList<UserInfoItem>

    var scrollOffset = 0
    lateinit var emptyView: View
    lateinit var catId: String
    lateinit var catName: String
    lateinit var failedPaymentTitle: String

    lateinit var streakPreferences: SharedPreferences
    lateinit var typeface: Typeface
    /**
     * Whole-number formatting with half-even rounding, e.g. 3.6 gives "4" and 2.5 gives "2".
     */
    val wholeNumberFormat = DecimalFormat("#")
    /**
     * Keeps at most one decimal, e.g. 3.46 gives "3.5" and 4.0 gives "4".
     */
    val decimalFormat = DecimalFormat("#.#")
    val chartBounds = RectF()
    var firstName: String = ""

    init {
        ArrayList<Any>()
    }

    val categoryBuilder = StringBuilder()
    /**
     * Any broadcast it receives hides the e-money card and sets hideEmoney.
     */
    val purchaseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            hideEmoney = true
            binding.emoneyLayout.emoneyCard.setVisibility(View.GONE)
        }
    }

    // Reloads the parent fragment when the launched screen finishes with RESULT_OK
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A null parent gives null here, but a parent of any other type makes the cast throw.
            val parent = parentFragment as ProfileContainerFragment?
            if (parent != null) {
                parent.reload(parent.currentSelection)
            }
        }
    }

    companion object {

        /**
         * JvmStatic lets Java callers reach these as static methods.
         */
        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun showTestChart(fragment: AnalysisFragment, list: ArrayList<Test>?) {
            // Loaded results can arrive after the fragment is detached, so no views are touched
            // then.
            if (fragment.isAdded) {
                if (list != null && !list.isEmpty()) {
                    fragment.binding.testChartLayout.visibility = View.VISIBLE
                    fragment.binding.testChartTitle.visibility = View.VISIBLE
                    fragment.binding.testBarChartLayout.visibility = View.VISIBLE
                    fragment.binding.testBarChartTitle.visibility = View.VISIBLE
                    fragment.testList.clear()
                    fragment.testList.addAll(list)

                    val yValuesPercentage = ArrayList<Entry>()
                    val yValuesScore = ArrayList<BarEntry>()
                    val yValuesAccuracy = ArrayList<BarEntry>()

                    fragment.recentTests = ArrayList()
                    // Only the first ten tests in list order are charted, e.g. 25 tests give
                    // points 1 to 10.
                    val limit = min(fragment.testList.size, 10)
                    for (i in 0 until limit) {
                        fragment.recentTests.add(fragment.testList[i])
                    }

                    for (i in fragment.recentTests.indices) {
                        val test = fragment.recentTests[i]
                        val score = if (TextUtils.isEmpty(test.score)) {
                            0f
                        } else if (Pattern.matches(
                                "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                                test.score
                            )
                        ) {
                            test.score.toDouble().toFloat()
                        } else {
                            0f
                        }
                        val accuracy = if (TextUtils.isEmpty(test.accuracy)) {
                            0f
                        } else if (Pattern.matches(
                                "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                                test.accuracy
                            )
                        ) {
                            test.accuracy.toDouble().toFloat()
                        } else {
                            0f
                        }
                        val percentage = if (TextUtils.isEmpty(test.percentage)) {
                            0f
                        } else if (Pattern.matches(
                                "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                                test.percentage
                            )
                        ) {
                            test.percentage.toDouble().toFloat()
                        } else {
                            0f
                        }

                        // X positions start at 1, so the third test is plotted at x = 3.
                        val xValue = (i + 1).toFloat()
                        // The line series plots accuracy, and the two bar series plot percentage
                        // and score in that order. Negative values are clamped to 0, e.g. -2.5
                        // becomes 0.
                        yValuesPercentage.add(Entry(xValue, max(0f, accuracy)))
                        yValuesScore.add(BarEntry(xValue, max(0f, percentage)))
                        yValuesAccuracy.add(BarEntry(xValue, max(0f, score)))
                    }

                    fragment.setupLineChart(yValuesPercentage)
                    fragment.setupBarChart(yValuesScore, yValuesAccuracy)
                } else {
                    // testList and recentTests keep their earlier contents when there is nothing
                    // to chart.
                    fragment.binding.testChartLayout.visibility = View.GONE
                    fragment.binding.testChartTitle.visibility = View.GONE
                    fragment.binding.testBarChartLayout.visibility = View.GONE
                    fragment.binding.testBarChartTitle.visibility = View.GONE
                }
            }
        }

        @JvmStatic
        fun showTestList(fragment: AnalysisFragment, list: ArrayList<Test>?) {
            if (fragment.isAdded) {
                if (list != null && list.size != 0) {
                    // Clearing first keeps a repeated call from duplicating rows.
                    fragment.attemptedTests.clear()
                    fragment.binding.noTestsLayout.visibility = View.GONE
                    fragment.binding.noTestsTitle.visibility = View.GONE
                    fragment.binding.attemptedTestsList.visibility = View.VISIBLE

                    fragment.attemptedTests.addAll(list)
                    Collections.sort(fragment.attemptedTests, TestComparator())

                    // attemptedAdapter must already be set. The list shows at most four rows, e.g.
                    // 7 tests show 4 rows plus the view-more link.
                    if (fragment.attemptedTests.size > 4) {
                        fragment.attemptedAdapter!!.itemCount = 4
                        fragment.hasMoreTests = true
                        fragment.binding.viewMoreTests.visibility = View.VISIBLE
                    } else {
                        fragment.attemptedAdapter!!.itemCount = fragment.attemptedTests.size
                        fragment.binding.viewMoreTests.visibility = View.GONE
                    }
                } else {
                    // attemptedTests and the list's visibility are left as they were.
                    fragment.binding.noTestsLayout.visibility = View.VISIBLE
                    fragment.binding.noTestsTitle.visibility = View.VISIBLE
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun showLearningTime(fragment: AnalysisFragment, userAnalyticsCounts: UserAnalyticsCounts) {
            // timeSpent must be a whole-number string, because toLong throws on anything else.
            // Integer division gives, e.g., 150 → 2, stored as "2m".
            fragment.learningMinutes = userAnalyticsCounts.timeSpent.toLong() / 60
            // Returning here skips the preference write, so a stored learningTime keeps its
            // earlier value.
            if (userAnalyticsCounts.timeSpent.equals("0", ignoreCase = true)) {
                fragment.binding.learningTimeText.text = "0m"
                return
            }

            fragment.prefs.edit().putString("learningTime", "${fragment.learningMinutes}" + "m").apply()

            // A value that fits a Long but not an Int falls back to 0 and shows "0 mins".
            val timeSpentInMinutes = try {
                userAnalyticsCounts.timeSpent.toInt()
            } catch (e: NumberFormatException) {
                0
            }

            // timeSpent is shown as minutes, e.g. 45 → "45 mins", 120 → "2 hr", 150 → "2 hr 30
            // mins".
            val formattedTime = if (timeSpentInMinutes < 60) {
                "$timeSpentInMinutes mins"
            } else {
                val hours = timeSpentInMinutes / 60
                val remainingMinutes = timeSpentInMinutes % 60
                if (remainingMinutes == 0) "$hours hr" else "$hours hr $remainingMinutes mins"
            }
            fragment.binding.learningTimeText.text = formattedTime
        }

        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun showProfileAnalysis(fragment: AnalysisFragment, response: UserProfileAnalysisV2Response) {
            Gson().toJson(response)

            // A document count of "__" skips the whole fill.
            if (fragment.isAdded && !response.documentcount.equals("__")) {
                fragment.binding.documentCountText.text = response.documentcount

                // Both counts must be numeric, or this throws. Insights need at least 5 documents
                // and 2 tests, e.g. 5 and 1 hide them.
                if (response.documentcount!!.toInt() >= 5 && response.testcount!!.toInt() >= 2) {
                    fragment.binding.insightsLayout.visibility = View.VISIBLE
                } else {
                    fragment.binding.insightsLayout.visibility = View.GONE
                    fragment.binding.analysisDivider.visibility = View.GONE
                }
                CommonUtil.hideShimmer(fragment.binding.shimmerLayout.shimmerContainer as ShimmerFrameLayout)
                fragment.binding.analysisContainer.visibility = View.VISIBLE

                if (response.list.size != 0) {
                    fragment.binding.noAnalysisLayout.noAnalysisRoot.visibility = View.GONE

                    var correctPercentage = 0
                    var incorrectPercentage = 0

                    // These lists are rebuilt on every response.
                    fragment.insightItems.clear()
                    fragment.accuracyRecords.clear()
                    fragment.contentInsights.clear()

                    Log.d(
                        "TAG",
                        "success: ...." + response.longestStreaksCount
                    )

                    // Each entry has its own try, so one malformed value hides the answers chart
                    // without stopping the loop. The filter below still runs for that entry.
                    for (entry in response.list) {
                        try {
                            // This value must parse as an integer, or the catch below hides the
                            // answers chart.
                            if (entry.title.contains("Unattempted")) {
                                fragment.notAttemptedCount = entry.value.toInt()
                            }
                            if (entry.title.contains("Correct") && !TextUtils.isEmpty(entry.value)) {
                                // The expected value is "correct : incorrect", e.g. "12 : 3" gives
                                // 12 and 3. A value without a colon fails on the second index and
                                // is caught below.
                                val correctAndWrong = entry.value.split(":")
                                correctPercentage = correctAndWrong[0].trim().toInt()
                                incorrectPercentage = correctAndWrong[1].trim().toInt()

                                // CorrectAnswer is only written while answerCount is 0.
                                if (fragment.answerCount == 0) {
                                    fragment.prefs.edit().putInt("CorrectAnswer", correctPercentage).apply()
                                }

                                // When both are zero, correctCount and incorrectCount keep their
                                // earlier values.
                                if (correctPercentage == 0 && incorrectPercentage == 0) {
                                    fragment.binding.answersChartLayout.visibility = View.GONE
                                    fragment.binding.answersChartTitle.visibility = View.GONE
                                    fragment.updateEmptyState(true)
                                } else {
                                    fragment.correctCount = correctPercentage
                                    fragment.incorrectCount = incorrectPercentage

                                    fragment.binding.answersChartLayout.visibility = View.VISIBLE
                                    if (fragment.binding.analysisContainer.indexOfChild(fragment.binding.highlightedSection) == 9) {
                                        fragment.binding.sectionSeparator.visibility = View.GONE
                                    } else fragment.binding.sectionSeparator.visibility = View.VISIBLE
                                    fragment.binding.answersChartTitle.visibility = View.VISIBLE

                                    fragment.updateEmptyState(false)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            fragment.binding.answersChartLayout.visibility = View.GONE
                            fragment.binding.answersChartTitle.visibility = View.GONE
                            fragment.updateEmptyState(true)
                        }

                        // Entries with an empty title, or a value that is empty, "0", "0.00", "0 :
                        // 0" or "--", stay out of insightItems. These are exact matches, so "0:0"
                        // is kept.
                        if (!(TextUtils.isEmpty(entry.value) || TextUtils.isEmpty(entry.title) || entry.value.equals("0", ignoreCase = true) || entry.value.equals(
                                "0.00",
                                ignoreCase = true
                            ) || entry.value.equals("0 : 0", ignoreCase = true) || entry.value
                                .equals("--", ignoreCase = true))
                        ) {
                            fragment.insightItems.add(entry)
                            if (entry.title.equals("goods", ignoreCase = true)) {
                                continue
                            }
                            if (entry.title.equals("bads", ignoreCase = true)) {
                            }
                        }
                    }

                    // Cleared here so a repeated response does not duplicate rows.
                    fragment.badInsights.clear()
                    fragment.followersList.clear()

                    // Categories are lowercased with the default locale before matching. A null
                    // category is skipped, and unknown ones are ignored.
                    for (item in fragment.insightItems) {
                        if (item.category == null) continue
                        when (item.category!!.lowercase(Locale.getDefault())) {
                            "test" -> {
                                // The unattempted total is kept out of accuracyRecords but still
                                // passes through the title check below.
                                if (item.title
                                        .equals("total unattempted questions", ignoreCase = true)
                                ) {
                                    // Skip
                                } else {
                                    fragment.accuracyRecords.add(item)
                                }

                                // The adapter gets the counts from the last parsed "Correct"
                                // entry, or 0 and 0 if none parsed.
                                if (fragment.accuracyRecords.size != 0) {
                                    fragment.statsAdapter.correctCount = correctPercentage
                                    fragment.statsAdapter.incorrectCount = incorrectPercentage
                                }

                                if (item.title.equals("Tests Attempted", ignoreCase = true)) {
                                    fragment.binding.testsAttemptedCount.text = item.value
                                    // The singular label is used only for an exact "1".
                                    if (item.value.equals("1")) {
                                        fragment.binding.testsAttemptedLabel.text = "Test Attempted"
                                    } else {
                                        fragment.binding.testsAttemptedLabel.text = "Tests Attempted"
                                    }
                                }
                            }

                            "insightsbads" -> {
                                fragment.badInsights.add(item)
                                fragment.badsAdapter?.notifyDataSetChanged()
                            }

                            "insightsgoods" -> {
                                fragment.followersList.add(item)
                                fragment.goodsAdapter?.notifyDataSetChanged()
                            }

                            "content" -> if (item.title
                                    .equals("total attempts on my tests", ignoreCase = true)
                                || item.title.equals(
                                    "total ratings on my content",
                                    ignoreCase = true
                                ) || item.title.equals("total views on my content", ignoreCase = true)
                                || item.title.equals("docs and videos uploaded", ignoreCase = true)
                            ) {
                            } else {
                                fragment.contentInsights.add(item)
                            }
                        }
                    }

                    // The accuracy section stays visible either way; only the list or its empty
                    // state is swapped.
                    if (fragment.accuracyRecords.size == 0) {
                        fragment.binding.accuracySection.visibility = View.VISIBLE
                        fragment.binding.accuracyList.visibility = View.GONE
                        fragment.binding.accuracyEmptyLayout.accuracyEmptyRoot.visibility = View.VISIBLE
                        fragment.binding.accuracyHeader.visibility = View.GONE
                        fragment.binding.analysisDivider.visibility = View.GONE
                    } else {
                        fragment.binding.accuracyEmptyLayout.accuracyEmptyRoot.visibility = View.GONE
                        fragment.binding.accuracySection.visibility = View.VISIBLE
                        fragment.binding.accuracyList.visibility = View.VISIBLE
                        fragment.binding.accuracyHeader.visibility = View.VISIBLE
                        fragment.statsAdapter.notifyDataSetChanged()
                    }
                } else {
                    // With no entries, earlier counts and lists are left untouched.
                    fragment.binding.noAnalysisLayout.noAnalysisImage.visibility = View.VISIBLE
                    fragment.binding.noAnalysisLayout.noAnalysisRoot.visibility = View.VISIBLE
                    fragment.binding.noAnalysisLayout.noAnalysisMessage.setText(fragment.getString(StringRes.no_analysis_found))
                }

                // Runs whether or not the response had entries.
                fragment.showEnrolledCourses(response.myexams)

                fragment.binding.analysisFooter.visibility = View.VISIBLE
                // A visible highlighted section hides the separator, whatever the loop above
                // chose.
                if (fragment.binding.highlightedSection.visibility == View.VISIBLE) {
                    fragment.binding.sectionSeparator.visibility = View.GONE
                }
                fragment.binding.progressLayout.progressBar.visibility = View.GONE
                fragment.binding.contentLayout.contentRoot.visibility = View.VISIBLE
            }

            // Runs on every call, even when detached or when the count was "__", and comes after
            // any updateEmptyState(false) above.
            fragment.updateEmptyState(true)
        }
    }
}
