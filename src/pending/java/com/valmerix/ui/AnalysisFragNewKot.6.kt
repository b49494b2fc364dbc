package com.valmerix.ui

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.valmerix.Course.SubCourseActivity
import com.valmerix.ColorRes
import com.valmerix.LayoutRes
import com.valmerix.activity.TestActivity
import com.valmerix.activity.UnAttemptedTestActivity
import com.valmerix.adapterk.AnalysisHeaderAdapter
import com.valmerix.databinding.DashboardBinding
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.model.CoursesListForStatsFilterData
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import java.text.DecimalFormat
import kotlin.math.max

@Keep
class AnalysisFragNewKot() : BaseFragment() {

    private var defaultPreferences: SharedPreferences? = null
    /**
     * This holds the paged weak-topic results. It is null until assigned and is cleared when page
     * 0 is requested.
     */
    private var weakTopic: ArrayList<TopicAnalysis.WeakTopic>? = null
    lateinit var binding: DashboardBinding
    private lateinit var userCacheManager: UserCacheManager
    /**
     * df formats pie slice values and df2 formats line chart values. Both must be assigned before
     * the chart setup runs, or the lateinit access throws.
     */
    private lateinit var df: DecimalFormat
    private lateinit var df2: DecimalFormat
    private var courseName: String? = null
    private val coursePosLiveData = MutableLiveData<Int>()
    private var isHitOtherThanAll : Boolean? = null
    private lateinit var mHeaderAdapter : AnalysisHeaderAdapter

    private fun observeWeakTopic(courseId: String, days: Int?, page: Int) {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getToken(), "token")
        builder.add(courseId, "courseId")
        // days may be null. Course clicks always pass 0 here.
        builder.add(days, "days")
        builder.add(page, "pageNumber")
        val topicRequestParam = CommonParams(builder)
        // The stored list is emptied only when the view model's page is 0. Requests for later
        // pages keep the earlier topics so new results can be added after them.
        if (mViewModel.getPage() == 0) {
            weakTopic?.clear()
        }
        Log.d("AnalysisActivity", "observeWeakTopic: .....4---" + courseId)
        mViewModel.getWeakTopicsPViewModel(topicRequestParam.map)
    }
    private fun observerAnalysisNewData(){
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getToken(), "token")
        builder.add(userCacheManager.getUserId(), "userid")
        val params = CommonParams(builder)
        mViewModel.getAnalysisViewModelNew(params.map)
    }

    private fun observerEnrolledCourse(){
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getUserId(), "UserId")
        builder.add(1, "ShowCourseProgress")
        builder.add(userCacheManager.getToken(), "token")
        val params = CommonParams(builder)
        mViewModel.getEnrolledCourse(params.map)
    }

    /**
     * Each point's y value is a percentage, and the left axis is fixed to -5..110 to fit it.
     * Dragging and scaling are allowed so that long histories can be panned.
     */
    private fun setupWaveChart(perItem: ArrayList<Entry>) {

        val mv = LineChartMarkerView(requireContext(), LayoutRes.item_view_graph_marker)
        mv.setChartView(binding.chartLineGraph)
        binding.chartLineGraph.marker = mv
        val tf = Typeface.createFromAsset(requireContext().assets, "fonts/lato_regular.ttf")

        binding.chartLineGraph.setDragEnabled(true)
        binding.chartLineGraph.setScaleEnabled(true)

        val set1 = LineDataSet(perItem, "Percentage")
        set1.color = ContextCompat.getColor(requireContext(), ColorRes.barchart_blue)
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.cubicIntensity = 0.2f
        set1.setDrawFilled(true)
        set1.setDrawCircles(true)
        set1.circleRadius = 4f
        set1.circleHoleColor = ContextCompat.getColor(requireContext(), ColorRes.barchrt_red)
        set1.setCircleColor(ContextCompat.getColor(requireContext(), ColorRes.barchrt_red))
        set1.valueTextColor = ContextCompat.getColor(requireContext(), ColorRes.pure_black)
        set1.valueTextSize = 10f
        set1.setDrawValues(false)
        set1.valueTypeface = tf
        set1.fillColor = ColorRes.barchrt_red
        set1.fillAlpha = 15
        set1.highlightLineWidth = 1.5f
        set1.setDrawVerticalHighlightIndicator(false)
        set1.setDrawHorizontalHighlightIndicator(false)
        // fill down to the bottom of the left axis
        set1.fillFormatter = IFillFormatter { _, _ -> binding.chartLineGraph.axisLeft.axisMinimum }

        set1.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return df2.format(value.toDouble())
            }
        }

        val legend = binding.chartLineGraph.legend
        legend.textColor = ContextCompat.getColor(requireContext(), ColorRes.almost_black)
        legend.formToTextSpace = 10f
        legend.typeface = tf

        // This horizontal reference line sits at y = 1.2 on the left axis, just above zero.
        val llXAxis = LimitLine(1.2f)
        llXAxis.lineWidth = 1.2f
        llXAxis.lineColor = ContextCompat.getColor(requireContext(), ColorRes.grey_new_1)
        llXAxis.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM

        binding.chartLineGraph.axisLeft.addLimitLine(llXAxis)


        binding.chartLineGraph.xAxis.apply {
            setDrawGridLines(false)
            gridLineWidth = 1f
            position = XAxis.XAxisPosition.BOTTOM_INSIDE
            setDrawAxisLine(false)
            textSize = 10f
            typeface = tf
            setLabelCount(6, false)
            axisLineColor = ContextCompat.getColor(requireContext(), ColorRes.grey_new_1)
        }
        binding.chartLineGraph.axisLeft.apply {
            spaceBottom = -2f
            // With a forced count of 6 over the fixed range -5..110, labels fall every 23 units:
            // -5, 18, 41, 64, 87, 110.
            setLabelCount(6, true)
            setDrawAxisLine(true)
            // The ceiling of 110 and floor of -5 leave room around the 0..100 percentage points,
            // so markers at the edges are not clipped.
            axisMaximum = 110f
            axisMinimum = -5f
            setDrawGridLines(true)
            gridLineWidth = 1f
            axisLineColor = ColorRes.grey_new_1
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            typeface = tf
            textColor = ContextCompat.getColor(requireContext(), ColorRes.almost_black)
        }
        val dataSets = arrayOf<ILineDataSet>(set1)
        val data = LineData(*dataSets)
        binding.chartLineGraph.axisRight.apply {
            typeface = tf
            textColor = ContextCompat.getColor(requireContext(), ColorRes.almost_black)
            isEnabled = false
        }
        binding.chartLineGraph.setDrawGridBackground(false)
        binding.chartLineGraph.description.isEnabled = false
        binding.chartLineGraph.data = data

        binding.chartLineGraph.invalidate()
    }

    /**
     * Accuracy and percentile are drawn as two data sets from the same x positions. The lists may
     * differ in length.
     */
    private fun setupBarChart(accuracyItem: ArrayList<BarEntry>, percentileItem: ArrayList<BarEntry>) {

        val tf = Typeface.createFromAsset(requireContext().assets, "fonts/lato_regular.ttf")

        // The longer list decides the x-axis width, so neither series is cut off.
        val sizeMax = max(accuracyItem.size, percentileItem.size)
        binding.barChartGraph.description.isEnabled = false
        binding.barChartGraph.setDrawBorders(false)
        binding.barChartGraph.setPinchZoom(false)
        binding.barChartGraph.setDrawBarShadow(false)
        binding.barChartGraph.setDrawGridBackground(false)
        binding.barChartGraph.setMaxVisibleValueCount(100)
        // Set the marker to the chart
        val mv = AccuracyMarkerView(requireContext(), LayoutRes.item_view_graph_marker)
        mv.setChartView(binding.barChartGraph)
        binding.barChartGraph.marker = mv


        val set1 = BarDataSet(accuracyItem, "Accuracy")
        set1.color = ContextCompat.getColor(requireContext(), ColorRes.barchart_blue)
        set1.setDrawValues(false)
        set1.isHighlightEnabled = true
        set1.highLightAlpha = 40
        set1.highLightColor = ContextCompat.getColor(requireContext(), ColorRes.barchart_blue_selected)


        BarDataSet(percentileItem, "Percentile")
        val set2 = BarDataSet(percentileItem, "Percentile")
        set2.color = ContextCompat.getColor(requireContext(), ColorRes.barchrt_red)

        set2.setDrawValues(false)
        set2.isHighlightEnabled = true
        set2.highLightAlpha = 40
        set2.highLightColor = ContextCompat.getColor(requireContext(), ColorRes.barchrt_red_selected)


        val barData = BarData(set1, set2)
        barData.setValueFormatter(LargeValueFormatter())
        barData.setValueTypeface(tf)
        barData.setDrawValues(false)


        binding.barChartGraph.data = barData

        val legend = binding.barChartGraph.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.textColor = ContextCompat.getColor(requireContext(), ColorRes.almost_black)
        legend.typeface = tf
        legend.yOffset = 10f
        legend.xOffset = 10f
        legend.yEntrySpace = 10f
        legend.textSize = 12f

        val xAxis = binding.barChartGraph.xAxis
        xAxis.typeface = tf
        // A granularity of 1 keeps x labels on whole entry indexes when zoomed.
        xAxis.granularity = 1f
        xAxis.setLabelCount(6, false)
        xAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawAxisLine(false)

        // axisMaximum is sized for the longer of the two lists. getGroupWidth(0f, 0f) is the data
        // set count times the bar width, so at the library's default bar width of 0.85 two sets
        // give 1.7. With five entries the axis ends at 1.7 * 5 + 0.2 = 8.7.
        xAxis.axisMaximum = binding.barChartGraph.barData.getGroupWidth(0f, 0f) * sizeMax + 0.2f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.gridLineWidth = 1.8f
        xAxis.axisLineColor = ContextCompat.getColor(requireContext(), ColorRes.bar_xaxisline_color)


        val leftAxis = binding.barChartGraph.axisLeft
        leftAxis.valueFormatter = LargeValueFormatter()
        leftAxis.setDrawGridLines(false)
        leftAxis.gridLineWidth = 2f
        // Bars start from zero, and spaceTop leaves 35% headroom above the tallest bar for the
        // marker.
        leftAxis.axisMinimum = 0f
        leftAxis.enableGridDashedLine(10f, 11f, 0f)
        leftAxis.setDrawGridLinesBehindData(true)
        leftAxis.spaceTop = 35f
        leftAxis.setLabelCount(6, true)
        leftAxis.textColor = ContextCompat.getColor(requireContext(), ColorRes.almost_black)

        binding.barChartGraph.axisRight.isEnabled = false

        binding.barChartGraph.description.isEnabled = false

        binding.barChartGraph.invalidate()
    }

    /**
     * Any count may be null. A null count is drawn as a 0 slice, while an exact 0 is left out.
     */
    private fun setupAnanlysisChart(correctnote: Int?, incorrectnote: Int?, notattemptedNOte: Int?) {

        val tfRegular = Typeface.createFromAsset(requireContext().assets, "fonts/lato_regular.ttf")
        val tfLight = Typeface.createFromAsset(requireContext().assets, "fonts/lato_black.ttf")

        binding.analysischart.apply {

            setUsePercentValues(true)
            description.isEnabled = false
            setExtraOffsets(5f, 10f, 5f, 10f)

            dragDecelerationFrictionCoef = 0.95f


            setCenterTextTypeface(tfLight)
            centerText = "Test Questions\nAnalysis"

            setCenterTextColor(ContextCompat.getColor(requireContext(), ColorRes.black_white))
            setCenterTextSize(12f)

            isDrawHoleEnabled = true
            setHoleColor(ContextCompat.getColor(requireContext(), ColorRes.white_black))

            setTransparentCircleColor(Color.WHITE)
            setTransparentCircleAlpha(116)
            holeRadius = 43f
            transparentCircleRadius = 47f

            setDrawCenterText(true)

            rotationAngle = 60f
            // enable rotation of the chart by touch
            isRotationEnabled = true
            isHighlightPerTapEnabled = true

            val l = legend
            l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            l.textColor = ContextCompat.getColor(requireContext(), ColorRes.almost_black)
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            l.orientation = Legend.LegendOrientation.VERTICAL
            l.textSize = 14f
            l.xEntrySpace = 7f
            l.yEntrySpace = 0f
            l.yOffset = 0f
            setEntryLabelColor(Color.WHITE)
            // This overrides setUsePercentValues(true) above because it runs later in the same
            // block, so slices show raw counts formatted with df.
            setUsePercentValues(false)
            setEntryLabelTextSize(10f)
            isHighlightPerTapEnabled = true
        }


        // zero values get no slice
        val entries = ArrayList<PieEntry>()
        if (correctnote != 0 || correctnote == null) {
            entries.add(PieEntry(correctnote?.toFloat() ?: 0f, "Correct"))
        }
        if (incorrectnote != 0 || incorrectnote == null) {
            entries.add(PieEntry(incorrectnote?.toFloat() ?: 0f, "Incorrect"))
        }
        if (notattemptedNOte != 0 || notattemptedNOte == null) {
            entries.add(PieEntry(notattemptedNOte?.toFloat() ?: 0f, "Not \nAttempted"))
        }

        val dataSet = PieDataSet(entries, "Per")

        dataSet.selectionShift = 5f

        dataSet.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return df.format(value.toDouble())
            }
        }
        dataSet.valueTextColor = ContextCompat.getColor(requireContext(), ColorRes.white_white)
        dataSet.valueTextSize = 13f
        dataSet.valueTypeface = tfLight
        // add a lot of colors

        val colors = ArrayList<Int>()

        // The three fixed colors are assigned to slices in order, not by label. When a count of 0
        // drops its slice, the next slices take the earlier colors. For example, with no correct
        // answers "Incorrect" is drawn in the blue.
        colors.add(ContextCompat.getColor(requireContext(), ColorRes.barchart_blue))
        colors.add(ContextCompat.getColor(requireContext(), ColorRes.barchrt_red))
        colors.add(ContextCompat.getColor(requireContext(), ColorRes.grey_new666))

        // The template colors come after the three fixed ones, so they only color slices beyond
        // the third.
        for (c in ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c)

        dataSet.colors = colors


        val data = PieData(dataSet)
        binding.analysischart.data = data
        binding.analysischart.setEntryLabelColor(ContextCompat.getColor(requireContext(), ColorRes.white_white))
        binding.analysischart.setEntryLabelTypeface(tfLight)
        binding.analysischart.setEntryLabelTextSize(11f)
        binding.analysischart.setDrawEntryLabels(false)
        binding.analysischart.invalidate()
    }

    /**
     * The position indexes the header adapter, where 0 is the combined entry for all courses.
     */
    internal fun onCourseItemClicked(clickedItem: CoursesListForStatsFilterData,position: Int) {
        firebaseAnalytics.logEvent("Analysis_courses_filter_click",null)
        // postValue delivers on the main thread later, so observers see the new position after
        // this method has returned.
        this.coursePosLiveData.postValue(position)
        this.courseName = clickedItem.title
        binding.filLayout.progress.setVisibility(android.view.View.GONE)
        startShimmerHideView()
        // The adapter is redrawn in full so that both the old and the new selected header change
        // their look.
        mHeaderAdapter.selectedPosition = position
        mHeaderAdapter.notifyDataSetChanged()
        // Position 0 is the "All" entry. It resets the saved time and category filters to 0 and
        // restores the all-courses layout. It returns before any course-specific request is made.
        if(position == 0){
            clearAnalysisPrvsData()
            observeGetUserAnalyticCount()
            // These keys are read elsewhere under the same spelling, so they must not be renamed
            // here alone.
            defaultPreferences?.edit()?.putInt("selctedtime", 0)?.apply()
            defaultPreferences?.edit()?.putInt("selectedCategory", 0)?.apply()

            binding.tvCategory.isSelected = false
            binding.tvFilterAll.isSelected = false
            binding.tvAllCourse.text = "All Exams"
            binding.tvAllTime.text = "All Time"
            binding.courseText.setVisibility(android.view.View.GONE)
            binding.tvFilterAll.setVisibility(android.view.View.VISIBLE)
            binding.tvExamAll.setVisibility(android.view.View.VISIBLE)
            binding.incorrectCv.setVisibility(android.view.View.VISIBLE)
            // This flag records whether a single course, rather than "All", is currently selected.
            isHitOtherThanAll = false
            binding.anaTestLayout.setVisibility(android.view.View.VISIBLE)
            binding.nxtLvlPopup.setVisibility(android.view.View.VISIBLE)
            binding.weakLayout.setVisibility(android.view.View.VISIBLE)
            binding.frQuesShadow.setVisibility(android.view.View.VISIBLE)
            binding.frmTestlayout.setVisibility(android.view.View.VISIBLE)
            binding.tvTimeSpend.setVisibility(android.view.View.GONE)
            binding.incorrectQueAttempted.setVisibility(android.view.View.VISIBLE)
            binding.incorrectQueAnswered.setVisibility(android.view.View.VISIBLE)
            binding.weakTopics.setVisibility(android.view.View.VISIBLE)
            binding.nxtNotch.setVisibility(android.view.View.VISIBLE)
            return
        }

        // The heading is only set for a specific course. Position 0 handles the heading separately
        // before returning.
        binding.courseText.text = "${clickedItem.title} course analysis"
        binding.courseText.setVisibility(android.view.View.VISIBLE)
        binding.anaTestLayout.setVisibility(android.view.View.GONE)
        binding.incorrectQueAttempted.setVisibility(android.view.View.GONE)
        binding.incorrectCv.setVisibility(android.view.View.GONE)
        isHitOtherThanAll = true
        binding.tvFilterAll.setVisibility(android.view.View.GONE)
        binding.tvCategory.setVisibility(android.view.View.GONE)
        binding.tvExamAll.setVisibility(android.view.View.GONE)
        binding.tvTimeSpend.setVisibility(android.view.View.VISIBLE)

        binding.nxtNotch.setVisibility(android.view.View.GONE)
        binding.weakTopics.setVisibility(android.view.View.GONE)
        binding.incorrectQueAnswered.setVisibility(android.view.View.GONE)
        // A single course loads its stats and the first page of weak topics, with days 0. Both use
        // the course id as a string.
        observeCourseState(clickedItem.couId.toString(),0)
        observeWeakTopic(clickedItem.couId.toString(),0,0)
    }


    internal fun onItemLearnClicked(weakTopicItem: TopicAnalysis.WeakTopic) {
        firebaseAnalytics.logEvent("Analysis_learn_again_click",null)
        val bundle = Bundle()
        // The topic id is passed under "courseId", and the activity is told the user is already
        // enrolled.
        bundle.putString("courseId", weakTopicItem.topicId.toString())
        bundle.putString("baseCourseId", weakTopicItem.baseCourseId.toString())
        bundle.putBoolean("isEnrolled", true)
        val intent = Intent(requireContext(), SubCourseActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }
    internal fun onItemPracticeClicked(weakTopicItem: TopicAnalysis.WeakTopic) {
        firebaseAnalytics.logEvent("Analysis_practice_incorrect_click",null)
        val mIntent = Intent(requireContext(), TestActivity::class.java)
        mIntent.putExtra("name", weakTopicItem.topicName)
        // The id is sent as a String extra, so the receiver must read it with getStringExtra.
        mIntent.putExtra("topicId", weakTopicItem.topicId.toString())
        startActivity(mIntent)
    }

    companion object {

        @JvmStatic
        private fun openTopTutorial(fragment: AnalysisFragNewKot, view: View) {
            fragment.firebaseAnalytics.logEvent("Analysis_top_vid_tutorial_click",null)
            CommonUtil.playYoutubeVideo(fragment.requireActivity(), "iaKySstDrx0")
        }

        @JvmStatic
        private fun openTutorialVideo(fragment: AnalysisFragNewKot, view: View) {
            fragment.firebaseAnalytics.logEvent("Analysis_vid_tutorial_click",null)
            CommonUtil.playYoutubeVideo(fragment.requireActivity(), "iaKySstDrx0")
        }

        @JvmStatic
        private fun openTutorialVideoAgain(fragment: AnalysisFragNewKot, view: View) {
            fragment.firebaseAnalytics.logEvent("Analysis_vid_tutorial_click",null)
            CommonUtil.playYoutubeVideo(fragment.requireActivity(), "iaKySstDrx0")
        }

        @JvmStatic
        private fun openUnAttemptedTests(fragment: AnalysisFragNewKot, view: View) {
            // This uses fragment.activity, which may be null once the fragment is detached.
            fragment.startActivity(Intent(fragment.activity, UnAttemptedTestActivity::class.java))
        }

        @JvmStatic
        private fun reloadUserLevel(fragment: AnalysisFragNewKot, view: View) {
            fragment.apiCallForUserLevelDetails()
        }
    }

}
