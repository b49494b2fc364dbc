/*
 * Rejects any inserted text containing a space by returning ""; otherwise returns null so the
 * insertion is kept, so a pasted "a b" is dropped whole.
 */
package com.valmerix.util;

import android.text.InputFilter;
import android.text.Spanned;

public final class SpaceInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return source != null && kotlin.text.StringsKt.contains(source + "", " ", false) ? "" : null;
    }
}
