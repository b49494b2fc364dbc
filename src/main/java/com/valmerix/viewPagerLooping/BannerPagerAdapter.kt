/*
 * Builds the pages of a banner ViewPager from items, picking a layout by each item's type:
 * "custom", "countdown", or a plain image page for any other value. Most text and images on the
 * first two layouts come from the SharedPreferences passed in rather than from the item. Taps on
 * the custom and image pages reach mListener through BannerClickListener, so mListener must be set
 * before the first tap.
 */
package com.valmerix.viewPagerLooping

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.u
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valmerix.ColorRes
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.adapter.RowClickListener
import com.valmerix.datamodels.BannerData
import com.valmerix.fragment.LearnBannerAdClickListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class BannerPagerAdapter(
    val activity: FragmentActivity,
    val preferences: SharedPreferences,
    catId: String
) : PagerAdapter() {
    /**
     * Nothing here adds to the list; while it is empty, getCount returns 0.
     */
    val items: ArrayList<BannerData> = ArrayList()
    val imageUrl: String
    /**
     * Parses EXAMDATE on the countdown page as year-month-day hour:minute in the device's default
     * time zone.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    @JvmField
    var lastUpdateTime: Long = 0
    @JvmField
    var lastStartTime:Long = 0
    @JvmField
    var lastDelay:Long = 0
    @JvmField
    var lastPeriod:Long = 0

    /**
     * lateinit: BannerClickListener reads it on each tap, and a read before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListener: LearnBannerAdClickListener

    init {
        // The key is catId followed by the literal imageUrl, so catId "12" reads key "12imageUrl".
        val imageUrlKey = "$catId${"imageUrl"}"
        // A missing key gives the empty string, which instantiateItem treats as no image; each
        // space becomes + before the URL reaches Glide.
        imageUrl = preferences.getString(imageUrlKey,"")!!.replace(" ", "+")
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the View returned by instantiateItem, so it can be removed directly.
        // A banner's countdown, kept as its tag, stops with its page.
        ((obj as View?)?.tag as? CountDownTimer)?.cancel()
        container.removeView(obj as View?)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return items[position].title.toString()
    }

    @SuppressLint("SetTextI18n")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(activity)

        // type is compared exactly, so any other value, including null, falls through to the image
        // page.
        return if (items[position].type == "custom") {
            val layout = inflater.inflate(LayoutRes.dynamic_banner_new, container, false) as ViewGroup

            // The layout has no parent yet, so rootView is the layout itself and the whole page
            // takes the tap.
            layout.rootView.setOnClickListener(BannerClickListener(this, position))
            val etvCatName = layout.findViewById<TextView>(IdRes.tvCatName)             /*                          Promo Banner Title                                                  */


            val tvName: TextView = layout.findViewById(IdRes.tv1)                       /*                          Promo Banner Offer Text                                              */

            // Uses converted_coupon_amount, default 200; a stored 150 shows "Get 150 off on".
            tvName.text = "${"Get "}${"${preferences.getString("converted_coupon_amount", "200")}"}${" off on"}"
            // The task runs on the main thread 200 ms later, after this page has been added.
            Handler(Looper.getMainLooper()).postDelayed(u(6, etvCatName, this), 200)

            val tvUnlockCourses: TextView=layout.findViewById(IdRes.tvUnlockCourses)    /*                          Promo Banner Includes Courses Text                                      */
            val tvUnlockDocsVids: TextView = layout.findViewById(IdRes.tvUnlockDocsVids)/*                          Promo Banner Timer                                                      */
            // The stored value is taken as an end time in epoch milliseconds; 0, also given when
            // the key is missing, shows the course count instead, read from a key built from the
            // stored catId, so stored "7" reads "7includedCoursesSize", default 20.
            if(preferences.getLong("timerForFlashSale",0)!=0L) {
                // An end 90,000 ms ahead gives 90,000; a past end gives a negative value, passed
                // on as is.
                val timeLeft = preferences.getLong("timerForFlashSale", 0) - System.currentTimeMillis()
                layout.tag = OfferCountDownTimer(tvUnlockDocsVids, tvUnlockCourses, timeLeft).start()
            } else tvUnlockCourses.text= "${"Includes "}${preferences.getString("${preferences.getString("catId","")}${"includedCoursesSize"}", "20")}${"+ Courses"}"
            val ivCatIcon: ImageView = layout.findViewById(IdRes.ivCatIcon)             /*                          Promo Banner Image                                                      */
            if (imageUrl != "") {
                Glide.with(activity)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(ColorRes.grey_new)
                    .into(ivCatIcon)
            }else
                ivCatIcon.visibility= View.GONE
            container.addView(layout)
            layout
        } else if (items[position].type == "countdown") {
            val layout = LayoutInflater.from(activity).inflate(LayoutRes.bannner_exam_countdown, container, false) as ViewGroup
            // Taps on this page go to RowClickListener rather than BannerClickListener.
            layout.rootView.setOnClickListener(RowClickListener(this,position,2))
            val ivExamImage=layout.findViewById<ImageView>(IdRes.ivCatIcon)

            val examDate=preferences.getString("EXAMDATE","")
            val discountValue = SpannableString(
                "${preferences.getString("converted_coupon_amount", "200")}${"\nOFF"}"
            )
            // i is where OFF starts, found in an identical string; amount 200 gives "200\nOFF", i
            // = 4, so the smaller span covers indices 4 to 7 exclusive.
            val i = "${preferences.getString("converted_coupon_amount", "200")}${"\nOFF"}"
                .indexOf("OFF")
            discountValue.setSpan(RelativeSizeSpan(1.0f), 0, minOf(5, discountValue.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            discountValue.setSpan(RelativeSizeSpan(0.8f), i, i + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            layout.findViewById<TextView>(IdRes.tvOfferValue).text=discountValue

            layout.findViewById<TextView>(IdRes.tvExamName).text=preferences.getString("EXAMNAME","")
            if(preferences.getString("EXAMIMAGE","")!!.isNotEmpty())
                Glide.with(activity)
                    .load(preferences.getString("EXAMIMAGE",""))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(ColorRes.grey_new)
                    .into(ivExamImage)
            // Without EXAMDATE no timer starts; otherwise the remaining time is exam time minus
            // now, e.g. an exam one hour away gives 3,600,000 ms.
            if(!TextUtils.isEmpty(examDate)){
                val examTimeInMillis = dateFormat.parse(examDate)!!.time
                if(examTimeInMillis!=0L)
                    layout.tag = ExamCountDownTimer(this, layout, examTimeInMillis-System.currentTimeMillis()).start()
            }
            container.addView(layout)
            layout
        } else {
            val view = LayoutInflater.from(activity).inflate(LayoutRes.item_page_banner, container, false) as ViewGroup
            val bannerImage = view.findViewById<View>(IdRes.item_ImageVie) as ImageView
            view.rootView.setOnClickListener(
                BannerClickListener(this, position))
            val imageItem = items[position]
            if (imageItem.image != null) {
                Glide.with(activity)
                    .load(imageItem.image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(ColorRes.grey_new)
                    .into(bannerImage)
            }
            container.addView(view)
            view
        }
    }

    /**
     * Identity works because instantiateItem returns the very view it added to the container.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
