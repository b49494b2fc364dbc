/*
 * Fills the course scaffold's body slot with a full-size white Surface, inset by the scaffold's
 * padding, which renders CourseScaffoldContent for the given view model.
 */
package com.valmerix.Course.ui

import android.view.LayoutInflater
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.valmerix.Course.CourseViewModeln
import com.valmerix.Course.fragments.CourseScaffoldContent
import com.valmerix.ColorRes

/** The course scaffold's body: a white surface over the area the scaffold leaves, holding the course content. */
class CourseScreenLayout(private val viewModel: CourseViewModeln) {
    /**
     * Takes the PaddingValues the scaffold hands its content. Because padding comes after
     * fillMaxSize, the surface first takes the whole slot and then insets its content by that
     * padding.
     */
    @Composable
    fun invoke(
        paddingValues: PaddingValues
    ) {
            Surface(
                Modifier.fillMaxSize().padding(paddingValues),
                color = colorResource(
                    ColorRes.screen_bg_white
                ),
            ) {
                // The inflater is built from the composition's current context, because
                // CourseScaffoldContent needs one and none is passed into this class.
                CourseScaffoldContent(
                    LayoutInflater.from(LocalContext.current), viewModel
                ).invoke(currentComposer, 0)
            }
    }
}
