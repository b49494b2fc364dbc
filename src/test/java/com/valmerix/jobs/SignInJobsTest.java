package com.valmerix.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.valmerix.R;
import com.hbb20.CountryCodePicker;
import com.valmerix.activity.ChangePasswordActivity;
import com.valmerix.activity.OTPInputActivity;
import com.valmerix.activity.PhoneInputActivity;
import com.valmerix.activity.ScheduleCallBackActivity;
import com.valmerix.activity.SetPasswordActivity;
import com.valmerix.home.HomeActivity;
import com.valmerix.signin_signup.ui.ForgotPasswordActivity;
import com.valmerix.signin_signup.ui.LoginActivity;
import com.valmerix.signin_signup.ui.LoginOtpActivity;
import com.valmerix.signin_signup.ui.NewSignUpActivity;
import com.valmerix.signin_signup.ui.SliderActivity;
import com.valmerix.ui.activities.EditProfileActivityKot;
import com.valmerix.util.UserCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the start, the sign-in options; signing in by email and password reaches the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInJobsTest {

    @Test
    public void theStartOffersSignInToANewUser() {
        Activity shown = JobHarness.start();
        assertEquals(SliderActivity.class, shown.getClass());
        assertTrue(JobHarness.texts(shown).contains(shown.getString(R.string.login_email)));
    }

    @Test
    public void emailSignInOpensHome() {
        Intent next = JobHarness.signIn("asha@example.com", "asha@123");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A wrong password keeps the user on the login screen; its sheet says so and offers the email again or a code. */
    @Test
    public void aWrongPasswordKeepsTheUserOnTheLoginScreen() {
        JobHarness.online();
        assertNull(JobHarness.signIn("asha@example.com", "wrong-password"));
        android.view.View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String words : new String[]{"Incorrect email or password", "Try email again", "Log in with OTP"}) {
            assertNotNull(words, JobHarness.shown(sheet, words));
        }
    }

    /** The login screen's "create account" opens sign-up; the new account is stored and the user moves on. */
    @Test
    public void signUpCreatesTheAccount() {
        Activity login = openLogin();
        JobHarness.click(login, R.id.tvSignUp);
        Intent signUpIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(NewSignUpActivity.class.getName(), signUpIntent.getComponent().getClassName());
        Activity signUp = Robolectric.buildActivity(NewSignUpActivity.class, signUpIntent).setup().get();
        JobHarness.type(signUp, R.id.etFirstName, "Ravi Kumar");
        JobHarness.type(signUp, R.id.etEmail, "ravi.kumar@example.com");
        JobHarness.type(signUp, R.id.etPassword, "ravi@2026");
        ((CheckBox) signUp.findViewById(R.id.cbTerms)).setChecked(true);
        JobHarness.click(signUp, R.id.btnSignUp);
        assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().userByEmail("ravi.kumar@example.com") != null));
        assertEquals("ravi@2026", JobHarness.server.getStore().userByEmail("ravi.kumar@example.com").get("password").getAsString());
        assertNotNull(JobHarness.next(signUp));
    }

    /**
     * A signed-in user's edit profile "Change password" asks whether the account has a password (User_IsPasswordSet) and
     * opens the change screen: the old password is checked and the new one stored.
     */
    @Test
    public void changePasswordStoresTheNewPassword() {
        JobHarness.signIn("chitra@example.com", "chitra#9");
        com.google.gson.JsonObject chitra = JobHarness.server.getStore().userByEmail("chitra@example.com");
        try {
            Activity change = JobHarness.open(passwordScreenFromEditProfile(ChangePasswordActivity.class));
            JobHarness.type(change, R.id.etOldPassword, "chitra#9");
            JobHarness.type(change, R.id.etPassword, "chitra#10");
            JobHarness.type(change, R.id.etConfirmPassword, "chitra#10");
            JobHarness.click(change, R.id.btnChangePassword);
            assertTrue(JobHarness.settleUntil(change::isFinishing));
            assertEquals("chitra#10", chitra.get("password").getAsString());
        } finally {
            chitra.addProperty("password", "chitra#9"); // the server is shared by the other job tests
        }
    }

    /** An account without a password (as a social sign-in makes one): the same row opens Set password, which stores one (addPassword). */
    @Test
    public void anAccountWithoutAPasswordSetsOne() {
        com.google.gson.JsonObject sana = new com.google.gson.JsonObject();
        sana.addProperty("email", "sana.iqbal@example.com");
        sana.addProperty("fullName", "Sana Iqbal");
        sana.addProperty("password", "sana-first");
        for (String list : new String[]{"courses", "categories", "devices"}) sana.add(list, new JsonArray());
        JobHarness.server.getStore().insert("users", sana);
        try {
            JobHarness.signIn("sana.iqbal@example.com", "sana-first");
            sana.remove("password");
            Activity set = JobHarness.open(passwordScreenFromEditProfile(SetPasswordActivity.class));
            JobHarness.type(set, R.id.etPassword, "sana@2026");
            JobHarness.type(set, R.id.etConfirmPassword, "sana@2026");
            JobHarness.click(set, R.id.btnSetPassword);
            assertTrue(JobHarness.settleUntil(set::isFinishing));
            assertEquals("sana@2026", sana.get("password").getAsString());
            assertTrue(new UserCacheManager(set).getUserData().getPasswordSet());
        } finally {
            JobHarness.server.getStore().table("users").remove(sana.get("id").getAsLong()); // shared server
        }
    }

    /** "Trouble signing in", then "forgot password": a code sent to the account's phone signs the user in. */
    @Test
    public void forgotPasswordSignsInWithACodeSentToThePhone() {
        Activity login = openLogin();
        JobHarness.click(login, R.id.tvTroubleSignIn);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvForgotPassword).performClick();
        Intent forgotIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), forgotIntent.getComponent().getClassName());
        Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, forgotIntent).setup().get();
        ((CountryCodePicker) forgot.findViewById(R.id.countryCodePicker)).setCountryForNameCode("IN");
        JobHarness.type(forgot, R.id.etPhone, "9876543210");
        JobHarness.click(forgot, R.id.btnSubmit);
        Intent otpIntent = JobHarness.next(forgot);
        assertEquals(OTPInputActivity.class.getName(), otpIntent.getComponent().getClassName());
        Activity otp = Robolectric.buildActivity(OTPInputActivity.class, otpIntent).setup().get();
        enterTheCodeSent(otp);
        assertNotNull(JobHarness.next(otp));
        assertEquals("asha@example.com", new UserCacheManager(otp).getUserData().getEmail());
    }

    /**
     * The slider's phone option: a number without an account is told so; the account's number gets a code (GenerateOTP_Login)
     * that signs the user in (LoginWithPhone_OTP).
     */
    @Test
    public void phoneAndCodeSignInFromTheSlider() {
        Activity slider = JobHarness.start();
        JobHarness.click(slider, R.id.tvLoginPhone);
        Intent phoneIntent = shadowOf(slider).getNextStartedActivity();
        assertEquals(LoginOtpActivity.class.getName(), phoneIntent.getComponent().getClassName());
        Activity phone = Robolectric.buildActivity(LoginOtpActivity.class, phoneIntent).setup().get();
        ((CountryCodePicker) phone.findViewById(R.id.ccp)).setCountryForNameCode("IN");
        JobHarness.type(phone, R.id.etPhoneNumber, "9876543211");
        JobHarness.click(phone, R.id.btnSend);
        assertTrue(JobHarness.settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog noAccount = ShadowDialog.getLatestDialog();
        assertEquals("We couldn\u2019t find an account for +91-9876543211",
                ((TextView) noAccount.findViewById(R.id.tvMessage)).getText().toString());
        noAccount.dismiss();
        JobHarness.type(phone, R.id.etPhoneNumber, "9876543210");
        JobHarness.click(phone, R.id.btnSend);
        Intent otpIntent = JobHarness.next(phone);
        assertEquals(OTPInputActivity.class.getName(), otpIntent.getComponent().getClassName());
        Activity otp = Robolectric.buildActivity(OTPInputActivity.class, otpIntent).setup().get();
        enterTheCodeSent(otp);
        assertEquals(HomeActivity.class.getName(), JobHarness.next(otp).getComponent().getClassName());
        assertEquals("asha@example.com", new UserCacheManager(otp).getUserData().getEmail());
    }

    /** On a phone the account last used (UserDeviceDetailsByAndroidId), the start offers to continue as it: one tap opens home. */
    @Test
    public void theStartContinuesAsTheAccountLastUsedOnThePhone() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d3e64");
        // The phone checkDeviceUseAllowed kept for Asha.
        JsonArray devices = JobHarness.server.getStore().userByEmail("asha@example.com").getAsJsonArray("devices");
        devices.add("5e1f0c2a9b7d3e64");
        try {
            Activity slider = JobHarness.start();
            TextView continueAs = slider.findViewById(R.id.tvContinueAs);
            assertTrue(JobHarness.settleUntil(() -> continueAs.isShown() && continueAs.getText().toString().equals("Continue as Asha Rao")));
            JobHarness.click(slider, R.id.tvContinueAs);
            assertEquals(HomeActivity.class.getName(), JobHarness.next(slider).getComponent().getClassName());
            assertEquals("asha@example.com", new UserCacheManager(slider).getUserData().getEmail());
        } finally {
            devices.remove(new com.google.gson.JsonPrimitive("5e1f0c2a9b7d3e64")); // the server is shared by the other job tests
        }
    }

    /**
     * Asking for a call-back, the user changes the number to call: with Truecaller unusable the number is typed, a code
     * sent to it (GenerateCode) is checked (ValidateOTP) and the number saved on the account (updateUserPhone).
     */
    @Test
    public void aNewPhoneNumberIsCheckedWithACodeAndSaved() {
        JobHarness.signIn("asha@example.com", "asha@123");
        com.google.gson.JsonObject asha = JobHarness.server.getStore().userByEmail("asha@example.com");
        try {
            Activity call = JobHarness.open(new Intent(RuntimeEnvironment.getApplication(), ScheduleCallBackActivity.class));
            JobHarness.click(call, R.id.tvChange);
            Intent inputIntent = shadowOf(call).getNextStartedActivity();
            assertEquals(PhoneInputActivity.class.getName(), inputIntent.getComponent().getClassName());
            Activity input = JobHarness.open(inputIntent);
            ((CountryCodePicker) input.findViewById(R.id.countryCodePicker)).setCountryForNameCode("IN");
            JobHarness.type(input, R.id.etPhone, "9876500042");
            JobHarness.click(input, R.id.tvContinue);
            Intent otpIntent = JobHarness.next(input);
            assertEquals(OTPInputActivity.class.getName(), otpIntent.getComponent().getClassName());
            Activity otp = JobHarness.open(otpIntent);
            enterTheCodeSent(otp);
            assertTrue(JobHarness.settleUntil(otp::isFinishing));
            shadowOf(input).receiveResult(otpIntent, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
            assertTrue(JobHarness.settleUntil(input::isFinishing));
            assertEquals("9876500042", asha.get("phoneNumber").getAsString());
            shadowOf(call).receiveResult(inputIntent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
            assertEquals("91-9876500042", ((TextView) call.findViewById(R.id.tvPhoneNumber)).getText().toString());
        } finally {
            asha.addProperty("phoneNumber", "9876543210"); // the server is shared by the other job tests
        }
    }

    /** Types the code the server sent, a digit a box, and taps Continue. */
    private static void enterTheCodeSent(Activity otp) {
        String code = JobHarness.server.getLastOtp();
        int[] digits = {R.id.otp_digit_1, R.id.otp_digit_2, R.id.otp_digit_3, R.id.otp_digit_4, R.id.otp_digit_5, R.id.otp_digit_6};
        for (int i = 0; i < digits.length; i++) {
            JobHarness.type(otp, digits[i], code.substring(i, i + 1));
        }
        JobHarness.click(otp, R.id.tvContinue);
    }

    /** Edit profile's "Change password": the screen PasswordCheckResolver opens for the signed-in account. */
    private static Intent passwordScreenFromEditProfile(Class<? extends Activity> expected) {
        Activity edit = JobHarness.open(new Intent(RuntimeEnvironment.getApplication(), EditProfileActivityKot.class));
        JobHarness.click(edit, R.id.tvChangePassword);
        Intent next = JobHarness.next(edit);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Activity openLogin() {
        Activity slider = JobHarness.start();
        JobHarness.click(slider, R.id.tvLoginEmail);
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(slider).getNextStartedActivity()).setup().get();
    }
}
