package com.valmerix.fragment

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.LiveDataObserverCallback
import com.valmerix.Course.fragments.CourseWeakTopicObserver
import com.valmerix.R
import com.valmerix.activity.AttemptedCoursesCallback
import com.valmerix.adapter.ContentAdapter4
import com.valmerix.adapter.EnrolledCourseAdapter
import com.valmerix.adapter.WeakTopicAdapter
import com.valmerix.constant.DateFormats
import com.valmerix.databinding.FragmentProfileAnalysisBinding
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.Chapter
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.model.UserEnrolledData
import com.valmerix.model.UserProfileAnalysisV2Response
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.sqlite.StreakContract
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.AnalysisViewModel
import com.valmerix.viewmodels.DiscussTabViewModel
import com.valmerix.viewmodels.ViewedContentObserver
import com.valmerix.viewmodels.WeakTopicTestObserver
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * This is the profile analysis screen. It shows streak progress, recent practice, enrolled
 * courses, weak topics and test results, and it handles clicks, spinner selections and the chart
 * listener d.
 */
class AnalysisFragment : Fragment(), View.OnClickListener,
    AdapterView.OnItemSelectedListener, com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    lateinit var analysisViewModel: AnalysisViewModel
    lateinit var discussViewModel: DiscussTabViewModel
    lateinit var binding: FragmentProfileAnalysisBinding
    lateinit var prefs: SharedPreferences
    lateinit var userCache: UserCacheManager
    var enrolledCourseIds = ""
    var contentIds = ""
    val chartBounds = RectF()
    val courseList = ArrayList<BundleItem>()
    lateinit var courseAdapter: EnrolledCourseAdapter
    var chartTestQuesViewed = false
    var isDataLoaded = false
    lateinit var contents: ArrayList<Content>
    lateinit var practiceAdapter: ContentAdapter4
    val chapterItems = arrayListOf<TopicAnalysis.WeakTopic>()
    lateinit var contentAdapter: WeakTopicAdapter
    var isDocsExpanded = false
    lateinit var streakPreferences: SharedPreferences
    var docsList = ArrayList<Any>()
    var reportTitle = ""
    val categoryBuilder = StringBuilder()

    fun fetchAttemptedCourses() {
        val paramsBuilder = CommonParams.Builder()
        paramsBuilder.add(userCache.getUserName(), "token")
        paramsBuilder.add("YOUR_API_KEY", "apiKey")
        paramsBuilder.add(userCache.getUserId(), "UserId")
        val commonParams = CommonParams(paramsBuilder)
        RestClient.getApiService().getCourseListOfAttemptedTest(commonParams.toMap())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AttemptedCoursesCallback(this, 1))
    }

    fun fetchViewedContent() {
        val paramsBuilder = CommonParams.Builder()
        paramsBuilder.add("YOUR_API_KEY", "apiKey")
        paramsBuilder.add(userCache.getUserName(), "token")
        paramsBuilder.add(0, "page")
        paramsBuilder.add(contentIds, "conlistst")
        paramsBuilder.add(categoryBuilder, "catlistst")
        paramsBuilder.add(enrolledCourseIds, "enrolledlistst")
        val commonParams = CommonParams(paramsBuilder)
        Gson().toJson(commonParams.toMap())
        val viewModel = analysisViewModel
        val map = commonParams.toMap()
        RestClient.getApiService().getViewedContentV1(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ViewedContentObserver(viewModel))
        analysisViewModel.viewedContent.observe(
            viewLifecycleOwner,
            LiveDataObserverCallback(this, 4)
        )
    }

    fun fetchWeakTopics() {
        val paramsBuilder = CommonParams.Builder()
        paramsBuilder.add(userCache.getUserName(), "token")
        paramsBuilder.add("YOUR_API_KEY", "apiKey")
        paramsBuilder.add(0, "pageNumber")
        paramsBuilder.add(0, "days")
        paramsBuilder.add(0, "courseId")
        val commonParams = CommonParams(paramsBuilder)
        // The hit time is stored before the request, so it is recorded even if the call fails.
        prefs.edit().putLong("weak_topic_test_api_hit_date", System.currentTimeMillis()).apply()
        val viewModel = analysisViewModel
        val map = commonParams.toMap()
        RestClient.getApiService().getWeakTopic_Test(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WeakTopicTestObserver(viewModel))
        analysisViewModel.weakTopics.observe(
            viewLifecycleOwner,
            CourseWeakTopicObserver(this, 1)
        )
    }

    fun loadRecentPractice() {
        try {
            val practiceDataString: List<Chapter>? =
                prefs.getString("recentpracticedata", null)?.let {
                    Gson().fromJson<List<Chapter>>(
                        it,
                        object : TypeToken<List<Chapter>>() {}.type
                    )
                }

            if (practiceDataString != null) {
                // Chapters with a null or empty id are dropped. A non-numeric id makes toLong
                // throw, and the catch below leaves the grid hidden.
                contents = practiceDataString.mapNotNull { chapter ->
                    chapter.id?.takeIf { id -> id.isNotEmpty() }?.let { id ->
                        Content(
                            chapter.name,
                            "PRACTICE",
                            id.toLong(),
                            chapter.name,
                            "",
                            ""
                        )
                    }
                } as ArrayList<Content>

                // If every chapter was dropped, nothing is shown and the title's visibility stays
                // as it was.
                if (contents.isNotEmpty()) {
                    showPracticeGrid()
                }
            } else {
                binding.recentPracticeTitle.visibility = View.GONE
                binding.rvRecentPractice.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun observeProfileAnalysis() {
        discussViewModel.loadData("UserProfile_Analysis_v2")

        if (isAdded) {
            // The observer is bound to the activity, not to viewLifecycleOwner, so the isAdded
            // check inside guards against a detached fragment.
            discussViewModel.userProfileAnalysisV2.observe(requireActivity(), object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                    val response = t as UserProfileAnalysisV2Response?

                    if (isAdded) {
                        response?.let {
                            showProfileAnalysis(this@AnalysisFragment, it)
                            showEnrolledCourses(it.myexams)
                            fetchAllTestResults(this@AnalysisFragment, it)
                        }
                    }

                    // All observers are removed after the first emission, even a null one, so the
                    // response is handled only once per call.
                    discussViewModel.userProfileAnalysisV2.removeObservers(requireActivity())
                }
            })
        }
    }

    fun loadViewedDocs() {
        docsList = ArrayList()
        var viewedDocIds = ArrayList<String?>()

        val userData = userCache.getUserData()

        if (userData != null) {
            userData.javaClass
        }

        if (docsList.isEmpty()) {
            if (isDocsExpanded) {
                // When expanded, viewed content is fetched only with a network connection.
                // Otherwise nothing loads.
                if (CommonUtil.isNetworkAvailable(requireActivity())) {
                    fetchViewedContent()
                }
            } else {
                // The fragment-scoped ViewModel serves cached viewed docs and videos without a
                // request.
                val docVideoViewModel = ViewModelProvider(this).get(
                    DiscussTabViewModel::class.java
                )

                docVideoViewModel.loadData("viewed_doc_video_data_list")

                docVideoViewModel.viewedDocVideos.observe(
                    viewLifecycleOwner,
                    DiscussObserver(this, docVideoViewModel)
                )
            }
        }
    }

    fun showPracticeGrid() {
        if (isAdded) {
            binding.recentPracticeTitle.setVisibility(View.VISIBLE)
            binding.rvRecentPractice.setVisibility(View.VISIBLE)
            // The incorrect-questions entry uses id 0 and is appended after the practice entries,
            // so it is always the last cell.
            contents.add(
                Content(
                    "Practice incorrect questions",
                    "INCORRECT_PRACTICE",
                    0,
                    "Practice incorrect questions",
                    "",
                    ""
                )
            )

            practiceAdapter = ContentAdapter4(
                requireActivity(),
                androidx.activity.b(14),
                contents
            )
            binding.rvRecentPractice.layoutManager = GridLayoutManager(requireActivity(), 1)
            binding.rvRecentPractice.setNestedScrollingEnabled(false)
            binding.rvRecentPractice.setAdapter(practiceAdapter)
        }
    }

    @SuppressLint("ApplySharedPref")
    fun updateStreak() {
        val editor = streakPreferences.edit()
        val streakDateStr = streakPreferences.getString("streak_date", "")
        val currentDate = Date(System.currentTimeMillis())
        var hours: Long
        var minutes = 0
        var diff: Long = 0

        if (!TextUtils.isEmpty(streakDateStr)) {
            try {
                val streakDate = DateFormats.dateFormatIso.parse(streakDateStr)
                val storeDateCal = Calendar.getInstance()
                storeDateCal.setTimeInMillis(streakDate.time)
                val currentDateCal = Calendar.getInstance()
                currentDateCal.setTimeInMillis(currentDate.time)

                diff = streakPreferences.getLong("streak_duration", 0)
                // hours holds streak_duration / 60 and is shown with a "mins" label. For example,
                // 300 shows "5 mins".
                hours = diff / 60
                val streakval = (diff / 6).toFloat()

                // streakval is streak_duration / 6 (integer division before the float conversion),
                // so 600 or more fills the bar. For example, 300 gives 50 percent and 5 minutes,
                // and 600 shows the completed card.
                if (streakval >= 100) {
                    binding.layoutStreakCompleted.tvStreakMinutes.setText(hours.toString() + " mins")
                    if (streakPreferences.getInt("CurrentStreakCount", 1) == 1) {
                        binding.layoutStreakCompleted.tvStreakDays.setText(streakPreferences.getInt("CurrentStreakCount", 1).toString() + " Day")
                    } else {
                        binding.layoutStreakCompleted.tvStreakDays.setText(streakPreferences.getInt("CurrentStreakCount", 1).toString() + " Days")
                    }
                    binding.layoutStreakCompleted.streakCompletedCard.visibility = View.VISIBLE
                    binding.layoutStreakProgress.streakProgressCard.visibility = View.GONE
                    binding.layoutStreakProgress.pbStreak.progress = 100
                    binding.layoutStreakProgress.tvStreakTime.visibility = View.INVISIBLE
                } else {
                    binding.layoutStreakProgress.pbStreak.setProgress(streakval.toInt())
                    // This is the same divide-by-60 value as above. A value of 0 or 1 uses the
                    // singular label and leaves tvStreakTime's visibility unchanged.
                    minutes = ((diff / 60).toInt())
                    if (minutes == 0) {
                        binding.layoutStreakProgress.tvStreakTime.text = "0 min"
                    } else if (minutes == 1) {
                        binding.layoutStreakProgress.tvStreakTime.text = minutes.toString() + " min"
                    } else {
                        binding.layoutStreakProgress.tvStreakTime.visibility = View.VISIBLE
                        binding.layoutStreakProgress.tvStreakTime.text = minutes.toString() + " mins"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // With no stored streak_date, today is recorded in ISO format and the progress views
            // are not touched on this call.
            editor.putString("streak_date", DateFormats.dateFormatIso.format(currentDate))
        }
        // This runs even when parsing fails in the catch above, and it only writes anything in the
        // empty-date branch.
        editor.apply()

        try {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(System.currentTimeMillis())
            // Only the hour is zeroed, and minutes and seconds are kept. The result is used only
            // through the underscore date formatter.
            calendar[Calendar.HOUR_OF_DAY] = 0
            val currentDate = Date(calendar.getTimeInMillis())
            // Yesterday is taken as exactly 24 hours before.
            val previousDate = Date(currentDate.getTime() - 24 * 60 * 60 * 1000)
            val formatter = DateFormats.dateFormatUnderscore
            val previousFormatDate = formatter.format(previousDate)
            val formattedDate = formatter.format(currentDate)
            val uri = StreakContract.DailyStreaks.contentUri
            var streakCount = 0

            // Look up today's streak count first.
            var withAppendedPathURI = Uri.withAppendedPath(uri, formattedDate)
            var cursor =
                requireActivity().contentResolver.query(
                    withAppendedPathURI,
                    arrayOf("date", "streak_count"),
                    null,
                    null,
                    null
                )

            if (cursor != null && cursor.moveToFirst()) {
                // Column 1 is streak_count because of the projection order above.
                streakCount = cursor.getInt(1)
                cursor.close()
            } else {
                // If today has no row, yesterday's count is used, so a streak still shows before
                // today's row exists.
                cursor?.close()
                // No entry for today; fall back to yesterday's count.
                withAppendedPathURI = Uri.withAppendedPath(uri, previousFormatDate)
                cursor = requireActivity().contentResolver.query(
                    withAppendedPathURI,
                    arrayOf("date", "streak_count"),
                    null,
                    null,
                    null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    streakCount = cursor.getInt(1)
                }
                cursor?.close()
            }

            // A zero count only switches the style to gray. The text keeps whatever it held
            // before.
            if (streakCount != 0) {
                binding.layoutStreakProgress.tvStreakCount.setTypeface(null, Typeface.BOLD)
                binding.layoutStreakProgress.tvStreakCount.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.pure_black
                    )
                )
                if (streakCount == 1) {
                    binding.layoutStreakProgress.tvStreakCount.setText("$streakCount day")
                } else {
                    binding.layoutStreakProgress.tvStreakCount.setText("$streakCount days")
                }
                binding.layoutStreakProgress.tvStreakCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_flame_red_24dp,
                    0,
                    0,
                    0
                )
            } else {
                binding.layoutStreakProgress.tvStreakCount.setTypeface(null, Typeface.NORMAL)
                binding.layoutStreakProgress.tvStreakCount.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.default_textview
                    )
                )
                binding.layoutStreakProgress.tvStreakCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_flame_gray_24dp,
                    0,
                    0,
                    0
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showEnrolledCourses(myexams2: ArrayList<UserEnrolledData>?) {
        if (myexams2 == null || myexams2.size == 0) {
            binding.enrolledCoursesSection.visibility = View.GONE
        } else {
            binding.enrolledCoursesSection.visibility = View.VISIBLE

            if (userCache.hasItems()) {
                try {
                    // Move the enrolled courses section to a fixed position in the analysis container.
                    if (binding.enrolledCoursesSection.getParent() != null) {
                        (binding.enrolledCoursesSection.getParent() as ViewGroup).removeView(binding.enrolledCoursesSection)
                    }
                    // Index 13 must exist in analysisContainer. A shorter container throws, and
                    // the catch leaves the section detached.
                    binding.analysisContainer.addView(binding.enrolledCoursesSection, 13)
                    binding.viewTopSeparator.visibility = View.GONE
                    binding.viewBottomSeparator.visibility = View.VISIBLE
                    binding.viewTopSpace.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            courseList.clear()
            for (myexams2Data in myexams2) {
                courseList.add(
                    BundleItem(
                        myexams2Data.id,
                        "" + myexams2Data.bundleId,
                        myexams2Data.name,
                        myexams2Data.iconPath
                    )
                )
            }

            var maxCourses = courseList.size

            // The adapter shows at most two courses, and "view all" appears only when there are
            // more.
            if (maxCourses <= 2) {
                binding.tvViewAllCourses.setVisibility(View.GONE)
                (courseAdapter).setItemCount(courseList.size)
            } else {
                (courseAdapter).setItemCount(2)
                binding.tvViewAllCourses.setVisibility(View.VISIBLE)
            }

            // The adapter is notified only after setItemCount, so the limit applies to the redraw.
            binding.tvViewAllCourses.setOnClickListener(EnrolledCoursesClickListener(this))
            (courseAdapter).notifyDataSetChanged()
        }
    }

    fun setupWeakTopics() {
        contentAdapter = WeakTopicAdapter(activity, chapterItems, 1)

        (binding.layoutWeakTopics.rvWeakTopics as RecyclerView).setAdapter(contentAdapter)
        (binding.layoutWeakTopics.rvWeakTopics as RecyclerView).setNestedScrollingEnabled(false)

        try {
            if (CommonUtil.consumeFirstTestFlag(prefs) && isAdded) {
                fetchWeakTopics()
            }

            // The cached weak-topic analysis is rendered whether or not the network fetch above
            // ran. A parse failure is swallowed.
            val topicAnalysisString: TopicAnalysis? =
                prefs.getString("weak_topic_test_caching", null)?.let {
                    Gson().fromJson<TopicAnalysis>(
                        it,
                        object : TypeToken<TopicAnalysis>() {}.type
                    )
                }

            if (topicAnalysisString != null && isAdded) {
                showPracticeHistory(topicAnalysisString)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        @JvmStatic
        fun fetchAllTestResults(fragment: AnalysisFragment, response: UserProfileAnalysisV2Response) {
            val activity = fragment.requireActivity()
            if (CommonUtil.isNetworkAvailable(activity)) {

                // --- Build category list ---
                val categoryBuilder = StringBuilder()
                for (i in response.myexams.indices) {
                    val item = response.myexams[i]
                    categoryBuilder.append(item.id)
                    if (i < response.myexams.size - 1) {
                        categoryBuilder.append(",")
                    }
                }

                fragment.analysisViewModel.testAttempted.setValue(response.testattempted!!.attempted)

                val paramsBuilder = CommonParams.Builder()
                paramsBuilder.add(fragment.userCache.getUserName(), "token")
                paramsBuilder.add("YOUR_API_KEY", "apiKey")
                paramsBuilder.add(fragment.userCache.getUserId(), "UserId")
                paramsBuilder.add(0, "page")
                // List.toString with the brackets stripped gives "3, 7" for [3, 7], with a space
                // after each comma.
                paramsBuilder.add(
                    response.testattempted!!.testList.toString()
                        .replace("[", "")
                        .replace("]", ""),
                    "testlistst"
                )
                paramsBuilder.add(categoryBuilder, "catlistst")
                paramsBuilder.add(
                    response.courseenrolled!!.toString()
                        .replace("[", "")
                        .replace("]", ""),
                    "enrolledlistst"
                )

                val commonParams = CommonParams(paramsBuilder)

                Gson().toJson(commonParams.toMap())

                // API call
                val viewModel = fragment.analysisViewModel
                val context = fragment.requireActivity()
                val map = commonParams.toMap()
                // The request runs in the ViewModel's scope, so it continues if the fragment's
                // view is destroyed.
                viewModel.viewModelScope.launch {
                    viewModel.fetchAllTestResults(map, context)
                }

            } else {
                // When offline, cached "Test_AllResult" data is loaded instead, and it is observed
                // against the activity lifecycle.
                fragment.discussViewModel.loadData("Test_AllResult")
                fragment.discussViewModel.testResults.observe(
                    fragment.requireActivity(),
                    ListChangeObserver(fragment)
                )
            }
        }
    }
}
