package com.valmerix.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.valmerix.R
import com.valmerix.databinding.DashboardBinding
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.Test
import com.valmerix.sharedpref.EncryptedSharePref
import com.valmerix.util.CommonUtil
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Keeps this class from being removed or renamed by code shrinking.
 */
@Keep
class AnalysisFragNewKot : BaseFragment() {
    lateinit var binding: DashboardBinding
    private var defaultPreferences: SharedPreferences? = null
    var enrolledCategory: CourseDictionary? = null
    var insightView: Boolean = false
    private var test: ArrayList<Any>? = null
    private var testArrayListReversed: ArrayList<Test>? = null
    private val coursePosLiveData = MutableLiveData<Int?>()
    lateinit var firebaseAnalytics: FirebaseAnalytics


    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        Log.d("AnalysisActivity", "onStop: ....")
        if (Build.VERSION.SDK_INT >= 23) {
            // Both keys reset to 0 whenever the fragment stops. Keys are spelled exactly as
            // stored, so renaming one writes to a different entry.
            EncryptedSharePref.putInt(0, "selctedtime")
            EncryptedSharePref.putInt(0, "selectedCategory")
        } else {
            defaultPreferences?.edit()?.putInt("selctedtime", 0)?.apply()
            defaultPreferences?.edit()?.putInt("selectedCategory", 0)?.apply()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("AnalysisActivity", "onDestroy: .....DESTROY")
        // Static fields, cleared so they no longer reference this fragment's dialog and views.
        CommonUtil.dialog = null
        CommonUtil.binding = null
        // postValue delivers on the main thread later, not immediately.
        coursePosLiveData.postValue(0)

        clearAnalysisPrvsData()

    }

    override fun onDetach() {
        // Removes only observers registered with this fragment as owner, and resets paging to 0
        // before detaching.
        getMViewModel().page = 0
        getMViewModel().getCourseListOfAttemptedTestLiveData.removeObservers(this)
        getMViewModel().getAnalysisLiveData.removeObservers(this)
        getMViewModel().getAnalyticCountLiveData.removeObservers(this)
        getMViewModel().getAnalysisNewLiveData.removeObservers(this)
        getMViewModel().getRecentStudyActLiveData.removeObservers(this)
        getMViewModel().getCourseStatsLiveData.removeObservers(this)
        getMViewModel().getCourseStatsByCategoryLiveData.removeObservers(
            this
        )
        getMViewModel().getWeakTopicsLiveData.removeObservers(this)
        getMViewModel().getRecentlyViewedContentLiveData.removeObservers(
            this
        )
        getMViewModel().getAttemptesTestLiveData.removeObservers(this)
        getMViewModel().getOtherProfileBasicCountsLiveData.removeObservers(
            this
        )
        getMViewModel().getEnrolledCourseLiveData.removeObservers(this)
        getMViewModel().getViewContetLiveData.removeObservers(this)
        getMViewModel().getBannersListLiveData.removeObservers(this)
        getMViewModel().getStudyContentLiveData.removeObservers(this)

        super.onDetach()
    }

    override fun onResume() {
        super.onResume()


    }

    companion object

    inner class AccuracyMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {
        val titleView = findViewById<TextView>(R.id.tvMainTitle)
        val subtitleView = findViewById<TextView>(R.id.tvSubTitle)

        override fun refreshContent(e: Entry, highlight: Highlight?) {
            e.x

            // Throws if highlight is null. A data set index of 0 uses title mode 1; any other value uses mode
            // 2.
            var title = if (highlight!!.dataSetIndex == 0) {
                getTitle(e.y?.plus(0F)!!, 1)
            } else {
                getTitle(e.y?.plus(0F)!!, 2)
            }

            // Titles over 30 characters are split at half their length. For example, 41 characters
            // give a first line of 20 and a second line of "-" plus 21.
            val half = title?.length?.div(2)
            if(title!= null && title.length > 30){
               title =  "\n" +
                       "                        "+ title?.substring(0, half!!)+"\n"+
                        "                        -"+ title?.substring(half!!, title.length)+"\n"+
                       "                        "
                // Drop the common indentation and the surrounding blank lines
                title = title.trimIndent()

            }
            titleView.text = title
            // Only data set index 1 shows "Percentile"; every other value shows "Accuracy".
            if(highlight!!.dataSetIndex == 1) {
                subtitleView.text = String.format("Percentile: %s", e.y)
            }else {
                subtitleView.text = String.format("Accuracy: %s", e.y)
            }
            super.refreshContent(e, highlight)
        }


        override fun getOffset(): MPPointF {
            // Centres the marker horizontally and lifts it 30 px above the point. A 200x80 view
            // gives an offset of (-100, -110).
            return MPPointF(-(width / 2).toFloat(), (-(height + 30)).toFloat())
        }
    }

    inner class LineChartMarkerView(context: Context?, layoutResource: Int) :
        MarkerView(context, layoutResource) {
        val titleView: TextView = findViewById(R.id.tvMainTitle)
        val subtitleView: TextView = findViewById(R.id.tvSubTitle)

        override fun refreshContent(e: Entry, highlight: Highlight?) {
            // Uses e.x minus one as the index, so 1 selects the first element. A null list gives
            // an empty title.
            var title = testArrayListReversed?.get((e.x - 1).toInt())?.title ?: ""
            val half = title?.length?.div(2)
            if(title!= null && title.length > 30){
                title =  "\n" +
                        "                "+ title.substring(0, half!!)+"\n"+
                        "                -"+ title.substring(half!!, title.length)+"\n"+
                        "                "
                // Drop the common indentation and the surrounding blank lines
                title = title.trimIndent()


            }
            titleView.text=title
            subtitleView.text = String.format("Percentage: %s", e.y)
            super.refreshContent(e, highlight)
        }


        override fun getOffset(): MPPointF {
            return MPPointF(-(width / 2).toFloat(), (-(height + 30)).toFloat())
        }
    }
}
