/*
 * Shows categories as a single-choice list of radio buttons, with selectedIndex holding the
 * checked row. Binding checks the row matching selectedIndex, and a change on any row stores it as
 * selected, reports it to listener and refreshes nearby rows.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Category

class CategoryFilterAdapter(private val categoryList:ArrayList<Category>, var selectedIndex:Int, val listener:ItemClickCallback):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    inner class CategoryViewHolder(view:View):RecyclerView.ViewHolder(view){
        lateinit var radioButton:RadioButton
    }
    /**
     * Each position gets its own view type, so a holder is only reused for the row it was made
     * for.
     */
    override fun getItemViewType(position: Int) = position
    override fun getItemId(position: Int) = position.toLong()
    override fun getItemCount()= categoryList.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).radioButton.apply {
            text=categoryList[position].title
            isChecked = position == selectedIndex
            setOnCheckedChangeListener { buttonView, isChecked ->
                selectedIndex = position
                listener.onItemClick(position,holder.itemView)
                // Rebinds the three rows ending at this one, e.g. a change on row 5 refreshes rows
                // 3 to 5.
                notifyItemRangeChanged(position - 2, 3)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.filter_by_category_row, parent, false)
        return CategoryViewHolder(layoutView).apply {
            radioButton=layoutView.findViewById(R.id.rbCategory)
        }
    }
}
