/*
 * A LinearLayoutManager with predictive item animations turned off, where exceptions thrown while
 * laying out children are printed instead of propagated.
 */
package com.valmerix.util

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class NpaLinearLayoutManager : androidx.recyclerview.widget.LinearLayoutManager {
    /**
     * Passes a null context, so only the orientation is set, with reverse layout off.
     */
    constructor(orientation: Int) : super(null, orientation, false)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Returning false makes RecyclerView skip the pre-layout pass used for predictive animations.
     */
    override fun supportsPredictiveItemAnimations() = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            // Any exception from the base onLayoutChildren is printed and dropped, so the call still returns
            // normally.
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
