package com.valmerix.util

import android.text.InputFilter

/** Input filters for the sign-up and question fields. */
object InputFilters {

    /** Drops spaces (passwords, e-mail addresses). */
    @JvmField
    val textFilter: InputFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        for (i in start until end) if (!Character.isWhitespace(source[i])) kept.append(source[i])
        if (kept.length == end - start) null else kept
    }

    /** Keeps only characters an e-mail address may hold. */
    @JvmField
    val emailFilter: InputFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c.isLetterOrDigit() || c in "@._-+") kept.append(c)
        }
        if (kept.length == end - start) null else kept
    }

    /** A question's text: at most 500 characters. */
    @JvmField
    val QUESTION_FILTER: InputFilter = InputFilter.LengthFilter(500)
}
