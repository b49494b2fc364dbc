package com.payu.commonui.utils

import java.util.regex.Pattern

/** The colour codes CommonUIViewUtils accepts before Color.parseColor: #RGB, #RRGGBB or #AARRGGBB. */
object ColorPatterns {
    @JvmField
    val colorCodePattern: Pattern = Pattern.compile("^#([0-9A-Fa-f]{3}|[0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})$")
}
