/*
 * Shows the learn tab: it logs a view event, then renders CourseScaffoldContent inside a
 * MaterialTheme in the same ComposeView layout that the other course tabs inflate.
 */
package com.valmerix.Course.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.valmerix.Course.CourseViewModeln
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import java.util.Objects

class LearnTabFragment : HiltListenerFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(LayoutRes.subcours_content, container, false)

        // The activity scope means this fragment shares one CourseViewModeln, including its
        // analytics instance, with the sibling tab fragments.
        val viewModel = ViewModelProvider(requireActivity())[CourseViewModeln::class.java]
        // The event is logged on every onCreateView, with no parameters, so coming back to the tab
        // after its view was destroyed logs it again.
        viewModel.firebaseAnalytics.logEvent("SubCourseScr_LearnTab_view", null)

        Objects.toString(viewModel.pageTitle)
        val composeView = view.findViewById<ComposeView>(IdRes.compose_view_content)
        composeView!!.setContent {
            MaterialTheme {
                CourseScaffoldContent(inflater, viewModel).invoke(currentComposer, 0)
            }
        }
        return view
    }

}
