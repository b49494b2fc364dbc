package com.valmerix.Course.ui

/** Text sizes, fonts and the divider height the course cards share. */
object LayoutSizes {
    const val smallTextSize = 13.5
    const val titleTextSize = 18.5
    const val dividerHeight = 12
    val regularFontFamily = latoRegularFont
    val titleFontFamily = latoBoldFont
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
