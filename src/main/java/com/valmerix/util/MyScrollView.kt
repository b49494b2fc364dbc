/*
 * A NestedScrollView that notifies at most one listener whenever its scroll position changes,
 * without passing along the offsets.
 */
package com.valmerix.util

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class MyScrollView: NestedScrollView {
    /**
     * Setting a new listener replaces the old one, and passing null removes it.
     */
    private var listener: OnScrollViewListener ? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // The base call runs first, so the listener sees the updated scroll state.
        super.onScrollChanged(l,t,oldl,oldt)
        listener?.onScrollChanged()
    }

    fun setOnScrollViewListener(listener: OnScrollViewListener?) {
        this.listener = listener
    }

    interface OnScrollViewListener {
        fun onScrollChanged()
    }
}
