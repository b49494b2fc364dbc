package com.valmerix.viewholderk

import androidx.recyclerview.widget.RecyclerView
import com.valmerix.databinding.ItemViewWeakTopicNew2Binding

/** One weak-topic row of WeakTopicAdapter, holding its binding. */
class WeakTopicViewHolder(val binding: ItemViewWeakTopicNew2Binding) : RecyclerView.ViewHolder(binding.root)
