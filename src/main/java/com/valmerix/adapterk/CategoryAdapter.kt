/*
 * Lists categories of interest as rows of a title and a radio button, and shows one chosen row in
 * bold with its radio button checked. onCreateViewHolder builds a RadioOptionBinding from the two
 * child views. onBindViewHolder passes each item and position to CategoryViewHolder.bindData.
 * bindData sets the title, attaches separate click listeners to the row and to the radio button,
 * and compares the position with the adapter's selectedPosition. Submitted lists are diffed by id,
 * with equality deciding whether a row must be rebound.
 */
package com.valmerix.adapterk

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.databinding.RadioOptionBinding
import com.valmerix.datamodels.CourseDictionary.UserCategoriesOfInterest
import com.valmerix.ui.fragments.ItemClickReference
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView

class CategoryAdapter(private val listener: ItemClickReference, ) :
    ListAdapter<UserCategoriesOfInterest, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UserCategoriesOfInterest>() {
            override fun areItemsTheSame(
                oldItem: UserCategoriesOfInterest, newItem: UserCategoriesOfInterest
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: UserCategoriesOfInterest, newItem: UserCategoriesOfInterest
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Compared only at bind time; null means no row is chosen, so every row shows the default
     * face, unchecked.
     */
    var selectedPosition: Int? = null
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder { // setting the views
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_category_layout, parent, false)
        // each child is looked up by id; a missing one ends in the exception below
        var id = IdRes.catTitle
        val titleView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as MaterialTextView?
        if (titleView != null) {
            id = IdRes.materialRadioButton
            val radioButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as MaterialRadioButton?
            if (radioButton != null) {
                val layout = view as ConstraintLayout
                val binding = RadioOptionBinding(layout, titleView, radioButton)
                return CategoryViewHolder(binding)
            }
        }
        // Since id is reassigned before each lookup, the message names the first child that was
        // missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) { // retrieving and binding the views
        val itemHolder = holder as CategoryViewHolder
        val item = getItem(position)
        itemHolder.bindData(item, position, listener)
    }

    inner class CategoryViewHolder(val binding: RadioOptionBinding): RecyclerView.ViewHolder(binding.root){
        /**
         * Loaded from the app's assets once per view holder, when the holder is created, and
         * reused on every bind.
         */
        val typeface = Typeface.createFromAsset(itemView.context.assets, "fonts/lato_bold.ttf")
        /**
         * Captured before any bind changes the font, so it holds the layout's own face for rows
         * that are not selected.
         */
        private val defaultTypeface = (binding.optionView as MaterialTextView).typeface

        fun bindData(
            data: UserCategoriesOfInterest?,
            position: Int,
            itemClickListener: ItemClickReference,
        ) {
            (binding.optionView as MaterialTextView).text = data?.title
            // The row and the radio button each get their own listener, both carrying the item and
            // its position. A tap on the clickable radio button goes to its own listener, not the
            // row's.
            binding.root.setOnClickListener(
                InterestClickListener(itemClickListener, data, position)
            )
            (binding.radioButton as MaterialRadioButton).setOnClickListener(
                InterestItemClickListener(itemClickListener, data, position)
            )
            // Both branches set the font and the check state, so a recycled holder drops what its
            // previous row showed. For example, with selectedPosition 2 only the row at position 2
            // is bold and checked.
            if (selectedPosition!=null && position==selectedPosition){
                (binding.optionView as MaterialTextView).typeface = typeface
                (binding.radioButton as MaterialRadioButton).isChecked = true
            } else {
                (binding.optionView as MaterialTextView).typeface = defaultTypeface
                (binding.radioButton as MaterialRadioButton).isChecked = false
            }
        }
    }
}
