/*
 * Lists exam search results as tappable rows, each showing the result's title and an icon loaded
 * by Picasso. onCreateViewHolder binds the row views and fails on the first missing one.
 * onBindViewHolder fills the views and reports taps to the listener with the row's position.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.ExamSearchRowBinding
import com.valmerix.model.ExamSearchModel
import com.squareup.picasso.Picasso
import java.util.ArrayList

/**
 * searchList can be replaced. getItemCount reads it on each call, so the caller must notify the
 * adapter after swapping it.
 */
class ExamSearchAdapter(
    var searchList: ArrayList<ExamSearchModel>,
    val listener: ItemClickCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {




    override fun onCreateViewHolder(
        parent: ViewGroup,
        ViewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutRes.exam_search_row, parent, false)
        val layout = view as ConstraintLayout
        // id tracks the view being looked up, so the exception names the one that is missing.
        var id = IdRes.ivCategoryImage
        val ivCategoryImage = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ImageView?
        if (ivCategoryImage != null) {
            id = IdRes.tvCategoryName
            val tvCategoryName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
            if (tvCategoryName != null) {
                return ExamSearchViewHolder(ExamSearchRowBinding(layout, layout, ivCategoryImage, tvCategoryName, 4))
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, Position: Int) {
        val vh = holder as ExamSearchViewHolder
        val item = searchList[Position]

        (vh.binding.tvCategoryName as TextView).text = item.title
        // fit() scales the image to the ImageView's measured size.
        Picasso.get().load(item.icon).fit().into(vh.binding.ivCategoryImage as ImageView, null)

        (vh.binding.layout as ConstraintLayout).setOnClickListener {
            // Passes the position captured at bind time, together with the clicked row view.
            listener.onClick(Position, it)
        }
    }


    override fun getItemCount(): Int {
        return searchList.size
    }

    inner class ExamSearchViewHolder(val binding: ExamSearchRowBinding) :
        RecyclerView.ViewHolder(binding.root)


}
