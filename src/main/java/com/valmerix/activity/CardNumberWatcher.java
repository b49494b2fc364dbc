/*
 * Formats a card number field as it is typed and fits the form to the detected card type. For each
 * edit onTextChanged runs first: past six characters it detects the type once, then sets the type
 * icon, the CVV length, the field's length filter and maxLength; at six characters or fewer it
 * clears the type, resets the icon and empties the CVV. afterTextChanged then caps the digits
 * using maxLength, keeps a space after every four digits and moves the cursor off a space.
 */
package com.valmerix.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valmerix.util.PaymentUtil;

import java.util.Objects;

public final class CardNumberWatcher implements TextWatcher {
    public final EditText numberField;
    public final SubscriptionPaymentActivity_Depricated activity;
    public final com.valmerix.util.PaymentUtil paymentUtil;
    /**
     * Detected type; it stays fixed until the text drops to six characters or fewer, which sets it
     * back to null.
     */
    public String cardType;
    /**
     * Zero until a type is detected, and zero disables the digit cap in afterTextChanged.
     */
    public int maxLength;

    public CardNumberWatcher(SubscriptionPaymentActivity_Depricated activity, EditText numberField) {
        this.activity = activity;
        this.numberField = numberField;
        this.paymentUtil = new PaymentUtil(activity);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The digit cap is maxLength - maxLength/5, e.g. 20 gives 16 and 18 gives 15; past it, and
        // only once at least six digits exist, the editable is cut from that index onward, an
        // index counted in the spaced text.
        if(maxLength > 0 && s.toString().replace(" ","").length() > maxLength - maxLength/5 && s.toString().replace(" ","").length() >= 6) {
            s.delete(maxLength - maxLength/5, s.length());
        }
        // Remove spacing chars in case user has deleted one
        for (int i = 0; i < s.length(); i++) {
            // A space is kept only at indexes 4, 9, 14 and so on, where (i+1) is a multiple of
            // five, and never as the last character.
            if (' ' == s.charAt(i)) {
                // remove (i+1)th char
                if (((i + 1) % 5 != 0) || (i + 1 == s.length())) {
                    s.delete(i, i + 1);
                    // re-check the char that moved into this position
                    i--;
                }
            }
        }
        // Insert char where needed.
        for (int i = 4; i < s.length(); i += 5) {
            final char c = s.charAt(i);
            // Only if its a digit where there should be a space we insert a space
            if ("0123456789".indexOf(c) >= 0) {
                // Inserting shifts the digit to i+1, so the next check at i+5 lands on the
                // following group boundary.
                s.insert(i, " ");
            }
        }

        // move cursor one back if it is right after a space
        if (numberField.getSelectionStart() > 0 && s.charAt(numberField.getSelectionStart() - 1) == ' ') {
            numberField.setSelection(numberField.getSelectionStart() - 1);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { /* No-op */ }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length includes spaces, so with formatting the seven-character "1234 56" is the first
        // text to reach detection.
        if (s.length() > 6) {
            if (cardType == null) {
                this.cardType = paymentUtil.detectCardType(s.toString().replace(" ",""));
            }
            // A null or one-character type ends handling here, leaving the filters and maxLength
            // as they were.
            if (cardType != null && cardType.length() > 1) {
                int cardIcon = paymentUtil.getCardIconRes(cardType);
                activity.binding.cardLayout.cardTypeIcon.setImageResource(cardIcon);
                if(Objects.equals(cardType, "AMEX"))
                    activity.binding.cardLayout.cvvInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
                else activity.binding.cardLayout.cvvInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });

            }else return;
            switch (cardType){
                case "AMEX":
                    numberField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
                    maxLength = 18;
                    break;

                case "DINR":
                numberField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(17) });
                    maxLength = 17;
                break;

                case "SMAE":
                case "MAES":
                    numberField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(23) });
                    maxLength = 23;
                break;

                default:
                    numberField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(19) });
                    maxLength = 20;
                break;
            }
        }else {
            this.cardType = null;
            activity.binding.cardLayout.cardTypeIcon.setImageResource(com.payu.payuui.R.drawable.icon_card);
            activity.binding.cardLayout.cvvInput.getText().clear();
        }
    }
}
