/*
 * Runs one chapter (sub-course) screen. It routes taps on documents, videos, flashcards, tests,
 * dynamic tests, live classes and sub-course cards either to their viewer or test screens or to a
 * payment screen, and it schedules reminder alarms for what comes next. Most state lives in
 * CourseViewModeln: the content lists, subscription flags, both SharedPreferences and the
 * analytics loggers. Payment callbacks store transactionId and orderId on the activity, and
 * onActivityResult, fetchTransactionDetails and completeRazorpayPayment read them back. onCreate
 * must run first, because it fills the view model from the intent extras, works out the
 * subscription flag and registers the purchase receiver that triggers refreshData. Back navigation
 * saves recently viewed chapters and may show a rating sheet instead of finishing.
 */
package com.valmerix.Course

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.Course.callbacks.SubCourseCallback
import com.valmerix.Course.ui.SubCourseTopBar
import com.valmerix.R
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.CustomPracticeActivity
import com.valmerix.activity.PhoneVerifyActivity
import com.valmerix.activity.TestActivity
import com.valmerix.activity.TestInstructionsActivity
import com.valmerix.adapter.RecommendedTestAdapter
import com.valmerix.asynctask.GoogleTokenTask
import com.valmerix.callback.PaymentCallback
import com.valmerix.commondialog.PaymentOptionsDialogFragment
import com.valmerix.constant.AppConstants
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.AttemptAgainBinding
import com.valmerix.databinding.DialogMarkcompleteBinding
import com.valmerix.databinding.DialogSignInBinding
import com.valmerix.databinding.LayoutAdaptiveModeBinding
import com.valmerix.databinding.LayoutImproveScoreBinding
import com.valmerix.databinding.LayoutPracticeBeforeTestBinding
import com.valmerix.databinding.LayoutScheduledContentBinding
import com.valmerix.databinding.PracticeInstructionsBinding
import com.valmerix.databinding.SubcourseNewBinding
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.PaymentOrder
import com.valmerix.datamodels.CourseScheduleItem
import com.valmerix.datamodels.ContentItem2
import com.valmerix.payment.PaymentRepository
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.sdkSingletonClasses.TruecallerSdkProvider
import com.valmerix.service.MyNotificationPublisher
import com.valmerix.sqlite.CourseContract
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.util.CommonUtil
import com.valmerix.util.RatingHelper
import com.valmerix.util.PayUtilUseCases
import com.valmerix.util.PaymentUtil
import com.valmerix.util.isWithinNightHours
import com.valmerix.util.UserCacheManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.razorpay.Razorpay
import com.truecaller.android.sdk.oAuth.TcSdk
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt injects mainRepository before onCreate's body runs. The list adapters report taps through
 * the SubCourseCallback methods onSelected and onStatusChanged. Most lateinit fields below are set
 * in onCreate, so calling a public method that reads viewModelSubCoures or binding before that
 * throws UninitializedPropertyAccessException.
 */
@AndroidEntryPoint
class SubCourseActivity : Hilt_SubCourseActivity(), SubCourseCallback {

    /**
     * The callback passes (position, tabType), but onContentClick takes them in the reverse order,
     * so the arguments are swapped here.
     */
    override fun onSelected(position: Int, tabType: Int) {
        onContentClick(tabType, position)
    }

    /**
     * Request code for the external payment app intent started in onAppInvokeIntent.
     * onActivityResult treats a match in either requestCode or resultCode as "payment finished"
     * and fetches the transaction details.
     */
    private val paymentRequestCode = 777

    /**
     * mContext and mActivity both point at this instance and are assigned together in onCreate.
     * They exist so lambdas and dialogs can name the activity without a qualified this.
     */
    lateinit var mContext: SubCourseActivity

    /**
     * Created through ViewModelProvider in onCreate, so it survives configuration changes. The
     * viewModel getter below returns this same instance.
     */
    lateinit var viewModelSubCoures: CourseViewModeln
    val viewModel: CourseViewModeln get() = viewModelSubCoures

    /**
     * Set from the PaymentCallback when a Razorpay checkout starts. It is lateinit, so reading it
     * before any checkout has begun throws.
     */
    lateinit var razorpay: Razorpay
    /**
     * Read from the "ISFROMHEADER" extra. When true, paid-content bundles carry baseCourseId with
     * isInfinity forced true instead of currentCourseId and bundleId, and leaving the screen also
     * saves the header percentage.
     */
    var isFromHeader: Boolean = false

    /**
     * Read from the "isActiveSubHeader" extra. In onCreate's subscription loop a true value makes
     * the first subscription checked count as a match, provided the user has any active
     * subscription at all.
     */
    var isActiveSubHeader: Boolean = false
    /**
     * Set by onContentClick (posted to the main dispatcher). savedRecentlyViewedChapter writes
     * nothing until it is true.
     */
    var isChapterVisited: Boolean = false

    @Inject
    lateinit var mainRepository: MainRepository

    /**
     * Id of the last opened document, video or quiz. Flashcards do not set it. onStart refreshes
     * course details from the database whenever it is non-zero.
     */
    var lastContentId: Long = 0
    /**
     * Compared against 50 to decide whether the adaptive-mode sheet replaces practice
     * instructions, and against 400 to decide whether the practice-before-test prompt appears.
     */
    var practiceAttemptCount: Int = 0

    /**
     * Passed to TestActivity as the integer 1 when true and -1 when false, not as a boolean.
     */
    var lessQuesWithoutInv: Boolean = false

    /**
     * Loaded from the "uniqueCompleteChapters" JSON preference in onCreate and replaced with an
     * empty set when that preference is missing, so it is non-null after onCreate.
     */
    var uniqueCompleteChapters: HashSet<String>? = null

    /**
     * Both bundles are reused across calls. Keys written by logPurchaseEvent stay in them and are
     * sent again by handleTransactionResult's logging.
     */
    val purchaseBundle: Bundle = Bundle()
    val facebookBundle: Bundle = Bundle()

    /**
     * onContentClick appends up to three following items on each qualifying tap. The improve-score
     * selection clears it, and onStart hands it to the course details object.
     */
    val upNextList: ArrayList<ContentItem2> = ArrayList()

    var isImproveScoreShown: Boolean = false
    /**
     * Quiz ids picked in the improve-score sheet. It is cleared before each pick, so it holds at
     * most one id.
     */
    val selectedIds: ArrayList<String> = arrayListOf()

    /**
     * Declared but not read by any method in this class.
     */
    var upNextListHolder: Int = 0

    /**
     * Filled from payment callbacks or from the "txnId_Edu"/"txnId" result extras.
     * fetchTransactionDetails, completeRazorpayPayment and handleTransactionResult read it.
     */
    var transactionId: String? = null

    /**
     * Both are created in onCreate from the injected repository. showPaymentDialog dereferences
     * payUtilUseCases with !!, so a payment dialog opened before onCreate throws.
     */
    var paymentRepository: PaymentRepository? = null
    var payUtilUseCases: PayUtilUseCases? = null

    /**
     * Created in onCreate. Request builders read the user token through it with ?., so a missing
     * user sends a null token rather than throwing.
     */
    var userCacheManager: UserCacheManager? = null
    /**
     * The "bundleId" extra, 0 when absent. When the user has no subscription, it is compared with
     * the stored "payment_bundle_id" to choose between the payment dialog and the full payment
     * screen.
     */
    var bundleId = 0

    /**
     * Set by the payment callbacks. onPaymentSuccess and onPaymentError dereference it with !!.
     */
    var orderId: String? = null
    /**
     * Cleared after the rating sheet is shown once, so each activity instance offers that sheet at
     * most one time.
     */
    private var canShowChapterFeedback = true
    /**
     * Registered in onCreate. openSubCourseCard launches child chapter screens through it, and its
     * result callback reloads the course from the database.
     */
    lateinit var startActivityLauncher: ActivityResultLauncher<Intent>
    /**
     * Course id of the last tapped sub-course card, set even when the card has no content. While
     * it is non-empty, onStart reloads the course from the database.
     */
    var lastCourseId: String? = ""

    /**
     * From the "startDate" extra. An empty value skips the header-percentage and revision saves on
     * back navigation.
     */
    var startDate: String? = ""

    var endDate: String? = ""

    /**
     * From the "mainBaseCourseId" extra. On back it is compared with the loaded course's
     * courseIdDirectParent to decide whether revision data is saved.
     */
    var mainBaseCourseId: String? = ""

    /**
     * Used for the purchase receiver only below Android 13. onCreate and onDestroy choose the same
     * branch.
     */
    var localBroadcastManager: LocalBroadcastManager? = null

    /**
     * Read from "payment_bundle_id" in showPaymentDialog and passed to scheduleFailureAlarm when a
     * transaction is cancelled or fails.
     */
    var paymentBundleId = 0

    lateinit var mActivity: SubCourseActivity
    var hasImage = false
    var easyQuestionCount = 0
    var mediumQuestionCount = 0
    var hardQuestionCount = 0

    /**
     * Inflated in onCreate before setContentView. showPaymentDialog and the payment callbacks
     * reach paymentWebview through it.
     */
    lateinit var binding: SubcourseNewBinding
    var sourceUrl: String? = null
    /**
     * Holds the improve-score sheet. The adaptive, mark-complete and practice dialogs dismiss it
     * through ?. when they close.
     */
    var bottomSheetDialog: BottomSheetDialog? = null

    var paymentBundle: Int = 0

    var lastSelectedPosition: Int = 0

    /**
     * The search collector started in onCreate runs in its own CoroutineScope, which is not tied
     * to the lifecycle. onDestroy cancels it through this handle.
     */
    private var searchQueryJob: Job? = null

    /**
     * Only delegates to the platform dispatcher and adds no behaviour.
     */
    override fun getOnBackInvokedDispatcher(): OnBackInvokedDispatcher {
        return super.getOnBackInvokedDispatcher()
    }

    /**
     * Shows the loading dialog, then enqueues the after-payment transaction lookup.
     * TransactionDetailsResolver receives the response together with the request's string form,
     * which is where the loader has to be dismissed. A null transactionId is still sent.
     */
    fun fetchTransactionDetails(transactionId: String?) {
        LoadingDialog.show(this)
        // CommonParams.Builder.add takes the value first and the key second in every call in this
        // class.
        val requestBuilder = CommonParams.Builder()
        requestBuilder.add(API_KEY, "apiKey")
        requestBuilder.add(userCacheManager?.getUserData()?.getToken(), "token")
        requestBuilder.add(transactionId, "transactionId")
        requestBuilder.add("true", "ispaymentdoneatapp")
        val commonParams = CommonParams(requestBuilder)
        val call = RestClient.getApiInterface().getTransactionDetailsAfterPayment(commonParams.getMap())
        call.enqueue(
            TransactionDetailsResolver(
                this,
                transactionId,
                mActivity,
                commonParams.toString()
            )
        )
    }

    /**
     * Answers the "content_purchased" broadcast by refreshing course details. onCreate registers
     * it and onDestroy unregisters it.
     */
    private val purchaseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshData()
        }
    }

    init {
        com.payu.payuui.Widget.a()
    }

    /**
     * fetchCourseDetails runs on the IO dispatcher in a new scope that is not tied to the
     * activity, so it can still finish after the screen has closed.
     */
    fun refreshData() {
        CoroutineScope(Dispatchers.IO).launch {
            fetchCourseDetails(this@SubCourseActivity)
        }
    }

    /**
     * Entry point for the cached dynamic-test counts. Without a subscription the shared
     * "infinityOpenCount" decides the path. Counts 0 to 3 open the payment screen and increment
     * it. At count 4, with bundleId equal to the stored bundle, the payment dialog opens, and
     * showPaymentDialog resets the count to 0.
     */
    fun onDynamicTestClick(subCourseContent: ContentItem2?) {
        // Only an explicit false counts as unsubscribed. A null value takes the else branch and
        // opens the test directly.
        if (viewModelSubCoures.isActiveSubscriptionLiveData.value == false) {

            val previousBundle = viewModelSubCoures.defaultPreferences.getInt("payment_bundle_id", 0)
            val openCount = viewModelSubCoures.defaultPreferences.getInt("infinityOpenCount", 0)

            val bundle = Bundle()
            bundle.putString("Type", subCourseContent?.getContentType())
            viewModelSubCoures.firebaseAnalytics.logEvent("SubCourseScr_content_dynamic_test_click", bundle)

            // When bundleId differs from the stored "payment_bundle_id", the payment screen keeps
            // opening and the counter keeps growing.
            if (openCount > 3 && bundleId == previousBundle) {
                showPaymentDialog(subCourseContent?.getType()!!, subCourseContent?.getContentType())
            } else {
                if (!CommonUtil.isNetworkAvailable(mActivity)) {
                    showNoInternetDialog(mActivity)
                    return
                }
                CommonUtil.logInfinityScreenView(mActivity, "Paid Test")

                val bundle1 = Bundle()
                bundle1.putString("courseId", viewModelSubCoures.baseCourseId)
                bundle1.putString("catId", viewModelSubCoures.categoryId)
                bundle1.putString("catName", viewModelSubCoures.categoryName)
                bundle1.putString("source", "Paid Test")
                bundle1.putString("loader", "Locked Dynamic Test \nPart of ValmeRix Infinity Package")
                bundle1.putInt("bundleId", bundleId)
                bundle1.putBoolean("isInfinity", viewModelSubCoures.isVisibleLiveData.value!!)
                bundle1.putString("id", "qid=" + subCourseContent?.getQuizId())
                val intentObj = Intent(mActivity, PaymentBaseActivity::class.java)
                intentObj.putExtras(bundle1)
                startActivity(intentObj)
                viewModelSubCoures.defaultPreferences.edit().putInt("infinityOpenCount", openCount + 1).apply()
            }
        } else {
            // The match is exact and case-sensitive, so "easy" or any other label maps to level 0.
            val quesLevel = when (subCourseContent?.getContentType()) {
                "Easy" -> 1
                "Medium" -> 2
                "Hard" -> 3
                else -> 0
            }
            val bundle = Bundle()
            bundle.putString("Type", subCourseContent?.getContentType())
            viewModelSubCoures.firebaseAnalytics.logEvent("SubCourseScr_content_dynamic_test_click", bundle)
            // For this path the test screen's course id is baseCourseId and its sub-course id is
            // selectedTab. onContentClick's type-3 branch uses currentCourseId for both instead.
            val testIntent = Intent(mActivity, TestActivity::class.java)
            testIntent.putExtra("courseId", viewModelSubCoures.baseCourseId)
            testIntent.putExtra("subCourseId", viewModelSubCoures.selectedTab)
            testIntent.putExtra("count", subCourseContent?.getQues()?.toInt())
            testIntent.putExtra("name", viewModelSubCoures.paymentSource)
            testIntent.putExtra("ParentCouresId", viewModelSubCoures.sortType)
            testIntent.putExtra("quesLevel", quesLevel)
            startActivity(testIntent)
        }
    }

    // Up to three items that follow the clicked one, taken from the given list or the full chapter list
    fun getUpNextList(position: Int, courseContentList: List<ContentItem2>): ArrayList<ContentItem2> {
        // end is exclusive, so subList(position + 1, end) holds exactly three items. For position
        // 5 and a list of 10, end is 9 and items 6, 7 and 8 are returned.
        val end = position + 4
        if (end <= courseContentList.size) {
            return ArrayList(courseContentList.subList(position + 1, end))
        }
        // When the given list is too short, the same positional window is tried on the full
        // chapter list.
        if (end <= viewModelSubCoures.subCoursesFlow.value.size) {
            return ArrayList(viewModelSubCoures.subCoursesFlow.value.subList(position + 1, end))
        }
        // Otherwise the clicked item is found by content id in the full list, and the window is
        // clipped at the end. With 10 items and index 8, remaining is 2 and subList(9, 10) returns
        // one item. With index 3, remaining 7 sets size to 7 and items 4 to 6 are returned.
        val index = viewModelSubCoures.subCoursesFlow.value.indexOfFirst {
            it.getConId() == courseContentList[position].getConId()
        }
        val remaining = viewModelSubCoures.subCoursesFlow.value.size - index
        var size = viewModelSubCoures.subCoursesFlow.value.size
        if (remaining > 4) {
            size = index + 4
        }
        // An id that is not found yields an empty list, not an exception.
        if (index != -1) {
            return ArrayList(viewModelSubCoures.subCoursesFlow.value.subList(index + 1, size))
        }
        return ArrayList()
    }

    /**
     * Routes a tap by item type: 1 is a document, video or flashcard, 2 a test, 3 a dynamic test
     * and 4 a live class. Paid items go to payment, and the rest open their screen, update the
     * up-next list and schedule reminders for the next item. The whole body sits in one try, so an
     * index, parse or null failure only prints a stack trace and silently stops the remaining
     * steps.
     */
    fun onContentClick(tabType: Int, position: Int) {
        try {
            if (!CommonUtil.isNetworkAvailable(mActivity)) {
                showNoInternetDialog(mActivity)
                return
            }
            // tabType 1 and any unknown value fall back to the main chapter list.
            val list: List<ContentItem2>? = when (tabType) {
                0 -> viewModelSubCoures.subCoursesFlow.value
                2 -> viewModelSubCoures.secondTabContents.value
                3 -> viewModelSubCoures.thirdTabContents.value
                else -> viewModelSubCoures.subCoursesFlow.value
            }
            // An empty list returns before anything opens or any reminder is scheduled.
            if (list == null || list.isEmpty()) {
                return
            }
            val contentItem = list[position]!!
            val previousBundle = viewModelSubCoures.defaultPreferences.getInt("payment_bundle_id", 0)
            when (contentItem.getType()) {
                1 -> {
                    // An item is treated as locked only when its price is above 0 and the
                    // course-level subscription flag is explicitly false. A null flag opens the
                    // content.
                    if (contentItem.getPrice().toInt() > 0
                        && viewModelSubCoures.isActiveSubscriptionOfCourseID.value == false
                    ) {
                        viewModelSubCoures.firebaseAnalytics.logEvent("App_unlock_content_click", null)
                        val openCount = viewModelSubCoures.defaultPreferences.getInt("infinityOpenCount", 0)
                        // This is the same "infinityOpenCount" key used by tests and dynamic
                        // tests, so taps on different locked types share one counter.
                        if (openCount > 3 && bundleId == previousBundle) {
                            showPaymentDialog(contentItem.getType(), contentItem.getContentType())
                        } else {
                            CommonUtil.logInfinityScreenView(mActivity, "Paid Content")
                            val bundle = Bundle()
                            if (isFromHeader) {
                                bundle.putString("courseId", viewModelSubCoures.baseCourseId)
                                bundle.putString("source", "Paid Content")
                                bundle.putBoolean("isInfinity", true)
                            } else {
                                bundle.putString("courseId", viewModelSubCoures.currentCourseId)
                                bundle.putString("source", "Paid Content")
                                bundle.putInt("bundleId", bundleId)
                                // If the infinity flag has not been loaded yet, the bundle says
                                // true.
                                bundle.putBoolean("isInfinity", viewModelSubCoures.infinityLiveData.value ?: true)
                            }
                            bundle.putString("id", "did=" + contentItem.getConId())
                            // The content-type letter picks the loader text: "p" and "t" are
                            // documents, "f" is a flashcard, and anything else gets the video
                            // text.
                            if (contentItem.getContentType().equals("p", true)
                                || contentItem.getContentType().equals("t", true)
                            ) {
                                bundle.putString("loader", "Locked Document \nPart of ValmeRix Infinity Package")
                            } else if (contentItem.getContentType().equals("f", true)) {
                                bundle.putString("loader", "Locked Flashcard \nPart of ValmeRix Infinity Package")
                            } else {
                                bundle.putString("loader", "Locked Video \nPart of ValmeRix Infinity Package")
                            }
                            val paymentIntent = Intent(mActivity, PaymentBaseActivity::class.java)
                            paymentIntent.putExtras(bundle)
                            startActivity(paymentIntent)
                            viewModelSubCoures.defaultPreferences.edit()
                                .putInt("infinityOpenCount", openCount + 1).apply()
                        }
                    } else {
                        // A scheduled item opens only after its start time. The pattern is 12-hour
                        // time with an AM/PM marker in the device locale. A future time shows the
                        // "Coming on" sheet and returns. A string that fails to parse lands in the
                        // catch, and the item opens anyway.
                        if (contentItem.getStartDate() != null && contentItem.getStartDate().length != 0) {
                            val contentStartDate = contentItem.getStartDate()
                            val format = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault())
                            try {
                                val date = format.parse(contentStartDate)
                                val now = Date()
                                if (date == null || !now.after(date)) {
                                    showScheduledDialog(contentStartDate, contentItem.getTitle())
                                    return
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        viewModelSubCoures.contentOpenedLiveData.value = true
                        // The video event covers types "c" and "v", the flashcard event covers
                        // "f", and everything else is logged as a document click.
                        if (contentItem.getContentType().equals("c", true)
                            || contentItem.getContentType().equals("v", true)
                        ) {
                            viewModelSubCoures.firebaseAnalytics.logEvent("Course_Screen_Video_Click", null)
                        } else if (contentItem.getContentType().equals("f", true)) {
                            viewModelSubCoures.firebaseAnalytics.logEvent("Course_Screen_FlashCard_Click", null)
                        } else {
                            viewModelSubCoures.firebaseAnalytics.logEvent("Course_Screen_Document_Click", null)
                        }
                        // Flashcards open their own screen and do not update lastContentId, so
                        // returning from them does not trigger onStart's refresh.
                        if (contentItem.getContentType().equals("f", true)) {
                            val flashCardIntent = Intent(mActivity, FlashCardActivityNew::class.java)
                            flashCardIntent.putExtra("content_ID", contentItem.getConId().toString())
                            flashCardIntent.putExtra("courseId", viewModelSubCoures.currentCourseId)
                            flashCardIntent.putExtra("baseCourseId", viewModelSubCoures.sortType)
                            flashCardIntent.putExtra("TITLE", contentItem.getTitle())
                            flashCardIntent.putExtra("DURATION", contentItem.getDuration())
                            startActivity(flashCardIntent)
                        } else {
                            // Recorded before launch so that onStart, on return, pushes flags and
                            // the up-next list into course details and reloads.
                            lastContentId = contentItem.getConId()
                            val bundle = Bundle()
                            bundle.putLong("conId", contentItem.getConId())
                            bundle.putString("pageNo", contentItem.getDuration())
                            bundle.putBoolean("isCalledFromCourse", true)
                            bundle.putString("contentType", contentItem.getContentType())
                            bundle.putString("click_src", "SubCourse Doc Screen")
                            bundle.putString("click_src_name", "Course")
                            bundle.putString("cntTitle", contentItem.getTitle())
                            bundle.putString("catName", viewModelSubCoures.catName)
                            bundle.putInt("bundleId", bundleId)
                            // Encoded as 1 for infinity and 2 otherwise, not as a boolean.
                            bundle.putInt(
                                "is_inifinity",
                                if (viewModelSubCoures.infinityLiveData.value == true) 1 else 2
                            )
                            bundle.putInt("sourceType", 2)
                            bundle.putString("ChapterName", viewModelSubCoures.chapterNameLiveData.value)
                            bundle.putString("sourceId", viewModelSubCoures.currentCourseId)
                            bundle.putString("baseCourseId", viewModelSubCoures.sortType)
                            bundle.putInt("testSize", viewModelSubCoures.subCourseListLiveData.value!!.size)
                            bundle.putString("directCourseId", viewModelSubCoures.currentCourseId)
                            bundle.putString("catIdViewing", viewModelSubCoures.catId)
                            // The viewer reads the up-next list as UpnextModelNew (feedUpNextFromLocal).
                            bundle.putSerializable("upnextList", ArrayList(getUpNextList(position, list).map {
                                com.valmerix.contentLearn.model.UpnextModelNew(it.getConId(), it.getType(), it.getContentType(), it.getTitle(),
                                    iconLink = it.getImageUrl(), duration = it.getDuration()) }))
                            val contentIntent: Intent
                            // Types "t" and "p" open DocViewerActivity with no video URL. Every
                            // other type opens ContentDisplayActivity, with the video URL falling
                            // back to the content URL when it is null.
                            if (!contentItem.getContentType().equals("t", true)
                                && !contentItem.getContentType().equals("p", true)
                            ) {
                                bundle.putString("videoUrl", contentItem.getVideoUrl() ?: contentItem.getContentUrl())
                                contentIntent = Intent(mActivity, ContentDisplayActivity::class.java)
                            } else {
                                contentIntent = Intent(mActivity, DocViewerActivity::class.java)
                            }
                            contentIntent.putExtras(bundle)
                            startActivity(contentIntent)
                            CommonUtil.logContentClick(mActivity, "SubCourse Doc Screen", contentItem.getContentType())
                        }
                    }
                }
                // Tests. Locked ones start the payment screen with request code 200. That code is
                // neither 100, 101 nor 777, so onActivityResult passes its result to
                // payUtilUseCases.handleActivityResult.
                2 -> {
                    if (contentItem.getPrice().toInt() > 0
                        && viewModelSubCoures.isActiveSubscriptionOfCourseID.value == false
                    ) {
                        val openCount = viewModelSubCoures.defaultPreferences.getInt("infinityOpenCount", 0)
                        if (openCount > 3 && bundleId == previousBundle) {
                            showPaymentDialog(contentItem.getType(), contentItem.getContentType())
                        } else {
                            CommonUtil.logInfinityScreenView(mActivity, "Paid Test")
                            val bundle = Bundle()
                            if (isFromHeader) {
                                bundle.putString("courseId", viewModelSubCoures.baseCourseId)
                                bundle.putBoolean("isInfinity", true)
                            } else {
                                bundle.putString("courseId", viewModelSubCoures.currentCourseId)
                                bundle.putInt("bundleId", bundleId)
                                bundle.putBoolean("isInfinity", viewModelSubCoures.infinityLiveData.value ?: true)
                            }
                            bundle.putString("source", "Paid Test")
                            bundle.putString("loader", "Locked Test \nPart of ValmeRix Infinity Package")
                            bundle.putString("id", "qid=" + contentItem.getQuizId())
                            val paymentIntent = Intent(mActivity, PaymentBaseActivity::class.java)
                            paymentIntent.putExtras(bundle)
                            startActivityForResult(paymentIntent, 200)
                            viewModelSubCoures.defaultPreferences.edit()
                                .putInt("infinityOpenCount", openCount + 1).apply()
                        }
                    } else {
                        // Only practice tests with a test duration of exactly "518400" are logged
                        // as practice clicks. Every other test, practice or not, is logged as a
                        // one-time test click.
                        if (contentItem.isPracticeTest() && contentItem.getTestDuration() == "518400") {
                            viewModelSubCoures.firebaseAnalytics.logEvent("Course_Screen_Prctice_Test_Click", null)
                        } else {
                            viewModelSubCoures.firebaseAnalytics.logEvent("Course_Screen_OneTime_Test_Click", null)
                        }
                        // Both flags are reset before any test screen opens, so their observers
                        // start from false for this attempt.
                        viewModelSubCoures.testOpenedLiveData.value = false
                        viewModelSubCoures.testResumedLiveData.value = false
                        // && binds tighter than ||, so instructions open when the test is neither
                        // attempted nor a practice test, when it has any start date, or when it
                        // has "0" questions. The retake sheet is reached only for an attempted or
                        // practice test with no start date and a question count other than "0".
                        if (!contentItem.isAttempted() && !contentItem.isPracticeTest()
                            || !TextUtils.isEmpty(contentItem.getStartDate())
                            || contentItem.getQues() == "0"
                        ) {
                            if (contentItem.getStartDate() != null && contentItem.getStartDate().length != 0) {
                                val contentStartDate = contentItem.getStartDate()
                                val format = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault())
                                try {
                                    val date = format.parse(contentStartDate)
                                    val now = Date()
                                    if (date == null || !now.after(date)) {
                                        showScheduledDialog(contentStartDate, contentItem.getTitle())
                                        return
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            val instructionsIntent = Intent(mActivity, TestInstructionsActivity::class.java)
                            instructionsIntent.putExtra("quizId", contentItem.getQuizId())
                            instructionsIntent.putExtra("quizGuid", "")
                            instructionsIntent.putExtra("courseId", viewModelSubCoures.currentCourseId)
                            instructionsIntent.putExtra("subCourseId", viewModelSubCoures.currentCourseId)
                            instructionsIntent.putExtra("isShowFlashCard", viewModelSubCoures.isShowFlashCard)
                            instructionsIntent.putExtra("sourceType", 2)
                            instructionsIntent.putExtra(
                                "isActiveSubscription",
                                viewModelSubCoures.isActiveSubscriptionOfCourseID.value
                            )
                            instructionsIntent.putExtra("sourceId", viewModelSubCoures.currentCourseId)
                            // The practice-before-test prompt needs an unattempted test, a zero
                            // "<courseId>TestClickCount" for this course, and at most 400 practice
                            // attempts. Only the retake branch below sets that count to 1.
                            if (!contentItem.isAttempted()
                                && viewModelSubCoures.defaultPreferences.getInt(
                                    viewModelSubCoures.currentCourseId + "TestClickCount", 0
                                ) == 0
                                && practiceAttemptCount <= 400
                            ) {
                                showPracticeBeforeTestDialog(instructionsIntent)
                            } else {
                                startActivity(instructionsIntent)
                            }
                        } else {
                            // After the retake sheet has been shown once, later first attempts in
                            // this course skip the practice prompt.
                            showRetakeDialog(contentItem)
                            viewModelSubCoures.defaultPreferences.edit()
                                .putInt(viewModelSubCoures.currentCourseId + "TestClickCount", 1).apply()
                        }
                        CommonUtil.logTestScreenClick(mActivity, "CourseActivity")
                    }
                    // A quiz id that is not numeric throws here, after the screen has already been
                    // started. The outer catch swallows it, so the up-next and reminder steps are
                    // skipped.
                    lastContentId = contentItem.getQuizId().toLong()
                }
                // Dynamic tests have no price check: any tap while the course subscription is
                // explicitly false takes the payment path.
                3 -> {
                    if (viewModelSubCoures.isActiveSubscriptionOfCourseID.value == false) {
                        val openCount = viewModelSubCoures.defaultPreferences.getInt("infinityOpenCount", 0)
                        val bundle = Bundle()
                        bundle.putString("Type", contentItem.getContentType())
                        viewModelSubCoures.firebaseAnalytics.logEvent("SubCourseScr_content_dynamic_test_click", bundle)
                        if (openCount > 3 && bundleId == previousBundle) {
                            showPaymentDialog(contentItem.getType(), contentItem.getContentType())
                        } else {
                            CommonUtil.logInfinityScreenView(mActivity, "Paid Test")
                            val bundle1 = Bundle()
                            bundle1.putString("courseId", viewModelSubCoures.currentCourseId)
                            bundle1.putString("catId", viewModelSubCoures.catId)
                            bundle1.putString("catName", viewModelSubCoures.catName)
                            bundle1.putString("source", "Paid Test")
                            bundle1.putString("loader", "Locked Dynamic Test \nPart of ValmeRix Infinity Package")
                            bundle1.putInt("bundleId", bundleId)
                            bundle1.putBoolean("isInfinity", viewModelSubCoures.infinityLiveData.value!!)
                            bundle1.putString("id", "qid=" + contentItem.getQuizId())
                            val paymentIntent = Intent(mActivity, PaymentBaseActivity::class.java)
                            paymentIntent.putExtras(bundle1)
                            startActivityForResult(paymentIntent, 200)
                            viewModelSubCoures.defaultPreferences.edit()
                                .putInt("infinityOpenCount", openCount + 1).apply()
                        }
                    } else {
                        // Same exact-match level mapping as onDynamicTestClick, where unknown
                        // labels become 0.
                        val quesLevel = when (contentItem.getContentType()) {
                            "Easy" -> 1
                            "Medium" -> 2
                            "Hard" -> 3
                            else -> 0
                        }
                        val bundle = Bundle()
                        bundle.putString("Type", contentItem.getContentType())
                        viewModelSubCoures.firebaseAnalytics.logEvent("SubCourseScr_content_dynamic_test_click", bundle)
                        val testIntent = Intent(mActivity, TestActivity::class.java)
                        testIntent.putExtra("courseId", viewModelSubCoures.currentCourseId)
                        testIntent.putExtra("subCourseId", viewModelSubCoures.currentCourseId)
                        testIntent.putExtra("count", contentItem.getQues().toInt())
                        testIntent.putExtra("name", "CourseActiviy")
                        testIntent.putExtra("quesLevel", quesLevel)
                        testIntent.putExtra("ParentCouresId", viewModelSubCoures.sortType)
                        startActivity(testIntent)
                    }
                    lastContentId = contentItem.getQuizId().toLong()
                }
                // Live classes. Only the locked case is handled here, using the "did=" id form and
                // the live-class loader text.
                4 -> {
                    if (contentItem.getPrice().toInt() > 0
                        && viewModelSubCoures.isActiveSubscriptionOfCourseID.value == false
                    ) {
                        val openCount = viewModelSubCoures.defaultPreferences.getInt("infinityOpenCount", 0)
                        if (openCount > 3 && bundleId == previousBundle) {
                            showPaymentDialog(contentItem.getType(), contentItem.getContentType())
                        } else {
                            CommonUtil.logInfinityScreenView(mActivity, "Paid Content")
                            val bundle = Bundle()
                            bundle.putString("courseId", viewModelSubCoures.currentCourseId)
                            bundle.putString("source", "Paid Content")
                            bundle.putInt("bundleId", bundleId)
                            bundle.putBoolean("isInfinity", viewModelSubCoures.infinityLiveData.value!!)
                            bundle.putString("id", "did=" + contentItem.getConId())
                            bundle.putString("loader", "Locked Live class \nPart of ValmeRix Infinity Package")
                            val paymentIntent = Intent(mActivity, PaymentBaseActivity::class.java)
                            paymentIntent.putExtras(bundle)
                            startActivityForResult(paymentIntent, 200)
                            viewModelSubCoures.defaultPreferences.edit()
                                .putInt("infinityOpenCount", openCount + 1).apply()
                        }
                    }
                }
            }
            // The three items after the tapped one are appended only when they all exist. With 10
            // items, position 6 adds items 7, 8 and 9, while position 7 fails the size check and
            // adds nothing.
            if (list.size >= position + 4 && position <= list.size - 3) {
                upNextList.add(list[position + 1]!!)
                upNextList.add(list[position + 2])
                upNextList.add(list[position + 3])
            }
            // The flag is set through a launched coroutine, so it takes effect on a later
            // main-thread turn rather than immediately.
            CoroutineScope(Dispatchers.Main).launch {
                isChapterVisited = true
            }
            // If a planner reminder was flagged for this content, calling the scheduler with true
            // cancels it and clears the flag, because the user has now opened the content.
            if (viewModelSubCoures.courseSchedulerPreferences.getBoolean(
                    "PlannerNotiScheduled" + contentItem.getConId(), false
                )
            ) {
                schedulePlannerNotification(
                    this,
                    list[position],
                    (viewModelSubCoures.currentCourseId!! + "15").toInt(),
                    true
                )
            }
            // The check requires a next item. The two reminders for it fire after 21,600,000 ms (6
            // hours) and 86,400,000 ms (24 hours). Their fixed ids 271 and 272 mean a later tap
            // replaces the earlier pending reminders.
            if (list.size > 0 && position <= list.size - 2) {
                val nextContent = list[position + 1]
                scheduleNotification(this, 21600000, nextContent, 271)
                scheduleNotification(this, 86400000, nextContent, 272)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first call with an empty count map enqueues the question-type count request, and
     * SubCourseQuestionsCountResolver carries the filter forward to continue from the response.
     * Later calls read the cached map directly. Filters are 0 from practice instructions and 1, 2
     * and 3 from the Easy, Medium and Hard actions.
     */
    fun fetchQuestionTypeCounts(filter: Int) {
        if (viewModelSubCoures.subCourseCountMap.size == 0) {
            val requestBuilder = CommonParams.Builder()
            requestBuilder.add(API_KEY, "apiKey")
            requestBuilder.add(userCacheManager?.getUserData()?.getToken(), "token")
            requestBuilder.add(viewModelSubCoures.selectedTab, "subCourseId")
            val commonParams = CommonParams(requestBuilder)

            val call = RestClient.getApiInterface().getQuestionTypeCount(commonParams.getMap())
            call.enqueue(
                SubCourseQuestionsCountResolver(
                    this,
                    filter,
                    mActivity,
                    commonParams.toString()
                )
            )
            return
        }
        // A filter with no entry in the map passes null to onDynamicTestClick.
        onDynamicTestClick(viewModelSubCoures.subCourseCountMap[filter])
    }

    /**
     * Saves this chapter into two most-recent lists of at most three entries. One list is global
     * and the other is keyed by base course. It writes only when the score is known and non-zero,
     * a content item was opened, and the chapter is not marked complete.
     */
    fun savedRecentlyViewedChapter() {
        if (viewModelSubCoures.scoreLiveData.value != null
            && viewModelSubCoures.scoreLiveData.value != 0f && isChapterVisited && !viewModelSubCoures.loadingState.value!!
        ) {
            // The work runs on IO in a scope not tied to the activity, so it can complete after
            // finish().
            CoroutineScope(Dispatchers.IO).launch {
                // The chapter title from messageLiveData fills two fields, the chapter id comes
                // from selectedTab as a Long, and the score is rounded to an Int.
                val content = Content(
                    viewModelSubCoures.messageLiveData.value,
                    viewModelSubCoures.selectedTab!!.toLong(),
                    viewModelSubCoures.baseCourseId,
                    viewModelSubCoures.messageLiveData.value,
                    viewModelSubCoures.scoreLiveData.value!!.roundToInt(),
                    viewModelSubCoures.contentStatusLiveData.value.toString()
                )
                Gson().toJson(content)
                val oldJson = viewModelSubCoures.defaultPreferences.getString("recentviwedchapter", "")
                var oldArrayList: ArrayList<Content>? =
                    Gson().fromJson(oldJson, object : TypeToken<ArrayList<Content>?>() {}.type)
                if (oldArrayList == null)
                    oldArrayList = arrayListOf()
                // Moving an existing entry to the front keeps one copy per content id. For [A, B,
                // C], saving B gives [B, A, C].
                val index = oldArrayList.indexOfFirst { it.getContentId() == content.getContentId() }
                if (index != -1) {
                    oldArrayList.removeAt(index)
                    oldArrayList.add(0, content)
                } else {
                    oldArrayList.add(0, content)
                }
                // At most one entry is added to a list of no more than three, so removing index 3
                // once restores the limit. For [B, A, C], saving D gives [D, B, A].
                if (oldArrayList.size > 3) {
                    oldArrayList.removeAt(3)
                }
                viewModelSubCoures.defaultPreferences.edit()
                    .putString("recentviwedchapter", Gson().toJson(oldArrayList)).apply()

                // Same list kept per base course
                val oldJson2 = viewModelSubCoures.defaultPreferences.getString(
                    viewModelSubCoures.baseCourseId.plus("recentviwedchapter"), ""
                )
                // Same most-recent-first rule as above, applied to the list stored under
                // baseCourseId + "recentviwedchapter".
                var oldArrayList2: ArrayList<Content>? =
                    Gson().fromJson(oldJson2, object : TypeToken<ArrayList<Content>?>() {}.type)
                if (oldArrayList2 == null)
                    oldArrayList2 = arrayListOf()
                Gson().toJson(oldArrayList2)
                val index2 = oldArrayList2.indexOfFirst { it.getContentId() == content.getContentId() }
                if (index2 != -1) {
                    oldArrayList2.removeAt(index2)
                    oldArrayList2.add(0, content)
                } else {
                    oldArrayList2.add(0, content)
                }
                if (oldArrayList2.size > 3) {
                    oldArrayList2.removeAt(3)
                }
                Gson().toJson(oldArrayList2)
                viewModelSubCoures.defaultPreferences.edit().putString(
                    viewModelSubCoures.baseCourseId.plus("recentviwedchapter"),
                    Gson().toJson(oldArrayList2)
                ).apply()
                viewModelSubCoures.baseCourseId
            }
        }
    }


    /**
     * Builds a broadcast for MyNotificationPublisher that carries the screen to open as a nested
     * Intent, then sets a wake-up alarm delay milliseconds from now. An alarm that would fire
     * during night hours is moved to 8:00. The id is both the PendingIntent request code and the
     * notification id, so scheduling again with the same id replaces the earlier alarm.
     */
    fun scheduleNotification(
        activity: SubCourseActivity,
        delay: Int,
        contentItem: ContentItem2,
        id: Int
    ) {
        val notificationIntent = Intent(activity, MyNotificationPublisher::class.java)
        // For type 1, types "v" and "c" open ContentDisplayActivity and other types open
        // DocViewerActivity. The nested intent itself has no extras; conId and contentType ride on
        // the outer broadcast.
        if (contentItem.getType() == 1) {
            val docIntent = Intent(activity, DocViewerActivity::class.java)
            val contentIntent =
                if (contentItem.getContentType().equals("v", true) || contentItem.getContentType().equals("c", true)) {
                    Intent(activity, ContentDisplayActivity::class.java)
                } else {
                    docIntent
                }
            notificationIntent.putExtra("conId", contentItem.getConId())
            notificationIntent.putExtra("contentType", contentItem.getContentType())
            notificationIntent.putExtra("intent", contentIntent)
            notificationIntent.putExtra("title", "Continue studying ${viewModelSubCoures.paymentSource}")
            notificationIntent.putExtra("icon", R.drawable.document_noti)
            notificationIntent.putExtra("offlineNotificationTypeID", "3556")
            notificationIntent.putExtra("offlineNotificationName", "Notif_trig_cont_study_content")
        } else if (contentItem.getType() == 2) {
            val intentTest = Intent(activity, TestInstructionsActivity::class.java)
            notificationIntent.putExtra("quizId", contentItem.getQuizId())
            notificationIntent.putExtra("courseId", viewModelSubCoures.sortType)
            notificationIntent.putExtra("intent", intentTest)
            notificationIntent.putExtra("title", "Test what you learnt in ${viewModelSubCoures.paymentSource}")
            notificationIntent.putExtra("icon", R.drawable.test_noti)
            notificationIntent.putExtra("offlineNotificationTypeID", "3964")
            notificationIntent.putExtra("offlineNotificationName", "Notif_trig_cont_study_test")
        } else if (contentItem.getType() == 3) {
            val intentTest = Intent(activity, TestActivity::class.java)
            notificationIntent.putExtra("quizId", contentItem.getQuizId())
            notificationIntent.putExtra("courseId", viewModelSubCoures.sortType)
            notificationIntent.putExtra("intent", intentTest)
            notificationIntent.putExtra("title", "Test what you learnt in ${viewModelSubCoures.paymentSource}")
            notificationIntent.putExtra("icon", R.drawable.test_noti)
            notificationIntent.putExtra("offlineNotificationTypeID", "3964")
            notificationIntent.putExtra("offlineNotificationName", "Notif_trig_cont_study_test")
        }
        // An item of any other type still gets a broadcast, carrying only text and
        // notification_id.
        notificationIntent.putExtra("text", contentItem.getTitle())
        notificationIntent.putExtra("notification_id", id)

        // FLAG_UPDATE_CURRENT overwrites the extras of an existing PendingIntent with the same
        // request code, so the latest content wins.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(
                activity,
                id,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getBroadcast(activity, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val alarmManager = activity
            .getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val calendar = Calendar.getInstance()
        // The fire time is now plus delay, and the night-hours check is made on that time, not on
        // the current time.
        calendar.timeInMillis = System.currentTimeMillis() + delay
        // isWithinNightHours reads a 24-hour "HH:mm:ss" time, so a 23:15 fire time is formatted
        // as "23:15:00".
        val time = SimpleDateFormat("HH:mm:ss").format(calendar.time)
        // A ParseException from the time check is caught, and in that case no alarm is set at all.
        try {
            if (isWithinNightHours(time)) {
                // Move the reminder to the first 8 AM after the fire time
                val c = Calendar.getInstance()
                c.timeInMillis = calendar.timeInMillis
                c[Calendar.HOUR_OF_DAY] = 8
                c[Calendar.MINUTE] = 0
                // If 8:00 on the fire day is already before the fire time, the alarm moves to 8:00
                // the next day. A 23:15 fire time becomes 8:00 the following day, while 02:00
                // becomes 8:00 the same day.
                if (c.before(calendar)) {
                    c.add(Calendar.DAY_OF_YEAR, 1)
                }
                // On Android 12 and later, exact alarms need the user's permission. Without it,
                // set() schedules an inexact alarm. The pending intent is cancelled before each
                // set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.cancel(pendingIntent)
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.timeInMillis, pendingIntent)
                    } else {
                        alarmManager.cancel(pendingIntent)
                        alarmManager.set(AlarmManager.RTC_WAKEUP, c.timeInMillis, pendingIntent)
                    }
                } else {
                    alarmManager.cancel(pendingIntent)
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.timeInMillis, pendingIntent)
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.cancel(pendingIntent)
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                    } else {
                        alarmManager.cancel(pendingIntent)
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                    }
                } else {
                    alarmManager.cancel(pendingIntent)
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * Toggles a planner reminder for one content item. If a matching PendingIntent already exists,
     * true cancels it and clears the "PlannerNotiScheduled<conId>" flag, while false leaves it. If
     * none exists, a new alarm is set for 18:00 today with the next rotating title and
     * description.
     */
    fun schedulePlannerNotification(
        context: Context,
        contentItem: ContentItem2,
        chapterID: Int,
        bool: Boolean
    ) {
        // The index rotates through the titles. With three titles and a stored index of 3, it
        // resets to 0, and 1 is stored after scheduling. Descriptions use the same index, so that
        // array must be at least as long as the titles array.
        var count = viewModelSubCoures.courseSchedulerPreferences.getInt("ContentPlannerNotiIndex", 0)
        val messages = context.resources.getStringArray(R.array.ConentNotiTitles)
        val messages2 = context.resources.getStringArray(R.array.ConentNotiDescr)
        if (count == messages.size) {
            count = 0
        }
        // The "[username]" and "[ContentName]" placeholders are replaced literally, with
        // case-sensitive matching.
        val title = messages[count].replace("[username]", CommonUtil.getUserFirstName(context), false)
            .replace("[ContentName]", contentItem.getTitle(), false)
        val description = messages2[count].replace("[username]", CommonUtil.getUserFirstName(context), false)
            .replace("[ContentName]", contentItem.getTitle(), false)
        val notificationIntent = Intent(context, MyNotificationPublisher::class.java)
        if (contentItem.getType() == 1) {
            val docIntent = Intent(context, DocViewerActivity::class.java)
            val contentIntent =
                if (contentItem.getContentType().equals("v", true) || contentItem.getContentType().equals("c", true)) {
                    Intent(context, ContentDisplayActivity::class.java)
                } else {
                    docIntent
                }
            notificationIntent.putExtra("conId", contentItem.getConId())
            notificationIntent.putExtra("contentType", contentItem.getContentType())
            notificationIntent.putExtra("intent", contentIntent)
            notificationIntent.putExtra("title", title)
            notificationIntent.putExtra("icon", R.drawable.document_noti)
        } else if (contentItem.getType() == 2) {
            val intentTest = Intent(context, TestInstructionsActivity::class.java)
            notificationIntent.putExtra("quizId", contentItem.getQuizId())
            notificationIntent.putExtra("courseId", viewModelSubCoures.sortType)
            notificationIntent.putExtra("intent", intentTest)
            notificationIntent.putExtra("title", title)
            notificationIntent.putExtra("icon", R.drawable.test_noti)
        } else if (contentItem.getType() == 3) {
            val intentTest = Intent(context, TestActivity::class.java)
            notificationIntent.putExtra("quizId", contentItem.getQuizId())
            notificationIntent.putExtra("courseId", viewModelSubCoures.sortType)
            notificationIntent.putExtra("intent", intentTest)
            notificationIntent.putExtra("title", title)
            notificationIntent.putExtra("icon", R.drawable.test_noti)
        }
        notificationIntent.putExtra("text", description)

        // FLAG_NO_CREATE | FLAG_IMMUTABLE: only looks up an already scheduled reminder
        val pendingIntent: PendingIntent? =
            PendingIntent.getBroadcast(context, chapterID, notificationIntent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        // A PendingIntent match compares the request code and the intent's class, action, data and
        // categories, not its extras. Any pending broadcast to the publisher under this chapterID
        // counts as already scheduled.
        if (pendingIntent != null) {
            if (bool) {
                pendingIntent.cancel()
                val myAlarmService = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                myAlarmService?.cancel(pendingIntent)
                viewModelSubCoures.courseSchedulerPreferences.edit()
                    .remove("PlannerNotiScheduled" + contentItem.getConId()).apply()
            }
        } else {
            val notifIntent: PendingIntent? = PendingIntent.getBroadcast(
                context,
                chapterID,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // The alarm time is 18:00:00.000 on the current day. A time that has already passed
            // today is not moved to tomorrow.
            val c = Calendar.getInstance()
            c[Calendar.HOUR_OF_DAY] = 18
            c[Calendar.MINUTE] = 0
            c[Calendar.SECOND] = 0
            c[Calendar.MILLISECOND] = 0
            val alarmManager = context
                .getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            if (alarmManager != null && notifIntent != null) {
                // The rotation index and the per-content flag are stored before the alarm is set.
                // onContentClick reads that flag to decide whether to cancel.
                viewModelSubCoures.courseSchedulerPreferences.edit().putInt("ContentPlannerNotiIndex", count + 1).apply()
                viewModelSubCoures.courseSchedulerPreferences.edit()
                    .putBoolean("PlannerNotiScheduled" + contentItem.getConId(), true).apply()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.cancel(notifIntent)
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.timeInMillis, notifIntent)
                    } else {
                        alarmManager.cancel(notifIntent)
                        alarmManager.set(AlarmManager.RTC_WAKEUP, c.timeInMillis, notifIntent)
                    }
                } else {
                    alarmManager.cancel(notifIntent)
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.timeInMillis, notifIntent)
                }
            }
        }
    }

    /**
     * quotaCount is the number of attempts already used, so the label shows 5 minus it: 2 used
     * shows "3 Free attempts left". The toggle's state is the thumb's isSelected. Each tap asks
     * the view model to flip adaptive mode, and the thumb, its 200 ms slide and the track colour
     * change only when the callback reports success.
     */
    fun showAdaptiveModeDialog(quotaCount: Int) {
        val adaptiveSheet = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme3)
        val bindingBottomSheet = LayoutAdaptiveModeBinding.inflate(LayoutInflater.from(mActivity))
        adaptiveSheet.setContentView(bindingBottomSheet.root)
        // Only an explicit false shows the free-attempt label. A null subscription flag hides it.
        if (viewModelSubCoures.isActiveSubscriptionLiveData.value == false) {
            bindingBottomSheet.tvFreeAttempts.visibility = View.VISIBLE
            val freeAttempts = "${5 - quotaCount} Free attempts left"
            bindingBottomSheet.tvFreeAttempts.text = freeAttempts
        } else {
            bindingBottomSheet.tvFreeAttempts.visibility = View.GONE
        }

        bindingBottomSheet.adaptiveToggleContainer.setOnClickListener {
            val isChecked = bindingBottomSheet.adaptiveThumb.isSelected
            if (isChecked) {
                viewModelSubCoures.toggleAdaptiveInCourse(isActive = false) { _, _, _, isSuccess ->
                    if (isSuccess) {
                        // Toggle off
                        bindingBottomSheet.adaptiveThumb.isSelected = false
                        bindingBottomSheet.adaptiveThumb.animate()
                            .translationX(0f)
                            .setDuration(200)
                            .start()
                        bindingBottomSheet.adaptiveTrack.setBackgroundResource(R.drawable.toggle_off_bg)
                    }
                }
            } else {
                // Toggle on
                viewModelSubCoures.toggleAdaptiveInCourse(isActive = true) { _, _, _, isSuccess ->
                    if (isSuccess) {
                        bindingBottomSheet.adaptiveThumb.isSelected = true
                        bindingBottomSheet.adaptiveThumb.animate()
                            .translationX(60f)
                            .setDuration(200)
                            .start()
                        bindingBottomSheet.adaptiveTrack.setBackgroundResource(R.drawable.toggle_on_bg)
                    }
                }
            }
        }

        // Starting practice hands control to the view model's adaptive content trigger and closes
        // only this sheet.
        bindingBottomSheet.tvStartPractice.setOnClickListener {
            viewModelSubCoures.triggerAdaptiveContent()
            adaptiveSheet.dismiss()
        }

        // Cancel also closes the improve-score sheet if one is open.
        bindingBottomSheet.tvCancel.setOnClickListener {
            bottomSheetDialog?.dismiss()
            adaptiveSheet.dismiss()
        }

        viewModelSubCoures.firebaseAnalytics.logEvent("SubCourse_adaptive_popup_view", null)
        adaptiveSheet.show()
    }

    /**
     * quotaLeft is the stored "practiceOpenCount", so the banner shows 5 minus it. When Start is
     * pressed by an unsubscribed user with a count of 4 or more, it goes to the adaptive sheet
     * (over 50 practice attempts) or to the dynamic-test count flow with filter 0. Everyone else
     * opens practice in TestActivity.
     */
    fun showPracticeInstructions(quotaLeft: Int) {

        val practiceBinding = PracticeInstructionsBinding.inflate(layoutInflater)
        val bottomSheetDialog = BottomSheetDialog(mActivity)
        bottomSheetDialog.setContentView(practiceBinding.root)
        // Computed once when the sheet opens, so a subscription change while it is visible does
        // not alter the Start route.
        val isNotEnrolledPaid = viewModelSubCoures.isActiveSubscriptionLiveData.value == false
        if (isNotEnrolledPaid) {
            practiceBinding.clFreeAttempts.visibility = View.VISIBLE
            val freeAttemptMsg = "${5 - quotaLeft} out of 5 free attempts left"
            practiceBinding.tvFreeAttempts.text = freeAttemptMsg
        } else {
            practiceBinding.clFreeAttempts.visibility = View.GONE
        }
        practiceBinding.tvStart.setOnClickListener {
            bottomSheetDialog.dismiss()
            if (isNotEnrolledPaid && quotaLeft >= 4) {
                if (practiceAttemptCount > 50) {
                    showAdaptiveModeDialog(quotaLeft)
                } else {
                    fetchQuestionTypeCounts(0)
                }
            } else {
                val testIntent = Intent(mActivity, TestActivity::class.java)
                testIntent.putExtra("subCourseId", viewModelSubCoures.selectedTab)
                testIntent.putExtra("courseId", viewModelSubCoures.baseCourseId)
                testIntent.putExtra("query", viewModelSubCoures.paymentSource)
                testIntent.putExtra("ChapterIdPracticeTest", viewModelSubCoures.selectedTab)
                testIntent.putExtra("ChapterNamePracticeTest", viewModelSubCoures.paymentSource)
                testIntent.putExtra("isFromPracticeTest", true)
                testIntent.putExtra("ParentCouresId", viewModelSubCoures.sortType)
                testIntent.putExtra("lessQuesWithoutInv", if (lessQuesWithoutInv) 1 else -1)
                testIntent.putExtra("bundleId", bundleId)
                testIntent.putExtra(
                    "isActiveSubscriptionOfCourseID",
                    viewModelSubCoures.isActiveSubscriptionLiveData.value
                )
                FirebaseAnalytics.getInstance(mActivity).logEvent("PrctRev_atmpt_instr_okay", null)
                startActivity(testIntent)
            }
        }

        viewModelSubCoures.firebaseAnalytics.logEvent("PrctRev_atmpt_instr_view", null)

        // Tapping the free-attempts banner only closes the sheet.
        practiceBinding.clFreeAttempts.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    /**
     * The custom-practice target comes from the chapter list's second entry. A content id of 0
     * marks it as a quiz, so its quiz id is used instead. With fewer than two entries the id stays
     * 0.
     */
    fun openCustomPractice() {
        val titleOfCourse: String? = viewModelSubCoures.courseName
        var contentIdOf: Long = 0
        if (viewModelSubCoures.subCoursesFlow.value.size > 1 && viewModelSubCoures.subCoursesFlow.value[1].getConId() == 0L) {
            contentIdOf = viewModelSubCoures.subCoursesFlow.value.get(1).getQuizId().toLong()
        } else if (viewModelSubCoures.subCoursesFlow.value.size > 1) {
            contentIdOf = viewModelSubCoures.subCoursesFlow.value.get(1).getConId()
        }
        val bundle = Bundle().apply {
            putLong("contentId", contentIdOf)
            putString("name", titleOfCourse)
            putString("subCourseId", viewModelSubCoures.selectedTab)
            putBoolean("isActiveSubscription", viewModelSubCoures.isActiveSubscriptionLiveData.value ?: false)
            putString("courseId", viewModelSubCoures.sortType)
            putString("contentName", viewModelSubCoures.messageLiveData.value)
        }
        val practiceIntent = Intent(mActivity, CustomPracticeActivity::class.java)
        practiceIntent.putExtras(bundle)
        startActivity(practiceIntent)
    }

    /**
     * The sheet's "done" marks the item complete; show = true (the already-studied prompt) also
     * closes the course dialog and logs the event. Either way, nothing is sent unless title,
     * chapter, base and parent ids are all non-null.
     */
    fun showMarkCompleteDialog(show: Boolean) {
        // Both buttons act on this sheet, and the mark-complete request itself goes through the
        // view model.
        val markCompleteBinding = DialogMarkcompleteBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme3)
        dialog.setContentView(markCompleteBinding.root)
        markCompleteBinding.tvMarkDone.setOnClickListener {
            dialog.dismiss()
            if (show) {
                bottomSheetDialog?.dismiss()
                viewModelSubCoures.firebaseAnalytics.logEvent("SubCourse_MarkComplete", null)
                viewModelSubCoures.paymentSource?.let { title ->
                    viewModelSubCoures.selectedTab?.let { courseId ->
                        viewModelSubCoures.baseCourseId?.let { baseCourseId ->
                            viewModelSubCoures.sortType?.let { parentCourseId ->
                                viewModelSubCoures.markItemComplete(title, courseId, parentCourseId, baseCourseId, true)
                            }
                        }
                    }
                }
            } else {
                viewModelSubCoures.paymentSource?.let { title ->
                    viewModelSubCoures.selectedTab?.let { courseId ->
                        viewModelSubCoures.baseCourseId?.let { baseCourseId ->
                            viewModelSubCoures.sortType?.let { parentCourseId ->
                                viewModelSubCoures.markItemComplete(title, courseId, parentCourseId, baseCourseId, false)
                            }
                        }
                    }
                }
            }
        }
        markCompleteBinding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        // When the chapter has no tests (a null count counts as none), the done button is hidden
        // and the attempt button is relabelled to trigger it. Otherwise the attempt button only
        // closes this sheet and the improve-score sheet.
        if ((viewModelSubCoures.testsCountLiveData.value ?: 0) == 0) {
            markCompleteBinding.tvMarkDone.visibility = View.GONE
            markCompleteBinding.tvAttemptTest.text = "Mark as done"
            markCompleteBinding.tvDesc.text =
                "Completed this topic? You can mark it as done,if you are confident about this topic."
            markCompleteBinding.tvAttemptTest.setOnClickListener {
                markCompleteBinding.tvMarkDone.performClick()
            }
        } else {
            markCompleteBinding.tvAttemptTest.setOnClickListener {
                bottomSheetDialog?.dismiss()
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Opens the payment options fragment. The first parameter, not the bundleId field, goes to the
     * fragment. Resetting "infinityOpenCount" to 0 means the next four locked taps open the
     * payment screen again. "failed_payment_ip" defaults to true and is passed as "isIndianIP".
     */
    fun showPaymentDialog(bundleId: Int, type: String?) {
        paymentBundleId = viewModelSubCoures.defaultPreferences.getInt("payment_bundle_id", 0)
        val status = viewModelSubCoures.defaultPreferences.getBoolean("failed_payment_ip", true)
        viewModelSubCoures.defaultPreferences.edit().putInt("infinityOpenCount", 0).apply()

        // A new WebView is attached to paymentWebview each time and handed to PaymentOptionsDialogFragment.
        val webview = WebView(this)
        // Each call adds another WebView to the paymentWebview container. The callbacks below hide
        // the container when a payment ends.
        binding.paymentWebview.addView(webview)
        val paymentDialog = PaymentOptionsDialogFragment(
            bundleId,
            type ?: "",
            payUtilUseCases!!,
            this,
            webview,
            object : PaymentCallback {
                override fun onRazorpayInitiated(
                    razorpay__: Razorpay,
                    amount: String,
                    raZorPayKey: String,
                    email: String,
                    phone: String,
                    transactionId: String,
                    orderId: String,
                    razorPayCheckout: PaymentOrder
                ) {
                    // These values are read later by completeRazorpayPayment and by the error and
                    // success callbacks.
                    this@SubCourseActivity.razorpay = razorpay__
                    this@SubCourseActivity.transactionId = transactionId
                    this@SubCourseActivity.orderId = orderId
                }

                override fun onRazorpayRetry(
                    razorpay__: Razorpay,
                    phone: String,
                    email: String,
                    transaction: String,
                    orderId: String
                ) {
                    this@SubCourseActivity.razorpay = this@SubCourseActivity.razorpay
                    this@SubCourseActivity.transactionId = transaction
                    this@SubCourseActivity.orderId = orderId
                }

                // Gateways that only create a transaction report its id here, and it overwrites
                // any earlier id.
                override fun onTransactionCreated(txn___: String) {
                    this@SubCourseActivity.transactionId = txn___
                }

                override fun onOrderCreated(
                    transaction: String,
                    orderId: String,
                    isRazorpay: Boolean
                ) {
                    this@SubCourseActivity.transactionId = transaction
                    this@SubCourseActivity.orderId = orderId
                }

                // The payment app is started with paymentRequestCode, so its result reaches
                // onActivityResult's transaction-lookup branch. A launch failure only prints the
                // stack trace.
                override fun onAppInvokeIntent(
                    txn___Id: String,
                    intent: Intent
                ) {
                    try {
                        this@SubCourseActivity.transactionId = txn___Id
                        startActivityForResult(intent, paymentRequestCode)
                    } catch (e2: java.lang.Exception) {
                        e2.printStackTrace()
                    }
                }

                // Hides the payment view and dismisses the loader only while the activity is
                // alive. When a transaction exists, the order is still reported to the completion
                // endpoint with an empty payment id. A null orderId throws inside the try and is
                // swallowed.
                override fun onPaymentError(i1: Int, s: String) {
                    val activity = this@SubCourseActivity

                    activity.razorpay
                    activity.binding.paymentWebview.visibility = View.GONE

                    try {
                        if (!activity.isFinishing && !activity.isDestroyed && LoadingDialog.isShowing()) {
                            LoadingDialog.dismiss()
                        }
                        if (!TextUtils.isEmpty(activity.transactionId)) {
                            activity.completeRazorpayPayment("", activity.orderId!!)
                        }
                    } catch (exception: Exception) {
                        exception.toString()
                    }
                }

                // Reports the Razorpay payment id with the stored order id to the completion
                // endpoint, where SubCoursePaymentResolver handles the response.
                override fun onPaymentSuccess(razorpayPaymentId: String) {
                    val activity = this@SubCourseActivity
                    activity.binding.paymentWebview.visibility = View.GONE
                    if (!activity.isFinishing && !activity.isDestroyed && LoadingDialog.isShowing()) {
                        LoadingDialog.dismiss()
                    }
                    val s2 = activity.orderId!!
                    activity.completeRazorpayPayment(razorpayPaymentId, s2)
                }
            }
        )
        val args = Bundle()
        args.putBoolean("isIndianIP", status)
        paymentDialog.arguments = args
        // Showing a fragment on a finishing or destroyed activity would fail, so the dialog is
        // skipped in that case.
        if (!this@SubCourseActivity.isFinishing && !this@SubCourseActivity.isDestroyed) {
            paymentDialog.show(this@SubCourseActivity.supportFragmentManager, paymentDialog.tag)
        }
    }

    /**
     * The date must use the same 12-hour AM/PM pattern as onContentClick. A ParseException
     * propagates to the caller. In onContentClick the string has already parsed once before this
     * call, so the parse repeats successfully here. The label shows the full month name and the
     * day.
     */
    @Throws(ParseException::class)
    fun showScheduledDialog(date: String, message: String) {
        val bottomSheet = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme3)
        val scheduledBinding = LayoutScheduledContentBinding.inflate(LayoutInflater.from(mActivity))
        scheduledBinding.tvTitle.text = message
        val simpleDateFormat =
            SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault())
        val dateFormat = SimpleDateFormat("MMMM d", Locale.getDefault())
        val date1: Date? = simpleDateFormat.parse(date)
        if (date1 != null) {
            scheduledBinding.tvDate.text = "Coming on " + dateFormat.format(date1)
        } else {
            scheduledBinding.tvDate.text = ""
        }
        scheduledBinding.tvCanecl.setOnClickListener {
            bottomSheet.dismiss()
        }
        bottomSheet.setContentView(scheduledBinding.root)
        bottomSheet.show()
    }

    /**
     * tvExit dismisses the sheet and continues to the test instructions. tvContinue only dismisses
     * it, leaving the user on this screen.
     */
    fun showPracticeBeforeTestDialog(intent: Intent) {
        val bottomSheet = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme3)
        val practiceBinding = LayoutPracticeBeforeTestBinding.inflate(LayoutInflater.from(mActivity))
        bottomSheet.setContentView(practiceBinding.root)
        practiceBinding.tvExit.setOnClickListener {
            bottomSheet.dismiss()
            startActivity(intent)
        }
        practiceBinding.tvContinue.setOnClickListener {
            bottomSheet.dismiss()
        }
        bottomSheet.show()
    }

    /**
     * The sheet is kept in the bottomSheetDialog field so other dialogs can close it. The adapter
     * receives a new list holding the same item objects, so setSelected calls made through
     * nextList change what the adapter shows. Items are matched with ==, which uses ContentItem2's
     * equals.
     */
    fun showImproveScoreDialog(recommendedlist: List<ContentItem2>) {
        val gson = Gson()
        gson.toJson(recommendedlist)
        viewModelSubCoures.firebaseAnalytics.logEvent("SubCourseScr_Improve_view", null)
        bottomSheetDialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme3)
        val improveBinding = LayoutImproveScoreBinding.inflate(LayoutInflater.from(mActivity))
        bottomSheetDialog!!.setContentView(improveBinding.root)
        val nextList = ArrayList(recommendedlist)
        val adapter = RecommendedTestAdapter(mContext, ArrayList(nextList))
        { selectedItem: ContentItem2 ->
            upNextList.clear()
            selectedIds.clear()
            for (item in nextList) {
                if (item == selectedItem) {
                    item.setSelected(true)
                    selectedIds.add(selectedItem.getQuizId())
                } else {
                    item.setSelected(false)
                }
            }
        }
        improveBinding.tvCanecl.setOnClickListener {
            bottomSheetDialog?.dismiss()
            bottomSheetDialog!!.dismiss()
        }
        improveBinding.rvTests.isNestedScrollingEnabled = false
        improveBinding.rvTests.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        improveBinding.rvTests.adapter = adapter
        isImproveScoreShown = true
        bottomSheetDialog!!.show()

        // The error observer is removed once this sheet is up, so later error emissions do not
        // reach this activity until an observer is added again.
        viewModelSubCoures.showErrorLiveData.removeObservers(this)
    }

    fun showRetakeDialog(item: ContentItem2) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)

        prefs.getString("catId", "0")
        prefs.getString("catName", "0")

        val retakeSheet = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme3)
        val retakeView = AttemptAgainBinding.inflate(LayoutInflater.from(mActivity))
        retakeSheet.setContentView(retakeView.root)

        // The attempt date uses the pattern "yyyy-MM-dd". If it is missing or unparsable, the
        // default message stays. A first attempt more than 240 days ago switches to the
        // fresh-attempt message; one made 250 days ago gets the new text, and one made 100 days
        // ago keeps the default.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val firstAttemptedDate = item.getAttemptDate() ?: ""
        var firstAttempted: Date? = null
        try {
            firstAttempted = format.parse(firstAttemptedDate)
        } catch (e: java.lang.Exception) {
        }

        if (firstAttempted != null) {
            val retakeDate = Calendar.getInstance()
            retakeDate.time = firstAttempted
            retakeDate.add(Calendar.DAY_OF_YEAR, 240)

            if (Calendar.getInstance().after(retakeDate)) {
                retakeView.tvMessage.text =
                    "This will clear your previous attempt and start this as a fresh attempt"
            }
        }

        // Subscribed users get the retake button without its compound drawables.
        val isEnrolledPaid = viewModelSubCoures.isActiveSubscriptionLiveData.value == true
        if (isEnrolledPaid) {
            retakeView.tvAttemptAgain.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        retakeView.tvAttemptAgain.setOnClickListener {
            retakeSheet.dismiss()
            val retakeIntent = Intent(mActivity, TestInstructionsActivity::class.java)
            retakeIntent.putExtra("quizId", item.getQuizId())
            retakeIntent.putExtra("courseId", viewModelSubCoures.currentCourseId)
            startActivity(retakeIntent)
        }
        retakeView.tvCancel.setOnClickListener {
            retakeSheet.dismiss()
        }

        // The sheet is shown only while the activity is alive, and any exception from show() is
        // ignored.
        try {
            if (!mActivity.isFinishing && !mActivity.isDestroyed) {
                retakeSheet.show()
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Handles a cancelled or failed transaction. When the phone is not verified and
     * "number_already_verified" is unset, it starts Truecaller OAuth if usable, else
     * PhoneVerifyActivity. After that check, it sets "failed_status", schedules the failure alarm
     * for paymentBundleId, sends the cancellation notice, and logs an event named s with the
     * shared bundles.
     */
    fun handleTransactionResult(s: String) {

        // userCacheManager is dereferenced with !!, so this must not run before onCreate.
        val info = userCacheManager!!.getUserData()
        if ((info == null || !info.isPhoneVerified())
            && !viewModelSubCoures.defaultPreferences.getBoolean("number_already_verified", false)
        ) {
            val tcSdk = TruecallerSdkProvider.getInstance(mActivity)
            if (tcSdk.isOAuthFlowUsable) {
                viewModelSubCoures.firebaseAnalytics.logEvent("Phone_truecaller_view", null)
                tcSdk.getAuthorizationCode(this)
            } else {
                val verifyIntent = Intent(mActivity, PhoneVerifyActivity::class.java)
                verifyIntent.putExtra("isSuccess", false)
                verifyIntent.putExtra("header", "Please share your contact details so that we can get back to you")
                verifyIntent.putExtra("BundleTitle", "")
                verifyIntent.putExtra("BundleIcon", "")
                startActivity(verifyIntent)
            }
        }
        viewModelSubCoures.defaultPreferences.edit().putBoolean("failed_status", true).apply()
        val paymentUtil = PaymentUtil(mActivity)
        paymentUtil.scheduleFailureAlarm(paymentBundleId, null)
        paymentUtil.notifyPaymentCancelled(s, transactionId)
        val logger = viewModelSubCoures.logger
        logger.logEvent(s, facebookBundle)
        viewModelSubCoures.firebaseAnalytics.logEvent(s, purchaseBundle)
    }

    /**
     * Writes the transaction id into the shared purchase bundle and logs a purchase of 0.0 in INR
     * to the Facebook logger, plus a "purchase" Firebase event.
     */
    fun logPurchaseEvent() {
        val bundle = purchaseBundle
        if (!TextUtils.isEmpty(null)) {
            bundle.putDouble("value", 0.0)
        }
        if (!TextUtils.isEmpty(null)) {
            bundle.putString("currency", null)
        }
        bundle.putString("transaction_id", transactionId)
        if (!TextUtils.isEmpty(null)) {
            bundle.putString("coupon", null)
        }
        bundle.putString("item_name", null)
        val bundle2 = facebookBundle
        bundle2.putString("fb_content", null)
        bundle.putString("CatName", null)
        bundle2.putString("CatName", null)
        val logger = viewModelSubCoures.logger
        val bigDecimal = BigDecimal.valueOf(0.0)
        val currency = Currency.getInstance("INR")
        logger.logPurchase(bigDecimal, currency, bundle2)
        viewModelSubCoures.firebaseAnalytics.logEvent("purchase", bundle)
    }


    /**
     * Dispatches adapter actions by status string. Strings not listed here are ignored. position
     * and subCoursePos mean different things per action: a card index, a filter on/off flag, and
     * so on.
     */
    override fun onStatusChanged(position: Int, subCoursePos: Int, status: String) {
        when (status) {
            "subcourseCard" -> {
                // A subCoursePos of -1 means the card came from the sub-course list, which falls
                // back to parent courses when empty. Any other value reads the parent list.
                // lastClickTime is updated before the network check, even when the tap is then
                // refused.
                if (subCoursePos == -1) {
                    AppConstants.lastClickTime = System.currentTimeMillis()
                    if (!CommonUtil.isNetworkAvailable(mActivity)) {
                        showNoInternetDialog(mActivity)
                        return
                    }
                    openSubCourseCard(position, true)
                } else {
                    AppConstants.lastClickTime = System.currentTimeMillis()
                    if (!CommonUtil.isNetworkAvailable(mActivity)) {
                        showNoInternetDialog(mActivity)
                        return
                    }
                    openSubCourseCard(position, false)
                }
            }
            "Attempted" -> {
                // For every filter action, position 0 applies the filter and any other position
                // restores the unfiltered list. postValue delivers on a later main-loop turn.
                if (position == 0) {
                    viewModelSubCoures.subCourseListFilteredLiveData.postValue(
                        viewModelSubCoures.subCourseListLiveData.value?.filterTo(ArrayList()) { it.isAttempted() }
                    )
                } else {
                    viewModelSubCoures.subCourseListFilteredLiveData.postValue(viewModelSubCoures.subCourseListLiveData.value)
                }
                viewModelSubCoures.firebaseAnalytics.logEvent("attempt_fltr_clk_subc", null)
            }
            "Viewed" -> {
                // The viewed filters use getIsViewed() == "1" on subCoursesLiveData. Any other
                // value, including null, counts as not viewed.
                viewModelSubCoures.isLoadingLiveData.value = false
                if (position == 0) {
                    viewModelSubCoures.filteredCourseListLiveData.postValue(
                        viewModelSubCoures.subCoursesLiveData.value?.filterTo(ArrayList()) { it.getIsViewed() == "1" }
                    )
                } else {
                    viewModelSubCoures.filteredCourseListLiveData.postValue(viewModelSubCoures.subCoursesLiveData.value)
                }
                viewModelSubCoures.firebaseAnalytics.logEvent("viewed_fltr_clk_subc", null)
            }
            "Not_Viewed" -> {
                viewModelSubCoures.isLoadingLiveData.value = false
                if (position == 0) {
                    viewModelSubCoures.filteredCourseListLiveData.postValue(
                        viewModelSubCoures.subCoursesLiveData.value?.filterTo(ArrayList()) { it.getIsViewed() != "1" }
                    )
                } else {
                    viewModelSubCoures.filteredCourseListLiveData.postValue(viewModelSubCoures.subCoursesLiveData.value)
                }
                viewModelSubCoures.firebaseAnalytics.logEvent("nt_viewed_fltr_clk_subc", null)
            }
            "UnAttempted" -> {
                if (position == 0) {
                    viewModelSubCoures.subCourseListFilteredLiveData.postValue(
                        viewModelSubCoures.subCourseListLiveData.value?.filterTo(ArrayList()) { !it.isAttempted() }
                    )
                } else {
                    viewModelSubCoures.subCourseListFilteredLiveData.postValue(viewModelSubCoures.subCourseListLiveData.value)
                }
                viewModelSubCoures.firebaseAnalytics.logEvent("un_attempt_fltr_clk_subc", null)
            }
            "Retry" -> {
                refreshData()
            }
            "Attempt_Hard" -> {
                // The Hard, Medium and Easy actions map to filters 3, 2 and 1 and go through the
                // cached-count lookup.
                fetchQuestionTypeCounts(3)
            }
            "Attempt_Medium" -> {
                fetchQuestionTypeCounts(2)
            }
            "Attempt_Easy" -> {
                fetchQuestionTypeCounts(1)
            }
            "Attempt_Incorrect" -> {
                viewModelSubCoures.firebaseAnalytics.logEvent("SubCourseScr_practice_inc_click", null)
                // Opens TestActivity in marked-questions mode for this chapter, with selectedTab
                // sent as the course id.
                val incorrectIntent = Intent(this, TestActivity::class.java)
                incorrectIntent.putExtra("ParentCouresId", viewModelSubCoures.sortType)
                incorrectIntent.putExtra("courseId", viewModelSubCoures.selectedTab)
                incorrectIntent.putExtra("isForMarkedQuestions", true)
                startActivity(incorrectIntent)
            }
            "Practice_Attempt" -> {
                if (!CommonUtil.isNetworkAvailable(mActivity)) {
                    showNoInternetDialog(mActivity)
                    return
                }
                // Practice routing by "practiceOpenCount": 0 or 1 shows instructions. Unsubscribed
                // users at 2 to 4 see the adaptive sheet if over 50 attempts, else instructions.
                // At 5 or more they get the payment screen. Subscribed users at 2 or more get
                // adaptive or practice directly. The count is not incremented here.
                val quotaLimit = viewModelSubCoures.defaultPreferences.getInt("practiceOpenCount", 0)
                if (quotaLimit <= 1) {
                    showPracticeInstructions(quotaLimit)
                } else {
                    // An explicit false is required to count as unsubscribed. A null subscription
                    // flag takes the subscribed route.
                    val isNotEnrolledPaid = viewModelSubCoures.isActiveSubscriptionLiveData.value == false
                    if (isNotEnrolledPaid) {
                        if (quotaLimit <= 4) {
                            if (practiceAttemptCount > 50) {
                                showAdaptiveModeDialog(quotaLimit)
                            } else {
                                showPracticeInstructions(quotaLimit)
                            }
                        } else {
                            val bundle = Bundle()
                            bundle.putString("catId", viewModelSubCoures.categoryId)
                            bundle.putString("catName", viewModelSubCoures.categoryName)
                            bundle.putInt("bundleId", bundleId)
                            bundle.putString("source", "Attempted Tests")
                            bundle.putString("loader", "Attempt Again \nFeature of ValmeRix Infinity Package")
                            bundle.putBoolean("loader_icon_Invisible", true)
                            val paymentIntent = Intent(mActivity, PaymentBaseActivity::class.java)
                            paymentIntent.putExtras(bundle)
                            startActivity(paymentIntent)
                        }
                    } else {
                        if (practiceAttemptCount > 50) {
                            showAdaptiveModeDialog(quotaLimit)
                        } else {
                            val testIntent = Intent(mActivity, TestActivity::class.java)
                            testIntent.putExtra("subCourseId", viewModelSubCoures.selectedTab)
                            testIntent.putExtra("courseId", viewModelSubCoures.baseCourseId)
                            testIntent.putExtra("query", viewModelSubCoures.paymentSource)
                            testIntent.putExtra("ChapterIdPracticeTest", viewModelSubCoures.selectedTab)
                            testIntent.putExtra("ChapterNamePracticeTest", viewModelSubCoures.paymentSource)
                            testIntent.putExtra("isFromPracticeTest", true)
                            testIntent.putExtra("ParentCouresId", viewModelSubCoures.sortType)
                            testIntent.putExtra("lessQuesWithoutInv", if (lessQuesWithoutInv) 1 else -1)
                            testIntent.putExtra("bundleId", bundleId)
                            testIntent.putExtra(
                                "isActiveSubscriptionOfCourseID",
                                viewModelSubCoures.isActiveSubscriptionLiveData.value
                            )
                            FirebaseAnalytics.getInstance(mActivity).logEvent("PrctRev_atmpt_instr_okay", null)
                            startActivity(testIntent)
                        }
                    }
                }
            }
            "markComplete" -> {
                viewModelSubCoures.showErrorLiveData.removeObservers(this)
                // loadingState serves as the completed flag: true unmarks the chapter through
                // saveCourseCompletion(false), and false opens the mark-complete sheet without the
                // already-studied behaviour.
                if (viewModelSubCoures.loadingState.value!!) {
                    viewModelSubCoures.loadingState.value = false
                    viewModelSubCoures.saveCourseCompletion(contentResolver, false)
                    viewModelSubCoures.firebaseAnalytics.logEvent("SubCourse_unMarkComplete", null)
                } else {
                    showMarkCompleteDialog(false)
                    viewModelSubCoures.firebaseAnalytics.logEvent("SubCourse_MarkComplete", null)
                }
            }
            "Mark_As_Done" -> {
                viewModelSubCoures.firebaseAnalytics.logEvent("SubCourse_Studied_Done", null)
                showMarkCompleteDialog(true)
            }
            "Not_Done" -> {
                viewModelSubCoures.firebaseAnalytics.logEvent("SubCourse_Studied_notYet", null)
                Toast.makeText(this, "Thanks for letting us know!", Toast.LENGTH_LONG).show()
                // Status 2 and the "AlreadyStudiedMarked<chapter>" flag record the "not yet"
                // answer for this chapter.
                viewModelSubCoures.studiedStatusFlow.value = 2
                val preferences = viewModelSubCoures.courseSchedulerPreferences
                val key = "AlreadyStudiedMarked${viewModelSubCoures.selectedTab}"
                preferences.edit().putBoolean(key, true).apply()
            }
            "Create_Test" -> {
                viewModelSubCoures.firebaseAnalytics.logEvent("SubCourseScr_custom_prac_click", null)
                openCustomPractice()
            }
        }
    }

    private fun showNoInternetDialog(mActivity: Activity) {
        com.valmerix.util.CommonUtil.showNoInternetDialog(mActivity)
    }

    /**
     * Opens a child chapter screen for a card. Cards whose subtopic, video, test and document
     * counts are all zero do nothing beyond setting lastCourseId. The screen is launched through
     * startActivityLauncher, so returning reloads this course. The visit is saved on the Default
     * dispatcher.
     */
    private fun openSubCourseCard(index: Int, preferSubCourses: Boolean) {
        val extraBundle = Bundle()
        val baseCourse: Course = if (preferSubCourses) {
            // Index is reused across lists, so when sub-courses are empty the same position is
            // read from the parent list. An out-of-range index or missing details throws.
            if (viewModelSubCoures.courseDetailsLiveData.value?.getSubCourses()?.size!! > 0) {
                viewModelSubCoures.courseDetailsLiveData.value?.getSubCourses()?.get(index)!!
            } else {
                viewModelSubCoures.courseDetailsLiveData.value?.getParentCourses()?.get(index)!!
            }
        } else {
            viewModelSubCoures.courseDetailsLiveData.value?.getParentCourses()?.get(index)!!
        }
        lastCourseId = baseCourse.getCourseId()
        if (baseCourse.getSubTopicCount() != 0 || baseCourse.getVideoCount() != 0
            || baseCourse.getTestCount() != 0 || baseCourse.getDocCount() != 0
        ) {
            if (baseCourse.getSubTopicCount() > 0) extraBundle.putBoolean("isSubTopic", true)

            // The chapter-type code starts as "a", gains "t" when tests exist and "l" when
            // documents or videos exist. With 3 tests, 0 documents and 2 videos, dct_ is "atl",
            // testsC is 3 and learnC is 2. The child's onCreate posts dct_ to pageTitle to build
            // its tabs.
            var chapterType: String
            if (baseCourse.getTestCount() > 0) {
                extraBundle.putInt("testsC", baseCourse.getTestCount())
                chapterType = "at"
            } else {
                chapterType = "a"
            }

            if (baseCourse.getDocCount() > 0 || baseCourse.getVideoCount() > 0) {
                chapterType = chapterType + "l"
                extraBundle.putInt("learnC", baseCourse.getDocCount() + baseCourse.getVideoCount())
            }

            extraBundle.putString("courseId", baseCourse.getCourseId())
            extraBundle.putString("baseCourseId", viewModelSubCoures.selectedTab)
            extraBundle.putString("mainBaseCourseId", viewModelSubCoures.baseCourseId)
            extraBundle.putString("ParentCouresId", viewModelSubCoures.sortType)
            extraBundle.putBoolean(
                "isEnrolled",
                viewModelSubCoures.courseDetailsLiveData.value?.getCourse()?.isEnrolled() ?: false
            )
            // The child receives a 1-based position: card index 0 is sent as 1.
            extraBundle.putInt("itemPosition", index + 1)
            extraBundle.putBoolean("isSubcourseScreen", baseCourse.getSubTopicCount() > 0)
            extraBundle.putInt("bundleId", bundleId)
            extraBundle.putBoolean("isInfinity", viewModelSubCoures.isVisibleLiveData.value ?: false)
            extraBundle.putString("TITLE", baseCourse.getTitle())
            extraBundle.putString("startDate", baseCourse.getStartDate())
            extraBundle.putString("endDate", baseCourse.getEndDate())
            extraBundle.putString("dct_", chapterType)
            val subCourseIntent = Intent(mActivity, SubCourseActivity::class.java)
            subCourseIntent.putExtras(extraBundle)
            startActivityLauncher.launch(subCourseIntent)

            CoroutineScope(Dispatchers.Default).launch {
                saveSubcourseVisit(index, this@SubCourseActivity)
            }
        }
    }

    /**
     * Routes results in order. First, payment completion: 777 as the request or result code reads
     * the transaction id and fetches details. Second, request 101's OK, cancel or failure codes.
     * Third, request 100 goes to Truecaller and returns. Last come the Google sign-in codes. Any
     * code other than 100, 101 and 777, including 200 and RC_SIGN_IN, also reaches payUtilUseCases
     * first.
     */
    @SuppressLint("ApplySharedPref")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.extras?.getString("txnId_Edu")
        if (requestCode != paymentRequestCode && resultCode != paymentRequestCode) {
            if (requestCode != 101 && requestCode != 100) {
                payUtilUseCases?.handleActivityResult(requestCode, resultCode, data)
            } else if (requestCode == 101) {
                // getString with a default never returns null here. An empty id keeps whatever
                // transactionId a callback stored earlier.
                if (data != null && data.extras != null && data.extras!!.getString("txnId_Edu", "") != null) {
                    if (data.extras!!.getString("txnId_Edu", "").length != 0) {
                        transactionId = data.extras!!.getString("txnId_Edu", "")
                    }
                }
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Below Android 11, the loader shows at once and the lookup runs after a
                        // 5,000 ms delay on the main-thread Handler.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            fetchTransactionDetails(transactionId)
                        } else {
                            LoadingDialog.show(mActivity)
                            Handler().postDelayed({
                                fetchTransactionDetails(transactionId)
                            }, 5000)
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        handleTransactionResult("Transaction Cancelled")
                    }
                    // A result code of 3 is handled as a failed transaction.
                    3 -> {
                        handleTransactionResult("Transaction Failed")
                    }
                }
            }
        } else if (data != null && data.extras != null) {
            if (data.extras!!.getString("txnId_Edu", "") != null) {
                if (data.extras!!.getString("txnId_Edu", "").length != 0) {
                    transactionId = data.extras!!.getString("txnId_Edu", "")
                }
            }
            // When no "txnId_Edu" was returned and none is stored, "txnId" is used instead. The
            // lookup then runs even if that is empty too.
            if (TextUtils.isEmpty(transactionId)) {
                transactionId = data.extras!!.getString("txnId", "")
            }
            fetchTransactionDetails(transactionId)
        }
        if (requestCode == 100) {
            try {
                TcSdk.getInstance().onActivityResultObtained(this, requestCode, resultCode, data)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return
        }
        when (requestCode) {
            RC_SIGN_IN -> {
                // data is dereferenced with !!, so a null result intent for this code throws.
                val signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data!!)
                if (signInResult != null) {
                    if (signInResult.isSuccess) {
                        val account = signInResult.signInAccount
                        if (account != null) {
                            val photoUrl = if (account.photoUrl != null) account.photoUrl.toString() else ""
                            CommonUtil.loginWithGoogle(
                                this,
                                account.email,
                                account.givenName,
                                account.familyName,
                                account.id,
                                photoUrl,
                                false
                            )
                            return
                        }
                        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Status code 12501 shows the google_login_cancelled message. Any other
                    // failure shows the generic error, and both dismiss the loader.
                    if (signInResult.status.statusCode == 12501) {
                        Toast.makeText(this, R.string.google_login_cancelled, Toast.LENGTH_LONG).show()
                        LoadingDialog.dismiss()
                        return
                    }
                    Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    LoadingDialog.dismiss()
                }
            }
            REQ_ONE_TAP -> {
                try {
                    val oneTapClient = Identity.getSignInClient(this)
                    val credential = oneTapClient.getSignInCredentialFromIntent(data)
                    // Extract ID token from received credential.
                    val googleIdToken = credential.googleIdToken
                    val username = credential.id
                    val password = credential.password
                    // An ID token signs in through GoogleTokenTask, while a saved password goes to
                    // phone login. A credential with neither does nothing.
                    when {
                        googleIdToken != null -> {
                            GoogleTokenTask(this, googleIdToken).execute()
                        }
                        password != null -> {
                            CommonUtil.showPhoneLogin(this, username, password)
                        }
                    }
                } catch (e: ApiException) {
                    // A cancelled one-tap prompt falls back to the full sign-in sheet. Network and
                    // other errors only show a toast.
                    when (e.statusCode) {
                        CommonStatusCodes.NETWORK_ERROR -> {
                            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                        }
                        CommonStatusCodes.CANCELED -> {
                            showGoogleSignInDialog()
                        }
                        else -> {
                            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    private fun showGoogleSignInDialog() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val bottomSheetDialog = BottomSheetDialog(this)
        val signinBinding = DialogSignInBinding.inflate(layoutInflater)
        // The mask drops the alpha byte so the colour formats as six hex digits: 0xFF3F51B5
        // becomes "#3f51b5".
        val scope = String.format(
            "#%06x",
            ContextCompat.getColor(this, R.color.colorPrimary) and 0xffffff
        )
        val loginText = "Already have an account?" + " <font color='$scope'><b>Log In</b></font>"
        signinBinding.tvAlready.text = CommonUtil.fromHtmlCompat(loginText)
        signinBinding.tvAlready.setOnClickListener {
            if (CommonUtil.verifyCounTry()) {
                CommonUtil.startLoginCheckActivity(this)
            }
        }
        signinBinding.tvSignUp.setOnClickListener {
            if (CommonUtil.verifyCounTry()) {
                CommonUtil.signUpBtnClick(this)
            }
        }
        // Without Play services, the Google button is hidden and the sheet is never shown, because
        // show() is reached only inside this branch.
        if (CommonUtil.checkGooglePlayServices(this)) {
            val androidVersion = Integer.parseInt("32")
            val serverKey: String? = if (androidVersion >= 1109) {
                prefs.getString("server_key_4", "")
            } else if (androidVersion >= 79 && androidVersion <= 1108) {
                prefs.getString("server_key_3", "")
            } else if (androidVersion != 40 && androidVersion != 41 && androidVersion != 42 && androidVersion != 43
                && (androidVersion <= 46 || androidVersion == 64 || androidVersion == 65
                        || androidVersion == 66 || androidVersion == 67)
            ) {
                prefs.getString("server_key_1", "")
            } else {
                prefs.getString("server_key_2", "")
            }
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestProfile()
                .requestEmail()
                .requestIdToken(serverKey ?: "")
                .build()
            val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

            signinBinding.cvGoogleButton.setOnClickListener {
                startActivityForResult(mGoogleSignInClient.signInIntent, RC_SIGN_IN)
            }
            signinBinding.ivClose.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.setContentView(signinBinding.root)
            try {
                if (!isFinishing && !isDestroyed) {
                    bottomSheetDialog.show()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            signinBinding.cvGoogleButton.visibility = View.GONE
        }
        // The counter goes up on every call, whether or not the sheet was shown.
        viewModelSubCoures.defaultPreferences.edit().putInt(
            "one_tap_cancel_count",
            viewModelSubCoures.defaultPreferences.getInt("one_tap_cancel_count", 0) + 1
        ).apply()
    }

    /**
     * The dispatcher callback registered in onCreate repeats this logic, and both end with
     * finish(). The two must be changed together.
     */
    override fun onBackPressed() {
        // Saves the recent-chapter lists first, since they read the score and the visited flag
        // before the screen closes.
        savedRecentlyViewedChapter()
        val b = RatingHelper.getRatingInfo(this, 4)
        val uniqueChapter =
            viewModelSubCoures.defaultPreferences.getStringSet("chapter_morefeedback_list", HashSet())!!
        // A rating record whose date differs from the current key is removed, and the info is read
        // again so the count starts fresh for the new key.
        if (b.date != RatingHelper.getRatingKey(4)) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().remove("chapter_rating_info").apply()
        }
        val a = RatingHelper.getRatingInfo(this, 4)
        // Progress saves need a non-empty start date and loaded course details. Both saves run in
        // IO scopes that outlive the activity after finish().
        if (startDate != "" && viewModelSubCoures.courseDetailsLiveData.value != null &&
            viewModelSubCoures.courseDetailsLiveData.value!!.getCourse() != null
        ) {
            if (isFromHeader && viewModelSubCoures.scoreLiveData.value != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    savePercentageForHeader(this@SubCourseActivity)
                }
            }
            // Revision data is saved only for a leaf chapter (no sub-courses) under the expected
            // direct parent, or one opened from the header, once the score reaches 50 or the
            // chapter is marked complete.
            if (viewModelSubCoures.courseDetailsLiveData.value!!.getCourse()!!.courseIdDirectParent == mainBaseCourseId || isFromHeader) {
                if (viewModelSubCoures.courseDetailsLiveData.value!!.getSubCourses().size == 0) {
                    if ((viewModelSubCoures.scoreLiveData.value != null && viewModelSubCoures.scoreLiveData.value!! >= 50f)
                        || viewModelSubCoures.loadingState.value!!
                    ) {
                        CoroutineScope(Dispatchers.IO).launch {
                            saveChaptersForRevisionData(this@SubCourseActivity)
                        }
                    }
                }
            }
        }
        // The rating dialog needs a score of at least 50, no earlier showing in this instance, a
        // chapter not in "chapter_morefeedback_list", and count <= 3. When it shows, this
        // back press stays on the screen, and the next one leaves.
        if ((viewModelSubCoures.scoreLiveData.value ?: 0f) >= 50f && canShowChapterFeedback
            && !uniqueChapter.contains(viewModelSubCoures.baseCourseId.toString()) && a.count <= 3
        ) {
            RatingHelper.chapterId = viewModelSubCoures.selectedTab.toString()
            RatingHelper.chapterName = viewModelSubCoures.courseName ?: ""

            RatingHelper.showFeedbackDialog(
                this, 4, UserCacheManager.getInstance(
                    mActivity
                ).getToken(), viewModelSubCoures.baseCourseId, 0L,
                "You’ve completed " + viewModelSubCoures.scoreLiveData.value!!.toInt() + "% of this chapter!"
            )
            canShowChapterFeedback = false
        } else {
            finish()
        }
    }

    /**
     * Order matters. The preferences are set on the view model before anything reads them, extras
     * are read before the subscription check uses them, and the result launcher and back callback
     * are registered while the activity is still being created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.applyStatusBarTheme(this)
        binding = SubcourseNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mActivity = this
        mContext = this

        viewModelSubCoures = ViewModelProvider(this)[CourseViewModeln::class.java]
        viewModelSubCoures.defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        viewModelSubCoures.courseSchedulerPreferences = getSharedPreferences("course_scheduler_cache", MODE_PRIVATE)
        viewModelSubCoures.baseActivity = this
        val bundle = intent.extras
        if (bundle != null) {
            sourceUrl = bundle.getString("sourceUrl", "")
            // Extras map onto view-model fields under different names: "courseId" goes to
            // selectedTab, "ParentCouresId" to sortType, "upNextMainCourseTitle" to userId and
            // "IMAGE" to lastDate. Missing ids default to the string "0".
            viewModelSubCoures.selectedTab = bundle.getString("courseId", "0")
            viewModelSubCoures.baseCourseId = bundle.getString("baseCourseId", "0")
            viewModelSubCoures.sortType = bundle.getString("ParentCouresId", "0")
            viewModelSubCoures.userId = bundle.getString("upNextMainCourseTitle", "")
            bundleId = bundle.getInt("bundleId", 0)
            viewModelSubCoures.pageIndex = bundleId
            viewModelSubCoures.lastDate = bundle.getString("IMAGE")
            intent.getBooleanExtra("isSubcourseScreen", false)
            viewModelSubCoures.courseName = bundle.getString("TITLE") ?: ""
            viewModelSubCoures.messageLiveData.value = bundle.getString("TITLE") ?: ""
            sourceUrl = bundle.getString("sourceUrl", "")
            isFromHeader = bundle.getBoolean("ISFROMHEADER", false)
            if (isFromHeader) {
                viewModelSubCoures.isLoaded = true
            }
            // getBoolean without a default gives false when "isInfinity" is absent.
            viewModelSubCoures.isVisibleLiveData.value = bundle.getBoolean("isInfinity")
            viewModelSubCoures.pageTitle.postValue(bundle.getString("dct_", "") ?: "")
            viewModelSubCoures.loadState = bundle.getInt("learnC", 0)
            startDate = bundle.getString("startDate", "")
            endDate = bundle.getString("endDate", "")
            isActiveSubHeader = bundle.getBoolean("isActiveSubHeader", false)
            mainBaseCourseId = bundle.getString("mainBaseCourseId", "")
            // testsC and learnC overwrite the live counts only when non-zero, so absent extras
            // leave the view model's existing values.
            if (bundle.getInt("testsC", 0) != 0) {
                viewModelSubCoures.testsCountLiveData.value = bundle.getInt("testsC", 0)
            }
            if (viewModelSubCoures.loadState != 0) {
                viewModelSubCoures.completedCountLiveData.value = viewModelSubCoures.loadState
            }
            viewModelSubCoures.paymentSource = viewModelSubCoures.courseName ?: ""
            bundle.getString("courseScheduler")
            try {
                // Planner data is the JSON list stored under "courseSchedule<baseCourseId>". A
                // missing entry parses to null, and malformed JSON is ignored.
                viewModelSubCoures.plannerDataLiveData.value = Gson().fromJson(
                    viewModelSubCoures.courseSchedulerPreferences.getString(
                        "courseSchedule" + viewModelSubCoures.baseCourseId, ""
                    ),
                    object : TypeToken<ArrayList<CourseScheduleItem>>() {}.type
                )
            } catch (ex: Exception) {
            }
        }
        System.currentTimeMillis()
        // Loading starts before the observers are attached. LiveData delivers its latest value to
        // each new observer, so nothing emitted earlier is lost.
        viewModelSubCoures.loadCourseFromDb(this)
        val adapter = TabTitles(this)
        viewModelSubCoures.pageTitle.observe(this@SubCourseActivity, SubCourseTabsObserver(adapter, this))
        // collectLatest cancels an unfinished collectSearchQuery when a newer query arrives, so
        // only the latest query completes.
        searchQueryJob = CoroutineScope(Dispatchers.Default).launch {
            viewModelSubCoures.searchQuery.collectLatest { query ->
                collectSearchQuery(query)
            }
        }
        viewModelSubCoures.courseDetailsLiveData.observe(this, CourseObserverDispatcher(this, 0))
        viewModelSubCoures.scoreLiveData.observe(this) { }

        viewModelSubCoures.isActiveSubscriptionLiveData.observe(this, SubscriptionObserver(this, 0))
        viewModelSubCoures.firebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
        viewModelSubCoures.firebaseAnalytics.logEvent("SubCourse_Screen_View", null)
        viewModelSubCoures.facebookLogger = com.facebook.appevents.AppEventsLogger.newLogger(this)
        viewModelSubCoures.subCourseActivity = this

        viewModelSubCoures.defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        userCacheManager = UserCacheManager(this)
        viewModelSubCoures.subscriptionDetails = userCacheManager?.getUserData()
        var isActiveSubscription = false
        // Checks the user's subscriptions for this screen. A subscription matches when its course
        // id equals the chapter, parent or base course id, or when the string form of its bundle
        // ids contains bundleId. It also matches when isActiveSubHeader is set. The first match
        // ends the loop, and an exception on one item only skips that item.
        if (userCacheManager!!.getUserData() != null) {
            ArrayList<Any>()
            if (userCacheManager!!.hasActiveSubscription()) {
                val subscriptions = userCacheManager!!.getUserData()!!.getSubscriptions()
                for (index in 0 until subscriptions.size) {
                    try {
                        val subsItem = subscriptions[index]
                        if (subsItem.getCourseId().toString().equals(viewModelSubCoures.selectedTab, true)
                            || subsItem.getCourseId().toString().equals(viewModelSubCoures.sortType, true)
                            || (subsItem.getBundleIds() != null
                                    && subsItem.getBundleIds().toString().contains(bundleId.toString(), false))
                            || subsItem.getCourseId().toString().equals(viewModelSubCoures.baseCourseId, true)
                            || isActiveSubHeader
                        ) {
                            isActiveSubscription = true
                            break
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Set once here. SubscriptionObserver reacts to it, and the dialogs and taps read it
        // later.
        viewModelSubCoures.isActiveSubscriptionLiveData.value = isActiveSubscription

        // The Buy Now card appears once the app bar has scrolled more than 200 px and the user is
        // unsubscribed. This listener never hides it again.
        binding.homeAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset < -200 && binding.cvBuyNow.visibility == View.GONE
                && viewModelSubCoures.isActiveSubscriptionLiveData.value == false
            ) {
                binding.cvBuyNow.visibility = View.VISIBLE
            }
        })
        binding.cvBuyNow.setOnClickListener {
            showPaymentDialog(bundleId, "Chapter Dashboard")
        }

        binding.composeViewTool.setContent {
            SubCourseTopBar(viewModelSubCoures)
        }

        viewModelSubCoures.selectedTabLiveData.observe(this) { }

        paymentRepository = PaymentRepository(mainRepository)
        payUtilUseCases = PayUtilUseCases(mActivity, paymentRepository, this)
        localBroadcastManager = LocalBroadcastManager.getInstance(this)

        // Android 13 and later use a context-registered, non-exported receiver, and older versions
        // use LocalBroadcastManager. onDestroy unregisters through the same version branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                this,
                purchaseReceiver,
                IntentFilter("content_purchased"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            localBroadcastManager?.registerReceiver(purchaseReceiver, IntentFilter("content_purchased"))
        }
        uniqueCompleteChapters = Gson().fromJson(
            viewModelSubCoures.defaultPreferences.getString("uniqueCompleteChapters", null),
            object : TypeToken<HashSet<String>>() {}.type
        )
        if (uniqueCompleteChapters == null) {
            uniqueCompleteChapters = HashSet()
        }

        val lastHitTime =
            viewModelSubCoures.defaultPreferences.getLong("SubCourseVisitApiHit${viewModelSubCoures.selectedTab}", 0)
        // The visit call goes out at most once per 24 hours (86,400,000 ms) per chapter. The
        // timestamp is stored before the request, so a failed request is not retried until that
        // window passes.
        if (lastHitTime == 0L || (System.currentTimeMillis() - lastHitTime) >= 24 * 60 * 60 * 1000L) {
            viewModelSubCoures.defaultPreferences.edit()
                .putLong("SubCourseVisitApiHit${viewModelSubCoures.selectedTab}", System.currentTimeMillis())
                .apply()

            val requestBuilder = CommonParams.Builder()
            requestBuilder.add(API_KEY, "apiKey")
            requestBuilder.add(viewModelSubCoures.subscriptionDetails?.getToken(), "token")
            requestBuilder.add(viewModelSubCoures.selectedTab, "chapterId")
            requestBuilder.add(viewModelSubCoures.sortType, "courseId")
            val calcParms: HashMap<String, String> = CommonParams(requestBuilder).getMap()

            viewModelSubCoures.sendSubCourseVisit(calcParms)
        }

        // Activity Result launchers must be registered before the activity reaches STARTED, which
        // is why this happens in onCreate.
        startActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            viewModelSubCoures.loadCourseFromDb(this)
        }
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Same steps as onBackPressed: save recent chapters, reset a stale rating record,
                // save header and revision progress, then either show the rating sheet once or
                // finish.
                override fun handleOnBackPressed() {
                    savedRecentlyViewedChapter()
                    val b = RatingHelper.getRatingInfo(this@SubCourseActivity, 4)
                    val uniqueChapter = viewModelSubCoures.defaultPreferences.getStringSet(
                        "chapter_morefeedback_list",
                        HashSet()
                    )!!
                    if (b.date != RatingHelper.getRatingKey(4)) {
                        PreferenceManager.getDefaultSharedPreferences(this@SubCourseActivity).edit()
                            .remove("chapter_rating_info").apply()
                    }
                    val a = RatingHelper.getRatingInfo(this@SubCourseActivity, 4)
                    if (startDate != "" && viewModelSubCoures.courseDetailsLiveData.value != null
                        && viewModelSubCoures.courseDetailsLiveData.value!!.getCourse() != null
                    ) {
                        if (isFromHeader && viewModelSubCoures.scoreLiveData.value != null) {
                            CoroutineScope(Dispatchers.IO).launch {
                                savePercentageForHeader(this@SubCourseActivity)
                            }
                        }
                        if (viewModelSubCoures.courseDetailsLiveData.value!!.getCourse()!!.courseIdDirectParent == mainBaseCourseId || isFromHeader) {
                            if (viewModelSubCoures.courseDetailsLiveData.value!!.getSubCourses().size == 0) {
                                if ((viewModelSubCoures.scoreLiveData.value != null && viewModelSubCoures.scoreLiveData.value!! >= 50f)
                                    || viewModelSubCoures.loadingState.value!!
                                ) {
                                    CoroutineScope(Dispatchers.IO).launch {
                                        saveChaptersForRevisionData(this@SubCourseActivity)
                                    }
                                }
                            }
                        }
                    }
                    if ((viewModelSubCoures.scoreLiveData.value ?: 0f) >= 50f && canShowChapterFeedback
                        && !uniqueChapter.contains(viewModelSubCoures.baseCourseId.toString()) && a.count <= 3
                    ) {
                        RatingHelper.chapterId = viewModelSubCoures.selectedTab.toString()
                        RatingHelper.chapterName = viewModelSubCoures.courseName ?: ""

                        RatingHelper.showFeedbackDialog(
                            this@SubCourseActivity, 4, UserCacheManager.getInstance(
                                mActivity
                            ).getToken(), viewModelSubCoures.baseCourseId, 0L,
                            "You’ve completed " + viewModelSubCoures.scoreLiveData.value!!.toInt() + "% of this chapter!"
                        )
                        canShowChapterFeedback = false
                    } else {
                        finish()
                    }
                }
            }
        )


    }

    /**
     * Cancels the search collector, drops score observers and unregisters the purchase receiver.
     * IllegalArgumentException from an unregistered receiver on Android 13 and later is printed
     * and ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchQueryJob?.cancel()
        viewModelSubCoures.scoreLiveData.removeObservers(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                unregisterReceiver(purchaseReceiver)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        } else {
            localBroadcastManager?.unregisterReceiver(purchaseReceiver)
        }
    }


    override fun onPause() {
        super.onPause()
        // The error observer is dropped on every pause, so anything that relies on it must observe
        // again after resuming.
        viewModelSubCoures.showErrorLiveData.removeObservers(this)
    }

    override fun onStart() {
        super.onStart()
        // After returning from opened content, course details receive the infinity and
        // subscription flags, bundleId and the up-next list on the Default dispatcher, and then
        // the course reloads. A stored lastCourseId triggers a second reload, so both can run on
        // one start.
        if (lastContentId != 0L) {
            CoroutineScope(Dispatchers.Default).launch {
                val details = viewModelSubCoures.courseDetailsLiveData.value
                details?.setInfinity(viewModelSubCoures.isVisibleLiveData.value ?: true)
                details?.setActiveSubscription(viewModelSubCoures.isActiveSubscriptionLiveData.value ?: false)
                details?.setBundleId(bundleId)
                details?.setUpNextList(upNextList)
                viewModelSubCoures.loadCourseFromDb(this@SubCourseActivity)
            }
        }

        if (!TextUtils.isEmpty(lastCourseId)) {
            viewModelSubCoures.loadCourseFromDb(this)
        }

        // The content URI is built once from the course table URI with selectedTab appended, and
        // kept for later starts.
        if (viewModelSubCoures.courseUri == null) {
            viewModelSubCoures.courseUri = Uri.withAppendedPath(
                CourseContract.CoursesEntry.CONTENT_URI,
                viewModelSubCoures.selectedTab
            )
        }
    }

    /**
     * Sends the payment and order ids with an empty signature and the stored transactionId.
     * SubCoursePaymentResolver receives the response along with the request's string form.
     */
    private fun completeRazorpayPayment(paymentId: String, orderId: String) {
        val requestBuilder = CommonParams.Builder()
        requestBuilder.add(API_KEY, "apiKey")
        requestBuilder.add(userCacheManager?.getUserData()?.getToken(), "token")
        requestBuilder.add(paymentId, "paymentId")
        requestBuilder.add(orderId, "orderId")
        requestBuilder.add("", "signature")
        requestBuilder.add(transactionId, "transactionId")
        val commonParams = CommonParams(requestBuilder)
        val call = RestClient.getApiInterface().razorPayCompletePaymentApi(commonParams.getMap())
        call.enqueue(SubCoursePaymentResolver(this, commonParams.toString()))
    }

    /**
     * The tab strip's selection style: the selected tab's title is bold, the others normal. Paging
     * itself is TabLayoutMediator's.
     */
    class TabSelectedListener : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab) = setBold(tab, true)
        override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab) = setBold(tab, false)
        override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab) {}

        /**
         * Only direct TextView children of the tab view are restyled. Nested text views keep their
         * typeface.
         */
        private fun setBold(tab: com.google.android.material.tabs.TabLayout.Tab, bold: Boolean) {
            val view = tab.view
            for (i in 0 until view.childCount) {
                (view.getChildAt(i) as? android.widget.TextView)?.setTypeface(null,
                    if (bold) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
            }
        }
    }

    /**
     * onActivityResult checks codes 100, 101 and 777 before these. RC_SIGN_IN and REQ_ONE_TAP must
     * stay distinct from those, and they still pass through payUtilUseCases first.
     */
    companion object {
        const val DEFAULT_REQUEST_CODE: Int = 0

        private const val API_KEY = "YOUR_API_KEY"
        private const val RC_SIGN_IN = 810
        private const val REQ_ONE_TAP = 3338
    }


}
