package com.valmerix.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.valmerix.adapter.CategoryAdapter3
import com.valmerix.adapter.CourseListAdapter2
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.AnswerSubscriptionBinding
import com.valmerix.databinding.PaymentFailureBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.viewmodels.DiscussTabViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.payu.india.Interfaces.PaymentRelatedDetailsListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LearnFragmentNew : HiltFragmentBase2(), View.OnClickListener,
    PaymentRelatedDetailsListener {
    private lateinit var contentBinding: AnswerSubscriptionBinding
    private lateinit var binding2: PaymentFailureBinding

    private lateinit var discussTabViewModel: DiscussTabViewModel
    private var courseAdapter: CourseListAdapter2? = null
    private var categoryAdapter2: CategoryAdapter3? = null
    private var categorySegments: ArrayList<CourseDictionary.CatSegrationData> = arrayListOf()
    private var userCategories: ArrayList<CourseDictionary.UserCategoriesOfInterest> =
        arrayListOf()

    private lateinit var courses: ArrayList<Course>
    private var isFilterActive: Boolean = false // Track filter state

    private var hasCategoryData: Boolean = false
    private var hasSegregatedCategories: Boolean = false
    private var context: Context? = null

    private var isRefreshPending = false
    private var isActivationComplete = false

    fun onCategoryFilterClick(position: Int) {
        if (!isAdded) return

        val fadeOut = AnimatorSet()

        // The fade-out runs only up to API 33; on newer versions only the fade-in below is played.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            val fadeOutHeader = ObjectAnimator.ofFloat(
                binding.includeHeader.k, "alpha", 1f, 0f
            ).apply {
                duration = 100L
                interpolator = AccelerateDecelerateInterpolator()
            }
            fadeOut.play(fadeOutHeader)
            fadeOut.start()
        }

        lifecycleScope.launch {
            // The 120 ms wait outlasts the 100 ms fade-out, so the header content is swapped while
            // it is invisible.
            delay(120)

            // Filter and deduplicate logic based on selection
            var filteredCourses: MutableList<Course> = arrayListOf()
            val catRespData = ArrayList<CourseDictionary.UserCategoriesOfInterest>()

            if (hasSegregatedCategories) {
                if (categorySegments.isNotEmpty()) {

                    for (cat in categorySegments) {
                        // Position 0 means "all", so every segment is added. position must be a
                        // valid index into userCategories because it is also read on the next
                        // check.
                        if (position == 0) {
                            val catD = CourseDictionary.UserCategoriesOfInterest().apply {
                                f()
                                g(cat.catid)
                                h(cat.name)
                            }
                            catRespData.add(catD)
                        }
                        if (userCategories[position].b() == cat.catid) {
                            val catD = CourseDictionary.UserCategoriesOfInterest().apply {
                                f()
                                g(cat.catid)
                                h(cat.name)
                            }
                            catRespData.add(catD)
                        }
                    }
                    catRespData.size.toString()
                    // Header views g and l, and hasCategoryData, follow whether any segment was
                    // collected.
                    if (catRespData.size > 0) {
                        binding.includeHeader.g.visibility = View.VISIBLE
                        binding.includeHeader.l.visibility = View.VISIBLE
                        hasCategoryData = true
                    } else {
                        binding.includeHeader.g.visibility = View.GONE
                        binding.includeHeader.l.visibility = View.GONE
                        hasCategoryData = false
                    }
                    // Position 0 can add the same segment twice, once here and once on the match
                    // below. distinctBy keeps the first entry for each d().
                    val uniqueCates = catRespData.distinctBy { it.d() }
                    viewModel.seggregateCategories.value = ArrayList(uniqueCates)
                }
            }
            binding.includeHeader.e.visibility = View.VISIBLE
            // With the filter active, the grid is refreshed and the list-mode rebuild below is
            // skipped.
            if (isFilterActive) {
                refreshGridCourses(this@LearnFragmentNew)
            } else {
            val subject = if (position == 0) "all" else userCategories[position].d()
            filteredCourses =
                getCoursesBySubject(subject).distinctBy { it.couId }.toMutableList()
            // Ensure list mode
            courseAdapter?.gridMode = false
            courseAdapter?.selectedFilter =
                if (position == 0) "all" else userCategories[position].d()
            viewModel.enrolledFilterCourse.value = ArrayList(filteredCourses)
            binding.includeHeader.j.visibility = View.VISIBLE
            binding.includeHeader.k.visibility = View.VISIBLE
            showMyCoursesList(this@LearnFragmentNew)
            }

            // Rebuild the saved Revision list from the Revision category and segment ids
            val revisionSeg = categorySegments
                .firstOrNull { it.name == "Revision" }
            // The Revision list is rebuilt on every filter click, whatever the position. This
            // reads courses, so it must already be initialised.
            if (revisionSeg != null) {
                val spEdit = androidx.compose.animation.a.c(this@LearnFragmentNew)
                val gson   = com.google.gson.Gson()
                val revCatId  = revisionSeg.catid
                val revSegId  = revisionSeg.segid
                val recalced  = ArrayList<Course>()
                for (c in courses) {
                    // The break only leaves the segment loop. A course with two category entries
                    // for revCatId is added twice; the deduplication below keeps one.
                    if (c.categoryIdList == null || c.categoryIdList.size == 0) continue
                    for (cat in c.categoryIdList) {
                        if (cat.a() != revCatId) continue
                        if (cat.c() == null || cat.c().size == 0) continue
                        for (scat in cat.c()) {
                            if (scat.a() == revSegId) {
                                recalced.add(c)
                                break
                            }
                        }
                    }
                }
                // Deduplicate
                val deduped = recalced.distinctBy { it.couId }
                recalced.clear()
                recalced.addAll(deduped)
                recalced.size.toString()
                // The list is saved as JSON under "revisionlist"; apply() writes asynchronously.
                spEdit.putString("revisionlist", gson.toJson(recalced)).apply()
            }

            // The analytics event is logged only for a specific category, never for "all".
            if (position != 0) androidx.activity.b.j(
                this@LearnFragmentNew,
                "LearnScr_MyCourse_filter_click",
                null
            )
        }

        // Fade in
        val fadeIn = ObjectAnimator.ofFloat(
            binding.includeHeader.k,
            "alpha",
            0f,
            1f
        ).apply {
            // This 120 ms delay matches the coroutine's delay, so the fade-in starts right after
            // the lists are rebuilt.
            startDelay = 120
            duration = 150L
            interpolator = AccelerateDecelerateInterpolator()
        }
        fadeOut.play(fadeIn)
        fadeOut.start()
    }

    fun observeEnrolledCourses() {
        discussTabViewModel.loadData("enrolled_courses")

        discussTabViewModel.enrolledCourses?.observe(viewLifecycleOwner) {
        }
    }

    fun repositionCourseOnClick() {
        viewModel.lastClickedCourse = -1
        // Get the saved list of accessed course ids
        val jsonArray = viewModel.defaultPreferences.getString(AppConstants.lastAccessedCoursesIdsKey, "")
        val gson = Gson()
        // An empty preference gives an empty set. A stored JSON null gives null, which the check
        // below skips.
        val accessedIds =
            if (!TextUtils.isEmpty(jsonArray)) gson.fromJson<LinkedHashSet<String>>(
                jsonArray, object : TypeToken<LinkedHashSet<String>>() {}.type
            ) else LinkedHashSet()

        if (accessedIds != null) {
            // Move each accessed course to the front
            for (courseId in accessedIds) {
                if (viewModel.keys.contains(courseId)) {
                    // Remove and re-add to put it at index 0
                    viewModel.keys.remove(courseId)
                    viewModel.keys.add(0, courseId)
                }
            }

            // Save the first 10 ids
            val top10Ids = viewModel.keys.take(10)
            val top10Json = Gson().toJson(top10Ids)
            viewModel.defaultPreferences?.edit()?.putString("top10_courseIds_json", top10Json)
                ?.apply()

            // Refresh the adapter
            courseAdapter?.notifyDataSetChanged()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }
}
