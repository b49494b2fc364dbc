/*
 * Shows one planner row per label in weeksList, looks up that label's items in tasksByWeek and
 * hands them to a nested CourseProgressAdapter. Each bind also derives the week's end date from
 * the label and, from position 1 on, shows it on one of two date cards that alternate between odd
 * and even rows. The card listeners get this adapter, the position and a holder of that date.
 * getChapterIds checks cached course date ranges against the current and previous week labels, and
 * getItemsForWeek merges those two weeks' items by course ID.
 */
package com.valmerix.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.databinding.ContainerBinding
import com.valmerix.databinding.DialogValmerixAlreadyInstalledBinding
import com.valmerix.databinding.ItemViewInsightsBinding
import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class CoursePlannerHeaderAdapter(
    val context: FragmentActivity,
    val tasksByWeek: HashMap<String, ArrayList<CoursePlannerHeaderModel>>,
    private val weekLabels: ArrayList<String>,
    val weeksList: ArrayList<String>,
    val weekIndices: ArrayList<Int>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val analytics = FirebaseAnalytics.getInstance(context)
    val cacheManager = UserCacheManager(context)
    // The names the planner's click listeners use for the host and the week labels.
    val activity: FragmentActivity get() = context
    val weeks: ArrayList<String> get() = weeksList
    override fun getItemCount(): Int {
        return weeksList.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ViewHolder).binding;

        (binding.tvCancel as TextView).text = if (weeksList[position].contains(",")) {
                // Removes every comma followed by a four-digit year, so "Week 2 (Jul 7 - 13,
                // 2024)" shows as "Week 2 (Jul 7 - 13)"; a label with a comma but no year stays as
                // it is.
                val startYear =
                    Pattern.compile(",\\s*\\d{4}").matcher(weeksList[position]).replaceAll("")
                startYear
        }else{
            weeksList[position]
        }

        // This is null when the label has no entry in tasksByWeek; the value goes to both the
        // listener and the nested adapter without a check.
        val courses = tasksByWeek[weeksList[position]];
        val listener = HeaderCourseClickListener(courses, this);

        val adapter = CourseProgressAdapter(context, courses, listener, weekLabels, weekIndices)

        val rvCourses = binding.tvSwitchApp as RecyclerView
        rvCourses.adapter = adapter

        // The two card listeners below get this holder object rather than a String; its element is
        // assigned before they are built.
        var weekdata = Ref.ObjectRef<String>()
        // text between the brackets, if any, else the whole label
        var getdata = weeksList[position];
        getdata = getdata.substringAfter("(").substringBefore(")").ifEmpty { getdata }

        // A label without " - " gives an empty end date, and an end part without a comma gives an
        // end date without a year.
        val temp = getdata.split(" - ");
        val months = temp.getOrElse(1) { "" }.split(",");
        // Builds the week's end date with its year. "Jul 7 - 13, 2024" splits into "Jul 7" and
        // "13, 2024"; the end "13" has no space, so it borrows the start month and gives "Jul 13,
        // 2024". "Jul 28 - Aug 3, 2024" keeps "Aug 3" and gives "Aug 3, 2024".
        weekdata.element = if (temp.size == 2) {
            val start = temp[0].trim()
            var end = Pattern.compile(",\\s*\\d{4}").matcher(temp[1]).replaceAll("").trim()
            if(end.contains(" ")) {
                end + (months.getOrNull(1)?.let { ",$it" } ?: "")
            }
            else {
                val month = start.split(" ")[0]; // extract "Jul"
                "$month $end" + (months.getOrNull(1)?.let { ",$it" } ?: "")
            }
        }else{
            ""
        }

        // The nested bindings are read through the fields tvTitle and tvDescription and cast to
        // the types built in onCreateViewHolder; each root must be a ConstraintLayout.
        val standardLayout = binding.tvTitle as ItemViewInsightsBinding;
        val revisionLayout = binding.tvDescription as ContainerBinding;
        val standardView = standardLayout.root as ConstraintLayout;
        val revisionView = revisionLayout.root as ConstraintLayout;

        // Row 0 shows no date card. Rows 1, 3 and 5 show the revision card, and rows 2, 4 and 6
        // the standard card, each with the end date minus its year, so "Jul 13, 2024" becomes "Jul
        // 13".
        if(position >=1 ) {
            if(position % 2 != 0){
                val dateText = revisionLayout.contentView as TextView
                dateText.text = Pattern.compile(",\\s*\\d{4}").matcher(weekdata.element).replaceAll("")
                revisionView.visibility = View.VISIBLE
                standardView.visibility = View.GONE
            }
            else {
                val dateText = standardLayout.tvInsight as TextView;
                dateText.text = Pattern.compile(",\\s*\\d{4}").matcher(weekdata.element).replaceAll("")
                revisionView.visibility = View.GONE
                standardView.visibility = View.VISIBLE
            }
        }else{
            revisionView.visibility = View.GONE
            standardView.visibility = View.GONE

        }

        // Both listeners are attached on every row, including row 0, where both cards are hidden.
        revisionView.setOnClickListener(RevisionClickListener(this, weekdata, position))
        standardView.setOnClickListener(AdapterClickListener(this, weekdata, position , 0))
        // Each bind replaces the layout manager with a new LinearLayoutManager after the adapter
        // is set.
        rvCourses.layoutManager = LinearLayoutManager(context);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = context.getLayoutInflater().inflate(
            LayoutRes.item_header_planner_date,
            parent,
            false
        )

        // missingId tracks the latest top-level lookup, so the final exception names the first
        // missing view. The two nested views throw their own exception for a missing tvDate or
        // tvTitle, and tvDate is checked first.
        var missingId = IdRes.clCardView
        val clCardView: ConstraintLayout? = view.findViewById(missingId)
        if (clCardView != null) {
            missingId = IdRes.revision
            val revision: View? = view.findViewById(missingId)
            if (revision != null) {
                val tvDate: TextView? = revision.findViewById(IdRes.tvDate);
                val tvTitle: TextView? = revision.findViewById(IdRes.tvTitle);
                if (tvDate == null || tvTitle == null) {
                    val revisionMissingId = if (tvDate == null) IdRes.tvDate else IdRes.tvTitle
                    throw NullPointerException(
                        "Missing required view with ID: " + revision.resources.getResourceName(revisionMissingId)
                    )
                }
                // Only tvDate goes into the nested binding; tvTitle must exist but is not passed
                // on.
                val revisionBinding = ContainerBinding(revision as ConstraintLayout, tvDate, 2)

                missingId = IdRes.rvCourses
                val rvCourses: RecyclerView? = view.findViewById(missingId)
                if (rvCourses != null) {
                    missingId = IdRes.surpriseTest
                    val surpriseTest: View? = view.findViewById(missingId)
                    if (surpriseTest != null) {
                        val tvDateBig :TextView? = surpriseTest.findViewById(IdRes.tvDate);
                        val tvTitleBig :TextView? = surpriseTest.findViewById(IdRes.tvTitle);
                        if (tvDateBig == null || tvTitleBig == null) {
                            val surpriseMissingId = if (tvDateBig == null) IdRes.tvDate else IdRes.tvTitle
                            throw NullPointerException(
                                "Missing required view with ID: " + surpriseTest.resources.getResourceName(surpriseMissingId)
                            )
                        }
                        // As with the revision view, only tvDate is passed into this nested
                        // binding.
                        val surpriseTestBinding =
                            ItemViewInsightsBinding(3, tvDateBig, surpriseTest as ConstraintLayout)

                        missingId = IdRes.textDateRange
                        val textDateRange: TextView? = view.findViewById(missingId)     // top dates
                        if (textDateRange != null) {
                            // The root view is cast to ConstraintLayout, so the layout's root must
                            // be one.
                            val layout = view as ConstraintLayout
                            val binding = DialogValmerixAlreadyInstalledBinding(
                                layout,
                                revisionBinding,
                                rvCourses,
                                surpriseTestBinding,
                                textDateRange,
                                3
                            )

                            val holder = ViewHolder(layout);
                            holder.binding = binding;
                            return holder;
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Returns the IDs of the cached courses stored under earlierdate whose date range overlaps the
     * week at currentIndex or the week before it, each followed by a comma, as in "a1,b2,"; an
     * empty string means nothing matched. An absent cache entry reads as an empty string, for
     * which Gson returns null, so the map falls back to empty.
     */
    fun getChapterIds(currentIndex: Int , earlierdate: String): String {
        val prefs = context.getSharedPreferences("course_scheduler_cache", Context.MODE_PRIVATE)
        val json = prefs.getString("HEADER_COURSE_REVISION_DATA", "")

        val type = object : TypeToken<Map<String, ArrayList<CoursePlannerHeaderModel>>>() {}.type

        val map: Map<String, ArrayList<CoursePlannerHeaderModel>> =

            Gson().fromJson(json, type) ?: emptyMap()

        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        val startint_format = SimpleDateFormat("MMM d",Locale.ENGLISH);
        val outputFormat = SimpleDateFormat("MMM d yyyy", Locale.ENGLISH)

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

        var ids = "";
        for ( course in map[earlierdate]?: emptyList()) {
            // Courses with a blank date are skipped; any other date must match yyyy-MM-dd, because
            // a ParseException from parse is not caught here.
            if (course.startDate == "" || course.endDate == "") continue

            val CourseStart = inputFormat.parse(course.startDate);
            val CourseEnd = inputFormat.parse(course.endDate);

            // Only check current + previous week if available
            for (weekLabel in listOfNotNull(
                weeksList.getOrNull(currentIndex),
                weeksList.getOrNull(currentIndex-1)
            )) {

                // Step 1: remove brackets
                val onlydays = weekLabel.substringAfter("(").substringBefore(")").ifEmpty { weekLabel }

                // Step 2: clean year from week label
                val weekCleaned = Pattern.compile(",\\s*\\d{4}").matcher(onlydays).replaceAll("");
                val parts = weekCleaned.split(" - ")
                // Labels without exactly one " - " separator are skipped.
                if (parts.size != 2) continue

                val startPart = parts[0].trim()
                val endPart = parts[1].trim()

                // Step 3: full parsing
                val weekYear = labelYear(onlydays, currentYear)
                // A start part without a space gets the year appended. An end part that is a bare
                // day borrows the start's month, so "Jul 7 - 13, 2024" keeps the start as "Jul 7"
                // and makes the end "Jul 13 2024".
                val start = if (!startPart.contains(" ")) "$startPart $weekYear" else startPart
                val weekEnd = if(!endPart.contains(" "))
                    "${parts[0].split(" ")[0]} $endPart $weekYear"
                else
                    endPart

                // parse reads only as much text as the pattern needs, so a year appended a second
                // time is ignored: "Jul 13 2024 2024" parses as Jul 13 2024.
                // The label's year is the week start's, so a week into the new year ends a year later.
                val startDate = outputFormat.parse("${start} ${weekYear}");
                val endDate = outputFormat.parse("$weekEnd $weekYear")?.let { d ->
                    if (startDate != null && d.before(startDate)) outputFormat.parse("$weekEnd ${weekYear + 1}") else d
                };

                if(CourseStart == null || CourseEnd == null || startDate == null || endDate == null)
                    continue

                // Overlap is inclusive: because before and after are strict, a course that ends on
                // the week's start day or starts on its end day still counts.
                if (CourseEnd.before(startDate) || CourseStart.after(endDate)) continue


                // The break adds each cached course at most once, even when it overlaps both
                // weeks; the same course listed twice in the cache is still added twice.
                ids += course.courseId + ","
                break; // Found useful data
            }
        }
        return ids;
    }

    // Year of the last ", yyyy" in the label, or fallback when the label has none.
    private fun labelYear(label: String, fallback: Int): Int {
        val m = Pattern.compile(",\\s*(\\d{4})").matcher(label)
        var year = fallback
        // Each match overwrites the previous one, so "Dec 29, 2024 - Jan 4, 2025" yields 2025.
        while (m.find()) year = m.group(1).toInt()
        return year
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned in onCreateViewHolder before the holder is returned.
         */
        lateinit var binding: DialogValmerixAlreadyInstalledBinding
    }


    // Helper to get unique items for a week
    fun getItemsForWeek(weekIndex: Int, parent: String): ArrayList<CoursePlannerHeaderModel> {
        // Items are keyed by courseId, so an item found in both weeks appears once. It keeps the
        // position it got from the current week, which is added first, while the previous week's
        // object replaces the value. Only items whose baseCourseId equals parent are kept.
        val uniqueCourses = LinkedHashMap<String, CoursePlannerHeaderModel>()

        // Current week
        val currentWeekTasks = tasksByWeek[weeksList[weekIndex]]
        // weekIndex must be a valid index into weeksList; a label with no entry in tasksByWeek
        // adds nothing.
        currentWeekTasks?.forEach {
            if (it.baseCourseId == parent)
                uniqueCourses[it.courseId] = it
        }

        // Previous week
        if (weekIndex > 0) {
            val prevWeekTasks = tasksByWeek[weeksList[weekIndex - 1]]
            prevWeekTasks?.forEach {
                if (it.baseCourseId == parent)
                    uniqueCourses[it.courseId] = it
            }
        }

        return ArrayList(uniqueCourses.values)
    }

    companion object {
        @JvmStatic
        fun isPastDate(dateStr: String): Boolean {
            // Parses text such as "Jul 13, 2024" to its midnight and compares it with today's
            // midnight, both in the default time zone. Text that does not parse throws inside the
            // try and yields false.
            return try {
                val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
                val d = sdf.parse(dateStr)
                val today = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // past includes today
                d?.let { !it.after(today.time) } ?: false
            } catch (e: Exception) {
                false
            }
        }
    }
}
