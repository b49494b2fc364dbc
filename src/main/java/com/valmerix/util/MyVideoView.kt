package com.valmerix.util

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/** The video view the viewers' layouts name; it plays like the platform VideoView. */
class MyVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr)
