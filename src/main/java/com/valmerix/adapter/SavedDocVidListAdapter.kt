/*
 * Lists a user's saved documents, videos and flash cards, mixed with an optional promotional
 * banner row and a loading row, and picks each row's kind from its FeedItem. Binding fills a saved
 * row by its content type code and wires two taps. The card opens a viewer activity, and the dots
 * button opens a popup whose choice sends a remove request. On success that request deletes the
 * row from the shared items list and, on MySavedListActivity, hides the saved-list section once
 * the list is empty. Banner rows read their content from JSON kept in default shared preferences
 * and lead to the payment screen.
 */
package com.valmerix.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.InflateException
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.MenuRes
import com.valmerix.StringRes
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.MySavedListActivity
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.BannerData
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Objects

/**
 * items is both the data shown and the list the remove callback edits. list gets a scroll listener
 * during construction.
 */
class SavedDocVidListAdapter(
    private val activity: AppCompatActivity,
    private val items: ArrayList<FeedItem>?,
    list: RecyclerView
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Always true here, so every saved row shows its dots button and a click from
     * RecommendedDocActivity logs the saved event.
     */
    private val showMenu: Boolean = true
    /**
     * Set by the caller after construction. Only the remove callback reads it, and while it is
     * null the empty-list hiding is skipped.
     */
    var listActivity: MySavedListActivity? = null
    private val analytics: FirebaseAnalytics =
        FirebaseAnalytics.getInstance(activity)

    /**
     * Default shared preferences, assigned in init. They supply the banner JSON and the category
     * id and name added to banner clicks.
     */
    private val prefs: SharedPreferences

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items.size
    }

    /**
     * Maps each position to a view type: 2 for an item whose itemType is 1006, 1 for any other
     * non-null item, and 0 for a null slot, which renders a progress row. For example, items
     * [A(1006), B(5), null] give types 2, 1 and 0. The !! throws when items is null, but
     * getItemCount then reports 0, so no position is asked for.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < items!!.size && items[position] != null) if (items[position]!!.itemType == 1006) 2 else 1 else 0
    }

    /**
     * Handles a tap on a saved row's dots button. It keeps the holder and the item so the popup's
     * choice can find the row and its content id.
     */
    inner class RemoveItemClickListener(
        val holder: RecyclerView.ViewHolder?,
        val item: FeedItem?
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (activity is MySavedListActivity) {
                analytics.logEvent("MySavedList_removeitem_click", null)
            }

            // The popup anchors to the dots button, so holder must be a SavedItemViewHolder; the
            // cast and the !! throw otherwise.
            val popup = PopupMenu(activity, (holder as SavedItemViewHolder?)!!.menuButton)
            popup.menuInflater.inflate(MenuRes.menu_remove_list, popup.menu)
            // Any menu choice leads to removal, because RemoveMenuItemListener does not check
            // which item was picked.
            popup.setOnMenuItemClickListener(
                RemoveMenuItemListener(
                    this
                )
            )
            popup.show()
        }

    }


    /**
     * Every saved-row view that binding reads is assigned in the type-1 branch. A lateinit field
     * left unset would throw when binding reads it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val itemView: View
        if (viewType == 1) {
            // The main layout is tried first. If inflating it throws InflateException,
            // saved_parent_nowebv is used instead, and the lookups below expect the same ids in
            // both layouts.
            itemView = try {
                LayoutInflater.from(parent.context).inflate(
                    LayoutRes.savedlist_parent,
                    parent, false
                )
            } catch (e: InflateException) {
                LayoutInflater.from(parent.context).inflate(
                    LayoutRes.saved_parent_nowebv,
                    parent, false
                )
            }
            val vh1 =
                SavedItemViewHolder(itemView)
            vh1.cardLayout = itemView.findViewById<ConstraintLayout>(IdRes.feed_card)
            vh1.pageCountView = itemView.findViewById<TextView>(IdRes.tvPageCount)
            vh1.titleView = itemView.findViewById<TextView>(IdRes.tvContentTitle)
            val tvVideoCount: TextView =
                itemView.findViewById<TextView>(IdRes.tvVideoCount)
            vh1.thumbnailView = itemView.findViewById<ImageView>(IdRes.ivCourseImage)
            vh1.imageView = itemView.findViewById<ImageView>(IdRes.ivImage)
            vh1.blurView = itemView.findViewById<View>(IdRes.blurV)
            vh1.arrowView = itemView.findViewById<ImageView>(IdRes.IvArrow)
            vh1.separator = itemView.findViewById<View>(IdRes.vSeperator)
            val cardView = itemView.findViewById<CardView>(IdRes.cvRoot)
            vh1.menuButton = itemView.findViewById<ImageView>(IdRes.ivDots)

            val tvNameAndDate: TextView =
                itemView.findViewById<TextView>(IdRes.tvNameAndDate)
            vh1.contentTypeView = itemView.findViewById<TextView>(IdRes.tvContentType)
            viewHolder = vh1
        } else if (viewType == 2) {
            itemView = LayoutInflater.from(parent.context).inflate(
                LayoutRes.item_view_feed_banner,
                parent, false
            )
            // BannerViewHolder looks up its own views in its constructor.
            viewHolder = BannerViewHolder(itemView)
        } else if (viewType == 0) {
            itemView = LayoutInflater.from(parent.context).inflate(
                LayoutRes.item_view_progress_bar,
                parent, false
            )
            val vh3 =
                ProgressViewHolder(itemView)
            // Binding later sets this bar to indeterminate.
            vh3.progressBar = itemView.findViewById<ProgressBar>(IdRes.progressBar)
            viewHolder = vh3
        } else {
            // RecyclerView cannot accept a missing holder; only types 0, 1 and 2 are produced
            throw IllegalArgumentException("Unknown viewType $viewType")
        }
        return viewHolder
    }


    /**
     * Dispatches on the holder's class rather than on i: saved rows, banner rows, and otherwise a
     * progress row.
     */
    override fun onBindViewHolder(c: RecyclerView.ViewHolder, i: Int) {
        // Every bound holder is marked not recyclable, so RecyclerView keeps it rather than
        // reusing it for another row.
        c.setIsRecyclable(false)
        if (c is SavedItemViewHolder) {
            val holder = c as SavedItemViewHolder
            // Reads the item at the holder's adapter position. The !! calls throw if items is null
            // or that slot is null.
            val item: FeedItem = items!!.get(c.bindingAdapterPosition)!!
            val title = item.title
            holder.titleView.text = title
            if (showMenu) {
                holder.menuButton.visibility = View.VISIBLE
            } else {
                holder.menuButton.visibility = View.GONE
            }
            // With no contentType the row shows only its title; the thumbnail, count and type
            // label keep whatever the layout gives them.
            if (TextUtils.isEmpty(item.contentType)) {
                //Nothing to Render
            } else {
                // Blur and arrow start hidden, and only the "v" branch can show them again.
                val blurView = holder.blurView
                blurView.visibility = View.GONE
                val arrowView = holder.arrowView
                arrowView.visibility = View.GONE
                val pageCountView: TextView = holder.pageCountView
                val contentTypeView: TextView = holder.contentTypeView
                val thumbnailView: ImageView = holder.thumbnailView
                val contentType: String = item.contentType
                val context: Activity = activity
                // Matching here is exact and case-sensitive, so a code other than c, v, f, t or p
                // leaves the thumbnail, count and type label untouched.
                when (contentType) {
                    "c" -> {
                        blurView.visibility = View.GONE
                        arrowView.visibility = View.GONE
                        // Only this branch also hides the count for an empty string. The other
                        // branches hide it only for null, so an empty countText there shows an
                        // empty label or just the unit suffix.
                        if (item.countText == null || item.countText.isEmpty()) {
                            pageCountView.visibility = View.GONE
                        } else {
                            pageCountView.visibility = View.VISIBLE
                            pageCountView.text = item.countText
                        }
                        contentTypeView.setText(StringRes.audio)
                        // Without a thumbnail URL the fixed drawable is shown instead. The loader
                        // is passed "v" here rather than the item's own code.
                        if (!TextUtils.isEmpty(item.thumbUrl)) {
                            CommonUtil.loadThumbnail(
                                context,
                                thumbnailView,
                                item.imageUrl,
                                item.thumbUrl,
                                "v",
                                true
                            )
                        } else {
                            thumbnailView.setImageResource(DrawableIds.icon_vimeo_video)
                        }
                    }

                    "v" -> {
                        if (item.countText != null) {
                            pageCountView.visibility = View.VISIBLE
                            pageCountView.text = item.countText
                        } else {
                            pageCountView.visibility = View.GONE
                        }
                        contentTypeView.setText(StringRes.video)
                        // The overlay shows when either image URL is present, while the thumbnail
                        // loader runs in both cases.
                        if (!TextUtils.isEmpty(item.imageUrl) || !TextUtils.isEmpty(item.thumbUrl)) {
                            blurView.visibility = View.VISIBLE
                            arrowView.visibility = View.VISIBLE
                        } else {
                            blurView.visibility = View.GONE
                            arrowView.visibility = View.GONE
                        }
                        CommonUtil.loadThumbnail(
                            context,
                            thumbnailView,
                            item.imageUrl,
                            item.thumbUrl,
                            "v",
                            true
                        )
                    }

                    "f" -> {
                        blurView.visibility = View.GONE
                        arrowView.visibility = View.GONE
                        if (item.countText != null) {
                            pageCountView.visibility = View.VISIBLE
                            // A countText of "12" shows as "12 Cards".
                            pageCountView.text = item.countText + " Cards"
                        } else {
                            pageCountView.visibility = View.GONE
                        }
                        contentTypeView.setText(StringRes.flash_Card)
                        CommonUtil.loadThumbnail(
                            context,
                            thumbnailView,
                            item.imageUrl,
                            item.thumbUrl,
                            contentType,
                            true
                        )
                    }

                    "t", "p" -> {
                        // Codes "t" and "p" share the document label; a countText of "8" shows as
                        // "8 Pages".
                        if (item.countText != null) {
                            pageCountView.visibility = View.VISIBLE
                            pageCountView.text = item.countText + " Pages"
                        } else {
                            pageCountView.visibility = View.GONE
                        }
                        contentTypeView.setText(StringRes.doc)
                        CommonUtil.loadThumbnail(
                            context,
                            thumbnailView,
                            item.imageUrl,
                            item.thumbUrl,
                            contentType,
                            true
                        )
                    }

                    else -> {}
                }
            }
            // The card tap chooses a screen from contentType using ignoreCase, unlike the exact
            // match above. "f" opens FlashCardActivityNew with the id, title and count. "v" or "c"
            // open ContentDisplayActivity, and any other non-empty code opens DocViewerActivity,
            // both with the id as a Long under conId plus the type and fixed source strings. So
            // "V" gets no type label but still opens ContentDisplayActivity.
            val clickListener = View.OnClickListener {
                if (!TextUtils.isEmpty(
                        item.contentType
                    )
                ) {
                    if (item.contentType.equals("f", ignoreCase = true)) {
                        val intent1 = Intent(activity, FlashCardActivityNew::class.java)
                        // The id goes out twice: as a String under content_ID and as its own value
                        // under courseId.
                        intent1.putExtra("content_ID", item.id.toString())
                        intent1.putExtra("courseId", item.id)
                        intent1.putExtra("TITLE", item.title)
                        intent1.putExtra("DURATION", item.count)
                        activity.startActivity(intent1)
                    } else {
                        val extras = Bundle()
                        extras.putLong(
                            "conId",
                            item.id.toLong()
                        )
                        extras.putString("contentType", item.contentType)
                        extras.putString("click_src", "Timeline Tab")
                        extras.putString("click_src_name", "Profile")
                        var newIntent: Intent =
                            Intent(activity, DocViewerActivity::class.java)

                        if (item.contentType.equals("v", ignoreCase = true)
                            || item.contentType.equals("c", ignoreCase = true)
                        ) {
                            newIntent = Intent(
                                activity, ContentDisplayActivity::class.java
                            )
                        }
                        newIntent.putExtras(extras)
                        activity.startActivity(newIntent)
                    }
                    // The analytics event depends on the hosting activity, and the showMenu check
                    // picks saved over viewed.
                    if (activity is RecommendedDocActivity) {
                        if (showMenu) analytics.logEvent(
                            "LearnScr_headerDocVidScr_saved_click",
                            null
                        )
                        else analytics.logEvent(
                            "LearnScr_headerDocVidScr_viewed_click",
                            null
                        )
                    } else
                        analytics.logEvent("MyProfile_DocsVids_content_click", null)
                }
            }
            // Both listeners are set on every bind and capture this bind's item, so each tap acts
            // on the data the row shows now.
            holder.cardLayout.setOnClickListener(clickListener)
            // c is passed rather than holder, but both refer to the same object.
            holder.menuButton.setOnClickListener(RemoveItemClickListener(c, item))
        } else if (c is BannerViewHolder) {
            // Banner content comes only from the preference key banner_data. An empty or missing
            // value hides the banner.
            val jsontxt = prefs.getString("banner_data", "")
            if (!TextUtils.isEmpty(jsontxt)) {
                val gson = Gson()
                // Parses with a plain Gson instance, so malformed JSON throws from here during
                // binding.
                val data = gson.fromJson<BannerData>(jsontxt, object : TypeToken<BannerData>() {}.type)
                val text: String? = data.text
                val inviteCode: String? = data.inviteCode
                val type: String? = data.type
                val imageUrl: String? = data.imageUrl
                // The image URL alone decides visibility. A view event with the banner type is
                // logged every time the row binds with an image.
                if (!TextUtils.isEmpty(imageUrl)) {
                    c.bannerLayout.visibility = View.VISIBLE
                    val imageView: ImageView = c.bannerImage
                    imageView.visibility = View.VISIBLE
                    val b = Bundle()
                    b.putString("Type", type)
                    analytics.logEvent("Discuss_sale_banner_view", b)
                    // Picasso loads the image asynchronously into the view, with no callback.
                    Picasso.get().load(imageUrl)
                        .into(imageView, null)
                } else {
                    c.bannerLayout.visibility = View.GONE
                    c.bannerImage.visibility = View.GONE
                }
                // This listener is set even when the image is missing, but the layout is then gone
                // and cannot be tapped.
                val clickListener = View.OnClickListener {
                    // A tap while offline shows a dialog and starts nothing.
                    if (!CommonUtil.isNetworkAvailable(
                            activity
                        )
                    ) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                        return@OnClickListener
                    }
                    val b = Bundle()
                    b.putString("Type", type)
                    // The Bundle returned here gets category, course, invite code, source and ad
                    // text before going to PaymentBaseActivity. ad_text joins type and text with
                    // an underscore, so type "sale" and text "50off" give "sale_50off", and a null
                    // part appears as "null".
                    val clickBundle = androidx.compose.ui.graphics.colorspace.e.h(
                        analytics,
                        "Discuss_sale_banner_click", b
                    )
                    // Category values default to "0" when the preference is absent, and courseId
                    // is always "0".
                    clickBundle.putString("catId", prefs.getString("catId", "0"))
                    clickBundle.putString("catName", prefs.getString("catName", "0"))
                    clickBundle.putString("courseId", "0")
                    clickBundle.putString("inviteCode", inviteCode)
                    clickBundle.putString("source", "Discuss Tab Banner Ad")
                    clickBundle.putString("ad_text", "${type}_${text}")
                    val newIntent = Intent(activity, PaymentBaseActivity::class.java)
                    newIntent.putExtras(clickBundle)
                    activity.startActivity(newIntent)
                }
                c.bannerLayout.setOnClickListener(clickListener)
            } else {
                c.bannerLayout.visibility = View.GONE
                c.bannerImage.visibility = View.GONE
            }
        } else {
            (c as ProgressViewHolder).progressBar.isIndeterminate = true
        }
    }


    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    }

    /**
     * All lateinit views are set in the type-1 branch of onCreateViewHolder. separator is
     * nullable, so a missing view there is tolerated.
     */
    class SavedItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var cardLayout: ConstraintLayout
        lateinit var pageCountView: TextView
        lateinit var titleView: TextView
        lateinit var contentTypeView: TextView
        lateinit var thumbnailView: ImageView
        lateinit var imageView: ImageView
        lateinit var blurView: View
        lateinit var arrowView: ImageView
        var separator: View? = null
        lateinit var menuButton: ImageView
    }

    /**
     * Views are found at construction, so item_view_feed_banner must contain both ids.
     */
    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bannerLayout: RelativeLayout = view.findViewById<RelativeLayout>(IdRes.rlBannerAd)
        val bannerImage: ImageView = view.findViewById<ImageView>(IdRes.ivBannerAd)
    }

    class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var progressBar: ProgressBar
    }

    /**
     * Sends the removal request for the row held by the given click listener.
     */
    inner class RemoveMenuItemListener(val listener: RemoveItemClickListener?) :
        PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            (listener!!.holder as SavedItemViewHolder?)!!.cardLayout.visibility = View.VISIBLE
            val id = listener.item!!.id.toString()
            // The request parameters combine the cached user name, the item's id and a fixed Type
            // value of "1".
            val params = CommonParams.Builder()
            params.put(UserCacheManager.getInstance(activity).getUserName(), "token")
            params.put("YOUR_API_KEY", "apiKey")
            params.put(id, "ContentId")
            params.put("1", "Type")
            val commonParams = CommonParams(params)
            // The call is enqueued, so its result arrives later in RemoveFromSavedListCallback.
            // The params' string form goes to the resolver together with the fixed label
            // RemoveFromUsersSavedList.
            RestClient.getService().removeFromSavedList(commonParams.map)
                .enqueue(
                    RemoveFromSavedListCallback(
                        this,
                        activity, commonParams.toString()
                    )
                )
            // Returning true marks the menu click as handled.
            return true
        }

    }


    /**
     * Handles the remove response. It reaches the row through menuListener, its listener and that
     * listener's holder, and all three must be non-null.
     */
    inner class RemoveFromSavedListCallback(
        var menuListener: RemoveMenuItemListener?,
        activity: AppCompatActivity?,
        str: String
    ) :
        ResponseResolver<FeedbackResponse?>(
            activity, true, true,
            "RemoveFromUsersSavedList", str
        ) {
        override fun success(t: FeedbackResponse?) {
            // The holder's position is read when the response arrives, not when the menu was
            // tapped. An unbound or shifted holder can give a position outside the range, and then
            // nothing is removed. For example, with three items and position 1, the middle item
            // goes and notifyDataSetChanged rebinds the rest.
            if (menuListener!!.listener!!.holder!!.bindingAdapterPosition in 0 until items!!.size) {
                items
                    .removeAt(menuListener!!.listener!!.holder!!.bindingAdapterPosition)
                notifyDataSetChanged()
            }
            val savedListActivity = listActivity
            // The section is hidden only when the list is now empty, the host is
            // MySavedListActivity and listActivity has been set.
            if (items.size == 0 && this@SavedDocVidListAdapter.activity is MySavedListActivity && savedListActivity != null) {
                savedListActivity.binding.rvSavedList.visibility = View.GONE
                savedListActivity.binding.tvRecentlySaved.visibility = View.GONE
                savedListActivity.binding.cvViewAll1.visibility = View.GONE
                savedListActivity.binding.tvViewMoreSavedList.visibility = View.GONE
            }
        }

        /**
         * A failed request leaves the list and its rows as they were.
         */
        override fun onError(apiError: APIError) {}
    }

    /**
     * prefs must be assigned here, before any banner binding reads it.
     */
    init {
        DecimalFormat("#.#")
        activity.getSharedPreferences("com.valmerix.bcomuser_data", Context.MODE_PRIVATE)
        val builder = GsonBuilder()
        builder.setLenient()
        builder.create()

        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
        prefs.getString("catId", "0")
        prefs.getString("catName", "0")
        Typeface.createFromAsset(activity.getAssets(), "fonts/lato_regular.ttf")
        Typeface.createFromAsset(activity.getAssets(), "fonts/lato_bold.ttf")
        // The scroll listener is attached only for a LinearLayoutManager; any other layout manager
        // gets none.
        if (list.getLayoutManager() is LinearLayoutManager) {
            val layoutManager: LinearLayoutManager =
                list.getLayoutManager() as LinearLayoutManager
            list.addOnScrollListener(
                RecyclerScrollListener(
                    this,
                    layoutManager
                )
            )
        }
        Objects.toString(
            SimpleDateFormat(
                "MM/dd/yyyy hh:mm:ss a"
                , Locale.US
            )
        )
        SimpleDateFormat("MMM dd", Locale.US)
        Calendar.getInstance()
    }
}
