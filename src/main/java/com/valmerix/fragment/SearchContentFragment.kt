/*
 * Runs a content search for a query and shows the results, with document/video toggles, a sort
 * menu, a category picker and a list of enrolled courses. On first creation onCreateView binds the
 * views, reads the arguments and the saved category, wires the listeners and calls searchContent2.
 * searchContent2 fetches results off the main thread and passes them to SearchResultsObserver on
 * the main thread. The list displayedContent is the one instance the search adapter renders, so
 * the filters and sorts change it in place and then notify the adapter. They rebuild it from
 * allContent, allDocsContent and allVideosContent. Enrolled courses come from a fragment-scoped
 * DiscussTabViewModel observed for the view's lifecycle.
 */
package com.valmerix.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.compose.ui.text.font.H
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.ColorRes
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.MenuRes
import com.valmerix.StyleRes
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.adapter.CategoryFilterAdapter
import com.valmerix.adapter.CourseCardAdapter
import com.valmerix.adapter.SearchSubCourseAdapter
import com.valmerix.databinding.CategoryFilterBinding
import com.valmerix.databinding.MixedLayoutBinding
import com.valmerix.databinding.SearchContentBinding
import com.valmerix.databinding.LayoutPlaceholderBinding
import com.valmerix.datamodels.Category
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.Course
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.DiscussTabViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Collections

/**
 * The fragment is its own OnCheckedChangeListener, so both radio buttons report to the single
 * onCheckedChanged below.
 */
class SearchContentFragment : Fragment(), CompoundButton.OnCheckedChangeListener {
    /**
     * Assigned only in onCreateView and only while still null, so a later onCreateView reuses the
     * first binding and its views; binding throws if read before that.
     */
    var _binding: SearchContentBinding? = null
    val binding get() = _binding!!

    /**
     * Passed to SearchSubCourseAdapter, so after that point it must be changed with clear, addAll
     * or sort and never reassigned, or the adapter would keep rendering the old list.
     */
    var displayedContent = ArrayList<Content>()
    /**
     * Unfiltered source lists; the toggles and the relevance sort rebuild displayedContent from
     * these three.
     */
    var allContent = ArrayList<Content>()
    var allDocsContent = ArrayList<Content>()
    var allVideosContent = ArrayList<Content>()
    /**
     * Read only from the arguments, so it stays null when the fragment has none.
     */
    var categoryFilterList: ArrayList<Category>? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Replaced by the stored "catName" preference (default "0") on first creation and by a pick in
     * the category dialog; sent with each search.
     */
    var categoryName: String? = ""
    var query: String? = null
    var sourceUrl: String? = null

    lateinit var searchAdapter: SearchSubCourseAdapter

    lateinit var enrolledCourses: ArrayList<Course>
    lateinit var enrolledCoursesAdapter: CourseCardAdapter


    /**
     * Shows the loading state with a quote, then runs the blocking Retrofit call inside
     * fromCallable on the io scheduler. A null body becomes an empty list. An error first reaches
     * SearchContentErrorConsumer and is then replaced by an empty stream, so SearchResultsObserver
     * gets completion with no results.
     */
    fun searchContent2(strQuery: String?) {
        binding.shimmerFrameLayout.startShimmer()
        binding.tvQuotes.text =
            CommonUtil.getNextQuote(activity)
        binding.llEnrolledCourses.visibility = View.GONE
        (binding.placeholder.rlPlaceholder as RelativeLayout).visibility = View.GONE
        binding.shimmerFrameLayout.visibility = View.VISIBLE
        binding.rvSubCourses.visibility = View.GONE

        // Each add passes the value first and the parameter name second.
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(UserCacheManager.getInstance(requireActivity()).getUserName(), "token")
        builder.add(strQuery, "query")
        builder.add(sourceUrl, "sourceUrl")
        builder.put(categoryName, "catName")
        val params = com.valmerix.retrofit2.CommonParams(builder)

        io.reactivex.rxjava3.core.Observable.fromCallable { RestClient.getService().searchContent(params.params).execute().body() ?: ArrayList() }
            .doOnError(SearchContentErrorConsumer(this))
            .onErrorResumeNext { _: Throwable -> io.reactivex.rxjava3.core.Observable.empty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchResultsObserver(this, strQuery))
    }

    /**
     * The two buttons behave as exclusive toggles: checking one sets the other to unchecked, which
     * re-enters this method with isChecked false for it. Example: video is on and the user checks
     * docs. The list is cleared and filled with docs, then rbVideo turns off and re-enters. That
     * call removes videos (none are present) and skips the reset because docs is still checked,
     * leaving docs only.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Guards the activity!! colour lookups and binding access when the fragment is detached.
        if (!isAdded || activity == null) return
        if (buttonView.id == IdRes.rbDocs) {
            firebaseAnalytics.logEvent("SearchScr_docvideo_filter_doc_click", null)
            if (isChecked) {
                displayedContent.clear()
                // Right after clear, containsAll is true only for an empty allDocsContent, so
                // documents are added in all other cases.
                if (!displayedContent.containsAll(allDocsContent)) displayedContent.addAll(
                    allDocsContent
                )
                binding.rbVideo.isChecked = false
                binding.rbDocs.setTypeface(null, Typeface.BOLD)
                binding.rbDocs.setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        ColorRes.colorPrimary
                    )
                )
            } else {
                binding.rbDocs.setTypeface(null, Typeface.NORMAL)
                binding.rbDocs.setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        ColorRes.gray_dark
                    )
                )
                // Drops every document entry and, if video is also off, returns to the full
                // unfiltered list.
                if (displayedContent.containsAll(allDocsContent)) displayedContent.removeAll(
                    allDocsContent
                )
                if (!binding.rbVideo.isChecked) {
                    displayedContent.clear()
                    displayedContent.addAll(allContent)
                }
            }
        }

        if (buttonView.id == IdRes.rbVideo) {
            firebaseAnalytics.logEvent("SearchScr_docvideo_filter_video_click", null)
            if (isChecked) {
                displayedContent.clear()
                if (!displayedContent.containsAll(allVideosContent)) displayedContent.addAll(
                    allVideosContent
                )
                // If docs was still on, documents are added here, but setting rbDocs to unchecked
                // next re-enters and removes them again. Because video is checked, that call does
                // not reset to allContent, so only videos remain.
                if (binding.rbDocs.isChecked && !displayedContent.containsAll(allDocsContent)) displayedContent.addAll(
                    allDocsContent
                )
                binding.rbDocs.isChecked = false
                binding.rbVideo.setTypeface(null, Typeface.BOLD)
                binding.rbVideo.setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        ColorRes.colorPrimary
                    )
                )
            } else {
                binding.rbVideo.setTypeface(null, Typeface.NORMAL)
                binding.rbVideo.setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        ColorRes.gray_dark
                    )
                )
                // Mirrors the docs branch: removes videos and restores allContent when neither
                // toggle stays on.
                if (displayedContent.containsAll(allVideosContent)) displayedContent.removeAll(
                    allVideosContent
                )
                if (!binding.rbDocs.isChecked) {
                    displayedContent.clear()
                    displayedContent.addAll(allContent)
                }
            }
        }
        // One full refresh per callback, after whichever branch ran.
        searchAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Everything inside runs once per binding; the enrolled-courses setup below runs on every
        // onCreateView call.
        if (_binding == null) {
            val view = inflater.inflate(LayoutRes.fragment_search_content, null, false)

            // Look up every required child view; the id of the first missing one is reported
            var missingId = IdRes.llCategoryFilter
            // missingId is updated before each lookup, so when a lookup returns null and the block
            // yields null, the exception names that view. The `as T?` casts throw
            // ClassCastException for a view of the wrong type rather than yielding null.
            _binding = run bind@{
                val categoryFilterView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) ?: return@bind null
                // The result is discarded; the lookup only checks that the view exists.
                CategoryFilterBinding.bind(categoryFilterView)
                missingId = IdRes.llCheckBox
                val llCheckBox = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout? ?: return@bind null
                missingId = IdRes.llCheckBoxAndSortBy
                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout? ?: return@bind null
                missingId = IdRes.llEnrolledCourses
                val llEnrolledCourses = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout? ?: return@bind null
                missingId = IdRes.llFilters
                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as RelativeLayout? ?: return@bind null
                missingId = IdRes.placeholder
                val placeholderView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) ?: return@bind null
                val placeholder = LayoutPlaceholderBinding.bind(placeholderView)
                missingId = IdRes.rbDocs
                val rbDocs = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as RadioButton? ?: return@bind null
                missingId = IdRes.rbVideo
                val rbVideo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as RadioButton? ?: return@bind null
                missingId = IdRes.rvEnrolledCourses
                val rvEnrolledCourses = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as RecyclerView? ?: return@bind null
                missingId = IdRes.rvSort
                val rvSort = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as RelativeLayout? ?: return@bind null
                missingId = IdRes.rvSubCourses
                val rvSubCourses = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as RecyclerView? ?: return@bind null
                missingId = IdRes.shimmerFrameLayout
                val shimmerFrameLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as ShimmerFrameLayout? ?: return@bind null
                missingId = IdRes.tvCategoryFilter
                val tvCategoryFilter = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
                missingId = IdRes.tvCoursesJoined
                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
                missingId = IdRes.tvFilter
                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
                missingId = IdRes.tvQuotes
                val tvQuotes = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
                missingId = IdRes.tvSearchContent
                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
                missingId = IdRes.tvSort
                val tvSort = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
                // Only some of the checked views go into the binding; the rest were looked up only
                // to confirm they exist.
                SearchContentBinding(
                    view as NestedScrollView, llCheckBox, llEnrolledCourses, placeholder,
                    rbDocs, rbVideo, rvEnrolledCourses, rvSort, rvSubCourses,
                    shimmerFrameLayout, tvCategoryFilter, tvQuotes, tvSort
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )

            // Fresh lists are created before the adapter at 367 captures displayedContent.
            displayedContent = ArrayList()
            allContent = ArrayList()
            allDocsContent = ArrayList()
            allVideosContent = ArrayList()
            categoryName = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity())
                .getString("catName", "0")

            // firebaseAnalytics and categoryFilterList are set only here, and later code uses them
            // without checks, so the fragment must be created with arguments.
            if (arguments != null) {
                val frag = requireArguments()
                // With a default given, a missing key yields "" rather than null.
                sourceUrl = frag.getString("sourceUrl", "")
                query = frag.getString("query", "")
                firebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)
                categoryFilterList = frag.getParcelableArrayList<Category>("categoryFilterList")
            }

            binding.tvCategoryFilter.text = categoryName
            // Opens JoinNewCourseActivity in a new task with the built extras and finishes the
            // host activity.
            binding.placeholder.tvAction.setOnClickListener {
                val bundle = H.h(
                    "default_selection", "show_all_courses", false, true
                )
                bundle.putBoolean("show_category_courses", true)
                val intent = Intent(activity, JoinNewCourseActivity::class.java).putExtras(bundle)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                if (activity != null) requireActivity().finish()
            }

            binding.rbDocs.setOnCheckedChangeListener(this)
            binding.rbVideo.setOnCheckedChangeListener(this)

            // Set up searched courses
            binding.rvSubCourses.isNestedScrollingEnabled = false
            binding.rvSubCourses.layoutManager = LinearLayoutManager(activity)
            searchAdapter = SearchSubCourseAdapter(requireActivity(), displayedContent)
            binding.rvSubCourses.adapter = searchAdapter

            // Retry repeats the original query with whatever category is current.
            binding.placeholder.tvRetry.setOnClickListener {
                searchContent2(query)
            }
            searchContent2(query)
        }

        // Set up enrolled courses
        enrolledCourses = ArrayList()
        binding.rvEnrolledCourses.isNestedScrollingEnabled = false
        binding.rvEnrolledCourses.setHasFixedSize(false)
        binding.rvEnrolledCourses.layoutManager = LinearLayoutManager(activity)

        enrolledCoursesAdapter = CourseCardAdapter(
            activity,
            androidx.compose.animation.core.ScreenCallbacks(this, 8),
            enrolledCourses
        )
        binding.rvEnrolledCourses.adapter = enrolledCoursesAdapter

        // The view model is scoped to the fragment and outlives the view, but loadData runs on
        // every onCreateView. Inside apply, enrolledCourses resolves to the view model's LiveData,
        // not the fragment's list, because the innermost receiver wins. The observer stops with
        // viewLifecycleOwner.
        ViewModelProvider(this)[DiscussTabViewModel::class.java].apply {
            loadData("enrolled_courses")
            enrolledCourses.observe(viewLifecycleOwner, EnrolledCoursesObserver(this@SearchContentFragment, this))
        }

        binding.tvCategoryFilter.setOnClickListener {

            // Preselects the row whose title matches the label. If nothing matches (for example
            // the default "0"), indexOfFirst gives -1 and row 0 is used.
            val selectedIndex = categoryFilterList!!.indexOfFirst {
                it.title == binding.tvCategoryFilter.text.toString()
            }.takeIf { it != -1 } ?: 0

            val dialog = BottomSheetDialog(requireActivity(), StyleRes.AppBottomSheetDialogTheme2)
            val dialogBinding = MixedLayoutBinding.inflate(layoutInflater)
            dialog.setContentView(dialogBinding.root as LinearLayout)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            // Opens fully expanded.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED


            val filterAdapter = CategoryFilterAdapter(
                categoryFilterList!!,
                selectedIndex,
                object : com.valmerix.callback.ItemClickCallback {
                    // A picked category becomes the filter and the search runs again.
                    override fun onItemClick(position: Int, v: View?) {
                        // position indexes categoryFilterList; the new category is shown and the
                        // search reruns with the same query.
                        categoryName = categoryFilterList!![position].title
                        binding.tvCategoryFilter.text = categoryName
                        dialog.dismiss()
                        searchContent2(query)
                    }
                }
            )

            val exploreListener = ExploreDialogClickListener(this, dialog)
            (dialogBinding.firstView as TextView).setOnClickListener(exploreListener)

            // Opening the picker clears both toggles. An unchecking that changes state re-enters
            // onCheckedChanged, which restores allContent and logs a filter click.
            binding.rbDocs.isChecked = false
            binding.rbVideo.isChecked = false
            (dialogBinding.secondView as RecyclerView).apply {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(activity)
                adapter = filterAdapter
            }

            dialog.show()
        }

        binding.rvSort.setOnClickListener {
            // PopupMenu needs an attached activity.
            if (activity == null) return@setOnClickListener

            val popup = PopupMenu(requireActivity(), binding.tvSort, Gravity.CENTER_HORIZONTAL, 0,
                StyleRes.MyPopupMenu)
            popup.menuInflater.inflate(MenuRes.menu_sortby_search_content, popup.menu)

            // Set item click listener
            popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    return when (item.itemId) {
                        IdRes.action_most_viewed -> {
                            firebaseAnalytics.logEvent("searchScr_content_sort_viewed", null)
                            if (displayedContent != null && displayedContent.size != 0) {
                                // Ascending by viewCount, then reversed, gives most viewed first.
                                // Counts 5, 9, 2 become 2, 5, 9, then 9, 5, 2. The stable sort is
                                // flipped by the reverse, so ties come out in reverse order.
                                Collections.sort(displayedContent, compareBy<Content> { it.viewCount })
                                Collections.reverse(displayedContent)
                            }
                            searchAdapter.notifyDataSetChanged()
                            true
                        }
                        IdRes.action_relevance -> {
                            firebaseAnalytics.logEvent("searchScr_content_sort_relevance", null)
                            // Rebuilds from the source lists, restoring their received order under
                            // the current toggle state.
                            displayedContent.clear()

                            // After clear, containsAll is true only for an empty source list, so
                            // the matching list is otherwise always added.
                            if (!binding.rbVideo.isChecked && !binding.rbDocs.isChecked) {
                                displayedContent.addAll(allContent)
                            } else if (binding.rbVideo.isChecked &&
                                !displayedContent.containsAll(allVideosContent) &&
                                !binding.rbDocs.isChecked
                            ) {
                                displayedContent.addAll(allVideosContent)
                            } else if (binding.rbDocs.isChecked &&
                                !displayedContent.containsAll(allDocsContent) &&
                                !binding.rbVideo.isChecked
                            ) {
                                displayedContent.addAll(allDocsContent)
                            } else if (binding.rbDocs.isChecked && binding.rbVideo.isChecked) {
                                if (!displayedContent.containsAll(allDocsContent)) {
                                    displayedContent.addAll(allDocsContent)
                                }
                                if (displayedContent.containsAll(allVideosContent)) {
                                    displayedContent.addAll(allVideosContent)
                                }
                            }

                            searchAdapter.notifyDataSetChanged()
                            true
                        }
                        else -> onMenuItemClick(item)
                    }
                }
            })
            popup.show()
        }
        // The same root is returned each time, since the binding is created only once.
        return binding.root
    }
}
