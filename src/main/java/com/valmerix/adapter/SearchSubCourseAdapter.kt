/*
 * Binds content search results (videos, files and documents) into cards showing a title, a view
 * count, an average rating, a type-dependent thumbnail and an unlock label. The saved user profile
 * is parsed once in the constructor. On each bind, the item's baseCourseId is checked against the
 * purchased courses to decide whether an isInfinity item shows its unlock label. Every bind resets
 * the layouts it may hide or show, since RecyclerView reuses holders across items. Tapping a card
 * hands the item to a CourseClickListener4 together with a newly built QuestionListAdapter.
 */
package com.valmerix.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.Course.CourseClickListener4
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.UserData
import com.valmerix.util.CommonUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class SearchSubCourseAdapter(
    val activity: FragmentActivity,
    val contents: ArrayList<Content>?
) :
    RecyclerView.Adapter<SearchSubCourseAdapter.SubCourseViewHolder>() {

    /**
     * Null when no profile string is saved; it is read once in init and not refreshed afterwards.
     */
    val userData: UserData?
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
    val extraH : Boolean = false

    init {
        val sharedPrefs =
            activity.getSharedPreferences(
                "com.valmerix.bcomuser_data",
                Context.MODE_PRIVATE
            )
        val rdGson = GsonBuilder().setLenient().create()
        val userDType = object : TypeToken<UserData>() {}.type
        val savedUserData = sharedPrefs.getString("prefs_user_data", "")
        // An absent key and an empty saved string both leave userData null, which later makes
        // every access check false.
        userData = if (!TextUtils.isEmpty(savedUserData)) {
            rdGson.fromJson<UserData>(savedUserData, userDType)
        } else {
            null
        }
    }

    /**
     * A null contents list shows no rows, so the !! in onBindViewHolder only runs when contents
     * exists.
     */
    override fun getItemCount(): Int = contents?.size ?: 0

    override fun onBindViewHolder(holder: SubCourseViewHolder, position: Int) {
        val content = contents!![position]

        val title = holder.titleView
        // With a category the title reads "title | category"; otherwise it is just the converted
        // title.
        if (!TextUtils.isEmpty(content.catName))
            title.text = "${CommonUtil.fromHtmlCompat(content.title)} | ${content.catName}"
        else
            title.text = CommonUtil.fromHtmlCompat(content.title)

        // Reset on every bind: only "v" items show the video overlay, stats stay hidden, and the
        // rating row is shown.
        holder.videoIconLayout.visibility = View.GONE
        holder.statsLayout.visibility = View.GONE
        holder.ratingCommentLayout.visibility = View.VISIBLE

        val views = holder.viewsView
        val viewCount = content.views
        // Made visible first and hidden again when the count is zero or less, so a recycled row
        // never keeps an earlier item's state.
        views.visibility = View.VISIBLE
        if (viewCount > 0)
            views.text = "${CommonUtil.formatCompact(viewCount)} views"
        else
            holder.viewsView.visibility = View.GONE

        val ratings = content.avgRating
        val rating = holder.ratingView
        // Same pattern for the rating: 4.5 shows "4.5", while 0.0 hides the view.
        rating.visibility = View.VISIBLE
        if (ratings > 0.0)
            rating.text = ratings.toString()
        else
            holder.ratingView.visibility = View.GONE

        val baseCourseId = content.baseCourseId
        // Compares baseCourseId, ignoring case, with the text form of each purchased courseId,
        // e.g. "42" matches 42; an empty baseCourseId, no profile or no purchased list all give
        // false.
        val userHasAccess = userData?.purchasedCourses?.any {
            !TextUtils.isEmpty(baseCourseId)
                    && baseCourseId.equals("${it.courseId}", ignoreCase = true)
        }?:false

        val unlock = holder.unlockView
        // The label shows only for isInfinity items the user has no access to.
        if (content.isInfinity && !userHasAccess) {
            unlock.visibility = View.VISIBLE
        } else {
            unlock.visibility = View.GONE
        }

        // "c" gets a fixed icon; "f", "v", "p" and "t" load a thumbnail from link and iconLink,
        // passing their type along.
        when (content.type) {
            "c" -> {
                holder.iconImage.setImageResource(R.drawable.ic_video_icon_2)
            }

            "f" -> {
                CommonUtil.loadThumbnail(
                    activity,
                    holder.iconImage,
                    content.link,
                    content.iconLink,
                    "f",
                    true
                )
            }

            "v" -> {
                holder.videoIconLayout.visibility = View.VISIBLE
                CommonUtil.loadThumbnail(
                    activity,
                    holder.iconImage,
                    content.link,
                    content.iconLink,
                    "v",
                    true
                )
            }

            "p", "t" -> {
                CommonUtil.loadThumbnail(
                    activity,
                    holder.iconImage,
                    content.link,
                    content.iconLink,
                    content.type,
                    true
                )
            }
        }

        // A new QuestionListAdapter is built on every bind and passed to the listener, with 6 and
        // the item.
        holder.cardView.setOnClickListener(
            CourseClickListener4(
                6, QuestionListAdapter(activity, false), content
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCourseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_view_search_sub_course, parent, false)

        return SubCourseViewHolder(view)
    }

    /**
     * Looks up each child view once per holder, so binds only set values.
     */
    class SubCourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: CardView = itemView.findViewById(R.id.mCardView)
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val viewsView: TextView = itemView.findViewById(R.id.tvContentViews)
        val ratingView: TextView = itemView.findViewById(R.id.tvContentRating)
        val unlockView: TextView = itemView.findViewById(R.id.tvUnlock)
        val iconImage: ImageView = itemView.findViewById(R.id.ivIconImage)
        val videoIconLayout: RelativeLayout = itemView.findViewById(R.id.rlVidIcon)
        val statsLayout: LinearLayout = itemView.findViewById(R.id.llCourseStats)
        val ratingCommentLayout: LinearLayout = itemView.findViewById(R.id.llRatingCommentLayout)
    }
}
