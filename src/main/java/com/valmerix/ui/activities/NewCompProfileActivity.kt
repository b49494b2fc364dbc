/*
 * Displays another user's profile and wires its controls. onCreate reads the "user_id" and
 * "sourceUrl" extras, prepares the lists, cache and preferences, and attaches a click listener to
 * each control. It then starts the coroutines that load the user's info and timeline. Results come
 * back through ProfileViewModel LiveData streams, each passed to a callback object built with this
 * activity and an integer. Many fields are public or @JvmField so that those helper classes can
 * read and change the shared state, such as the blocked flag, the follow state and the adapter
 * lists.
 */
package com.valmerix.ui.activities

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.valmerix.Course.CourseClickListener2
import com.valmerix.Course.CourseClickListener3
import com.valmerix.Course.CourseClickListener4
import com.valmerix.Course.ActionClickListener2
import com.valmerix.Course.ActionClickListener3
import com.valmerix.Course.ActionClickListener7
import com.valmerix.Course.ClickDispatcher
import com.valmerix.StringRes
import com.valmerix.activity.ClickHandler
import com.valmerix.activity.MultiClickListener
import com.valmerix.activity.ActivityClickListener
import com.valmerix.adapter.CourseAdapter2
import com.valmerix.adapter.AllCourseTeacherAdapter
import com.valmerix.adapter.PopularCourseAdapter
import com.valmerix.adapter.PhotoAdapter
import com.valmerix.adapter.OtherProfileTimelineAdapter
import com.valmerix.adapterk.ProfileContentAdapter
import com.valmerix.adapterk.TeachcontentAdapter
import com.valmerix.adapterk.TopResultsAdapter
import com.valmerix.commondialog.CommonDialog
import com.valmerix.contentLearn.ContentCallbackFunction
import com.valmerix.databinding.NewCompProfileBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.ContentGroup
import com.valmerix.datamodels.UserData
import com.valmerix.fragment.CallbackDispatcher
import com.valmerix.model.AllCourse
import com.valmerix.model.OtherUserInfoNew
import com.valmerix.model.OtherUsersTopResults
import com.valmerix.model.Popular
import com.valmerix.model.UploadedTeachcontent
import com.valmerix.ui.ActionCallback
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.util.dpToPx
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.viewholderk.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

@AndroidEntryPoint
@Suppress("SpellCheckingInspection")
class NewCompProfileActivity :
    AbstractActivity2<NewCompProfileBinding>() {

    /**
     * Starts at -2, which cannot be a valid list index.
     */
    var selectedTeacherIndex = -2
    var lastQuery: String = ""
    @JvmField
    var courseList: ArrayList<Course>? = null
    val viewModel: ProfileViewModel by viewModels()
    var selectedCourseIndex = -2
    var userId: String? = null
    lateinit var userCacheManager: UserCacheManager
    @JvmField
    var otherUserInfo: OtherUserInfoNew? = null
    var topResults: OtherUsersTopResults? = null
    var teacherList: ArrayList<FeedItem?>? = null
    /**
     * Built when the activity object is constructed, so its click handler holds this activity
     * before onCreate runs.
     */
    val testItemsAdapter = TopResultsAdapter(TopResultClickHandler(this))

    init {
        dpToPx(15)
        dpToPx(10)
        dpToPx(25)
    }

    val popularCourses = ArrayList<Popular>()
    val allCourses = ArrayList<AllCourse>()
    @JvmField
    var feedAdapter: CourseAdapter2? = null
    var popularAdapter: PopularCourseAdapter? = null
    var enrolledAdapter: AllCourseTeacherAdapter? = null
    val enrolledCourses = ArrayList<ContentGroup.CourseBundle>()
    val uploadedTeachcontents = ArrayList<UploadedTeachcontent>()
    var contentAdapter: PhotoAdapter? = null
    var itemList: ArrayList<Any>? = null
    var extraItemList: ArrayList<Any>? = null
    @JvmField
    var followHidden = false
    @JvmField
    var isFirstLoad = true
    var sourceUrl: String? = null
    var all_referal: String? = null
    var userName: String? = null
    var otherUserName: String? = null
    var otherUserAbout: String? = null
    var progressDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Nullable, so null is a third state besides true and false; it starts as false.
     */
    @JvmField
    var isFollowing: Boolean? = false
    var followText = "Follow"
    /** Whether the profile menu shows the follow item. */
    var isFollowVisible = true
    /** Study minutes of the signed-in user and of the viewed user, as the comparison card shows them. */
    var followingLabel: String? = null
    var sharedCode: String? = null
    var profileId: String? = null
    /** Posts rated 5 from the user's timeline, shown in the rated section. */
    var disTimeLineItems: ArrayList<FeedItem>? = null
    /** The discussions (item types 18, 20, 21, 22) of the user's timeline. */
    var ratedCourses: ArrayList<FeedItem?>? = null
    /** Set when the viewed user is blocked, so the blocked view stays over later updates. */
    var shouldShowBlocked = false
    var profileImageUrl: String? = null
    var currentUser: UserData? = null
    lateinit var defaultSharedPref: SharedPreferences

    /**
     * Inflates the generated binding from this activity's layoutInflater.
     */
    override fun inflateBinding() = NewCompProfileBinding.inflate(layoutInflater)
    lateinit var firebaseAnalytics: FirebaseAnalytics

    val courseItemsAdapter = ProfileContentAdapter(ContentItemClickHandler(this))
    val teacherItemsAdapter = TeachcontentAdapter(UploadedContentClickHandler(this))
    var bundleAdapter: OtherProfileTimelineAdapter? = null

    /**
     * Reads m0's parameters as ConstraintLayout.LayoutParams, which throws ClassCastException if
     * m0 has any other parent type, then sets a 12sdp top margin.
     */
    fun applyTopMargin() {
        with(binding) {
            val layoutParams = m0.layoutParams as ConstraintLayout.LayoutParams

            // getDimension returns a float in pixels, and toInt truncates it, so 31.5 becomes 31.
            layoutParams.topMargin = resources.getDimension(com.intuit.sdp.R.dimen._12sdp).toInt()

            // Assigning the params back, then calling requestLayout, makes the new margin take
            // effect on the next layout pass.
            m0.layoutParams = layoutParams
            m0.requestLayout()

        }
    }

    /** Covers the profile's content with the blocked notice. */
    fun showBlockedView() {
        // The flag is set before the views change, so any code that checks it sees the blocked
        // state from this point on.
        shouldShowBlocked = true
        binding.blockedLayout.visibility = View.VISIBLE
        binding.contentGroup.visibility = View.GONE
    }

    /**
     * Exact reverse of showBlockedView: clears the flag, hides the notice and shows the content
     * again.
     */
    fun hideBlockedView() {
        shouldShowBlocked = false
        binding.blockedLayout.visibility = View.GONE
        binding.contentGroup.visibility = View.VISIBLE
    }

    /**
     * The viewModel property already compiles to a JVM getter named getViewModel(), so this
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("getProfileViewModel")
    fun getViewModel(): ProfileViewModel {
        return viewModel
    }

    /**
     * Puts m0's unchanged params back and requests layout, which forces a new measure and layout
     * pass without changing any margin.
     */
    fun refreshLayoutParams() {
        with(binding) {
            val layoutParams = m0.layoutParams as ConstraintLayout.LayoutParams

            m0.layoutParams = layoutParams
            m0.requestLayout()

        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // These lists are created before any listener or coroutine is attached, so callbacks never
        // find them null.
        topResults = OtherUsersTopResults()
        courseList = ArrayList<Course>()
        teacherList = ArrayList<FeedItem?>()
        ArrayList<Any>()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        userCacheManager = UserCacheManager(this)
        defaultSharedPref = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        CommonUtil.initActivity(this)
        // Kept for the activity's lifetime; userName below reads the cache again instead of
        // reusing this value.
        currentUser = userCacheManager.getUserData()

        // Fall back to a generic name when no user is cached
        userName = if (userCacheManager.getUserData() == null) {
            "Example User"
        } else {
            userCacheManager.getUserData()?.name
        }

        // Both values become "" when the intent has no extras, and getString also returns "" when
        // the key is absent.
        this.userId = if (intent?.getExtras() == null) "" else intent?.getExtras()?.getString("user_id", "")
        this.sourceUrl = if (intent?.getExtras() == null) "" else intent?.getExtras()?.getString("sourceUrl", "")

        Log.d("NewCompProfileActivity", "onCreate: ---sourceURL--${sourceUrl}")

        Log.d("NewCompProfileActivity", "onCreate: ---userId--${userId}")
        Log.d("NewCompProfileActivity", "onCreate: ---currentUserData--${currentUser}")

        binding.quote.b.text = CommonUtil.getQuote(this)

        binding.f.setOnClickListener(ClickHandler(this,13))
        binding.j.setOnClickListener(ActivityClickListener(this,16))

        binding.d.setOnClickListener(androidx.media3.ui.h(this,12))

        binding.k.setOnClickListener(ProfileClickListener(this,0))

        binding.d0.setOnClickListener(ClickDispatcher(this,9))


        // A BooleanRef is a mutable box handed to the listener, so one boolean can be kept and
        // changed across clicks. Each control below gets its own box, starting at true.
        val currentAccount = Ref.BooleanRef()
        currentAccount.element = true

        binding.s0.setOnClickListener(ActionClickListener2(16, currentAccount,this))

        val teachersAccount = Ref.BooleanRef()
        teachersAccount.element = true

        binding.v0.setOnClickListener(CourseClickListener2(10, teachersAccount,this))


        val listLayout = Ref.BooleanRef()
        listLayout.element = true

        binding.r0.setOnClickListener(ProfileToggleClickListener( listLayout,this,0))


        val courseLayout = Ref.BooleanRef()
        courseLayout.element = true

        binding.w0.setOnClickListener(CourseClickListener4(13, courseLayout,this))


        val contentTab = Ref.BooleanRef()
        contentTab.element = true

        binding.z.setOnClickListener(ActionClickListener3(this,11))

        binding.u0.setOnClickListener(CourseClickListener3(10, contentTab,this))


        val courseTab = Ref.BooleanRef()
        courseTab.element = true

        binding.t0.setOnClickListener(MultiClickListener(8, courseTab,this))

        // A null or empty userId skips this block, so no user-info request and no dialog happen.
        // Otherwise "42" parses to 42 and starts the info request. "abc" throws, falls back to 0
        // and shows the deleted/blocked dialog, as do "0" and "-3".
        if (!TextUtils.isEmpty(this.userId)) {
            val intValue: Int? = try {
                this.userId?.toInt()
            } catch (e: Exception) {
                0
            }
            if (intValue != null) {
                if (intValue > 0) {
                    Log.d("NewCompProfileActivity", "onCreate: .....>0")
                    // lifecycleScope cancels this coroutine when the activity is destroyed.
                    lifecycleScope.launch { UserInfoRequestCoroutine(this@NewCompProfileActivity).run() }
                } else {
                    CommonDialog(this).showDialog(null, "This user has been deleted/blocked", getString(
                        StringRes.okay), false, androidx.compose.ui.graphics.colorspace.u(this,7))
                }
            }
        }


        // The timeline request runs on every onCreate, even when the id check above showed the
        // dialog.
        lifecycleScope.launch { UserTimelineCoroutine(this@NewCompProfileActivity).run() }

        // Each observer is bound to this activity's lifecycle, so it receives values only while
        // the activity is started and is removed when it is destroyed. The same callback class can
        // serve two streams with different integers, as ProfileResponseCallback does with 1 and 0.
        getViewModel().commonCountNew.observe(this, FunctionObserver(CallbackDispatcher(this,3)))

        getViewModel().otherUsersTopResults.observe(this, FunctionObserver(ContentCallbackFunction(this,4)))

        getViewModel().stringResponse.observe(this, FunctionObserver(ProfileResponseCallback(this,1)))

        getViewModel().feedbackResponse.observe(this, FunctionObserver(ActionCallback(this,1)))

        getViewModel().otherUserInfo.observe(this, FunctionObserver(NewCompProfileResponseHandler(this,1)))

        getViewModel().blockUserData.observe(this, FunctionObserver(ResponseCallback(this,1)))

        getViewModel().courseCreatedTeacher.observe(this, FunctionObserver(ProfileResponseCallback(this,0)))

        getViewModel().feedResponse.observe(this, FunctionObserver(NewCompProfileResponseHandler(this,0)))

        getViewModel().courseList.observe(this, FunctionObserver(ResponseCallback(this,0)))

        getViewModel().teacherUploadedContent.observe(this, FunctionObserver(androidx.lifecycle.TeacherUploadsObserver(this,5)))


        // followHidden is read only at this point; a later change to the field does not update c
        // by itself.
        binding.c.visibility = if (followHidden) View.GONE else View.VISIBLE

        // The stored "converted_earn_emoney" value is placed in bold between the two localized
        // strings; if the preference is missing, the bold part is empty. FROM_HTML_MODE_LEGACY
        // parses the <b> tags into styled text.
        binding.r.d.text = androidx.core.text.HtmlCompat.fromHtml(getString(StringRes.share_your_code) + " <b>" + defaultSharedPref.getString("converted_earn_emoney", "") + "</b> " + getString(
                StringRes.for_every_friend
            ), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.r.c.setOnClickListener(ActionClickListener7(this,17))


        binding.r.f.setOnClickListener(androidx.media3.ui.g(this,14))

        binding.H.visibility = View.VISIBLE
    }

    companion object {
        /**
         * A compile-time constant, so uses of it are inlined as 0.
         */
        const val DEFAULT_INDEX = 0
    }

}
