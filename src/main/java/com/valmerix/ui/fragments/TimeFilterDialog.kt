/*
 * Shows a bottom sheet of four time-range radio buttons, restores the saved choice when it starts
 * and hands later choices to TimeRadioListener. onAttach requires the host to implement
 * TimeFilterListener, and onCreateView builds the binding from the looked-up views. onStart checks
 * the stored button, gives it a bold font and then installs TimeRadioListener, which reads
 * preferences and activityListener from this dialog to save the choice and notify the host. The
 * stored "selctedtime" value lives in encrypted preferences on API 23 and above and in default
 * shared preferences below.
 */
package com.valmerix.ui.fragments

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.TransitionRes
import com.valmerix.databinding.LogoutBottomSheetBinding
import com.valmerix.sharedpref.EncryptedSharePref

class TimeFilterDialog : HiltBottomSheetBaseR(), RadioGroup.OnCheckedChangeListener {
    /**
     * Default shared preferences, set in onCreate; TimeRadioListener writes the choice here on
     * devices below API 23.
     */
    var preferences: SharedPreferences? = null
    /**
     * Set in onAttach and read by TimeRadioListener to report the chosen range.
     */
    lateinit var activityListener: TimeFilterListener
    /**
     * Loaded from assets in onStart and applied only to the button restored as checked.
     */
    private var typeface: Typeface? = null
    lateinit var binding: LogoutBottomSheetBinding

    interface TimeFilterListener {
        fun onTimeSelected(index: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time when the host cannot receive onTimeSelected.
        if (context !is TimeFilterListener)
            throw RuntimeException("$context must implement Callbacks")

        activityListener = context
        try {
            activityListener = context as TimeFilterListener
        } catch (e: ClassCastException) {
            context.toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionInflater.from(requireContext()).inflateTransition(TransitionRes.slide_out)
        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutRes.filter_time_bottom_sheet_dialog, container, false)
        // Holds the id of the view being looked up, so if any of the six lookups returns null the
        // exception below names that view; the heading is checked but not kept in the binding.
        var missingViewId = IdRes.hadingBottom
        val hadingBottom = view.findViewById<TextView>(IdRes.hadingBottom)
        hadingBottom?.let { _ ->
            missingViewId = IdRes.radio_30days
            val thirtyDays = view.findViewById<RadioButton>(IdRes.radio_30days)
            thirtyDays?.let { _ ->
                missingViewId = IdRes.radio_7days
                val sevenDays = view.findViewById<RadioButton>(IdRes.radio_7days)
                sevenDays?.let { _ ->
                    missingViewId = IdRes.radio_all_time
                    val alltime = view.findViewById<RadioButton>(IdRes.radio_all_time)
                    alltime?.let { _ ->
                        missingViewId = IdRes.radioGroup
                        val radio_group = view.findViewById<RadioGroup>(IdRes.radioGroup)
                        radio_group?.let { _ ->
                            missingViewId = IdRes.radio_yesterday
                            val yesterday = view.findViewById<RadioButton>(IdRes.radio_yesterday)
                            // All views found: the binding takes the root and the five controls,
                            // and the group first gets this dialog's own listener, which onStart
                            // replaces.
                            yesterday?.let { _ ->
                                binding = LogoutBottomSheetBinding(
                                    view as ConstraintLayout, thirtyDays,
                                    sevenDays, alltime, radio_group, yesterday
                                )
                                (binding.stayLoggedInButton as RadioGroup).setOnCheckedChangeListener(this)
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        val missingId: String = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * The saved button is checked before TimeRadioListener is attached, so on the first start the
     * restore reaches only the dialog's own listener and neither reports a choice nor dismisses
     * the sheet.
     */
    override fun onStart() {
        super.onStart()
        typeface = Typeface.createFromAsset(requireContext().assets, "fonts/lato_bold.ttf")
        // Stored values 0 to 3 each check one of the four buttons in the binding; a null or
        // out-of-range value checks the same button as 0. Both branches share this mapping and
        // differ only in where the value is read from, and an encrypted read failure is only
        // printed, leaving no button restored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                when (EncryptedSharePref.getInt("selctedtime")) {
                    0 -> {
                        (binding.logoutDescription as RadioButton).isChecked = true
                        (binding.logoutDescription as RadioButton).typeface = typeface
                    }

                    1 -> {
                        (binding.logoutConfirmText as RadioButton).isChecked = true
                        (binding.logoutConfirmText as RadioButton).typeface = typeface
                    }

                    2 -> {
                        (binding.logoutTitle as RadioButton).isChecked = true
                        (binding.logoutTitle as RadioButton).typeface = typeface
                    }

                    3 -> {
                        (binding.centerIcon as RadioButton).isChecked = true
                        (binding.centerIcon as RadioButton).typeface = typeface
                    }

                    else -> {
                        (binding.logoutDescription as RadioButton).isChecked = true
                        (binding.logoutDescription as RadioButton).typeface = typeface
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Reads the default 0 when nothing is stored, which checks the same button as a stored
            // 0.
            when (preferences?.getInt("selctedtime", 0)) {
                0 -> {
                    (binding.logoutDescription as RadioButton).isChecked = true
                    (binding.logoutDescription as RadioButton).typeface = typeface
                }

                1 -> {
                    (binding.logoutConfirmText as RadioButton).isChecked = true
                    (binding.logoutConfirmText as RadioButton).typeface = typeface
                }

                2 -> {
                    (binding.logoutTitle as RadioButton).isChecked = true
                    (binding.logoutTitle as RadioButton).typeface = typeface
                }

                3 -> {
                    (binding.centerIcon as RadioButton).isChecked = true
                    (binding.centerIcon as RadioButton).typeface = typeface
                }

                else -> {
                    (binding.logoutDescription as RadioButton).isChecked = true
                    (binding.logoutDescription as RadioButton).typeface = typeface
                }
            }
        }
        (binding.stayLoggedInButton as RadioGroup).setOnCheckedChangeListener(TimeRadioListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCheckedChanged(p0: RadioGroup, p1: Int) {

    }
}
