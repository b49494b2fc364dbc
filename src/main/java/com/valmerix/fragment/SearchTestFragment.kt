/*
 * Shows test search results for a query passed in the fragment arguments, with a category filter,
 * a sort menu and a fallback list of enrolled courses. onCreateView builds the binding once from
 * the inflated layout, wires the adapters and click handlers, asks the view model for enrolled
 * courses and calls searchTests. searchTests sends the query, token, source URL and current
 * categoryName over an Rx call. Its observer then refills filteredTests, which the test adapter
 * displays, or shows the placeholder. Picking a category or tapping retry runs searchTests again,
 * while sorting reorders filteredTests in place and refreshes the adapter.
 */
package com.valmerix.fragment

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.adapter.CategoryFilterAdapter
import com.valmerix.adapter.CourseCardAdapter
import com.valmerix.adapter.UnAttemptedTestAdapter
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.BottomSheetCategoryBinding
import com.valmerix.databinding.FragmentSearchTestBinding
import com.valmerix.databinding.LayoutCategoryFilterBinding
import com.valmerix.databinding.LayoutPlaceholderBinding
import com.valmerix.datamodels.Category
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.Test
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CourseNavigator
import com.valmerix.util.ProgressWheel
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.DiscussTabViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Collections

open class SearchTestFragment : Fragment() {
    var courseAdapter: CourseCardAdapter? = null
    var testAdapter: UnAttemptedTestAdapter? = null
    var searchQuery: String? = null
    var sourceUrl: String? = null
    /**
     * Filter choices from the arguments; the category tap handler needs this to be non-null and
     * throws without it.
     */
    var categories: ArrayList<Category>? = null
    /**
     * Each result list from searchTests is appended here.
     */
    var allTests: ArrayList<Test>? = null
    var firebaseAnalytics: FirebaseAnalytics? = null
    var preferences: SharedPreferences? = null
    var binding: FragmentSearchTestBinding? = null
    /**
     * The list shared with testAdapter. searchTests clears and refills it, the sort menu reorders
     * it in place, and item clicks index into it, so adapter positions always match its entries.
     */
    var filteredTests: ArrayList<Test>? = null
    var enrolledCourses: ArrayList<Course>? = null
    /**
     * Category sent as catName with each search. It starts as the stored catName preference ("0"
     * if none) and is set to empty when a filtered search finds nothing.
     */
    var categoryName = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is built only while no binding exists, so a recreated view reuses the same
        // binding, lists and adapters instead of loading again.
        if (binding==null) {
            filteredTests = ArrayList()
            allTests = ArrayList()

            if (arguments != null) {
              searchQuery = arguments?.getString("query")
              sourceUrl = arguments?.getString("sourceUrl")
              categories = arguments?.getParcelableArrayList("categoryFilterList")
            }

            preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity())
            firebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)
            categoryName = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity())
                .getString("catName", "0")!!

            // Inflated with no parent. Each required child is looked up below, and the
            // missing-view helper throws when one is absent, so a layout that lacks a child fails
            // here at once.
            val view = inflater.inflate(R.layout.fragment_search_test, null, false)
            // Every child view of the layout is required; a missing one is reported by its resource name
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val gvList = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.gvList) as RecyclerView? ?: missingView(R.id.gvList)
            val llCategoryFilter = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.llCategoryFilter) ?: missingView(R.id.llCategoryFilter)
            LayoutCategoryFilterBinding.bind(llCategoryFilter)
            val llEnrolledCourses = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.llEnrolledCourses) as LinearLayout?
                ?: missingView(R.id.llEnrolledCourses)
            // Looked up only so that a missing llFilters fails fast; the result is not kept, as
            // with tvCoursesJoined and tvSearchTest.
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.llFilters) as RelativeLayout? ?: missingView(R.id.llFilters)
            val rootView = view as NestedScrollView
            val placeholderView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.placeholder) ?: missingView(R.id.placeholder)
            val placeholder = LayoutPlaceholderBinding.bind(placeholderView)
            val rvEnrolledCourses = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.rvEnrolledCourses) as RecyclerView?
                ?: missingView(R.id.rvEnrolledCourses)
            val rvSort = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.rvSort) as RelativeLayout? ?: missingView(R.id.rvSort)
            val shimmerFrameLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.shimmerFrameLayout) as ShimmerFrameLayout?
                ?: missingView(R.id.shimmerFrameLayout)
            val tvCategoryFilter = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tvCategoryFilter) as TextView?
                ?: missingView(R.id.tvCategoryFilter)
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tvCoursesJoined) as TextView? ?: missingView(R.id.tvCoursesJoined)
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tvSearchTest) as TextView? ?: missingView(R.id.tvSearchTest)
            val tvSort = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tvSort) as TextView? ?: missingView(R.id.tvSort)
            binding = FragmentSearchTestBinding(rootView, gvList, llEnrolledCourses, placeholder,
                rvEnrolledCourses, rvSort, shimmerFrameLayout, tvCategoryFilter, tvSort)

            // Nested scrolling is off so the list scrolls with the outer NestedScrollView rather
            // than on its own.
            binding!!.gvList.setNestedScrollingEnabled(false)
            testAdapter = UnAttemptedTestAdapter(requireActivity(), filteredTests) { pos: Int, view1: View? ->
                if (isAdded) {
                    val currentSub = filteredTests!![pos]
                    val quizId = currentSub.getId()
                    val courseId = currentSub.getCourseId()

                    // The loading dialog shows before the startQuiz call, and
                    // StartQuizResponseResolver gets the request text, quiz id and course id to
                    // handle the reply.
                    LoadingDialog.show(activity)
                    val token = if (activity != null) {
                        UserCacheManager.factory.getInstance(activity!!).getUserName()
                    } else {
                        ""
                    }
                    val builder = CommonParams.Builder().put("YOUR_API_KEY", "apiKey").put(token, "token")
                    builder.add(quizId, "quizId")
                    builder.add("", "quizguid")
                    // A null or empty course id is sent as "-1". For example, courseId "" gives
                    // CourseID "-1", while "42" is sent as it is.
                    builder.add(if (!TextUtils.isEmpty(courseId)) courseId else "-1", "CourseID")
                    builder.put(sourceUrl, "sourceUrl")
                    val req = com.valmerix.retrofit2.CommonParams(builder)
                    RestClient.getApiInterface().startQuiz(req.getMap())
                        .enqueue(StartQuizResponseResolver(this, activity, req.toString(), quizId, courseId))
                }
            }
            binding?.gvList?.layoutManager = LinearLayoutManager(activity)
            binding?.gvList?.adapter = testAdapter
            // The filter label starts as the stored category name.
            binding?.tvCategoryFilter?.setText(categoryName)

            // Retry repeats the search with the original query and the current category.
            binding?.placeholder?.tvRetry?.setOnClickListener { searchTests(searchQuery) }

            enrolledCourses = ArrayList()

            binding?.rvEnrolledCourses?.setNestedScrollingEnabled(false)
            binding?.rvEnrolledCourses?.layoutManager = LinearLayoutManager(activity)
            // Tapping an enrolled course opens it by its id through CourseNavigator.
            courseAdapter = CourseCardAdapter(activity, { pos: Int, view: View? ->
                val currentCourse = enrolledCourses!![pos]
                CourseNavigator.openCourse(activity, currentCourse.getId())}, enrolledCourses)
            binding?.rvEnrolledCourses?.adapter = courseAdapter

            val viewModel = ViewModelProvider(this)[DiscussTabViewModel::class.java]
            // Enrolled courses are requested here, and EnrolledCoursesObserver handles them once
            // the view model publishes them.
            viewModel.loadData("enrolled_courses")
            viewModel.enrolledCourses.observe(this, EnrolledCoursesObserver(this, viewModel))
            searchTests(searchQuery)

            binding?.tvCategoryFilter?.setOnClickListener {
                val list = categories!!
                val selectedCategory = binding?.tvCategoryFilter?.text.toString()

                // The current label picks the preselected row. A label found at position 3 gives
                // index 3, and a label that matches no name gives 0, so the first row is marked.
                var index = list.indexOfFirst { it.getName() == selectedCategory }
                if (index == -1) index = 0;
                val bottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogTheme2)
                val layoutBinding = BottomSheetCategoryBinding.inflate(layoutInflater)
                bottomSheetDialog.setContentView(layoutBinding.rootView)
                bottomSheetDialog.setCancelable(true)
                bottomSheetDialog.setCanceledOnTouchOutside(true)
                // The sheet opens fully expanded rather than peeking.
                bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

                val categoryAdapter = CategoryFilterAdapter(list, index,
                    object : com.valmerix.callback.ItemClickCallback {
                        // A picked category becomes the filter and the search runs again.
                        override fun onItemClick(position: Int, v: View?) {
                            categoryName = list[position].title
                            binding?.tvCategoryFilter?.text = categoryName
                            bottomSheetDialog.dismiss()
                            searchTests(searchQuery)
                        }
                    })
                layoutBinding.tvClose.setOnClickListener {
                    bottomSheetDialog.dismiss()
                }
                val categoryList = layoutBinding.rvCategories as RecyclerView
                categoryList.setNestedScrollingEnabled(false)
                categoryList.layoutManager = LinearLayoutManager(activity)
                categoryList.adapter = categoryAdapter
                bottomSheetDialog.show()
            }
            binding?.placeholder?.tvAction?.setOnClickListener {
                // Opens the course-joining screen in a new task with category courses shown, then
                // closes the hosting activity.
                startActivity(
                    Intent(activity, JoinNewCourseActivity::class.java).putExtras(
                        androidx.compose.ui.text.font.H.h(
                            "default_selection",
                            "show_all_courses", false, true
                        ).apply {
                            putBoolean("show_category_courses", true)
                        }
                    ).apply {
                        flags = FLAG_ACTIVITY_NEW_TASK
                    })
                if (activity != null) activity!!.finish()
            }
        }

        // Set outside the one-time block, so each onCreateView attaches this listener again to the
        // reused binding.
        binding!!.rvSort.setOnClickListener {
            // inflating popup menu from menu_sortby_search_test.xml file
            activity?.run {
                val popupMenu = PopupMenu(this, binding!!.tvSort)
                popupMenu.menuInflater.inflate(R.menu.menu_sortby_search_test, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        if (item.itemId == R.id.action_no_of_question) {
                            firebaseAnalytics!!.logEvent(
                                "searchScr_content_sort_questions", null
                            )
                            // The sort runs ascending and is then reversed, putting the most
                            // first: question counts 10, 30, 20 become 30, 20, 10. The adapter is
                            // refreshed even when the list is empty.
                            if (filteredTests != null && filteredTests?.size != 0) {
                                Collections.sort(filteredTests, compareBy<Test> { it.questionCount })
                                Collections.reverse(filteredTests)
                            }
                            testAdapter!!.notifyDataSetChanged()
                            return true
                        } else if (item.itemId == R.id.action_most_attempted) {
                            firebaseAnalytics!!.logEvent(
                                "searchScr_test_sort_atmpt", null
                            )
                            if (filteredTests != null && filteredTests?.size != 0) {
                                // Same descending order, by attempt count.
                                Collections.sort(filteredTests, compareBy<Test> { it.attempts })
                                Collections.reverse(filteredTests)
                            }
                            testAdapter!!.notifyDataSetChanged()
                            return true
                        }
                        return onMenuItemClick(item)
                    }
                })
                // showing popup menu
                popupMenu.show()
            }
        }
        return binding?.rootView
    }

    fun searchTests(query: String?) {
        // Each search hides the results, the enrolled-courses block and the placeholder, and shows
        // the shimmer until a callback stops it.
        binding!!.shimmerFrameLayout.visibility = VISIBLE
        binding!!.shimmerFrameLayout.startShimmer()
        binding!!.gvList.visibility = GONE
        binding!!.llEnrolledCourses.visibility = GONE
        binding!!.placeholder.rlPlaceholder.visibility = GONE
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(query, "searchText")
        // The token is the cached user name, as in the quiz-start request.
        builder.add(UserCacheManager.factory.getInstance(requireActivity()).getUserName(), "token")
        builder.add(sourceUrl, "sourceUrl")
        builder.put(categoryName, "catName")
        // searchTest sends this map on a new thread. The observer's callbacks come back on the
        // main thread, where they update the views.
        val reqParams = com.valmerix.retrofit2.CommonParams(builder)
        // The Srch_Test event is logged before the error is passed on to onError.
        RestClient.getRxApiInterface().searchTest(reqParams.getMap()).doOnError { firebaseAnalytics!!.logEvent("Srch_Test", null)}
            .onErrorResumeNext { e: Throwable -> io.reactivex.rxjava3.core.Observable.error(e) }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object :
                Observer<ArrayList<Test>> {
                override fun onComplete() {
                    binding!!.shimmerFrameLayout.stopShimmer()
                    binding!!.shimmerFrameLayout.visibility = GONE
                }

                // On failure the shimmer stops and the placeholder message takes the error text,
                // with the image and progress wheel hidden.
                override fun onError(e:Throwable) {
                    binding!!.shimmerFrameLayout.stopShimmer()
                    binding!!.shimmerFrameLayout.visibility = GONE
                    binding?.placeholder?.tvMessage?.text=e.message
                    binding?.placeholder?.ivPlaceholder?.visibility= GONE
                    (binding?.placeholder?.progressWheel as ProgressWheel?)?.stopSpinning()
                    binding?.placeholder?.progressWheel?.visibility= GONE
                }
                override fun onNext(value: ArrayList<Test>) {
                    // The isAdded check stops results that arrive after detaching, since
                    // requireActivity and getString below would throw then.
                    if (isAdded) {
                        allTests!!.addAll(value)
                        filteredTests!!.clear()
                        binding!!.shimmerFrameLayout.stopShimmer()
                        binding!!.shimmerFrameLayout.visibility = GONE
                        if (value.size == 0) {
                            // An empty result under a category falls back to an unfiltered search.
                            // With categoryName "Banking" and no hits, a toast names it,
                            // categoryName becomes empty and searchTests runs again. If that
                            // search also finds nothing, this branch is skipped and the
                            // placeholder shows.
                            if (categoryName.isNotEmpty()) {
                                Toast.makeText(requireActivity(), "No Test found for $categoryName\nShowing all results ", Toast.LENGTH_SHORT).show()
                                categoryName = ""
                                searchTests(query)
                            } else {
                                binding!!.placeholder.rlPlaceholder.visibility = VISIBLE
                                binding!!.placeholder.rlAlternateState.visibility = GONE
                                binding!!.placeholder.rlNoResult.visibility= VISIBLE
                                // For the query "algebra" the message reads the no-results string,
                                // then 'algebra', a line break and the try-again string. Enrolled
                                // courses are shown below it as alternatives.
                                binding?.placeholder?.tvMessage?.text=String.format(getString(R.string.no_results_found_for)+" '%s'\n "+getString(R.string.you_can_try_again), query)
                                binding?.llEnrolledCourses?.visibility= VISIBLE
                            }
                        } else {
                            binding?.gvList?.visibility= VISIBLE
                            binding?.llEnrolledCourses?.visibility= GONE
                            binding!!.placeholder.rlPlaceholder.visibility= GONE
                            // New results replace the cleared list, and the adapter refresh below
                            // covers both branches.
                            filteredTests!!.addAll(value)
                        }
                        testAdapter!!.notifyDataSetChanged()
                    }
                }

                override fun onSubscribe(d: Disposable) {}

            })
    }

}
