/*
 * Runs one of three UI actions chosen by kind: posting question images to the UI thread, scrolling
 * a planner's scroll view to a list item, or revealing loaded solution content. Target and
 * argument must match their kind's types, or run throws ClassCastException; any other kind does
 * nothing.
 */
package androidx.credentials.playservices.controllers.GetSignInIntent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.activity.QuestionActivity
import com.valmerix.activity.QuestionImagesRunnable
import com.valmerix.databinding.SolutionChildBinding
import com.valmerix.fragment.HeaderPlannerFragment
import com.valmerix.fragment.QuizSolutionFragment
import kotlin.jvm.internal.Ref

/**
 * Dispatches by kind like the other runnables. The kinds that only ran the credentials, media3,
 * WorkManager, Facebook and PDF viewer libraries' own internals (0-3, 7, 8 and the last) are dropped:
 * nothing in the tree constructs them.
 */
class UiActionRunnable(val kind:Int, val target:Any?, val argument:Any?): Runnable {
    override fun run() {
        when (kind) {
            // Hands the image array to QuestionImagesRunnable on the UI thread; an exception
            // thrown here is printed, not rethrown.
            4 -> {
                val images = argument as Array<String>
                val activity = target as QuestionActivity
                try {
                    activity.runOnUiThread(QuestionImagesRunnable(activity, images))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                val fragment = target as HeaderPlannerFragment
                val binding = fragment.binding
                var recyclerTop: Int? = null
                // The argument holds an adapter position; the holder is null when the binding is
                // gone or that position has no laid-out view, and then nothing scrolls.
                val holder: RecyclerView.ViewHolder? = if (binding != null) {
                    (binding.recyclerView as RecyclerView).findViewHolderForAdapterPosition((argument as Ref.IntRef).element)
                } else {
                    null
                }
                if (holder != null) {
                    val itemView = holder.itemView
                    if (itemView != null) {
                        val top = itemView.top
                        val currentBinding = fragment.binding
                        if (currentBinding != null) {
                            recyclerTop = (currentBinding.recyclerView as RecyclerView).top
                        }
                        // The offset is the item's top within the list plus the list's top within
                        // the scroll content, so 40 + 100 scrolls to y 140.
                        val offset = recyclerTop!! + top
                        val scrollBinding = fragment.binding
                        if (scrollBinding != null) {
                            scrollBinding.scrollView.scrollTo(0, offset)
                        }
                    }
                }
            }
            6 -> {
                val client = target as QuizSolutionFragment.ContentFragmentCallback
                val binding = argument as SolutionChildBinding
                // Content replaces the shimmer placeholder once the solution is bound.
                binding.containerLayout.visibility = View.VISIBLE
                binding.shimmerLayout.visibility = View.GONE
                val size = client.`this$0`.solutions.size
                val multiItemView = binding.spaceLayout
                // The spacer hides only for exactly one solution; zero or several show it.
                if (size == 1) {
                    multiItemView.visibility = View.GONE
                } else {
                    multiItemView.visibility = View.VISIBLE
                }
            }
        }
    }
}
