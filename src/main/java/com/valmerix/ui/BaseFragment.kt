package com.valmerix.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

/**
 * Base of the analysis screen's fragment: the app's default preferences, and the exam category and
 * sub-category the category screen opens with (none until the fragment picks one).
 */
open class BaseFragment : Fragment() {
    var pref: SharedPreferences? = null
    var category: String? = null
    var subCategory: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pref = PreferenceManager.getDefaultSharedPreferences(context)
    }
}
