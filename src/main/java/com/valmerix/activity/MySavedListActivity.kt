/*
 * Shows the user's saved-content hub: counts and entry points for saved videos, documents, marked
 * test questions and doubts, plus an optional practice-incorrect card, a per-month plan banner and
 * a short revision course list. onCreate inflates the layout by hand, builds MySavedListBinding
 * from the looked-up children, wires click listeners and starts the weak-topic and incorrect-count
 * requests. onResume re-requests saved docs/videos, saved doubts and marked-for-review questions
 * on every return, handing each resolver the activity and the request parameters as text. onClick
 * reads videoList, docList, doubtList and questionList, so a tap before they hold items only shows
 * a toast.
 */
package com.valmerix.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.ActionClickListener3
import com.valmerix.Course.MultiActionClickListener2
import com.valmerix.Course.ViewClickListener
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StringRes
import com.valmerix.adapter.CourseListAdapter3
import com.valmerix.adapter.SavedDocVidListAdapter
import com.valmerix.adapter.WeakTopicAdapter
import com.valmerix.databinding.MySavedListBinding
import com.valmerix.databinding.PaymentFailureBinding
import com.valmerix.databinding.PlanDialogBinding
import com.valmerix.databinding.ToolbarBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.Question
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.datamodels.UserData
import com.valmerix.model.SaveDoubtList
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.utilsk.ToastHelper.showToast
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

@AndroidEntryPoint
class MySavedListActivity : Hilt_MySavedListActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate from the default shared preferences; read there for the practice open
     * count, the banner currency and cost, and the cached revision list.
     */
    lateinit var defaultPreferences: SharedPreferences

    lateinit var binding: MySavedListBinding
    var lastUpdated: Long = 0
    /**
     * The lateinit lists are read by onClick only behind an isInitialized check, so a tap before
     * one is assigned shows a toast instead of throwing UninitializedPropertyAccessException.
     */
    lateinit var videoList: ArrayList<FeedItem>
    lateinit var docList: ArrayList<FeedItem>
    lateinit var doubtList: ArrayList<SaveDoubtList>
    /**
     * Nullable rather than lateinit: onClick treats null and empty the same way and shows the
     * no-questions toast.
     */
    var questionList: ArrayList<Question>? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * The adapter for rvSavedList; the local val adapter declared later in onCreate for the
     * revision list shadows this field.
     */
    var adapter: SavedDocVidListAdapter? = null
    /**
     * Starts empty in onCreate and is the list instance handed to SavedDocVidListAdapter.
     */
    var contentList: ArrayList<FeedItem>? = null
    lateinit var tempList: ArrayList<FeedItem>
    var userCacheManager: UserCacheManager? = null
    var contentBinding: PaymentFailureBinding? = null
    var listAdapter: WeakTopicAdapter? = null

    /**
     * Must run before onResume, which dereferences userCacheManager with !!; Android's lifecycle
     * always calls onCreate first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setStatusBarStyle(this)
        // Inflated with no parent and attachToRoot false, so the root only joins the window
        // through setContentView further down.
        val rootView = layoutInflater.inflate(LayoutRes.activity_my_saved_list, null, false)

        // looks up a required child view, failing on the first one that is missing
        fun requireChild(id: Int): View =
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // Each lookup throws NullPointerException naming the missing resource, and each cast
        // throws ClassCastException if the view has another type; lookups whose result is
        // discarded still enforce that the view exists.
        val cvPracticeIncorrect = requireChild(IdRes.cvPracticeIncorrect) as CardView
        val cvViewAll1 = requireChild(IdRes.cvViewAll1) as LinearLayout
        val freeTag = requireChild(IdRes.freeTag) as ImageView
        val ivArrow = requireChild(IdRes.ivArrow) as ImageView
        val ivDocSaved = requireChild(IdRes.ivDocSaved) as ImageView
        val ivDoubt = requireChild(IdRes.ivDoubt) as ImageView
        val ivTarget = requireChild(IdRes.ivTarget) as ImageView
        val ivTestQuestion = requireChild(IdRes.ivTestQuestion) as ImageView
        val ivVideoSaved = requireChild(IdRes.ivVideoSaved) as ImageView
        val llDoubt = requireChild(IdRes.llDoubt) as RelativeLayout
        val llPerMonthBanner = requireChild(IdRes.llPerMonthBanner) as ViewStub
        val llSavedDoc = requireChild(IdRes.llSavedDoc) as RelativeLayout
        val llSavedVideo = requireChild(IdRes.llSavedVideo) as RelativeLayout
        val llTestQuestion = requireChild(IdRes.llTestQuestion) as RelativeLayout
        val llWeakTestWise = requireChild(IdRes.llWeakTestWise) as ViewStub
        val lrShimmer = requireChild(IdRes.lrShimmer) as LinearLayout
        requireChild(IdRes.main) as ConstraintLayout
        val rlPracticeRevise = requireChild(IdRes.rlPracticeRevise) as RelativeLayout
        val rvRevisionList = requireChild(IdRes.rvRevisionList) as RecyclerView
        val rvSavedList = requireChild(IdRes.rvSavedList) as RecyclerView
        val toolbar = ToolbarBinding.bind(requireChild(IdRes.toolbar))
        val tvDocCount = requireChild(IdRes.tvDocCount) as TextView
        requireChild(IdRes.tvDocTime) as TextView
        requireChild(IdRes.tvDoubt) as TextView
        val tvDoubtCount = requireChild(IdRes.tvDoubtCount) as TextView
        requireChild(IdRes.tvOtherOption) as TextView
        requireChild(IdRes.tvPractice) as TextView
        val tvRecentlySaved = requireChild(IdRes.tvRecentlySaved) as TextView
        val tvRevisionCourse = requireChild(IdRes.tvRevisionCourse) as TextView
        requireChild(IdRes.tvSaveSearch) as TextView
        val tvTestCount = requireChild(IdRes.tvTestCount) as TextView
        requireChild(IdRes.tvTestQuestion) as TextView
        val tvVideoCount = requireChild(IdRes.tvVideoCount) as TextView
        requireChild(IdRes.tvVideoTime) as TextView
        requireChild(IdRes.tvViewAll1) as TextView
        val tvViewMoreSavedList = requireChild(IdRes.tvViewMoreSavedList) as TextView
        val rootLayout = rootView as ConstraintLayout
        // Arguments are positional, so their order must match the MySavedListBinding constructor
        // exactly; a swap of two views of the same type would compile but bind the wrong view.
        binding = MySavedListBinding(
            rootLayout, cvPracticeIncorrect, cvViewAll1, freeTag, ivArrow, ivDocSaved,
            ivDoubt, ivTarget, ivTestQuestion, ivVideoSaved, llDoubt,
            llPerMonthBanner, llSavedDoc, llSavedVideo, llTestQuestion, llWeakTestWise,
            lrShimmer, rlPracticeRevise, rvRevisionList, rvSavedList, toolbar,
            tvDocCount, tvDoubtCount, tvRecentlySaved, tvRevisionCourse, tvTestCount,
            tvVideoCount, tvViewMoreSavedList
        )

        setContentView(rootLayout)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        defaultPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)

        binding.toolbar.backButton.setVisibility(android.view.View.VISIBLE)

        binding.toolbar.titleText.text = getString(StringRes.my_saved_list)

        userCacheManager = UserCacheManager(this)

        binding.toolbar.backButton.setOnClickListener(this)
        binding.llSavedVideo.setOnClickListener(this)
        binding.llSavedDoc.setOnClickListener(this)
        binding.llTestQuestion.setOnClickListener(this)
        binding.llDoubt.setOnClickListener(this)
        contentList = arrayListOf()
        tempList = arrayListOf()

        val layoutManager = LinearLayoutManager(this@MySavedListActivity)
        binding.rvSavedList.layoutManager = layoutManager
        binding.rvSavedList.isNestedScrollingEnabled = false
        binding.rvSavedList.setHasFixedSize(false)
        adapter = SavedDocVidListAdapter(this@MySavedListActivity, contentList, binding.rvSavedList)
        binding.rvSavedList.adapter = adapter
        // Set after construction, so the adapter only has the activity reference from this line
        // on.
        adapter!!.listActivity = this

        //handle practice test module
        val practiceOpenCount = defaultPreferences.getInt("practiceOpenCount", 0)
        // getInt defaults to 0 when the key is missing. The free tag shows only when the cache has
        // no items and the count is at most 4: counts 0 through 4 show it, 5 hides it.
        if (!userCacheManager!!.hasItems() && practiceOpenCount <= 4) {
            binding.freeTag.visibility = View.VISIBLE
        }
        val onClickListener = MultiActionClickListener2(this, 3)
        binding.cvPracticeIncorrect.setOnClickListener(onClickListener)
        binding.rlPracticeRevise.setOnClickListener(ActionClickListener3(this, 4))
        binding.tvViewMoreSavedList.setOnClickListener(ClickHandler(this, 2))
        binding.cvViewAll1.setOnClickListener(ViewClickListener(this, 5))// view all
        // The weak-topic request is skipped offline and for users whose user type is 0; a missing
        // user record still sends it.
        if (CommonUtil.isNetworkAvailable(this@MySavedListActivity)) {
            val userData: UserData? = userCacheManager!!.getUserData()
            if (userData == null || userData.getUserType() != 0) {
                // The timestamp is written before the request is sent, so it is stored even if the
                // call later fails.
                defaultPreferences.edit()
                    .putLong("weak_topic_test_api_hit_date", System.currentTimeMillis()).apply()
                val builder = CommonParams.Builder()
                // put takes the value first and the key second, as the token and apiKey pairs
                // show.
                builder.put(userCacheManager!!.getToken(), "token").put("YOUR_API_KEY", "apiKey")
                builder.put("0", "pageNumber").put("0", "days")
                builder.put("0", "courseId")

                val commonParams = CommonParams(builder)
                // Starts empty and is passed to the observer together with the activity.
                val weakTopicModelList = ArrayList<TopicAnalysis.WeakTopic?>()//for weak topic test


                // observeOn makes the subscriber's callbacks run on the Android main thread, where
                // views may be touched.
                RestClient.getRxClient().getWeakTopic_Test(commonParams.getMap())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(IncorrectQuesObserver(this, weakTopicModelList))
            }
        }
        //handle practice test module end here

        val builder = CommonParams.Builder()
        builder.put(userCacheManager!!.getToken(), "token")
        builder.put("YOUR_API_KEY", "apiKey")

        val params = CommonParams(builder)
        // enqueue is asynchronous, so onCreate carries on without waiting for the count; the
        // resolver also receives the params as a string.
        RestClient.getClient().getAllIncorrectCountQuestions(params.getMap())
            .enqueue(InCorrectCountResolver(this, params.toString()))


        val data = userCacheManager!!.getUserData()

        // handle per month plan subscription
        if (data != null && !data.isSubscribed()) {
            // A ViewStub loses its parent once inflated, and a second inflate would throw
            // IllegalStateException; the parent check guards against that.
            binding.llPerMonthBanner.parent?.let {
                val view = binding.llPerMonthBanner.inflate()
                val viewBinding = PlanDialogBinding.bindPerMonth(view)
                viewBinding.secondaryText.setOnClickListener(androidx.media3.ui.c(this, 6))
                val emoneyCurrency =
                    defaultPreferences.getString("total_emoney_currency", "₹")
                val perMonthCost = defaultPreferences.getString("per_month_cost", "99")
                val str = "Premium Plans starting at %s%s/month"
                viewBinding.primaryText.text =
                    String.format(str, emoneyCurrency, perMonthCost)
            }
        }
        // handle per month plan subscription end here

        val gson = Gson()
        // The default is the JSON of an empty list, so a missing key parses to an empty list
        // rather than null.
        val revisionListString: String? = defaultPreferences.getString(
            "revisionlist",
            gson.toJson(ArrayList<Course>())
        )
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs in
        // order to build Course objects instead of maps.
        val type = object : TypeToken<List<Course>>() {}.type
        val revisionList: List<Course> = gson.fromJson(revisionListString, type)
        val itemClickListener = androidx.compose.foundation.text.CourseListClickCallback(1, revisionList, this)
        val adapter = CourseListAdapter3(this, revisionList, "", itemClickListener)
        // The revision header is shown only when at least one course is cached.
        if (revisionList.size > 0)
            binding.tvRevisionCourse.setVisibility(View.VISIBLE)
        else
            binding.tvRevisionCourse.setVisibility(View.GONE)

        // maxItemCount is set to 5 only when there are more than 5 courses, e.g. 8 cached courses
        // give 5; with 3 courses the adapter's own default is left unchanged.
        if (revisionList.size > 5) adapter.maxItemCount = 5
        binding.rvRevisionList.layoutManager = LinearLayoutManager(this@MySavedListActivity)
        binding.rvRevisionList.adapter = adapter

    }


    /**
     * Runs on every return to the screen, so the three saved lists are fetched again each time;
     * the three calls are independent and their responses may arrive in any order.
     */
    override fun onResume() {
        super.onResume()
        // apply adds the apiKey and the chained put adds the token, giving the same pairs as the
        // other builders here.
        val builder =
            com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }.put(userCacheManager!!.getToken(), "token")
        val params = CommonParams(builder)
        RestClient.getClient().getDocAndVideoSavedContent(params.getMap())
            .enqueue(SavedListContentResolver(this, params.toString()))

        val builder3 = CommonParams.Builder()
        builder3.put("YOUR_API_KEY", "apiKey")
        builder3.put(userCacheManager!!.getToken(), "token")
        val params3 = CommonParams(builder3)
        RestClient.getClient().savedListDoubt(params3.getMap())
            .enqueue(ForumDoubtsResolver(this, params3.toString()))

        // get marked for review questions
        val builder2 = CommonParams.Builder()
        builder2.put(userCacheManager!!.getToken(), "token").put("YOUR_API_KEY", "apiKey")
        val params2 = CommonParams(builder2)
        RestClient.getClient().getAllMarkedForReviewQuestions(params2.getMap())
            .enqueue(MarkedForReviewResolver2(this, params2.toString()))
    }

    /**
     * Dispatches by view id; each list tile logs an analytics event first, then opens its screen
     * or shows a not-found toast.
     */
    override fun onClick(v: View?) {
        // The !! throws if the view is null; every listener registered with this activity passes a
        // real view.
        val id = v!!.id
        if (id == IdRes.ivBackButton) {
            onBackPressedDispatcher.onBackPressed()
        } else if (id == IdRes.llSavedVideo) {
            firebaseAnalytics.logEvent("MySavedList_savedVideo_click", null)
            // Only a non-empty list opens SavedDocVideoActivity; the TYPE extra of VIDEO, DOC or
            // DOUBT tells that screen which list it received.
            if (this::videoList.isInitialized && videoList.size > 0) {
                val intent =
                    Intent(this, SavedDocVideoActivity::class.java).putExtra("TYPE", "VIDEO")
                // The ArrayList goes through putExtra's Serializable overload, so each element
                // must be serializable when the intent is marshalled.
                startActivity(intent.putExtra("LIST", videoList))
            } else showToast(this, getString(StringRes.no_videos_found))
        } else if (id == IdRes.llSavedDoc) {
            firebaseAnalytics.logEvent("MySavedList_savedDoc_click", null)
            if (this::docList.isInitialized && docList.size > 0) {
                val intent = Intent(this, SavedDocVideoActivity::class.java).putExtra("TYPE", "DOC")
                startActivity(intent.putExtra("LIST", docList))
            } else {
                showToast(this, getString(StringRes.no_documents_found))
            }
        } else if (id == IdRes.llTestQuestion) {
            firebaseAnalytics.logEvent("MySavedList_savedTest_click", null)
            if (questionList != null && questionList!!.size > 0) {
                // Only the isFromSavedList flag is sent; questionList just decides whether the
                // screen opens at all.
                val intent = Intent(this, MarkedForReviewActivity::class.java)
                intent.putExtra("isFromSavedList", true)
                startActivity(intent)
            } else {
                showToast(this, getString(StringRes.no_questions_found))
            }
        } else if (id == IdRes.llDoubt) {
            firebaseAnalytics.logEvent("MySavedList_savedDoubt_click", null)
            if (this::doubtList.isInitialized && doubtList.size > 0) {
                val intent = Intent(this, SavedDocVideoActivity::class.java).putExtra("TYPE", "DOUBT")
                startActivity(intent.putExtra("LIST", doubtList))
            } else {
                showToast(this, getString(StringRes.no_doubt_found))
            }
        }
    }

    companion object {
        const val NONE: Int = 0
    }
}
