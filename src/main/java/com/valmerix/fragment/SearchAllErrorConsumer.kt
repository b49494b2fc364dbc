package com.valmerix.fragment

import android.view.View
import android.view.WindowManager
import io.reactivex.rxjava3.functions.Consumer

/** A failed search-all request: the window takes touches again and the progress bar goes. */
class SearchAllErrorConsumer(private val fragment: SearchCourseFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        if (fragment.isAdded) fragment.binding.pbDoc.visibility = View.GONE
    }
}
