/*
 * Inflates the studied-topic layout through a Function1 from Context to View. It checks that five
 * child views exist, attaches listeners to the two text buttons, and returns the root. If any
 * lookup fails, it throws with the missing view's resource name instead of returning.
 */
package com.valmerix.Course.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.Course.CourseViewModeln

internal class StudiedTopicLayoutFactory(
    private val inflater: LayoutInflater,
    private val viewModel: CourseViewModeln?,
) : Function1<Context, View> {
    /**
     * The context argument is not used. Inflation goes through the injected inflater, so the view
     * takes the inflater's context.
     */
    override operator fun invoke(context: Context): View {
        // The layout is inflated with no parent and with attachToRoot set to false, so no parent
        // layout params are applied to the root.
        val view = inflater.inflate(LayoutRes.layout_studied_topic, null, false)
        // Tracks the id being looked up so a missing view can be reported
        var i = IdRes.llAsk
        // The lookups run in a fixed order: llAsk, tvCanecl, tvDone, tvSubtitle, tvTitle. The
        // first one that is missing ends the chain.
        if (androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, i) != null) {
            i = IdRes.tvCanecl
            val textView = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, i)
            if (textView != null) {
                i = IdRes.tvDone
                val textView2 = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, i)
                if (textView2 != null) {
                    i = IdRes.tvSubtitle
                    if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, i) != null) {
                        i = IdRes.tvTitle
                        if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, i) != null) {
                            // The cast requires the root of the layout to be a ConstraintLayout.
                            // Only the two TextViews used as buttons are kept; the other lookups
                            // just check that the view is present.
                            val layout = view as ConstraintLayout
                            val viewModel = this.viewModel
                            // tvCanecl and tvDone get listeners built from the view model with the
                            // arguments 1 and 3. The viewModel must be non-null by this point.
                            textView.setOnClickListener(androidx.media3.ui.c(viewModel!!, 1))
                            textView2.setOnClickListener(androidx.media3.ui.e(viewModel!!, 3))
                            return layout
                        }
                    }
                }
            }
        }
        // i still holds the id of the lookup that failed, so the message names that view.
        val resourceName: String = view.getResources().getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
