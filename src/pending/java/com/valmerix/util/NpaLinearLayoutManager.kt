package com.valmerix.util

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class NpaLinearLayoutManager : androidx.recyclerview.widget.LinearLayoutManager {
    constructor(orientation: Int) : super(orientation)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun G0() = false

    override fun g0(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            // Any exception from the base g0 is printed and dropped, so the call still returns
            // normally.
            super.g0(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
