/*
 * Applies a UI update chosen by kind. Kind 0 shows list[position] in a TextView, and other kinds
 * push a fraction and an elapsed time to ContentDisplayActivity's progress bar and time label.
 */
package com.valmerix.Course.fragments

import android.widget.TextView
import com.valmerix.activity.ContentDisplayActivity
import kotlin.jvm.internal.Ref

class ProgressRunnable(
    val view: Any?,
    val position: Int,
    val kind: Int,
    val data: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val textView = view as TextView?
                if (textView != null) {
                    val list = data as ArrayList<String?>
                    // A null entry keeps the current text, and a position outside the list throws.
                    if (list[position] != null) {
                        textView.text = list[position]
                    }
                }
            }
            else -> {
                val ref = view as Ref.FloatRef
                // Scales the FloatRef in place: 0.427 becomes 42.7 and the bar gets 42. Running
                // again would scale it again.
                ref.element *= 100
                val activity = data as ContentDisplayActivity
                activity.binding.progressBar.progress = ref.element.toInt()
                activity.binding.tvTime.text = "" + activity.formatSecondsToTime(position)
            }
        }
    }
}
