/*
 * Input filter that rejects a whole edit when any inserted character is a surrogate half or an
 * other-symbol character.
 */
package com.valmerix.util;

import android.text.InputFilter;
import android.text.Spanned;

// Rejects input that contains emoji or other symbol characters
public final class SpecialCharFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int index = start; index < end; index++)
        {
            int type = Character.getType(source.charAt(index));

            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                // An empty result discards the entire inserted range, so a paste containing one
                // such character inserts nothing. The null after the loop keeps the source as
                // typed.
                return "";
            }
        }

        return null;
    }
}
