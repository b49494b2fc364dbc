/*
 * Shows search results as course cards inside a QuestionActivity, one card per TopCourseListModel
 * in courses, with the list size as the row count. onCreateViewHolder looks up the card's views
 * once and stores them on a SearchCourseViewHolder. onBindViewHolder then sets the title and icon,
 * hides the rating, document, test and stats sections, and attaches a CourseClickListener2 to the
 * card with this row's course.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.valmerix.Course.CourseClickListener2
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.activity.QuestionActivity
import com.valmerix.datamodels.TopCourseListModel
import com.valmerix.util.CommonUtil
import kotlin.jvm.internal.Ref

class SearchSubCourseAdapter2(
    val courses: ArrayList<TopCourseListModel>,
    val activity: QuestionActivity
) : RecyclerView.Adapter<ViewHolder>() {
    override fun getItemCount(): Int {
        return courses.size
    }

    /**
     * Every layout read with !! must exist in item_view_search_sub_course, or binding throws
     * NullPointerException. Only the title is null-checked.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        viewHolder as SearchCourseViewHolder
        // The click listener receives the holder of the bound course
        val courseRef = Ref.ObjectRef<TopCourseListModel>()
        courseRef.element = courses[i]
        val layoutRating: LinearLayout = viewHolder.ratingLayout!!
        // These sections are hidden on every bind, so a recycled holder never shows them, whatever
        // it displayed before.
        layoutRating.visibility = View.GONE
        val titleText = viewHolder.titleText
        if (titleText != null) titleText.text = courseRef.element.title
        val documentsLayout = viewHolder.documentsLayout!!
        documentsLayout.visibility = View.GONE
        val testsLayout = viewHolder.testsLayout!!
        testsLayout.visibility = View.GONE
        val courseStatsLayout = viewHolder.courseStatsLayout!!
        courseStatsLayout.visibility = View.GONE
        // Only the icon image is passed as a source, with "f" as the content type.
        CommonUtil.Companion.loadThumbnail(
            activity,
            viewHolder.iconImage!!,
            courseRef.element.iconImage,
            null,
            "f",
            true
        )
        // The listener is replaced on every bind, so a recycled card never keeps the listener of
        // the course it showed before.
        viewHolder.cardView!!.setOnClickListener(CourseClickListener2(4, this, courseRef))
    }

    /**
     * findViewById returns null for an id the layout lacks. The holder fields are nullable, so a
     * missing view fails only later, at the !! in onBindViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.getContext())
            .inflate(LayoutRes.item_view_search_sub_course, viewGroup, false)
        val viewHolder: SearchCourseViewHolder = SearchCourseViewHolder(view)

        val layoutVideoIcon = view.findViewById<RelativeLayout>(IdRes.rlVidIcon)
        viewHolder.cardView = view.findViewById(IdRes.mCardView)
        viewHolder.titleText = view.findViewById(IdRes.tvTitle)
        val videosLabel = view.findViewById<TextView>(IdRes.tvLabelVideos)
        val videoCount = view.findViewById<TextView>(IdRes.tvVideoCount)
        val contentViewsText = view.findViewById<TextView>(IdRes.tvContentViews)
        val contentRatingText = view.findViewById<TextView>(IdRes.tvContentRating)
        val tvUnlockLabel = view.findViewById<TextView>(IdRes.tvUnlock)
        viewHolder.courseStatsLayout = view.findViewById(IdRes.llCourseStats)
        viewHolder.iconImage = view.findViewById(IdRes.ivIconImage)
        viewHolder.ratingLayout  = view.findViewById(IdRes.llRatingCommentLayout)
        viewHolder.documentsLayout = view.findViewById(IdRes.llDocuments)
        viewHolder.testsLayout = view.findViewById(IdRes.llTests)
        return viewHolder
    }

    /**
     * The fields are filled once in onCreateViewHolder and reused on every bind of this holder.
     */
    class SearchCourseViewHolder(itemView: View) : ViewHolder(itemView) {
        var cardView: CardView? = null
        var titleText: TextView? = null
        var iconImage: ImageView? = null
        var courseStatsLayout: LinearLayout? = null
        var documentsLayout: LinearLayout? = null
        var ratingLayout: LinearLayout? = null
        var testsLayout: LinearLayout? = null
    }
}
