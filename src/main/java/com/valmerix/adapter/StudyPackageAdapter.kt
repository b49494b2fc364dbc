/*
 * Shows each study package as a row with its picture and title, and a tap on a row logs an
 * analytics event named after the source screen and opens the payment screen for that package's
 * bundle. The caller sets isSingleItem before the rows bind. When it is set, each bound row fills
 * the parent's width.
 */
package com.valmerix.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import com.valmerix.R
import com.valmerix.datamodels.PackageItem
import com.valmerix.payment.ui.PaymentBaseActivity

/**
 * The study packages of the feed's classes block: each package's picture and title; a tap opens its
 * plans. A single package (isSingleItem) takes the whole width.
 */
class StudyPackageAdapter(
    private val source: String,
    private val activity: Activity,
    private val packages: ArrayList<PackageItem>,
    private val isSubscribed: Boolean
) : RecyclerView.Adapter<StudyPackageAdapter.PackageViewHolder>() {
    var isSingleItem = false

    class PackageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivStudyPackage)
        val title: TextView = view.findViewById(R.id.tvStudyPackageTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder =
        PackageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.plans_item_study_package, parent, false))

    override fun getItemCount(): Int = packages.size

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        val item = packages[position]
        // The row keeps the width from its layout unless isSingleItem is set; then it stretches to
        // the parent, e.g. so a lone package does not sit as a narrow card.
        if (isSingleItem) holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        holder.title.text = item.getTitle()
        // Rows are recycled, so an empty URL cancels any pending Picasso load and clears the
        // image. Otherwise an earlier package's picture could show or land late in this row.
        if (!item.getImageUrl().isNullOrEmpty()) Picasso.get().load(item.getImageUrl()).into(holder.image)
        else { Picasso.get().cancelRequest(holder.image); holder.image.setImageDrawable(null) }
        holder.itemView.setOnClickListener {
            // The event name is the source plus a suffix, e.g. source "feed" logs
            // "feed_study_package_click".
            FirebaseAnalytics.getInstance(activity).logEvent(source + "_study_package_click", null)
            val bundle = Bundle()
            // The payment screen gets the package's bundle id, with courseId sent as the string
            // "0".
            bundle.putInt("bundleId", item.getBundleId())
            bundle.putString("courseId", "0")
            activity.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtras(bundle))
        }
    }
}
