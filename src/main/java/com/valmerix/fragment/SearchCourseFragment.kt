/*
 * Shows search results for one query as a screen of sections: a course list with a category
 * filter, matching exam packages, study packages, a content and test section loaded only once it
 * scrolls into view, Ask AI shortcuts, and enrolled courses as a fallback when nothing matches.
 * onCreateView builds the view binding by hand once, reads the saved category from default
 * preferences, and starts the course, exam and study-package requests. Each request fills its own
 * section when its response arrives. The fields hold shared state (query, selectedCategory,
 * catId/catName, hasPackages/hasSearchResults, searchAllLoaded) that later searches and click
 * handlers read, so a category change re-runs searchCourses and, once loaded, searchAll.
 */
package com.valmerix.fragment

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.activity.CategoryCourseActivity
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.adapter.CourseAdapter5
import com.valmerix.adapter.CourseCardAdapter
import com.valmerix.adapter.CategoryFilterAdapter
import com.valmerix.adapter.CourseSearchAdapter
import com.valmerix.adapter.PackageAdapter
import com.valmerix.adapter.PackageAdapter2
import com.valmerix.adapter.SearchContentAdapter
import com.valmerix.adapter.TestSearchAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.constant.AppConstants
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.BottomSheetCategoryFilterBinding
import com.valmerix.databinding.FragmentSearchCourseBinding
import com.valmerix.databinding.LayoutAskAiBinding
import com.valmerix.databinding.LayoutCategoryFilterBinding
import com.valmerix.databinding.LayoutPlaceholderBinding
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.Category
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.PackageItem
import com.valmerix.datamodels.ContentSearchItem
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.datamodels.Test
import com.valmerix.datamodels.UserData
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import com.valmerix.util.DateUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.AskAiViewModel
import com.valmerix.viewmodels.DiscussTabViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import kotlin.math.max

/**
 * Also the click listener for the placeholder action view. Most work happens in onCreateView and
 * in the network callbacks it starts, and the companion functions take the fragment explicitly so
 * outside callbacks can reach its binding and fields.
 */
class SearchCourseFragment : UserDynamicTestCountCallback(), View.OnClickListener {

    companion object{
        /**
         * Starts the "search all" request for content and tests, filtered by a category title
         * where "" means no filter. It returns at once if the fragment is detached, because it
         * touches binding and requireActivity. It hides both result sections, shows pbDoc and
         * makes the host window ignore touches while the request runs. Errors go to
         * SearchAllErrorConsumer and are then swapped for an empty Observable, so the observer
         * sees completion rather than onError. Work runs on the io scheduler and results arrive on
         * the main thread.
         */
        @JvmStatic
        fun searchAll(
            searchCourseFragment: SearchCourseFragment,
            query: String?,
            selectedCategory: String?
        ) {
            if (!searchCourseFragment.isAdded) return

            searchCourseFragment.binding.llSearchContent.visibility = View.GONE
            searchCourseFragment.binding.llSearchTest.visibility = View.GONE
            searchCourseFragment.binding.pbDoc.visibility = View.VISIBLE
            val activity = searchCourseFragment.activity
            if (activity != null) {
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            }
            // CommonParams takes the value first and the key second. The request carries apiKey,
            // query, token, sourceUrl and catName.
            val builder = CommonParams.Builder().put("YOUR_API_KEY", "apiKey").put(query, "query")
            builder.add(
                UserCacheManager.getInstance(searchCourseFragment.requireActivity())
                    .getToken(), "token"
            )
            builder.add(searchCourseFragment.sourceUrl, "sourceUrl")
            builder.add(selectedCategory, "catName")
            val params = CommonParams(builder)
            RestClient.getApiServiceV2().searchAllV1(params.getMap())
                .doOnError(SearchAllErrorConsumer(searchCourseFragment))
                .onErrorResumeNext { _: Throwable -> io.reactivex.rxjava3.core.Observable.empty() }
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SearchResultsObserver2(searchCourseFragment, query, selectedCategory))
        }

        /**
         * Gates the Ask AI actions. Subscribers always go through. Otherwise the "ai_access_count"
         * preference must not exceed AppConstants.maxRetryCount: a count equal to the limit still
         * launches, and one above it shows AskAiLimitSheet instead. The count is not changed here.
         * askAiViewModel and its userCacheManager must have been set in onCreateView, or the !!
         * throws.
         */
        @JvmStatic
        fun checkAndLaunchAiFeature(searchCourseFragment: SearchCourseFragment, createType: Int) {
            if (searchCourseFragment.askAiViewModel.userCacheManager!!.isSubscribed()) {
                searchCourseFragment.launchAiFeature(createType)
            } else if (searchCourseFragment.prefs.getInt(
                    "ai_access_count",
                    0
                ) > AppConstants.maxRetryCount
            ) {
                AskAiLimitSheet().show(
                    searchCourseFragment.childFragmentManager,
                    "AskAiLimitBottomSheet"
                )
            } else {
                searchCourseFragment.launchAiFeature(createType)
            }
        }

        /**
         * Fills the horizontal study-package row. When showAllItem is true, a default item is
         * inserted at index 0 of the passed list, which is mutated in place, so callers pass a
         * copy. Example: 3 packages with showAllItem true give 4 rows, the default one first. An
         * empty list shows the row only when showAllItem is true, holding just the default item
         * with showInfinityCard set; otherwise the row is hidden. The adapter's last argument is
         * the inverse of showAllItem.
         */
        @JvmStatic
        fun setupSearchAllList(
            searchCourseFragment: SearchCourseFragment,
            packageItems: ArrayList<PackageItem>
        ) {
            if (packageItems.size == 0) {
                if (searchCourseFragment.showAllItem) {
                    val packageItem = PackageItem()
                    packageItem.setDefaultTitle()
                    packageItem.setDefaultId()
                    packageItem.setDefaultType()
                    packageItems.add(0, packageItem)
                    searchCourseFragment.binding.llPackages.visibility = View.VISIBLE
                    searchCourseFragment.binding.rvStudyPackages.adapter = PackageAdapter2(
                        "SearchAll", searchCourseFragment.activity, packageItems, searchCourseFragment.showAllItem != true
                    ).apply {
                        showInfinityCard = true
                    }
                } else {
                    searchCourseFragment.binding.llPackages.visibility = View.GONE
                }
            } else {
                if (searchCourseFragment.showAllItem) {
                    val packageItem = PackageItem()
                    packageItem.setDefaultTitle()
                    packageItem.setDefaultId()
                    packageItem.setDefaultType()
                    packageItems.add(0, packageItem)
                }
                searchCourseFragment.binding.llPackages.visibility = View.VISIBLE
                searchCourseFragment.binding.rvStudyPackages.adapter = PackageAdapter2(
                    "SearchAll",
                    searchCourseFragment.activity,
                    packageItems,
                    searchCourseFragment.showAllItem != true
                )
            }
        }
    }

    /**
     * Runs the course search for the query and the current selectedCategory. It first shows the
     * shimmer and hides every course-related view, llExams included, so the sections reappear only
     * from the callbacks below.
     */
    fun searchCourses(query: String?) {
        binding.shimmerFrameLayout.startShimmer()
        binding.shimmerFrameLayout.visibility = View.VISIBLE;
        (binding.placholder.rlPlaceholder as RelativeLayout).visibility = View.GONE;
        binding.llEnrolledCourses.visibility = View.GONE;
        binding.tvCourses.visibility = View.GONE;
        binding.gvList.visibility = View.GONE
        binding.tvViewAll.visibility = View.GONE
        binding.tvViewMore.visibility = View.GONE
        binding.llExams.visibility = View.GONE
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(query, "query")
        builder.add(sourceUrl, "sourceUrl")
        builder.add(UserCacheManager.getInstance(requireActivity()).getToken(), "token")
        // selectedCategory is sent as catName; "" asks for all categories.
        builder.put(selectedCategory, "catName")
        val params = com.valmerix.retrofit2.CommonParams(builder)
        // doOnError only logs an analytics event. onErrorResumeNext re-emits the same error, so
        // onError below still runs.
        RestClient.getApiServiceV2().searchCourse(params.getMap())
            .doOnError(io.reactivex.rxjava3.functions.Consumer { _: Throwable? ->
                analytics.logEvent(
                    "Er_atmptTest",
                    null
                )
            })
            .onErrorResumeNext { e: Throwable -> io.reactivex.rxjava3.core.Observable.error(e) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.rxjava3.core.Observer<Any> {
                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                }

                // llExams comes back here only if showPackages has already received packages. If
                // packages arrive later, showPackages shows it itself once hasSearchResults is
                // set.
                override fun onComplete() {
                    binding.shimmerFrameLayout.stopShimmer()
                    binding.shimmerFrameLayout.visibility = View.GONE
                    if (hasPackages) {
                        binding.llExams.visibility = View.VISIBLE
                    }
                }

                // Only stops the shimmer and puts the error text into the placeholder message. The
                // views hidden at the start stay hidden.
                override fun onError(e: Throwable) {
                    binding.shimmerFrameLayout.stopShimmer()
                    binding.shimmerFrameLayout.visibility = View.GONE
                    binding.placholder.tvMessage.text = e.message
                }

                // The response is cast to a course list without a check. Nothing is touched if the
                // fragment has been detached meanwhile.
                override fun onNext(t: Any) {
                    val tList: ArrayList<Course?> = t as ArrayList<Course?>

                    if (!isAdded) return

                    // allSearchedCourses keeps growing across searches. displayedCourses and
                    // searchResults are cleared so they hold only this response.
                    allSearchedCourses!!.addAll(tList)
                    displayedCourses!!.clear();
                    searchResults!!.clear();

                    // No results under a category: a toast explains it, the filter is reset to
                    // "All" (empty selectedCategory), catId/catName are reloaded from prefs, and
                    // the search is re-run without a category. The content and test search is
                    // redone too, but only if it has already loaded. No results without a
                    // category: the emptied list is redrawn and the no-result placeholder is
                    // shown, with the enrolled courses below it.
                    if (tList.size == 0) {
                        if (!selectedCategory.isEmpty()) {
                            Toast.makeText(
                                requireActivity(),
                                "No courses found for $selectedCategory\nShowing all results ",
                                Toast.LENGTH_SHORT
                            ).show()
                            selectedCategory = ""
                            binding.tvCategoryFilter.text = "All"
                            catId = prefs.getString("catId", "0")
                            catName = prefs.getString("catName", "0")
                            binding.tvExploreAllCourses.text =
                                String.format(getString(R.string.view_all_courses_of) + " %s", catName)
                            searchCourses(query)
                            if (searchAllLoaded) {
                                searchAll(this@SearchCourseFragment, query, "")
                            }
                            return
                        } else {
                            courseAdapter!!.notifyDataSetChanged()
                            (binding.placholder.rlPlaceholder as RelativeLayout).visibility = View.VISIBLE;
                            (binding.placholder.rlAlternateState as RelativeLayout).visibility = View.GONE
                            (binding.placholder.rlNoResult as RelativeLayout).visibility = View.VISIBLE
                            binding.placholder.tvMessage.text =
                                String.format(
                                    getString(R.string.no_results_found_for) + " '%s'\n " + getString(
                                        R.string.you_can_try_again
                                    ), query
                                );
                            binding.llEnrolledCourses.visibility = View.VISIBLE
                        }
                        return
                    } else {
                        binding.tvCourses.visibility = View.VISIBLE;

                        binding.gvList.visibility = View.VISIBLE

                        hasSearchResults = true
                    }

                    // Both lists are filled in place, because courseAdapter was built over the
                    // displayedCourses list object.
                    searchResults!!.addAll(tList)
                    displayedCourses!!.addAll(tList)
                    // At most 20 rows are drawn at first. Example: 35 results draw 20 and show
                    // tvViewMore, whose click raises the count to all 35. Exactly 20 results draw
                    // 20 without tvViewMore, because the check below is strictly greater.
                    courseAdapter!!.itemCountOverride = if (tList.size >= 20) 20 else tList.size
                    courseAdapter!!.notifyDataSetChanged()

                    if (tList.size > 20) {
                        binding.tvViewMore.visibility = View.VISIBLE
                    }
                    // Ten or fewer results under a category swap "view more" for "view all", whose
                    // listener in onCreateView clears the category and searches again.
                    if (displayedCourses!!.size <= 10 && !selectedCategory.isEmpty()) {
                        binding.tvViewMore.visibility = View.GONE
                        binding.tvViewAll.visibility = View.VISIBLE
                    } else {
                        binding.tvViewAll.visibility = View.GONE
                    }
                    (binding.placholder.rlPlaceholder as RelativeLayout).visibility = View.GONE;
                    binding.llEnrolledCourses.visibility = View.GONE
                }
            })
    }

    /**
     * Fetches subscription details for a category and optional course, then opens
     * PaymentBaseActivity. A loading dialog covers the call and is dismissed on both success and
     * error. The request uses the catTitle and catId arguments, but the bundle passed on carries
     * the fragment's current catId and catName fields, with courseId passed through as given
     * (possibly null).
     */
    fun fetchSubscriptionDetails(catTitle: String?, courseId: String?, catId: String?) {
        LoadingDialog.show(activity, "Loading")
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager.getInstance(requireActivity()).getToken(), "token");builder.add("YOUR_API_KEY", "apiKey");builder.add(catTitle, "catname")
        builder.add("", "bundleid");builder.add(courseId ?: "", "course");builder.add(catId, "catid")
        val params = CommonParams(builder)
        RestClient.getApiService().getSubscriptionDetails(params.getMap())
            .enqueue(object : ResponseResolver<SubscriptionPaymentData>(
                activity,
                "GetSubscriptionDetails",
                params.toString()
            ) {
                override fun success(data: SubscriptionPaymentData) {

                    LoadingDialog.dismiss()
                    val bundle =
                        Bundle()
                    bundle.putString("catId", this@SearchCourseFragment.catId)
                    bundle.putString("catName", catName)
                    // A missing bundleId is sent on as 0.
                    bundle.putInt(
                        "bundleId",
                        if (data.bundleId != null) data.bundleId.toInt() else 0
                    )
                    bundle.putString("courseId", courseId)
                    val intent = Intent(
                        requireActivity(),
                        PaymentBaseActivity::class.java
                    )
                    intent.putExtras(bundle)
                    startActivity(intent)
                }

                override fun onError(apiError: APIError) {
                    LoadingDialog.dismiss()
                }
            })
    }

    /**
     * Shows the exam packages found for the query. An empty or null list hides llExams and leaves
     * hasPackages unchanged. Otherwise hasPackages is set, and llExams is shown now only if
     * courses have already been found, mirroring the check in searchCourses' onComplete.
     */
    fun showPackages(packages: ArrayList<BundleItem?>?) {
        if (packages == null || packages.size == 0) {
            binding.llExams.visibility = View.GONE;
            return
        }

        hasPackages = true

        if (hasSearchResults) {
            binding.llExams.visibility = View.VISIBLE;
        }

        packageAdapter!!.packages = packages
        
        // Up to 5 packages are all shown without a toggle. Above 5, only 4 are shown. Example: 6
        // packages show 4, and the toggle reveals the other 2.
        if (packages.size <= 5) {
            binding.tvSeeMore.visibility = View.GONE
            packageAdapter!!.setItemCount(packages.size)
        } else {
            packageAdapter!!.setItemCount(4)
            binding.tvSeeMore.visibility = View.VISIBLE
        }
        // The listener is replaced on each call and captures this call's list. The expanded or
        // collapsed state is read back from the toggle's own text: if it reads view_less2 the list
        // collapses by the same 5/4 rule, otherwise it expands to every package.
        binding.tvSeeMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (binding.tvSeeMore.text.toString()
                        .equals(getString(R.string.view_less2), ignoreCase = true)
                ) {
                    packageAdapter!!.notifyDataSetChanged()
                    if (packages.size <= 5) {
                        binding.tvSeeMore.visibility = View.GONE
                        packageAdapter!!.setItemCount(packages.size)
                    } else {
                        packageAdapter!!.setItemCount(4)
                        binding.tvSeeMore.visibility = View.VISIBLE
                    }
                    binding.tvSeeMore.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_down_blue,
                        0
                    )
                    binding.tvSeeMore.setText(R.string.view_more)
                } else {
                    packageAdapter!!.setItemCount(packages.size)
                    binding.tvSeeMore.setText(R.string.view_less2)
                    binding.tvSeeMore.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_up_blue,
                        0
                    )
                    packageAdapter!!.notifyDataSetChanged()
                }
            }
        })
        packageAdapter!!.isDataLoaded = true
        packageAdapter!!.notifyDataSetChanged()
    }

    /**
     * Opens AiMoreFeatureActivity for create types 1 to 4 with the same extras: the type, the
     * fragment's query, and ISMIDFINISH set to true. Any other value does nothing. From the
     * buttons in onCreateView: 1 is flashcards, 2 study plan, 3 practice test and 4 the notes
     * button. Observers this fragment holds on the flash-card LiveData are removed first.
     */
    fun launchAiFeature(createType: Int) {
        askAiViewModel.getFlashCardCreateLiveData
            .removeObservers(this@SearchCourseFragment)
        when (createType) {
            1 -> {
                startActivity(
                    Intent(requireActivity(), AiMoreFeatureActivity::class.java)
                        .putExtra("CREATE_TYPE", createType)
                        .putExtra("QUERY", query)
                        .putExtra("ISMIDFINISH", true)
                )
            }

            2 -> {
                startActivity(
                    Intent(requireActivity(), AiMoreFeatureActivity::class.java)
                        .putExtra("CREATE_TYPE", createType)
                        .putExtra("QUERY", query)
                        .putExtra("ISMIDFINISH", true)
                )
            }

            3 -> {
                startActivity(
                    Intent(requireActivity(), AiMoreFeatureActivity::class.java)
                        .putExtra("CREATE_TYPE", createType)
                        .putExtra("QUERY", query)
                        .putExtra("ISMIDFINISH", true)
                )
            }

            4 -> {
                // Handle Mind Map navigation
                startActivity(
                    Intent(requireActivity(), AiMoreFeatureActivity::class.java)
                        .putExtra("CREATE_TYPE", createType)
                        .putExtra("QUERY", query)
                        .putExtra("ISMIDFINISH", true)
                )
            }

            else -> Unit
        }
    }

    /**
     * Handles taps routed here: the placeholder action registered in onCreateView, and any other
     * view given this listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Retries the course search with the current query and selectedCategory.
            R.id.tvTryAgain -> {
                searchCourses(query)
            }

            // Adds show_category_courses to the returned bundle and opens JoinNewCourseActivity in
            // a new task, then finishes the host activity, so the user does not come back to this
            // screen.
            R.id.tvExploreCourse -> {
                val bundle =
                    androidx.compose.ui.text.font.H.h("default_selection", "show_all_courses", false, true)
                bundle.putBoolean("show_category_courses", true)

                val intent =
                    Intent(getActivity(), JoinNewCourseActivity::class.java).putExtras(bundle)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                if (getActivity() != null) getActivity()!!.finish()
            }
        }
    }

    /**
     * Built once in onCreateView and kept across view re-creation, together with the listeners and
     * adapters tied to it.
     */
    lateinit var binding: FragmentSearchCourseBinding

    /**
     * Saved category id and title, read from prefs with "0" defaults in the first-run block and ""
     * defaults on every onCreateView.
     */
    var catId: String? = null
    var catName: String? = null
    /**
     * Filter choices from the "categoryFilterList" argument. The category header and the filter
     * sheet both index into this list.
     */
    var categories: ArrayList<Category>? = null
    /**
     * Backing list of courseAdapter. It is cleared and refilled in place, never replaced.
     */
    var displayedCourses: ArrayList<Course?>? = null
    var searchResults: ArrayList<Course?>? = null
    var courseAdapter: CourseAdapter5? = null
    var enrolledCourses: ArrayList<Course?>? = null
    var enrolledAdapter: CourseCardAdapter? = null
    var query: String? = null
    /**
     * Category title sent as catName in course searches; "" means all categories. It starts as the
     * saved catName, or "0" when nothing is saved.
     */
    var selectedCategory: String = ""
    /**
     * Receives every course list returned by searchCourses without being cleared there.
     */
    var allSearchedCourses: ArrayList<Course?>? = null

    var packageAdapter: PackageAdapter? = null
    /**
     * Given to PackageAdapter at construction and read by its click callback to build the
     * subscription request.
     */
    val packageList: ArrayList<BundleItem?> = ArrayList<BundleItem?>()
    /**
     * Set once llAllRecyclers first scrolls into view. After that, category changes also re-run
     * searchAll.
     */
    var searchAllLoaded: Boolean = false
    var sourceUrl: String? = null
    /**
     * True unless the user subscribes to the saved category (checked in onCreateView). It decides
     * whether a default item is prepended to the study packages.
     */
    var showAllItem: Boolean = true
    var hasPendingLoad: Boolean = false
    /**
     * Together these two flags make llExams appear only after the course search and the package
     * list have both reported.
     */
    var hasPackages = false
    var hasSearchResults = false
    /**
     * Id and title of the category matched from categories, used by the tvAddExam button.
     */
    var categoryTitle: String? = ""
    var categoryId: String? = ""
    /**
     * True only when the matched category has a real id and CommonUtil.hasCategoryAccess allows
     * it. It stays false if that check throws.
     */
    var isPremium: Boolean = false

    lateinit var prefs: SharedPreferences
    lateinit var analytics: FirebaseAnalytics
    lateinit var userCacheManager: UserCacheManager
    lateinit var userData: UserData

    // Looks up a child view by id and fails the same way generated view bindings do.
    private fun <T : View> findRequiredView(id: Int, parent: View): T {
        // The cast to T is unchecked, so a view of another type surfaces as a ClassCastException
        // where the caller assigns it.
        @Suppress("UNCHECKED_CAST")
        return androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(parent, id) as T?
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(id)
            )
    }

    /**
     * Builds the view on the first call only, because the binding, the adapters over the
     * persistent lists and the first network requests all sit behind the isInitialized guard.
     * Click listeners, the Ask AI credit label, the category check for showAllItem and the
     * study-package load run on every call. The same root view is returned each time.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A second onCreateView, for example after returning from the back stack, skips this
        // block, so searches are not repeated and the lists keep their contents.
        if (!::binding.isInitialized) {
            // Every child view is looked up by id and the binding is assembled by hand. A missing
            // id throws a NullPointerException naming that id.
            val view = layoutInflater.inflate(
                R.layout.fragment_search_course,
                null,
                false
            )
            val cvAddExam: CardView = findRequiredView(R.id.cvAddExam, view)
            val cvViewAllDocVid: CardView = findRequiredView(R.id.cvViewAllDocVid, view)
            val cvViewAllTest: CardView = findRequiredView(R.id.cvViewAllTest, view)
            val gvList: RecyclerView = findRequiredView(R.id.gvList, view)
            val inAskaI: View = findRequiredView(R.id.inAskaI, view)
            val tvAskAiTitle: TextView = findRequiredView(R.id.tvAskAiTitle, inAskaI)
            val tvCreditLeft: TextView = findRequiredView(R.id.tvCreditLeft, inAskaI)
            val tvGetFlashcard: TextView = findRequiredView(R.id.tvGetFlashcard, inAskaI)
            val tvGetNotes: TextView = findRequiredView(R.id.tvGetNotes, inAskaI)
            val tvPracticeTest: TextView = findRequiredView(R.id.tvPracticeTest, inAskaI)
            val tvStudyPlan: TextView = findRequiredView(R.id.tvStudyPlan, inAskaI)
            // inAskaI must be a ConstraintLayout, because the Ask AI sub-binding takes it as its
            // root.
            val askAiBinding = LayoutAskAiBinding(
                inAskaI as ConstraintLayout,
                tvAskAiTitle, tvCreditLeft, tvGetFlashcard, tvGetNotes, tvPracticeTest, tvStudyPlan
            )
            val ivAddExam: ImageView = findRequiredView(R.id.ivAddExam, view)
            val llAllRecyclers: LinearLayout = findRequiredView(R.id.llAllRecyclers, view)
            val llCategoryFilter: View = findRequiredView(R.id.llCategoryFilter, view)
            // Its return value is dropped, so this call and the other discarded lookups below only
            // check that those views exist.
            LayoutCategoryFilterBinding.bind(llCategoryFilter)
            val llEnrolledCourses: LinearLayout = findRequiredView(R.id.llEnrolledCourses, view)
            val llExams: RelativeLayout = findRequiredView(R.id.llExams, view)
            val llPackages: LinearLayout = findRequiredView(R.id.llPackages, view)
            findRequiredView<LinearLayout>(R.id.llRandom, view)
            val llSearchContent: LinearLayout = findRequiredView(R.id.llSearchContent, view)
            val llSearchTest: LinearLayout = findRequiredView(R.id.llSearchTest, view)
            val nestedScrollView: NestedScrollView = findRequiredView(R.id.nestedScrollView, view)
            val pbDoc: ProgressBar = findRequiredView(R.id.pbDoc, view)
            val placholder: View = findRequiredView(R.id.placholder, view)
            val placeholderBinding = LayoutPlaceholderBinding.bind(placholder)
            findRequiredView<RelativeLayout>(R.id.rlCourse, view)
            val rvEnrolledCourses: RecyclerView = findRequiredView(R.id.rvEnrolledCourses, view)
            val rvExam: RecyclerView = findRequiredView(R.id.rvExam, view)
            val rvSearchContent: RecyclerView = findRequiredView(R.id.rvSearchContent, view)
            val rvSearchTest: RecyclerView = findRequiredView(R.id.rvSearchTest, view)
            val rvStudyPackages: RecyclerView = findRequiredView(R.id.rvStudyPackages, view)
            val shimmerFrameLayout: ShimmerFrameLayout = findRequiredView(R.id.shimmerFrameLayout, view)
            val tvAddExam: TextView = findRequiredView(R.id.tvAddExam, view)
            val tvAddExamTitle: TextView = findRequiredView(R.id.tvAddExamTitle, view)
            val tvCategoryFilter: TextView = findRequiredView(R.id.tvCategoryFilter, view)
            val tvCourses: TextView = findRequiredView(R.id.tvCourses, view)
            findRequiredView<TextView>(R.id.tvCoursesJoined, view)
            val tvDocFound: TextView = findRequiredView(R.id.tvDocFound, view)
            findRequiredView<TextView>(R.id.tvExam, view)
            val tvExploreAllCourses: TextView = findRequiredView(R.id.tvExploreAllCourses, view)
            findRequiredView<TextView>(R.id.tvPackageLabel, view)
            val tvSearchContent: TextView = findRequiredView(R.id.tvSearchContent, view)
            val tvSearchTest: TextView = findRequiredView(R.id.tvSearchTest, view)
            val tvSeeMore: TextView = findRequiredView(R.id.tvSeeMore, view)
            val tvVIewMoreCategories: TextView = findRequiredView(R.id.tvVIewMoreCategories, view)
            val tvViewAll: TextView = findRequiredView(R.id.tvViewAll, view)
            val tvViewAllDocVid: TextView = findRequiredView(R.id.tvViewAllDocVid, view)
            findRequiredView<TextView>(R.id.tvViewAllTest, view)
            val tvViewMore: TextView = findRequiredView(R.id.tvViewMore, view)
            val view2: View = findRequiredView(R.id.view2, view)
            binding = FragmentSearchCourseBinding(
                view as RelativeLayout,
                cvAddExam, cvViewAllDocVid, cvViewAllTest, gvList, askAiBinding, ivAddExam,
                llAllRecyclers, llEnrolledCourses, llExams, llPackages,
                llSearchContent, llSearchTest, nestedScrollView, pbDoc, placeholderBinding,
                rvEnrolledCourses, rvExam, rvSearchContent, rvSearchTest, rvStudyPackages,
                shimmerFrameLayout, tvAddExam, tvAddExamTitle, tvCategoryFilter, tvCourses,
                tvDocFound, tvExploreAllCourses, tvSearchContent, tvSearchTest, tvSeeMore,
                tvVIewMoreCategories, tvViewAll, tvViewAllDocVid, tvViewMore, view2
            )

            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity())
            userCacheManager = UserCacheManager(requireActivity())
            askAiViewModel =
                ViewModelProvider(this).get(AskAiViewModel::class.java)
            askAiViewModel.userCacheManager = UserCacheManager.getInstance(requireActivity())
            // "0" stands for no saved category, which the explore-all check below tests for.
            catId = prefs!!.getString("catId", "0")
            catName = prefs!!.getString("catName", "0")
            displayedCourses = ArrayList()
            searchResults = ArrayList()
            recommendedList = ArrayList()
            relatedCourses = ArrayList()
            tests = ArrayList()
            if (activity != null) {
                analytics = FirebaseAnalytics.getInstance(
                    activity!!
                )
            }
            allSearchedCourses = ArrayList()
            // Arguments supply query, sourceUrl and categoryFilterList. Without arguments query
            // stays null, and the query!! before the exam request throws.
            if (arguments != null) {
                query = requireArguments()!!.getString("query", "")
                sourceUrl = requireArguments()!!.getString("sourceUrl", "")
                categories = requireArguments()!!.getParcelableArrayList("categoryFilterList")
                // With two or more categories, the one titled like the saved catName is used for
                // the package header and image, falling back to index 0. Example: catName "0"
                // matches nothing, so the first category is used. The scroll listener and the
                // premium check are also set up only in this branch.
                if (categories!!.size > 1) {
                    var id = 0
                    val index =
                        categories!!.indexOfFirst { it.title == catName }
                    if (index != -1) {
                        id = index
                    }
                    categories!![id].id
                    categoryId = categories!![id].id.toString()
                    categoryTitle = categories!![id].title
                    binding.tvAddExamTitle.text = categories!![id].title + " package"
                    categoryImageUrl = categories!![id].imageUrl
                    if (categoryImageUrl != null) {
                        Picasso.get().load(categoryImageUrl).into(binding.ivAddExam, null)
                    }
                    val lastScrollY = intArrayOf(0) // Array to allow modification (hack for int primitive)
                    binding!!.nestedScrollView.setOnScrollChangeListener(ScrollVisibilityListener(this, lastScrollY))
                    try {
                        val categoryId = categories!![id].id
                        // An id that is null, empty or the literal text "null" is never premium. A
                        // throw from the access check is swallowed, leaving isPremium false.
                        isPremium = !(categoryId == null || categoryId.equals(
                            "null",
                            ignoreCase = true
                        ) || categoryId.isEmpty()) &&
                                CommonUtil.hasCategoryAccess(userCacheManager, categoryId)
                    } catch (e: Exception) {
                    }
                }
            }
            searchAllLoaded = false
            // The cast throws if catName is null. With no saved category the filter label reads
            // "0".
            selectedCategory = catName as String
            binding.tvCategoryFilter.text = selectedCategory
            // The adapter keeps the displayedCourses list object, which is why searchCourses only
            // clears and refills it.
            courseAdapter = CourseAdapter5(getActivity(), displayedCourses)
            binding.gvList.isNestedScrollingEnabled = false
            binding.gvList.setHasFixedSize(false)
            binding.gvList.layoutManager = LinearLayoutManager(activity)
            binding.gvList.adapter = courseAdapter
            enrolledCourses = ArrayList()
            binding.placholder.tvAction.setOnClickListener(this@SearchCourseFragment)
            binding.rvEnrolledCourses.isNestedScrollingEnabled = false
            binding.rvEnrolledCourses.setHasFixedSize(false)
            binding.rvEnrolledCourses.layoutManager = LinearLayoutManager(activity)
            // Tapping an enrolled course logs the tap and saves its id, title and image under the
            // practiceRevise keys before opening it. A null entry at that position throws at o!!.
            enrolledAdapter = CourseCardAdapter(activity,
                object : ItemClickCallback {
                    override fun onItemClick(position: Int, v: View?) {
                        val o = enrolledCourses!![position]
                        analytics.logEvent(
                            "SearchScr_courseTab_course",
                            null
                        )
                        prefs.edit().putString("practiceReviseCourseId", o!!.courseId)
                            .apply()
                        prefs.edit().putString("practiceReviseCourseName", o.title).apply()
                        prefs.edit().putString("practiceReviseCourseImage", o.imageUrl).apply()
                        NavigationUtil.openCourse(activity, o.courseId)
                    }
                }, enrolledCourses)
            binding.rvEnrolledCourses.adapter = enrolledAdapter
            val viewModel =
                ViewModelProvider(this).get(DiscussTabViewModel::class.java)
            viewModel.loadData("enrolled_courses")
            // Copies the first non-empty enrolled-course list, then detaches itself, so later
            // emissions are ignored. Null or empty emissions keep it attached.
            viewModel.enrolledCourses.observe(viewLifecycleOwner, object : Observer<Any?> {
                override fun onChanged(discussData: Any?) {
                    val courses = discussData as ArrayList<Course?>?
                    if (courses != null && courses.size != 0) {
                        enrolledCourses!!.clear()
                        enrolledCourses!!.addAll(courses)
                        enrolledAdapter!!.notifyDataSetChanged()
                        viewModel.enrolledCourses.removeObserver(this)
                    }
                }
            })

            // The explore-all link appears only when both catId and catName are set and neither is
            // "0".
            if (TextUtils.isEmpty(catId) || catId.equals("0", ignoreCase = true)
                || TextUtils.isEmpty(catName) || catName.equals("0", ignoreCase = true)
            ) {
                binding.tvExploreAllCourses.visibility = View.GONE
            } else {
                binding.tvExploreAllCourses.visibility = View.VISIBLE
                binding.tvExploreAllCourses.text =
                    String.format(getString(R.string.view_all_courses_of) + " %s", catName)
                binding.tvExploreAllCourses.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // catId and catName are read when tapped, so the link follows later filter
                        // resets that reload them.
                        val b = androidx.compose.ui.graphics.colorspace.e.h(
                            analytics,
                            "SearchScr_courseTab_top_viewAll",
                            null
                        )
                        b.putString("catId", catId)
                        b.putString("catName", catName)
                        startActivity(
                            Intent(getActivity(), CategoryCourseActivity::class.java)
                                .putExtras(b)
                        )
                    }
                })
            }

            // The first course search runs here, once per binding.
            searchCourses(query)
            binding.tvCategoryFilter.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The sheet highlights the category whose title equals the label. "All" or "0"
                    // finds no match unless a category has that title, so row 0 is highlighted.
                    val categories = categories!!
                    with(categories) {
                        val currentSelection = binding.tvCategoryFilter.text.toString()
                        val index = indexOfFirst { it.title == currentSelection }
                        val selectedPos = if (index != -1) index else 0
                        val dialog = BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogTheme2)
                        // This local binding is the sheet's own and hides the fragment's binding
                        // inside this block, which is why the label update below names the
                        // fragment explicitly.
                        val binding = BottomSheetCategoryFilterBinding.inflate(layoutInflater)
                        dialog.setContentView(binding.llRoot as LinearLayout)

                        dialog.setCancelable(true)
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

                        val adapter = CategoryFilterAdapter(categories, selectedPos, object : ItemClickCallback {
                            // A picked category becomes the filter and the search runs again.
                            override fun onItemClick(position: Int, v: View?) {
                                selectedCategory = categories[position].title
                                this@SearchCourseFragment.binding.tvCategoryFilter.text = selectedCategory
                                dialog.dismiss()
                                searchCourses(query)
                                if (searchAllLoaded) searchAll(this@SearchCourseFragment, query, selectedCategory)
                            }
                        })
                        (binding.tvAction as TextView).setOnClickListener(CategorySheetClickListener(this@SearchCourseFragment, dialog))

                        with(binding.rvCategories as RecyclerView) {
                            isNestedScrollingEnabled = true
                            layoutManager = LinearLayoutManager(activity)
                            this.adapter = adapter
                        }
                        dialog.show()
                    }
                }
            })
            // Tapping a package checks the network first and shows the no-internet dialog instead
            // of calling the server. Otherwise it asks for subscription details using that
            // package's category name, course id and category id from packageList.
            packageAdapter = PackageAdapter(
                requireActivity(),
                packageList,
                object : ItemClickCallback {
                    override fun onItemClick(position: Int, v: View?) {
                        if (!CommonUtil.isNetworkAvailable(requireActivity())) {
                            com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                            return
                        }

                        fetchSubscriptionDetails(
                            packageList[position]!!.catName, packageList[position]!!.courseId,
                            packageList[position]!!.catId
                        )
                    }
                })
            binding.rvExam.isNestedScrollingEnabled = false;
            binding.rvExam.layoutManager = LinearLayoutManager(requireContext())
            binding.rvExam.adapter = packageAdapter
            binding.tvVIewMoreCategories.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The returned bundle also gets show_all_courses and show_category_courses set
                    // to true. The analytics event is logged after the activity starts.
                    val bundle =
                        androidx.compose.ui.text.font.H.h("isOpenedFromExplore", "default_selection", true, false)
                    bundle.putBoolean("show_all_courses", true)
                    bundle.putBoolean("show_category_courses", true)

                    startActivity(
                        Intent(getActivity(), JoinNewCourseActivity::class.java).putExtras(
                            bundle
                        )
                    )

                    analytics.logEvent(
                        "SearchScr_relatedExams_exlpore",
                        null
                    )
                }
            })
            // Get packages
            val searchText = query!!
            // The query is trimmed of leading and trailing characters at or below space, and
            // countryCode is sent empty. ExamSearchResolver receives the response.
            val params = CommonParams.Builder()
            params.add(UserCacheManager.getInstance(requireActivity()).getToken(), "token")
            params.add("YOUR_API_KEY", "apiKey")
            params.add(searchText.trim({ it <= ' ' }), "searchtext")
            params.put("", "countryCode")
            val build = com.valmerix.retrofit2.CommonParams(params)
            RestClient.getApiService().getExamSearch(build.getMap())
                .enqueue(ExamSearchResolver(
                    this@SearchCourseFragment,
                    requireActivity(),
                    build.toString()
                ))
        }

        // Clears the category filter, reloads catId/catName from prefs and re-runs only the course
        // search. Unlike the empty-result fallback, it does not redo searchAll.
        binding.tvViewAll.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                selectedCategory = ""
                binding.tvCategoryFilter.text = "All"
                catId = prefs.getString("catId", "0")
                catName = prefs.getString("catName", "0")
                searchCourses(query)
            }

        })

        // Requests subscription details for the matched category with no course, so
        // fetchSubscriptionDetails sends an empty course.
        binding.tvAddExam.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                analytics?.logEvent(
                    "LearnScr_headerDocVid_ftr_viewPlan_click",
                    null
                )
                fetchSubscriptionDetails(
                    categoryTitle,
                    null, categoryId
                )
            }
        })

        // Added only while no listener is stored, so re-created views do not stack listeners on
        // the same binding. On each scroll before loading, getLocalVisibleRect reports whether any
        // part of llAllRecyclers is on screen. The flag is set before searchAll so later scroll
        // events skip the check. The search uses catName, not selectedCategory.
        if (scrollChangedListener == null) binding!!.nestedScrollView.viewTreeObserver.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                if (!searchAllLoaded) {
                    val scrollView = binding!!.nestedScrollView
                    val target = binding!!.llAllRecyclers
                    val scrollBounds = Rect()
                    scrollView.getHitRect(scrollBounds)

                    // Check if the target view is within the visible window
                    if (target.getLocalVisibleRect(scrollBounds)) {
                        searchAllLoaded = true
                        searchAll(this@SearchCourseFragment, query, catName)
                    }
                }
            }
        }.also { scrollChangedListener = it })

        // Lifts the 20-row cap set in searchCourses to every displayed course.
        binding.tvViewMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                courseAdapter!!.itemCountOverride = displayedCourses!!.size
                courseAdapter!!.notifyDataSetChanged()
                binding.tvViewMore.visibility = View.GONE
            }
        })

        // Each Ask AI button logs its own event and goes through the subscription and credit gate
        // with its create type.
        binding.inAskaI.tvGetFlashcard.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                analytics?.logEvent(
                    "SearchScr_askai_flashcard_clk",
                    null
                )
                checkAndLaunchAiFeature(
                    this@SearchCourseFragment,
                    1
                )
            }
        })

        binding.inAskaI.tvGetNotes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                analytics?.logEvent(
                    "SearchScr_askai_mindmap_clk", null
                )
                checkAndLaunchAiFeature(
                    this@SearchCourseFragment,
                    4
                )
            }
        })

        binding.inAskaI.tvPracticeTest.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                analytics?.logEvent(
                    "SearchScr_askai_practice_clk",
                    null
                )

                checkAndLaunchAiFeature(
                    this@SearchCourseFragment,
                    3
                )
            }
        })

        binding.inAskaI.tvStudyPlan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                analytics?.logEvent(
                    "SearchScr_askai_studyplan_clk",
                    null
                )
                checkAndLaunchAiFeature(
                    this@SearchCourseFragment,
                    2
                )
            }
        })

        // Both result sections are made visible here; searchAll hides them again while it loads.
        discussViewModel = ViewModelProvider(this).get(DiscussTabViewModel::class.java)
        binding.llSearchContent.visibility = View.VISIBLE
        binding.llSearchTest.visibility = View.VISIBLE
        userCacheManager = UserCacheManager(requireActivity())
        // Throws if the cache has no user data.
        userData = userCacheManager.getUserData()!!
        // The "" defaults here replace the "0" values read in the first-run block. With nothing
        // saved, catId and catName become empty, which the subscription loop below and the later
        // searchAll call then see.
        catId = prefs.getString("catId", "")
        catName = prefs.getString("catName", "")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.inAskaI.tvAskAiTitle.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_ask_ai_star,
                0,
                0, 0
            )
        }

        // The label appears only for non-subscribers whose count is above 5, and shows the
        // remaining credits, never below 0. Example: with a limit of 10, a count of 7 reads "3/10
        // credits left" and a count of 12 reads "0/10 credits left".
        if (!userCacheManager.isSubscribed() &&
            (prefs.getInt("ai_access_count", 0) > 5)
        ) {
            binding.inAskaI.tvCreditLeft.visibility = View.VISIBLE
            binding.inAskaI.tvCreditLeft.text =
                String.format(
                    "%s/" + AppConstants.maxRetryCount + " credits left",
                    max(
                        0,
                        AppConstants.maxRetryCount - prefs.getInt("ai_access_count", 0)
                    )
                )
        } else {
            binding.inAskaI.tvCreditLeft.visibility = View.GONE
        }

        val filteredMyPackages = ArrayList<Any?>()
        // showAllItem turns false when any subscribed category id, parsed as an int, equals the
        // saved catId. A non-numeric non-empty catId throws at toInt. Subscribed entries whose id
        // does not parse become null and never match.
        if (userData.subscribedCategories() == null || userData.subscribedCategories().size == 0) {
        } else {
            val myPackages = userData.subscribedCategories()
            for (i in 0 until myPackages.size) {
                if (catId != null && !catId!!.isEmpty()
                    && catId!!.toInt() == myPackages[i].catId?.toIntOrNull()
                ) {
                    showAllItem = false
                    break
                }
            }
        }
        binding.cvViewAllDocVid.setOnClickListener(ViewAllClickListener(this))
        binding.cvViewAllTest.setOnClickListener(ViewAllTestClickListener(this))
        // Study packages scroll sideways inside the vertical scroll view.
        binding.rvStudyPackages.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.rvStudyPackages.isNestedScrollingEnabled = true
        // The middle clause can never be true once the first holds, so this reduces to: a saved
        // hit time exists and has not expired. In that case the cached list is read through the
        // view model. Otherwise the API is called and the section stays unchanged on error.
        if (!TextUtils.isEmpty(prefs!!.getString("study_package_api_hit", "")) &&
            (TextUtils.isEmpty(
                prefs!!.getString(
                    "study_package_api_hit",
                    ""
                )
            ) || !DateUtil.isExpired(
                prefs!!.getString("study_package_api_hit", "")
            ))
        ) {
            discussViewModel.loadData("StudyPackages")
            discussViewModel.studyPackages.observe(viewLifecycleOwner, StudyPackagesObserver(this, 2))
        } else {
            val builder = CommonParams.Builder().put("YOUR_API_KEY", "apiKey").put(if (activity != null) UserCacheManager.getInstance(
                    activity!!
                ).getToken() else "", "token")
            val params = CommonParams(builder)
            // The activity is captured now, so the cache write in the callback does not need
            // requireActivity, which throws once the fragment is detached. Only the UI update
            // checks isAdded.
            val hostActivity = requireActivity()
            RestClient.getApiServiceV2().getStudyPackages(params.getMap())
                .enqueue(object : ResponseResolver<ArrayList<PackageItem>>(requireActivity(), "StudyPackages", params.toString()) {
                    // As on the learn tab: the hit time is recorded, a non-empty list is cached, and
                    // the list is shown.
                    override fun success(packages: ArrayList<PackageItem>) {
                        prefs.edit().putString("study_package_api_hit", com.valmerix.util.AppUtils2.currentDateTime()).apply()
                        if (packages.size != 0) com.valmerix.sqlite.ListStorage.upsertList(hostActivity, "StudyPackages", com.google.gson.Gson().toJson(packages))
                        if (isAdded) setupSearchAllList(this@SearchCourseFragment, ArrayList(packages))
                    }

                    override fun onError(apiError: APIError) {}
                })
        }


        // These adapters are rebuilt on every onCreateView but wrap the same lists created in the
        // first-run block, so earlier results carry over.
        recommendedAdapter = SearchContentAdapter(
            activity, recommendedList,
            androidx.compose.ui.text.font.c(this, 3)
        )

        binding.rvSearchContent.adapter = recommendedAdapter
        testAdapter = TestSearchAdapter(
            activity,
            tests,
            TestItemClickCallback(this)
        )
        binding.rvSearchTest.adapter = testAdapter
        relatedCoursesAdapter = CourseSearchAdapter(
            activity,
            relatedCourses,
            RelatedCourseClickCallback(this)
        )

        return binding.root;
    }

    /**
     * Created in the first-run block; the adapters below are rebuilt over them each time.
     */
    lateinit var recommendedList: ArrayList<ContentSearchItem>
    lateinit var relatedCourses: ArrayList<Course?>
    lateinit var tests: ArrayList<Test?>
    lateinit var recommendedAdapter: SearchContentAdapter
    lateinit var relatedCoursesAdapter: CourseSearchAdapter
    lateinit var testAdapter: TestSearchAdapter

    lateinit var discussViewModel: DiscussTabViewModel;
    var categoryImageUrl: String? = null;
    /**
     * Holds the one scroll listener so it is registered once and can be removed in onDestroy.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    lateinit var askAiViewModel: AskAiViewModel

    /**
     * Drops this fragment's observers on the flash-card LiveData if the view model was ever
     * created, and removes the stored scroll listener from the activity window's decor view tree
     * observer before the normal teardown.
     */
    override fun onDestroy() {
        if (::askAiViewModel.isInitialized && askAiViewModel.getFlashCardCreateLiveData != null) askAiViewModel.getFlashCardCreateLiveData
            .removeObservers(this)
        scrollChangedListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(it) }
        super.onDestroy()
    }
}
