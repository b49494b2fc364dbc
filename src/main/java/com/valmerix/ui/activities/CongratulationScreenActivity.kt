/*
 * Shows the congratulation screen. inflateBinding builds the view binding by hand from the layout,
 * and onCreate sets its root as content and wires a click handler on the included course row,
 * reading the inherited binding.
 */
package com.valmerix.ui.activities

import android.os.Bundle
import android.widget.ScrollView
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.activity.ClickHandler
import com.valmerix.databinding.CourseCategoryBinding
import com.valmerix.databinding.ScrollViewBinding
import com.valmerix.ui.base.BaseActivityKot
import com.valmerix.viewmodels.EmptyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CongratulationScreenActivity : Hilt_CongratulationScreenActivity<EmptyViewModel, ViewBinding>() {
    companion object {
        const val defaultCode = 0
    }

    /**
     * Created on first access by the viewModels delegate and kept across configuration changes.
     */
    private val viewModel: EmptyViewModel by viewModels()

    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_congratulation_screen, null, false)
        val pamentSuccessParent = IdRes.pamentSuccessParent
        // The included layout root is looked up by id inside the inflated tree; without it the
        // include binding cannot be built, so a missing view fails at once with the resource name
        // in the message.
        val childView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, pamentSuccessParent)
        if (childView == null) {
            val resourceName = view.resources.getResourceName(pamentSuccessParent)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val includeBinding = CourseCategoryBinding.bind(childView)
        // The root is cast to ScrollView, so the layout's top element must be a ScrollView or this
        // throws ClassCastException.
        return ScrollViewBinding(view as ScrollView, includeBinding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set from the binding root before the listener is attached; ClickHandler
        // receives this activity and the value 11.
        setContentView(binding.root)
        (binding as ScrollViewBinding).contentInclude.llIncludeCourse.setOnClickListener(ClickHandler(this, 11))
    }
}
