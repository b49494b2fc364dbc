/*
 * Shows earlier AI queries as a list, one row each with a reformatted date and the query text, and
 * lets a tap send that query again through the hosting activity. onCreateViewHolder inflates the
 * row, looks up its child views and stores them in the holder's binding. onBindViewHolder then
 * fills that binding from the queries entry at the same position. A null queries list counts as
 * empty, so no row is ever bound.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.animation.core.n0
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.databinding.InfoItemBinding
import com.valmerix.datamodels.UserAskQuery
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class AiHistoryAdapter(
    private val activity: AiMoreFeatureActivity,
    private val queries: ArrayList<UserAskQuery>?,
    private val animSpec: n0
) : RecyclerView.Adapter<AiHistoryAdapter.AiHistoryViewHolder>() {

    class AiHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set only in onCreateViewHolder. RecyclerView always creates a holder before binding it,
         * so this is filled before onBindViewHolder reads it.
         */
        lateinit var binding: InfoItemBinding
    }

    override fun getItemCount() = queries?.size ?: 0

    override fun onBindViewHolder(holder: AiHistoryViewHolder, position: Int) {
        holder.binding.apply {
            val outputFormat: SimpleDateFormat = SimpleDateFormat("MMMM dd", Locale.ENGLISH)
            val inputFormat = SimpleDateFormat("yyyy MMM dd", Locale.ENGLISH)
            // The stored date must match "yyyy MMM dd": year, short English month name, then day.
            // parse throws on text that doesn't fit. The output keeps only the full month name and
            // a two-digit day, and drops the year.
            val inputText: Date = inputFormat.parse(queries!![position].date)
            val outputText = outputFormat.format(inputText)

            titleText.text = outputText
            (secondaryView as TextView).text = queries[position].query.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.ROOT
                ) else it.toString()
            }
            // The position is captured at bind time, so a tap resends the entry that held that
            // index when the row was bound.
            rootLayout.setOnClickListener {
                // Asks the earlier query again; the server answers with the item it made for it.
                activity.binding.etChat.setText(queries[position].query)
                activity.submitQuery()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AiHistoryViewHolder {
        val inflater: LayoutInflater = activity.layoutInflater
        val view: View = inflater.inflate(R.layout.ai_history_item, parent, false)

        // Each lookup fails at once with a NullPointerException that names the missing ID, so no
        // null ever reaches the binding.
        val ivArrow = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.ivArrow) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                        R.id.ivArrow)))

        val tvDate = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tvDate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                        R.id.tvDate)))

        val tvQuery = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tvQuery) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                        R.id.tvQuery)))

        // The layout's root must be a ConstraintLayout, otherwise this cast throws.
        val rootView = view as ConstraintLayout
        val viewholder = AiHistoryViewHolder(rootView)
        viewholder.binding = InfoItemBinding(rootView, ivArrow, tvDate, tvQuery)
        return viewholder
    }
}
