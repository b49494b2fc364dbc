/*
 * Lets the user pick one course chapter as the input for an AI generation job, whose kind comes
 * from the CREATE_TYPE extra (1 flashcards, 2 study plan, 3 practice test, 4 mind map, 5 quick
 * summary, 6 video). onCreate binds the layout, reads the course extras and requests the chapter
 * list. SubCourseListResolver then fills chapters and attaches the adapter, whose clicks come back
 * through onItemClick. onItemClick checks cached items and the stored access count, and
 * onChapterSelected starts the matching view-model call, shows the progress dialog and observes
 * the shared getFlashCardCreateLiveData. isRequestProcessing and requestStartTime form a lock that
 * onChapterSelected sets and ProgressDismissCoroutine clears together with the dialog.
 */
package com.valmerix.activity

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.Course.BaseScreenObserver
import com.valmerix.Course.CourseScreenObserver
import com.valmerix.Course.LiveDataObserverCallback
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StringRes
import com.valmerix.adapter.SubCoursesAdapter
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.MultiRootBinding
import com.valmerix.datamodels.ChapterItem
import com.valmerix.fragment.AskAiLimitSheet
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.DateUtilsKt
import com.valmerix.util.ProgressWheel
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.AskAiViewModel
import com.google.firebase.analytics.FirebaseAnalytics

class AskAIChapterSelectionActivity: BaseActivity(), SubCoursesAdapter.SubCourseClickListener {
    companion object { const val DEFAULT_INDEX: Int = 0 }
    lateinit var binding: MultiRootBinding
    lateinit var chapterAdapter: SubCoursesAdapter
    lateinit var preferences: SharedPreferences
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Set to true once a generation request starts; while it is true, onChapterSelected refuses
     * new requests, and ProgressDismissCoroutine resets it.
     */
    var isRequestProcessing = false
    /**
     * Wall-clock milliseconds when the current request began, used to compute the remaining wait
     * inside the 240000 ms (four-minute) window.
     */
    var requestStartTime: Long = 0

    var bottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    var progressDialog: Dialog? = null
    /**
     * Chooses both the API call in onChapterSelected and the dialog texts in showProgressDialog;
     * the default 0, used when the extra is missing, matches no branch.
     */
    var createType = 0
    /**
     * Filled only by SubCourseListResolver.success; adapter click positions index straight into
     * this list.
     */
    val chapters = arrayListOf<ChapterItem>()
    /**
     * Holds ids of the user's cached courses whose end date has not passed, gathered at the end of
     * onCreate.
     */
    val selectedChapterIds = arrayListOf<Int>()
    /**
     * These defaults stay in place only when the matching intent extra is absent in onCreate.
     */
    var catId = "0"
    var courseName = ""
    var courseId = "0"
    var courseType = "doc"

    lateinit var askAiViewModel: AskAiViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setStatusBarStyle(this)
        // Inflated without a parent so the required children can be checked by hand before the
        // root becomes the content view.
        val inflatedView = layoutInflater.inflate(LayoutRes.activity_ask_aichapter_selection, null, false)
        // Bind the layout's required child views; the last looked-up id names the missing one
        var viewId = IdRes.clToolbar
        var boundLayout: MultiRootBinding? = null
        if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflatedView, viewId) as ConstraintLayout?) != null) {
            viewId = IdRes.ivBackButton
            val backButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflatedView, viewId) as ImageView?
            if (backButton != null) {
                viewId = IdRes.loader_animation
                // loader_animation and tvLoaderText are only checked for presence; they are not
                // passed into the binding.
                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflatedView, viewId) as LottieAnimationView?) != null) {
                    val rootLayout = inflatedView as ConstraintLayout
                    viewId = IdRes.rvTestsChapter
                    val chapterList = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflatedView, viewId) as RecyclerView?
                    if (chapterList != null) {
                        viewId = IdRes.tvLoaderText
                        if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflatedView, viewId) as TextView?) != null) {
                            viewId = IdRes.tvTitle
                            val titleView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflatedView, viewId) as TextView?
                            if (titleView != null) {
                                // Later code casts binding.firstView to ImageView,
                                // binding.secondView to RecyclerView and binding.view to TextView,
                                // so those casts depend on how these arguments are placed.
                                boundLayout = MultiRootBinding(0, titleView, rootLayout, backButton, chapterList)
                            }
                        }
                    }
                }
            }
        }
        if (boundLayout == null) {
            // getResourceName yields the full package:type/name of the id that failed, so the
            // exception names the exact view.
            val resourceName = inflatedView.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = boundLayout
        setContentView(inflatedView)
        // The view model outlives configuration changes; its cache manager and preferences are set
        // here before any API call reads them.
        askAiViewModel = ViewModelProvider(this).get(AskAiViewModel::class.java)
        askAiViewModel.userCacheManager = UserCacheManager.getInstance(this)
        askAiViewModel.defaultPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        // Each missing extra falls back to its default; for example, no COURSE_TYPE sends type
        // "doc" in the request.
        courseId = intent.getStringExtra("courseId") ?: "0"
        courseName = intent.getStringExtra("courseName") ?: ""
        catId= intent.getStringExtra("catId") ?: "0"
        createType = intent.getIntExtra("CREATE_TYPE", 0)
        courseType = intent.getStringExtra("COURSE_TYPE") ?: "doc"
        val courseID = courseId
        val builder = com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
        builder.add(askAiViewModel.userCacheManager!!.getUserName(),"token")
        builder.add(courseID,"courseId")
        builder.put(courseType, "type")
        val params = com.valmerix.retrofit2.CommonParams(builder)
        // The response arrives asynchronously, so chapters stays empty and chapterAdapter stays
        // uninitialized until SubCourseListResolver.success runs.
        RestClient.getClient().getSubCoursesListWithCourseType(params.params).enqueue(
            SubCourseListResolver(
                this,
                params.toString()
            )
        )
        (binding.firstView as ImageView).setOnClickListener {
            finish()
        }
        firebaseAnalytics.logEvent("AskAI_chapter_slct_view", null)
        askAiViewModel.userCacheManager?.getUserData()?.let {
            it.courses?.forEach {
                // Courses whose end date has already passed are skipped; the rest add their id as
                // an Int.
                if (!DateUtilsKt.isPastDateTime(it.endDate))
                    selectedChapterIds.add(it.id.toInt())
            }
        }
    }

    /**
     * Users with cached items always proceed. Others see the limit sheet only when ai_access_count
     * is strictly greater than AppConstants.maxRetryCount, so a count equal to the limit still
     * proceeds.
     */
    override fun onItemClick(position: Int) {
            if (askAiViewModel.userCacheManager!!.hasItems())
                onChapterSelected(position)
            else if (preferences.getInt("ai_access_count", 0)
                > AppConstants.maxRetryCount
            ) {
                AskAiLimitSheet().show(
                    supportFragmentManager,
                    "AskAiLimitBottomSheet"
                )
            } else
                onChapterSelected(position)
    }

    fun onChapterSelected(position: Int) {
        // While a request is in flight, a click only produces a wait message. Example: 100000 ms
        // elapsed leaves 140000 ms, shown as 2 minutes; 200000 ms elapsed leaves 40000 ms, which
        // is 0 minutes, so 40 seconds is shown. Once 240000 ms have passed no toast appears, but
        // the click is still ignored until the flag is cleared.
        if (isRequestProcessing) {
            val timeElapsed = System.currentTimeMillis() - requestStartTime

            val remainingTime = 240000L - timeElapsed
            if (remainingTime > 0) {
                val minutesRemaining = remainingTime / 1000 / 60
                val secondsRemaining = remainingTime / 1000 % 60

                Toast.makeText(
                    this,
                    if (minutesRemaining > 0) "Your previous request is already processing, please try again after $minutesRemaining minutes."
                    else "Your previous request is already processing, please try again after $secondsRemaining seconds.",
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }
        // Every branch observes this same LiveData, so observers from this owner are removed first
        // to keep exactly one observer per request.
        askAiViewModel.getFlashCardCreateLiveData.removeObservers(this)
        // createType selects the analytics event, the API call and the observer; values other than
        // 1 to 6 start nothing.
        when(createType) {
            1->{
                firebaseAnalytics.logEvent("AskAI_chapter_slct_flashcard", null)
                // The dialog is shown before the call, so its loader-state observer is already
                // attached when loading begins.
                showProgressDialog()
                // position indexes chapters directly; the chapter title, course id and subCourseId
                // are sent together with the fixed value 2 and the course name.
                askAiViewModel.flashCardCreatedApi(chapters[position].title, courseId, chapters[position].subCourseId,
                    2, courseName)
                askAiViewModel.getFlashCardCreateLiveData.observe(this,
                    AskAiResponseObserver(this, courseId)
                )
            }
            2->{
                firebaseAnalytics.logEvent("AskAI_chapter_slct_studyplan", null)

                showProgressDialog()
                askAiViewModel.studyPlannerQueryApi(chapters[position].title, courseId, chapters[position].subCourseId,
                    2, courseName)
                askAiViewModel.getFlashCardCreateLiveData.observe(this,
                    LiveDataObserverCallback(this, 1)
                )
            }
            3->{
                firebaseAnalytics.logEvent("AskAI_chapter_slct_test", null)

                showProgressDialog()
                askAiViewModel.testExistingCreatedApi(chapters[position].title, courseId, chapters[position].subCourseId,
                    2, courseName)
                askAiViewModel.getFlashCardCreateLiveData.observe(this,
                    BaseScreenObserver(this, 2)
                )
            }

            4 -> {
                firebaseAnalytics.logEvent("AskAI_chapter_slct_mindmap", null)

                showProgressDialog()
                askAiViewModel.mindMapApi(chapters[position].title, courseId, chapters[position].subCourseId, 2, courseName)
                askAiViewModel.getFlashCardCreateLiveData.observe(this,
                    ActivityResultObserver(this, 2)
                )
            }
            5 -> {
                firebaseAnalytics.logEvent("AskAI_chapter_slct_summary", null)

                showProgressDialog()
                askAiViewModel.quickSummaryApi(chapters[position].title, courseId, chapters[position].subCourseId, 2, courseName)
                askAiViewModel.getFlashCardCreateLiveData.observe(this,
                    ActivityResultObserver(this, 2)
                )
            }

            6 -> {
                firebaseAnalytics.logEvent("AskAI_chapter_slct_video", null)

                showProgressDialog()
                // The video request sends only the chapter title and the fixed value 2.
                askAiViewModel.videoDocApi(chapters[position].title, 2)
                askAiViewModel.getFlashCardCreateLiveData.observe(this,
                    CourseScreenObserver(this, 2)
                )
            }
        }


        // The lock and start time are set after the when block, including when createType matched
        // no branch.
        isRequestProcessing = true
        requestStartTime = System.currentTimeMillis()
    }

    fun showProgressDialog() {
        try {
            // A new dialog is built only when none is showing, so repeated calls while one is
            // visible do nothing.
            if (progressDialog == null || !progressDialog!!.isShowing) {
                progressDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
                progressDialog!!.setContentView(LayoutRes.dialog_progress)
                val tvProgress = progressDialog!!.findViewById<TextView>(IdRes.tvProgress)
                // Two fixed steps plus one step per createType give three messages for types 1 to
                // 6, and the header text view is retitled to match.
                val strList = arrayListOf<String>()
                strList.add("Understanding your requirement")
                strList.add("Gathering information")
                when (createType) {
                    1 -> {
                        strList.add("Generating your flashcards")
                        (binding.view as TextView).setText(getString(StringRes.create_a_flashcard))
                    }
                    2 -> {
                        strList.add("Creating your study plan")
                        (binding.view as TextView).setText(getString(StringRes.create_a_study_paln))
                    }
                    3 -> {
                        strList.add("Creating your practice test")
                        (binding.view as TextView).setText(getString(StringRes.create_a_practice_test))
                    }
                    4 -> {
                        strList.add("Generating your notes")
                        (binding.view as TextView).setText(getString(StringRes.create_a_notes))
                    }
                    5 -> {
                        strList.add("Generating your Quick Summary")
                        (binding.view as TextView).setText(getString(StringRes.create_a_summary))

                    }
                    6 -> {
                        strList.add("Generating your videos")
                        (binding.view as TextView).setText(getString(StringRes.create_a_video))
                    }
                }
                // The three messages are posted to the main thread at 0, 5500 and 11000 ms; these
                // runnables are not removed when the dialog is dismissed.
                for (i in 0 until 3)
                    Handler(Looper.getMainLooper()).postDelayed(
                        SetTextRunnable(
                            tvProgress,
                            strList,
                            i
                        ), (i * 5500).toLong()
                    )
                val wheel = progressDialog!!.findViewById<ProgressWheel>(IdRes.progress_wheel)
                wheel.start()
                val window = progressDialog!!.window
                // A dimAmount of 0.6 darkens the activity behind the dialog and takes effect only
                // together with FLAG_DIM_BEHIND.
                window!!.attributes.dimAmount = 0.6f
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // Back presses and outside touches cannot close the dialog; key events go to
                // AskAiLimitKeyListener instead.
                progressDialog!!.setCancelable(false)
                progressDialog!!.setCanceledOnTouchOutside(false)
                progressDialog!!.show()

                progressDialog!!.setOnKeyListener(AskAiLimitKeyListener(this))

                // The loader-state observer is reattached each time a dialog is created, with the
                // old one removed first, so only one stays attached.
                askAiViewModel.getLoaderState.removeObservers(this)
                askAiViewModel.getLoaderState.observe(
                    this, ViewObserver(this, 1)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
        }
    }

    fun dismissProgressDialog() {
        // The reference is cleared only when the dialog was showing; a null or hidden dialog
        // leaves the state untouched.
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                try {
                    progressDialog!!.dismiss()
                } catch (ex: Exception) {
                    ex.toString()
                }
                progressDialog = null
            }
        }
    }

    /**
     * Passes the category, the course name as catName, the course id and a fixed loader message to
     * the payment screen; no result is awaited.
     */
    fun openPaymentScreen() {
        val bundle = Bundle()
        bundle.putString("catId", catId)
        bundle.putString("catName", courseName)
        bundle.putString(
            "loader",
            "Locked Document \nPart of Acme Infinity Package"
        )
        bundle.putString("courseId", courseId)
        val intent = Intent(this, PaymentBaseActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
