/*
 * Lists purchased courses as cards with a title and thumbnail, and hands card clicks to a
 * MultiActionClickListener built with kind 9, the adapter and the holder. The row count is held in
 * count, which starts at courses.size and can be changed with setItemCount. It must not exceed
 * courses.size, because binding reads courses[position]. Views are found once per holder in
 * onCreateViewHolder and reused on every bind.
 */
package com.valmerix.adapter

import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.MultiActionClickListener
import com.valmerix.R
import com.valmerix.datamodels.Course
import com.valmerix.util.CommonUtil

class PurchasedCourseAdapter(
    private val activity: FragmentActivity,
    private val courses: List<Course>,
    val eventListener: (Int, Int, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept apart from the list so callers can show fewer rows; for example, count 2 over 6 courses
     * binds only the first two.
     */
    var count: Int = courses.size
    fun setItemCount(itemCount: Int) { count = itemCount }

    class PurchasedCourseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These are assigned in onCreateViewHolder before the holder is returned, so binding never
         * sees them uninitialised.
         */
        lateinit var title: TextView
        lateinit var image: ImageView
        lateinit var card: CardView
    }

    override fun getItemCount(): Int {
        return count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_view_course_vertical, parent, false)
        val holder = PurchasedCourseViewHolder(v)
        holder.title = v.findViewById(R.id.tvContentTitle)
        holder.card = v.findViewById(R.id.mCardView)
        holder.image = v.findViewById(R.id.ivCourseImage)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PurchasedCourseViewHolder
        val courseModel = courses[position]
        // A null or empty image string skips the thumbnail request.
        if (!TextUtils.isEmpty(courseModel.image)) CommonUtil.loadThumbnail(
            activity,
            viewHolder.image,
            courseModel.image,
            courseModel.image,
            "c",
            true
        )

        // The ripple foreground is applied only on API 23 (M) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            viewHolder.card.foreground = activity.resources.getDrawable(R.drawable.ripple_for_cv)

        val cname = courseModel.title
        viewHolder.title.text = cname
        viewHolder.card.setOnClickListener(MultiActionClickListener(9, this, viewHolder))

    }
}
