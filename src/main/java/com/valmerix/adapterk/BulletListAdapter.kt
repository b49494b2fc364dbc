/*
 * Shows each string in the list as one row of the insights item layout, with a bullet and three
 * spaces before the text; onCreateViewHolder inflates the binding and onBindViewHolder fills it by
 * position.
 */
package com.valmerix.adapterk

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.databinding.ItemViewInsightsBinding

internal class  BulletListAdapter(private val items : ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        Log.d("TAG", "99999:INIT ")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding =
            ItemViewInsightsBinding.inflate(LayoutInflater.from(parent.context), parent)
        return BulletViewHolder(binding)
    }

    /**
     * Casts the holder to BulletViewHolder, the only type onCreateViewHolder returns, then sets
     * the text to the bullet prefix plus the item at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder as BulletViewHolder).binding.tvInsight as android.widget.TextView).setText("•   " + items[position])
    }

    override fun getItemCount(): Int = items.size


    inner class BulletViewHolder(val binding: ItemViewInsightsBinding) : RecyclerView.ViewHolder(binding.root)
}
