/*
 * A card-number watcher for the plans screen of PlansPurchaseFragment that follows the same steps
 * as ActivityCardNumberWatcher. Every view access goes through the nullable planBinding. When the
 * binding is null, the brand icon, length limits and formatting are skipped without notice, while
 * cardType is still tracked.
 */
package com.valmerix.payment.ui

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.valmerix.util.CommonUtil
import com.valmerix.util.PaymentUtil

class PlansCardNumberWatcher(private val fragment: PlansPurchaseFragment): TextWatcher {
    private var isFormatting = false
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so the
     * watcher must be built while it is attached.
     */
    private val paymentUtil = PaymentUtil(fragment.requireActivity())
    /**
     * Set by detection once the text is longer than six characters, and cleared only when it falls
     * back to six or fewer.
     */
    private var cardType: String? = null

    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        val length = charSequence.length
        if (length > 6) {
            if (cardType == null) {
                cardType = PaymentUtil.detectCardType(
                    charSequence.toString().replace(" ", "")
                )
            }
            android.util.Log.d("sss", StringBuilder("isssues").append(cardType).toString())
            // A null result, or one of a single character, changes nothing.
            if (cardType != null && cardType!!.length > 1) {
                val icon = PaymentUtil.getCardIconRes(cardType!!)
                fragment.planBinding?.cardImage?.setImageResource(icon)
                if (cardType == "AMEX") {
                    fragment.planBinding?.cvvInput?.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(4))

                } else {
                    fragment.planBinding?.cvvInput?.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(3))
                }
                // The limits count the formatted text, spaces included.
                when (cardType) {
                    "AMEX" -> fragment.planBinding?.cardNumberInput?.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(18))

                    "MAES", "SMAE" -> fragment.planBinding?.cardNumberInput?.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(23))

                    "DINR" -> fragment.planBinding?.cardNumberInput?.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(17))

                    else -> fragment.planBinding?.cardNumberInput?.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(19))
                }
            }
        } else {
            cardType = null
            // Restores the generic card icon from the payu resources.
            fragment.planBinding?.cardImage?.setImageResource(com.payu.payuui.R.drawable.icon_card)
            fragment.planBinding?.cvvInput?.text?.clear()
        }
    }

    override fun afterTextChanged(s: Editable) {
        if (!isFormatting) {
            val originalString = s.toString()
            // Unlike the activity watcher, nothing here catches an exception thrown by the
            // formatter.
            val formattedString = CommonUtil.formatCardNumber(originalString)

            if(!formattedString.equals(null)) {
                // setText below fires this watcher again, and the flag makes that nested call skip
                // formatting.
                isFormatting = true
                fragment.planBinding?.cardNumberInput?.setText(formattedString)
                // Puts the caret after the last character of the new text.
                fragment.planBinding?.cardNumberInput?.setSelection(formattedString.length)
                isFormatting = false
            }
        }
    }
}
