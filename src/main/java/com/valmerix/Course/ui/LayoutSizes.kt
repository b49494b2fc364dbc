package com.valmerix.Course.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height

/** Text sizes, fonts and the divider height the course cards share. */
object LayoutSizes {
    const val smallTextSize = 13.5
    const val titleTextSize = 18.5
    const val dividerHeight = 12
    val regularFontFamily = latoRegularFont
    val titleFontFamily = latoBoldFont
    const val titleFontSize = 16
    val detailFontFamily = latoRegularFont
}

/** One labelled box of the plan-expiry countdown (Days, Hrs, Min, Sec). */
@androidx.compose.runtime.Composable
fun CountdownUnit(label: String) {
    androidx.compose.material3.Text(
        text = label,
        color = androidx.compose.ui.res.colorResource(com.valmerix.R.color.pure_black),
        fontSize = androidx.compose.ui.unit.TextUnit(14f, androidx.compose.ui.unit.TextUnitType.Sp),
        fontFamily = latoBoldFont
    )
}

/** The body of a loading placeholder card: a plain grey block where a row will appear. */
@androidx.compose.runtime.Composable
fun CardContainerContent() {
    androidx.compose.foundation.layout.Box(
        androidx.compose.ui.Modifier.fillMaxWidth().height(androidx.compose.ui.unit.Dp(64f))
            .background(androidx.compose.ui.res.colorResource(com.valmerix.R.color.rect_stroke_color))
    )
}
