/*
 * Passes a banner tap, with its position and view, to the adapter's mListener.
 */
package com.valmerix.viewPagerLooping

import android.view.View

class BannerClickListener(
    val adapter: BannerPagerAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.mListener.onBannerClick(position, v!!)
    }
}
