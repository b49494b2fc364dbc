/*
 * Shows attempted tests as cards, each with a relative or formatted attempt date, a score line
 * with high or low score markers, an Analysis button and an Attempt button that opens a test-mode
 * bottom sheet. onCreateViewHolder looks up the card's views once, and onBindViewHolder fills
 * them. On every bind it also builds a fresh sheet and stores its views in the shared bd and
 * bottomSheet fields. The Attempt click picks and enables the sheet's modes from
 * UserCacheManager's per-test records, rewrites item.testMode, asks the server through
 * AttemptCheckResolver, and shows the sheet. getItemCount reads count rather than list.size, so
 * callers set count before using the notify helpers.
 */
package com.valmerix.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.databinding.CouponBinding
import com.valmerix.datamodels.Test
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.utilsk.showToast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class AttemptedTestAdapter(
    @JvmField val activity: FragmentActivity, val list: ArrayList<Test>,
    val mode: Int,
    val itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the views of the most recently bound sheet. It is assigned in onBindViewHolder and
     * read whenever any row's Attempt button is clicked, so a row must have been bound before the
     * first click.
     */
    lateinit var bd: CouponBinding
    /**
     * Row count reported by getItemCount. It starts at 0, so nothing shows until a caller raises
     * it, and it must already include any rows announced through loadRange or setVisibleRange.
     */
    var count = 0
    @JvmField
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
    @JvmField
    var isVisible = false
    /**
     * Supplies the incomplete, correct, incorrect, skipped and attempted-test records that the
     * Attempt click consults for this row's test.
     */
    val userCacheManager: UserCacheManager = UserCacheManager(activity)
    /**
     * Prints at most two decimals and drops trailing zeros, so 7.5 prints as "7.5" and 10.0 prints
     * as "10".
     */
    val df = DecimalFormat("#.##")

    /**
     * Receives the row position on row clicks; it is wired only when mode is 3.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Caches the card's views, filled once in onCreateViewHolder, so each bind only sets values
     * and listeners.
     */
    class AttemptedTestViewHolder(v: View) :
        RecyclerView.ViewHolder(v) {
        lateinit var nameText: TextView
        lateinit var dateText: TextView
        lateinit var scoreText: TextView
        lateinit var itemLayout: RelativeLayout
        lateinit var analysisButton: TextView
        lateinit var attemptButton: TextView
        lateinit var analysisLayout: LinearLayout
        lateinit var goodScoreText: TextView
        lateinit var badScoreBar: TextView
        lateinit var dotView: TextView
        /**
         * The good-score label's layout text, captured at creation so that a recycled row that
         * showed "Perfect Score" can be set back to it.
         */
        var goodScoreDefault: CharSequence = ""

    }

    override fun onCreateViewHolder(parent: ViewGroup, ViewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutRes.item_view_attempted_test, parent, false)
        val vh = AttemptedTestViewHolder(view)
        val cardView: CardView = view.findViewById(IdRes.mCardView)
        vh.nameText = view.findViewById(IdRes.tvName)
        vh.dateText = view.findViewById(IdRes.tvDate)
        val userScoreText: TextView = view.findViewById(IdRes.tvScore)
        val rankText: TextView = view.findViewById(IdRes.tvRank)
        vh.scoreText = view.findViewById(IdRes.tvTotalScore)
        val constraintLayout: CardView = view.findViewById(IdRes.cvViewResult)
        val llviewResult: LinearLayout = view.findViewById(IdRes.llDefaultLayout)
        vh.itemLayout = view.findViewById(IdRes.llItem)
        vh.analysisButton = view.findViewById(IdRes.tvAnalysis)
        vh.attemptButton = view.findViewById(IdRes.tvAttempt)
        vh.analysisLayout = view.findViewById(IdRes.llresultAnalysis)
        vh.goodScoreText = view.findViewById(IdRes.tvGoodScore)
        vh.goodScoreDefault = vh.goodScoreText.text
        vh.badScoreBar = view.findViewById(IdRes.tvBadScore)
        vh.dotView = view.findViewById(IdRes.tvDot)

        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, Position: Int) {
        val vh = holder as AttemptedTestViewHolder
        val bindingAdapterPosition = vh.bindingAdapterPosition
        val item = list[bindingAdapterPosition]


        // mode is fixed for the adapter, so every row takes the same branch. In mode 3 the
        // analysis area is hidden and the whole row reports clicks, reading the position when the
        // click happens.
        if (mode == 3){
            vh.analysisLayout.visibility = View.GONE
            vh.itemLayout.setOnClickListener {
                itemClickListener.onItemClick(vh.bindingAdapterPosition)
            }
        }

        // A null or empty attemptDate hides the date but keeps its space, because INVISIBLE is
        // used rather than GONE.
        if (TextUtils.isEmpty(item.attemptDate)) {
            vh.dateText.setVisibility(View.INVISIBLE)
        } else {
            vh.dateText.setVisibility(View.VISIBLE)
            // This first parse, in 24-hour form, feeds the relative "ago" text. If it fails,
            // testDateInMillis stays 0, which later yields no relative text.
            val simple = SimpleDateFormat("yyyy-MM-dd HH:mm")
            var testDate: Date
            var testDateInMillis: Long = 0
            try {
                testDate = simple.parse(item.attemptDate)
                testDateInMillis = testDate.time
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Values below 10^12 are taken as seconds and scaled to milliseconds; a failed parse's
            // 0 stays 0.
            val messageTime: Long = if (testDateInMillis < 1000000000000L) {
                testDateInMillis * 1000L
            } else {
                testDateInMillis
            }
            val now = System.currentTimeMillis()
            // Future times and a 0 from a failed parse give null. Worked cases: 90 minutes gives
            // "1 hour ago", 5 hours gives "5 hours ago", 3 days gives "3 days ago", 10 days gives
            // "1 week ago", 20 days gives "2 weeks ago", and 30 days or more gives null, so the
            // absolute date is used instead.
            val ago = if (messageTime <= now && messageTime > 0) {
                val diff = now - messageTime
                when {
                    diff < MINUTE_MILLIS -> "just now"
                    diff < 2 * MINUTE_MILLIS -> "a minute ago"
                    diff < 50 * MINUTE_MILLIS -> (diff / MINUTE_MILLIS).toString() + " minutes ago"
                    diff < 120 * MINUTE_MILLIS -> "1 hour ago"
                    diff < 24 * HOUR_MILLIS -> (diff / HOUR_MILLIS).toString() + " hours ago"
                    diff < 48 * HOUR_MILLIS -> "Yesterday"
                    diff < 7 * DAY_MILLIS -> (diff / DAY_MILLIS).toString() + " days ago"
                    diff / DAY_MILLIS < 30 -> if (diff / WEEK_MILLIS == 1L) {
                        "1 week ago"
                    } else {
                        (diff / WEEK_MILLIS).toString() + " weeks ago"
                    }
                    else -> null
                }
            } else {
                null
            }
            var date = item.attemptDate

            // The fallback parses with a 12-hour pattern and formats only month, day and year in
            // English. Any failure leaves date empty.
            val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm")
            try {
                val mDate = sdf.parse(date)
                date = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(mDate)

                date = date.replace("am", "AM")
                date = date.replace("pm", "PM")


            } catch (e: Exception) {
                e.printStackTrace()
                date = ""
            }

            // Relative text wins, then the formatted date; if both are empty the date view is
            // hidden.
            if (!TextUtils.isEmpty(ago))
                vh.dateText.setText(ago)
            else if (!TextUtils.isEmpty(date))
                vh.dateText.setText(date)
            else
                vh.dateText.visibility = View.INVISIBLE

        }

        // For example, a score of 7.5 out of 10 shows "7.5/10".
        val score: String =
            df.format(item.score)+"/"+df.format(item.totalMarks)
        vh.scoreText.text = score
        vh.nameText.text = item.testName

        // The percentage of total marks picks the marker. 9 of 10 (90) shows the good label with
        // its default text, 10 of 10 (100) shows "Perfect Score", 3 of 10 (30) shows the low-score
        // bar, and 7.5 of 10 (75) hides all three.
        val per = (item.score / item.totalMarks) * 100

        // Each branch sets all three views, so a recycled row never keeps another test's markers.
        if(per >= 85){
            vh.goodScoreText.visibility = View.VISIBLE
            if((item.score/item.totalMarks) * 100 == 100.0 ){
                vh.goodScoreText.text = "Perfect Score"
            } else {
                vh.goodScoreText.text = vh.goodScoreDefault
            }
            vh.dotView.visibility = View.VISIBLE
            vh.badScoreBar.visibility = View.GONE
        }else if((item.score / item.totalMarks) * 100 <= 30){
            vh.badScoreBar.visibility = View.VISIBLE
            vh.goodScoreText.visibility = View.GONE
            vh.dotView.visibility = View.VISIBLE
        }else{
            vh.badScoreBar.visibility = View.GONE
            vh.goodScoreText.visibility = View.GONE
            vh.dotView.visibility = View.GONE
        }

        // For testType 2 the click logs an event and opens analysis with this item; other types
        // open analysis without the item.
        vh.analysisButton.setOnClickListener {
            if(item.testType == 2){
                analytics.logEvent("Offline_AttemptedTestFrg_AttemptedTest_CardClick", null)
                NavigationUtil.openTestAnalysis(activity, "", item)
            } else
                NavigationUtil.openTestAnalysis(activity, "")
        }

        // A new sheet and layout are made on every bind and stored in the shared fields, so every
        // row's Attempt click uses whichever sheet was bound last.
        bottomSheet = BottomSheetDialog(activity)
        val view = activity.layoutInflater.inflate(LayoutRes.layout_select_test_mode, null, false)

        // Bind the test mode sheet, failing on the first missing view
        var id = IdRes.ivImage
        // id is set before each lookup, so when a lookup fails the exception below names that
        // view. rgDesignation, tv1 and tv2 are only checked to exist and are not kept.
        val ivImage = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ImageView?
        if (ivImage != null) {
            id = IdRes.rbExam
            val rbExam = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as RadioButton?
            if (rbExam != null) {
                id = IdRes.rbIncorrect
                val rbIncorrect = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as RadioButton?
                if (rbIncorrect != null) {
                    id = IdRes.rbPractice
                    val rbPractice = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as RadioButton?
                    if (rbPractice != null) {
                        id = IdRes.rgDesignation
                        if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as RadioGroup?) != null) {
                            id = IdRes.tv1
                            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?) != null) {
                                id = IdRes.tv2
                                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?) != null) {
                                    id = IdRes.tvCancel
                                    val tvCancel = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                    if (tvCancel != null) {
                                        id = IdRes.tvInCorrect
                                        val tvInCorrect = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                        if (tvInCorrect != null) {
                                            id = IdRes.tvStart
                                            val tvStart = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                            if (tvStart != null) {
                                                val root = view as ConstraintLayout
                                                // Start's layout text is kept so each Attempt click
                                                // can restore it after an earlier click changed it
                                                // to "Resume".
                                                val startText = tvStart.text
                                                bd = CouponBinding(root, ivImage, rbExam, rbIncorrect, rbPractice, tvCancel, tvInCorrect, tvStart)
                                                bottomSheet.setContentView(root)

                                                vh.attemptButton.setOnClickListener {
                                                    // The sheet is reset before the mode is chosen:
                                                    // Start text is restored and all three modes are
                                                    // enabled, since a previous click may have left them
                                                    // disabled.
                                                    bd.tvStart.text = startText
                                                    bd.rbExam.isEnabled = true
                                                    bd.rbIncorrect.isEnabled = true
                                                    bd.rbPractice.isEnabled = true
                                                    bd.rbPractice.isChecked = item.testMode == 2
                                                    bd.rbIncorrect.isChecked = false
                                                    bd.rbExam.isChecked = item.testMode == 1

                                                    //Case - Incorrect Test Selection - 1.Right ans, 2.Wrong ans,3.Skipped
                                                    val isincomplete = userCacheManager.incompleteTests.containsKey(item.testId)
                                                    val iswrong = userCacheManager.incorrectTestAttempts.containsKey(item.testId)
                                                    val isSkipped = userCacheManager.skippedTestAttempts.containsKey(item.testId)
                                                    val iscorrect = userCacheManager.correctTestAttempts.containsKey(item.testId)

                                                    // Mode choice, first match wins. An incomplete test
                                                    // goes to practice (2); a test with only correct
                                                    // answers also goes to practice; any wrong or
                                                    // skipped answers select incorrect-only (3);
                                                    // otherwise exam (1). item.testMode is overwritten
                                                    // to match.
                                                    if (isincomplete){
                                                        bd.rbPractice.isChecked = true
                                                        bd.rbExam.isChecked = false
                                                        item.testMode = 2
                                                    }else if (iscorrect && !iswrong && !isSkipped){
                                                        bd.rbPractice.isChecked = true
                                                        bd.rbExam.isChecked = false
                                                        item.testMode = 2
                                                    }else if (iswrong || isSkipped){
                                                        bd.rbIncorrect.isChecked = true
                                                        val wrongtest =
                                                            userCacheManager.incorrectTestAttempts[item.testId]?.size
                                                        val skippedtest =
                                                            userCacheManager.skippedTestAttempts[item.testId]?.size

                                                        bd.rbPractice.isChecked = false
                                                        bd.rbExam.isChecked = false
                                                        item.testMode = 3
                                                        bd.rbIncorrect.isChecked = true

                                                        // A missing map entry counts as zero; when both are
                                                        // zero no branch matches, and the label then
                                                        // keeps its earlier text. For example, 3 wrong and 2
                                                        // skipped reads "3 Incorrect and 2 Skipped".
                                                        if (wrongtest != null && wrongtest > 0 && (skippedtest ?: 0) == 0)
                                                            bd.tvInCorrect.text = "${wrongtest} Incorrect"
                                                        else if ((wrongtest ?: 0) == 0 && skippedtest != null && skippedtest > 0)
                                                            bd.tvInCorrect.text = "${skippedtest} Skipped"
                                                        else if (wrongtest != null && wrongtest > 0 && skippedtest != null && skippedtest > 0)
                                                            bd.tvInCorrect.text = "${wrongtest} Incorrect and ${skippedtest} Skipped"
                                                    } else{
                                                        bd.rbExam.isChecked = true
                                                        bd.rbPractice.isChecked = false
                                                        item.testMode = 1
                                                    }

                                                    // Only testType 2 restricts the modes. A null end
                                                    // date counts as live, and because of
                                                    // short-circuiting it also skips examTime!!.
                                                    if (item.testType == 2){
                                                        val examTime = item.getShowExamTime()
                                                        val endDate = item.getShowExamEndDate()

                                                        //Check If Test is Live
                                                        if(endDate == null || CommonUtil.checkIfTestIsLive(examTime!!,endDate)){
                                                            // For a live test, resume disables every mode and
                                                            // relabels Start. All-correct leaves only practice
                                                            // enabled, and wrong or skipped answers leave only
                                                            // incorrect enabled.
                                                            bd.rbExam.isEnabled = true // exam
                                                            bd.rbIncorrect.isEnabled = true // incorrect
                                                            bd.rbPractice.isEnabled = true   // practice

                                                            if(isincomplete && !iswrong && !isSkipped){
                                                                //resume case
                                                                bd.tvStart.text = "Resume"
                                                                bd.rbExam.isEnabled = false //exam
                                                                bd.rbPractice.isEnabled = false // practice
                                                                bd.rbIncorrect.isEnabled =  false
                                                            }else if(iscorrect && !iswrong && !isSkipped){
                                                                //correct case
                                                                bd.rbExam.isEnabled = false //exam
                                                                bd.rbIncorrect.isEnabled = false   // incorrect
                                                                bd.rbPractice.isEnabled = true // practice
                                                                bd.rbExam.isChecked = false
                                                                bd.rbPractice.isChecked = true
                                                            }else if(iswrong || isSkipped) {
                                                                bd.rbExam.isEnabled = false //exam
                                                                bd.rbIncorrect.isEnabled =  true
                                                                bd.rbPractice.isEnabled = false // practice
                                                                bd.rbIncorrect.isChecked = true
                                                            }
                                                        }
                                                        //Check If Test Is Not attempted
                                                        else if(!userCacheManager.attemptedTestSet.contains(item.testId)){
                                                            // An ended test that was never attempted gets all
                                                            // modes disabled and a toast pointing to the
                                                            // schedule. An ended test already attempted keeps
                                                            // the reset state, with all modes enabled.
                                                            bd.rbExam.isEnabled = false
                                                            bd.rbIncorrect.isEnabled = false
                                                            bd.rbPractice.isEnabled = false
                                                            activity.showToast("View Schedule for Test Details")
                                                        }
                                                    }
                                                    // The server's check for this row's test wires the sheet's Cancel and Start (AttemptCheckResolver).
                                                    val params = CommonParams.Builder().add(userCacheManager.getToken(), "token").add("YOUR_API_KEY", "apiKey").add(item.quizId, "quizId").build()
                                                    RestClient.getApiService().checkForOneTimeAttempt(params.map).enqueue(AttemptCheckResolver(this, activity, params.toString(),
                                                        item.quizId, item.courseId, item.quizGuid, item.courseName, item.subCourseId, item.testName, item.bundleId, item.quizTime, item.testName))
                                                    // The sheet opens straight away, without waiting for
                                                    // the server's answer.
                                                    bottomSheet.show()
                                                }
                                                // Returning here is the success path; only a failed
                                                // lookup reaches the throw below.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the last id tried into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // The names the Java test lists (UnAttemptedTestFragment, AttemptedTestFragment) call: a page of rows shown
    // after "view more" (start, count), and a full refresh.
    fun loadRange(start: Int, n: Int) = notifyItemRangeInserted(start, n)
    /**
     * Sends the same insertion notice as loadRange. For example, growing from 10 to 20 rows means
     * setting count to 20 first and then calling with (10, 10).
     */
    fun setVisibleRange(start: Int, n: Int) = notifyItemRangeInserted(start, n)
    /**
     * Rebinds every row, and each bind also builds a new sheet.
     */
    fun refresh() = notifyDataSetChanged()
    fun notifyDataChanged() = notifyDataSetChanged()

    override fun getItemCount(): Int {
        return count
    }

    /**
     * Millisecond spans stored as Int. The largest, WEEK_MILLIS, is 604,800,000, within Int range,
     * and they widen to Long when compared with diff.
     */
    companion object{
        const val SECOND_MILLIS = 1000
        const val MINUTE_MILLIS = 60 * SECOND_MILLIS
        const val HOUR_MILLIS = 60 * MINUTE_MILLIS
        const val DAY_MILLIS = 24 * HOUR_MILLIS
        const val WEEK_MILLIS = 7 * DAY_MILLIS
    }

    /**
     * Shared by all rows; it is replaced on each bind and shown by the Attempt click.
     */
    lateinit var bottomSheet: BottomSheetDialog
}
