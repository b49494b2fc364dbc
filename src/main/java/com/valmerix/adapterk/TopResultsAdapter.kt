/*
 * Lists other users' top results, each row showing a test title and a score out of the total, and
 * reports taps to the handler given to the adapter with the item and its current position.
 * Submitted lists are diffed by id, with equals deciding whether a matched row is rebound. Row
 * views are looked up by hand in onCreateViewHolder and wrapped in a binding object that the
 * holder reads from.
 */
package com.valmerix.adapterk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.databinding.CongratulationsDialogBinding
import com.valmerix.model.OtherUsersTopResultsItem
import com.valmerix.ui.activities.TopResultClickHandler

class TopResultsAdapter(
    private val onTestClick: TopResultClickHandler
) : ListAdapter<OtherUsersTopResultsItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<OtherUsersTopResultsItem>() {
            override fun areItemsTheSame(
                oldItem: OtherUsersTopResultsItem,
                newItem: OtherUsersTopResultsItem
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: OtherUsersTopResultsItem,
                newItem: OtherUsersTopResultsItem
            ) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; the root must be a
        // ConstraintLayout or the next cast throws.
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_top_scoring_by_other, parent, false)
        val layout = view as ConstraintLayout
        // Looks up the child views by hand; the first one missing is reported by its resource name.
        var id = IdRes.toScoreTestTitleTv
        val titleView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
        if (titleView != null) {
            id = IdRes.topScoreMarksTv
            val marksView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
            if (marksView != null) {
                return TopResultViewHolder(CongratulationsDialogBinding(layout, layout, titleView, marksView, 6))
            }
        }
        // Reached only when a lookup returned null; id still holds the failed lookup, e.g. the
        // marks id once the title was found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val result = getItem(position)
        (holder as TopResultViewHolder).bind(
            result
        )
    }

    inner class TopResultViewHolder(
        private val binding: CongratulationsDialogBinding
    ) :
        RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {
        fun bind(results: OtherUsersTopResultsItem) {
            with(binding) {

                (binding.imageView as TextView).text = results.title
                (binding.viewPager as TextView).text = "${results.score?.toInt()}/${results.totalScore?.toInt()}"
                // The position is read at tap time, so moves after binding are reflected.
                itemView.setOnClickListener {
                    onTestClick(
                        results, bindingAdapterPosition
                    )
                }
            }
        }
    }

    /**
     * Stops any animation left on the row before the holder is reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as TopResultViewHolder).itemView.clearAnimation()
    }
}
