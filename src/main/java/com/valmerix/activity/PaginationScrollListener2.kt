/*
 * Asks AiMoreFeatureActivity for the next page of query history when the user scrolls down to the
 * end of its list, using isLoading as a one-shot gate.
 */
package com.valmerix.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener2(val activity: AiMoreFeatureActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

            if (activity.isLoading) {
                // Example: 10 children shown from position 40 of 50 items gives 50 >= 50.
                // isLoading is cleared first so later scroll events do not request again.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    activity.isLoading = false
                    activity.loadQueryHistory(showPreviousLoader = false)
                }
            }
        }
    }
}
