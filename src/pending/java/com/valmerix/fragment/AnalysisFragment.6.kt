package com.valmerix.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.StringRes
import com.valmerix.databinding.FragmentProfileAnalysisBinding
import com.valmerix.datamodels.Test
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.DecimalFormat
import java.util.ArrayList

class AnalysisFragment : Fragment(), View.OnClickListener, AdapterView.OnItemSelectedListener,
    com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    var hideEmoney: Boolean = false
    val purchaseReceiver = PurchaseReceiver()


    override fun onResume() {
        super.onResume()
        // Registered on every resume and removed in onPause, so the two calls must stay paired.
        LocalBroadcastManager.getInstance(mContext)
            .registerReceiver(purchaseReceiver, IntentFilter("content_purchased"))
        updateStreak()
        // One-shot flag: clearing isDataLoaded makes the next load run again, and the flag is
        // reset so it fires only once.
        if (prefs.getBoolean("is_new_testupadte_analysis", false)) {
            isDataLoaded = false
            prefs.edit().putBoolean("is_new_testupadte_analysis", false).apply()
        }

        catName = prefs.getString("catName", "0") ?: ""

        if (!TextUtils.isEmpty(catName)) {
            if (catName.contains("Class") || catName.contains("class")) {
                binding.tvReportCard.visibility = View.GONE
                binding.tvReportCard.text = "Report Card"
            } else {
                binding.tvReportCard.visibility = View.GONE
            }
        }

        val currency = prefs.getString("total_emoney_currency", "\u20b9")
        val emoney = prefs.getString("total_emoney", "") ?: ""
        // The banner needs a non-empty amount other than "0" or "0.0", and hideEmoney unset.
        if (!TextUtils.isEmpty(emoney) && !emoney.equals("0", true) && !emoney.equals("0.0", true) && !hideEmoney) {
            // Drops a ".0" suffix, e.g. "150.0" shows as "150".
            val amount = emoney.replace(".0", "")
            this.analytics.logEvent("MyProfile_top_emoney_view", null)
            binding.walletBanner.walletCardRoot.visibility = View.VISIBLE
            (binding.emoneyCard.cardRoot as CardView).visibility = View.GONE
            binding.emoneyCardLabel.visibility = View.GONE
            androidx.compose.animation.a.k(currency, amount, binding.walletBanner.walletAmountText)
            binding.walletBanner.walletCardRoot.setOnClickListener {
                // Offline taps stop here, before any analytics or navigation.
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    return@setOnClickListener
                }
                analytics.logEvent("MyProfile_top_emoney_click", null)
                CommonUtil.logInfinityScreenView(mContext, "Timeline Total EMoney")
                // courseId "0" and apply_emoney true are passed to the payment screen along with
                // the banner's amount text.
                val intent = Bundle().apply {
                    putString("catId", catId)
                    putString("catName", catName)
                    putString("courseId", "0")
                    putString("source", "User Timeline")
                    putString("ad_text", binding.walletBanner.walletAmountText.text.toString())
                    putBoolean("apply_emoney", true)
                }
                val it = Intent(mContext, PaymentBaseActivity::class.java)
                it.putExtras(intent)
                mContext.startActivity(it)
            }
        } else if (!TextUtils.isEmpty(emoney) && !emoney.equals("0", true) && (!emoney.equals("0.0", true) || hideEmoney)) {
            binding.walletBanner.walletCardRoot.visibility = View.GONE
        } else {
            binding.walletBanner.walletCardRoot.visibility = View.GONE

            (binding.emoneyCard.cardRoot as CardView).visibility = View.VISIBLE
            binding.emoneyCardLabel.visibility = View.VISIBLE
        }


        // When the cache has items both emoney cards stay hidden and the rest of onResume is
        // skipped.
        if (userCache.hasItems()) {
            (binding.emoneyCard.cardRoot as CardView).visibility = View.GONE
            binding.emoneyCardLabel.visibility = View.GONE
            return
        }
        if (binding.walletBanner.walletCardRoot.visibility != View.VISIBLE && !userCache.hasItems()) {
            (binding.emoneyCard.cardRoot as CardView).visibility = View.VISIBLE
            binding.emoneyCardLabel.visibility = View.VISIBLE

            binding.emoneyCard.tvCouponCode.text = "VALMERIX200"

            // Unlike the read above, a missing value defaults to "0" here, which takes the earn
            // branch.
            val str = prefs.getString("total_emoney", "0")
            if (!TextUtils.isEmpty(str) && !str.equals("0", true)) {
                val icon = ContextCompat.getDrawable(mContext, DrawableIds.reward_emoney)
                binding.emoneyCard.tvEmoney.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                binding.emoneyCard.tvEmoney.text = androidx.compose.ui.text.font.H.l(
                    prefs, "total_emoney_currency", "\u20b9", StringBuilder(), str
                )
                (binding.emoneyCard.tvEmoneyTitle as TextView).text = mContext.getString(StringRes.your_valmerix_money)
                // Leaves once the saved balance is shown, so the earn text below is never applied.
                return
            } else {
                binding.emoneyCard.tvEmoney.text =
                    mContext.getString(StringRes.earn_a) + " " + prefs.getString("converted_earn_emoney", "")
            }

        }
    }

    override fun onPause() {
        super.onPause()
        isDocsExpanded = true
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(purchaseReceiver)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    lateinit var binding: FragmentProfileAnalysisBinding
    lateinit var prefs: SharedPreferences
    lateinit var userCache: UserCacheManager
    lateinit var catId: String
    lateinit var catName: String
    lateinit var mContext: Context
    lateinit var typeface: Typeface
    lateinit var recentTests: ArrayList<Test>
    lateinit var analytics: FirebaseAnalytics
    var isDataLoaded: Boolean = false
    /**
     * At most one fractional digit: 12.34 gives "12.3", and 5.0 gives "5".
     */
    val decimalFormat = DecimalFormat("#.#")
    var selectedValue: String = ""
    var isDocsExpanded: Boolean = false

    inner class PercentageMarkerView(activity: FragmentActivity, i1: Int) : MarkerView(activity, i1) {
        val mainTitle: TextView = findViewById(IdRes.tvMainTitle)
        val subTitle: TextView = findViewById(IdRes.tvSubTitle)

        override fun refreshContent(entry: Entry?, highlight: Highlight) {
            val xValue = entry?.x
            val percent = entry ?.y
            // Entry x is a 1-based position in recentTests, so x = 3 reads recentTests[2]. A null
            // entry throws here.
            val subjectName = recentTests[(xValue?.minus(1.0f))?.toInt()!!].title
            val nameLength = subjectName.length
            val firstPart = subjectName.substring(0, nameLength / 2)
            val secondPart = subjectName.substring(nameLength / 2, nameLength)
            // Titles over 30 characters are split at the midpoint onto two lines, the second
            // prefixed with "-". A 40-character title becomes 20 + "\n-" + 20.
            val finalText = if (nameLength > 30) "$firstPart\n-$secondPart" else subjectName


            this.mainTitle.setText(finalText)
            val percetageText = "Percentage: $percent"
            this.subTitle.setText(percetageText)
            super.refreshContent(entry,highlight)
        }

        override fun getOffset(): MPPointF {
            // Centres the marker horizontally on the point and lifts it its own height plus 30 px
            // above it.
            return MPPointF((-(this.width / 2)).toFloat(), (-(this.height + 30)).toFloat())
        }

    }

    inner class AccuracyMarkerView(activity: FragmentActivity, i1: Int) : MarkerView(activity, i1) {
        val mainTitle: TextView = findViewById(IdRes.tvMainTitle)
        val subTitle: TextView = findViewById(IdRes.tvSubTitle)

        override fun refreshContent(entry: Entry?, highlight: Highlight) {
            val xValue = entry?.x
            val percent = entry?.y
            // Data set 0 asks getTitle for kind 1; every other data set asks for kind 2.
            val mainTitleText = if(highlight.dataSetIndex == 0) getTitle(percent!! , 1) else getTitle(percent!! , 2)
            val nameLength = mainTitleText.length
            val firstPart = mainTitleText.substring(0, nameLength / 2)
            val secondPart = mainTitleText.substring(nameLength / 2, nameLength)
            val finalText = if (nameLength > 30) "$firstPart\n-$secondPart" else mainTitleText


            this.mainTitle.setText(finalText)
            // Only data set 1 is labelled as a percentile; all other sets read as accuracy.
            val subTitleText = if(highlight.dataSetIndex == 1) "Percentile: $percent" else "Accuracy: $percent"
            this.subTitle.setText(subTitleText)
            super.refreshContent(entry, highlight)
        }

        override fun getOffset(): MPPointF {
            return MPPointF((-(this.width / 2)).toFloat(), (-(this.height + 30)).toFloat())
        }

    }
}
