/*
 * Shows a week-by-week study-plan header and a bottom sheet of courses. On each resume it reads a
 * saved plan JSON from a private cache and keeps only courses whose ids are in a stored top-ten
 * list, taken in that list's order. It expands each slot's date range day by day into week labels
 * and hands the grouped slots to a RecyclerView adapter. The adapter starts with a few weeks and
 * gets four more each time the outer NestedScrollView nears the end. When no top course has a
 * plan, an empty state offers to open ExamPrepActivity with up to five eligible courses.
 * top10CourseIds is loaded in onCreateView and must be set before onResume or setUpEmptyState read
 * it.
 */
package com.valmerix.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.R
import com.valmerix.activity.ExamPrepActivity
import com.valmerix.activity.MySoloDynamicActivity
import com.valmerix.adapter.CoursePlannerHeaderAdapter
import com.valmerix.adapter.MultiActionHandler
import com.valmerix.adapter.RevisionSurpriseCourseAdapter
import com.valmerix.databinding.FragmentHeaderPlannerBinding
import com.valmerix.databinding.LayoutPlannerCoursesBsdBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HeaderPlannerFragment : Fragment() {

    /**
     * Created anew by each openBottomSheetCourses call. onResume only inspects it while it is
     * showing.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    lateinit var binding: FragmentHeaderPlannerBinding
    lateinit var analytics: FirebaseAnalytics
    lateinit var schedulePrefs : SharedPreferences
    lateinit var userPrefs : SharedPreferences
    /**
     * Null or empty skips the whole plan section of onResume. setUpEmptyState dereferences it with
     * !!.
     */
    private var top10CourseIds: List<String>? = null
    /**
     * Counts resumes that found a non-empty plan. Only the first such resume scrolls to the
     * current week.
     */
    private var resumeCount = 0

    private lateinit var bottomSheetBinding: LayoutPlannerCoursesBsdBinding
    /**
     * Holds every sorted week label from the last plan parse. visibleDates is the prefix handed to
     * the adapter, and the scroll listener extends it four labels at a time.
     */
    var allDates = ArrayList<String>()
    var visibleDates = ArrayList<String>()
    /**
     * Set by openBottomSheetCourses. onResume compares its size with the number of these courses
     * that already have a saved schedule.
     */
    var enrolledCourses = arrayListOf<Course>()
    var lastRefreshTime = 0L
    private var courseAdapter: RevisionSurpriseCourseAdapter? = null


    /**
     * Assigned in onAttach. The !! dereferences below throw while it is still null.
     */
    @JvmField
    var activity: FragmentActivity? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.activity = getActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        analytics = FirebaseAnalytics.getInstance(requireActivity())
        binding = FragmentHeaderPlannerBinding.inflate(layoutInflater)
        // This cache holds the header plan under HEADER_COURSE_PLANNER_DATA and one
        // courseSchedule<id> entry per course. A non-empty entry counts as planned in onResume and
        // filterCourses.
        schedulePrefs = activity!!.getSharedPreferences("course_scheduler_cache", Context.MODE_PRIVATE)
        userPrefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity!!)
        activity!!.getSharedPreferences("com.valmerix.bcomuser_data", Context.MODE_PRIVATE)
        val builder = GsonBuilder()
        builder.setLenient()
        builder.create()
        // Opens the sheet with whatever enrolledCourses holds at click time. Until
        // openBottomSheetCourses is called from elsewhere, that is an empty list.
        binding.g.setOnClickListener { toggleBottomSheet() }

        //get top10 ids
        val top10CourseJson = userPrefs.getString("top10_courseIds_json", "")
        val type = object : TypeToken<ArrayList<String>>() {}.type
        // Gson returns null for an empty string, so a missing key leaves top10CourseIds null.
        // onResume then skips the plan section.
        top10CourseIds = Gson().fromJson(top10CourseJson, type)

        // The host activity must be a MySoloDynamicActivity, or this cast fails on click.
        binding.c.setOnClickListener { (activity as MySoloDynamicActivity).toggleDrawer() }
        binding.l.c.setOnClickListener { }
        binding.l.e.setOnClickListener {
            binding.l.c.performClick()
        }
        return binding.i
    }


    override fun onResume() {
        super.onResume()
        // The empty default sends a missing plan to the empty-state branch, the same as an empty
        // JSON object.
        val plan: String = schedulePrefs.getString("HEADER_COURSE_PLANNER_DATA", "")!!
        if(!top10CourseIds.isNullOrEmpty()){
            if (plan.isEmpty() || plan == "{}"){
                setUpEmptyState()
                binding.j.visibility = View.VISIBLE
                binding.k.visibility = View.GONE
            }else{
                ++resumeCount
                //Plan Implementations
                if(plan.isNotEmpty()){
                    // 1. Parse saved plan
                    val type = object : TypeToken<Map<String, ArrayList<CoursePlannerHeaderModel>>>() {}.type
                    // Maps each course id key to its slot list. A value may be null, so the loop
                    // below checks it with isNullOrEmpty.
                    val savedPlanMap = Gson().fromJson<Map<String, ArrayList<CoursePlannerHeaderModel>?>>(plan, type)

                    val bgColorDynamic = arrayListOf(
                        0xFFFEF1C3.toInt(),
                        0xFFFED2C3.toInt(),
                        0xFFE0F8CD.toInt(),
                        0xFFC3D9FE.toInt(),
                        0xFFF5D3FF.toInt()
                    )

                    binding.p.layoutManager = LinearLayoutManager(context)

// Date format
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    // Today's label comes from getWeekLabel too, so it carries the same "This Week
                    // (...)" prefix as labels built for current-week days. That lets indexOf find
                    // it in the sorted list.
                    val today1 = format.format(Date())  // get today's date as string
                    val currentWeekLabel = getWeekLabel(today1) // get current week label

// Week grouped course data
                    val weekGroups = HashMap<String, ArrayList<CoursePlannerHeaderModel>>()

                    val weekLabels = mutableSetOf<String>() // To store formatted week labels for headers
                    val priorityCourseIds = arrayListOf<String>() // To store priority course IDs
                    var courseIdx = 0
// Loop over top10 course ids
                    for (id in top10CourseIds!!) {
                        // Iterate through all courses in the plan
                        for ((courseKey, slots) in savedPlanMap) {
                            if (id == courseKey && !slots.isNullOrEmpty() && !priorityCourseIds.contains(courseKey)) {
                                courseIdx++
                                priorityCourseIds.add(courseKey)
                                // priorityCourseIds alternates id and base course name. It uses an
                                // empty string when the first slot has no name.
                                priorityCourseIds.add(slots[0].baseCourseName ?: "")

                                // Process each slot in the course's plan
                                for (slot in slots) {
                                    // startDate and endDate must be yyyy-MM-dd.
                                    // SimpleDateFormat.parse throws ParseException on any other
                                    // text.
                                    val slotStart = format.parse(slot.startDate)
                                    val slotEnd = format.parse(slot.endDate)

                                    val calendar = Calendar.getInstance().apply { time = slotStart }
                                    // The loop is inclusive of both ends, so a one-day slot whose
                                    // start equals its end is still visited once.
                                    while (!calendar.time.after(slotEnd)) {
                                        val dateStr = format.format(calendar.time)

                                        // Start of next week
                                        val weekStart = Calendar.getInstance().apply {
                                            firstDayOfWeek = Calendar.MONDAY
                                            set(Calendar.HOUR_OF_DAY, 0)
                                            set(Calendar.MINUTE, 0)
                                            set(Calendar.SECOND, 0)
                                            set(Calendar.MILLISECOND, 0)
                                            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                                            add(Calendar.WEEK_OF_YEAR,1)
                                        }.time

                                        // Unfinished days before next week go to the current week
                                        val weekLabel = when {
                                            slot.readPercentage == 100f || slot.markedAsCompleted -> {
                                                getWeekLabel(dateStr)
                                            }
                                            calendar.time.before(weekStart) -> {
                                                currentWeekLabel
                                            }
                                            else -> { getWeekLabel(dateStr) }
                                        }

                                        // Group by weekLabel - create an ArrayList if it doesn't exist
                                        val courseSlotsForWeek = weekGroups.getOrPut(weekLabel) { ArrayList() }
                                        // Every day of a slot in the same week maps to one label.
                                        // This contains check, which relies on the model's equals,
                                        // keeps the slot once per week.
                                        if (!courseSlotsForWeek.contains(slot)) {
                                            courseSlotsForWeek.add(slot)
                                        }

                                        // Add the week label for header display
                                        weekLabels.add(weekLabel)

                                         calendar.add(Calendar.DATE, 1) // Move to the next day
                                    }
                                }
                            }
                        }

                        // courseIdx counts matched courses, so the scan stops after ten plans. The
                        // break only leaves the outer loop, after the current id's inner scan is
                        // done.
                        if (courseIdx == 10) {
                            break
                        }
                    }

                    val sortedWeekLabels = weekLabels.sortedWith(DateStringComparator())

// Find index of current week in sorted list
                    val index = sortedWeekLabels.indexOf(currentWeekLabel)

                    val defaultWeeksToShow = 4
                    // The list always starts at the earliest week and reaches the current one.
                    // With index 6, seven labels are shown; with index -1 through 3, four are
                    // shown.
                    val weeksToShow = maxOf(defaultWeeksToShow, index + 1)
                    allDates = ArrayList(sortedWeekLabels)
                    // minOf caps the count at the number of labels: two labels with weeksToShow 4
                    // gives two.
                    visibleDates = ArrayList(allDates.subList(0, minOf(weeksToShow, allDates.size)))

// Initialize adapter
                    val innerAdapterNew = CoursePlannerHeaderAdapter(
                        activity!!,
                        weekGroups,
                        priorityCourseIds,
                        visibleDates,
                        bgColorDynamic
                    )

// Attach adapter
                    binding.p.adapter = innerAdapterNew

// Scroll to current week (delayed to ensure layout ready)
                    if (index != -1 && resumeCount == 1) {
                        binding.p.post {
                            binding.p.scrollToPosition(index)
                        }
                    }

                    // The RecyclerView scrolls inside the outer NestedScrollView, so this listener
                    // drives paging from the outer scroll. It is set again on every resume,
                    // replacing the previous listener.
                    binding.b.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                        if (arrayListOf(LinearLayoutManager.VERTICAL, LinearLayoutManager.HORIZONTAL).isNotEmpty() &&
                            (scrollX != oldScrollX || scrollY != oldScrollY)) {

                            val layoutManager = binding.p.layoutManager as LinearLayoutManager
                            val totalItemCount = layoutManager.itemCount

                            val visibleItemCount = layoutManager.childCount

                            val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()

                            if (!visibleDates.indices.isEmpty()) {
                                // rem is how many adapter items lie past the attached children.
                                // For example, 8 items with 3 children starting at position 2
                                // gives 3, which triggers loading.
                                val rem = totalItemCount - (visibleItemCount + firstVisibleItemPos)

                                if (rem <= 4 && visibleDates.size < allDates.size) {
                                    val from = visibleDates.size
                                    // This appends at most four labels. Near the end, 10 visible
                                    // of 12 total gives from 10 and to 12.
                                    val to = minOf(visibleDates.size + 4, allDates.size).coerceAtLeast(from)
                                    val nextWeeks = allDates.subList(from, to)

                                    // Update visibleDates and notify adapters
                                    visibleDates.addAll(nextWeeks)

                                    // Only the appended positions are reported, so rows already
                                    // bound are not rebound.
                                    innerAdapterNew.notifyItemRangeInserted(from, to - from)
                                }
                            }
                        }
                    })

                    // The add-courses button shows only when three or fewer courses were planned.
                    // INVISIBLE keeps its space in the layout.
                    if(courseIdx <= 3){
                        binding.g.visibility = View.VISIBLE
                    }else{
                        binding.g.visibility = View.INVISIBLE
                    }
                    //EmptyPage
                    if(courseIdx == 0){
                        binding.j.visibility = View.VISIBLE
                        binding.k.visibility = View.GONE
                        setUpEmptyState()
                    }else{
                        binding.j.visibility = View.GONE
                        binding.k.visibility = View.VISIBLE
                    }
                }
                // This is a no-op until openBottomSheetCourses has created the sheet adapter.
                courseAdapter?.notifyDataSetChanged()
            }
        }

        //BottomSheet Room
        if (bottomSheetDialog?.isShowing == true){
            val lockedCoursePref = enrolledCourses.filter { schedulePrefs.getString(
                "courseSchedule" + it.courseIdString, ""
            ) != "" }
            // Once at least one listed course has a schedule, the sheet switches to add-more
            // wording and is forced fully expanded. requestLayout re-measures it with its new
            // content.
            if (lockedCoursePref.isNotEmpty()){
                bottomSheetBinding.g.visibility = View.VISIBLE
                bottomSheetBinding.d.visibility = View.GONE
                bottomSheetBinding.c.text = "Add more courses to study plan?"
                val sheetView = bottomSheetDialog!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
                val sheetBehavior = BottomSheetBehavior.from(sheetView)
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                sheetView.requestLayout()
            }

            //Dismiss
            if (lockedCoursePref.size == enrolledCourses.size){
                bottomSheetDialog!!.dismiss()
            }
        }
    }

    /**
     * Keeps a course only if all six checks pass; catId "-1" matches every category. Blacklist
     * terms are matched as case-insensitive substrings of the title, so "Weekly Mock Test" is
     * dropped. Content must exceed 40 items: 20 documents, 15 videos and 5 quizzes is rejected,
     * while 41 passes.
     */
    fun filterCourses(catId: String, courses: List<Course>): ArrayList<Course> {
        val blackList = listOf(
            "How to", "Formula", "Mock", "NCERT Textbook", "NCERT Solution", "NCERT solutions",
            "Chapter Notes", "Practice Questions", "Short & long", "Very Short", "Short question", "Short answer",
            "Syllabus", "Mindmap", "NCERT Exemplar", "Diagrams", "Worksheet", "PPT", "Flashcard", "Infographic",
                "Previous Year", "Past Year", "DPP", "NCERT Based Tests", "One-Shot", "Mnemonics",
                "Revision Notes", "Tips & Tricks","Daily","Month","Months","Daily","Weekly","Monthly","1 Year"
        )


        return courses.filterTo(ArrayList()) { course ->
            val catMatch = course.catId.equals(catId, true) || catId == "-1"
            val notBlackListed = blackList.none { course.title.contains(it, ignoreCase = true) }
            val hasEnoughContent = (course.documentCount + course.videoCount + course.quizCount) > 40
            val hasSubcourses = course.numberOfSubcourses > 0 || course.numberOfSubcoursesNew > 0
            val isNotPlannedYet = schedulePrefs.getString("courseSchedule" + course.courseIdString, "") == ""
            val isUnlocked = !course.isLocked

            catMatch && notBlackListed && hasEnoughContent && hasSubcourses && isNotPlannedYet && isUnlocked
        }
    }

    fun setUpEmptyState() {
        val deadline = userPrefs.getString("EXAMDATE", "")
        val catName = userPrefs.getString("catName", "")
        val catId = userPrefs.getString("catId", "")

        // The default is the JSON of an empty list, so a missing key parses to no courses.
        val enrolledCourseJson = userPrefs.getString("enrolled_course", Gson().toJson(arrayListOf<Course>()))
        val enrolledCourses = Gson().fromJson<List<Course>>(
            enrolledCourseJson,
            object : TypeToken<ArrayList<Course>>() {}.type
        )
        // Follows the top-ten order. Ids with no matching enrolled course are dropped.
        val courses = top10CourseIds!!.mapNotNull { courseId ->
            enrolledCourses.find { it.courseIdString == courseId }
        }.toCollection(arrayListOf())
        var filteredCourse = filterCourses("-1", courses)
        // Only the first five eligible courses in top-ten order are kept.
        if(filteredCourse.size > 5){
            filteredCourse = arrayListOf(filteredCourse[0],filteredCourse[1],
                filteredCourse[2],filteredCourse[3],filteredCourse[4])
        }

        // Without a stored exam date the card asks for one. With a date, it offers to build a new
        // plan.
        if(deadline == ""){
            binding.e.text = "When do you plan to give \n $catName exam?"
            binding.d.text = "Choose your exam date and we’ll build the \n perfect study plan for you."
            binding.f.text = "Set Exam date"
        }else{
            binding.e.text = "Set up your weekly study plan"
            binding.d.text = "Choose your courses and we’ll plan them \n around your exam date."
            binding.f.text = "Set a new study plan"
        }

        // The listener captures the filtered list from this call, so later changes to the stored
        // courses need another setUpEmptyState call.
        binding.f.setOnClickListener {
            startActivity(Intent(requireContext(), ExamPrepActivity::class.java).apply{
                putExtra("goalsList", filteredCourse)
            })
        }
    }

    /**
     * Builds a Monday-to-Sunday range label for the week containing dateStr. A week crossing a
     * month shows both month names, and the year is always taken from the Monday. Weeks one
     * before, equal to, or one after the current week get a Last, This or Next Week prefix.
     */
    private fun getWeekLabel(dateStr: String): String {


        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val dayOfMonthFormat = SimpleDateFormat("d", Locale.ENGLISH)
        val monthFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
        val yearFormat = SimpleDateFormat("yyyy", Locale.ENGLISH)

        val date = sdf.parse(dateStr) ?: return ""

        // With Monday as the first day of the week, setting DAY_OF_WEEK moves back to that week's
        // Monday, even when dateStr is a Sunday.
        val cal = Calendar.getInstance().apply {
            time = date
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        }

        val weekStart = cal.time
        cal.add(Calendar.DATE, 6)
        val weekEnd = cal.time

        val startMonth = monthFormat.format(weekStart)
        val endMonth = monthFormat.format(weekEnd)
        val startDay = dayOfMonthFormat.format(weekStart)
        val endDay = dayOfMonthFormat.format(weekEnd)
        val year = yearFormat.format(weekStart)

        val formattedDate = if (startMonth == endMonth) {
            "$startMonth $startDay - $endDay, $year"
        } else {
            "$startMonth $startDay - $endMonth $endDay, $year"
        }

        val todayCal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        }

        val todayWeekStart = todayCal.timeInMillis
        val targetCal = Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        }

        // Both calendars sit on a Monday at midnight, so the difference divides into whole weeks.
        // Seven days ahead gives 1 and "Next Week", minus seven gives -1, and fourteen gives 2
        // with no prefix.
        val diffWeeks = ((targetCal.timeInMillis - todayWeekStart) / (7 * 24 * 60 * 60 * 1000)).toInt()

        return when (diffWeeks) {
            -1 -> "Last Week ($formattedDate)"
            0 -> "This Week ($formattedDate)"
            1 -> "Next Week ($formattedDate)"
            else -> formattedDate
        }
    }



    /**
     * Remembers the list for onResume's schedule checks, then builds a new dialog each call,
     * replacing any earlier reference.
     */
    fun openBottomSheetCourses(enrolledCourses1: ArrayList<Course>) {
        enrolledCourses = enrolledCourses1
        bottomSheetDialog = BottomSheetDialog(activity!!, R.style.AppBottomSheetDialogTheme3)
        val layoutInflater: LayoutInflater = activity!!.layoutInflater as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.layout_planner_courses_bsd, null, false)
        bottomSheetBinding = LayoutPlannerCoursesBsdBinding.bind(view)
        // The adapter and handler receive a flat list that alternates course id and title, not
        // Course objects.
        val list = ArrayList<String>()
        for (course in enrolledCourses1) {
            list.add(course.courseIdString)
            list.add(course.title)
        }

        val multiActionHandler = MultiActionHandler(list, this)
        courseAdapter = RevisionSurpriseCourseAdapter(activity!!, list, multiActionHandler, true)

        //Close
        bottomSheetBinding.g.setOnClickListener { bottomSheetDialog?.dismiss() }

        // Initial adapter submission
        bottomSheetBinding.f.adapter = courseAdapter
        bottomSheetBinding.f.layoutManager = LinearLayoutManager(activity!!)

        // The binding's root view e becomes the dialog content, after the adapter and layout
        // manager are attached.
        bottomSheetDialog!!.setContentView(bottomSheetBinding.e)
        bottomSheetDialog!!.show()
    }



    /**
     * Reuses the last list passed to openBottomSheetCourses, or the initial empty list.
     */
    private fun toggleBottomSheet() {
        openBottomSheetCourses(enrolledCourses)
    }
}
