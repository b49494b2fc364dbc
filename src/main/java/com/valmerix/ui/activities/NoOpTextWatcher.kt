/*
 * A TextWatcher whose three callbacks do nothing, usable where a listener must be supplied but
 * edits need no reaction.
 */
package com.valmerix.ui.activities

import android.text.Editable
import android.text.TextWatcher

class NoOpTextWatcher : TextWatcher {
    public override fun onTextChanged(s : CharSequence, start : Int, before : Int, count : Int) {}
    public override fun afterTextChanged(s : Editable) {}
    public override fun beforeTextChanged(s : CharSequence, start : Int, count : Int, after : Int) {}
}
