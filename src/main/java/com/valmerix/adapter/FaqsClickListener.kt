/*
 * Forwards a click to tvFaqs inside a GroupsViewHolder's rewardBinding.
 */
package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.databinding.NeedHelpDrawerBinding

public class FaqsClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        // A holder that is not a GroupsViewHolder, or a rewardBinding that is not a
        // NeedHelpDrawerBinding, makes the casts throw.
        val binding = (holder as FeedAdapter.GroupsViewHolder).binding
        (binding.rewardBinding as NeedHelpDrawerBinding).tvFaqs.performClick()
    }
}
