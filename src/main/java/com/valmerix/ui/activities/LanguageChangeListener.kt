/*
 * Records the chosen language as an index in a shared IntRef: 0 for English and 1 for Hindi. Any
 * other id leaves the value unchanged.
 */
package com.valmerix.ui.activities

import android.widget.RadioGroup
import com.valmerix.R
import kotlin.jvm.internal.Ref

class LanguageChangeListener(private val selectedLanguage: Ref.IntRef) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.rbEnglish) {
            selectedLanguage.element = 0
        } else if (checkedId == R.id.rbHindi) {
            selectedLanguage.element = 1
        }
    }
}
