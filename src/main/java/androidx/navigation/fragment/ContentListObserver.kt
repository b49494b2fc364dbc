/*
 * Shows MyActivityFragment's rated content in the viewed list from one CommonResponse: new items
 * are appended to ratedContents, the adapter shows at most five of them, and view more appears
 * past five. The rated observers are then removed.
 */
package androidx.navigation.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.valmerix.fragment.MyActivityFragment
import com.valmerix.retrofit2.CommonResponse

/**
 * The app's merged observer, kind picked by [kind]:
 * 4: MyActivityFragment's rated content, shown in the viewed list's place (five rows, then "view more").
 */
class ContentListObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> {
                // A null response returns here and skips the removal at the end, so the observer
                // stays attached for the next value.
                val response = value as CommonResponse? ?: return
                val fragment = target as MyActivityFragment
                val rated = response.content
                if (rated != null && rated.size > 0) {
                    fragment.ratedContents.addAll(rated)
                    fragment.setViewedEmptyState(false)
                    fragment.binding.viewedRecycler.adapter = fragment.ratedAdapter
                    // For example, 3 earlier items plus 4 new ones give 7, an item count of 5, and
                    // view more visible.
                    fragment.ratedAdapter.itemCount = minOf(5, fragment.ratedContents.size)
                    fragment.binding.viewedViewMore.visibility =
                        if (fragment.ratedContents.size > 5) View.VISIBLE else View.GONE
                    fragment.ratedAdapter.notifyDataSetChanged()
                } else if (fragment.ratedContents.size == 0) {
                    fragment.setViewedEmptyState(true)
                }
                fragment.activityViewModel.rated.removeObservers(fragment.viewLifecycleOwner)
            }
        }
    }
}
