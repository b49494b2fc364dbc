package com.valmerix.ui

import android.view.View

/** Takes taps on the intro slide so that they do not reach the pager beneath it. */
class FirstSlideClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
