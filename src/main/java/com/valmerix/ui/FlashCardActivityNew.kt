/*
 * Shows a deck of flash cards in a ViewPager2 and restores where the user left off. Slides come
 * from a saved JSON store of last-opened decks, from an AI creation request or from a network
 * fetch, and all of them pass through setFlashCardData. That method merges pages into the view
 * model's pageList and builds or refreshes the adapter. The lifecycle callbacks do the
 * bookkeeping: onPause saves the slide to reopen, and onStop records recently viewed decks, time
 * spent and streak data. The page-change callback and the two status-bar methods keep the header,
 * progress bar and background colours in step with the current slide.
 */
package com.valmerix.ui

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ScreenCallbackFunction1
import androidx.navigation.internal.FlashCardSlideComparator
import androidx.navigation.internal.ApiResponseHandler
import androidx.viewpager2.widget.ViewPager2

import com.valmerix.R
import com.valmerix.Course.CourseCallback
import com.valmerix.Course.FlashCardFilterFunction
import com.valmerix.activity.ClickDispatcher
import com.valmerix.activity.SwitchClickListener2
import com.valmerix.constant.AppConstants
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.customViews.CustomProgressDialog
import com.valmerix.databinding.FlashCardBinding
import com.valmerix.datamodels.Content
import com.valmerix.model.FlashCardSlidesRecord
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.AnimatedCircleView
import com.valmerix.util.CommonUtil
import com.valmerix.util.RotatePageTransformer
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.AskAiViewModel
import com.valmerix.viewmodels.ContentViewModel2
import com.valmerix.viewmodels.DiscussTabViewModel
import com.valmerix.adapterk.FlashCardSlidesAdapter
import com.valmerix.utilsk.NetworkStateMonitor
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import java.util.Date

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A Hilt entry point that reads its launch options from intent extras in onCreate. Most of its
 * fields are mutable state shared by the lifecycle callbacks, the page-change callback and the
 * loading coroutines, so the order in which those run matters.
 */
@AndroidEntryPoint
class FlashCardActivityNew : Hilt_FlashCardActivityNew()
{
    /**
     * Set only when both TITLE and DURATION extras are present; onPageScrolled reads it to decide
     * whether the intro layout may be shown again at slide 0.
     */
    var hasTitleExtra = false
    /**
     * Reset in onCreate and onRestart; onStop subtracts it from the current time to get the
     * session length.
     */
    var startTime: Long = 0
    lateinit var firebaseAnalytics: FirebaseAnalytics
    val viewModel: ContentViewModel2 by viewModels()
    var discussViewModel: DiscussTabViewModel? = null
    /**
     * Cleared after the first-slide hand hint is scheduled, so the hint is replayed at most once
     * per activity instance.
     */
    var showHandAnim: Boolean = true
    /**
     * Always true, so the query branch in onCreate always shows the loading placeholder.
     */
    val showLoadingOverlay: Boolean = true
    var showStatusBar: Boolean = true
    var lastContentItem: ContentDetails? = null
    /**
     * Lets setFlashCardData jump to the saved lastOpenIndex on the first successful load only.
     */
    var shouldRestorePosition: Boolean = true
    var isAiScreen = false
    var isFromDoc = false
    var fCanShowFeedback = true
    var query = ""
    var contentId: String? = null
    var contentType = ""
    var prefs: SharedPreferences? = null
    var courseId: String? = null
    var baseCourseId: String? = null
    /**
     * Deck ids passed in "con_ids"; the first one becomes contentId when none was given, and
     * checkSavedinDb removes an id once its deck has been opened from the saved store.
     */
    var conIds: ArrayList<String>? = null
    var extraText = ""
    var styleValue = ""
    /**
     * Matched, ignoring case, against colorPalettes' primary values by updateStatusBar; the
     * default "#FFFFFF" selects Set 6.
     */
    var primaryColor = "#FFFFFF"
    var extraFlag = false
    lateinit var menuPopup: PopupWindow
    val recentContents = ArrayList<Content>()
    /**
     * Read from the "isSpecial" extra with a default of 0.
     */
    var specialType = 0

    var flashCardAdapter: FlashCardSlidesAdapter? = null
    lateinit var askAiViewModel: AskAiViewModel
    var isContentSaved = false
    var bundleId = 0
    /**
     * True when the intro layout is gone and should stay hidden; a left fling sets it, and any
     * scroll that is not a rest at slide 0 clears it again.
     */
    var hideOnSwipe = false
    val uniqueIds = LinkedHashSet<String>()
    lateinit var userCacheManager: UserCacheManager
    var gestureDetector: GestureDetector? = null
    var baseCourseName = ""
    /**
     * Read from the "FLASHCARD_LIMIT" extra; the default is 100.
     */
    var flashcardLimit: Int = 100
    /**
     * Read from the "SCREENTYPE" extra (default 3) and passed to the AI creation request.
     */
    var screenType: Int = 3
    /**
     * Starts as an empty list when the intro layout is shown and stays null otherwise; it is the
     * list the first adapter is built on.
     */
    var flashCards: ArrayList<FlashCardSlidesRecord>? = null
    var isContentPending = true
    var titleText = ""
    /**
     * Not read within this class.
     */
    var isReady = false
    /**
     * Pairs the network callback registration in onStop with its single unregistration in
     * onDestroy, so the same callback object is never registered twice.
     */
    private var networkCallbackRegistered = false
    /** The open flash card set's file guid and the slide shown (from 1), which the feedback sheet reports. */
    val contentGuid: String? get() = lastContentItem?.guid
    val slideNumber: Int get() = binding.viewPager.currentItem + 1

    /**
     * One palette entry: the primary colour it is found by, the tint for the background image and
     * the top colour of the gradient and status bar.
     */
    data class ColorTriple(
        val primary: String,
        val imageBg: String,
        val statusBar: String
    )
    /**
     * Searched by updateStatusBar with firstOrNull, so if two entries shared a primary the earlier
     * one would win.
     */
    val colorPalettes = listOf(
        ColorTriple("#343F56", "#B6C2DD", "#D6E3FF"), // Set 1
        ColorTriple("#123332", "#B6D6D5", "#DFFFFE"), // Set 2
        ColorTriple("#5C457B", "#D2C5E5", "#F0E5FF"), // Set 3
        ColorTriple("#D0F6E0", "#C7E0D2", "#E8FFF1"), // Set 4
        ColorTriple("#32B67A", "#B0D8C6", "#E7FFF4"), // Set 5
        ColorTriple("#FFFFFF", "#BECCF8", "#DAEAFF"), // Set 6
        ColorTriple("#454545", "#BCBBBB", "#DAD9D9"), // Set 7
        ColorTriple("#340B0B", "#D5BDAF", "#FDE9D8"), // Set 8
        ColorTriple("#F9F7E8", "#F0D7E0", "#FFFDEF"), // Set 9
        ColorTriple("#FFF3C1", "#D9D4BF", "#FFF9E1")  // Set 10
    )

    /**
     * Log tag for the lifecycle and page callbacks.
     */
    val tag = FlashCardActivityNew::class.java.name
    val createdTime = System.currentTimeMillis()

    /**
     * Supplies the binding that the base class exposes as binding; onCreate later calls
     * setContentView on its root.
     */
    override fun inflateBinding(): FlashCardBinding =
        FlashCardBinding.inflate(layoutInflater)

    /**
     * Runs the content-details fetch in lifecycleScope, so it is cancelled when the activity is
     * destroyed; the returned Job is ignored by every caller here.
     */
    fun loadFlashCards(): Job =
        lifecycleScope.launch { ContentDetailsCoroutine(this@FlashCardActivityNew) }

    /**
     * Tries to open requiredConID from the "flashcard_last_access" JSON store before falling back
     * to a network fetch. If the store holds the id, the saved ContentDetails is parsed and handed
     * to setFlashCardData as a first load, added to the recents and published as currentPage. A
     * missing entry, a null store or a parse failure all end in loadFlashCards.
     */
    fun checkSavedinDb(requiredConID: String) {
        // The view model is created lazily because onPause and this method can both run before
        // anything else assigns it.
        if (discussViewModel == null) {
            discussViewModel = ViewModelProvider(this).get(DiscussTabViewModel::class.java)
        }
        discussViewModel!!.loadData("flashcard_last_access")
        // Each call adds another observer, which handles only the first emission it receives.
        var handled = false
        discussViewModel!!.flashcardLastAccess.observe(this) { savedFlashCards ->
            if (handled) return@observe
            handled = true
            // JSON lookup and Gson parsing run off the main thread; only the UI work is switched
            // back to Main.
            lifecycleScope.launch(Dispatchers.IO) {
                savedFlashCards?.let { json ->
                    if (json.has(requiredConID)) {
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                val details = Gson().fromJson(json.get(requiredConID), ContentDetails::class.java)
                                withContext(Dispatchers.Main) {
                                    // The opened id is removed so that conIds lists only decks
                                    // still waiting to be opened.
                                    if (!conIds!!.isEmpty()) {
                                        conIds!!.remove(requiredConID)
                                    }
                                    // While the intro layout covers the screen its white default
                                    // status bar is kept; the palette colours are applied only
                                    // once it is hidden.
                                    if (binding.layoutInfo.visibility != View.VISIBLE) {
                                        updateStatusBar()
                                    }
                                    // isFirstLoad is true, so no leading slide is dropped from the
                                    // saved deck.
                                    setFlashCardData(details!!, true)
                                    saveRecentlyViewed(details)
                                    viewModel.currentPage.value = details
                                }
                            } catch (e: Exception) {
                                // A parse failure is logged, and the list is fetched instead.
                                e.printStackTrace()
                                withContext(Dispatchers.Main) { loadFlashCards() }
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) { loadFlashCards() }
                    }
                } ?: withContext(Dispatchers.Main) { loadFlashCards() }
            }
        }
    }

    /**
     * Starts the AI request that builds a deck from query; baseCourseId and courseId must both be
     * set at this point. Each call adds another observer to the create LiveData, and
     * hidePlaceholder is handed to that observer.
     */
    fun createFlashCards(hidePlaceholder: Boolean) {
        askAiViewModel.flashCardCreatedApi(query, baseCourseId!!, courseId!!, screenType, baseCourseName)
        askAiViewModel.getFlashCardCreateLiveData.observe(this, FlashcardAiObserver(this, hidePlaceholder))
    }

    /**
     * Reads the extras, picks the source of the deck, sets up the pager and the optional intro
     * screen, and wires the click, back and LiveData handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        // FLASH_ANIM counts launches and is incremented before any slide is shown, so the first
        // launch stores 1 and the second stores 2. onPageSelected plays the hand hint only while
        // the count is at most 2, which limits it to the first two launches.
        prefs?.edit()?.putInt("FLASH_ANIM", prefs!!.getInt("FLASH_ANIM", 0) + 1)?.apply()

        userCacheManager = UserCacheManager.getInstance(this)
        contentId = intent?.extras?.getString("content_ID")
        contentType = intent?.extras?.getString("content_TYPE") ?: ""
        // With the "0" default, courseId is "0" when the extra is absent and "" only when the
        // extra is present but null.
        courseId = intent?.extras?.getString("courseId", "0") ?: ""
        isAiScreen = (intent?.extras?.getString("FORM_SCREEN", "") ?: "") == "ai"
        isFromDoc = intent?.extras?.getBoolean("IS_FROM_DOC", false) ?: false
        baseCourseId = intent?.extras?.getString("baseCourseId", null)
        baseCourseName = intent?.extras?.getString("baseCourseName", null) ?: ""
        bundleId = intent.extras!!.getInt("bundleId",0)
        flashcardLimit = intent.extras!!.getInt("FLASHCARD_LIMIT", 100)
        askAiViewModel = ViewModelProvider(this).get(
            AskAiViewModel::class.java
        )
        askAiViewModel.userCacheManager = UserCacheManager.getInstance(this)
        askAiViewModel.defaultPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        screenType = intent?.extras?.getInt("SCREENTYPE", 3) ?: 3
        // A missing "con_ids" extra gives an empty list, so the isEmpty checks below and in
        // checkSavedinDb have a list to work on.
        conIds = if (intent.hasExtra("con_ids")) intent.getStringArrayListExtra("con_ids")?.toMutableList() as ArrayList<String>? else ArrayList()
        query = intent?.extras?.getString("query") ?: ""
        // An explicit content_ID wins; otherwise the first id in con_ids, if any, is opened.
        if(contentId == null){
            if(!conIds!!.isEmpty())
                contentId = conIds!!.first()
        }
        Log.d("conid", contentId.toString())
        specialType = intent?.extras?.getInt("isSpecial", 0) ?: 0
        // Page-number changes are posted by onPageSelected; they are routed to
        // FlashCardPageCallback, whose behaviour is set by its second argument.
        viewModel.pageNumber.observe(this, FlashCardPageCallback(this, 0))
        val application = application
        // This instance is created directly rather than through ViewModelProvider, so the !! uses
        // in checkSavedinDb, onPause and saveRecentlyViewed have a value from the start.
        discussViewModel = DiscussTabViewModel(application)
        // The 500 ms wait runs before the source is picked, so the intro layout and adapter set up
        // further down in onCreate are already in place when data arrives. A deck id takes
        // priority, then an AI query, then a plain fetch.
        lifecycleScope.launch {
            delay(500)
            when {
                !contentId.isNullOrEmpty() ->
                    checkSavedinDb(contentId!!)
                query.isNotEmpty() -> {
                    if(showLoadingOverlay) {
                        binding.placeholder.root.visibility = View.VISIBLE
                        binding.placeholder.placeholderText.text = CommonUtil.getLoadingText(this@FlashCardActivityNew)
                        (binding.placeholder.animationView as AnimatedCircleView).visibility = View.VISIBLE
                        binding.placeholder.noInternetLayout.visibility = View.GONE
                    }
                    createFlashCards(true)
                }
                else -> loadFlashCards()
            }
        }
        // An "isInfinity" launch forwards the saved category and the base course id to the payment
        // screen and closes this one; the rest of onCreate still runs before the finish takes
        // effect.
        if (intent.hasExtra("isInfinity") && intent.getBooleanExtra("isInfinity", false)) {
            val bundle = Bundle()
            bundle.putString("catId", prefs!!.getString("catId", "0"))
            bundle.putString("catName", prefs!!.getString("catName", "0"))
            bundle.putString("courseId", intent.getStringExtra("baseCourseId"))
            val intent = Intent(this, PaymentBaseActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
            finish()
        }

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Three pages on each side are kept alive at first; setFlashCardData raises this to five
        // once a non-empty deck arrives.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.setPageTransformer(RotatePageTransformer())
        // isContentSaved is true when the default preferences hold a key equal to contentId.
        isContentSaved = prefs!!.contains(contentId)
        startTime = System.currentTimeMillis()

        // Both extras are needed for the intro screen; without them hideOnSwipe is set so the
        // intro layout is never shown again by a scroll.
        if (intent.hasExtra("TITLE") && intent.hasExtra("DURATION")) {
            binding.layoutInfo.visibility = View.VISIBLE
            hasTitleExtra = true
            val rawTitle = intent.getStringExtra("TITLE")
            val title = if (rawTitle != null) {
                // Drops a leading "flashcards:" prefix and the spaces after it, in any case, so
                // "Flashcards:  Cells" shows as "Cells".
                Regex("^flashcards:\\s*", RegexOption.IGNORE_CASE).replace(rawTitle, "")
            } else ""
            // Only the first word of DURATION is kept: "12 cards" gives "12" and the label "12
            // Flashcards", while a blank or missing value hides the label.
            val duration = intent.getStringExtra("DURATION")
                ?.takeIf { it.isNotBlank() }
                ?.split(" ")
                ?.firstOrNull()
                ?: ""
            flashCards = ArrayList()
            if (duration.isEmpty()) {
                binding.tvFlashCardCount.visibility = View.GONE
            }
            else {
                binding.tvFlashCardCount.visibility = View.VISIBLE
                binding.tvFlashCardCount.text = "$duration Flashcards"
            }
            binding.tvFlashcardTitle.text = title
            // The start button passes 0, so goToNextSlide moves the pager to item 1.
            binding.tvStartLearning.setOnClickListener { goToNextSlide(0) }
            binding.layoutInfo.setOnClickListener(FirstSlideClickListener())
            binding.layoutInfo.setOnTouchListener(FirstSlideTouchListener())
            // The intro screen starts with the plain white bar; updateStatusBar takes over once
            // the intro is hidden.
            setDefaultStatusBar()
            try{
                val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

                    override fun onFling(
                        e1: MotionEvent?,
                        e2: MotionEvent,
                        velocityX: Float,
                        velocityY: Float
                    ): Boolean {

                        // Without the down event the distance cannot be measured, so the fling is
                        // not consumed.
                        if (e1 == null) return false
                        val diffX = e2.x - e1.x
                        val diffY = e2.y - e1.y

                        // A fling counts only when it is more horizontal than vertical and both
                        // the distance and the velocity exceed 100. For example, dx = -150 and dy
                        // = 40 at a velocity of -900 passes and hides the intro, while dx = 80 is
                        // ignored.
                        if (abs(diffX) > abs(diffY) &&
                            abs(diffX) > 100 &&
                            abs(velocityX) > 100
                        ) {

                            // Only a left swipe hides the first slide
                            if (diffX < 0) {
                                binding.layoutInfo.visibility = View.GONE
                                updateStatusBar()
                                hideOnSwipe = true
                            }
                            // A right fling is still consumed here, so it does not reach the
                            // layout's other handlers, but it leaves the intro visible.
                            return true
                        }
                        return false
                    }
                }
                gestureDetector = GestureDetector(this, gestureListener)
                binding.layoutInfo.setOnTouchListener(TouchDispatchListener(this,0))
            }
            catch(e: Exception){
                Log.d("dsfds",e.message.toString())
            }
        }
        else
            hideOnSwipe = true

        // Initialize adapter
        flashCardAdapter = FlashCardSlidesAdapter(
            this@FlashCardActivityNew,
            (baseCourseId ?: courseId)!!,
            flashCards,
            this@FlashCardActivityNew
        )
        // The adapter starts on the flashCards list; setFlashCardData later points it at
        // viewModel.pageList.
        binding.viewPager.adapter = flashCardAdapter
        firebaseAnalytics.logEvent("FlashCard_firstScr_view", null)
        // Runs once after the intro layout's next layout pass, so the colours are applied when the
        // view has its size.
        binding.layoutInfo.doOnNextLayout { updateStatusBar() }

        viewModel.pageResponse.observe(this, FlashCardPageCallback(this,1))
        binding.tvNext.setOnClickListener(SwitchClickListener2(this, 12))
        binding.ivRetry.setOnClickListener(ClickDispatcher(this,6))
        viewModel.progress.observe(this) { ApiResponseHandler(this, 4)(it) }
        // Back presses go through the dispatcher callback and not through a direct onBackPressed
        // override.
        onBackPressedDispatcher.addCallback(this) { ScreenCallbackFunction1(this@FlashCardActivityNew, 7)(this) }
    }

    /**
     * Undoes the registrations made by onCreate and onStop.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d(tag, "onDestroy: .............")
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        // The network callback exists only if onStop has run. The flag is cleared so that the same
        // callback object can be registered again later.
        if (networkCallbackRegistered) {
            (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(NetworkStateMonitor)
            networkCallbackRegistered = false
        }
    }

    /**
     * Decides which slide the deck should reopen at and hands the current page to LastAccessSaver
     * through the "flashcard_last_access" LiveData.
     */
    override fun onPause() {
        super.onPause()
        // itemCount includes the inserted extra slide, and the tail pages are treated as finished.
        var adapterCount = binding.viewPager.adapter?.itemCount ?: 0
        // Being within four items of the end, or on the inserted slide, means reopening at the
        // start. With 20 items, item 16 or later gives lastOpenIndex 0, and item 15 is saved as
        // 15.
        val isLast = binding.viewPager.currentItem >= adapterCount-4 ||
                insertIndex == binding.viewPager.currentItem
        viewModel.currentPage.value?.lastOpenIndex = if (isLast) {
            0
        } else {
            binding.viewPager.currentItem
        }
        if (discussViewModel == null) {
            discussViewModel = ViewModelProvider(this).get(DiscussTabViewModel::class.java)
        }
        discussViewModel!!.loadData("flashcard_last_access")
        @Suppress("UNCHECKED_CAST")
        val lastAccessSaver = LastAccessSaver(this, viewModel.currentPage as MutableLiveData<Any?>)
        // Adds one observer to flashcardLastAccess on every pause.
        discussViewModel!!.flashcardLastAccess.observe(this) { lastAccessSaver(it) }
    }

    override fun onRestart() {
        super.onRestart()
        Log.d(tag, "onRestart: ")
        startTime = System.currentTimeMillis()
    }

    /**
     * Saves the current deck to the recently viewed list, reports the time spent and hands the
     * day's time to the streak logic once connectivity is known.
     */
    override fun onStop() {
        super.onStop()
        Log.d(tag, "onStop: ..................")
        // Nothing is recorded for the deck when no content has loaded or the content has no conId.
        lastContentItem?.let {
            if (it.conId != null) {
                val contentList = baseCourseId ?: courseId
                val content = Content(
                    it.title,
                    contentList,
                    it.type,
                    if (!TextUtils.isEmpty(it.conId.toString())) it.conId!!.toLong() else 0,
                    it.guid,
                    if (!TextUtils.isEmpty(it.image)) it.image else "",
                    if (!TextUtils.isEmpty(it.contentExtraDetails?.subCouName)) it.contentExtraDetails?.subCouName else ""
                )
                // Progress is the current item over the number of pages. Item 3 of 10 gives 30%,
                // and a single-slide deck always counts as 100%.
                val totalSlides = viewModel.pageList?.size ?: 0
                var completionPercentage = if (totalSlides > 0) {
                    (binding.viewPager.currentItem.toFloat()/totalSlides) * 100
                } else {
                    0f
                }
                if (totalSlides == 1) {
                    completionPercentage = 100f
                }
                content.completionPercentage = completionPercentage.toInt()
                // Decks at 90% or more are not re-added to the front, though earlier entries for
                // them stay in the list.
                if(completionPercentage < 90)
                recentContents.add(0,content)

                // Remove duplicate entries
                val addedIds = HashSet<String>()
                val uniqueContents = ArrayList<Content>()

                // The first entry for each conId is kept, so the newest copy, added at index 0,
                // replaces any older one.
                for (c in recentContents) {
                    if (addedIds.add(c.getConId().toString())) {
                        uniqueContents.add(c)
                    }
                }
                Log.d("savedd","yes")
                val contentString = Gson().toJson(uniqueContents)
                saveToPrefs("recently_viewed", contentString)
            }
        }
        val currentTime = System.currentTimeMillis()
        val date = Date(currentTime)
        // Retrieve SharedPreferences for streaks
        val sharedPreferences = getSharedPreferences("pref_streak_cache", MODE_PRIVATE)
        // Time spent is counted from startTime, and the streak data is saved later, once
        // connectivity is known.
        val currentTime1 = System.currentTimeMillis()
        // Time is measured from startTime, which onRestart resets, so each stop reports only its
        // own session.
        val timeSpent = currentTime1 - startTime
        Log.d("flashsave","$contentId..$timeSpent..")
        CommonUtil.saveAnalytics(
            contentId.toString(),
            getString(R.string.app_name),
            timeSpent,
            LocalDateTime.now()
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
            prefs!!
        )
        //calculate the time spent on flashcard
        val date2 = AppConstants.dateFormatIso.format(date)
        // Whole seconds; fractions are dropped, so 1999 ms counts as 1 s.
        val timeSpentSec = timeSpent/1000
        val existingStreakDuration = sharedPreferences.getLong("streak_duration", 0)
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if (!networkCallbackRegistered) {
            networkCallbackRegistered = true
            // From Android N the default-network callback is used; older versions register for any
            // network matching an empty request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(NetworkStateMonitor)
            } else {
                connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), NetworkStateMonitor)
            }
        }
        var isConnected = false
        // Connected means that at least one of the device's networks reports internet capability.
        for (network in connectivityManager.allNetworks) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                isConnected = true
            }
        }
        val weakMutableLiveData = NetworkStateMonitor.networkState
        // postValue applies on the main thread later, so the StreakSaver observer added below
        // receives this result. Each stop adds another observer.
        weakMutableLiveData.postValue(isConnected)
        val streakSaver = StreakSaver(sharedPreferences,date2,date,timeSpentSec,this,existingStreakDuration)
        weakMutableLiveData.observe(this) { streakSaver(it) }
    }

    /**
     * Runs the insert on a new IO coroutine that is not tied to the activity's lifecycle, so it
     * can finish after the activity is gone.
     */
    fun saveToPrefs(key: String, value: String) {
        CoroutineScope(Dispatchers.IO).launch { FlashCardInsertIntoDb(key, value, this@FlashCardActivityNew).insert() }
    }

    /** A tap on a card turns it to its answer side, or back. */
    fun onItemClick(position: Int) {
        // Taps before any adapter exists are ignored. Otherwise the position is toggled in turned
        // and only that card is rebound.
        val adapter = flashCardAdapter ?: return
        if (!adapter.turned.remove(position)) adapter.turned.add(position)
        adapter.notifyItemChanged(position)
    }

    /**
     * The step is a plain setCurrentItem, which animates the scroll and triggers onPageSelected
     * for the new item.
     */
    fun goToNextSlide(currentPos: Int) {
        Log.d("clicked crad",currentPos.toString())
        binding.viewPager.setCurrentItem(currentPos + 1)
    }

    /**
     * Adds the deck to the front of the recents and stores the de-duplicated list, using the same
     * completion rules as onStop.
     */
    fun saveRecentlyViewed(details: ContentDetails) {
        discussViewModel!!.loadData("recently_viewed")
        discussViewModel!!.recentlyViewed.observe(this) { stored -> stored?.let { recentContents.addAll(it) } }
        // Observers are removed right after observe, so the observer only receives a value the
        // LiveData already holds at the moment of observing.
        discussViewModel!!.recentlyViewed.removeObservers(this)
        val contentList = baseCourseId ?: courseId
        val content = Content(
            details.title,
            contentList,
            details.type,
            if (!TextUtils.isEmpty(details.conId.toString())) details.conId!!.toLong() else 0,
            details.guid,
            if (!TextUtils.isEmpty(details.image)) details.image else "",
            if (!TextUtils.isEmpty(details.contentExtraDetails?.subCouName)) details.contentExtraDetails?.subCouName else ""
        )
        // pageList has already been filled by setFlashCardData, so on a first open at item 0 the
        // progress is 0% unless the deck has a single slide.
        val totalSlides = viewModel.pageList?.size ?: 0
        var completionPercentage = if (totalSlides > 0) {
            (binding.viewPager.currentItem.toFloat()/totalSlides) * 100
        } else {
            0f
        }
        if (totalSlides == 1) {
            completionPercentage = 100f
        }
        content.completionPercentage = completionPercentage.toInt()
        if(completionPercentage < 90)
            recentContents.add(0,content)

        // Remove duplicate entries
        val addedIds = HashSet<String>()
        val uniqueContents = ArrayList<Content>()

        for (c in recentContents) {
            if (addedIds.add(c.getConId().toString())) {
                uniqueContents.add(c)
            }
        }
        val contentString = Gson().toJson(uniqueContents)
        saveToPrefs("recently_viewed", contentString)
    }

    /**
     * Merges a loaded page of slides into viewModel.pageList and builds or refreshes the adapter
     * on it. It also inserts the extra slide for non-subscribed users, restores the saved position
     * once and updates the progress bar. isFirstLoad separates an initial deck from a later page
     * whose first slide repeats the previous one.
     */
    fun setFlashCardData(it: ContentDetails, isFirstLoad: Boolean) {
        // When nothing is loaded yet and the response has no slides, the extra details are fetched
        // instead.
        if (viewModel.pageList.isNullOrEmpty() && it.flashCardSlidesRecordList.isNullOrEmpty()) {
            lifecycleScope.launch { ContentExtraDetailsFetcher(it, this@FlashCardActivityNew).fetch() }
        }
        if (!it.flashCardSlidesRecordList.isNullOrEmpty()) {
            if (viewModel.pageList == null) {
                // The view model adopts the response's own list, so the two references point to
                // the same list from here on.
                viewModel.pageList = it.flashCardSlidesRecordList
            } else {
                val currentPages = viewModel.pageList
                // Drop the trailing slide before appending the new ones
                if (currentPages != null && currentPages.size > 0) {
                    // Before appending, the last held slide is dropped and, on later loads, the
                    // first incoming slide as well. For example, [A, B, C, end] merged with [C, D,
                    // end] gives [A, B, C, D, end] before sorting.
                    currentPages.removeAt(currentPages.lastIndex)
                }
                if (!isFirstLoad && it.flashCardSlidesRecordList.size > 0) {
                    it.flashCardSlidesRecordList.removeAt(0)
                }
                viewModel.pageList!!.addAll(it.flashCardSlidesRecordList)
                // After the append the list is re-sorted with the same comparator used on the
                // incoming list below.
                viewModel.pageList?.sortWith(FlashCardSlideComparator(1))
            }
            // When a later load starts the list, its first page is dropped as in the merge above.
            if (!isFirstLoad && viewModel.pageList === it.flashCardSlidesRecordList) {
                val pages = viewModel.pageList
                if (pages != null && !pages.isEmpty()) {
                    pages.removeAt(0)
                }
            }
            lastContentItem = it
            if (CustomProgressDialog.isShowing()) {
                CustomProgressDialog.dismiss()
            }
            val courseForCheck = baseCourseId ?: courseId
            Log.d("check_id", courseForCheck.toString())
            val gson = Gson()
            val userData = userCacheManager.getUserData()
            Log.d("check_id1", gson.toJson(userData!!.getSubscriptions()))
            it.flashCardSlidesRecordList?.sortWith(FlashCardSlideComparator(1))
            // Non-subscribers get an empty FlashCardSlidesRecord at the middle of the deck, capped
            // by the incoming size. With 10 pages held and 10 incoming, it goes to index 5, and
            // onPause treats that index as finished.
            if (!CommonUtil.isSubscribed(userCacheManager, courseForCheck, bundleId)) {
                if (!viewModel.pageList.isNullOrEmpty()) {
                    // Insert an extra slide halfway through for non-subscribed users
                    val extraSlide = FlashCardSlidesRecord()
                    insertIndex = Math.min(viewModel.pageList!!.size / 2, it.flashCardSlidesRecordList.size)
                    viewModel.pageList!!.add(insertIndex, extraSlide)
                    Log.d("flash", "${it.flashCardSlidesRecordList.size}..$insertIndex")
                }
            }
            Log.d("flash1", "${viewModel.pageList!!.size}..$insertIndex")
            // The first successful load builds the adapter on pageList. Later loads swap the list
            // into the existing adapter and show the header and progress bar again.
            if (flashCardAdapter == null) {
                if (binding.layoutInfo.visibility != View.VISIBLE) {
                    updateStatusBar()
                }
                val adapter = FlashCardSlidesAdapter(this, (baseCourseId ?: courseId)!!, viewModel.pageList!!, this)
                flashCardAdapter = adapter
                adapter.flashCardStyleValue = it.flashStyling
                binding.viewPager.adapter = flashCardAdapter
            } else {
                if (it.flashStyling != null && it.flashStyling.length > 0) {
                    flashCardAdapter!!.flashCardStyleValue = it.flashStyling
                }
                flashCardAdapter!!.pageList = viewModel.pageList!!
                flashCardAdapter!!.notifyDataSetChanged()
                binding.constraintLayout4.visibility = View.VISIBLE
                binding.linearPgBar.visibility = View.VISIBLE
            }
            styleValue = it.flashStyling
            val uiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // The adapter draws its dark variant when the system night mode is on.
            flashCardAdapter!!.isDarkMode = uiMode == Configuration.UI_MODE_NIGHT_YES
            if (!it.flashCardSlidesRecordList.isEmpty()) {
                binding.viewPager.offscreenPageLimit = 5
            }
            // IS_SHOW_HAND_ANIM counts loads: 0 becomes 1, then 2, and stays at 2 after that.
            if (prefs != null && prefs!!.getInt("IS_SHOW_HAND_ANIM", 0) == 0) {
                prefs?.edit()?.putInt("IS_SHOW_HAND_ANIM", 1)?.apply()
            } else {
                Log.d(tag, "onCreate: ---${prefs?.getInt("IS_SHOW_HAND_ANIM", 0)}")
                val handAnimCount = prefs?.getInt("IS_SHOW_HAND_ANIM", 0)
                if (handAnimCount != null && handAnimCount < 2) {
                    prefs?.edit()?.putInt("IS_SHOW_HAND_ANIM", handAnimCount + 1)?.apply()
                }
            }
            flashCardAdapter?.optionListener = object : FlashCardSlidesAdapter.OptionSelectedListener {
                override fun optionSelected(position: Int) {
                    Log.d(tag, "optionSelected: ....$position")
                }
            }
            // The bar's maximum is the last index, so the last slide fills the bar.
            binding.linearPgBar.max = viewModel.pageList!!.size - 1
            // Only the first load that reaches this point jumps to the saved index; later page
            // loads keep the user's position.
            if (shouldRestorePosition) {
                Log.d("last position", "" + it.lastOpenIndex)
                binding.viewPager.currentItem = it.lastOpenIndex
                shouldRestorePosition = false
            }
            try {
                if (!TextUtils.isEmpty(courseId) && courseId == "") {
                    it.conId!!.toLong()
                    val courseWiseIds: Collection<String>? = null
                    LinkedHashSet<String>(courseWiseIds)
                    val courseWiseString = Gson().toJson(courseWiseIds)
                    saveToPrefs("recently_viewed_course_wise", courseWiseString)
                }
            } catch (e: Exception) {
                // Saving the course-wise list is best effort
            }
            // The pending flag below is cleared only when the incoming slide list is null or
            // empty.
            return
        }
        isContentPending = false
    }

    /**
     * Offset from the previous onPageScrolled call, used to tell a true rest at slide 0 from the
     * start of a scroll.
     */
    var lastOffset = 0f
    var insertIndex = 0
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, offset: Float, offsetPx: Int) {
            val currentPosition = binding.viewPager.currentItem
            Log.d(
                "cjhc",
                "${currentPosition}..$lastOffset..$offsetPx..$offset"
            )
            // The intro layout returns only when the pager rests exactly at slide 0, the previous
            // callback was also at rest, the intro exists and it was not swiped away. Any other
            // scroll clears hideOnSwipe.
            if (position == 0
                && offset == 0f
                && lastOffset == 0f
                && offsetPx == 0
                && hasTitleExtra && !hideOnSwipe
            ) {
                binding.layoutInfo.visibility = View.VISIBLE
            } else {
                // While the last (loading) slide is selected, the default white bar set by
                // onPageSelected is kept.
                if (!viewModel.isLoading)
                    updateStatusBar()
                hideOnSwipe = false
            }

            lastOffset = offset
            Log.d("cjhc",hideOnSwipe.toString())
        }
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageSelected(position: Int) {
            val pageList = viewModel.pageList ?: return
            Log.d(tag,"onPageSelected: ===$position....${pageList.size}.")
            // No page number is posted for the last slide.
            if (position + 1 < pageList.size) {
                viewModel.pageNumber.postValue(position)
            }
            // The last slide has the white bar and hides the header, progress bar and background
            // image; the second-to-last slide restores them when the user swipes back.
            if (position == pageList.size - 1) {
                viewModel.isLoading = true
                setDefaultStatusBar()
                binding.constraintLayout4.visibility = View.GONE
                binding.linearPgBar.visibility = View.GONE
                binding.ivFlashcardBG.visibility = View.GONE
            } else if (position == pageList.size -2 ){
                updateStatusBar()
                binding.constraintLayout4.visibility = View.VISIBLE
                binding.linearPgBar.visibility = View.VISIBLE
                binding.clGradientBG.background = getDrawable(R.drawable.gradient_flashcard)
                binding.ivFlashcardBG.visibility = View.VISIBLE
            }
            else {
                // The retry button is shown on inner slides but is not hidden again when slide 0
                // is selected.
                if(position != 0)
                    binding.ivRetry.setVisibility(android.view.View.VISIBLE)
                viewModel.isLoading = false
                binding.laFlashCard.visibility = View.GONE
                // The hint replays after a 1 s delay by rebinding slide 0, only on the first two
                // launches and only once per activity.
                if((prefs!!.getInt("FLASH_ANIM", 0) <= 2)
                    && position == 0 && showHandAnim){
                    Handler(Looper.getMainLooper()).postDelayed({ flashCardAdapter?.notifyItemChanged(0) }, 1000)
                    showHandAnim = false
                }
            }
            // Selecting the page that is already current leaves the pager where it is.
            binding.viewPager.setCurrentItem(position, true)

        }
    }

    /**
     * Colours the screen from the palette matching primaryColor. In light mode the gradient runs
     * from the palette's status-bar colour, used twice, to white, and the background image is
     * tinted with its image colour. Dark mode uses one fixed background.
     */
    fun updateStatusBar() {
        // Above UPSIDE_DOWN_CAKE the content is drawn edge to edge, and the root is padded by the
        // system-bar insets so nothing sits under the bars.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val window = window
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Apply padding to avoid UI overlap
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    systemBars.bottom
                )
                insets
            }
        }
        if (!CommonUtil.isDarkMode(this)) {
            Log.d("statusBarColorString", "" + primaryColor)
            // The lookup ignores case, so "#ffffff" also finds Set 6. The pair holds the image
            // tint first, then the bar colour.
            val colorSet = colorPalettes
                .firstOrNull { it.primary.equals(primaryColor, ignoreCase = true) }
                ?.let { Pair(it.imageBg, it.statusBar) }

            val (imageBgColor, statusBarColor) = colorSet!!
            Log.d("color code",imageBgColor+".."+statusBarColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The drawable is recoloured through a safe cast; the recolouring is skipped if
                // the resource is not a GradientDrawable.
                val drawable = ContextCompat.getDrawable(this, R.drawable.gradient_flashcard) as? GradientDrawable

                drawable?.setColors(
                    intArrayOf(
                        Color.parseColor(statusBarColor),
                        Color.parseColor(statusBarColor),
                        Color.WHITE
                    )
                )
                binding.clGradientBG.background = drawable
                binding.ivFlashcardBG.imageTintList = ColorStateList.valueOf(Color.parseColor(imageBgColor))
                binding.root.background = drawable
            }

            // Only versions below UPSIDE_DOWN_CAKE get the window status-bar colour; newer
            // versions show the recoloured root behind the bar.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                window.statusBarColor = Color.parseColor(statusBarColor)
            }
        } else {
            binding.root.setBackgroundColor(Color.parseColor("#1C1B1B"))
        }
    }



    /**
     * Same steps as updateStatusBar, but with white for both the gradient and the image tint. Used
     * on the intro screen and on the last slide.
     */
    fun setDefaultStatusBar() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val window = window
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Apply padding to avoid UI overlap
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    systemBars.bottom
                )
                insets
            }
        }
        if (!CommonUtil.isDarkMode(this)) {
            val imageBgColor = "#FFFFFF"
            val statusBarColor = "#FFFFFF"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val drawable = ContextCompat.getDrawable(this, R.drawable.gradient_flashcard) as? GradientDrawable

                drawable?.setColors(
                    intArrayOf(
                        Color.parseColor(statusBarColor),
                        Color.parseColor(statusBarColor),
                        Color.WHITE
                    )
                )
                binding.clGradientBG.background = drawable
                binding.ivFlashcardBG.imageTintList = ColorStateList.valueOf(Color.parseColor(imageBgColor))
                binding.root.background = drawable
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                window.statusBarColor = Color.parseColor(statusBarColor)
            }
        } else {
            binding.root.setBackgroundColor(Color.parseColor("#1C1B1B"))
        }
    }

    companion object {
        /** Opens the deck that the AI answer named, after the same pause that onCreate waits. */
        suspend fun DelayedFlashCardsCoroutine(activity: FlashCardActivityNew, finishOnFailure: Boolean) {
            // Waits the same 500 ms as onCreate before starting the fetch; finishOnFailure is not
            // read here.
            delay(500)
            ContentDetailsCoroutine(activity)
        }
    }
}
