package com.valmerix.Course.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.w0
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.valmerix.Course.CourseViewModeln
import com.valmerix.ColorRes

class CourseScreenLayout(private val viewModel: CourseViewModeln) :
    kotlin.jvm.functions.Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        val changed1 = if (changed and 6 == 0) {
            changed or (if (composer.H(paddingValues)) 4 else 2)
        } else changed
        if (changed1 and 19 == 18 && composer.r()) composer.u() else {
            androidx.collection.c.j(composer, Modifier.padding(paddingValues))
            w0.a(
                androidx.compose.foundation.layout.S.c_3,
                null,
                androidx.compose.ui.res.a.a(
                    composer, ColorRes.screen_bg_white
                ),
                0L,
                0.0f,
                0.0f,
                androidx.compose.runtime.internal.c.b(
                    1731280735, CourseScaffoldContent(
                        viewModel
                    ), composer
                ),
                composer,
                12582918,
                122
            )
        }
    }
}
