/*
 * Shows up to five popular search categories, each row an image and a title, and passes a tap back
 * to the listener with the whole list and the tapped position. Row views are looked up by id by
 * hand into a GenericBinding, and a missing child fails at once with its resource name.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.databinding.GenericBinding
import com.valmerix.datamodels.Category
import com.squareup.picasso.Picasso

class PopularSearchAdapter(
    val searchList: ArrayList<Category>,
    val listener: JoinNewCourseActivity.PopularSearchListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class PopularSearchViewHolder(val binding: GenericBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Caps the rows at five: 3 categories give 3 rows, 8 give 5, and the rest are never bound.
     */
    override fun getItemCount(): Int {
        return if (searchList.size < 5) {
            searchList.size
        } else 5
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.popular_search_view, parent, false)
        // The inflated root must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        // Holds the id of the child view currently being looked up, reported if it is missing
        var missingId = R.id.ivCategoryImage
        val ivCategoryImage = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (ivCategoryImage != null) {
            // missingId moves forward before each lookup, so on failure it names the first view
            // that was not found.
            missingId = R.id.tvCategoryName
            val tvCategoryName = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, missingId)
            if (tvCategoryName != null) {
                return PopularSearchViewHolder(
                    GenericBinding(2, layout, layout, ivCategoryImage, tvCategoryName)
                )
            }
        }
        // getResourceName returns the full package:type/entry name, so the message points at the
        // exact layout id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders built by onCreateViewHolder reach this method, so this cast holds.
        val popularSearchViewHolder : PopularSearchViewHolder = holder as PopularSearchViewHolder
        val course : Category = searchList[position]
        (popularSearchViewHolder.binding.secondExtra as TextView).text = course.title
        // noFade() shows the loaded image without Picasso's fade-in.
        Picasso.get().load(course.imageUrl).noFade().into(popularSearchViewHolder.binding.firstExtra as ImageView)
        // The lambda captures the position at bind time, and it is replaced whenever the row is
        // rebound.
        popularSearchViewHolder.itemView.setOnClickListener { listener.onItemClick(searchList, position) }
    }
}
