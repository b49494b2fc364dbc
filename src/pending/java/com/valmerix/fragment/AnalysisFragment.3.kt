package com.valmerix.fragment

import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.LayoutRes
import com.valmerix.StringRes
import com.valmerix.databinding.FilterSheetBinding
import com.valmerix.databinding.FragmentProfileAnalysisBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.userInfo.UserInfoItem
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Objects
import java.util.ArrayList

open class AnalysisFragment : Fragment(), View.OnClickListener,
    AdapterView.OnItemSelectedListener, com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    lateinit var binding: FragmentProfileAnalysisBinding
    lateinit var accuracyRecords: ArrayList<UserInfoItem>
    lateinit var insightItems: ArrayList<UserInfoItem>
    lateinit var contentInsights: ArrayList<UserInfoItem>
    var fragmentContext: Context? = null
    lateinit var hostActivity: FragmentActivity
    lateinit var courses: ArrayList<Course>
    lateinit var courseNames: ArrayList<String>
    lateinit var analysisItems: ArrayList<FeedItem>
    lateinit var analytics: FirebaseAnalytics
    var isDataLoaded = false
    var analysisMessage = ""
    /**
     * Index into both courses and courseNames. It is also the row checked when the filter sheet
     * opens.
     */
    var selectedCourseIndex = 0
    /**
     * Day window for the filter, where 0 means all time and 7 or 30 are day counts. It is passed
     * as the first argument to loadCourseStats.
     */
    var answerCount = 0
    var reportTitle = ""
    /**
     * "0" means no course is chosen. It is also the value restored when the course filter is
     * reset.
     */
    var selectedCourseId = "0"
    /**
     * Configures the bar chart with the accuracy and percentile data sets.
     */
    fun setupBarChart(yVals1: ArrayList<BarEntry>, yVals2: ArrayList<BarEntry>) {
        // Typeface.createFromAsset throws if the font file is missing from the app's assets. The
        // font is loaded again on every call.
        val tf = Typeface.createFromAsset(hostActivity.assets, "fonts/lato_regular.ttf")
        val maxDatasetsLength = Math.max(yVals1.size, yVals2.size)
        binding.barChart.description.a_4 = false
        binding.barChart.setDrawBorders(false)

        binding.barChart.setPinchZoom(false)
        binding.barChart.setDrawBarShadow(false)
        binding.barChart.setDrawGridBackground(false)
        binding.barChart.setMaxVisibleValueCount(100)
        val mv = BarChartMarkerView(hostActivity, LayoutRes.item_view_graph_marker)
        mv.setChartView(binding.barChart)
        binding.barChart.marker = mv
        yVals1.size
        yVals2.size
        // Both entry lists must hold at least one entry. Reading element 0 throws
        // IndexOutOfBoundsException on an empty list, and this happens before any data set is
        // built.
        Objects.toString(yVals1[0])
        Objects.toString(yVals2[0])

        // Render Data
        var accuracySet = com.github.mikephil.charting.data.BarDataSet(
            yVals1, "Accuracy"
        )
        accuracySet.setColor(ContextCompat.getColor(hostActivity, ColorRes.colorPrimary))
        accuracySet.setDrawValues(false)
        accuracySet.setHighlightEnabled(true)
        accuracySet.setHighLightAlpha(40)
        accuracySet.setHighLightColor(ContextCompat.getColor(hostActivity, ColorRes.barchart_blue_selected))
        var percentileSet = com.github.mikephil.charting.data.BarDataSet(
            yVals2, "Percentile"
        )
        percentileSet.setColor(ContextCompat.getColor(hostActivity, ColorRes.barchrt_red))
        percentileSet.setDrawValues(false)
        percentileSet.setHighlightEnabled(true)
        percentileSet.setHighLightAlpha(40)
        // activity!! throws if the fragment is not attached to an activity. The same holds for the
        // other activity!! and fragmentContext!! reads below.
        percentileSet.setHighLightColor(
            ContextCompat.getColor(activity!!, ColorRes.barchrt_red_selected))
        val data = BarData(accuracySet, percentileSet)
        data.setValueFormatter(com.github.mikephil.charting.formatter.LargeValueFormatter())
        data.setValueTypeface(tf)
        data.setDrawValues(false)
        binding.barChart.data = data

        binding.barChart.legend.apply {
            // modify the legend ...
            setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
            setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
            setOrientation(Legend.LegendOrientation.HORIZONTAL)
            setTextColor(ContextCompat.getColor(activity!!, ColorRes.almost_black))
            setTypeface(tf)
            setYOffset(10f)
            setXOffset(10f)
            setYEntrySpace(10f)
            setTextSize(12f)
        }

        binding.barChart.xAxis.apply {
            setTypeface(tf)
            setGranularity(1f)
            // setGranularity also enables granularity
            setLabelCount(6, false)
            setDrawLimitLinesBehindData(true)
            setDrawAxisLine(false)
            // The x-axis upper bound grows with the longer data set: it is the data's group width
            // times that length, plus 0.2. With a group width of 1 and 5 entries, the bound is 5.2.
            setAxisMaximum(binding.barChart.barData.getGroupWidth(0f, 0f) * maxDatasetsLength + 0.2f)
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setGridLineWidth(1.8f)
            setAxisLineColor(ContextCompat.getColor(activity!!, ColorRes.bar_xaxisline_color))
        }

        binding.barChart.axisLeft.apply {
            setValueFormatter(com.github.mikephil.charting.formatter.LargeValueFormatter())
            setDrawGridLines(false)
            setLabelCount(6, true)
            setGridLineWidth(2.0f)
            // Dashed grid lines are drawn as 10 px on, 11 px off, starting at phase 0.
            enableGridDashedLine(10f, 11f, 0f)
            setDrawGridLinesBehindData(true)
            setSpaceTop(35f)
            setAxisMinimum(0.0f)
            setTextColor(ContextCompat.getColor(fragmentContext!!, ColorRes.almost_black))
        }

        binding.barChart.axisRight.setEnabled(false)
        binding.barChart.description.setEnabled(false)
        binding.barChart.notifyDataSetChanged()
        binding.barChart.invalidate()
        binding.barChart.visibility
    }

    fun setupLineChart(yVals: ArrayList<Entry>) {
        val mv = LineChartMarkerView(hostActivity, LayoutRes.item_view_graph_marker)
        mv.setChartView(binding.lineChart)
        binding.lineChart.marker = mv

        // Same font asset as the bar chart, loaded again here, so it must also be present in
        // assets.
        val tfRegular = Typeface.createFromAsset(hostActivity.assets, "fonts/lato_regular.ttf")

        binding.lineChart.setDragEnabled(true)
        binding.lineChart.setScaleEnabled(true)

        // create a dataset and give it a type
        val set1 = com.github.mikephil.charting.data.LineDataSet(
            yVals, "Percentage"
        )
        set1.setColor(ContextCompat.getColor(hostActivity, ColorRes.colorPrimary))
        set1.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER)
        set1.setCubicIntensity(0.2f)
        set1.setDrawFilled(true)
        set1.setDrawCircles(true)
        set1.setCircleRadius(4f)
        set1.setCircleHoleRadius(2f)
        set1.setCircleHoleColor(ContextCompat.getColor(hostActivity, ColorRes.barchrt_red))
        set1.setCircleColor(ContextCompat.getColor(hostActivity, ColorRes.barchrt_red))
        set1.setValueTextColor(ContextCompat.getColor(hostActivity, ColorRes.pure_black))
        set1.setValueTextSize(10f)
        set1.setDrawValues(false)

        set1.setValueTypeface(tfRegular)
        set1.setFillColor(ColorRes.barchrt_red)
        set1.setFillAlpha(15)
        set1.setDrawVerticalHighlightIndicator(false)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setFillFormatter(androidx.compose.ui.graphics.drawscope.b(this, 4))
        set1.setValueFormatter(FragmentValueFormatter(this))

        binding.lineChart.legend.apply {
            setTextColor(ContextCompat.getColor(hostActivity, ColorRes.almost_black))
            setFormToTextSpace(10f)
            setTypeface(tfRegular)
        }

        val ll = com.github.mikephil.charting.components.LimitLine(1.2f)
        ll.setLineWidth(1.2f)
        ll.setLineColor(ContextCompat.getColor(hostActivity, ColorRes.grey_new_1))
        ll.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.RIGHT_BOTTOM)
        binding.lineChart.axisLeft.addLimitLine(ll)

        binding.lineChart.xAxis.apply {
            setLabelCount(6, false)
            setGridLineWidth(1.0f)
            setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE)
            setDrawAxisLine(false)
            setTextSize(10f)
            setTypeface(tfRegular)
            setDrawGridLines(false)
            setAxisLineColor(ContextCompat.getColor(hostActivity, ColorRes.grey_new_1))
        }

        binding.lineChart.axisLeft.apply {
            setSpaceBottom(-2.0f)
            setDrawGridLines(true)
            setDrawAxisLine(true)
            setAxisMaximum(110f)
            setAxisMinimum(-5f)
            setLabelCount(6, true)
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            setAxisLineColor(ContextCompat.getColor(hostActivity, ColorRes.grey_new_1))
            setGridLineWidth(1.0f)
            setTypeface(tfRegular)
            setTextColor(ContextCompat.getColor(hostActivity, ColorRes.almost_black))
        }

        binding.lineChart.axisRight.apply {
            setTypeface(tfRegular)
            setTextColor(ContextCompat.getColor(hostActivity, ColorRes.almost_black))
            setEnabled(false)
        }

        binding.lineChart.setDrawGridBackground(false)
        binding.lineChart.description.a_4 = false
        // add data
        val data = LineData(set1)
        binding.lineChart.data = data
        binding.lineChart.invalidate()
    }

    /**
     * Shows a bottom sheet dialog with the course list and the time filters
     */
    fun showFilterSheet() {
        val dataAdapter = ArrayAdapter(
            hostActivity,
            LayoutRes.item_text_checked,
            courseNames
        )
        // fragmentContext must be set before the sheet is opened, or this throws.
        val dialog = BottomSheetDialog(fragmentContext!!)
        // Logged on every call, even when the sheet is never shown because the attachment check
        // below fails.
        analytics.logEvent("MyProfile_analysis_fltr_bsd", null)
        dialog.behavior.b_4
        val b = FilterSheetBinding.inflate(layoutInflater)
        dialog.setContentView(b.root)
        val listView = b.courseList
        listView.adapter = dataAdapter
        // Re-checks the previously chosen row so the sheet reopens on the current course.
        listView.setItemChecked(selectedCourseIndex, true)

        // ListView Item Click Listener
        listView.onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // courses and courseNames are read at the same position, so they must be
                    // parallel lists, with courseNames at least as long as courses.
                    if (position != -1 && position < courses.size) {
                        analytics.logEvent("MyProfile_analysis_course_click", null)
                        selectedCourseIndex = position
                        binding.filterButton.isSelected = true
                        binding.filterLabel.text = courseNames[position]

                        val selCourse: Course? = courses[position]
                        // Null entries and entries with an empty courseId fall through to the two
                        // branches below.
                        if (selCourse != null && !TextUtils.isEmpty(selCourse.courseId)) {
                            insightItems.clear()
                            selectedCourseId = selCourse.courseId
                            binding.filterButton.isSelected = true
                            binding.filterLabel.text = courseNames[selectedCourseIndex]
                        }
                        else if (answerCount == 0) {
                            //All
                            insightItems.clear()
                            binding.filterButton.isSelected = false
                            if (courseNames.size == 0) {
                                fetchAttemptedCourses()
                            }
                            else {
                                selectedCourseId = "0"
                            }
                        }
                        else {
                            //On Time basis
                            insightItems.clear()
                            // With a 7 or 30 day window chosen, a row without a course id clears
                            // the course filter but keeps the time window.
                            selectedCourseId = "0"
                        }
                    }

                    // Row 0 always ends with the filter button unselected, even after the branches
                    // above have selected it.
                    if (position == 0) {
                        binding.filterButton.isSelected = false
                    }
                }
            };
        listView.setOnTouchListener(DisallowInterceptTouchListener())

        // Apply Listener
        val clickListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                analytics.logEvent("MyProfile_analysis_apply_click", null)
                // Only Apply reloads the stats. Course and day choices are written to
                // selectedCourseId and answerCount as soon as they are tapped, so closing the
                // sheet any other way keeps the new values without reloading.
                loadCourseStats(answerCount, selectedCourseId)
                dialog.dismiss()
            }
        }
        b.applyButton.setOnClickListener(clickListener)
        // Only 0, 7 and 30 get a highlighted option. Any other value leaves all three options at
        // their layout defaults.
        val days = answerCount
        if (days == 0) {
            b.allTimeOption.background = requireActivity().getDrawable(DrawableIds.rounded_grey_rectangle)
            b.thirtyDaysOption.background = null
            b.sevenDaysOption.background = null
            b.allTimeOption.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    ColorRes.pure_black_only
                )
            )
            b.sevenDaysOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
            b.thirtyDaysOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
        }
        else if (days == 7) {
            b.sevenDaysOption.background = requireActivity().getDrawable(DrawableIds.rounded_grey_rectangle)
            b.thirtyDaysOption.background = null
            b.allTimeOption.background = null
            b.sevenDaysOption.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    ColorRes.pure_black_only
                )
            )
            b.thirtyDaysOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
            b.allTimeOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
        }
        else if (days == 30) {
            b.thirtyDaysOption.background = requireActivity().getDrawable(DrawableIds.rounded_grey_rectangle)
            b.sevenDaysOption.background = null
            b.allTimeOption.background = null
            b.thirtyDaysOption.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    ColorRes.pure_black_only
                )
            )
            b.sevenDaysOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
            b.allTimeOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
        }

        b.sevenDaysOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                analytics.logEvent("MyProfile_analysis_time_click", null)
                // answerCount holds the day window: 7, 30, or 0 for all time.
                answerCount = 7
                b.sevenDaysOption.background =
                    requireActivity().getDrawable(DrawableIds.rounded_grey_rectangle)
                b.thirtyDaysOption.background = null
                b.allTimeOption.background = null
                b.sevenDaysOption.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        ColorRes.pure_black_only
                    )
                )
                b.thirtyDaysOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
                b.allTimeOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
            }
        })

        b.thirtyDaysOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                analytics.logEvent("MyProfile_analysis_time_click", null)
                answerCount = 30
                b.thirtyDaysOption.background =
                    requireActivity().getDrawable(DrawableIds.rounded_grey_rectangle)
                b.sevenDaysOption.background = null
                b.allTimeOption.background = null
                b.thirtyDaysOption.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        ColorRes.pure_black_only
                    )
                )
                b.sevenDaysOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
                b.allTimeOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
            }
        })

        b.allTimeOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                analytics.logEvent("MyProfile_analysis_time_click", null)
                answerCount = 0
                b.allTimeOption.background =
                    requireActivity().getDrawable(DrawableIds.rounded_grey_rectangle)
                b.thirtyDaysOption.background = null
                b.sevenDaysOption.background = null
                b.allTimeOption.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        ColorRes.pure_black_only
                    )
                )
                b.sevenDaysOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
                b.thirtyDaysOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
            }
        })

        // The sheet is shown only while the fragment is attached and its activity is not
        // finishing, since showing a dialog over a closing window can fail.
        if (isAdded && activity != null && !activity!!.isFinishing) {
            dialog.behavior.L(3)
            dialog.show()
        }
    }

    /**
     * Switches between the content layout and the empty-state views
     * depending on whether any analysis data is present
     */
    fun updateEmptyState(showEmptyState: Boolean) {
        // Only accuracyRecords and contentInsights decide emptiness; insightItems is not checked.
        if (accuracyRecords.size == 0 && contentInsights.size == 0) {
            // With no data, true keeps contentLayout visible and fills in the message and attempt
            // button; false hides both layouts.
            if (showEmptyState) {
                binding.contentLayout.visibility = View.VISIBLE
                binding.emptyState.emptyLayout.visibility = View.GONE
                // Without a context the texts are left unchanged, but the button is still shown
                // and given its click listener.
                if (fragmentContext != null) {
                    (binding.emptyState.messageText as TextView).text = analysisMessage
                    (binding.emptyState.actionButton as TextView).text =
                        fragmentContext!!.getString(StringRes.attempt_a_test)
                }
                (binding.emptyState.actionButton as TextView).visibility = View.VISIBLE
                (binding.emptyState.actionButton as TextView).setOnClickListener(AttemptClickListener(this))
            }
            else {
                binding.contentLayout.visibility = View.GONE
                binding.emptyState.emptyLayout.visibility = View.GONE
            }
        }
        else {
            // Any data shows the content, whatever showEmptyState is.
            binding.emptyState.emptyLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
    }
}
