/*
 * Hosts a Compose chapter screen and handles four AI study actions: flashcards, mind map, quick
 * summary and practice test. Each action first scans the chapter content held in the
 * activity-scoped CourseViewModeln for items that already match. If it finds one, it opens a
 * viewer, test, flashcard or payment activity. Otherwise it asks AskAiViewModel to generate
 * content, shows a step-by-step progress dialog, and observes that view model's response and error
 * LiveData. Mind map, quick summary and practice test each keep a pending flag and a request
 * timestamp, which block a second generation request and report the time left in a four-minute
 * window.
 */
package com.valmerix.Course.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.lifecycle.ViewModelProvider
import com.valmerix.Course.CourseLiveDataObserver
import com.valmerix.Course.CourseObserverDispatcher
import com.valmerix.Course.CourseViewModeln
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.activity.MindMapsMoreActivity
import com.valmerix.activity.TestActivity
import com.valmerix.constant.AppConstants
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.ContentItem2
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.util.CommonUtil
import com.valmerix.util.ProgressWheel
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.AskAiViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Objects

/**
 * Opt-in is required because LocalOverscrollConfiguration, used in onCreateView, belongs to the
 * experimental Compose foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
class AskAiFragment : HiltCourseFragment() {

    /**
     * Scoped to the host activity in onCreateView, so other fragments of the same activity share
     * this instance. Every request method reads it, so calling one before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CourseViewModeln
    val courseViewModel get() = viewModel
    /**
     * Scoped to this fragment. Its userCacheManager and defaultPreferences are set in
     * onCreateView, and the mind map and summary requests read userCacheManager from it.
     */
    lateinit var askAiViewModel: AskAiViewModel
    /**
     * Holds at most one dialog. It is null when no dialog was built or after dismissProgressDialog
     * clears it.
     */
    private var progressDialog: Dialog? = null
    @JvmField
    var mindMapPending = false
    /**
     * Wall-clock milliseconds of the last mind map generation request. requestMindMap measures the
     * remaining wait from this value.
     */
    private var mindMapRequestTime = 0L
    var bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    /**
     * Set to true only when a quick summary generation request is sent. Being a regular Kotlin
     * property, other classes reach it through its accessors.
     */
    var quickSummaryPending = false
    private var quickSummaryRequestTime = 0L
    @JvmField
    var practiceTestPending = false
    private var practiceTestRequestTime = 0L
    /**
     * 4 × 60 × 1000 = 240,000 ms. All three request gates share this window.
     */
    private val FOUR_MINUTES_MS = 4 * 60 * 1000L
    /**
     * The mind map and summary requests append the cached user's course IDs on every call. The
     * list is never cleared here, so entries pile up across calls and duplicates are kept.
     */
    val addedCourseIds = ArrayList<Int>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutRes.subcours_content, container, false)
        // The activity is the owner here, so this returns the same CourseViewModeln that sibling
        // fragments of the activity see.
        viewModel = ViewModelProvider(requireActivity()).get(CourseViewModeln::class.java)
        val firebaseAnalytics: FirebaseAnalytics = viewModel.firebaseAnalytics
        firebaseAnalytics.logEvent("SubCourseScr_allTab_view", null)
        // The fragment is the owner here, so this view model lives as long as this fragment.
        askAiViewModel = ViewModelProvider(this)[AskAiViewModel::class.java]
        // Both dependencies must be in place before any request method runs, because those methods
        // read userCacheManager through askAiViewModel.
        askAiViewModel.userCacheManager = UserCacheManager.getInstance(requireActivity())
        askAiViewModel.defaultPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity())
        viewModel.baseCourseId.toString()
        viewModel.sortType.toString()
        viewModel.selectedTab.toString()
        viewModel.lastSubCourseId.toString()
        viewModel.pageIndex.toString()
        viewModel.cachedCourseId = CommonUtil.getDarkMode(requireActivity())
        Objects.toString(viewModel.pageTitle)
        val composeView = view.findViewById<ComposeView>(IdRes.compose_view_content)
        composeView.setContent {
            // The list's scroll reaches the chapter screen's app bar, as a view list's does.
            Box(Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
            // Providing null turns off the overscroll effect for all content inside this block.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                CourseScreenContent(this@AskAiFragment, inflater).invoke(currentComposer, 0)
            }
            }
        }
        return view
    }
    /**
     * Gathers flashcard content IDs from both content lists. It then opens the payment screen if
     * the first flashcard is paid and unsubscribed; otherwise it opens the flashcard activity with
     * a computed card limit.
     */
    fun openFlashCardsOrPayment() {

        val contentIds = mutableListOf<String>()
        // Only the first "f" item in subCoursesFlow decides this flag. The subscription value must
        // be exactly false, so a null LiveData value counts as unlocked.
        var showLockFlash = false
        viewModel.subCoursesFlow.value.forEach {
            if (it.contentType == "f") {
                if (contentIds.isEmpty() && it.price.toInt() > 0 && viewModel.isActiveSubscriptionLiveData.value == false)
                    showLockFlash = true
                contentIds.add(it.conId.toString())
            }
        }
        // Stays 100 unless the combined content duration is 100 or less.
        var limit2 = 100

        // Takes the leading number of each flashcard duration: "12 mins" gives 12. A non-numeric
        // or empty first word counts as 0.
        val totalTime = viewModel.subCoursesFlow.value
            ?.filter { it.contentType == "f" }
            ?.sumOf { it.duration.split(" ")[0].toIntOrNull() ?: 0 } ?: 0
        // Sums every filteredCoursesFlow item whatever its type, treating a null duration as 0.
        val totalTime1 = viewModel.filteredCoursesFlow.value
            ?.sumOf {(it.duration ?: "").split(" ").firstOrNull()?.toIntOrNull()?:0} ?: 0

        // For short content the limit depends on the duration of the first three tests
        if((totalTime+totalTime1)<=100){
            // Only the first three "t" items count, and their summed durations are multiplied by
            // 4.
            val testTime = viewModel.subCoursesFlow.value?.filter { it.contentType =="t" }?.take(3)
                ?.sumOf { it.duration.split(" ")[0].toIntOrNull() ?: 0 }?.times(4) ?: 0
            // Worked values: tests of 2, 2 and 2 give 24, so the limit is 50. Tests of 4, 4 and 4
            // give 48, so it is 75. Tests of 5, 5 and 5 give 60, so it is 100. Above 75 the limit
            // stays at the 100 set here.
            limit2 = if(testTime<=25) 50 else 100
            if(testTime in 26..50)
                limit2 = 75
            if(testTime in 51..75)
                limit2 = 100
        }

        // IDs from this list come from id, not conId, and are appended after those from
        // subCoursesFlow.
        viewModel.filteredCoursesFlow.value.forEach {
            if (it.contentType == "f") {
                contentIds.add(it.id.toString())
            }
        }

        if (showLockFlash == true) {
            val b = Bundle()

            b.putString("catId",viewModel.selectedTab)
            // Course pages pass the base course ID. Other pages pass the selected tab and the page
            // index.
            if(viewModel.isCourse)
                b.putString("courseId",viewModel.baseCourseId)
            else {
                b.putString("courseId",viewModel.selectedTab)
                b.putInt("bundleId",viewModel.pageIndex)
            }
            b.putString(
                "loader",
                "Locked Flashcard \nPart of Examplio Infinity Package"
            )
            val intent = Intent(
                requireActivity(),
                PaymentBaseActivity::class.java
            )
            intent.putExtras(b)
            startActivity(intent)
        } else {
            // Only the first collected ID is reported. The flashcard activity still opens when the
            // list is empty.
            contentIds.firstOrNull()?.let { askAiViewModel.checkAndUpdate(it) }
            val intent = Intent(requireActivity(), FlashCardActivityNew::class.java)
            intent.putStringArrayListExtra("con_ids", ArrayList(contentIds))
            intent.putExtra("courseId", viewModel.selectedTab)
            intent.putExtra("baseCourseId", viewModel.sortType)
            intent.putExtra("baseCourseName", viewModel.userId)
            intent.putExtra("bundleId", viewModel.pageIndex)
            intent.putExtra("query", viewModel.lastSubCourseId)
            intent.putExtra("SCREENTYPE", 1)
            intent.putExtra("FORM_SCREEN", "ai")
            // Receives the limit computed above: 50, 75 or 100.
            intent.putExtra("FLASHCARD_LIMIT", limit2)
            startActivity(intent)
        }
    }

    /**
     * Opens existing mind map content when any exists. Otherwise it sends a generation request,
     * unless an earlier one is still pending.
     */
    fun requestMindMap(prompt: String) {
        // Only one generation request is handled at a time
        if (mindMapPending) {
            // Example: a request sent 90 s ago leaves 150,000 ms, which is 150 s, so the toast
            // says 2 minutes. At 200 s it leaves 40 s, so the toast says seconds. Once the window
            // has passed but the flag is still set, the method returns with no toast and no
            // request.
            val elapsed = System.currentTimeMillis() - mindMapRequestTime
            val remaining = FOUR_MINUTES_MS - elapsed
            if (remaining > 0) {
                val remainingSec = remaining / 1000
                val minutes = remainingSec / 60
                val seconds = remainingSec % 60
                val msg = if (minutes > 0)
                    "Your previous request is already processing, please try again after $minutes minutes."
                else
                    "Your previous request is already processing, please try again after $seconds seconds."
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            }
            return
        }

        val allIds = ArrayList<String>()
        val mindmapIds = mutableListOf<String>()
        var firstLocked: ContentItem2? = null

        viewModel.subCoursesFlow.value.forEach {
            // The title match ignores case. firstLocked is the first match from subCoursesFlow
            // whatever its price or type; items from filteredCoursesFlow never set it.
            if (it.title.contains("mindmap", true) || it.title.contains("mind map", true)) {
                allIds.add(it.conId.toString())
                if (firstLocked == null) firstLocked = it
                if (it.contentType == "t") mindmapIds.add(it.conId.toString())
            }
        }

        (viewModel.filteredCoursesFlow.value ?: emptyList()).forEach {
            if (it.title.contains("mindmap", true) || it.title.contains("mind map", true)) {
                allIds.add(it.id.toString())
                if (it.contentType == "t") mindmapIds.add(it.id.toString())
            }
        }

        val userCache = askAiViewModel.userCacheManager
        if (userCache != null) {
            val userData = userCache.getUserData()
            if (userData != null && userData.courses != null) {
                for (c in userData.courses!!) {
                    addedCourseIds.add(c.courseId.toInt())
                }
            }
        }

        // Generation runs only when neither list has a mind map title.
        if (allIds.size <= 0) {
            mindMapPending = true
            mindMapRequestTime = System.currentTimeMillis()
            // The !! on sortType and userId throws if either is null. Because the pending flag is
            // set first, it would then stay true.
            askAiViewModel.mindMapApi(
                prompt, viewModel.sortType!!.toString(), "${viewModel.selectedTab}", 1,
                viewModel.userId!!
            )
            requireActivity()
            showProgressDialog(1)
            // Every generation call registers a new observer instance. LiveData also hands a newly
            // registered observer any value it already holds once the fragment is at least
            // started.
            askAiViewModel.getFlashCardCreateLiveData.observe(
                this, AiResponseObserver(this, allIds) as androidx.lifecycle.Observer<in com.valmerix.datamodels.FlashcardAiResponse?>
            )
            askAiViewModel.apiErrorState.observe(
                this, CourseWeakTopicObserver(this, 0)
            )
            return
        }
        // When this is null, every match came from filteredCoursesFlow, and the else branch
        // handles it.
        val courseItem = firstLocked
        if (courseItem != null) {
            // A paid item with a subscription value of exactly false goes to the payment screen
            // instead of the content.
            if (courseItem.price.toInt() > 0 && viewModel.isActiveSubscriptionLiveData.value == false) {
                val bundle = Bundle()
                if (viewModel.isCourse)
                    bundle.putString("courseId",viewModel.baseCourseId)
                else {
                    bundle.putString("courseId", viewModel.selectedTab)
                    bundle.putString("source", "Paid Content")
                    bundle.putInt("bundleId", viewModel.pageIndex)
                    bundle.putBoolean(
                        "isInfinity", viewModel.isVisibleLiveData.value ?: true
                    )
                }
                bundle.putString("id", "did=" + courseItem.conId)
                // Chooses the payment label by content type, ignoring case: "p" or "t" gives the
                // document label, "f" gives the flashcard label, and anything else gives the video
                // label.
                if (courseItem.contentType.equals(
                        "p", ignoreCase = true
                    ) || courseItem.contentType.equals("t", ignoreCase = true)
                ) {
                    bundle.putString(
                        "loader", "Locked Document \nPart of Examplio Infinity Package"
                    )
                } else if (courseItem.contentType.equals(
                        "f", ignoreCase = true
                    )
                ) {
                    bundle.putString(
                        "loader", "Locked Flashcard \nPart of Examplio Infinity Package"
                    )
                } else {
                    bundle.putString(
                        "loader", "Locked Video \nPart of Examplio Infinity Package"
                    )
                }
                val intent = Intent(
                    requireActivity(),
                    PaymentBaseActivity::class.java
                )
                intent.putExtras(bundle)
                startActivity(intent)
                return
            }

            // More than one "t" mind map ID opens the list screen. Otherwise the viewer opens
            // courseItem, even when its type is not "t".
            if (mindmapIds.size > 1) {
                val bundle = Bundle()
                bundle.putStringArrayList("conIdList", ArrayList(mindmapIds))
                val intent = Intent(
                    requireActivity(),
                    MindMapsMoreActivity::class.java
                )
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                val bundle = Bundle()
                bundle.putLong("conId", courseItem.conId)
                bundle.putString("pageNo", courseItem.duration)
                bundle.putBoolean("isCalledFromCourse", true)
                bundle.putString("contentType", courseItem.contentType)
                bundle.putString("click_src", "SubCourse Doc Screen")
                bundle.putString("click_src_name", "Course")
                bundle.putString("cntTitle", courseItem.title)
                bundle.putString("catName", viewModel.courseId)
                bundle.putInt("bundleId", viewModel.pageIndex)
                bundle.putInt("sourceType", 2)
                bundle.putString("ChapterName", viewModel.messageLiveData.value)
                bundle.putString("sourceId", viewModel.selectedTab)
                bundle.putString("baseCourseId", viewModel.sortType)
                // The !! throws if subCourseListLiveData has no value yet.
                bundle.putInt("testSize", viewModel.subCourseListLiveData.value!!.size)
                bundle.putString("directCourseId", viewModel.selectedTab)
                bundle.putString("catIdViewing", viewModel.courseName)
                bundle.putString("FORM_SCREEN", "ai")
                val intent = Intent(requireActivity(), DocViewerActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // Reports the first matched ID after the screen has been launched.
            allIds.firstOrNull()?.let { askAiViewModel.checkAndUpdate(it) }
        } else {
            if (mindmapIds.size > 1) {
                val bundle = Bundle()
                bundle.putStringArrayList("conIdList", ArrayList(mindmapIds))
                val intent = Intent(
                    requireActivity(),
                    MindMapsMoreActivity::class.java
                )
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                val bundle = Bundle()
                // Every match came from filteredCoursesFlow, so the first ID is parsed to Long and
                // opened with its type forced to "t".
                bundle.putLong("conId", allIds[0].toLong())
                bundle.putString("contentType", "t")
                bundle.putString("FORM_SCREEN", "ai")
                val intent = Intent(requireActivity(), DocViewerActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            allIds.firstOrNull()?.let { askAiViewModel.checkAndUpdate(it) }
        }
    }

    /**
     * Uses the same four-minute gate as requestMindMap. It opens the first existing summary-like
     * document, or else requests a generated summary.
     */
    fun requestQuickSummary(prompt: String) {
        if (quickSummaryPending) {
            val elapsed = System.currentTimeMillis() - quickSummaryRequestTime
            val remaining = FOUR_MINUTES_MS - elapsed
            if (remaining > 0) {
                val remainingSec = remaining / 1000
                val minutes = remainingSec / 60
                val seconds = remainingSec % 60
                val msg = if (minutes > 0)
                    "Your previous request is already processing, please try again after $minutes minutes."
                else
                    "Your previous request is already processing, please try again after $seconds seconds."
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            }
            return
        }

        // Only subCoursesFlow is searched. Titles match ignoring case, but the type must equal "t"
        // exactly, with case respected; the first such item wins.
        var matchedItem: ContentItem2? = null
        viewModel.subCoursesFlow.value.forEach {
            if (it.title.contains("Important Formulas", true) ||
                it.title.contains("Revision notes", true) ||
                it.title.contains("cheat sheet", true) || it.title.contains("cheatsheet", true) ||
                it.title.contains("summary", true)
            ) {
                if (it.contentType.equals("t") && matchedItem == null) matchedItem = it
            }
        }

        val userCache = askAiViewModel.userCacheManager
        if (userCache != null) {
            val userData = userCache.getUserData()
            if (userData != null && userData.courses != null) {
                for (c in userData.courses!!) {
                    addedCourseIds.add(c.courseId.toInt())
                }
            }
        }

        // A found item opens the viewer with only its conId and type. The pending flag is left as
        // it was.
        val found = matchedItem
        if (found != null) {
            val bundle = Bundle()
            bundle.putLong("conId", found.conId)
            bundle.putString("contentType", found.contentType)
            val intent = Intent(requireActivity(), DocViewerActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
            askAiViewModel.checkAndUpdate(found.conId.toString())
        } else {
            // Unlike requestMindMap, the dialog is shown here before the API call.
            quickSummaryPending = true
            quickSummaryRequestTime = System.currentTimeMillis()
            requireActivity()
            showProgressDialog(2)
            askAiViewModel.quickSummaryApi(
                prompt, viewModel.sortType!!.toString(), "${viewModel.selectedTab}", 1,
                viewModel.userId!!
            )
            askAiViewModel.getFlashCardCreateLiveData.observe(
                this, CourseLiveDataObserver(this, 1)
            )
            askAiViewModel.apiErrorState.observe(
                this, FragmentLiveDataObserver(this, 0)
            )
        }
    }

    /**
     * Opens the practice test when the chapter has category-2 content. Otherwise it requests a
     * generated test, subject to the same gate and a network check.
     */
    fun requestPracticeTest(prompt: String) {
        if (practiceTestPending) {
            val elapsed = System.currentTimeMillis() - practiceTestRequestTime
            val remaining = FOUR_MINUTES_MS - elapsed
            if (remaining > 0) {
                val remainingSec = remaining / 1000
                val minutes = remainingSec / 60
                val seconds = remainingSec % 60
                val msg = if (minutes > 0)
                    "Your previous request is already processing, please try again after $minutes minutes."
                else
                    "Your previous request is already processing, please try again after $seconds seconds."
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            }
            return
        }

        // When offline, it returns before touching the pending flag, so the user can retry at
        // once.
        if (!CommonUtil.isNetworkAvailable(requireActivity())) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
            return
        }

        val pracArrayList = ArrayList<String>()
        viewModel.subCoursesFlow.value.forEach {
            // Category 2 marks practice content here. Only subCoursesFlow is scanned.
            if (it.category == 2)
                pracArrayList.add(it.conId.toString())
        }

        if (pracArrayList.size > 0) {
            // Reports the first practice item before launching TestActivity.
            pracArrayList.firstOrNull()?.let { askAiViewModel.checkAndUpdate(it) }
            val intent = Intent(requireActivity(), TestActivity::class.java)
            intent.putExtra("ChapterIdPracticeTest", viewModel.selectedTab)
            intent.putExtra("ChapterNamePracticeTest", viewModel.paymentSource)
            intent.putExtra("isFromPracticeTest", true)
            intent.putExtra("ParentCouresId", viewModel.sortType)
            intent.putExtra("formChapter", true)
            intent.putExtra("subCourseId", viewModel.selectedTab)
            intent.putExtra("courseId", viewModel.sortType)
            // The user's prompt is passed along as the query even when existing practice content
            // is opened.
            intent.putExtra("query", prompt)
            intent.putExtra("bundleId", viewModel.pageIndex)
            intent.putExtra(
                "isActiveSubscriptionOfCourseID", viewModel.isActiveSubscriptionLiveData.value
            )
            FirebaseAnalytics.getInstance(
                requireActivity()
            ).logEvent("PrctRev_atmpt_instr_okay", null)
            startActivity(intent)
        } else {
            // Set before the API call, so this gate covers the request even if it fails.
            practiceTestPending = true
            practiceTestRequestTime = System.currentTimeMillis()
            askAiViewModel.testExistingCreatedApi(
                prompt, viewModel.sortType!!.toString(), "${viewModel.selectedTab}", 1,
                viewModel.userId!!
            )
            requireActivity()
            showProgressDialog(0)
            askAiViewModel.getFlashCardCreateLiveData.observe(
                this, CourseObserverDispatcher(this, 1)
            )
            askAiViewModel.apiErrorState.observe(
                this, CourseTargetObserver(this, 0)
            )
        }
    }

    /**
     * Acts only while the dialog is showing. A failing dismiss is swallowed, and the reference is
     * still cleared so the next showProgressDialog builds a fresh dialog.
     */
    fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            try {
                progressDialog!!.dismiss()
            } catch (e: Exception) {
                e.toString()
            }
            progressDialog = null
        }
    }

    /**
     * type selects the last progress message: 0 for a test, 1 for a mind map, 2 for a summary. Any
     * other value falls back to the test text.
     */
    private fun showProgressDialog(type: Int) {
        try {
            // While a dialog is showing, later requests reuse it rather than stacking a second
            // one.
            if (progressDialog != null && progressDialog!!.isShowing) return
            progressDialog =
                Dialog(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar)
            progressDialog!!.setContentView(LayoutRes.dialog_progress)
            val txtProgress =
                progressDialog!!.findViewById<TextView>(IdRes.tvProgress)
            val progressSteps = ArrayList<String>()
            progressSteps.add("Understanding your requirement")
            progressSteps.add("Gathering information")
            when (type) {
                0 -> progressSteps.add("Generating your personalized test... this may take upto a minute")
                1 -> progressSteps.add("Generating your mindmap... this may take upto a minute")
                2 -> progressSteps.add("Generating your quick summary... this may take upto a minute")
                else -> progressSteps.add("Generating your personalized test... this may take upto a minute")
            }
            // Show the progress steps one after another
            val delay = 5500L
            // With delay 5500, the three messages appear at 0, 5,500 and 11,000 ms. Only the first
            // fades in and slides up from 12 px below.
            for (i in 0..2) {
                Handler(Looper.getMainLooper()).postDelayed({
                    if (txtProgress != null) {
                        txtProgress.setText(progressSteps[i])
                        if (i == 0) {
                            txtProgress.translationY = 12f
                            txtProgress.alpha = 0f
                            txtProgress.animate().alpha(1f).translationY(0f)
                                .setDuration(500).start()
                        }
                    }
                }, delay * i)
            }
            val progressWheel =
                progressDialog!!.findViewById<ProgressWheel>(IdRes.progress_wheel)
            progressWheel.startSpinning()
            val window = progressDialog!!.window
            // The !! assumes the dialog already has a window. Dimming to 0.6 needs
            // FLAG_DIM_BEHIND, which is added on the next line.
            val wlp = window!!.attributes
            wlp.dimAmount = 0.6f
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // The dialog cannot be cancelled by touch, and the key listener below returns true for
            // the back key, which consumes it. Only dismissProgressDialog closes it.
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.show()
            progressDialog!!.setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? -> keyCode == KeyEvent.KEYCODE_BACK }
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the count from the course view model's preferences. A count of 4 gives "11", a
        // missing key gives "15", and counts above 15 give negative text.
        viewModel.selectedTabFlow.value = (15 - viewModel.defaultPreferences.getInt("ai_access_count",0)).toString()
    }

    override fun onStart() {
        super.onStart()
        System.currentTimeMillis()
        val timeEl: Any = AppConstants.timeEl
        System.currentTimeMillis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            System.currentTimeMillis()
            val timeEl: Any = AppConstants.timeEl
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
