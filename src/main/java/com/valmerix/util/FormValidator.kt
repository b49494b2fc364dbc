package com.valmerix.util

import android.content.Context
import android.util.Patterns
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Checks form fields (text views or Material text inputs). A failed check puts its message on
 * the field as an error and answers false; a passed one clears the error.
 */
class FormValidator(val context: Context) {

    val analytics: FirebaseAnalytics? by lazy { FirebaseAnalytics.getInstance(context) }

    companion object {
        private fun textOf(view: View?): String = when (view) {
            is TextInputLayout -> view.editText?.text?.toString()
            is TextView -> view.text?.toString()
            else -> null
        }?.trim() ?: ""

        /** True when the field holds nothing but spaces. */
        @JvmStatic
        fun isEmpty(view: View?): Boolean = textOf(view).isEmpty()

        @JvmStatic
        fun isValid(view: View?): Boolean = !isEmpty(view)
    }

    fun showError(view: View?, message: String?) {
        when (view) {
            is TextInputLayout -> view.error = message
            is TextView -> {
                view.error = message
                if (message != null) view.requestFocus()
            }
        }
    }

    private fun check(view: View?, ok: Boolean, message: String): Boolean {
        showError(view, if (ok) null else message)
        return ok
    }

    fun isFieldEmpty(view: View?): Boolean = isEmpty(view)

    fun isFieldValid(view: View?): Boolean = Patterns.EMAIL_ADDRESS.matcher(textOf(view)).matches()

    fun validate(view: View?, message: String): Boolean = check(view, !isEmpty(view), message)

    fun validateRequired(view: View?, message: String): Boolean = validate(view, message)

    fun validateFieldWithMessage(view: View?, message: String): Boolean = validate(view, message)

    fun validateName(view: View?): Boolean =
        check(view, textOf(view).length >= 2 && textOf(view).all { it.isLetter() || it == ' ' || it == '.' }, "Please enter a valid name")

    fun validateEmail(view: View?): Boolean = check(view, isFieldValid(view), "Please enter a valid email address")

    /**
     * A required field: the contact form guards its name field with it, and the course form its
     * phone field.
     */
    fun validatePhone(view: View?): Boolean = validate(view, "Please fill in this field")

    /** The contact number that the form's country code picker checks: 7 to 15 digits. */
    fun validateOtp(view: View?): Boolean =
        check(view, Regex("\\d{7,15}").matches(textOf(view).replace(" ", "")), "Please enter a valid phone number")
}
