/*
 * Checks the rules of the sign-up, phone sign-in, phone verification, one-time code and
 * password-change screens. Each screen is built with Robolectric and driven by typing into fields
 * and clicking through JobHarness. Results are read from field errors, the latest dialog, the next
 * started activity or result intent, and default SharedPreferences. The JobHarness server's Store
 * shows whether a request got through: a new user, a new code, a changed password. Some tests call
 * JobHarness.online first. Tests that change the store tidy up afterwards, using up the codes they
 * create and putting a changed password back.
 */
package com.valmerix.rules;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.hbb20.CountryCodePicker;
import com.valmerix.R;
import com.valmerix.activity.ChangePasswordActivity;
import com.valmerix.activity.ErrorActivity;
import com.valmerix.activity.OTPInputActivity;
import com.valmerix.activity.PhoneVerifyActivity;
import com.valmerix.jobs.JobHarness;
import com.valmerix.signin_signup.ui.LoginActivity;
import com.valmerix.signin_signup.ui.LoginOtpActivity;
import com.valmerix.signin_signup.ui.NewSignUpActivity;
import com.valmerix.stubserver.Store;
import com.valmerix.util.UserCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks sign-up, phone sign-in and the code screen make, and how they take the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest {

    @Before
    public void newProcess() {
        JobHarness.newProcess();
    }

    /**
     * View ids of the six code boxes in order; index i receives the i-th digit of a code.
     */
    private static final int[] DIGITS = {R.id.otp_digit_1, R.id.otp_digit_2, R.id.otp_digit_3,
            R.id.otp_digit_4, R.id.otp_digit_5, R.id.otp_digit_6};

    /** Lets the main looper run a second's worth of answers and timers. */
    private static void idle() {
        // Used after refusals so that anything the screen might still send has had time to reach
        // the store before the store is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String message(Dialog dialog) {
        // Reads the text in the dialog's android.R.id.message view; a dialog without that view
        // makes this throw.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Opens the sign-up screen and fills name, email and password, leaving the terms box unchecked
     * for the caller to set.
     */
    private static NewSignUpActivity signUpForm(String name, String email, String password) {
        Application app = RuntimeEnvironment.getApplication();
        NewSignUpActivity signUp = Robolectric.buildActivity(NewSignUpActivity.class, new Intent(app, NewSignUpActivity.class)).setup().get();
        JobHarness.type(signUp, R.id.etFirstName, name);
        JobHarness.type(signUp, R.id.etEmail, email);
        JobHarness.type(signUp, R.id.etPassword, password);
        return signUp;
    }

    /**
     * Sign-up sends nothing while the password is empty or shorter than six characters (the field says why) or the
     * terms are not accepted (a dialog says so); and a device that has created two accounts opens no sign-up form.
     */
    @Test
    public void signUpSendsNothingUntilThePasswordAndTermsPass() {
        NewSignUpActivity signUp = signUpForm("Meera Iyer", "meera.iyer@example.com", "");
        EditText password = signUp.findViewById(R.id.etPassword);
        // With the password empty, the field error is set and nothing is sent.
        JobHarness.click(signUp, R.id.btnSignUp);
        assertEquals(signUp.getString(R.string.error_password_field_empty), String.valueOf(password.getError()));
        // meer1 has five characters, one short of six.
        JobHarness.type(signUp, R.id.etPassword, "meer1");
        JobHarness.click(signUp, R.id.btnSignUp);
        assertEquals(signUp.getString(R.string.error_password_minimum_6_characters), String.valueOf(password.getError()));
        // meera1 has exactly six, so the password passes and the unchecked terms box is what stops
        // the sign-up.
        JobHarness.type(signUp, R.id.etPassword, "meera1");
        JobHarness.click(signUp, R.id.btnSignUp);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertEquals("Please accept the Terms and Conditions to proceed further", message(terms));
        idle();
        // No user exists for that email in the store, which shows no sign-up request was sent.
        assertNull(JobHarness.server.getStore().userByEmail("meera.iyer@example.com"));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(signUp);
        // With two accounts created on this device, the login screen's sign-up link is blocked.
        // apply writes to disk later, but the in-memory value is updated at once, so the login
        // screen already sees it.
        prefs.edit().putInt("accounts_created", 2).apply();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        JobHarness.click(login, R.id.tvSignUp);
        assertEquals(login.getString(R.string.account_limit_message), message(ShadowDialog.getLatestDialog()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // At one account the link opens the sign-up form.
        prefs.edit().putInt("accounts_created", 1).apply();
        JobHarness.click(login, R.id.tvSignUp);
        assertEquals(NewSignUpActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An email that already has an account: the server refuses the sign-up (402); the screen offers to log in with that
     * email instead, and counts no account as created on this device.
     */
    @Test
    public void signingUpWithAnEmailThatHasAnAccountOffersLogin() {
        JobHarness.online();
        NewSignUpActivity signUp = signUpForm("Asha Rao", "asha@example.com", "asha@456");
        ((CheckBox) signUp.findViewById(R.id.cbTerms)).setChecked(true);
        JobHarness.click(signUp, R.id.btnSignUp);
        // Waits for an AlertDialog that has a negative button, which is the shape of the refusal
        // dialog.
        assertTrue(JobHarness.settleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE) != null));
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("An account with this email already exists", message(refused));
        // The button is enabled again, accounts_created stays 0, and the stored password is still
        // asha@123.
        assertTrue(signUp.findViewById(R.id.btnSignUp).isEnabled());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(signUp).getInt("accounts_created", 0));
        assertEquals("asha@123", JobHarness.server.getStore().userByEmail("asha@example.com").get("password").getAsString());
        // The positive button opens the login screen with the email passed along and finishes the
        // sign-up screen.
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent login = shadowOf(signUp).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("asha@example.com", login.getStringExtra("email"));
        assertTrue(signUp.isFinishing());
    }

    /** Phone sign-in: a number the country's plan rejects is refused on the screen, and no code is asked for. */
    @Test
    public void anInvalidPhoneNumberAsksForNoCode() {
        JobHarness.online();
        // Remembers the last code the server issued, so the test can tell whether a new one was
        // issued.
        String lastCode = JobHarness.server.getLastOtp();
        Activity phone = Robolectric.buildActivity(LoginOtpActivity.class).setup().get();
        ((CountryCodePicker) phone.findViewById(R.id.ccp)).setCountryForNameCode("IN");
        // 98765 has only five digits, too short for an Indian number.
        JobHarness.type(phone, R.id.etPhoneNumber, "98765");
        JobHarness.click(phone, R.id.btnSend);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertEquals(phone.getString(R.string.error_invalid_phone_number), message(refused));
        idle();
        // The last code is unchanged, so no code was requested.
        assertEquals(lastCode, JobHarness.server.getLastOtp());
        assertNull(shadowOf(phone).getNextStartedActivity());
    }

    /** The phone screen's done card hands back the number under the picker's dialing code, as a verified number is. */
    @Test
    public void thePhoneScreensDoneCardHandsBackTheDialingCodeAndNumber() {
        Activity phone = Robolectric.buildActivity(PhoneVerifyActivity.class).setup().get();
        ((CountryCodePicker) phone.findViewById(R.id.countryCodePicker)).setCountryForNameCode("IN");
        JobHarness.type(phone, R.id.etPhone, "9876543210");
        JobHarness.click(phone, R.id.cvDone);
        // The result data starts with the dialing code 91, a hyphen, then the number; only the
        // first five digits of the number are checked.
        assertTrue(shadowOf(phone).getResultIntent().getDataString(), shadowOf(phone).getResultIntent().getDataString().startsWith("91-98765"));
    }

    /**
     * Opens the code screen in forgot-password mode for the given security key, with the phone and
     * country code matching what newOtp is given.
     */
    private static Activity codeScreen(String securityKey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPInputActivity.class)
                .putExtra("forgotPassword", true).putExtra("securityCode", securityKey)
                .putExtra("phoneNumber", "9876543210").putExtra("countryCode", "91");
        return Robolectric.buildActivity(OTPInputActivity.class, intent).setup().get();
    }

    /** The code screen: fewer than six digits are refused on the screen; a wrong code is refused by the server (402). */
    @Test
    public void aShortCodeIsNotSentAndAWrongOneIsRefused() {
        Store store = JobHarness.server.getStore();
        // newOtp registers a code for user 101 and returns its key; getLastOtp then gives the
        // six-digit code itself.
        String key = store.newOtp(true, 101, "9876543210", "91");
        String code = JobHarness.server.getLastOtp();
        Activity otp = codeScreen(key);
        TextView wrong = otp.findViewById(R.id.tvWrong);
        // Only the first five boxes are filled, so Continue is refused on the screen.
        for (int i = 0; i < 5; i++) JobHarness.type(otp, DIGITS[i], code.substring(i, i + 1));
        JobHarness.click(otp, R.id.tvContinue);
        assertEquals(otp.getString(R.string.please_enter_a_valid_otp), wrong.getText().toString());
        assertEquals(View.VISIBLE, wrong.getVisibility());

        // A different six-digit code: add 1, wrap at a million and pad to six digits, so 999999
        // becomes 000000 and 012345 becomes 012346.
        String other = String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000);
        for (int i = 0; i < 6; i++) JobHarness.type(otp, DIGITS[i], other.substring(i, i + 1));
        JobHarness.click(otp, R.id.tvContinue);
        assertTrue(JobHarness.settleUntil(() -> otp.getString(R.string.wrong_otp).contentEquals(wrong.getText())));
        assertEquals(View.VISIBLE, wrong.getVisibility());
        // The key is still in the store after the wrong attempt, so a wrong code does not use it
        // up; nobody is logged in and no screen starts.
        assertNotNull(store.otp(key));
        assertFalse(new UserCacheManager(otp).isLoggedIn());
        assertNull(shadowOf(otp).getNextStartedActivity());
        // Uses up the code so it does not linger in the store after this test.
        store.useOtp(key);
    }

    /** A code SMS: the first run of six digits in its text fills the boxes and is sent, which signs the user in. */
    @Test
    public void theFirstSixDigitsOfTheSmsFillTheCodeAndSignIn() {
        String key = JobHarness.server.getStore().newOtp(true, 101, "9876543210", "91");
        String code = JobHarness.server.getLastOtp();
        Activity otp = codeScreen(key);
        Application app = RuntimeEnvironment.getApplication();
        // Sent to this app's own package under the action Helo, which the code screen picks up.
        // The text holds 12, then the code directly followed by 4 (seven digits in a row), then
        // 660921. The expected result is the code, so the two-digit run is passed over and only
        // the first six digits of the seven are taken.
        app.sendBroadcast(new Intent("Helo").setPackage(app.getPackageName())
                .putExtra("sms", "<#> Use 12 " + code + "4 as your code. Ref 660921"));
        idle();
        StringBuilder filled = new StringBuilder();
        for (int id : DIGITS) filled.append(((TextView) otp.findViewById(id)).getText());
        assertEquals(code, filled.toString());
        // JobHarness.next returns the started activity; a non-null one means the code was
        // accepted, and the user cache then holds user 101's email.
        assertNotNull(JobHarness.next(otp));
        assertEquals("asha@example.com", Objects.requireNonNull(new UserCacheManager(otp).getUserData()).getEmail());
    }

    /**
     * Changing a password: a new one under six characters, or a confirmation that differs, sends nothing (a dialog says
     * why); a wrong old password is refused by the server, which keeps the stored one, and the error screen says so.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPasswordChangeNeedsSixMatchingCharactersAndTheRightOldPassword() {
        // Signs in as divya; the finally block puts her password back whatever happens.
        JobHarness.signIn("divya@example.com", "divya@321");
        com.google.gson.JsonObject divya = JobHarness.server.getStore().userByEmail("divya@example.com");
        try {
            Activity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
            // Each row holds the new password, its confirmation and the expected dialog text:
            // divy1 has five characters, and divya@654 and divya@655 differ.
            String[][] refusedOnScreen = {{"divy1", "divy1", change.getString(R.string.must_be_greater_than_5_character)},
                    {"divya@654", "divya@655", change.getString(R.string.password_mismatch)}};
            for (String[] attempt : refusedOnScreen) {
                JobHarness.type(change, R.id.etOldPassword, "divya@321");
                JobHarness.type(change, R.id.etPassword, attempt[0]);
                JobHarness.type(change, R.id.etConfirmPassword, attempt[1]);
                JobHarness.click(change, R.id.btnChangePassword);
                assertEquals(attempt[2], message(ShadowDialog.getLatestDialog()));
                // Each refusal is dismissed and the looper idled before checking that the stored
                // password is still divya@321.
                ShadowDialog.getLatestDialog().dismiss();
                idle();
                assertEquals("divya@321", divya.get("password").getAsString());
            }
            // The new password and its confirmation are valid, but the old one given is divya@123
            // rather than divya@321, so only the server can refuse it.
            JobHarness.type(change, R.id.etOldPassword, "divya@123");
            JobHarness.type(change, R.id.etPassword, "divya@654");
            JobHarness.type(change, R.id.etConfirmPassword, "divya@654");
            JobHarness.click(change, R.id.btnChangePassword);
            // The refusal arrives as a started ErrorActivity carrying the server's message in
            // error_message, while the stored password stays divya@321.
            Intent error = JobHarness.next(change);
            assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
            assertEquals("Your old password is incorrect", error.getStringExtra("error_message"));
            assertEquals("divya@321", divya.get("password").getAsString());
        } finally {
            divya.addProperty("password", "divya@321"); // the server is shared by the other tests
        }
    }
}
