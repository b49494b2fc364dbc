/*
 * Watches cached study-package data after a live request has failed. A non-null list is bound to
 * the row, and a null value hides the packages section.
 */
package com.valmerix.adapter

import android.view.View
import androidx.lifecycle.Observer
import com.valmerix.datamodels.PackageItem

internal class StudyPackagesObserver(private val resolver: StudyPackagesResolver) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        // The cast is unchecked, so a list of another element type would fail only when its
        // elements are used.
        val packageItems = data as ArrayList<PackageItem>?
        val adapter = resolver.adapter
        if (packageItems != null) {
            FeedAdapter.bindStudyPackages(resolver.holder, adapter, packageItems)
        } else {
            // For a null value the holder must be a MyClassesViewHolder, or this cast throws.
            val binding = (resolver.holder as FeedAdapter.MyClassesViewHolder).binding
            binding.llPackages.setVisibility(View.GONE)
        }
    }
}
