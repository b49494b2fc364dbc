/*
 * Shows a course's practice chapters, a shortcut card for the chapter last viewed, and decides
 * whether starting practice opens a test or the payment screen. onCreate reads the course from the
 * intent and calls loadPracticeChapters, which fills the chapter list and attaches a
 * PracticeChaptersAdapter on success or offers a retry dialog on error. The shortcut card and the
 * free-open counter are driven by default SharedPreferences keys, and practiceOpenCount is re-read
 * in onResume. Scrolling hides the add-exam banner through ScrollAnimationListener, and the
 * add-exam button goes to active tests or a subscription dialog depending on
 * Constants.ACTIVE_TETS_TIME.
 */
package com.valmerix.activity

import com.valmerix.payment.ui.PaymentBaseActivity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.R
import com.valmerix.adapter.PracticeChaptersAdapter
import com.valmerix.commondialog.CommonDialog2
import com.valmerix.databinding.ActivityPracticeReviseBinding
import com.valmerix.datamodels.PracticeChaptersResponse
import com.valmerix.datamodels.Question
import com.valmerix.datamodels.Test
import com.valmerix.model.ChapterModel
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.Constants
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso

class PracticeReviseActivity : BaseActivity() {
    companion object { const val DEFAULT_INDEX: Int = 0 }
    lateinit var binding: ActivityPracticeReviseBinding
    var sharedPreferences: SharedPreferences? = null

    var userCacheManager: UserCacheManager? = null
    var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * chapters, testsByChapterId and chapterIds are handed by reference to the adapter, so the
     * adapter and this activity share the same collections.
     */
    var chapters: ArrayList<ChapterModel>? = null
    var testsByChapterId: HashMap<String, ArrayList<Test>>? = null
    var chapterIds: ArrayList<String>? = null
    var adapter: PracticeChaptersAdapter? = null
    var courseId: String = ""
    var courseName: String = ""
    var nextPageToken: String = ""
    /**
     * Number of practice sessions started, persisted under "practiceOpenCount"; at 5 or more,
     * users without a subscription or purchase are sent to payment instead.
     */
    var practiceOpenCount = 0
    var isActiveSubscription = false
    var catName = ""
    var catId = ""
    /**
     * True only when the intent carries "isActiveSubscriptionOfCourseID", whatever boolean that
     * extra holds.
     */
    var isCourseSubscribed = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPracticeReviseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-edge insets are handled only on API levels above UPSIDE_DOWN_CAKE; the root view
        // is padded by the system-bar insets so content is not drawn under the status or
        // navigation bars.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View?, insets: WindowInsetsCompat? ->
                val systemBars = insets!!.getInsets(WindowInsetsCompat.Type.systemBars())
                v!!.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }

        sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        userCacheManager = UserCacheManager(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // These collections must exist before loadPracticeChapters runs below, because its success
        // callback appends to chapters and passes all three to the adapter.
        testsByChapterId = HashMap()
        chapterIds = ArrayList()
        chapters = ArrayList()

        binding.toolbar.backButton.setOnClickListener { view: View? -> this.finish() }

        val layoutManager = LinearLayoutManager(this)
        binding.rvChapterList.setLayoutManager(layoutManager)

        // Without extras, courseId stays empty, the toolbar title is not shown and no chapters are
        // requested.
        if (intent.extras != null) {
            courseId = intent.extras!!.getString("courseId", "")
            courseName = intent.extras!!.getString("courseName", "")
            binding.toolbar.titleText.setText(courseName)
            binding.toolbar.titleText.setVisibility(View.VISIBLE)
            binding.toolbar.backButton.setVisibility(View.VISIBLE)
            loadPracticeChapters(courseId, courseName)
        }
        if (intent.hasExtra("isActiveSubscriptionOfCourseID")) {
            isActiveSubscription = intent.getBooleanExtra("isActiveSubscriptionOfCourseID", false)
            isCourseSubscribed = true
        } else {
            isCourseSubscribed = false
        }

        // The banner fields are read only when CAT_NAME is present; CAT_ID is then expected to be
        // present too, as it is force-unwrapped.
        if (intent.hasExtra("CAT_NAME")) {
            catId = intent.getStringExtra("CAT_ID")!!
            catName = intent.getStringExtra("CAT_NAME")!!

            val catName = intent.getStringExtra("CAT_NAME") + " package"
            binding.tvAddExamTitle.setText(catName)
            Picasso.get().load(intent.getStringExtra("CAT_IMAGE"))
                .into(binding.ivAddExam)

            binding.cvAddExam.setOnClickListener { }
        }

        // Read before the practice click listener is built so the first click already compares
        // against the stored count.
        practiceOpenCount =
            sharedPreferences!!.getInt("practiceOpenCount", 0)
        // Captured once here and reused by the click listener, so a purchase made while this
        // screen is open is not reflected until it is recreated.
        val paymentStatus = CommonUtil.hasCourseByName(userCacheManager!!, courseId)


        // The last-viewed card appears only when a chapter id is stored and it belongs to this
        // same course.
        if (sharedPreferences!!.getString("latestViewedChapterId", "") != "") {
            if (courseId == sharedPreferences!!.getString("latestViewedCourseId", "")) {
                binding.tvPractice.setVisibility(View.VISIBLE)
                binding.tvChapters.setVisibility(View.VISIBLE)
                binding.viewPracticed.root.setVisibility(View.VISIBLE)
                binding.viewPracticed.tvChapterName.setText(
                    sharedPreferences!!.getString(
                        "latestViewedChapterName",
                        ""
                    )
                )
                // The shown count is the stored test count times 15, with 1 test when nothing is
                // stored; for example 3 tests gives "45+ Practice Questions".
                binding.viewPracticed.tvQuesCount.setText(
                    (sharedPreferences!!.getInt(
                        "latestViewedChapterTests", 1
                    ) * 15).toString() + "+ Practice Questions"
                )

                val type = object : TypeToken<ArrayList<Question?>?>() {}.type
                val gson = Gson()
                // The stored chapter id is itself used as the preferences key holding that
                // chapter's saved question list as JSON; the value is parsed into a list of
                // Question.
                val questionsExamArrayList = gson.fromJson<ArrayList<Question>?>(
                    sharedPreferences!!.getString(
                        sharedPreferences!!.getString(
                            "latestViewedChapterId", ""
                        ), ""
                    ), type
                )

                // No saved list means the chapter has not been started, so the button reads
                // "Practice" with the filled blue style; a saved list switches it to the bordered
                // "Continue" style.
                if (questionsExamArrayList == null) {
                    binding.viewPracticed.tvPractice.setText("Practice")
                    binding.viewPracticed.tvPractice.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white_black
                        )
                    )
                    binding.viewPracticed.tvPractice.setBackgroundResource(R.drawable.btn_common_rounded_corner_blue_4)
                } else {
                    binding.viewPracticed.tvPractice.setBackgroundResource(R.drawable.blue_border_whitecard)
                    binding.viewPracticed.tvPractice.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.btn_blue
                        )
                    )
                    binding.viewPracticed.tvPractice.setText("Continue")
                }
                binding.viewPracticed.tvPractice.setOnClickListener { v ->
                    if (practiceOpenCount >= 5 && !isActiveSubscription && !paymentStatus) {
                        startActivity(
                            Intent(
                                v.getContext(),
                                PaymentBaseActivity::class.java
                            )
                        )
                    } else {
                        // The incremented count is written back immediately so the limit holds
                        // across screens and restarts.
                        practiceOpenCount += 1
                        sharedPreferences!!.edit {
                            putInt(
                                "practiceOpenCount",
                                practiceOpenCount
                            )
                        }
                        val testIntent = Intent(v.getContext(), TestActivity::class.java)
                        // The test id is the stored chapter id with "_PRACTICE" appended, and the
                        // question count uses the same tests-times-15 rule as the card text.
                        testIntent.putExtra(Constants.KEY_TEST_ID, sharedPreferences!!.getString(
                            "latestViewedChapterId", "") + "_PRACTICE")
                        testIntent.putExtra(
                            Constants.TEST_NUM_QUESTIONS, sharedPreferences!!.getInt(
                                "latestViewedChapterTests", 1
                            ) * 15
                        )
                        testIntent.putExtra(Constants.TEST_NAME, sharedPreferences!!.getString(
                            "latestViewedChapterName", ""
                        ) + "- Practice")

                        testIntent.putExtra(Constants.KEY_SUBJECT_CODE, "")
                        testIntent.putExtra(Constants.KEY_COURSE_CATEGORY_ID, courseId)
                        testIntent.putExtra(Constants.KEY_LANGUAGE, "")
                        testIntent.putExtra(Constants.KEY_TEST_TYPE, "TESTS")
                        startActivity(testIntent)
                    }
                }
            }
        }

        // A one-element array so the listener can mutate the counter that the lambda captures.
        val scrollOffset = intArrayOf(0)
        (binding.main as NestedScrollView).setOnScrollChangeListener(
            ScrollAnimationListener(
                this,
                scrollOffset
            )
        )
        binding.tvAddExam.setOnClickListener(SwitchClickListener())
    }

    /**
     * Re-reads the counter from preferences so the in-memory value matches what is stored when the
     * user returns to this screen.
     */
    override fun onResume() {
        super.onResume()
        practiceOpenCount =
            sharedPreferences!!.getInt("practiceOpenCount", 0)
    }

    /**
     * Requests the course's practice chapters with the user's token and courseId; the callback's
     * retry re-invokes this method with the same arguments.
     */
    fun loadPracticeChapters(courseId: String, courseName: String) {
        val builder = com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
        builder.add(userCacheManager!!.getUserName(), "token")
        builder.add(courseId, "courseId")
        val params = CommonParams(builder)

        val apiParams = Bundle()
        apiParams.putString("apiname", "getUnAttemptedTestWithCourseId")
        apiParams.putString("userid", "" + userCacheManager!!.getUserId())

        RestClient.getRetrofitBuilder().getPracticeChaptersWithCourseId(params.map)
            .enqueue(object : ResponseResolver<PracticeChaptersResponse?>(this, true, "", "") {
            override fun success(practiceChaptersResponse: PracticeChaptersResponse?) {
                // A missing or empty chapter list leaves the screen without an adapter, so the
                // list stays blank.
                if (practiceChaptersResponse!!.chapters == null || practiceChaptersResponse.chapters!!.size <= 0) return

                // Appends rather than replaces, so every successful call adds its chapters to
                // those already held.
                chapters!!.addAll(practiceChaptersResponse.chapters!!)
                nextPageToken = practiceChaptersResponse.nextPageToken
                // The same course check used for the payment gate is passed to the adapter as its
                // free-course flag.
                val isFreeCourse = CommonUtil.hasCourseByName(userCacheManager!!, courseId)
                adapter = PracticeChaptersAdapter(
                    this@PracticeReviseActivity,
                    testsByChapterId,
                    chapterIds,
                    chapters,
                    courseId,
                    nextPageToken,
                    isFreeCourse
                )
                binding.rvChapterList.adapter = adapter
            }

            public override fun onError(error: APIError?) {
                CommonDialog2(this@PracticeReviseActivity).showDialog(
                    getString(R.string.error),
                    "Something went wrong!\n Try again.",
                    getString(R.string.okay),
                    getString(R.string.cancel),
                    true,
                    object : CommonDialog2.DialogCallback {
                        override fun onRetry() {
                            loadPracticeChapters(courseId, courseName)
                        }

                        override fun onCancel() {}
                    }
                )
            }
        })
    }

    /**
     * Extension function declared inside the class, so this and binding refer to the activity.
     */
    fun PracticeReviseActivity.SwitchClickListener(): View.OnClickListener {
        return View.OnClickListener { view: View ->
            if (Constants.ACTIVE_TETS_TIME <= 0) {
                CommonUtil.Companion.freeSubscriptionDialog(
                    this,
                    "Practice Report",
                    "Ask Doubt"
                )
            } else {
                startActivity(
                    Intent(
                        view.getContext(),
                        ActiveTestsActivity::class.java
                    )
                )
            }
        }
    }


    /**
     * Builds the scroll listener that hides the add-exam banner views once the user scrolls past
     * 10 pixels.
     */
    fun PracticeReviseActivity.ScrollAnimationListener(
        context: Context,
        scrollOffset: IntArray
    ): NestedScrollView.OnScrollChangeListener {
        return NestedScrollView.OnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY > 10 && scrollOffset[0] < 4) {
                val anim1: Animation =
                    AnimationUtils.loadAnimation(context, R.anim.sweep_out_left)
                // Duration shrinks as the scroll position grows and is clamped at zero; for
                // example, scrollY 12 gives 500 + (500 - 600) = 400 ms, and scrollY 25 gives 500 +
                // (500 - 1250) = -250, clamped to 0.
                anim1.setDuration(
                    (500 + (500 - scrollY * 50.0f).toInt()).toLong().coerceAtLeast(0L)
                )

                // The views are set to GONE first and then given the sweep-out animation, all four
                // sharing the single anim1 instance.
                binding.cvAddExam.setVisibility(View.GONE)
                binding.ivAddExam.setVisibility(View.GONE)
                binding.tvAddExamTitle.setVisibility(View.GONE)
                binding.view2.setVisibility(View.GONE)

                binding.ivAddExam.setAnimation(anim1)
                binding.cvAddExam.setAnimation(anim1)
                binding.tvAddExamTitle.setAnimation(anim1)
                binding.view2.setAnimation(anim1)

                anim1.start()
                scrollOffset[0]++
            }
        }
    }
}
