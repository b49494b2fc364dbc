/*
 * Bottom sheet that lists the user's enrolled courses so one can be picked as the source for
 * AI-made content, with the kind of content set by the ask_type argument. onCreate reads ask_type
 * and group_id, then onCreateView loads the enrolled course list stored as JSON in default
 * preferences. It filters that list by category and by test or document counts, and sets the
 * header icon, title and contentType for the ask type. The filtered list feeds a vertical
 * RecyclerView whose bottom padding grows with the row count, and onViewCreated pads the root for
 * the navigation bar.
 */
package com.valmerix.fragment

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.adapter.CourseListAdapter3
import com.valmerix.databinding.InfoItemBinding
import com.valmerix.datamodels.Course
import com.valmerix.util.CommonUtil
import com.valmerix.util.RatingDialogHelper
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.regex.Pattern

class AskAiCourseBottomSheetFragment : HiltBottomSheetBase() {

    /**
     * Kind of content asked for: 3 means tests, while 1, 2, 4, 5 and 6 pick document-based items,
     * and any other value leaves the default header.
     */
    var askType: Int = 0
    /**
     * Category id the courses must match; when it is empty, onCreateView falls back to the catId
     * preference.
     */
    var groupId: String = ""


    var enrolledCoursesJson: String? = null
    lateinit var binding: InfoItemBinding
    lateinit var preferences: SharedPreferences

    var courses = arrayListOf<Course>()
    lateinit var adapter: CourseListAdapter3
    var userCacheManager: UserCacheManager? = null
    /**
     * Set to test for ask type 3 and to doc for 1, 2, 4, 5 and 6; it stays empty for any other ask
     * type.
     */
    var contentType: String = ""


    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments give askType 0 and an empty groupId, which lead to the else branch of
        // the header switch and to the preference fallback.
        askType = arguments?.getInt("ask_type") ?: 0

        groupId = arguments?.getString("group_id") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = InfoItemBinding.inflate(inflater, container, false)
        this.binding = binding

        // Assigned here because the logEvent call below reads this shared field.
        RatingDialogHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity())
        userCacheManager = UserCacheManager(requireActivity())
        enrolledCoursesJson = Gson().toJson(arrayListOf<Course>())
        RatingDialogHelper.firebaseAnalytics.logEvent("AskAI_bsd_course_view", null)

        enrolledCoursesJson = preferences.getString("enrolled_course", Gson().toJson(arrayListOf<Course>()))
        // The default is the JSON of an empty list, so a user with no stored courses gets an empty
        // list rather than a parse of null.
        val enrolledCourses: ArrayList<Course> = Gson().fromJson(enrolledCoursesJson, object : TypeToken<ArrayList<Course>>() {}.type)

        if (groupId.isEmpty()) {
            groupId = preferences.getString("catId", "")!!
        }
        val isTestType = askType == 3
        // Titles written in Devanagari script are left out of test courses
        val devanagariPattern = Pattern.compile("[\\u0900-\\u097F]")
        // Test courses need a category match, more than five tests, at least one question, no
        // excluded keyword and no Devanagari title; a course with testCount 5 is dropped, one with
        // 6 stays. This branch has no cross-category fallback, so the list can end up empty.
        val filteredCourses: ArrayList<Course> = if (isTestType) {
            enrolledCourses.filterTo(ArrayList()) { course ->
                val sameCategory = course.catId.equals(groupId, ignoreCase = true)
                val isDevanagariTitle = devanagariPattern.matcher(course.title).find()
                val notExcluded = CommonUtil.excludedCourseKeywords.none { course.title.contains(it, ignoreCase = true) }
                sameCategory && course.testCount > 5 && course.questionCount > 0 && notExcluded && !isDevanagariTitle
            }
        } else {
            // Document-based asks need more than ten documents, so docCount 10 is dropped and 11
            // kept, plus a category match and no excluded keyword.
            val categoryCourses = enrolledCourses.filterTo(ArrayList()) { course ->
                course.catId.equals(groupId, ignoreCase = true) && course.docCount > 10 &&
                        CommonUtil.excludedCourseKeywords.none { course.title.contains(it, ignoreCase = true) }
            }
            // Fall back to courses of any category when none match the group
            if (categoryCourses.isEmpty()) {
                enrolledCourses.filterTo(ArrayList()) { course ->
                    course.docCount > 10 &&
                            CommonUtil.excludedCourseKeywords.none { course.title.contains(it, ignoreCase = true) }
                }
            } else {
                categoryCourses
            }
        }
        this.courses = filteredCourses

        when (askType) {
            3 -> {
                binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.ic_round_test_course))
                binding.titleText.text=getString(R.string.select_course_to_create_test)
                contentType = "test"

            }
            2 -> {
                binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.ic_round_studyplan_course))
                binding.titleText.text=getString(R.string.select_course_to_create_studyplan)
                contentType = "doc"

            }
            1 -> {
                binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.ic_round_flashcard_course))
                binding.titleText.text=getString(R.string.select_course_to_create_flashcard)
                contentType = "doc"

            }

            4 -> {
                binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.ic_round_notes_mindmap))
                binding.titleText.text=getString(R.string.select_course_to_create_notes)
                contentType = "doc"

            }

            6 -> {
                binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.ic_round_notes_video))
                binding.titleText.text=getString(R.string.select_course_to_create_video)
                contentType = "doc"

            }

            5 -> {
                binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.ic_round_notes_course))
                binding.titleText.text=getString(R.string.select_course_to_create_summary)
                contentType = "doc"

            }

            else -> {

            }
        }

        (binding.secondaryView as RecyclerView).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = CourseListAdapter3(
            requireActivity(), courses, "",
            androidx.compose.ui.graphics.colorspace.n(this, 5)
        ).apply {
            // displayCount is set to the full filtered size, and the padding below is chosen from
            // it.
            displayCount = courses.size
        }
        (binding.secondaryView as RecyclerView).adapter = adapter
        val rv = binding.secondaryView as RecyclerView
        // More than five rows get the larger bottom padding: six courses give 110sdp, five give
        // 60sdp.
        val paddingRes = if (adapter.displayCount > 5) com.intuit.sdp.R.dimen._110sdp else com.intuit.sdp.R.dimen._60sdp
        rv.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, resources.getDimensionPixelSize(paddingRes))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // With decor fitting turned off, the sheet draws behind the navigation bar, so the
            // root takes its bottom inset as padding; the insets are returned unconsumed so child
            // views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                v.setPadding(0, 0, 0, bottom)
                insets
            }
        }
    }

}
