package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.datamodels.ContentItem2

/**
 * The tests offered in the improve-score sheet: one row a test, with a radio mark on the selected
 * one. A tap hands the item to onSelect, which marks it, and the list redraws.
 */
class RecommendedTestAdapter(
    private val context: Context,
    private val items: ArrayList<ContentItem2>,
    private val onSelect: (ContentItem2) -> Unit
) : RecyclerView.Adapter<RecommendedTestAdapter.TestViewHolder>() {

    class TestViewHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestViewHolder {
        val row = LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        return TestViewHolder(row)
    }

    override fun onBindViewHolder(holder: TestViewHolder, position: Int) {
        val item = items[position]
        holder.row.text = item.title
        holder.row.isChecked = item.isSelected
        holder.row.setOnClickListener(View.OnClickListener {
            onSelect(item)
            notifyDataSetChanged()
        })
    }

    override fun getItemCount(): Int = items.size
}
