/*
 * Detects short taps by timing the gap between a down event and an up event, then runs an action
 * chosen by mode. Mode 0 reports a click on a discussion question row to the adapter's callback
 * and consumes every event. Any other mode toggles the document viewer's download button. state
 * and target must be the types each mode casts them to, or the casts throw.
 */
package com.valmerix.adapter

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.valmerix.contentLearn.DocViewerActivity
import kotlin.jvm.internal.Ref

class TouchHandler(
    private val mode: Int,
    private val state: Any,
    private val target: Any
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                val adapter = state as DiscussQuestionAdapter
                if (event.action == 0) {
                    // The down time is kept on the adapter, so every row handled by that adapter
                    // shares one timestamp.
                    adapter.timestamp = System.currentTimeMillis()
                } else if (event.action == 1 && System.currentTimeMillis() - adapter.timestamp <= ViewConfiguration.getTapTimeout() + 50) {
                    val holder = target as DiscussQuestionAdapter.DiscussQuestionViewHolder
                    adapter.callback.onItemClick(holder.getAdapterPosition(), v)
                }
                true
            }
            else -> {
                val code = DocViewerActivity.DEFAULT_INDEX
                if (event.action == 0) {
                    (state as Ref.LongRef).element = System.currentTimeMillis()
                } else if (event.action == 1 && System.currentTimeMillis() - (state as Ref.LongRef).element <= ViewConfiguration.getTapTimeout() + 50) {
                    val activity = target as DocViewerActivity
                    activity.toggleDownloadButton()
                }
                // Other modes toggle on an up within the same tap window, then return the view's
                // own handling result.
                v.onTouchEvent(event)
            }
        }
    }
}
