/*
 * Formats a card number field as the user types and adapts the payment form to the detected card
 * type. afterTextChanged replaces the text with its formatted form, guarded by the updating flag.
 * onTextChanged detects the type once more than six characters are present, then sets the card
 * icon, the CVV length and the number field's maximum length. Dropping back to six characters or
 * fewer clears the detected type, restores the generic icon and empties the CVV.
 */
package com.valmerix.fragment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valmerix.util.CommonUtil;
import com.valmerix.util.PaymentUtil;

import java.util.Objects;

public final class CardNumberWatcher implements TextWatcher {
    public final EditText cardField;
    /**
     * Detected card type, cached so detection runs once per entry; it stays null until more than
     * six characters are present.
     */
    public String cardType;
    /**
     * True while this watcher is rewriting the field itself.
     */
    public boolean updating;
    public final CourseSubFragment subFragment;

    public CardNumberWatcher(CourseSubFragment courseSubFragment, PaymentUtil paymentUtil, EditText editText) {
        this.subFragment = courseSubFragment;
        this.cardField = editText;
        this.updating = false;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // setText below triggers this watcher again, and the flag makes that nested call skip
        // formatting instead of recursing.
        if (!this.updating) {
            String editable2 = editable.toString();
            String formatCardNumber = CommonUtil.Companion.formatCardNumber(editable2);
            if (!formatCardNumber.equals((Object) null)) {
                this.updating = true;
                this.cardField.setText(formatCardNumber);
                // Places the cursor after the last character of the newly set text.
                this.cardField.setSelection(formatCardNumber.length());
                this.updating = false;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int length = charSequence.length();
        CourseSubFragment courseSubFragment = this.subFragment;
        if (length > 6) {
            if (this.cardType == null) {
                // Spaces are removed before detection, so a formatted seven-character value such
                // as "1234 56" is passed as "123456".
                this.cardType = PaymentUtil.detectCardType(charSequence.toString().replace(" ", ""));
            }
            android.util.Log.d("sss", new StringBuilder("isssues").append(this.cardType).toString());
            if (this.cardType != null && this.cardType.length() > 1) {
                courseSubFragment.binding.cardPaymentLayout.cardTypeIcon.setImageResource(PaymentUtil.getCardIconRes(this.cardType));
                String str = this.cardType;
                if (Objects.equals(str, "AMEX")) {
                    // AMEX allows a four-digit CVV, and every other detected type is limited to
                    // three.
                    courseSubFragment.binding.cardPaymentLayout.cvvInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                } else {
                    courseSubFragment.binding.cardPaymentLayout.cvvInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                }
                // 65535, the char value of -1, marks no match and selects the default case.
                char c = 65535;
                EditText editText2 = this.cardField;
                switch (str) {
                    case "MAES":
                    case "SMAE":
                        c = 0;
                        break;
                    case "DINR":
                        c = 1;
                        break;
                    case "AMEX":
                        c = 2;
                        break;
                }
                // Maximum formatted card number length per card type
                switch (c) {
                    case 0:
                        editText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
                        return;
                    case 1:
                        editText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
                        return;
                    case 2:
                        editText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                        return;
                    default:
                        // Types not named in the first switch get a limit of 19 characters.
                        editText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
                        return;
                }
            }
            return;
        }
        // Reached at six characters or fewer, so deleting back into the prefix forces a fresh
        // detection when typing resumes.
        this.cardType = null;
        courseSubFragment.binding.cardPaymentLayout.cardTypeIcon.setImageResource(com.payu.payuui.R.drawable.icon_card);
        courseSubFragment.binding.cardPaymentLayout.cvvInput.getText().clear();
    }
}
