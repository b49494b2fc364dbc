/*
 * Shows a bottom sheet with the current Monday-to-Sunday week as a seven-column grid of streak
 * days, and fills its streak, learning-day and weekly-challenge views. onCreateView puts seven
 * StreakDay entries into dayMap, which StreakAdapter shares. With a network available, it requests
 * streak data for that week, totals the local duration column into learningMinutes, and starts the
 * learning-stats and profile-count requests, each handed this fragment. updateDayViews later reads
 * currentDay, streakCount and learnedDays, so those fields must be set before it runs.
 */
package com.valmerix.fragment

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.valmerix.R
import com.valmerix.adapter.StreakAdapter
import com.valmerix.databinding.BottomsheetStreakdetailsBinding
import com.valmerix.datamodels.StreakDay
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.sqlite.StreakContract
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

class StreakDetailsBottomSheet: BottomSheetDialogFragment() {

    lateinit var binding: BottomsheetStreakdetailsBinding
    var dateFormat: SimpleDateFormat? = null
    /**
     * Keyed by the yyyy-MM-dd date string and filled from the week's Sunday back to Monday; the
     * same map instance is given to StreakAdapter, so entries must go into this object, not a
     * replacement.
     */
    var dayMap: LinkedHashMap<String, StreakDay>? = null
    lateinit var dateKeys: ArrayList<String>
    lateinit var streakAdapter: StreakAdapter
    var prefs: SharedPreferences? = null
    var userCache: UserCacheManager? = null
    var analytics: FirebaseAnalytics? = null
    /**
     * After the week walk in onCreateView this points at the Monday of the shown week, not at the
     * current time.
     */
    var calendar: Calendar? = null
    /**
     * Whole minutes from the local duration column; see the summing loop below.
     */
    var learningMinutes: Long = 0
    var streakCount = 0
    /**
     * Selects the challenge stage in updateDayViews; only values 0 to 7 are handled, and any other
     * value leaves the progress bar at 0.
     */
    var currentDay = 0
    /**
     * Drives the learning-day text and, compared with currentDay, decides which learning rows
     * updateDayViews shows.
     */
    var learnedDays = 0

    lateinit var layoutManager: GridLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomsheetStreakdetailsBinding.inflate(layoutInflater)

        userCache = UserCacheManager(requireActivity())
        analytics = FirebaseAnalytics.getInstance(requireActivity())
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity())
        calendar = Calendar.getInstance()
        calendar!!.timeInMillis = System.currentTimeMillis()
        dateFormat = SimpleDateFormat("yyyy-MM-dd")

        // Seven spans, so each week of StreakDay cells fills exactly one row.
        layoutManager = GridLayoutManager(requireActivity(), 7)
        binding.rvAttendenceDays.layoutManager = layoutManager
        // Both collections are created before the adapter so that it holds these same instances.
        dayMap = LinkedHashMap()
        dateKeys = ArrayList()

        streakAdapter = StreakAdapter(
            requireActivity(), dayMap, dateKeys, analytics
        )

        binding.rvAttendenceDays.adapter = streakAdapter

        val today = StreakDay()
        val date = Date()
        calendar!!.time = date
        // move to the end of the current week, then walk back six days
        var i = (8 - calendar!![Calendar.DAY_OF_WEEK]) % 7
        calendar!!.add(Calendar.DATE, i)
        val time = calendar!!.time
        var current = calendar!!.time
        // The end-of-week entry is today only when no days were added, that is on a Sunday.
        today.isToday = i == 0
        today.dateKey = dateFormat!!.format(time)
        dayMap!![today.dateKey] = today
        i = 0
        // Traced for a Wednesday: the offset 4 moves the calendar to Sunday, then this loop visits
        // Saturday down to Monday and marks Wednesday as today, leaving seven entries in
        // descending order.
        while (i < 6) {
            calendar!!.add(Calendar.DATE, -1)
            current = calendar!!.time
            val day = StreakDay()
            // Matches on year, month and day only, so the time-of-day part of the walked dates
            // does not affect which entry counts as today.
            if (current.month == date.month && current.date == date.date && current.year == date.year) {
                day.isToday = true
            }
            day.dateKey = dateFormat!!.format(current)
            dayMap!![day.dateKey] = day
            Log.d("streak_date_time", "getDateForStreaks: " + day.dateKey)
            i++
        }
        // After the loop, current is the Monday and time is the Sunday, so the request spans all
        // seven days, formatted like the map keys.
        val strStartDate = dateFormat!!.format(current)
        val strEndDate = dateFormat!!.format(time)

        // Server data for the week is requested only when a network is available; the grid entries
        // above exist either way.
        if(CommonUtil.isNetworkAvailable(requireContext())){
            val builder = CommonParams.Builder()
            builder.add(userCache!!.getToken(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(strStartDate, "startDate")
            builder.add(strEndDate, "endDate")
            val params = CommonParams(builder)
            // Runs asynchronously; the resolver gets this fragment and the parameter string, so
            // results arrive after onCreateView has returned.
            RestClient.getApi().getStreakDataForDates(params.toMap()).enqueue(
                StreakUserDataResolver(this, requireActivity(), params.toString())
            )
        }


        // learnings and streaks
        if (CommonUtil.isNetworkAvailable(requireActivity()))
        {
            val projection = arrayOf(
                "duration"
            )
            // Both totals are reset before summing, so running this again does not add to an
            // earlier value.
            learningMinutes = 0
            streakCount = 0

            // The non-null assertion throws if the provider returns no cursor; no selection is
            // passed, so every stored row is summed.
            val cursor = requireActivity().contentResolver.query(
                StreakContract.DailyStreaks.CONTENT_URI, projection, null, null, null
            )!!

            while (cursor.moveToNext()) {
                // Each row is added in full and the total is divided by 60 once after the loop,
                // so two rows of 90 give 180 / 60 = 3.
                learningMinutes += cursor.getLong(0)
            }
            cursor.close()
            // Long division truncates, so a total of 150 becomes 2.
            learningMinutes /= 60

            val builder = CommonParams.Builder()
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(userCache!!.getToken(), "token")
            val params = CommonParams(builder)

            // The request runs on the io scheduler, and StreakStatsObserver receives results on
            // the main thread, where views can be updated.
            RestClient.getRxApi()
                .getLearningStatsNew(params.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StreakStatsObserver(this))

            val profileBuilder = CommonParams.Builder()
            profileBuilder.add("YOUR_API_KEY", "apiKey")
            profileBuilder.add(userCache!!.getUserId(), "userId")
            profileBuilder.add(userCache!!.getToken(), "token")
            val profileParams = CommonParams(profileBuilder)

            // Unlike the stats request, the profile-count request also sends the user id.
            RestClient.getApi().getOtherProfileBasicCounts(profileParams.toMap())
                .enqueue(OtherProfileBasicCountsResolver(this, requireActivity(), profileParams.toString()))
        }

        // The continue-learning text only closes the sheet.
        binding.tvStreakContLearn.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    companion object{
        /**
         * Takes the fragment as a parameter and writes to its binding, so it must run on the main
         * thread after onCreateView has inflated the views.
         */
        fun updateDayViews(q: StreakDetailsBottomSheet) {
            // isAdded is checked first, so requireActivity, which throws when detached, is reached
            // only while attached.
            if (q.isAdded && q.requireActivity() != null) {
                var progress = 0
                // Steps fill cumulatively: days 1–2 fill step 1, days 3–4 fill steps 1–2, days 5–6
                // fill steps 1–3, and day 7 fills all four, while progress rises from 2 at day 0
                // to 100 at day 7; steps are only ever set to the filled look here, never reset.
                when (q.currentDay) {
                    0 -> progress = 2
                    1 -> {
                        q.binding.challege.step1txt.setBackgroundResource(R.drawable.background_filled_number)
                        q.binding.challege.step1txt.setTextColor(ContextCompat.getColor(q.requireActivity(), R.color.white_only))
                        progress = 20
                    }
                    2 -> {
                        q.binding.challege.step1txt.setBackgroundResource(R.drawable.background_filled_number)
                        q.binding.challege.step1txt.setTextColor(ContextCompat.getColor(q.requireActivity(), R.color.white_only))
                        progress = 32
                    }
                    3 -> {
                        q.binding.challege.step1txt.setBackgroundResource(R.drawable.background_filled_number)
                        q.binding.challege.step2txt.setBackgroundResource(R.drawable.background_filled_number)
                        q.binding.challege.step1txt.setTextColor(ContextCompat.getColor(q.requireActivity(), R.color.white_only))
                        q.binding.challege.step2txt.setTextColor(ContextCompat.getColor(q.requireActivity(), R.color.white_only))
                        progress = 47
                    }
                    4 -> {
                        q.binding.challege.step1txt.setBackgroundResource(R.drawable.background_filled_number)
                        q.binding.challege.step2txt.setBackgroundResource(R.drawable.background_filled_number)
                        q.binding.challege.step1txt.setTextColor(ContextCompat.getColor(q.requireActivity(), R.color.white_only))
                        q.binding.challege.step2txt.setTextColor(ContextCompat.getColor(q.requireActivity(), R.color.white_only))
                        progress = 57
                    }
                    5 -> {
                        q.binding.challege.step1txt.setBackgroundResource(R.drawable.background_filled_number)
                        q.binding.challege.step2txt.setBackgroundResource(R.drawable.background_filled_number)
                        q.binding.challege.step3txt.setBackgroundResource(R.drawable.background_filled_number)
                        q.binding.challege.step1txt.setTextColor(ContextCompat.getColor(q.requireActivity(), R.color.white_only))
                        q.binding.challege.step2txt.setTextColor(ContextCompat.getColor(q.requireActivity(), R.color.white_only))
                        q.binding.challege.step3txt.setTextColor(ContextCompat.getColor(q.requireActivity(), R.color.white_only))
                        progress = 71
                    }
                    6 -> {
                        q.binding.challege.step1txt.setBackgroundResource(R.drawable.background_filled_number)
                        q.binding.challege.step2txt.setBackgroundResource(R.drawable.background_filled_number)
                        q.binding.challege.step3txt.setBackgroundResource(R.drawable.background_filled_number)
                        q.binding.challege.step1txt.setTextColor(ContextCompat.getColor(q.requireActivity(), R.color.white_only))
                        q.binding.challege.step2txt.setTextColor(ContextCompat.getColor(q.requireActivity(), R.color.white_only))
                        q.binding.challege.step3txt.setTextColor(ContextCompat.getColor(q.requireActivity(), R.color.white_only))
                        progress = 82
                    }
                    7 -> {
                        q.binding.challege.step1txt.setBackgroundResource(R.drawable.background_filled_number)
                        q.binding.challege.step2txt.setBackgroundResource(R.drawable.background_filled_number)
                        q.binding.challege.step3txt.setBackgroundResource(R.drawable.background_filled_number)
                        q.binding.challege.step4txt.setBackgroundResource(R.drawable.background_filled_number)
                        q.binding.challege.step1txt.setTextColor(ContextCompat.getColor(q.requireActivity(), R.color.white_only))
                        q.binding.challege.step2txt.setTextColor(ContextCompat.getColor(q.requireActivity(), R.color.white_only))
                        q.binding.challege.step3txt.setTextColor(ContextCompat.getColor(q.requireActivity(), R.color.white_only))
                        q.binding.challege.step4txt.setTextColor(ContextCompat.getColor(q.requireActivity(), R.color.white_only))
                        progress = 100
                    }
                }
                q.binding.challege.progressBar.progress = progress
                // With currentDay 3 this reads "Day 3 out of 7".
                q.binding.challege.tvDays.text = String.format("Day " + q.currentDay + " out of 7")
                // The challenge card stays visible only for days 0 and 1, and nothing here makes
                // it visible again.
                if (q.currentDay > 1) q.binding.challege.root.visibility = View.GONE

                // A zero streak writes the text without changing visibility, so the view keeps the
                // visibility it already had.
                if(q.streakCount != 0) {
                    q.binding.tvBestStreakValue.text = q.streakCount.toString()
                    q.binding.tvBestStreakValue.visibility = View.VISIBLE
                } else {
                    q.binding.tvBestStreakValue.text = "0"
                }

                // Any nonzero value not above 1 gets the singular, so 1 shows "1 Day" and 3 shows
                // "3 Days".
                if (q.learnedDays != 0) {
                    if(q.learnedDays > 1) {
                        q.binding.tvLearningDayValue.text = StringBuilder().append(q.learnedDays).append(" Days").toString()
                    } else {
                        q.binding.tvLearningDayValue.text = StringBuilder().append(q.learnedDays).append(" Day").toString()
                    }
                    q.binding.tvLearningDayValue.visibility = View.VISIBLE
                    // learning for today
                    if(q.currentDay != 0 && (q.currentDay == q.learnedDays)) {
                        // Reached when currentDay is nonzero and equals learnedDays, for example
                        // both 4; then both learning rows show and the today-minutes text is
                        // hidden.
                        q.binding.rlLearningDayStreak.visibility = View.VISIBLE
                        q.binding.rlLearningDayStreak.visibility = View.VISIBLE
                        q.binding.rlLearningTimeStreak.visibility = View.VISIBLE
                        q.binding.tvTodayMin.visibility = View.GONE
                    } else {
                        // The second assignment wins, so the day row ends visible in this branch
                        // too; the branches differ only in the time row and tvTodayMin.
                        q.binding.rlLearningDayStreak.visibility = View.GONE
                        q.binding.rlLearningDayStreak.visibility = View.VISIBLE
                        q.binding.tvTodayMin.visibility = View.VISIBLE
                        q.binding.rlLearningTimeStreak.visibility = View.GONE
                    }

                } else {
                    // Zero learned days always shows this singular text.
                    q.binding.tvLearningDayValue.text = "0 Day"
                }
            }
        }
    }
}
