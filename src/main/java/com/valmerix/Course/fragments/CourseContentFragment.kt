/*
 * Builds the course content tab by inflating the shared course layout and filling its ComposeView
 * with CourseEmptyContent, driven by the view model that the hosting activity owns. The compose
 * content is set inside onCreateView, so it exists before onViewCreated runs.
 */
package com.valmerix.Course.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valmerix.Course.CourseViewModeln
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.constant.AppConstants
import java.util.Objects

@OptIn(ExperimentalFoundationApi::class)
class CourseContentFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(LayoutRes.subcours_content, container, false)

        // Scoping to requireActivity gives this fragment the same CourseViewModeln instance as the
        // sibling tab fragments; requireActivity throws if the fragment is not attached.
        val viewModel = ViewModelProvider(requireActivity())[CourseViewModeln::class.java]
        Objects.toString(viewModel.pageTitle)
        val composeView = view.findViewById<ComposeView>(IdRes.compose_view_content)
        // The inflated layout must contain compose_view_content, or the !! throws a
        // NullPointerException.
        composeView!!.setContent {
            // Providing null for the overscroll configuration turns off the overscroll effect for
            // all content inside; this local is why the class opts into ExperimentalFoundationApi.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                CourseEmptyContent(viewModel).invoke(currentComposer, 0)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val now = System.currentTimeMillis()
        val timeEl = AppConstants.timeEl
    }

}
