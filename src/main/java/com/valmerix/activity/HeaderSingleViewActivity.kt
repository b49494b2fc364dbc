/*
 * Shows one course's material in a single list: documents, videos, mixed content, or unattempted
 * tests grouped by chapter, picked by the TYPE extra. onCreate reads the extras, sets up the
 * toolbar, header card and shimmer, then starts one loader. Each loader sends a parameter map
 * through the REST client on an io thread and handles the reply on the main thread. The document,
 * content and video loaders append pages to the shared chapters list and create or notify the
 * adapter using lastItemIndex; the test loader fills testsByTitle and testTitles, which the
 * chapter popup reads. Subscriptions go into disposables, cleared in onDestroy.
 */
package com.valmerix.activity

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.ActionClickListener7
import com.valmerix.R
import com.valmerix.adapter.ChapterTitleAdapter
import com.valmerix.adapter.DynamicContentAdapter
import com.valmerix.adapter.UnattemptedChaptersAdapter
import com.valmerix.commondialog.CommonDialog2
import com.valmerix.databinding.ActivityHeaderSingleViewBinding
import com.valmerix.databinding.ChaptersDialogBinding
import com.valmerix.datamodels.ChapterItem
import com.valmerix.datamodels.PracticeChaptersResponse
import com.valmerix.datamodels.Test
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class HeaderSingleViewActivity : BaseActivity() {
    companion object { const val UNSET_INDEX: Int = 0 }

    lateinit var binding: ActivityHeaderSingleViewBinding

    var userCache: UserCacheManager? = null

    /**
     * tests keeps the last non-empty list from the test loader, and testsByTitle maps each chapter
     * name to its tests; both are created only in the test branch of onCreate, and the test loader
     * and the chapter popup dereference them with !!, so they depend on that branch having run.
     */
    var tests: ArrayList<Test>? = null
    var testsByTitle: HashMap<String, ArrayList<Test>>? = null
    /**
     * Chapter names in the order they first appear in the test reply; the chapter popup and the
     * test list adapter are both given this list.
     */
    val testTitles: ArrayList<String> = ArrayList()
    var popupDialog: AlertDialog? = null
    /**
     * Index of the last chapter the adapter has been told about. After a page is appended,
     * positions lastItemIndex + 1 through size - 1 are reported as inserted: with lastItemIndex 9
     * and 15 chapters, positions 10 to 14, a count of 5.
     */
    var lastItemIndex = 0
    /**
     * Chapter position last picked in the popup; it starts at 0, and the popup scrolls to it on
     * opening when it is below the chapter count.
     */
    var selectedIndex = 0

    /**
     * Chapters from every loaded page, promo copies included; it is created in onCreate before any
     * loader runs, because all three list loaders dereference it with !!.
     */
    var chapters: ArrayList<ChapterItem>? = null
    var adapter: DynamicContentAdapter? = null
    var isLoading = false
    /**
     * Paging cursor sent as lastchapterid. The value "0" marks the first request: only then does a
     * loader hide the shimmer and reveal the list, and only then does the video loader fetch one
     * more page, setting this to the title of the last chapter.
     */
    var lastChapterId = "0"
    /**
     * Copied from each reply's isLoadMore; the test loader sets it to false because its reply is a
     * single page.
     */
    var hasMorePages = true
    var totalCount = 0
    var analytics: FirebaseAnalytics? = null
    /**
     * Holds every request subscription so onDestroy can dispose them all together.
     */
    private val disposables = CompositeDisposable()

    var courseId = ""
    var categoryId = ""
    var categoryName = ""
    var contentType = ""
    var showSolutions = false
    var hasActiveSubscription = false


    /**
     * One-shot flags for the promo copies: each is set to false once its insert happens, so later
     * pages add no more. canInsertPromo gates the insert at index 2, or the append for a one- or
     * two-chapter list, in the document and content loaders; canInsertEarlyPromo gates the insert
     * at index 6 in all three list loaders.
     */
    var canInsertPromo = true
    var canInsertEarlyPromo = true // For both fullDoc and FullVid
    var canInsertEarlyPromoVideo = true //specially for FullVid

    val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

    /**
     * The binding is inflated before any view is touched, and analytics, userCache and chapters
     * are set before the loader starts, since the loaders dereference them with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHeaderSingleViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        WindowCompat.getInsetsController(window, binding.root).apply {
            isAppearanceLightStatusBars = true
        }

        // Above UPSIDE_DOWN_CAKE the window draws behind the system bars and the root is padded
        // instead; older versions only colour the status bar. Any exception while setting this up
        // is printed and the screen carries on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                binding.root.let { ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        // Pads the root by the top and bottom system bar insets so the toolbar and
                        // list stay clear of them, and passes the insets on unchanged.
                        v.setPadding(0, systemInsets.top, 0, systemInsets.bottom)
                        insets
                } }
            } catch (e: Exception) { e.printStackTrace() }
        } else {
            // Use the deprecated API for older versions
            window.statusBarColor = ContextCompat.getColor(this, R.color.screen_bg_white)
        }





        // Initialize common components
        analytics = FirebaseAnalytics.getInstance(this)
        userCache = UserCacheManager(this)
        chapters = ArrayList()

        binding.toolbar.root.visibility = View.VISIBLE
        binding.toolbar.root.setOnClickListener { finish() }
        binding.toolbar.titleText.text = intent.getStringExtra("Title")

        binding.tvAddExam.text = intent.getStringExtra("Title")
        // A missing courseID extra falls back to "0", which is still sent to the server.
        courseId = intent.getStringExtra("courseID") ?: "0"

        // The subscription flag is read only when the extra exists; otherwise it stays false,
        // which allows the scroll handler below and makes the tab check skip paid items.
        if (intent.hasExtra("isActiveSubscriptionOfCourseID") == true) {
            hasActiveSubscription =
                intent.getBooleanExtra("isActiveSubscriptionOfCourseID", false) == true
        }

        // Both category extras are needed to fill categoryId, categoryName and the header card;
        // without them both stay empty strings, which also keeps the scroll handler below from
        // being installed.
        if (intent.hasExtra("CAT_NAME") && intent.hasExtra("CAT_ID"))
        {

        categoryId = intent.getStringExtra("CAT_ID") ?: "0"
        categoryName = intent.getStringExtra("CAT_NAME") ?: ""
        binding.tvAddExamTitle.text = intent.getStringExtra("CAT_NAME") + " package"
        // A category without an image loads none (Picasso refuses an empty path).
        Picasso.get().load(intent.getStringExtra("CAT_IMAGE")?.ifEmpty { null })
            .into(binding.ivAddExam, null)
        val addexamClick = HeaderSingleViewClickListener()
        binding.cvAddExam.setOnClickListener(addexamClick)
        }



        binding.rvContent.addOnScrollListener(HeaderScrollListener(this))

        // The scroll handler is installed only for users without an active subscription whose
        // category id and name are both non-empty.
        if (!hasActiveSubscription) {
            if (categoryId.isNotEmpty() && categoryName.isNotEmpty()) {
                // A one-element array gives the handler a mutable int that starts at 0.
                val lastScrollTime = intArrayOf(0)

                binding.scrollView.setOnScrollChangeListener(
                    ScrollAndPersistHandler(lastScrollTime, this)
                )
            }
        }

        binding.rvContent.apply {
            layoutManager = this@HeaderSingleViewActivity.layoutManager
            setHasFixedSize(false)
        }

        // Start loading
        binding.shimmerLayout.startShimmer()
        // The shimmer stays up until a loader's first reply, error or completion stops it.
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.rvContent.visibility = View.GONE

        // Load content based on type
        contentType = intent.getStringExtra("TYPE") ?: "DOC"
        // TYPE defaults to DOC and is matched case-insensitively: DOC loads documents, DOCVIDEO
        // mixed content, VIDEO videos, and any other value the unattempted tests. Only that last
        // branch creates testsByTitle and tests.
        when {
            contentType.equals("DOC", ignoreCase = true) -> {
                loadAllDocs(courseId)
            }
            contentType.equals("DOCVIDEO", ignoreCase = true) -> {
                loadAllContent(courseId)
            }
            contentType.equals("VIDEO", ignoreCase = true) -> {
                loadAllVideos(courseId)
            }
            else -> {
                testsByTitle = HashMap()
                tests = ArrayList()

                loadUnAttemptedTests(courseId)
            }
        }

        // The popup reads testsByTitle, which exists only when the test branch ran.
        binding.tvChapterMenu.setOnClickListener {
            showPopupWindow(it)
        }

        binding.tabs.visibility = View.GONE

        // The All filter starts selected.
        binding.tvAll.isSelected = true

        // True when user data is missing or not premium, because a null isPremium makes the
        // comparison false; such users do not see tvAddExam.
        if (!(userCache!!.getUserData()?.isPremium == true)) {
            binding.tvAddExam.visibility = View.GONE
            binding.toolbar.titleText.text = intent.getStringExtra("Title")
        }
        binding.totalQues.setOnClickListener(androidx.media3.ui.e(this, 8))
        binding.tvAll.setOnClickListener(ActionClickListener7(this, 6))
        binding.tvFree.setOnClickListener(androidx.media3.ui.g(this, 5))
        binding.subText.text = "All your incorrect questions of " +  intent.getStringExtra("Title")
        binding.tvContinue.setOnClickListener(androidx.media3.ui.h(this, 5))

    }

    /**
     * Disposing before super keeps any reply that arrives after destruction from reaching the
     * binding.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Loads one page of mixed documents and videos after lastChapterId and merges it into
     * chapters.
     */
    fun loadAllContent(courseId: String) {
        // Shows the list and hides the no-data view before the request, so a new page or retry
        // clears an earlier empty state.
        setEmptyStateVisible(false)
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCache!!.getToken(), "token")
        builder.add(courseId, "courseId")
        builder.add(lastChapterId, "lastchapterid")
        val commonParams = CommonParams(builder)

        // doOnError logs the raw error before the mapper rewrites timeouts; subscribeOn puts the
        // request on an io thread and observeOn brings every callback to the main thread, where
        // views may be touched.
        RestClient.getApiClient().getCourseAllContent(commonParams.map)
            .doOnError {
                analytics!!.logEvent("Er_alldocs", null)
            }
            .onErrorResumeNext(ContentErrorMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // The empty state appears only if no chapter was loaded, so a failed later page
                // keeps the chapters already shown.
                override fun onError(e: Throwable) {
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                    if(chapters!!.size==0)
                        setEmptyStateVisible(true)
                }

                override fun onComplete() {
                    if(chapters!!.size==0)
                        setEmptyStateVisible(true)

                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                }

                // Each reply is one page: it is appended, the promo copies are inserted, paging
                // state is updated, then the adapter is created or notified.
                override fun onNext(data: Any) {
                    val response=data as CommonResponse
                    isLoading = false
                    binding.progressBar.visibility = View.GONE
                    chapters!!.addAll(response.chapterList)
                    // Insert a promo entry near the top of the list
                    if (chapters!!.size > 0 && canInsertPromo) {
                        if (chapters!![0].contents.size > 0) {
                             if (!chapters!![0].contents[0].isPurchased && response.chapterList.size > 0) {
                                 if(chapters!!.size==1||chapters!!.size==2){
                                     if(!response.isLoadMore){
                                         chapters!!.add( response.chapterList[0])
                                         canInsertPromo = false
                                     }
                                 }
                               else  if (chapters!!.size > 2 && canInsertPromo) {
                                    if (chapters!![0].contents.size > 0) {
                                        if (!chapters!![0].contents[0].isPurchased) {
                                            chapters!!.add(2 , response.chapterList[0])
                                            canInsertPromo = false
                                        }
                                    }
                                    }
                                 }
                             }
                        }

                     // A further copy of the page's first chapter goes to index 6 once the list
                     // passes 6 chapters. Example: a first page of 8 unpurchased chapters grows to
                     // 9 from the index-2 insert, then to 10 here.
                     if (chapters!!.size > 6 && canInsertEarlyPromo   ) {
                         if (chapters!![0].contents.size > 0){
                             if (!chapters!![0].contents[0].isPurchased) {
                             canInsertEarlyPromo = false
                             chapters!!.add( 6 , response.chapterList[0])
                         }
                     }
                    }


                    // Both are taken from every page, so the latest reply decides whether more
                    // pages exist.
                    totalCount = response.totalCount()
                    hasMorePages = response.isLoadMore

                    // Only the first page reveals the list; later pages leave the shimmer and list
                    // visibility alone.
                    if (lastChapterId.equals("0", ignoreCase = true)) {
                        binding.shimmerLayout.stopShimmer()
                        binding.shimmerLayout.visibility = View.GONE
                        binding.rvContent.visibility = View.VISIBLE
                    }

                    // Once the adapter exists, each page is reported as an inserted range after
                    // lastItemIndex and the bottom progress bar is hidden.
                    if (adapter != null) {
                        adapter!!.notifyItemRangeInserted(lastItemIndex + 1, chapters!!.size - 1 - lastItemIndex)
                        lastItemIndex = chapters!!.size - 1
                        binding.progressBArr.visibility = View.GONE
                    } else {
                        // The adapter is created only when the first chapter has content; if it
                        // has none, no adapter is set and lastItemIndex is unchanged, so a later
                        // page tries again.
                        if (chapters != null && chapters!!.size > 0 &&
                            chapters!![0].contents != null && chapters!![0].contents.size > 0
                        ) {
                            adapter = DynamicContentAdapter(
                                analytics,
                                true,
                                this@HeaderSingleViewActivity,
                                chapters,
                                totalCount,
                                categoryId,
                                categoryName,
                                chapters!![0].contents[0].isPurchased,
                                showSolutions
                            )

                            // Show the tabs when the first chapter has free or subscribed content
                            for (content in chapters!![0].contents) {
                                // Example: with prices "50" and "" and no subscription, the first
                                // item is skipped and the free second one shows the tabs for a
                                // non-premium user; the loop stops at the first free or subscribed
                                // item.
                                if (!TextUtils.isEmpty(content.price)) {
                                    if (content.price.toDouble() > 0.0 && !hasActiveSubscription) {
                                        continue
                                    }
                                }
                                if (!(userCache!!.getUserData()?.isPremium == true)) {
                                    binding.tabs.visibility = View.VISIBLE
                                }
                                break
                            }


                            binding.rvContent.adapter = adapter
                            // Every chapter present when the adapter is created counts as already
                            // shown.
                            lastItemIndex = chapters!!.size - 1
                        }
                    }
                }
            })
    }

    /**
     * Loads one page of videos after lastChapterId, merges it as loadAllContent does, and after
     * the first page requests one more page at once when the server reports more.
     */
    fun loadAllVideos(courseId: String) {

        setEmptyStateVisible(false)
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCache!!.getToken(), "token")
        builder.add(courseId, "courseId")
        builder.add(lastChapterId, "lastchapterid")
        val p = CommonParams(builder)

        RestClient.getApiClient().getCourseAllVideos(p.map)
            .doOnError {
                analytics!!.logEvent("Er_allvid", null)
            }
            .onErrorResumeNext(VideoErrorMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }
                override fun onNext(data: Any) {
                    val commonResponse=data as CommonResponse
                    isLoading = false

                    // Any exception while merging the page is printed and ends this call, so the
                    // steps after the throwing line, such as adapter updates and the follow-up
                    // request, do not run for that page.
                    try {
                        if (commonResponse.chapterList.size > 0) {
                            chapters!!.addAll(commonResponse.chapterList)
                            // Same placement rules as in loadAllContent, but the flag cleared here
                            // is canInsertEarlyPromoVideo.
                            if (chapters!!.size > 0 && canInsertEarlyPromoVideo) {
                                if (!chapters!![0].contents[0].isPurchased && commonResponse.chapterList.size > 0) {
                                    if(chapters!!.size==1 || chapters!!.size==2){
                                        if(!commonResponse.isLoadMore){
                                            chapters!!.add(commonResponse.chapterList[0])
                                            canInsertEarlyPromoVideo = false
                                        }
                                    }
                                   else if (chapters!!.size > 2 && canInsertPromo ) {
                                        if (chapters!![0].contents.size > 0) {
                                            if (!chapters!![0].contents[0].isPurchased) {
                                                chapters!!.add(2, commonResponse.chapterList[0])
                                                canInsertEarlyPromoVideo = false
                                            }
                                        }
                                    }
                                }

                            }
                            // Index-6 copy under the same canInsertEarlyPromo flag as the other
                            // loaders.
                            if (chapters!!.size > 6 && canInsertEarlyPromo) {
                                if (!chapters!![0].contents[0].isPurchased) {
                                    canInsertEarlyPromo = false
                                    chapters!!.add(6, commonResponse.chapterList[0])
                                }
                            }

                            totalCount = commonResponse.totalCount()
                            hasMorePages = commonResponse.isLoadMore

                            // The progress bar is hidden only for a non-empty page; an empty reply
                            // changes nothing in this call.
                            binding.progressBar.visibility = View.GONE

                            if (lastChapterId.equals("0", ignoreCase = true)) {
                                binding.shimmerLayout.stopShimmer()
                                binding.shimmerLayout.visibility = View.GONE
                                binding.rvContent.visibility = View.VISIBLE
                            }

                            // The adapter is created on the first non-empty page and attached
                            // before the tab check runs.
                            if (adapter == null) {
                                adapter = DynamicContentAdapter(
                                    analytics,
                                    false,
                                    this@HeaderSingleViewActivity,
                                    chapters,
                                    totalCount,
                                    categoryId,
                                    categoryName,
                                    chapters!![0].contents[0].isPurchased,
                                    showSolutions
                                )
                                binding.rvContent.adapter = adapter

                                for (content in chapters!![0].contents) {
                                    if (!TextUtils.isEmpty(content.price)) {
                                        if (content.price.toDouble() > 0.0 && !hasActiveSubscription) {
                                            continue
                                        }
                                    }
                                    if (!(userCache!!.getUserData()?.isPremium == true)) {
                                        binding.tabs.visibility = View.VISIBLE
                                    }
                                    break
                                }


                                lastItemIndex = chapters!!.size - 1
                            } else {
                                adapter!!.notifyItemRangeInserted(lastItemIndex + 1, chapters!!.size - 1 - lastItemIndex)
                                lastItemIndex = chapters!!.size - 1
                                binding.progressBArr.visibility = View.GONE
                            }

                            // Fetch the next page once right after the first one
                            if (lastChapterId.equals("0", ignoreCase = true) && hasMorePages) {
                                // The last chapter's title becomes the cursor; since lastChapterId
                                // is no longer "0" afterwards, this extra request happens once.
                                // Example: a first page ending in a chapter titled X, with
                                // isLoadMore true, leads to one more request with lastchapterid X.
                                lastChapterId = chapters!![chapters!!.size - 1].title
                                loadAllVideos(this@HeaderSingleViewActivity.courseId)
                                return
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // On error the shimmer is stopped only through the empty state, that is, when no
                // chapter has been loaded.
                override fun onError(e: Throwable) {
                    if(chapters!!.size==0)
                        setEmptyStateVisible(true)
                }

                override fun onComplete() {
                    if(chapters!!.size==0)
                        setEmptyStateVisible(true)

                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE

                }
            })
    }


    /**
     * Loads all unattempted tests for course b in one request with no paging cursor and groups
     * them by chapter name.
     */
    fun loadUnAttemptedTests(b: String) {
        // Grouping is cleared before the request, so a retry from the error dialog starts from
        // empty.
        testsByTitle!!.clear()
        testTitles.clear()

        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCache!!.getToken(), "token")
        builder.add(b, "courseId")
        val p = CommonParams(builder)


        // Logs the API name and the user id before the request is sent.
        val bundle = Bundle()
        bundle.putString("apiname", "getUnAttemptedTestWithCourseId")
        bundle.putString("userid", "" + userCache!!.getUserId())
        analytics!!.logEvent("UnAttemptedTestFragment", bundle)

        RestClient.getApiClient().getUnAttemptedTestWithCourseId(p.map)
            .doOnError {
                analytics!!.logEvent("Er_atmptTest", null)
            }
            .onErrorResumeNext(TestErrorMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }

                override fun onNext(data: Any) {
                    val wrapper=data as PracticeChaptersResponse
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                    // The test reply is one page, so no further page is expected.
                    hasMorePages = false

                    val tests = ArrayList<Test>()
                    tests.addAll(wrapper.tests)
                    // The warning view is made visible here and is not hidden again in this
                    // method.
                    if(wrapper.showWarning()==true)
                        binding.practiceIncorrect.visibility = View.VISIBLE;

                    // An empty reply hides the list without showing the no-data view, and the
                    // grouping stays as cleared at the start.
                    if (tests.size == 0) {
                         binding.rvContent.visibility = View.GONE
                    } else {
                        binding.rvContent.visibility = View.VISIBLE
                        testsByTitle!!.clear()
                        // The local tests shadows the field, so the qualified name is needed to
                        // replace the stored copy.
                        this@HeaderSingleViewActivity.tests!!.clear()
                        this@HeaderSingleViewActivity.tests!!.addAll(tests)

                        // Group the tests by chapter, keeping the chapter order
                        for (test in tests) {
                            if (!TextUtils.isEmpty(test.chapterName)) {
                                val testsVal = ArrayList<Test>()
                                if (!testsByTitle!!.containsKey(test.chapterName)) {
                                    testsVal.add(test)
                                    testTitles.add(test.chapterName)
                                } else {
                                    testsVal.addAll(testsByTitle!![test.chapterName]!!)
                                    testsVal.add(test)
                                }
                                testsByTitle!![test.chapterName] = testsVal
                            }
                        }

                        // The chapter menu is shown only when at least one test had a chapter
                        // name.
                        if (testsByTitle!!.size > 0)
                            binding.tvChapterMenu.visibility = View.VISIBLE

                        // Create and set a custom adapter for this data
                        val adapter = UnattemptedChaptersAdapter()
                        adapter.activity = this@HeaderSingleViewActivity
                        adapter.chapterNames = testTitles
                        adapter.chapterTests = testsByTitle
                        adapter.selectedIndex = wrapper.currentBundleId.toInt()
                        adapter.prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this@HeaderSingleViewActivity)
                        adapter.isActiveSubscription = hasActiveSubscription
                        binding.rvContent.adapter = adapter
                    }
                }

                // Any failure shows a dialog whose confirm button reruns this method for the same
                // course id through RetryDialogListener.
                override fun onError(e: Throwable) {
                    val cd = CommonDialog2(this@HeaderSingleViewActivity)
                    cd.showDialog(
                        getString(R.string.error),
                        "Something went wrong!\n Try again.",
                        getString(R.string.okay),
                        getString(R.string.cancel),
                        true, RetryDialogListener(this@HeaderSingleViewActivity, b)
                    )
                }

                override fun onComplete() {}
            })
    }

    /**
     * true replaces the list with the no-data view; false shows the list and hides that view but
     * leaves the shimmer as it is, so the caller controls it.
     */
    fun setEmptyStateVisible(value: Boolean) {

        if (value) {
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.visibility = View.GONE
            binding.rvContent.visibility = View.GONE
            binding.nodataView.root.visibility = View.VISIBLE

            binding.nodataView.ivempty.setImageResource(R.drawable.ic_folder)

            // Any type but DOC and VIDEO, DOCVIDEO included, gets the no-test text.
            if (contentType.equals("DOC", ignoreCase = true))
                binding.nodataView.tvtitle.text = getString(R.string.no_documents_found)
            else if (contentType.equals("VIDEO", ignoreCase = true))
                binding.nodataView.tvtitle.text = getString(R.string.no_videos_found)
            else
                binding.nodataView.tvtitle.text = getString(R.string.no_test_found)
            binding.nodataView.tvadditional.visibility = View.GONE

        }
        else
        {
            binding.rvContent.visibility = View.VISIBLE
            binding.nodataView.root.visibility = View.GONE
        }
    }

    /**
     * Opens the chapter list built from testsByTitle and testTitles as a bottom dialog; picking a
     * chapter stores it in selectedIndex, scrolls the main list to that position and closes the
     * dialog.
     */
    fun showPopupWindow(anchorView: View) {
        val builder = AlertDialog.Builder(this)
        val inflater = ChaptersDialogBinding.inflate(LayoutInflater.from(this))
        builder.setView(inflater.root)
        val activity = ChapterTitleAdapter(testsByTitle, testTitles, this, selectedIndex, com.valmerix.callback.ItemClickCallback { position, _ ->
            // The picked chapter is remembered, shown in the list and the chapter menu closes.
            selectedIndex = position; binding.rvContent.scrollToPosition(position); popupDialog?.dismiss() })
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val recyclerView = inflater.chaptersList
        recyclerView.layoutManager = layoutManager
        activity.setHasStableIds(true)
        recyclerView.adapter = activity
        recyclerView.setHasFixedSize(true)

           // The dialog has to be created before its window attributes can be read and changed.
           popupDialog = builder.create()

           val window = popupDialog!!.window
           val layoutParams = window!!.attributes
           layoutParams.gravity = Gravity.BOTTOM

           // The vertical offset is the anchor's pivotY plus 140 pixels.
           layoutParams.y = (anchorView.pivotY + 140).toInt()

           // Size the list by the number of chapters
           val layoutParams1 = recyclerView.layoutParams
           // Height by chapter count: more than 10 gives 1000 pixels, fewer than 5 wraps the
           // content, and 5 to 10 gives 600; for example, 7 chapters get 600.
           if(testsByTitle!!.size>10){
               layoutParams1.height = 1000
           }
           else if(testsByTitle!!.size<5){
               layoutParams1.height =  ViewGroup.LayoutParams.WRAP_CONTENT
           }
           else{
               layoutParams1.height = 600
           }
           recyclerView.layoutParams = layoutParams1


        popupDialog?.setOnDismissListener(HeaderSingleViewDismissListener())
        activity.notifyDataSetChanged()
        popupDialog?.show()
        // Background and dim are applied after show: the transparent background is inset by 70
        // pixels on every side and the backdrop is dimmed to 25 percent.
        if (popupDialog?.window != null) {
                val backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
                val inset = InsetDrawable(backgroundDrawable, 70)
                popupDialog?.window!!.setBackgroundDrawable(inset)
                popupDialog?.window!!.setDimAmount(0.25f)
        }

        // selectedIndex is checked against the chapter count so a stale index does not scroll past
        // the list.
        if (selectedIndex < testsByTitle!!.size) recyclerView.scrollToPosition(selectedIndex)
    }

    /**
     * Same flow as loadAllContent, but against the document endpoint with DocErrorMapper; each
     * call fetches one page of documents after lastChapterId.
     */
    fun loadAllDocs(courseid: String) {
        setEmptyStateVisible(false)
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCache!!.getToken(), "token")
        builder.add(courseid, "courseId")
        builder.add(lastChapterId, "lastchapterid")
        val commonParams = CommonParams(builder)

        // The error is logged under the same event name as in the content loader, before timeouts
        // are rewritten.
        RestClient.getApiClient().getCourseAllDoc(commonParams.map)
            .doOnError {
                analytics!!.logEvent("Er_alldocs", null)
            }
            .onErrorResumeNext(DocErrorMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // As in the content loader, the empty state shows only if nothing has loaded.
                override fun onError(e: Throwable) {
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE

                    if(chapters!!.size==0)
                        setEmptyStateVisible(true)
                }

                override fun onComplete() {
                    if(chapters!!.size==0)
                        setEmptyStateVisible(true)

                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                }

                override fun onNext(data: Any) {
                    val response = data as CommonResponse
                    isLoading = false
                    binding.progressBar.visibility = View.GONE
                    chapters!!.addAll(response.chapterList)
                    // Promo copy at index 2, or appended for a list of one or two chapters with no
                    // further pages, at most once per screen through canInsertPromo.
                    if (chapters!!.size > 0 && canInsertPromo) {
                        if (chapters!![0].contents.size > 0) {
                            if (!chapters!![0].contents[0].isPurchased && response.chapterList.size > 0) {
                                if(chapters!!.size==1||chapters!!.size==2){
                                    if(!response.isLoadMore){
                                        chapters!!.add( response.chapterList[0])
                                        canInsertPromo = false
                                    }
                                }
                               else if (chapters!!.size > 2 && canInsertPromo ) {
                                    if (chapters!![0].contents.size > 0) {
                                        if (!chapters!![0].contents[0].isPurchased) {
                                            chapters!!.add( 2 , response.chapterList[0])
                                            canInsertPromo = false
                                        }
                                    }
                                }

                            }
                        }

                    }
                    // Index-6 copy once the list exceeds 6 chapters, guarded by
                    // canInsertEarlyPromo.
                    if (chapters!!.size > 6 && canInsertEarlyPromo) {
                        if (chapters!![0].contents.size > 0) {
                            if (!chapters!![0].contents[0].isPurchased) {
                                canInsertEarlyPromo = false
                                chapters!!.add( 6 , response.chapterList[0])
                            }
                        }
                    }



                    totalCount = response.totalCount()
                    hasMorePages = response.isLoadMore

                    if (lastChapterId.equals("0", ignoreCase = true)) {
                        binding.shimmerLayout.stopShimmer()
                        binding.shimmerLayout.visibility = View.GONE
                        binding.rvContent.visibility = View.VISIBLE
                    }

                    // Example: with lastItemIndex 4 and 9 chapters after this page, positions 5 to
                    // 8 are reported, a count of 4, and lastItemIndex becomes 8.
                    if (adapter != null) {
                        adapter!!.notifyItemRangeInserted(lastItemIndex + 1, chapters!!.size - 1 - lastItemIndex)
                        lastItemIndex = chapters!!.size - 1
                        binding.progressBArr.visibility = View.GONE
                    } else {
                        // As before, there is no adapter until the first chapter has content.
                        if (chapters != null && chapters!!.size > 0 &&
                            chapters!![0].contents != null && chapters!![0].contents.size > 0
                        ) {
                            adapter = DynamicContentAdapter(
                                analytics,
                                true,
                                this@HeaderSingleViewActivity,
                                chapters,
                                totalCount,
                                categoryId,
                                categoryName,
                                chapters!![0].contents[0].isPurchased,
                                showSolutions
                            )

                            // Show the tabs when the first chapter has free or subscribed content
                            for (content in chapters!![0].contents) {
                                if (!TextUtils.isEmpty(content.price)) {
                                    if (content.price.toDouble() > 0.0 && !hasActiveSubscription) {
                                        continue
                                    }
                                }
                                if (!(userCache!!.getUserData()?.isPremium == true)) {
                                    binding.tabs.visibility = View.VISIBLE
                                }
                                break
                            }

                            // The list is attached after the tab check, and every chapter so far
                            // counts as shown.
                            binding.rvContent.adapter = adapter
                            lastItemIndex = chapters!!.size - 1
                        }
                    }

                }
            })
    }

}
