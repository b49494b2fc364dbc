package com.valmerix.Course.ui

import java.text.NumberFormat
import java.util.Locale

/** Number formats of the course screen: priceFormat groups counts and prices as "1,23,456". */
object KotlinUtil {
    @JvmField
    val priceFormat: NumberFormat = NumberFormat.getIntegerInstance(Locale("en", "IN"))
}
