/*
 * Builds a profile "my activity" screen with several sections: attempted tests, a timeline of the
 * user's questions, answers and upvotes with three toggle filter tabs, recently viewed and rated
 * documents or videos, a weak-topics card and premium banners. bindView wires nearly every button
 * to the single onClick dispatcher, creates the adapters over lists the fragment owns, and starts
 * loads through the activity-scoped MyActivityViewModel and a few other view models whose LiveData
 * is observed with the view lifecycle. Public methods such as updateTests, updateTimeline,
 * parseViewedResponse and updateWeakTopics refill those owned lists in place and then adjust row
 * counts and empty states. Each list section first shows a few rows and arms a pending-expand
 * flag, so the first "view more" tap expands in place and a later tap opens a full dialog.
 * bindView must run before any click or update, because it assigns the lateinit fields those paths
 * read.
 */
package com.valmerix.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.CourseCallback
import com.valmerix.R
import com.valmerix.activity.AskValmerixAi
import com.valmerix.activity.CategoryCourseActivity
import com.valmerix.activity.MarkedForReviewActivity
import com.valmerix.activity.StudyActivity
import com.valmerix.activity.SwitchClickListener
import com.valmerix.adapter.AttemptedTestAdapter
import com.valmerix.adapter.ContentAdapter4
import com.valmerix.adapter.CourseListAdapter3
import com.valmerix.adapter.PracticeChaptersAdapter
import com.valmerix.adapter.TimelineAdapter
import com.valmerix.adapter.ViewedContentAdapter
import com.valmerix.adapter.WeakTopicAdapter
import com.valmerix.base.isNetworkConnected
import com.valmerix.databinding.FragmentMyActivityBinding
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.Test
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.datamodels.ViewedContent
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.fragments.BaseFragActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.PracticeListFilter
import com.valmerix.util.UserCacheManager
import com.valmerix.util.WrapContentLinearLayoutManager
import com.valmerix.viewmodels.DiscussTabViewModel
import com.valmerix.viewmodels.MyActivityViewModel
import com.valmerix.viewmodels.RatedContentObserver
import com.valmerix.viewmodels.TimelineViewModel
import com.valmerix.viewmodels.ViewedContentObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.stream.Collectors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment is its own click listener: bindView registers it on most buttons, and onClick picks
 * the action from the clicked view's id.
 */
class MyActivityFragment : BindingFragment<FragmentMyActivityBinding, MyActivityViewModel>(), View.OnClickListener {
    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance;
     * getActivityViewModel, activityViewModel and the viewModel override all return it.
     */
    val viewModel2: MyActivityViewModel by activityViewModels()
    lateinit var analytics: FirebaseAnalytics
    lateinit var scrollView: NestedScrollView
    lateinit var preferences: SharedPreferences
    lateinit var discussViewModel: DiscussTabViewModel
    var analysisAdapter: ContentAdapter4? = null
    lateinit var userCacheManager: UserCacheManager
    /**
     * Passed to DocVideoViewMoreFragment only for the viewed tab; the rated tab always passes
     * false.
     */
    var isRestricted = false
    var lastUpdateTime: Long = 0
    /**
     * Dereferenced with !! in updateTimeline-free paths such as updateWeakTopics, so it must be
     * assigned before that method meets a non-empty list.
     */
    var weakTopicAdapter: WeakTopicAdapter? = null
    /**
     * One instance for the fragment's whole life; updateWeakTopics clears and refills it in place,
     * putting tests tagged "TEST" ahead of topics tagged "TOPIC".
     */
    val weakTopics: ArrayList<TopicAnalysis.WeakTopic> = ArrayList()

    /**
     * Sent as "catlistst" in both the viewed and the rated content requests.
     */
    val categoryIds = StringBuilder()
    /**
     * Sent as "enrolledlistst" in both the viewed and the rated content requests.
     */
    var enrolledIds = ""
    /**
     * Sent as "conlistst" in the rated request and passed on to DocVideoViewMoreFragment.
     */
    var contentIds = ""
    /**
     * Sent as "conlistst" in the viewed content request.
     */
    var viewedContentIds = ""
    var ratedContentIds = ""

    // attempted test section
    var userId = ""
    /**
     * Read from the "joining_date" argument (empty when it is absent) and handed to
     * ChatFeedFragment.
     */
    var joiningDate = ""
    /**
     * testAdapter holds this exact instance, so updateTests refills it in place and never
     * reassigns it.
     */
    val tests = arrayListOf<Test>()
    /**
     * Taken from userCacheManager.hasItems() once in bindView; when true, the practice hint stays
     * hidden.
     */
    var isPremium = false
    var isLoaded = false
    /**
     * After the tests section expands, this decides whether the view-more button stays visible and
     * whether a later tap opens AttemptedTestsFragment.
     */
    var hasMoreTests = false
    /**
     * Falls back to "ValmeRix User" when there is no cached user or the name is null.
     */
    var userName = ""

    // timeline
    lateinit var timelineAdapter: TimelineAdapter
    /**
     * The rows the timeline adapter shows: a filtered subset or a full copy of allTimelineItems.
     * It is reassigned only in bindView before the adapter is built; after that it is changed only
     * in place, so the adapter's reference stays valid.
     */
    var timelineItems = arrayListOf<FeedItem>()
    /**
     * The unfiltered timeline; filterTimeline and the tab deselect paths read it to rebuild
     * timelineItems.
     */
    val allTimelineItems = arrayListOf<FeedItem>()
    /**
     * Sent as "page" by fetchPracticeData; the filter tabs reset it to 0 before asking the server
     * for an empty filter.
     */
    var pageNumber = 0
    /**
     * 0 = no filter, 1 = questions, 2 = answers, 3 = upvoted; the timeline view-more tap turns it
     * into the question type for ChatFeedFragment.
     */
    var selectedTab = 0
    /**
     * These three flags mirror selectedTab: each tab click sets at most one of them, clears the
     * others, and makes the matching tab view selected.
     */
    var isQuestionsSelected = false
    var isAnswersSelected = false
    var isUpvotedSelected = false
    var testAdapter: AttemptedTestAdapter? = null
    var contentList: ArrayList<Content>? = null
    var viewMode = 1
    /**
     * Distinct filter labels that updateTimeline has assigned so far; each label is added only
     * once.
     */
    val filterTypes = arrayListOf<String>()
    lateinit var viewedAdapter: ViewedContentAdapter
    lateinit var ratedAdapter: ViewedContentAdapter
    /**
     * 0 = viewed tab, 1 = rated tab; both tabs share viewedRecycler and viewedViewMore, and this
     * value decides which list the view-more tap expands or opens.
     */
    var viewedTab = 0
    /**
     * Read by the rated tab click and the view-more tap, so it must be assigned before either
     * runs.
     */
    lateinit var ratedContents: ArrayList<ViewedContent>
    lateinit var viewedContents: ArrayList<ViewedContent>
    /**
     * The pending flags drive the two-step "view more": a section first shows 3 to 5 rows and sets
     * its flag, the next tap clears the flag and shows up to 10 rows, and a tap after that opens
     * the full dialog. For example, with 14 timeline items the first tap shows 10 rows and the
     * second opens ChatFeedFragment.
     */
    var pendingTestsExpand = false
    var pendingTimelineExpand = false
    var pendingViewedExpand = false
    var pendingRatedExpand = false

    /**
     * Returns the activity-scoped instance instead of creating one for the fragment.
     */
    override val viewModel: MyActivityViewModel
        get() = getActivityViewModel()
    override val viewModelId: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.fragment_my_activity

    var isInitialized = false

    /**
     * Sets up preferences, analytics, the user cache and the discuss view model first, because
     * everything after (banners, listeners, adapters, observers) reads them.
     */
    override fun bindView(binding: FragmentMyActivityBinding) {
        scrollView = binding.scrollView
        // App-wide default preferences; this fragment reads keys such as "catId", "catName",
        // "practiceOpenCount" and the premium pricing values from them.
        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity())
        analytics = FirebaseAnalytics.getInstance(requireActivity())
        userCacheManager = UserCacheManager(requireActivity())
        // Scoped to this fragment, unlike MyActivityViewModel, so it is not shared with the host
        // activity.
        discussViewModel = ViewModelProvider(this).get(DiscussTabViewModel::class.java)
        isPremium = userCacheManager.hasItems()
        // A missing "userId" or "joining_date" argument leaves the field as an empty string.
        if (arguments != null)  {
            userId = requireArguments().getString("userId","")
            joiningDate = requireArguments().getString("joining_date","")
        }
        val hasItems: Boolean = userCacheManager.hasItems()
        // Premium users never get the banner or its click listener; only non-premium users see it
        // and can tap it.
        if (hasItems) {
            binding.premiumBanner.visibility = View.GONE
        } else {
            binding.premiumBanner.visibility = View.VISIBLE
            binding.premiumBanner.setOnClickListener(this)
        }
        // An unset category name gives just "Explore ".
        val catNameStr = "Explore " + preferences.getString("catName", "")
        binding.exploreText.text = catNameStr
        binding.testsViewMore.setOnClickListener(this)
        binding.testsEmptyView.setOnClickListener(this)
        binding.takeFirstTestButton.setOnClickListener(this)
        binding.practiceReviseCard.setOnClickListener(this)
        binding.detailedAnalysisCard.setOnClickListener(this)
        binding.markedForReviewCard.setOnClickListener(this)
        binding.exploreText.setOnClickListener(this)
        binding.askedTab.setOnClickListener(this)
        binding.answeredTab.setOnClickListener(this)
        binding.upvotedTab.setOnClickListener(this)
        binding.timelineViewMore.setOnClickListener(this)
        binding.viewedTab.setOnClickListener(this)
        binding.ratedTab.setOnClickListener(this)
        binding.studyActivityButton.setOnClickListener(this)
        binding.askQuestionButton.setOnClickListener(this)
        binding.viewedViewMore.setOnClickListener(this)
        binding.premiumPlans.premiumPlansAction.setOnClickListener(SwitchClickListener(this, 5))

        // The body is dispatched on the main dispatcher, so loadPracticeData starts only after
        // bindView returns.
        getPracticeData()
        // The adapter shares the tests list; updateTests later decides through count how many of
        // its rows are shown.
        testAdapter = AttemptedTestAdapter(requireActivity(), tests, 0, androidx.compose.ui.graphics.colorspace.u(this, 5))
        binding.testsRecycler.layoutManager = LinearLayoutManager(activity)
        binding.testsRecycler.itemAnimator = DefaultItemAnimator()
        binding.testsRecycler.adapter = testAdapter

        // With a network the attempted tests come from testAttemptData; offline,
        // observeDiscussData loads "Test_AllResult" from the discuss view model instead.
        val isNetworkAvailable: Boolean = isNetworkConnected(requireActivity())
        if (isNetworkAvailable) {
            getActivityViewModel().testAttemptData.observe(viewLifecycleOwner, ResultCallbackDispatcher(this, 1))
        } else {
            observeDiscussData()
        }


        getActivityViewModel().course.observe(
            viewLifecycleOwner,
            androidx.lifecycle.TeacherUploadsObserver(
                this,
                3
            )
        )

        // timeline
        timelineItems = arrayListOf()
        // The timeline uses a wrap-content layout manager because the list sits inside the
        // NestedScrollView.
        binding.timelineRecycler.layoutManager = WrapContentLinearLayoutManager(1)
        userName = userCacheManager.getUserData()?.getName() ?: "ValmeRix User"

        // The adapter receives timelineItems itself, so every later in-place change to that list
        // shows up after a notify call.
        timelineAdapter = TimelineAdapter(activity, timelineItems, binding.timelineRecycler, userId, userName, false)
        binding.timelineRecycler.adapter = timelineAdapter
        // The list was emptied just above, so this holds on every bind and questions are always
        // requested.
        if (timelineItems.size == 0) {
            val timelineViewModel = TimelineViewModel(activity)
            timelineViewModel.loadQuestions().observe(
                viewLifecycleOwner,
                androidx.navigation.TimelineQuestionsObserver(1, this, timelineViewModel)
            )
        }


        // Runs on a background thread
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on the IO dispatcher in a standalone scope, apart from the view-lifecycle scope
            // that getWeakTopics uses.
            loadWeakTopics()
        }

        // Uses the view-lifecycle scope, so this load is cancelled when the fragment's view is
        // destroyed.
        getWeakTopics()

        scrollView.setOnScrollChangeListener(ViewedDocVideoScrollListener(binding,this))

        getActivityViewModel().loadData.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { androidx.navigation.internal.ProfileDataHandler(this, 3)(it) }
        )

        // The hint shows only for non-premium users whose practice count is 0 to 4: a count of 4
        // shows it, 5 hides it. The same count drives the free-attempt text in the practice sheet.
        if (!isPremium && preferences.getInt("practiceOpenCount", 0) <= 4) {
            binding.practiceHint.visibility = View.VISIBLE
        }
    }

    /**
     * Launches loadPracticeData on the main dispatcher in a new scope that is not bound to the
     * fragment's lifecycle.
     */
    fun getPracticeData() {
        CoroutineScope(Dispatchers.Main).launch {
            loadPracticeData()
        }
    }

    /**
     * The try only covers starting the coroutine, for example reading viewLifecycleOwner when no
     * view exists; a failure inside fetchWeakTopics is not caught here.
     */
    fun getWeakTopics() {
        try {
            viewLifecycleOwner.lifecycleScope.launch {
                fetchWeakTopics()
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Returns silently when offline; the filter tabs check the network before calling, so they
     * show the no-internet dialog themselves.
     */
    fun fetchPracticeData() {
        if (!CommonUtil.isNetworkAvailable(requireActivity())) return
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getToken(), "token")
        builder.add(userId, "userid")
        // Filter tabs set pageNumber to 0 before calling, so those requests start from the first
        // page.
        builder.add(pageNumber, "page")
        builder.add(1, "type")
        val params = CommonParams(builder)

        // The request goes through the view model, and the result arrives on userActivity, which
        // is observed just below.
        getActivityViewModel().fetchUserActivity(params.map, requireActivity())

        // Removing old observers first keeps repeated calls (one per tab click) from stacking
        // several callbacks on the same LiveData.
        getActivityViewModel().userActivity.removeObservers(viewLifecycleOwner)

        getActivityViewModel().userActivity.observe(
            viewLifecycleOwner,
            CourseCallback(
                this,
                2
            )
        )
    }

    /**
     * Has no network check of its own; it runs from the viewed tab click when the list is empty
     * and from callApiForFetchViewedContent.
     */
    fun fetchViewedContent() {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getToken(), "token")
        // Always the first page.
        builder.add(0, "page")
        builder.add(viewedContentIds, "conlistst")
        builder.add(categoryIds, "catlistst")
        builder.add(enrolledIds, "enrolledlistst")
        val params = CommonParams(builder)

        Gson().toJson(params.map)

        val activityViewModel = getActivityViewModel()
        // The response is delivered on the main thread to ViewedContentObserver, which gets the
        // activity view model; the screen then reacts through the viewedContent LiveData observed
        // below.
        RestClient.getApi().getViewedContentV1(params.map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ViewedContentObserver(activityViewModel))

        getActivityViewModel().viewedContent.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { androidx.navigation.internal.LoadedDataHandler(this, 4)(it) }
        )
    }

    /**
     * Builds a new list and leaves allTimelineItems as it is. Items with an empty filter type are
     * skipped, and the match is a case-insensitive substring test, so "question" matches a filter
     * type "Question".
     */
    fun filterTimeline(type: String): ArrayList<FeedItem> {
        val result = ArrayList<FeedItem>()
        for (item in allTimelineItems) {
            if (!TextUtils.isEmpty(item.getFilterType()) && item.getFilterType().contains(type, ignoreCase = true)) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Collapses the timeline to at most 3 rows: 7 items show 3 with the view-more button and arm
     * pendingTimelineExpand, while 2 items show both with the button hidden.
     */
    private fun resetTimelineRowCount() {
        if (timelineItems.size > 3) {
            timelineAdapter.itemCount = 3
            binding.timelineViewMore.visibility = View.VISIBLE
            pendingTimelineExpand = true
        } else {
            timelineAdapter.itemCount = timelineItems.size
            binding.timelineViewMore.visibility = View.GONE
        }
    }

    /**
     * Ids that match no branch do nothing; most branches return at their end, and the rest fall
     * through to the end of the method anyway.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvAskFirstQuestion -> {
                val intent = Intent(activity, AskValmerixAi::class.java)
                // Both values default to "0" when the category was never stored.
                val catId = preferences.getString("catId", "0")
                val catName = preferences.getString("catName", "0")
                intent.putExtra("chat_group_id", catId)
                intent.putExtra("chat_name", catName)
                requireActivity().startActivity(intent)
                return
            }

            // The network check comes first, so offline even the in-place expand is blocked and
            // only the no-internet dialog appears.
            R.id.tvQuestionViewMore -> {
                // Check if the device is connected to the internet
                val isNetworkAvailable: Boolean =
                    isNetworkConnected(requireActivity())
                if (isNetworkAvailable) {
                    var questionType = ""
                    // First tap after a collapse: 14 items become 10 visible rows with the button
                    // still shown, and 6 items become 6 rows with the button hidden. The method
                    // returns without opening the dialog.
                    if (pendingTimelineExpand) {
                        pendingTimelineExpand = false
                        if (timelineItems.size > 10) {
                            timelineAdapter.itemCount = 10
                            timelineAdapter.notifyDataSetChanged()
                            binding.timelineViewMore.visibility = View.VISIBLE
                        } else {
                            timelineAdapter.itemCount = timelineItems.size
                            timelineAdapter.notifyDataSetChanged()
                            binding.timelineViewMore.visibility = View.GONE
                        }
                        return
                    }
                    when (selectedTab) {
                        0 -> questionType = ""
                        1 -> questionType = "question"
                        2 -> questionType = "answer"
                        3 -> questionType = "upvoted"
                    }
                    // The dialog receives the list as currently filtered, together with the
                    // question type for the selected tab.
                    ChatFeedFragment(userId, joiningDate, questionType, timelineItems).show(childFragmentManager, "Question")
                } else {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                }
                return
            }

            R.id.tvViewMoreOthers -> {
                // First tap expands in place to at most 10 rows; whether the button then stays
                // visible depends only on hasMoreTests, not on how many tests are hidden.
                if (pendingTestsExpand) {
                    pendingTestsExpand = false

                    if (tests.size > 10) {
                        testAdapter!!.count = 10
                    } else {
                        testAdapter!!.count = tests.size
                    }

                    testAdapter!!.notifyDataSetChanged()
                    if (hasMoreTests) {
                        binding.testsViewMore.visibility = View.VISIBLE
                    } else {
                        binding.testsViewMore.visibility = View.GONE
                    }

                    return
                } else if (hasMoreTests) {

                    // With 25 tests the dialog gets page 10 and the first 20 tests; with 8 tests
                    // it gets page 0 and the fragment's own tests list rather than a copy.
                    val page = if (tests.size > 10) {
                        10
                    } else {
                        0
                    }
                    val new_list : ArrayList<Test> = if (tests.size > 20) {
                        tests.take(20) as ArrayList<Test>
                    } else {
                        tests
                    }

                    val attemptedTestsFragment = AttemptedTestsFragment(
                        page,
                        new_list
                    )
                    attemptedTestsFragment.show(childFragmentManager, "Attempted")
                }
            }

            R.id.tvTakeFirstTest -> {
                // Logs the analytics event, then opens the enrolled-courses sheet from CommonUtil
                // without any network check.
                analytics.logEvent("Profile_MyActivity_takeFirst_tests",null)
                CommonUtil.showEnrolledCoursesSheet(requireActivity(), preferences)
                return
            }

            R.id.tvExploreCat -> {
                val isNetworkAvailable: Boolean =
                    isNetworkConnected(requireActivity())
                if (isNetworkAvailable) {
                    analytics.logEvent("Profile_MyActivity_ExploreCatName",null)
                    val bundle = Bundle()
                    // Category id defaults to "0" and name to "" when not stored.
                    bundle.putString("catId", preferences.getString("catId", "0"))
                    bundle.putString("catName", preferences.getString("catName", ""))
                    startActivity(Intent(requireActivity(), CategoryCourseActivity::class.java).putExtras(bundle))
                } else {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                }
                return
            }

            // Opens a bottom sheet that lists courses with practice tests; the chapter list in the
            // same sheet starts empty.
            R.id.rlPracticeRevise -> {
                analytics.logEvent("Profile_MyActivity_test_oth_P_R_click",null)
                val bottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogTheme2)
                val bottomSheetLayout = LayoutInflater.from(activity).inflate(R.layout.bsd_attempt_a_practice_test, null)
                bottomSheetDialog.setContentView(bottomSheetLayout)
                bottomSheetDialog.show()

                val clPracticePlan = bottomSheetLayout.findViewById<RecyclerView>(R.id.rvEnrolledCourses2)
                val clChapterPlan = bottomSheetLayout.findViewById<RecyclerView>(R.id.rvChapterList)
                val tvPracticePlan = bottomSheetLayout.findViewById<TextView>(R.id.tv1)
                tvPracticePlan.text = "Practice & Revise"
                val tvPlanValidity = bottomSheetLayout.findViewById<ConstraintLayout>(R.id.clTopbar)
                val tvPlanPrice = bottomSheetLayout.findViewById<TextView>(R.id.tvfreetests)
                // Non-premium users with a count of 4 or less see their free attempts: a count of
                // 2 gives "You've got 3 Free attempts!". Otherwise the top bar is made invisible
                // and the title's margins are zeroed.
                val practiceOpenCount = preferences.getInt("practiceOpenCount", 0)
                if (!userCacheManager.hasItems() && practiceOpenCount <= 4) {
                    tvPlanValidity.visibility = View.VISIBLE
                    val remaining_free_attempt = 5 - practiceOpenCount
                    tvPlanPrice.text = "You've got " + remaining_free_attempt + " Free attempts!"
                } else {
                    tvPlanValidity.visibility = View.INVISIBLE

                    val params = tvPracticePlan.layoutParams
                    (params as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)
                }

                // The chapter adapter starts with an empty map, an empty chapter list and no
                // selected chapters.
                val questionInfo = HashMap<String, ArrayList<Test>>()
                val blankChapters = arrayListOf<Any>()
                val selectedIds = arrayListOf<com.valmerix.model.ChapterModel>()

                clChapterPlan.adapter = PracticeChaptersAdapter(
                    activity,
                    questionInfo,
                    blankChapters,
                    selectedIds,
                    "",
                    "",
                    false
                )
                clChapterPlan.layoutManager = LinearLayoutManager(activity)
                // The course list is the first view shown in the sheet.
                clPracticePlan.visibility = View.VISIBLE

                val unattemptedListings = arrayListOf<com.valmerix.datamodels.Course>()
                // The courses are stored as a JSON array in preferences; when the key is missing,
                // Gson returns null and the sheet shows no courses.
                val unattemptedTestCourses = preferences.getString("unattemptedTestCourses", null)
                val unattemptedTestCourseType = object : TypeToken<ArrayList<com.valmerix.datamodels.Course>>() {}.type
                val unattemptedTestCourseList : ArrayList<com.valmerix.datamodels.Course>? = Gson().fromJson<ArrayList<com.valmerix.datamodels.Course>?>(
                    unattemptedTestCourses,
                    unattemptedTestCourseType
                )
                var filterUnattemptedTestCourseList: List<com.valmerix.datamodels.Course> = unattemptedListings
                if (unattemptedTestCourseList != null) {
                    // On API 24 and above, only courses with a quiz count above 0 are kept.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        filterUnattemptedTestCourseList = unattemptedTestCourseList.stream()
                            .filter { listing: com.valmerix.datamodels.Course -> listing.getQuizCount() > 0 }
                            .collect(Collectors.toList())
                    } else {
                        // Below API 24, filterUnattemptedTestCourseList still points at
                        // unattemptedListings, so these courses reach the adapter without the quiz-count
                        // filter applied on newer devices.
                        unattemptedListings.addAll(unattemptedTestCourseList)
                    }
                }

                // The click listener receives the same list instance the adapter displays.
                val adapter = CourseListAdapter3(
                    activity,
                    filterUnattemptedTestCourseList,
                    "",
                    PracticeReviseCourseClickListener(
                        this,
                        filterUnattemptedTestCourseList
                    )
                )

                // Handle back press
                val key = DialogInterface.OnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back while the chapter list is showing returns to the course list and
                        // resets the title margins; otherwise it closes the sheet. Returning true
                        // consumes the key.
                        if (clChapterPlan.visibility == View.VISIBLE) {
                            clChapterPlan.visibility = View.GONE
                            clPracticePlan.visibility = View.VISIBLE
                            val params = tvPracticePlan.layoutParams as ConstraintLayout.LayoutParams
                            params.setMargins(0, 0, 0, 0)
                            tvPracticePlan.layoutParams = params
                        } else {
                            bottomSheetDialog.dismiss()
                        }
                        true
                    } else {
                        false
                    }
                }
                // The listener is attached to the dialog, so back presses reach it only while the
                // sheet is open.
                bottomSheetDialog.setOnKeyListener(key)

                clPracticePlan.adapter = adapter
                clPracticePlan.layoutManager = LinearLayoutManager(activity)
                bottomSheetDialog.show()

            }

            R.id.tvDetailedAnalysis -> {
                // Uses CommonUtil.isNetworkAvailable for its check, while most other branches call
                // isNetworkConnected.
                if (CommonUtil.isNetworkAvailable(requireActivity())) {
                    analytics.logEvent("Profile_MyActivity_detailAnalysis_click",null)
                    startActivity(Intent(activity, BaseFragActivity::class.java))
                } else
                    com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
            }

            R.id.tvMarkedForReview -> {
                val isNetworkAvailable: Boolean =
                    isNetworkConnected(requireActivity())
                if (isNetworkAvailable) {
                    analytics.logEvent("Profile_MyActivity_mark_for_review",null)
                    startActivity(Intent(requireContext(), MarkedForReviewActivity::class.java))
                } else {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                }

                return
            }

            R.id.tvUnAttemptedTest -> {
                val isNetworkAvailable: Boolean =
                    isNetworkConnected(requireActivity())
                if (isNetworkAvailable) {
                    analytics.logEvent("Profile_MyActivity_unattempted_tests",null)
                    CommonUtil.showEnrolledCoursesSheet(requireActivity(), preferences)
                } else {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                }
            }

            R.id.tvUnlockReattempt -> {
                // Check if the device is connected to the internet
                val isNetworkAvailable: Boolean =
                    isNetworkConnected(requireActivity())
                if (isNetworkAvailable) {
                    analytics.logEvent("Profile_MyActivity_test_oth_unlock_click",null)
                    val bundle = Bundle()
                    bundle.putInt("bundleId", 0)
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    // Started through the host activity with request code 200, so the result goes
                    // to the activity's onActivityResult and not to this fragment's.
                    requireActivity().startActivityForResult(intent, 200)
                } else {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                }
                return
            }

            R.id.tvAsked -> {
                // Tapping the selected tab again clears every filter and restores the full list;
                // tapping it while unselected applies the "question" filter.
                if (isQuestionsSelected) {
                    // Deselect Tab 1
                    selectedTab = 0
                    isQuestionsSelected = false
                    isAnswersSelected = false
                    isUpvotedSelected = false
                    binding.askedTab.isSelected = false
                    binding.answeredTab.isSelected = false
                    binding.upvotedTab.isSelected = false

                    timelineItems.clear()
                    // The adapter is notified right after the clear so it does not keep stale
                    // positions while the list is refilled.
                    timelineAdapter.notifyDataSetChanged()
                    timelineItems.addAll(allTimelineItems)
                    if (timelineItems != null && !timelineItems.isEmpty()) {
                        setTimelineEmptyState(false)
                    } else {
                        setTimelineEmptyState(true)
                    }
                    resetTimelineRowCount()
                    timelineAdapter.notifyDataSetChanged()
                    return
                } else {
                    // Select Tab 1
                    selectedTab = 1
                    isQuestionsSelected = true
                    isAnswersSelected = false
                    isUpvotedSelected = false
                    binding.askedTab.isSelected = true
                    binding.answeredTab.isSelected = false
                    binding.upvotedTab.isSelected = false

                    timelineItems.clear()
                    timelineAdapter.notifyDataSetChanged()
                    timelineItems.addAll(filterTimeline("question"))
                    // No local rows match: if online, the first page is requested and the empty
                    // state stays as it is while that runs; offline shows the dialog and the empty
                    // state.
                    if (timelineItems == null || timelineItems!!.size == 0) {
                        // Check if the device is connected to the internet
                        val isNetworkAvailable: Boolean = isNetworkConnected( requireActivity() )
                        if (isNetworkAvailable) {
                            pageNumber = 0
                            fetchPracticeData()
                        } else {
                            com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                            setTimelineEmptyState(!(timelineItems != null && timelineItems!!.size != 0))
                        }
                    } else {
                        setTimelineEmptyState(false)
                        // 5 matching rows show 3 with the view-more button; 2 rows show both with
                        // the button hidden.
                        if (timelineItems!!.size > 3) {
                            timelineAdapter.itemCount = 3
                            binding.timelineViewMore.visibility = View.VISIBLE
                        } else {
                            timelineAdapter.itemCount = timelineItems!!.size
                            binding.timelineViewMore.visibility = View.GONE
                        }
                    }

                    timelineAdapter.notifyDataSetChanged()
                    // Jumps back to the top so the new filter's first row is visible.
                    binding.timelineRecycler.layoutManager!!.scrollToPosition(0)
                }
                return
            }

            R.id.tvAnswered -> {
                // Works the same way as the tvAsked branch, with selectedTab 2 and the "answer"
                // filter.
                if (isAnswersSelected) {
                    // Deselect Tab 2
                    selectedTab = 0
                    isAnswersSelected = false
                    isQuestionsSelected = false
                    isUpvotedSelected = false
                    binding.askedTab.isSelected = false
                    binding.answeredTab.isSelected = false
                    binding.upvotedTab.isSelected = false

                    timelineItems.clear()
                    timelineAdapter.notifyDataSetChanged()
                    timelineItems.addAll(allTimelineItems)
                    setTimelineEmptyState(!(timelineItems != null && timelineItems!!.size != 0))
                    resetTimelineRowCount()
                    timelineAdapter.notifyDataSetChanged()
                } else {
                    // Select Tab 2
                    selectedTab = 2
                    isAnswersSelected = true
                    isQuestionsSelected = false
                    isUpvotedSelected = false
                    binding.askedTab.isSelected = false
                    binding.answeredTab.isSelected = true
                    binding.upvotedTab.isSelected = false

                    timelineItems.clear()
                    timelineItems.addAll(filterTimeline("answer"))
                    if (timelineItems != null && timelineItems!!.size != 0) {
                        setTimelineEmptyState(false)
                        binding.timelineViewMore.visibility = View.GONE

                        if (timelineItems!!.size > 3) {
                            timelineAdapter.itemCount = 3
                            binding.timelineViewMore.visibility = View.VISIBLE
                        } else {
                            timelineAdapter.itemCount = timelineItems!!.size
                            binding.timelineViewMore.visibility = View.GONE
                        }
                    } else {
                        // Check if the device is connected to the internet
                        val isNetworkAvailable: Boolean = isNetworkConnected( requireActivity() )
                        if (isNetworkAvailable) {
                            pageNumber = 0
                            fetchPracticeData()
                        } else {
                            com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                            setTimelineEmptyState(!(timelineItems != null && timelineItems!!.size != 0))
                        }
                    }
                    timelineAdapter.notifyDataSetChanged()
                    binding.timelineRecycler.layoutManager!!.scrollToPosition(0)
                }
                return
            }

            R.id.tvUpVoted -> {
                // Works the same way as the tvAsked branch, with selectedTab 3 and the "upvoted"
                // filter; offline it also hides the view-more button.
                if (isUpvotedSelected) {
                    // Deselect Tab 3
                    selectedTab = 0
                    isUpvotedSelected = false
                    isAnswersSelected = false
                    isQuestionsSelected = false
                    binding.askedTab.isSelected = false
                    binding.answeredTab.isSelected = false
                    binding.upvotedTab.isSelected = false

                    timelineItems.clear()
                    timelineAdapter.notifyDataSetChanged()
                    timelineItems.addAll(allTimelineItems)
                    setTimelineEmptyState(!(timelineItems != null && timelineItems!!.size != 0))
                    resetTimelineRowCount()
                    timelineAdapter.notifyDataSetChanged()
                } else {
                    // Select Tab 3
                    selectedTab = 3
                    isUpvotedSelected = true
                    isAnswersSelected = false
                    isQuestionsSelected = false
                    binding.askedTab.isSelected = false
                    binding.answeredTab.isSelected = false
                    binding.upvotedTab.isSelected = true

                    timelineItems.clear()
                    timelineAdapter.notifyDataSetChanged()
                    timelineItems.addAll(filterTimeline("upvoted"))
                    if (timelineItems != null && timelineItems!!.size != 0) {
                        setTimelineEmptyState(false)
                        binding.timelineViewMore.visibility = View.GONE

                        if (timelineItems!!.size > 3) {
                            timelineAdapter.itemCount = 3
                            binding.timelineViewMore.visibility = View.VISIBLE
                        } else {
                            timelineAdapter.itemCount = timelineItems!!.size
                            binding.timelineViewMore.visibility = View.GONE
                        }
                    } else {
                        // Check if the device is connected to the internet
                        val isNetworkAvailable: Boolean =
                            isNetworkConnected( requireActivity() )
                        if (isNetworkAvailable) {
                            pageNumber = 0
                            fetchPracticeData()
                        } else {
                            com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                            setTimelineEmptyState(!(timelineItems != null && timelineItems!!.size != 0))
                            binding.timelineViewMore.visibility = View.GONE
                        }
                    }
                    timelineAdapter.notifyDataSetChanged()
                    binding.timelineRecycler.layoutManager!!.scrollToPosition(0)
                }
                return
            }

            R.id.tvViewed -> {
                // The study-activity button is hidden on a tab switch and shown again only by the
                // expand step of the view-more tap.
                binding.studyActivityButton.visibility = View.GONE
                viewedTab = 0
                binding.ratedTab.isSelected = false
                binding.viewedTab.isSelected = true

                // A non-empty list moves the shared recycler onto viewedAdapter and shows up to 5
                // rows: 8 items show 5 with the button, 3 show all 3. An empty list hides the
                // recycler and fetches with no network check.
                if (viewedContents.size > 0) {
                    setViewedEmptyState(false)
                    binding.viewedRecycler.adapter = viewedAdapter

                    if (viewedContents.size > 5) {
                        viewedAdapter.itemCount = 5
                        binding.viewedViewMore.visibility = View.VISIBLE
                    } else {
                        viewedAdapter.itemCount = viewedContents.size
                        binding.viewedViewMore.visibility = View.GONE
                    }
                    viewedAdapter.notifyDataSetChanged()
                } else {
                    binding.viewedRecycler.visibility = View.GONE
                    fetchViewedContent()
                }
                return
            }

            R.id.tvRated -> {
                // Offline, the tab selection is left unchanged and nothing else happens.
                if (isNetworkConnected(requireActivity())) {
                    binding.studyActivityButton.visibility = View.GONE
                    viewedTab = 1
                    binding.ratedTab.isSelected = true
                    binding.viewedTab.isSelected = false
                } else {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                    return
                }
                // An empty rated list hides the recycler and requests it; the response reaches the
                // activity view model through RatedContentObserver and the screen reacts through
                // the rated LiveData.
                if (ratedContents.size == 0) {
                    binding.viewedRecycler.visibility = View.GONE
                    val builder = CommonParams.Builder()
                    builder.add("YOUR_API_KEY", "apiKey")
                    builder.add(userCacheManager.getToken(), "token")
                    builder.add(0, "page")
                    builder.add(contentIds, "conlistst")
                    builder.add(categoryIds, "catlistst")
                    builder.add(enrolledIds, "enrolledlistst")
                    val params = CommonParams(builder)

                    Gson().toJson(params.map)

                    val activityViewModel = getActivityViewModel()
                    RestClient.getApi().getRatedContentV1(params.map)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RatedContentObserver(activityViewModel))
                    getActivityViewModel().rated.observe(
                        viewLifecycleOwner,
                        androidx.navigation.fragment.ContentListObserver(
                            this,
                            4
                        )
                    )
                    return
                } else {
                    setViewedEmptyState(false)
                    // The rated tab reuses the same recycler and view-more button, swapping only
                    // the adapter; 5 rows show at first.
                    binding.viewedRecycler.adapter = ratedAdapter
                    if (ratedContents.size > 5) {
                        ratedAdapter.itemCount = 5
                        binding.viewedViewMore.visibility = View.VISIBLE
                    } else {
                        ratedAdapter.itemCount = ratedContents.size
                        binding.viewedViewMore.visibility = View.GONE
                    }
                    ratedAdapter.notifyDataSetChanged()
                }
            }

            R.id.tvDocVideoViewMore -> {
                // For the viewed tab, the first tap expands in place: 12 items show 10 with the
                // button still visible, 7 show all 7.
                if (pendingViewedExpand && viewedTab == 0) {
                    pendingViewedExpand = false

                    if (viewedContents.size > 10) {
                        viewedAdapter.itemCount = 10
                        binding.viewedViewMore.visibility = View.VISIBLE
                    } else {
                        viewedAdapter.itemCount = viewedContents.size
                        binding.viewedViewMore.visibility = View.GONE
                    }

                    // The study-activity button appears only when there is viewed content and the
                    // cached user exists and has study activity enabled.
                    if (viewedContents.size > 0 &&  userCacheManager.getUserData() != null && userCacheManager.getUserData()!!.isStudyActivityEnabled()) {
                        binding.studyActivityButton.visibility = View.VISIBLE
                    } else {
                        binding.studyActivityButton.visibility = View.GONE
                    }

                    viewedAdapter.notifyDataSetChanged()
                    return
                }

                if (viewedTab == 0) {
                    // Every later tap opens the full viewed list in a dialog, passing isRestricted
                    // and the id strings used for paging.
                    DocVideoViewMoreFragment.newInstance(viewedContents, viewedTab, isRestricted, contentIds, categoryIds, enrolledIds).show(childFragmentManager, "DocVideo")
                } else if (viewedTab == 1) {
                    // The rated tab follows the same two steps: expand to at most 10 rows first,
                    // then open the dialog with isRestricted set to false.
                    if (pendingRatedExpand) {
                        pendingRatedExpand = false

                        if (ratedContents.size > 10) {
                            ratedAdapter.itemCount = 10
                            binding.viewedViewMore.visibility = View.VISIBLE
                        } else {
                            ratedAdapter.itemCount = ratedContents.size
                            binding.viewedViewMore.visibility = View.GONE
                        }

                        ratedAdapter.notifyDataSetChanged()

                        if (ratedContents.size > 0 && userCacheManager.getUserData()!!.isStudyActivityEnabled()) {
                            binding.studyActivityButton.visibility = View.VISIBLE
                        } else {
                            binding.studyActivityButton.visibility = View.GONE
                        }
                        return
                    }

                    DocVideoViewMoreFragment.newInstance(ratedContents, viewedTab, false, contentIds, categoryIds, enrolledIds).show(childFragmentManager, "DocVideo")
                }
            }

            R.id.tvViewStudyActivity -> {
                if (isNetworkConnected(requireActivity())) {
                    analytics.logEvent("Profile_MyActivity_study_activity",null)
                    startActivity(Intent(activity, StudyActivity::class.java))
                } else {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                }
            }
        }
    }

    /**
     * The JvmName is needed because the getter of this property and getActivityViewModel() would
     * otherwise compile to the same JVM method name.
     */
    @get:JvmName("activityViewModelValue")
    val activityViewModel: MyActivityViewModel get() = viewModel2

    fun getActivityViewModel(): MyActivityViewModel {
        return viewModel2
    }

    /**
     * Runs on every resume, so changes to the pricing or banner preferences show when the user
     * comes back to this screen.
     */
    override fun onResume() {
        super.onResume()
        val per_month_cost = preferences.getString("per_month_cost", "36")
        val total_emoney_currency = preferences.getString("total_emoney_currency", "₹")
        // With the defaults this reads "Premium Plans starting at ₹36/month"; the currency comes
        // before the amount.
        binding.premiumPlans.premiumPlansText.text =
            String.format("Premium Plans starting at %s%s/month", total_emoney_currency, per_month_cost)
        val premiumBannerVisibility = preferences.getBoolean("BANNER_VISIBLE_ON_LEARN", false)
        // The plans banner shows only when BANNER_VISIBLE_ON_LEARN is stored as true; if the key
        // is absent it stays hidden.
        if (!premiumBannerVisibility) {
            binding.premiumPlans.premiumPlansBanner.visibility = View.GONE
        } else {
            binding.premiumPlans.premiumPlansBanner.visibility = View.VISIBLE
        }
    }

    /**
     * The offline path from bindView: it loads "Test_AllResult" through the fragment-scoped
     * discuss view model and observes its testResults.
     */
    fun observeDiscussData() {
        discussViewModel.loadData("Test_AllResult")
        discussViewModel.testResults.observe(viewLifecycleOwner) { androidx.lifecycle.ScreenCallbackFunction1(this, 5)(it) }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateTimeline() {
        if (timelineItems.size != 0) {
            for (item in allTimelineItems) {
                // Items with activity type 0 and items that already have a filter type are left
                // unchanged.
                if (!(item.getActivityType() == 0)) {
                    if (TextUtils.isEmpty(item.getFilterType())) {
                        // Type 18 becomes "question", 20 becomes "answer" and 22 becomes
                        // "upvoted". Other types stay untagged, so no filter tab ever matches
                        // them.
                        when (item.getActivityType()) {
                            18 -> {
                                item.setFilterType("question")
                                if (!filterTypes.contains("question")) {
                                    filterTypes.add("question")
                                }
                            }

                            20 -> {
                                item.setFilterType("answer")
                                if (!filterTypes.contains("answer")) {
                                    filterTypes.add("answer")
                                }
                            }

                            22 -> {
                                item.setFilterType("upvoted")
                                if (!filterTypes.contains("upvoted")) {
                                    filterTypes.add("upvoted")
                                }
                            }
                        }
                    }
                }
            }

            if (timelineItems.size > 3) {
                timelineAdapter.itemCount = 3
                binding.timelineViewMore.visibility = View.VISIBLE
            } else {
                timelineAdapter.itemCount = timelineItems.size
                binding.timelineViewMore.visibility = View.GONE
            }

            // The active filter is rebuilt from the freshly tagged full list. For example, 8 items
            // of which 2 are type 20, with answers selected, leave 2 rows and hide the button.
            if (isQuestionsSelected) {
                timelineItems.clear()
                timelineAdapter.notifyDataSetChanged()
                timelineItems.addAll(filterTimeline("question"))
                timelineAdapter.notifyDataSetChanged()
            } else if (isAnswersSelected) {
                timelineItems.clear()
                timelineAdapter.notifyDataSetChanged()
                timelineItems.addAll(filterTimeline("answer"))
                timelineAdapter.notifyDataSetChanged()
            } else if (isUpvotedSelected) {
                timelineItems.clear()
                timelineAdapter.notifyDataSetChanged()
                timelineItems.addAll(filterTimeline("upvoted"))
                timelineAdapter.notifyDataSetChanged()
            } else {
                if (timelineItems.size < allTimelineItems.size) {
                    timelineItems.clear()
                    timelineAdapter.notifyDataSetChanged()
                    timelineItems.addAll(allTimelineItems)
                    timelineAdapter.notifyDataSetChanged()
                } else {
                    timelineItems.clear()
                    timelineAdapter.notifyDataSetChanged()
                    timelineItems.addAll(allTimelineItems)
                    timelineAdapter.notifyDataSetChanged()
                }
            }

            // This collapse is the one that counts, since it runs after the filter; it also arms
            // pendingTimelineExpand so the next view-more tap expands in place.
            if (timelineItems.size > 3) {
                timelineAdapter.itemCount = 3
                binding.timelineViewMore.visibility = View.VISIBLE
                pendingTimelineExpand = true
            } else {
                timelineAdapter.itemCount = timelineItems.size
                binding.timelineViewMore.visibility = View.GONE
            }

            setTimelineEmptyState(timelineItems.size == 0)
        }
    }

    /** The cached viewed list (read back from the local store): shown as the viewed tab's rows, five at first. */
    fun parseViewedResponse(list: ArrayList<ViewedContent>, fromCache: Boolean) {
        // The list is cleared and refilled in place, so viewedAdapter keeps working on the same
        // instance.
        viewedContents.clear()
        viewedContents.addAll(list)
        setViewedEmptyState(viewedContents.size == 0)
        // 8 items show 5 rows with the view-more button; 3 items show all 3 with it hidden.
        viewedAdapter.itemCount = minOf(5, viewedContents.size)
        binding.viewedViewMore.visibility = if (viewedContents.size > 5) View.VISIBLE else View.GONE
        viewedAdapter.notifyDataSetChanged()
    }

    /** Nothing cached yet: the viewed list is asked from the server. */
    fun callApiForFetchViewedContent(firstLoad: Boolean) = fetchViewedContent()

    /**
     * Both tabs use this: when empty, the explore link is shown in place of the recycler; with
     * data, the link is hidden.
     */
    fun setViewedEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.viewedEmptyLayout.visibility = View.VISIBLE
            binding.exploreText.visibility = View.VISIBLE
            binding.viewedRecycler.visibility = View.GONE
        } else {
            binding.viewedEmptyLayout.visibility = View.GONE
            binding.exploreText.visibility = View.GONE
            binding.viewedRecycler.visibility = View.VISIBLE
        }
    }

    /**
     * An empty timeline hides the recycler and offers the ask-question button; with data, the
     * button is hidden and the list is shown.
     */
    fun setTimelineEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            // Empty state dikhao
            binding.timelineEmptyTitle.visibility = View.VISIBLE
            binding.askQuestionButton.visibility = View.VISIBLE
            binding.timelineRecycler.visibility = View.GONE
            binding.timelineEmptyLayout.visibility = View.GONE
        } else {
            // Data hai → list dikhao
            binding.timelineEmptyTitle.visibility = View.GONE
            binding.askQuestionButton.visibility = View.GONE
            binding.timelineRecycler.visibility = View.VISIBLE
            binding.timelineEmptyLayout.visibility = View.VISIBLE
        }

        // Stays visible while a filter tab is selected
        if (isQuestionsSelected || isAnswersSelected || isUpvotedSelected) {
            binding.timelineEmptyLayout.visibility = View.VISIBLE
        }
    }

    fun updateTests(tests: ArrayList<Test>) {
        // Calls that come while the fragment is not attached are ignored, since the binding views
        // may not be usable then.
        if (!isAdded) {
            return
        }
        // An empty result only reveals the empty title and view and returns, leaving the tests
        // list and the adapter's count unchanged.
        if (tests.size == 0) {
            binding.testsEmptyTitle.visibility = View.VISIBLE
            binding.testsEmptyView.visibility = View.VISIBLE
            return
        }

        // The parameter shadows the field, so this.tests is the field. A caller must not pass the
        // field itself, because clearing it first would also empty the argument.
        this.tests.clear()
        binding.testsEmptyTitle.visibility = View.GONE
        binding.testsEmptyView.visibility = View.GONE
        binding.testsRecycler.visibility = View.VISIBLE
        this.tests.addAll(tests)

        // Sorts a copy by ascending sort key and refills the field in place, so testAdapter keeps
        // the same list. sortedWith is stable, so tests with equal keys keep their incoming order.
        val sortedTests = this.tests.sortedWith(TestComparator()).toList()

        this.tests.clear()
        this.tests.addAll(sortedTests)

        // 7 tests show 4 rows, arm pendingTestsExpand and show the button; the next view-more tap
        // then shows all 7, since that is no more than 10.
        if (this.tests.size > 4) {
            testAdapter!!.count = 4
            pendingTestsExpand = true
            binding.testsViewMore.visibility = View.VISIBLE
        } else {
            testAdapter!!.count = this.tests.size
            binding.testsViewMore.visibility = View.GONE
        }
    }

    /**
     * Orders tests by getSortKey in ascending order; compareValues puts a null key before any
     * non-null one.
     */
    class TestComparator : Comparator<Test> {
        override fun compare(firstTest: Test, secondTest: Test): Int {
            return compareValues(firstTest.getSortKey(), secondTest.getSortKey())
        }
    }

    /**
     * On any exception the stack trace is printed and the method stops, leaving weakTopics filled
     * only as far as it got and the card visibility unchanged.
     */
    fun updateWeakTopics (weakTopicAndTest: TopicAnalysis) {
        try {
            weakTopics.clear()
            val getDuplicateFree = PracticeListFilter(preferences)
            weakTopics.addAll(weakTopicAndTest.getWeakTests())
            // The weak tests are copied into a list of nullable items for PracticeListFilter, and
            // nulls in its result are dropped below.
            val uniqueTests = getDuplicateFree.filterNotInUniqueList(ArrayList<TopicAnalysis.WeakTopic?>(weakTopics))
            weakTopics.clear()
            for (weakTopic in uniqueTests.filterNotNull()) {
                weakTopic.type = "TEST"
                weakTopics.add(weakTopic)
            }
            // Weak topics skip the duplicate filter and are appended after the tests. For example,
            // 2 remaining tests and 3 topics give 5 rows, tests first.
            for (weakTopic in weakTopicAndTest.getWeakTopics()) {
                weakTopic.type = "TOPIC"
                weakTopics.add(weakTopic)
            }
            if (weakTopics.size == 0){
                // With neither tests nor topics left, the whole weak-topics card is hidden.
                binding.weakTopicsSection.weakTopicsCard.visibility = View.GONE
                return
            }
            binding.weakTopicsSection.weakTopicsCard.visibility = View.VISIBLE
            if (weakTopics.size != 0){
                // The adapter is only notified here, so it must already be showing the weakTopics
                // list; the analytics event is logged each time the card is filled.
                weakTopicAdapter!!.notifyDataSetChanged()
                binding.weakTopicsSection.weakTopicsList.visibility = View.VISIBLE
                analytics.logEvent("Profile_MyActivity_prac_incrct_ques_view",null)
            }else{
                binding.weakTopicsSection.weakTopicsList.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
