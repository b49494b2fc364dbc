/*
 * Shows viewed content as rows of three kinds: feed rows for items, a promotional banner, and a
 * progress row. getItemViewType returns 1 for each position that has an item and 0 past the end of
 * items. onCreateViewHolder builds a matching holder, retrying the feed row with a fallback layout
 * when inflation fails. The row count is the public itemCount, which init resets to 0, so a caller
 * must set it; setting it one above items.size adds a trailing progress row. Feed clicks open a
 * flash card, a document viewer or a content screen depending on content type and log analytics,
 * while the banner reads its data from default shared preferences.
 */
package com.valmerix.adapter

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.valmerix.Drawables
import com.valmerix.IdRes as Ids
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StringRes
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.BannerData
import com.valmerix.datamodels.ViewedContent
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil
import com.valmerix.utilsk.openFlashCard
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ViewedContentAdapter(
    val activity: FragmentActivity,
    val items: List<ViewedContent>
) : RecyclerView.Adapter<ViewHolder?>() {
    /**
     * Default shared preferences. They are read on bind for the banner JSON and on banner click
     * for the category fields.
     */
    val prefs: SharedPreferences
    val analytics: FirebaseAnalytics
    /**
     * Reported as the row count. Positions at or beyond items.size become progress rows through
     * getItemViewType.
     */
    @JvmField
    var itemCount = 0

    /**
     * Typeface.createFromAsset throws if either font file is missing from assets, so construction
     * fails in that case.
     */
    init {
        val digit1 = DecimalFormat("#.#")
        itemCount = 0
        analytics = FirebaseAnalytics.getInstance(activity)
        activity.getSharedPreferences(
            "com.valmerix.bcomuser_data",
            Context.MODE_PRIVATE
        )
        val gsonBuilder: GsonBuilder = GsonBuilder()
        gsonBuilder.setLenient()
        gsonBuilder.create()
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
        val boldTypeforNotification = Typeface.createFromAsset(
            activity.assets, "fonts/lato_regular.ttf"
        )
        val boldTypeface = Typeface.createFromAsset(
            activity.assets, "fonts/lato_bold.ttf"
        )

        val dateFormat2 = SimpleDateFormat("yyyy-dd-mm hh:mm", Locale.US)
        Log.e("save-", "_date_" + dateFormat2)
        val format1 = SimpleDateFormat("yyyy-dd-mm hh:mm", Locale.US)


        val calendar2 = Calendar.getInstance()
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    /**
     * The when has only an else branch, so every item maps to 1. For example, with 3 items and
     * itemCount 4, positions 0 to 2 are type 1 and position 3 is type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < items.size && items[position] != null) {
            when (items[position].contentType) {
                else -> 1
            }
        } else 0
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    /**
     * The item is taken at getAdapterPosition() rather than at i, so items must hold an entry at
     * the holder's current position.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        viewHolder.getAdapterPosition()
        if (viewHolder is FeedViewHolder) {
            val singleItem: ViewedContent = items[viewHolder.getAdapterPosition()]
            viewHolder.titleText.text = singleItem.title
            // Blur and arrow are hidden first, so only a "v" row with a URL shows them. A row with
            // an empty content type skips this block entirely and keeps whatever page count, label
            // and thumbnail its recycled holder last showed.
            if (!TextUtils.isEmpty(singleItem.contentType)) {
                viewHolder.blurView.visibility = View.GONE
                viewHolder.arrowImage.visibility = View.GONE
                // Matching is exact and case-sensitive. A non-empty type matching no branch leaves
                // the page count, label and thumbnail unchanged from the last bind.
                when (singleItem.contentType) {
                    "c" -> {
                        viewHolder.blurView.visibility = View.GONE
                        viewHolder.arrowImage.visibility = View.GONE
                        if (singleItem.pageCount != null) {
                            viewHolder.pageCountText.visibility = View.VISIBLE
                            viewHolder.pageCountText.text = singleItem.pageCount
                        } else viewHolder.pageCountText.visibility = View.GONE
                        viewHolder.contentTypeText.setText(StringRes.audio)
                        viewHolder.thumbnail.setImageResource(Drawables.icon_vimeo_video)
                    }
                    "t", "p" -> {
                        // For example, a pageCount of "12" shows "12 Pages". The thumbnail loader
                        // gets both URLs and the item's own type.
                        if (singleItem.pageCount != null) {
                            viewHolder.pageCountText.visibility = View.VISIBLE
                            viewHolder.pageCountText.text = singleItem.pageCount + " Pages"
                        } else viewHolder.pageCountText.visibility = View.GONE
                        viewHolder.contentTypeText.setText(StringRes.doc)
                        CommonUtil.Companion.loadThumbnail(
                            activity,
                            viewHolder.thumbnail,
                            singleItem.videoUrl,
                            singleItem.imageUrl,
                            singleItem.contentType,
                            true
                        )
                    }

                    "f" -> {
                        // Flash cards also require a non-empty count. "20" becomes "20 cards" and
                        // the stats divider is shown, while an empty count hides both, so no
                        // divider sits beside a missing count.
                        if (singleItem.pageCount != null && !TextUtils.isEmpty(singleItem.pageCount)) {
                            Log.d("feed", "onBindViewHolder: ...if..." + singleItem.pageCount)
                            viewHolder.pageCountText.text = singleItem.pageCount + " cards"
                            viewHolder.pageCountText.visibility = View.VISIBLE
                            viewHolder.statsLayout.dividerDrawable = ContextCompat.getDrawable(
                                activity,
                                Drawables.divider_gray_vertical
                            )
                        } else {
                            viewHolder.pageCountText.visibility = View.GONE
                            viewHolder.statsLayout.dividerDrawable = null
                            Log.d("feed", "onBindViewHolder: ..else...." + singleItem.pageCount)
                        }
                        viewHolder.contentTypeText.setText(StringRes.flash_Card)
                        viewHolder.thumbnail.setImageResource(Drawables.ic_flashcard_icon)
                    }
                    "v" -> {

                        if (singleItem.pageCount != null) {
                            viewHolder.pageCountText.visibility = View.VISIBLE
                            viewHolder.pageCountText.text = singleItem.pageCount
                        } else viewHolder.pageCountText.visibility = View.GONE
                        viewHolder.contentTypeText.setText(StringRes.video)
                        // Blur and arrow appear only when a video or image URL exists. If both
                        // URLs are empty, both views stay hidden.
                        if (TextUtils.isEmpty(singleItem.videoUrl) && TextUtils.isEmpty(singleItem.imageUrl)) {
                            viewHolder.blurView.visibility = View.GONE
                            viewHolder.arrowImage.visibility = View.GONE
                        } else {
                            viewHolder.blurView.visibility = View.VISIBLE
                            viewHolder.arrowImage.visibility = View.VISIBLE
                        }
                        CommonUtil.Companion.loadThumbnail(
                            activity,
                            viewHolder.thumbnail,
                            singleItem.videoUrl,
                            singleItem.imageUrl, "v", true
                        )
                    }
                }
            }
            // The listener captures singleItem from this bind. Each bind replaces the card's
            // listener, so a click always acts on the row's current item.
            val onUpdateClickListener: View.OnClickListener = object : View.OnClickListener {
                override fun onClick(v: View) {
                    // When offline, the no-internet dialog is shown and nothing is opened or
                    // logged.
                    if (!CommonUtil.Companion.isOnline(activity)) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                        return
                    }
                    if (!TextUtils.isEmpty(singleItem.contentType)) {
                        // "f" opens the flash card with both ids as strings. Every other type goes
                        // through a Bundle: "t" and "p", compared ignoring case, open
                        // DocViewerActivity, and anything else opens ContentDisplayActivity. So
                        // "T" opens the document viewer even though binding matched no branch for
                        // it.
                        if (singleItem.contentType == "f") {
                            activity.openFlashCard(
                                singleItem.conId.toString(), singleItem.courseId.toString()
                            )
                        } else {
                            val bundle: Bundle = Bundle()
                            bundle.putLong("conId", singleItem.conId)
                            bundle.putString("contentType", singleItem.contentType)
                            bundle.putString("click_src", "Timeline Tab")
                            bundle.putString("click_src_name", "Profile")
                            bundle.putString("videoUrl", singleItem.videoUrl)
                            bundle.putString("cntTitle", singleItem.title)
                            // pageNo receives the pageCount string as stored, without the suffixes
                            // added during binding.
                            bundle.putString("pageNo", singleItem.pageCount)
                            val intent: Intent
                            if (singleItem.contentType.equals("t", ignoreCase = true)
                                || singleItem.contentType.equals("p", ignoreCase = true)
                            ) {
                                intent = Intent(activity, DocViewerActivity::class.java)
                            } else intent = Intent(
                                activity,
                                ContentDisplayActivity::class.java
                            )
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        }
                        // Logged for every non-empty type, flash cards included. The event name
                        // depends only on whether the host is a RecommendedDocActivity.
                        if (activity is RecommendedDocActivity) {
                            analytics.logEvent("LearnScr_headerDocVidScr_viewed_click", null)
                        } else analytics.logEvent("MyProfile_Activity_DocsVids_click", null)
                    }
                }
            }
            viewHolder.card.setOnClickListener(onUpdateClickListener)
        } else if (viewHolder is BannerViewHolder) {
            // The banner JSON is read and parsed with a plain Gson on every bind. A missing or
            // empty value hides the banner.
            val bannerJson =
                prefs.getString("banner_data", "")
            if (!TextUtils.isEmpty(bannerJson)) {
                val type = object : TypeToken<BannerData>() {}.type
                val data1: BannerData = Gson().fromJson(bannerJson, type)
                val link: String? = data1.link
                val inviteCode: String? = data1.inviteCode
                val text: String? = data1.text
                val url: String? = data1.imageUrl
                // A non-empty image URL shows the banner and logs a view event. Rebinding the same
                // banner therefore logs the event again.
                if (!TextUtils.isEmpty(url)) {
                    viewHolder.bannerLayout.visibility = View.VISIBLE
                    viewHolder.bannerImage.visibility = View.VISIBLE
                    val data: Bundle = Bundle()
                    data.putString("Type", text)
                    analytics.logEvent("Discuss_sale_banner_view", data)
                    com.squareup.picasso.Picasso.get().load(url).into(viewHolder.bannerImage, null)
                } else {
                    viewHolder.bannerLayout.visibility = View.GONE
                    viewHolder.bannerImage.visibility = View.GONE
                }
                // The click listener is set even when there is no image URL, although the layout
                // is hidden in that case.
                viewHolder.bannerLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val data: Bundle = Bundle()
                        data.putString("Type", text)
                        val data1: Bundle = androidx.compose.ui.graphics.colorspace.e.h(
                            analytics,
                            "Discuss_sale_banner_click",
                            data
                        )
                        // catId and catName default to "0" when absent, and courseId is always
                        // "0". ad_text joins text and link with "_"; for example, "Sale" with a
                        // null link gives "Sale_null", since string templates render null as
                        // "null".
                        data1.putString("catId", prefs.getString("catId", "0"))
                        data1.putString("catName", prefs.getString("catName", "0"))
                        data1.putString("courseId", "0")
                        data1.putString("inviteCode", inviteCode)
                        data1.putString("source", "Discuss Tab Banner Ad")
                        data1.putString("ad_text", "$text" + "_" + "$link")
                        val intent: Intent = Intent(activity, PaymentBaseActivity::class.java)
                        intent.putExtras(data1)
                        activity.startActivity(intent)
                    }
                })
            } else {
                viewHolder.bannerLayout.visibility = View.GONE
                viewHolder.bannerImage.visibility = View.GONE
            }
        } else {
            // Any holder that is neither a feed nor a banner holder is cast to ProgressViewHolder,
            // and the cast throws if it is not one.
            val progressViewHolder: ProgressViewHolder = viewHolder as ProgressViewHolder
            progressViewHolder.progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        // If inflating viewedlist_parent throws InflateException, saved_parent_nowebv is inflated
        // instead and the same ids are looked up. Both layouts therefore need every id used here.
        if (i == 1) return try {
            val view13: View =
                LayoutInflater.from(viewGroup.getContext()).inflate(
                    LayoutRes.viewedlist_parent, viewGroup, false
                )
            val viewHolder1: FeedViewHolder = FeedViewHolder(view13)
            viewHolder1.card = view13.findViewById(IdRes.feed_card)
            viewHolder1.pageCountText = view13.findViewById(IdRes.tvPageCount)
            viewHolder1.titleText = view13.findViewById(IdRes.tvContentTitle)
            val textView3 = view13.findViewById<TextView>(IdRes.tvVideoCount)
            viewHolder1.thumbnail = view13.findViewById(IdRes.ivCourseImage)
            viewHolder1.contentImage = view13.findViewById(IdRes.ivImage)
            viewHolder1.blurView = view13.findViewById(IdRes.blurV)
            viewHolder1.arrowImage = view13.findViewById(IdRes.IvArrow)
            viewHolder1.separator = view13.findViewById(IdRes.vSeperator)
            val mCrdview = view13.findViewById<CardView>(IdRes.cvRoot)
            val layoutNameAndDate =
                view13.findViewById<TextView>(IdRes.tvNameAndDate)
            viewHolder1.contentTypeText = view13.findViewById(IdRes.tvContentType)
            viewHolder1.statsLayout = view13.findViewById(IdRes.llContentStats)
            viewHolder1
        } catch (e: InflateException) {
            val view13: View =
                LayoutInflater.from(viewGroup.getContext())
                    .inflate(LayoutRes.saved_parent_nowebv, viewGroup, false)
            val viewHolder1: FeedViewHolder = FeedViewHolder(view13)
            viewHolder1.card = view13.findViewById(IdRes.feed_card)
            viewHolder1.pageCountText = view13.findViewById(IdRes.tvPageCount)
            viewHolder1.titleText = view13.findViewById(IdRes.tvContentTitle)
            val textView3 = view13.findViewById<TextView>(IdRes.tvVideoCount)
            viewHolder1.thumbnail = view13.findViewById(IdRes.ivCourseImage)
            viewHolder1.contentImage = view13.findViewById(IdRes.ivImage)
            viewHolder1.blurView = view13.findViewById(IdRes.blurV)
            viewHolder1.arrowImage = view13.findViewById(IdRes.IvArrow)
            viewHolder1.separator = view13.findViewById(IdRes.vSeperator)
            val mCrdview = view13.findViewById<CardView>(IdRes.cvRoot)
            val layoutNameAndDate =
                view13.findViewById<TextView>(IdRes.tvNameAndDate)
            viewHolder1.contentTypeText = view13.findViewById(IdRes.tvContentType)
            viewHolder1.statsLayout = view13.findViewById(IdRes.llContentStats)
            viewHolder1
        }
        // Type 2 builds a BannerViewHolder, which finds its own views in its init block.
        if (i == 2) {
            val view: View =
                LayoutInflater.from(viewGroup.getContext()).inflate(
                    LayoutRes.item_view_feed_banner, viewGroup, false
                )
            val viewHolder: BannerViewHolder = BannerViewHolder(view)

            return viewHolder
        }
        // Type 0 is the progress row. Its bar is set to indeterminate on each bind.
        if (i == 0) {
            val view: View = LayoutInflater.from(viewGroup.getContext())
                .inflate(LayoutRes.item_view_progress_bar, viewGroup, false)
            val viewHolder: ProgressViewHolder = ProgressViewHolder(view)
            viewHolder.progressBar = view.findViewById(IdRes.progressBar)
            return viewHolder
        }
        // An unknown view type has no holder; RecyclerView would fail on a null one.
        error("Unknown view type: $i")
    }

    override fun onViewRecycled(viewHolder: ViewHolder) {
    }

    /**
     * Every field is lateinit and set in onCreateViewHolder. Reading a field before it is set
     * throws UninitializedPropertyAccessException.
     */
    class FeedViewHolder(v: View) : ViewHolder(v) {
        lateinit var card: ConstraintLayout
        lateinit var titleText: TextView
        lateinit var pageCountText: TextView
        lateinit var contentTypeText: TextView
        lateinit var thumbnail: ImageView
        lateinit var arrowImage: ImageView
        lateinit var contentImage: ImageView
        lateinit var blurView: View
        lateinit var statsLayout: LinearLayout
        lateinit var separator: View
    }

    class ProgressViewHolder(v: View) : ViewHolder(v) {
        lateinit var progressBar: ProgressBar
    }

    /**
     * The banner layout and image are found once at construction and reused on every bind.
     */
    class BannerViewHolder(view: View) : ViewHolder(view) {
        val bannerImage: ImageView
        val bannerLayout: RelativeLayout

        init {
            bannerLayout =
                view.findViewById(IdRes.rlBannerAd)
            bannerImage = view.findViewById(IdRes.ivBannerAd)
        }
    }
}
