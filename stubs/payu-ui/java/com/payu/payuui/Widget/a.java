package com.payu.payuui.Widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * The card expiry picker of PayU's sample UI module (com.payu.payuui, not a published artifact;
 * its name is the one the screens use): a date picker whose choice goes to x1 as
 * (view, day, month 1-12, year), the order the card screens read it in.
 */
public class a extends DialogFragment {
    public DatePickerDialog.OnDateSetListener x1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        return new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            if (x1 != null) x1.onDateSet(view, day, month + 1, year);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }
}
