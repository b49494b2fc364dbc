/*
 * Puts each filter on a real EditText and feeds it keys one at a time through the Editable, then
 * checks the text that survives. The expiry filter must refuse a month above 12, add the slash
 * after the month, stop after MM/YY and refuse a year digit that would make a past year. The
 * password filter must refuse an append that holds an emoji and take later text.
 */
package com.valmerix.util;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The field filters that the card form (expiry MM/YY) and the password fields put on their inputs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputFiltersTest {

    private static EditText field(InputFilter filter) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{filter});
        return field;
    }

    /**
     * Appends one character per call, so the filter runs once per key as it does with typing,
     * rather than once for the whole string.
     */
    private static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) field.getText().append(String.valueOf(key));
    }

    @Test
    public void expiryFieldTakesOnlyAValidMonthAndAYearNotPast() {
        // The two-digit current year from the clock, from which the expected texts are built.
        int year = Integer.parseInt(new SimpleDateFormat("yy", Locale.US).format(new Date()));
        EditText expiry = field(new DateInputFilter());
        type(expiry, "13");
        // The 3 of 13 is refused, leaving the 1.
        assertEquals("1", expiry.getText().toString());
        type(expiry, "2" + (year + 1));
        assertEquals("12/" + (year + 1), expiry.getText().toString());
        // A fifth digit is refused once MM/YY is full.
        type(expiry, "9");
        assertEquals("12/" + (year + 1), expiry.getText().toString());

        EditText past = field(new DateInputFilter());
        // Types 0, 0, 1 and then last year's two digits. The second 0 is refused, leaving 01. With
        // year 26, the 2 of 25 goes in as 01/2 and the 5 is refused; with year 30, the 2 of 29 is
        // already refused, leaving 01.
        type(past, "0" + "0" + "1" + (year - 1));
        // the last year digit that would make a past year is refused
        assertEquals((year - 1) / 10 < year / 10 ? "01" : "01/" + (year - 1) / 10, past.getText().toString());
    }

    @Test
    public void passwordFieldDropsEmojiAndKeepsText() {
        EditText password = field(new SpecialCharFilter());
        // The emoji is a surrogate pair, and the expected text shows this whole append, letters
        // included, is refused, while 9# goes in.
        password.getText().append("abc\uD83D\uDE00");
        password.getText().append("9#");
        assertEquals("9#", password.getText().toString());
    }
}
