/*
 * Runs the AI content-creation screen in a mode read from the CREATE_TYPE extra. Modes 1 to 6 are
 * flashcards, study plans, practice tests, mind maps, quick summary and video. onCreate reads the
 * extras, styles the window with the mode colour and wires the buttons. submitQuery then routes
 * the text in etChat to the view-model call for the current mode. Each call shows a staged loader
 * and attaches observers to the view model's shared result LiveData and its error state. An error
 * swaps in a "still working" panel. One main-thread handler drives both the loader texts and the
 * create button's delayed re-enable, and onPause clears it.
 */
package com.valmerix.activity

import android.Manifest
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import com.valmerix.R
import com.valmerix.adapter.AiHistoryAdapter
import com.valmerix.databinding.AiMoreFeatureBinding
import com.valmerix.datamodels.UserAskQuery
import com.valmerix.util.CommonUtil
import com.valmerix.util.DateUtilsKt
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.AskAiViewModel
import com.google.firebase.analytics.FirebaseAnalytics

class AiMoreFeatureActivity : BaseActivity() {
    companion object{
        /**
         * No branch in applyCreateTypeUi, showLoader or submitQuery matches 0. Without a
         * CREATE_TYPE extra the screen keeps its layout defaults, and valid text triggers no
         * request.
         */
        const val DEFAULT_CREATE_TYPE = 0
    }
    lateinit var binding: AiMoreFeatureBinding
    /**
     * Read once in onCreate. It selects every per-mode branch below.
     */
    var createType: Int = DEFAULT_CREATE_TYPE

    lateinit var askAiViewModel: AskAiViewModel
    var preferences: SharedPreferences? = null
    var analytics: FirebaseAnalytics? = null
    var isLoading = false
    /**
     * Passed as the offset argument to queryHistoryApi together with pageNumber.
     */
    var historyOffset = 0
    /**
     * Bound to the main looper so posted runnables can touch views. onPause removes every message
     * on it, both the loader-step texts and the create button's re-enable.
     */
    val handler = Handler(Looper.getMainLooper())
    var finishOnExit = false

    var query = ""
    /**
     * A hex string parsed with Color.parseColor for the status bar and the background gradient.
     * applyCreateTypeUi overwrites it per mode, so that call must come before the window styling
     * in onCreate.
     */
    var modeColor = "#ECF9FF"
    lateinit var historyAdapter: AiHistoryAdapter
    /**
     * Replaced with a fresh list on every showLoader call.
     */
    var loadingSteps: ArrayList<String>? = null
    var pendingCount = 0
    /**
     * Filled in onCreate with the ids of cached courses whose end date is not yet past.
     */
    val selectedCourseIds = ArrayList<Int>()
    val historyList = ArrayList<UserAskQuery>()
    @JvmField
    var submitEnabled: Boolean = true
    /**
     * Shared by the send icon and the create button, so a tap on either within 1 second of an
     * accepted tap on the other is also ignored.
     */
    var lastActionTime: Long = 0L

    var groupId = ""
    var pageNumber: Int = 1

    /**
     * Registered while the activity is being constructed, as registerForActivityResult requires
     * before the activity starts. The grant result itself is ignored; the prompt is simply
     * re-evaluated.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            updateNotificationPrompt()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AiMoreFeatureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model is scoped to this activity. Its cache manager and preferences are
        // assigned after it is obtained, so they must be in place before any API call below.
        askAiViewModel = ViewModelProvider(this)[AskAiViewModel::class.java]
        askAiViewModel.userCacheManager = UserCacheManager.getInstance(this)
        askAiViewModel.defaultPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)

        createType = intent.getIntExtra("CREATE_TYPE", DEFAULT_CREATE_TYPE)
        query = intent.getStringExtra("QUERY") ?: ""
        groupId = intent.getStringExtra("GROUPID") ?: ""
        finishOnExit = intent.getBooleanExtra("ISMIDFINISH", false)

        // Shared preferences and analytics
        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        analytics = FirebaseAnalytics.getInstance(this)

        // Must run before the status bar and gradient code, because it sets modeColor. Otherwise
        // every mode would get the initial "#ECF9FF".
        applyCreateTypeUi()

        // Draws content behind the system bars. The light-appearance flags give dark bar icons
        // over the light backgrounds.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowInsetsControllerCompat(window, binding.root)
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true

        // Only above API 34 are the system-bar insets applied as padding on the root. Older
        // versions instead colour the status bar: the mode colour in day mode, or dark grey in
        // night mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    systemBars.bottom
                )
                insets
            }
        } else {
            if (!CommonUtil.isNightMode(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    window.statusBarColor = Color.parseColor(modeColor)
                } else {
                    window.statusBarColor = Color.parseColor("#FFFFFF")
                }
            } else {
                window.statusBarColor = Color.parseColor("#1C1B1B")
            }
        }

        if (!CommonUtil.isNightMode(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The as? cast yields null if the drawable is not a GradientDrawable. The
                // background is then set to null.
                val gradientDrawable =
                    ContextCompat.getDrawable(this, R.drawable.gradient_login) as? GradientDrawable
                // Three stops: the mode colour at the start fading into two white stops, so the
                // tint covers roughly the first half.
                gradientDrawable?.colors = intArrayOf(
                    Color.parseColor(modeColor),
                    Color.WHITE, Color.WHITE
                )
                binding.root.background = gradientDrawable
            }
        } else {
            binding.root.setBackgroundColor(Color.parseColor("#1C1B1B"))
        }

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(this))

        // Example: a course whose endDate is already past is skipped. Every other course
        // contributes its courseId, converted to Int.
        askAiViewModel.userCacheManager?.getUserData()?.let {
            it.courses?.forEach { item ->
                if (!DateUtilsKt.isPastDateTime(item.endDate)) {
                    selectedCourseIds.add(item.courseId.toInt())
                }
            }
        }

        // Ignores taps while the create button's 3-second lock is on, or within 1000 ms of the
        // last accepted tap. Example: accepted at 10,000 ms; a tap at 10,600 ms has elapsed 600
        // and is dropped without updating lastActionTime; a tap at 11,050 ms (elapsed 1,050)
        // passes.
        binding.ivSend.setOnClickListener {
            val currentTime = SystemClock.elapsedRealtime()
            val elapsed = currentTime - lastActionTime
            if (!submitEnabled) return@setOnClickListener
            else if (elapsed < 1000) {
                return@setOnClickListener
            } else {
                lastActionTime = currentTime
            }
            submitQuery()
        }

        // A prefilled query is auto-submitted only for modes 1 to 4, and it skips submitQuery's
        // 5-character minimum. Modes 5 and 6 only prefill the field.
        if (query.isNotEmpty()) {
            binding.etChat.setText(query)
            when (createType) {
                1 -> searchFlashCards(binding.etChat.text.toString())
                2 -> searchStudyPlans(binding.etChat.text.toString())
                3 -> searchPracticeTests(binding.etChat.text.toString())
                4 -> searchMindMaps(binding.etChat.text.toString())
            }
        }

        binding.ivBackButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Unlike the send icon, this does not check submitEnabled. It only uses the shared
        // 1-second window, then dims itself and blocks the send icon for 3 seconds.
        binding.tvCreate.setOnClickListener {
            val currentTime = SystemClock.elapsedRealtime()
            val elapsed = currentTime - lastActionTime
            if (elapsed < 1000) {
                return@setOnClickListener
            } else {
                lastActionTime = currentTime
            }

            submitEnabled = false
            binding.tvCreate.alpha = 0.7f

            handler.postDelayed({
                submitEnabled = true
                binding.tvCreate.alpha = 1f
            }, 3000)
            submitQuery()
        }

        // Enabled from the start, so it replaces the default back behaviour. If the history list
        // is showing, it restores the empty-state panel; otherwise it finishes the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.rlChatView.visibility == View.GONE) {
                    binding.rlChatView.visibility = View.VISIBLE
                    binding.vDivider.visibility = View.VISIBLE
                }

                if (binding.rvHistory.visibility == View.VISIBLE) {
                    binding.rvHistory.visibility = View.GONE
                    binding.ivError.visibility = View.VISIBLE
                    binding.tvErrorTitle.visibility = View.VISIBLE
                    binding.tvErrorSubtitle.visibility = View.VISIBLE
                    binding.tvCreate.visibility = View.VISIBLE

                    applyCreateTypeUi()
                    updateNotificationPrompt()

                    // preferences was set in onCreate, so the !! holds here. A missing
                    // SHOWN_HISTORY key counts as true and shows the "previous" link.
                    if (preferences!!.getBoolean("SHOWN_HISTORY", true)) {
                        binding.tvPrevious.visibility = View.VISIBLE
                    } else {
                        binding.tvPrevious.visibility = View.GONE
                    }
                } else {
                    finish()
                }
            }
        })

        binding.tvPrevious.setOnClickListener {
            loadQueryHistory(true)
        }
    }

    /**
     * Sets the title, create-button text, empty-state image, subtitle and modeColor for the
     * current mode. Mode 1 leaves the etChat hint as it is in the layout. modeColor affects the
     * window only when this runs before the styling in onCreate; later calls update the field
     * alone.
     */
    fun applyCreateTypeUi() {
        when (createType) {
            1 -> {
                binding.tvTitle.text = getString(R.string.get_flashcard)
                binding.tvCreate.text = getString(R.string.select_chapter_create_flashcard)
                binding.ivError.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_ai_empty_flash)
                )
                binding.tvErrorTitle.visibility = View.GONE
                binding.tvErrorSubtitle.text = getString(R.string.select_course_create_flashcard)
                modeColor = "#ECF9FF"
            }

            2 -> {
                binding.etChat.hint = getString(R.string.get_study_plans)
                binding.tvTitle.text = getString(R.string.create_timetable)
                binding.tvCreate.text = getString(R.string.select_a_chapter_to_create_study_plan)
                binding.ivError.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_ai_empty_study)
                )
                binding.tvErrorTitle.visibility = View.GONE
                binding.tvErrorSubtitle.text = getString(R.string.select_course_create_studyplan)
                modeColor = "#FFFCF2"
            }

            3 -> {
                binding.etChat.hint = getString(R.string.get_practice_test)
                binding.tvTitle.text = getString(R.string.create_practice_test)
                binding.tvCreate.text = getString(R.string.select_chapter_create_practice)
                binding.ivError.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_ai_empty_practice)
                )
                binding.tvErrorTitle.visibility = View.GONE
                binding.tvErrorSubtitle.text = getString(R.string.select_course_create_practice)
                modeColor = "#FFF8FE"
            }

            4 -> {
                binding.etChat.hint = getString(R.string.type_to_get_notes)
                binding.tvTitle.text = getString(R.string.generate_maps)
                binding.tvCreate.text = getString(R.string.select_chapter_create_notes)
                binding.ivError.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_ai_empty_gnotes)
                )
                binding.tvErrorTitle.visibility = View.GONE
                binding.tvErrorSubtitle.text = getString(R.string.select_course_create_notes)
                modeColor = "#F0FFFA"
            }

            5 -> {
                binding.etChat.hint = getString(R.string.type_to_get_summary)
                binding.tvTitle.text = getString(R.string.quick_summary)
                binding.tvCreate.text = getString(R.string.select_a_chapter_to_create_quick_summary)
                binding.ivError.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_ai_empty_summary)
                )
                binding.tvErrorTitle.visibility = View.GONE
                binding.tvErrorSubtitle.text = getString(R.string.select_a_chapter_type_create_quick_summary)
                modeColor = "#F7F2FF"
            }

            6 -> {
                binding.etChat.hint = getString(R.string.type_to_get_video_doc)
                binding.tvTitle.text = getString(R.string.learn_videos)
                binding.tvCreate.text = getString(R.string.select_a_chapter_to_watch_video)
                binding.ivError.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_ai_empty_learn_video)
                )
                binding.tvErrorTitle.visibility = View.GONE
                // Reuses the notes subtitle. The text changes only if the resource contains the
                // exact lowercase word "mindmaps".
                binding.tvErrorSubtitle.text = getString(R.string.select_course_create_notes)
                    .replace("mindmaps", "videos")
                modeColor = "#FFF2FE"
            }
        }
    }

    fun submitQuery() {
        // The length check uses trimmed text, but the untrimmed text is sent. Example: "  hi  "
        // trims to 2 characters and gets the toast; "hello" has 5 and passes.
        if (binding.etChat.text.toString().trim().length >= 5) {
            when (createType) {
                1 -> searchFlashCards(binding.etChat.text.toString())
                2 -> searchStudyPlans(binding.etChat.text.toString())
                3 -> searchPracticeTests(binding.etChat.text.toString())
                4 -> searchMindMaps(binding.etChat.text.toString())
                // Modes 5 and 6 are handled inline. Modes 1 to 4 go through the search helpers,
                // which also serve the prefilled query from onCreate.
                5 -> {
                    analytics!!.logEvent("AskAI_quicksummary_search", null)
                    showLoader(false)
                    askAiViewModel.quickSummaryApi(
                        binding.etChat.text.toString(), "", "", 3, ""
                    )
                    // The hasObservers guard stops repeat submits from stacking observers. Because
                    // both LiveData are shared by every mode, whichever observer was attached
                    // first stays in place.
                    if (!askAiViewModel.getFlashCardCreateLiveData.hasObservers()) askAiViewModel.getFlashCardCreateLiveData.observe(this, AiActivityObserver(this, 0))
                    //Error Observer
                    if (!askAiViewModel.apiErrorState.hasObservers()) askAiViewModel.apiErrorState.observe(this) { errorMessage ->
                        showStillWorking()
                    }
                }

                6 -> {
                    analytics!!.logEvent("AskAI_video_search", null)
                    showLoader(false)
                    askAiViewModel.videoDocApi(
                        binding.etChat.text.toString(), 3
                    )
                    if (!askAiViewModel.getFlashCardCreateLiveData.hasObservers()) askAiViewModel.getFlashCardCreateLiveData.observe(this, AiActivityObserver(this, 0))
                    //Error Observer
                    if (!askAiViewModel.apiErrorState.hasObservers()) askAiViewModel.apiErrorState.observe(this) { errorMessage ->
                        showStillWorking()
                    }
                }
            }
        } else {
            // Re-opens the send icon at once after a rejected query, instead of waiting out the
            // create button's 3-second lock.
            submitEnabled = true
            Toast.makeText(
                this,
                getString(R.string.please_explain_your_question),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    //QueryApi
    fun searchFlashCards(query: String) {
        analytics!!.logEvent("AskAI_flashcard_search", null)
        // Unlike the other helpers, this one starts the request before showing the loader.
        askAiViewModel.flashCardCreatedApi(
            query, "" , "" , 3 , ""
        )
        showLoader(false)
        if (!askAiViewModel.getFlashCardCreateLiveData.hasObservers()) askAiViewModel.getFlashCardCreateLiveData.observe(this, AiActivityObserver(this, 0))
        //Error Observer
        if (!askAiViewModel.apiErrorState.hasObservers()) askAiViewModel.apiErrorState.observe(this) { errorMessage ->
            showStillWorking()
        }
    }

    fun searchStudyPlans(query: String) {
        analytics!!.logEvent("AskAI_studyplan_search", null)
        showLoader(false)
        askAiViewModel.studyPlannerQueryApi(
            query, "", "", 3, ""
        )
        if (!askAiViewModel.getFlashCardCreateLiveData.hasObservers()) askAiViewModel.getFlashCardCreateLiveData.observe(this, AiActivityObserver(this, 0))
        //Error Observer
        if (!askAiViewModel.apiErrorState.hasObservers()) askAiViewModel.apiErrorState.observe(this) { errorMessage ->
            showStillWorking()
        }
    }

    fun searchPracticeTests(query: String) {
        analytics!!.logEvent("AskAI_test_search", null)
        showLoader(false)
        askAiViewModel.testExistingCreatedApi(
            query, "", "", 3, ""
        )
        if (!askAiViewModel.getFlashCardCreateLiveData.hasObservers()) askAiViewModel.getFlashCardCreateLiveData.observe(this, AiActivityObserver(this, 0))
        //Error Observer
        if (!askAiViewModel.apiErrorState.hasObservers()) askAiViewModel.apiErrorState.observe(this) { errorMessage ->
            showStillWorking()
        }
    }

    fun searchMindMaps(query: String) {
        analytics!!.logEvent("AskAI_mindmap_search", null)
        showLoader(false)
        askAiViewModel.mindMapApi(
            query, "", "", 3, ""
        )
        if (!askAiViewModel.getFlashCardCreateLiveData.hasObservers()) askAiViewModel.getFlashCardCreateLiveData.observe(this, AiActivityObserver(this, 0))
        //Error Observer
        if (!askAiViewModel.apiErrorState.hasObservers()) askAiViewModel.apiErrorState.observe(this) { errorMessage ->
            showStillWorking()
        }
    }

    /**
     * Hides the error panel, then either schedules the staged texts or shows the history-fetch
     * text. A loader-state observer is attached on every call.
     */
    fun showLoader(showPreviousLoader: Boolean) {
        binding.clErrorView.visibility = View.GONE
        val updatesList = ArrayList<String>()
        loadingSteps = updatesList
        if (!showPreviousLoader) {
            updatesList.add("Understanding your requirement")
            updatesList.add("Gathering information")
            when (createType) {
                // For a createType outside 1 to 6, only the first two steps are queued.
                1 -> updatesList.add("Generating your personalized flashcard... this may take upto a minute")
                2 -> updatesList.add("Generating your personalized study plans... this may take upto a minute")
                3 -> updatesList.add("Generating your personalized test... this may take upto a minute")
                4 -> updatesList.add("Generating your mindmap... this may take upto a minute")
                5 -> updatesList.add("Generating your summary... this may take upto a minute")
                6 -> updatesList.add("Generating your video... this may take upto a minute")
            }
            // Each step is shown 5.5 seconds after the previous one
            updatesList.forEachIndexed { index, text ->
                handler.postDelayed({
                    binding.tvLoaderText.text = text
                }, index * 5500L)
            }
        } else {
            binding.tvLoaderText.text = "Fetching your queries from the ValmeRix library"
        }

        binding.loaderAnimation.visibility = View.VISIBLE
        binding.tvLoaderText.visibility = View.VISIBLE
        askAiViewModel.getLoaderState.observe(this, ActivityObserver(this, 0))
    }

    /**
     * Replaces the empty-state content with the "still working" message and hides the create
     * button. The back handler makes the create button visible again.
     */
    fun showStillWorking() {
        binding.clErrorView.visibility = View.VISIBLE
        binding.ivError.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_stillworking)
        )
        binding.tvErrorTitle.visibility = View.VISIBLE
        binding.tvCreate.visibility = View.GONE
        binding.tvErrorTitle.text = "Still Working on It!"
        binding.tvErrorSubtitle.text = getString(R.string.content_taking_longer)

        updateNotificationPrompt()
    }

    /**
     * Catches permission changes made outside the app, for example in system settings, while the
     * screen was in the background.
     */
    override fun onResume() {
        super.onResume()
        updateNotificationPrompt()
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending loader-step texts and also the create button's 3-second re-enable if
        // it has not fired yet, so the create button is re-enabled here instead.
        handler.removeCallbacksAndMessages(null)
        submitEnabled = true
        binding.tvCreate.alpha = 1f
    }

    /**
     * Passing true shows the full staged loader and hides pbloader. Passing false shows only
     * pbloader. The request sends the query from the intent, not the current text.
     */
    fun loadQueryHistory(showPreviousLoader: Boolean) {
        if (showPreviousLoader) {
            showLoader(true)
            binding.pbloader.visibility = View.GONE
        } else {
            binding.pbloader.visibility = View.VISIBLE
        }
        askAiViewModel.queryHistoryApi(query, pageNumber, historyOffset)
        // Observers are attached on every call with no hasObservers check. After this runs,
        // apiErrorState has an observer, so the search helpers skip adding their own.
        askAiViewModel.userAskedDataLiveData.observe(this, AiResultObserver(this, 1))

        askAiViewModel.apiErrorState.observe(this) { errorMessage ->
            showStillWorking()
        }
    }

    /**
     * Shows the "enable notification" prompt only while POST_NOTIFICATIONS is not granted. Tapping
     * it launches the permission request, whose result calls back into this method.
     */
    fun updateNotificationPrompt() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            binding.tvEnableNotification.visibility = View.VISIBLE
        } else {
            binding.tvEnableNotification.visibility = View.GONE
        }
        // Set on every call; each new listener replaces the previous one.
        binding.tvEnableNotification.setOnClickListener {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
