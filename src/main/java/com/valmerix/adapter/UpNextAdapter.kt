/*
 * Lists the up-next entries held by one course's details, each with a title and an optional
 * thumbnail. Every row, whichever entry it shows, opens that same course.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valmerix.R
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.util.NavigationUtil

/** The old Learn tab's "up next" row: the next items of the course the user studies; a tap opens the course. */
class UpNextAdapter(
    private val courseDetails: CourseDetailsObject,
    private val activity: FragmentActivity?,
    private val catId: String?,
    private val catName: String?
) : RecyclerView.Adapter<UpNextAdapter.UpNextHolder>() {

    class UpNextHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
        val thumbnail: ImageView = view.findViewById(R.id.ivThumbnail)
    }

    /**
     * A null up-next list counts as zero rows, so nothing binds.
     */
    override fun getItemCount(): Int = courseDetails.getUpNextList()?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpNextHolder =
        UpNextHolder(LayoutInflater.from(parent.context).inflate(R.layout.learn_item_up_next, parent, false))

    override fun onBindViewHolder(holder: UpNextHolder, position: Int) {
        // Binding only happens for positions below getItemCount, so a non-empty list is present
        // here.
        val item = courseDetails.getUpNextList()[position]
        holder.title.text = item.getTitle()
        // Glide is tied to the activity. With no activity or no thumbnail URL, the image view is
        // left as it is.
        if (activity != null && !item.getThumbnail().isNullOrEmpty()) Glide.with(activity).load(item.getThumbnail()).into(holder.thumbnail)
        holder.itemView.setOnClickListener {
            // The target comes from courseDetails, not from the tapped entry. A missing course
            // passes null id and title on to NavigationUtil.
            NavigationUtil.openCourse(activity, courseDetails.getCourse()?.getCourseId(), courseDetails.getCourse()?.getTitle())
        }
    }
}
