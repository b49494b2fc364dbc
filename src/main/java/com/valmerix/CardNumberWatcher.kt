/*
 * Formats and classifies a card number as it is typed. onTextChanged detects the card type once
 * the field holds more than six characters and keeps it until the text falls back to six or fewer;
 * from that type it sets the card icon, the CVV length and the number's maximum length.
 * afterTextChanged rewrites the text through CommonUtil.formatCardNumber, guarded by isFormatting
 * because its own setText fires this watcher again.
 */
package com.valmerix

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import com.valmerix.databinding.CardPaymentBinding
import com.valmerix.util.CommonUtil
import com.valmerix.util.PaymentUtil

class CardNumberWatcher(
    paymentUtil: PaymentUtil,
    val activity: PaymentCardsActivity,
    val cardNumberField: EditText
) : TextWatcher {

    var isFormatting = false
    /**
     * Caches the detected type, where null means not yet detected, so detection runs only once
     * while the text stays above six characters.
     */
    var cardType: String? = null
    var cardIconRes: Int = 0

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        val len = s.length
        if (len > 6) {
            if (cardType == null) {
                val digitsOnly = s.toString().replace(" ", "")
                cardType = PaymentUtil.detectCardType(digitsOnly)
            }
            val type = cardType
            if (type != null && type.length > 1) {
                cardIconRes = PaymentUtil.getCardIconRes(type)
                (activity.getBinding().cardPayment as CardPaymentBinding).cardImage.setImageResource(cardIconRes)
                // AMEX allows a 4-digit CVV, and every other detected type allows 3.
                val cvvLength = if (type == "AMEX") 4 else 3
                (activity.getBinding().cardPayment as CardPaymentBinding).cvvInput.setFilters(
                    arrayOf(InputFilter.LengthFilter(cvvLength))
                )
                // These limits count the whole field text, spaces included, because the filter
                // checks the text as it stands in the field.
                when (type) {
                    "AMEX" -> cardNumberField.setFilters(arrayOf(InputFilter.LengthFilter(18)))
                    "DINR" -> cardNumberField.setFilters(arrayOf(InputFilter.LengthFilter(17)))
                    "MAES", "SMAE" -> cardNumberField.setFilters(arrayOf(InputFilter.LengthFilter(23)))
                    else -> cardNumberField.setFilters(arrayOf(InputFilter.LengthFilter(19)))
                }
            }
        } else {
            cardType = null
            (activity.getBinding().cardPayment as CardPaymentBinding).cardImage.setImageResource(com.payu.payuui.R.drawable.icon_card)
            (activity.getBinding().cardPayment as CardPaymentBinding).cvvInput.text!!.clear()
        }
    }

    override fun afterTextChanged(s: Editable) {
        if (!isFormatting) {
            val originalString = s.toString()
            val formatted = CommonUtil.formatCardNumber(originalString)
            if (formatted != null) {
                // Set before setText because setText calls afterTextChanged again, and the flag
                // makes that nested call skip reformatting.
                isFormatting = true
                cardNumberField.setText(formatted)
                cardNumberField.setSelection(formatted.length)
                isFormatting = false
            }
        }
    }
}
