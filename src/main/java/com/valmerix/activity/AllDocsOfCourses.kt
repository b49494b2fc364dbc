/*
 * Lists the user's enrolled courses for one category of interest and, on request, pages the
 * document chapters of a course, all inside a fragment that must be hosted by
 * RecommendedDocActivity. onCreateView binds the views by hand and reads the enrolled courses and
 * categories from the host activity. It puts recently used courses first, filters them by the
 * selected category and either shows them at once or fetches enrolled courses through
 * EnrolledCoursesResolver. loadDocs sends lastChapterId as a cursor and appends each page to
 * chapterList behind DynamicContentAdapter. showLockedPopup opens a bottom sheet whose plans come
 * from checkSubscription and CouponPlansCallback, and a purchase broadcast closes it.
 */
package com.valmerix.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valmerix.R
import com.valmerix.adapter.CourseCategoryAdapter2
import com.valmerix.adapter.CourseListAdapter3
import com.valmerix.adapter.DynamicContentAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.LockedCourseBottomBinding
import com.valmerix.databinding.NoDataOptionsBinding
import com.valmerix.databinding.ShimmerBinding
import com.valmerix.datamodels.ChapterItem
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.CourseItem
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.text.DecimalFormat

import retrofit2.Call

/**
 * The names this screen uses for the views of its ShimmerBinding (the layout bound in onCreateView:
 * shimmer placeholder, docs list, courses list, category row, no-data view, scroller, quote...).
 */
private val ShimmerBinding.docsShimmer: ShimmerFrameLayout get() = shimmerOrCard as ShimmerFrameLayout
/**
 * Each accessor casts a generic binding field to the view type this screen expects, so a layout
 * whose view has another type throws ClassCastException on first access, not at bind time.
 */
private val ShimmerBinding.docsProgress: ProgressBar get() = progressOrCard as ProgressBar
/**
 * docsList receives the chapter adapter in loadDocs, while thirdList below receives the course
 * list adapter in onCreateView.
 */
private val ShimmerBinding.docsList: RecyclerView get() = recyclerView
private val ShimmerBinding.thirdList: RecyclerView get() = textListOrLayout as RecyclerView
private val ShimmerBinding.categoryList: RecyclerView get() = secondRecyclerView
private val ShimmerBinding.docsThirdLayout: View get() = layoutOrImage
private val ShimmerBinding.docsImage: ImageView get() = imageOrCard as ImageView
/**
 * The empty-state group is a nested binding; the four NoDataOptionsBinding accessors below reach
 * into it.
 */
private val ShimmerBinding.docsEmptyState: NoDataOptionsBinding get() = inputOrRoot as NoDataOptionsBinding
private val ShimmerBinding.docsScroll: NestedScrollView get() = textScrollOrLayout as NestedScrollView
private val ShimmerBinding.docsQuote: TextView get() = textOrPlaceholder as TextView
private val ShimmerBinding.addExamCard: View get() = secondLayout
private val NoDataOptionsBinding.noDataContainer: View get() = rootLayout
private val NoDataOptionsBinding.noDataImage: ImageView get() = imageView as ImageView
private val NoDataOptionsBinding.noDataTitle: TextView get() = noDataView as TextView
private val NoDataOptionsBinding.noDataAction: View get() = buttonView

/**
 * The casts to RecommendedDocActivity in onCreateView throw ClassCastException under any other
 * host, and appContext and hostActivity must be set by onAttach before onCreateView dereferences
 * them.
 */
class AllDocsOfCourses : Fragment() {
    lateinit var analytics: FirebaseAnalytics
    lateinit var binding: ShimmerBinding
    /**
     * Created empty in onCreateView; the same list object is handed to DynamicContentAdapter, and
     * later pages are appended to it before notifyDataSetChanged.
     */
    lateinit var chapterList: ArrayList<ChapterItem>
    lateinit var docsAdapter: CourseListAdapter3
    /**
     * Stays null until the first loadDocs response, which builds it; later responses only notify
     * it.
     */
    var courseAdapter: DynamicContentAdapter? = null
    @JvmField
    var currentPage: Int = 0
    @JvmField
    var pageSize: Int = 0
    @JvmField
    var totalCount: Int = 0
    /**
     * "0" marks the first page: loadDocs sends it as the cursor and only then swaps the shimmer
     * for the chapter list; loadDocs reads this value but never changes it.
     */
    @JvmField
    var lastChapterId = "0"
    /**
     * Copied from each response's isLoadMore in loadDocs.
     */
    @JvmField
    var hasMore = true
    /**
     * Reset to false when a chapter page arrives in loadDocs.
     */
    @JvmField
    var loading = false
    /**
     * Set from the first category in onCreateView and recomputed on each category click; it is
     * passed to DynamicContentAdapter only when that adapter is created.
     */
    @JvmField
    var isSubscribed = false
    @JvmField
    var courseName = ""
    var chapterCount = 0
    var categoryId: String? = null
    var categoryName: String? = null
    var imageUrl: String? = null
    /**
     * Called with false when back closes the locked popup; it is dereferenced with !!, so it must
     * be assigned before that popup is shown.
     */
    @JvmField
    var dismissCallback: DismissCallback? = null
    lateinit var preferences: SharedPreferences
    lateinit var layoutManager: LinearLayoutManager
    @JvmField
    var appContext: Context? = null
    @JvmField
    var hostActivity: FragmentActivity? = null
    /**
     * Category used for the initial filter: read from preferences, then replaced by the first
     * category of interest when there is one.
     */
    @JvmField
    var catId = ""
    /**
     * Updated by category clicks and sent to fetchSubscriptionDetails when the root view is
     * tapped.
     */
    var selectedCatName = ""
    var selectedCatId = ""
    /** The list filter that back clears together with the overlay (BackKeyListener). */
    @JvmField
    var currentFilter: String? = null
    var bottomSheet: BottomSheetDialog? = null
    /**
     * Registered for "content_purchased" in showLockedPopup; the sheet is made non-cancelable
     * there, so it is set cancelable again before being dismissed.
     */
    val purchaseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.docsThirdLayout.visibility = View.GONE
            if (bottomSheet != null && !requireActivity().isFinishing) {
                bottomSheet!!.setCancelable(true)
                bottomSheet!!.dismiss()
            }
        }
    }
    /**
     * Filled from the cached user's subscriptions during a category click, to find a subscription
     * for the selected category.
     */
    var downloadedItems: MutableList<CourseItem>? = null
    var userCache: UserCacheManager? = null
    @JvmField
    var courses: ArrayList<Course> = ArrayList()
    var selectedCourseId: String? = null
    var clickState = ""

    /**
     * Fetches one page of chapters for the course id in type. Errors are logged and then replaced
     * by an empty stream, so a failed request ends in onComplete and shows the empty state when
     * nothing has loaded yet.
     */
    fun loadDocs(type: String) {
        // Hides any earlier empty view before the request, so a retry that returns data does not
        // leave it showing.
        showEmptyState(false)
        val commonParams = CommonParams.Builder()
        commonParams.add("YOUR_API_KEY", "apiKey")
        commonParams.add(userCache!!.getUserName(), "token")
        commonParams.add(type, "courseId")
        // Paging cursor: the server returns chapters after this id, and "0" asks for the first
        // page.
        commonParams.add(lastChapterId, "lastchapterid")
        RestClient.getRxApiInterface().getCourseAllDoc(CommonParams(commonParams).map)
            .doOnError {
                analytics.logEvent("Er_alldocs", null)
            }
            .onErrorResumeNext { io.reactivex.rxjava3.core.Observable.empty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(o: Any) {
                    // The stream is typed Any, so the item is cast; any other response type throws
                    // ClassCastException here on the main thread.
                    val response = o as CommonResponse
                    loading = false
                    binding.docsProgress.visibility = View.GONE
                    // Pages accumulate: each response is appended to the chapters already loaded,
                    // never replacing them.
                    chapterList.addAll(response.chapterList)
                    chapterCount = response.chapterCount
                    hasMore = response.isLoadMore
                    // Only the first page swaps shimmer for the chapter list and hides the course
                    // list; later pages just grow the list.
                    if (lastChapterId.equals("0", ignoreCase = true)) {
                        binding.docsShimmer.stopShimmer()
                        binding.docsShimmer.visibility = View.GONE
                        binding.docsList.visibility = View.VISIBLE
                        binding.thirdList.visibility = View.GONE
                    }
                    if (courseAdapter != null) {
                        courseAdapter!!.notifyDataSetChanged()
                    } else {
                        // When the fragment is detached, no adapter is built and courseAdapter
                        // stays null, so the next response tries to create it again.
                        if (activity != null) {
                            courseAdapter = DynamicContentAdapter(
                                analytics,
                                true,
                                hostActivity,
                                chapterList,
                                chapterCount,
                                categoryId,
                                categoryName,
                                isSubscribed,
                                false
                            )
                        }
                        binding.docsList.adapter = courseAdapter
                    }
                }

                override fun onError(e: Throwable) {
                    binding.docsShimmer.stopShimmer()
                    binding.docsShimmer.visibility = View.GONE
                    if (chapterList.size == 0) {
                        showEmptyState(true)
                    }
                }

                override fun onComplete() {
                    // Runs after a page and also after an error that was turned into an empty
                    // stream, so no chapters at all leads to the empty state.
                    if (chapterList.size == 0) {
                        showEmptyState(true)
                    }
                    binding.docsShimmer.stopShimmer()
                    binding.docsShimmer.visibility = View.GONE
                }
            })
    }

    /**
     * Requests subscription plans for the current category and course. type chooses whether the
     * fixed invite code is sent (true) or an empty one (false), and the currency comes from the
     * "payment_currency_type" preference, defaulting to "INR". CouponPlansCallback receives the
     * answer asynchronously together with the same popup binding, activity and sheet, so the
     * caller's views must still be valid when it runs.
     */
    fun checkSubscription(
        type: Boolean, binding1: LockedCourseBottomBinding,
        activity: FragmentActivity, bottomSheet: BottomSheetDialog?
    ) {
        @SuppressLint("DefaultLocale") val commonParams = CommonParams.Builder()
        commonParams.add(userCache?.getUserName(), "token")
        commonParams.add("YOUR_API_KEY", "apiKey")
        commonParams.add(categoryId, "catid")
        commonParams.add(categoryName, "catname")
        commonParams.add(courseName, "course")
        commonParams.add("", "bundleId")
        commonParams.add(if (type) "PROMO200" else "", "invitecode")
        commonParams.add(
            preferences.getString(
                "payment_currency_type",
                "INR"
            ), "selectedcurrency"
        )
        DecimalFormat("#.##")
        val call = RestClient.getApiInterface().getSubscriptionDetailsv3(CommonParams(commonParams).map)
        call.enqueue(CouponPlansCallback(this, type, binding1, activity, bottomSheet))
    }

    /**
     * Returns a new list, so callers may keep or change it without touching the input. For "all"
     * (any case) it is a copy of the whole input, and a null input gives an empty list. Otherwise
     * a course qualifies only with a non-empty category list and at least 10 documents and videos
     * together (4 and 5 give 9 and are skipped; 6 and 4 give 10 and are kept). It must also match
     * filterCat by a category id or a subcategory id, compared as strings, and repeats of a couId
     * are dropped with the first kept.
     */
    fun filterCoursesByCategory(
        filterCat: String,
        list: MutableList<Course>?
    ): ArrayList<Course> {
        if (list == null)
            return ArrayList()

        val coursesList = ArrayList<Course>()

        @SuppressLint("DefaultLocale") val courseList =
            ArrayList<Course>()

        var arrayList = list
        if (!filterCat.equals("all", ignoreCase = true)) {
            for (course in list) {
                // Only courses with categories and at least 10 documents and videos together are listed
                if (course.categoryIdList == null || course.categoryIdList.size == 0 || (course.documentCount <= 0 && course.videoCount <= 0) || (course.documentCount + course.videoCount < 10)) continue

                // A direct category match adds the course and stops scanning its categories.
                for (subCategoryItem in course.categoryIdList) {
                    if (subCategoryItem.id.toString() == filterCat) {
                        courseList.add(course)
                        break
                    }
                    // Categories with no subcategories can only match directly, so they are
                    // skipped here.
                    if (subCategoryItem.subCategories == null || subCategoryItem.subCategories.size == 0) continue
                    for (subCategories in subCategoryItem.subCategories) {
                        if (subCategories.id.toString() == filterCat) {
                            courseList.add(course)
                            // This break leaves only the subcategory loop, so the course can be
                            // added again by a later category; the couId pass below removes such
                            // repeats.
                            break
                        }
                    }
                }
            }

            Gson().toJson(courseList)
            // HashSet.add returns false for an id already seen, which keeps only the first course
            // per couId in the original order.
            val uniqueItems = HashSet<Any?>()
            val resultCourses = ArrayList<Course>()

            for (course in courseList) {
                val itemId = course.couId
                if (uniqueItems.add(itemId)) {
                    resultCourses.add(course)
                }
            }

            courseList.clear()
            courseList.addAll(resultCourses)

            arrayList = courseList
        }

        // Copies either the whole input (for "all") or the filtered, deduplicated list into the
        // result.
        coursesList.addAll(arrayList)

        return coursesList
    }

    /**
     * Tells the host whether the locked-course popup was dismissed; this class calls it with false
     * when back closes the popup.
     */
    interface DismissCallback {
        fun onDismissed(isDismissed: Boolean)
    }

    /**
     * Builds the locked-course bottom sheet and starts loading its plans with the invite code
     * applied. The claim button opens PaymentBaseActivity with the course and bundle ids. The
     * remove toggle reloads plans with or without the code, depending on the tvPrice text. Back
     * and purchase broadcasts close the sheet through different paths.
     */
    @SuppressLint("SetTextI18n")
    fun showLockedPopup(bundleId: Int, courseId: String) {
        analytics.logEvent("DocVid_hdr_popup_locked_view", null)

        // Registered before the sheet exists, so a purchase broadcast during plan loading still
        // closes it.
        ContextCompat.registerReceiver(
            requireActivity(), purchaseReceiver,
            IntentFilter("content_purchased"), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        val binding = LockedCourseBottomBinding.inflate(LayoutInflater.from(hostActivity))
        bottomSheet = BottomSheetDialog(hostActivity!!, R.style.AppBottomSheetDialogTheme3)
        // 3 is BottomSheetBehavior.STATE_EXPANDED; the large peek height keeps the sheet from
        // settling in a partly collapsed position.
        bottomSheet!!.behavior.setState(3)
        bottomSheet!!.behavior.peekHeight = 3000
        binding.cvClaimOffer.setOnClickListener {
            analytics.logEvent("DocVid_hdr_popup_locked_btn_click", null)
            // Without a network connection, the dialog is shown and no payment screen is opened.
            if (!CommonUtil.isNetworkAvailable(requireActivity())) {
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return@setOnClickListener
            }
            val bundle = androidx.compose.ui.graphics.colorspace.e.h(
                analytics,
                "DocVid_hdr_popup_locked_btn_click",
                null
            )
            // The bundle returned by the call above carries courseId, bundleId and
            // "cid=<courseId>" as extras for PaymentBaseActivity.
            bundle.putString("courseId", courseId)
            bundle.putInt(
                "bundleId",
                bundleId
            )
            bundle.putString("id", "cid=$courseId")
            val intent = Intent(hostActivity, PaymentBaseActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.shimmerContainer.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.ic_bg_unlock)
        }
        // "View more plans" reuses the claim handler, including its analytics and network check.
        binding.tvViewMorePlan.setOnClickListener {
            binding.cvClaimOffer.performClick()
        }

        // Hides the plan list and shows the shimmer while plans reload; "Remove" in tvPrice asks
        // for plans without the code (false), and any other text asks for them with it (true).
        binding.tvRemove.setOnClickListener {
            binding.rvPlans.visibility = View.GONE
            binding.popupLayout.visibility = View.VISIBLE
            binding.popupLayout.startShimmer()
            if (binding.tvPrice.text.toString().equals("Remove"))
                checkSubscription(false, binding, requireActivity(), bottomSheet)
            else
                checkSubscription(true, binding, requireActivity(), bottomSheet)
        }

        // First load always requests plans with the invite code applied.
        checkSubscription(true, binding, requireActivity(), bottomSheet)


        if (bottomSheet != null && !requireActivity().isFinishing) {
            bottomSheet!!.dismiss()
        }

        // Not cancelable, so outside taps do nothing; back is handled by the key listener below,
        // which re-enables cancel before dismissing.
        bottomSheet!!.setCancelable(false)
        bottomSheet!!.setContentView(binding.root)
        if (bottomSheet!!.window != null) {
            bottomSheet!!.window!!.attributes.gravity = Gravity.BOTTOM
            // Pins the sheet to the bottom and turns off the dimming of the screen behind it.
            bottomSheet!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // The listener returns true for every key, so the dialog consumes all key events; only
        // back on key-up closes it, after hiding the overlay layout and notifying dismissCallback.
        bottomSheet!!.setOnKeyListener { dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {
                analytics.logEvent("DocVid_popup_locked_close", null)
                this@AllDocsOfCourses.binding.docsThirdLayout.visibility = View.GONE
                if (bottomSheet != null && !requireActivity().isFinishing) {
                    dismissCallback!!.onDismissed(false)
                    bottomSheet!!.setCancelable(true)
                    bottomSheet!!.dismiss()
                }
            }
            true
        }
    }

    /**
     * true hides the shimmer and both lists and shows the no-data view with a folder icon; its
     * text is set only when appContext is present, and the action button stays hidden. false shows
     * the chapter list and hides the no-data view, leaving the course list as it is.
     */
    fun showEmptyState(b: Boolean) {
        if (b) {
            binding.docsShimmer.stopShimmer()
            binding.docsShimmer.visibility = View.GONE
            binding.thirdList.visibility = View.GONE
            binding.docsList.visibility = View.GONE
            binding.docsEmptyState.noDataContainer.visibility = View.VISIBLE
            binding.docsEmptyState.noDataImage.setImageResource(R.drawable.ic_folder)
            if (appContext != null) {
                binding.docsEmptyState.noDataTitle.text =
                    appContext!!.getString(R.string.no_documents_found)
            }
            binding.docsEmptyState.noDataAction.visibility = View.GONE
        } else {
            binding.docsList.visibility = View.VISIBLE
            binding.docsEmptyState.noDataContainer.visibility = View.GONE
        }
    }

    /**
     * Keeps the context and host activity that onCreateView later dereferences with !!, so this
     * must run first, as the fragment lifecycle ensures.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
        hostActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root's layout params from XML are not applied here; the
        // root must be a RelativeLayout because of the cast further down.
        val view = layoutInflater.inflate(R.layout.allcourse_doc_vid_fragment, null, false)
        // Each required view is looked up by id, and a missing one throws NullPointerException
        // naming its resource, so a layout change fails at creation, not later.
        var i = R.id.cvAddExam
        val cvAddExam: CardView? = view.findViewById(i)
        if (cvAddExam == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        }
        i = R.id.ivAddExam
        val ivAddExam: ImageView? = view.findViewById(i)
        if (ivAddExam == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        }
        i = R.id.ivBlurred
        val ivBlurred: ImageView? = view.findViewById(i)
        if (ivBlurred == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        }
        i = R.id.llParent
        val llParent: LinearLayout? = view.findViewById(i)
        if (llParent == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        }
        i = R.id.llRecommendedContent
        val llRecommendedContent: RelativeLayout? = view.findViewById(i)
        if (llRecommendedContent == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        }
        i = R.id.nodataView
        val childView: View? = view.findViewById(i)
        if (childView == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        }
        // The no-data include is wrapped in its own binding so showEmptyState can reach its views.
        val nodataView: NoDataOptionsBinding = NoDataOptionsBinding.bindNoDataOptions(childView)
        i = R.id.nsvScroller
        val nsvScroller: NestedScrollView? = view.findViewById(i)
        if (nsvScroller == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        }
        i = R.id.progressBArr
        val progressBArr: ProgressBar? = view.findViewById(i)
        if (progressBArr == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        }
        i = R.id.rvContent
        val rvContent: RecyclerView? = view.findViewById(i)
        if (rvContent == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        }
        i = R.id.rvCourseCategories
        val rvCourseCategories: RecyclerView? = view.findViewById(i)
        if (rvCourseCategories == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        }
        i = R.id.rvRecommendedContent
        val rvRecommendedContent: RecyclerView? = view.findViewById(i)
        if (rvRecommendedContent == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        }
        i = R.id.shimmerLayout
        val shimmerLayout: ShimmerFrameLayout? = view.findViewById(i)
        if (shimmerLayout == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        }
        i = R.id.tvAddExam
        val tvAddExam: TextView? = view.findViewById(i)
        if (tvAddExam == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        }
        i = R.id.tvAddExamTitle
        val tvAddExamTitle: TextView? = view.findViewById(i)
        if (tvAddExamTitle == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        }
        i = R.id.tvQuotes
        val tvQuotes: TextView? = view.findViewById(i)
        if (tvQuotes == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        }
        i = R.id.view2
        val view2: View? = view.findViewById(i)
        if (view2 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        }
        val root = view as RelativeLayout
        // Arguments are positional and must follow the ShimmerBinding constructor order; swapping
        // two views of the same type would compile but bind the wrong view.
        binding = ShimmerBinding(
            root,
            cvAddExam,
            ivAddExam,
            ivBlurred,
            nodataView,
            nsvScroller,
            progressBArr,
            rvContent,
            rvCourseCategories,
            rvRecommendedContent,
            shimmerLayout,
            tvAddExam,
            tvAddExamTitle,
            tvQuotes,
            view2
        )
        // appContext is non-null only after onAttach, so these lines rely on the
        // attach-before-create order.
        analytics = FirebaseAnalytics.getInstance(appContext!!)
        userCache = UserCacheManager(appContext!!)
        chapterList = ArrayList()
        binding.docsQuote.text = CommonUtil.getNextQuote(appContext)
        val gson = Gson()
        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(hostActivity!!)
        // Saved category values seed the filter; the categories of interest below override them
        // when any exist.
        catId = preferences.getString("catId", "")!!
        selectedCatId = preferences.getString("catId", "")!!
        selectedCatName = preferences.getString("catName", "")!!
        // Enrolled courses arrive from the host as JSON; Gson yields null for null or empty input,
        // which filterCoursesByCategory turns into an empty list.
        val enrolled = (hostActivity as RecommendedDocActivity).enrolledCourses
        val items: ArrayList<Course>? =
            gson.fromJson(enrolled, object : TypeToken<ArrayList<Course>>() {
            }.type)
        // Puts the most recently accessed courses first
        if (preferences.getString(AppConstants.lastAccessedCoursesIdsKey, "")!!
                .isNotEmpty() && items!!.isNotEmpty()
        ) {
            val sequenceList: ArrayList<String?> =
                gson.fromJson(
                    preferences.getString(
                        AppConstants.lastAccessedCoursesIdsKey, ""
                    ), object : TypeToken<ArrayList<String?>>() {
                    }.type)
            Gson().toJson(sequenceList)
            // Reversing puts the last stored id first. Example: stored [A,B,C] and items [B,D,C]
            // reverse to [C,B,A], giving C then B; D is not in the sequence and is appended, so
            // the result is [C,B,D].
            sequenceList.reverse()
            val sortedList = ArrayList<Course>()
            for (jsonString in sequenceList) {
                for (item in items) {
                    if (item.couId.equals(jsonString)) {
                        sortedList.add(item)
                    }
                }

            }
            // Courses that were never accessed keep their original relative order after the
            // accessed ones.
            for (item in items) {

                if (!sequenceList.contains(item.couId)) {
                    sortedList.add(item)
                }
            }
            items.clear()
            items.addAll(sortedList)
        }
        // The first category of interest becomes the initial selection, its name labels the
        // package and its image is loaded when present.
        val list = (hostActivity as RecommendedDocActivity).categoriesOfInterest
        if (list.size > 0) {
            catId = list[0].id.toString()
            selectedCatId = list[0].id.toString()
            selectedCatName = list[0].name
            binding.secondText.text = list[0].name + " package"
            imageUrl = list[0].imageUrl
            if (imageUrl != null) {
                Picasso.get().load(imageUrl).into(binding.docsImage, null)
            }
        }
        // A category selector is shown only with two or more categories; CourseCategoryAdapter2
        // starts with position 0 selected.
        if (list.size > 1) {
            val adapter = CourseCategoryAdapter2(list, 0, object : ItemClickCallback {
                override fun onItemClick(pos: Int, view: View) {
                    // A click refilters the already-reordered items for that category and pushes
                    // the new list into docsAdapter. It then checks subscription, image and label
                    // for the new category.
                    selectedCatId =
                        (hostActivity as RecommendedDocActivity).categoriesOfInterest[pos].id
                            .toString()
                    selectedCatName =
                        (hostActivity as RecommendedDocActivity).categoriesOfInterest[pos].name
                    val list1 =
                        filterCoursesByCategory((hostActivity as RecommendedDocActivity).categoriesOfInterest[pos].id.toString(), items)
                    courses = list1
                    docsAdapter.courseList = list1
                    docsAdapter.visibleCount = list1.size
                    docsAdapter.notifyDataSetChanged()
                    val subscribedBundles = selectedCatId
                    var foundMatch = false
                    // The fragment counts as subscribed when any cached subscription's categoryId
                    // equals the selected category id, ignoring case; an exception while reading
                    // the cache leaves foundMatch false.
                    try {
                        if (userCache!!.getUserData() != null) {
                            if (userCache!!.hasSubscriptions()) {
                                downloadedItems = userCache!!.getUserData()!!.subscriptions
                                for (i in 0 until downloadedItems!!.size) {
                                    if (downloadedItems!![i].categoryId.toString()
                                            .equals(subscribedBundles, ignoreCase = true)
                                    ) {
                                        foundMatch = true
                                        break
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.message
                    }
                    isSubscribed = foundMatch

                    imageUrl =
                        (hostActivity as RecommendedDocActivity).categoriesOfInterest[pos].imageUrl

                    // Spaces in the image URL are replaced by '+' before loading; an empty URL
                    // loads nothing and keeps the previous image.
                    if (!imageUrl!!.isEmpty()) {
                        Picasso.get().load(
                            imageUrl!!.replace(" ", "+")
                        ).into(binding.docsImage, null)
                    }


                    binding.secondText.text =
                        (hostActivity as RecommendedDocActivity).categoriesOfInterest[pos].name + " package"
                }
            })
            binding.categoryList.visibility = View.VISIBLE
            binding.categoryList.isNestedScrollingEnabled = false
            // 0 is LinearLayoutManager.HORIZONTAL, giving a single scrolling row of categories.
            binding.categoryList.layoutManager = LinearLayoutManager(requireActivity(), 0, false)
            binding.categoryList.adapter = adapter
            // Subscription state starts from the first category, which the selector shows as
            // selected; with one or no categories, catId from preferences or the single category
            // is used.
            isSubscribed = CommonUtil.isCourseActive(userCache, list[0].id.toString())
        } else {
            isSubscribed = CommonUtil.isCourseActive(userCache, catId)
        }
        // Tapping the root asks the host to show plans for the category selected at that moment.
        binding.root.setOnClickListener {
            analytics.logEvent("LearnScr_headerDocVid_ftr_viewPlan_click", null)
            (hostActivity as RecommendedDocActivity).fetchSubscriptionDetails(
                selectedCatName,
                null,
                selectedCatId
            )
        }
        // Initial course list for catId, taken from the reordered enrolled courses.
        courses = filterCoursesByCategory(catId, items)
        val manager = LinearLayoutManager(hostActivity)
        binding.thirdList.layoutManager = manager
        // Separate LinearLayoutManager instances are needed because a layout manager can be
        // attached to only one RecyclerView.
        layoutManager = LinearLayoutManager(hostActivity)
        docsAdapter = CourseListAdapter3(
            hostActivity,
            courses,
            appContext!!.resources.getString(R.string.select_a_course_to_view_Docs_red),
            androidx.compose.ui.graphics.colorspace.r(this, 3)
        )
        binding.docsList.layoutManager = layoutManager
        binding.docsList.setHasFixedSize(false)
        binding.thirdList.adapter = docsAdapter
        // Courses already known locally are shown at once. Otherwise enrolled courses, with
        // progress, are fetched and EnrolledCoursesResolver handles the result.
        if (courses.size > 0) {
            // The adapter is told to show every filtered course.
            docsAdapter.visibleCount = courses.size
            if (courses.size > 7)
                // When more than seven courses exist, the eighth (index 7) gets
                // setRowEnabled(true) before the list is drawn.
                courses[7].setRowEnabled(true)
            docsAdapter.notifyDataSetChanged()
            binding.docsShimmer.stopShimmer()
            binding.docsShimmer.visibility = View.GONE
        } else {
            // The shimmer keeps running until EnrolledCoursesResolver handles the response;
            // ShowCourseProgress 1 asks for progress with each course.
            binding.docsShimmer.startShimmer()
            val commonParams = CommonParams.Builder()
            commonParams.add("YOUR_API_KEY", "apiKey")
            commonParams.add(userCache!!.getUserId(), "UserId")
            commonParams.add(1, "ShowCourseProgress")
            commonParams.add(userCache!!.getUserName(), "token")
            val params = CommonParams(commonParams)
            val call: Call<CourseDictionary> = RestClient.getApiInterface()
                .getEnrolledCourses(params.map)
            call.enqueue(EnrolledCoursesResolver(this, activity, params.toString(), params))
        }
        // The listener receives this fragment so scrolling the chapter list can act on its paging
        // state.
        binding.docsList.addOnScrollListener(AllDocsScrollListener(this))

        // A one-element array lets the scroll lambda change captured state: 1 after a scroll whose
        // previous offset was above 100, 0 below 100, and unchanged at exactly 100.
        val nsScrollState = intArrayOf(0)
        binding.docsScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (oldScrollY > 100) {
                nsScrollState[0] = 1

            } else if (oldScrollY < 100) {
                nsScrollState[0] = 0
            }
        })
        // An empty click listener still makes the card clickable, so taps on it are consumed by
        // the card instead of reaching the root's view-plan listener.
        binding.addExamCard.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
            }
        })

        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(purchaseReceiver)
    }

    /**
     * Returns early when no view exists. Otherwise it makes the root focusable in touch mode and
     * focused, with a key listener that returns false so every key, back included, passes on to
     * the activity.
     */
    override fun onResume() {
        super.onResume()
        if (view == null) {
            return
        }
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                return false
            }
        })
    }

}
