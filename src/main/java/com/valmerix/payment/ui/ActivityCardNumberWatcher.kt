/*
 * Formats and checks a card-number field on PaymentOtherOptionActivity as the user types.
 * onTextChanged detects the card brand once the text passes six characters. It then shows the
 * brand icon and sets length limits on the CVV and card-number fields. Shorter text resets the
 * brand, the icon and the CVV. afterTextChanged rewrites the text through
 * CommonUtil.formatCardNumber and uses isFormatting to ignore the change that its own setText
 * causes.
 */
package com.valmerix.payment.ui

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import com.valmerix.DrawableIds
import com.valmerix.util.CommonUtil
import com.valmerix.util.PaymentUtil

class ActivityCardNumberWatcher(
    paymentUtil: PaymentUtil,
    private val activity: PaymentOtherOptionActivity,
    private val editText: EditText
) : TextWatcher {

    /**
     * True only while afterTextChanged calls setText. That call fires this watcher again, and the
     * flag stops it from formatting its own output in an endless loop.
     */
    private var isFormatting = false
    /**
     * Detection runs only while this is null. It is set back to null only when the text drops to
     * six characters or fewer.
     */
    private var cardType: String? = null
    private var icon = 0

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
        // The length counts any spaces added by formatting, so "4111 11" has seven characters and
        // enters this branch.
        if (length > 6) {
            if (cardType == null) {
                cardType = PaymentUtil.detectCardType(
                    charSequence.toString().replace(" ", "")
                )
            }
            android.util.Log.d("sss", StringBuilder("isssues").append(cardType).toString())
            // A null result, or one of a single character, leaves the icon and the limits
            // unchanged.
            if (cardType != null && cardType!!.length > 1) {
                icon = PaymentUtil.getCardIconRes(cardType!!)
                activity.binding.cardPayment.cardImage.setImageResource(icon)
                if (cardType == "AMEX") {
                    activity.binding.cardPayment.cvvInput.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(4))

                } else {
                    activity.binding.cardPayment.cvvInput.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(3))
                }
                // These limits apply to the formatted text in the field, spaces included, not to
                // the count of digits.
                when (cardType) {
                    "AMEX" -> editText.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(18))

                    "MAES", "SMAE" -> editText.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(23))

                    "DINR" -> editText.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(17))

                    else -> editText.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(19))
                }
            }
        } else {
            // Clearing the brand here lets the next input longer than six characters run detection
            // again.
            cardType = null
            activity.binding.cardPayment.cardImage.setImageResource(DrawableIds.icon_card)
            activity.binding.cardPayment.cvvInput.text?.clear()
        }
    }

    override fun afterTextChanged(s: Editable) {
        try {
            if (!isFormatting) {
                val originalString = s.toString()


                val formattedString = originalString?.let {
                    CommonUtil.formatCardNumber(it)
                }

                // Kotlin's equals on a nullable value is true only for null, so this block runs
                // whenever formatting returned a string.
                if (!formattedString.equals(null)) {
                    isFormatting = true
                    editText.setText(formattedString)
                    // Places the caret after the last character of the new text.
                    editText.setSelection(formattedString!!.length)
                    isFormatting = false
                }
            }
        }catch (e:Exception){
            // Any exception is only logged, and the text stays as typed.
            e.printStackTrace()
        }
    }
}
