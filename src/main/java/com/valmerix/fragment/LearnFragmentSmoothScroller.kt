/*
 * Smooth-scrolls vertically so that the target item's top edge stops at the list's top.
 */
package com.valmerix.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

private class LearnFragmentSmoothScroller(ctx: Context) : LinearSmoothScroller(ctx) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
