package com.valmerix.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.valmerix.R;
import com.valmerix.home.HomeActivity;
import com.valmerix.signin_signup.ui.SliderActivity;
import com.valmerix.util.UserCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen a signed-in user reaches, with its tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    @Test
    public void aSignedInUserSeesHomeWithItsTabs() {
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        assertEquals(HomeActivity.class, home.getClass());
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(Arrays.asList(home.getString(R.string.learn), home.getString(R.string.store),
                home.getString(R.string.profile), home.getString(R.string.feed)), titles);
    }

    /** The toolbar's badge shows the user's unread notifications as the server counts them. */
    @Test
    public void homeShowsTheUnreadNotificationCount() {
        JobHarness.online();
        JsonObject unread = new JsonObject();
        unread.addProperty("userId", 101);
        unread.addProperty("title", "Your plan renews next week");
        unread.addProperty("read", false);
        JobHarness.server.getStore().insert("notifications", unread);
        long count = JobHarness.server.getStore().where("notifications", "userId", "101").stream()
                .filter(n -> !n.get("read").getAsBoolean()).count();
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        TextView badge = home.findViewById(R.id.notificationBadge);
        boolean shown = JobHarness.settleUntil(() -> badge.getVisibility() == View.VISIBLE);
        JobHarness.server.getStore().table("notifications").values().remove(unread); // shared by the other job tests
        assertTrue(shown);
        assertEquals(String.valueOf(count), badge.getText().toString());
    }

    /** The toolbar's search icon opens search over all courses. */
    @Test
    public void theSearchIconOpensSearch() {
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        JobHarness.click(home, R.id.learnTabIcon);
        android.content.Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(com.valmerix.activity.SearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("show_all_courses", false));
    }

    /**
     * Home checks the device limit: an account already used on as many devices as it may have (seed user 103, limit
     * one, an old phone recorded) is signed out; a user under the limit stays signed in at home and the server records
     * the device.
     */
    @Test
    public void anAccountOverItsDeviceLimitIsLoggedOutAndOthersStay() {
        JobHarness.online();
        android.content.Intent toHome = JobHarness.signIn("chitra@example.com", "chitra#9");
        UserCacheManager session = new UserCacheManager(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn());
        Activity limited = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        assertTrue(JobHarness.settleUntil(limited::isFinishing));
        assertFalse(session.isLoggedIn());
        android.content.Intent toSlider = shadowOf(limited).getNextStartedActivity();
        while (toSlider != null && !SliderActivity.class.getName().equals(toSlider.getComponent().getClassName())) {
            toSlider = shadowOf(limited).getNextStartedActivity();
        }
        assertTrue(toSlider != null && toSlider.getBooleanExtra("logout", false));
        Activity slider = Robolectric.buildActivity(SliderActivity.class, toSlider).setup().get();
        TextView message = slider.findViewById(R.id.tvMessage);
        assertEquals(slider.getString(R.string.account_limit_message), message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());

        JsonObject asha = JobHarness.server.getStore().userByEmail("asha@example.com");
        com.google.gson.JsonArray devices = asha.getAsJsonArray("devices");
        asha.add("devices", new com.google.gson.JsonArray());
        JobHarness.online();
        Activity home = Robolectric.buildActivity(HomeActivity.class,
                JobHarness.signIn("asha@example.com", "asha@123")).setup().get();
        android.content.SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(home);
        boolean answered = JobHarness.settleUntil(() -> !prefs.getBoolean("infinity_device_restricted", true));
        int recorded = asha.getAsJsonArray("devices").size();
        asha.add("devices", devices); // the server is shared by the other job tests
        assertTrue(answered);
        assertEquals(1, recorded);
        assertTrue(new UserCacheManager(home).isLoggedIn());
        for (android.content.Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent()); // no screen: only the notification permission's request
        }
        assertFalse(home.isFinishing());
    }

    /**
     * The referral code the app was installed with (kept by the splash's install-referrer listener) is applied when home
     * opens (ApplyUserSpecificCouponCode): the server credits the coupon's e-money once and home's wallet shows the balance.
     */
    @Test
    public void homeAppliesTheReferralCodeTheAppWasInstalledWith() {
        JobHarness.online();
        JsonObject asha = JobHarness.server.getStore().userByEmail("asha@example.com");
        long before = asha.get("emoney").getAsLong();
        long reward = JobHarness.server.getStore().where("coupons", "code", "BEN102").get(0).get("emoney").getAsLong();
        // Play's install-referrer service is not on this phone: the code is kept as InstallReferrerListener2 keeps it.
        android.content.SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("install_referrer", "BEN102").apply();
        Activity home = Robolectric.buildActivity(HomeActivity.class, JobHarness.signIn("asha@example.com", "asha@123")).setup().get();
        TextView wallet = home.findViewById(R.id.tvEmoney);
        boolean credited = JobHarness.settleUntil(() -> prefs.getBoolean("referral_applied", false)
                && (prefs.getString("total_emoney_currency", "\u20b9") + (before + reward)).contentEquals(wallet.getText()));
        List<JsonObject> redeemed = JobHarness.server.getStore().where("couponRedemptions", "userId", "101");
        asha.addProperty("emoney", before); // the server is shared by the other job tests
        asha.remove("couponApplied");
        JobHarness.server.getStore().table("couponRedemptions").values().removeAll(redeemed);
        assertTrue(credited);
        assertEquals(1, redeemed.size());
    }

    /**
     * The fifth time home opens (the rating prompt counts each opening) it asks for a rating in words; five stars
     * tapped on its rating bar and Submit take the user to the app's page in the store.
     */
    @Test
    public void theFifthOpeningAsksForARatingAndFiveStarsOpenTheStorePage() {
        android.content.Intent toHome = JobHarness.signIn("asha@example.com", "asha@123");
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", android.content.Context.MODE_PRIVATE)
                .edit().putLong("launch_count", 4).commit();
        HomeActivity.currentPopupType = null; // as a new process starts
        Activity home = JobHarness.open(toHome);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        HomeActivity.currentPopupType = null; // a static of the app's process, which the next test's app starts without
        assertTrue(sheet.isShowing());
        View words = sheet.getWindow().getDecorView();
        assertTrue(JobHarness.shown(words, "Rate the app") != null && JobHarness.shown(words, "How would you rate the app?") != null);
        tap(sheet.findViewById(R.id.mRatingBar), 0.95f);
        JobHarness.shown(words, "Submit").performClick();
        android.content.Intent[] store = new android.content.Intent[1];
        assertTrue(JobHarness.settleUntil(() -> {
            android.content.Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && next.getData() != null) store[0] = next;
            return store[0] != null;
        }));
        assertEquals("market://details?id=" + home.getPackageName(), store[0].getDataString());
        assertFalse(sheet.isShowing());
    }

    /** Four of the sheet's star pictures tapped and Submit thank the user and close the sheet (the rating Submit reads). */
    @Test
    public void fourTappedStarsAreTheRatingSubmitSends() {
        android.content.Intent toHome = JobHarness.signIn("asha@example.com", "asha@123");
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", android.content.Context.MODE_PRIVATE)
                .edit().putLong("launch_count", 4).commit();
        HomeActivity.currentPopupType = null; // as a new process starts
        Activity home = JobHarness.open(toHome);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        HomeActivity.currentPopupType = null; // a static of the app's process, which the next test's app starts without
        sheet.findViewById(R.id.imR4).performClick();
        sheet.findViewById(R.id.tvSubmit).performClick();
        assertTrue(JobHarness.settleUntil(() -> !sheet.isShowing()));
        assertEquals(home.getString(R.string.thanks_for_positive_feedback_point), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A finger's tap on the window at the given fraction of the view's width, on its middle line. */
    private static void tap(View view, float across) {
        assertTrue(JobHarness.settleUntil(() -> view.getWidth() > 0));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * across, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }

    /** Home asks for the notification permission and tells the server it is off; allowing it tells the server it is on. */
    @Test
    public void allowingNotificationsTellsTheServer() {
        JsonObject asha = JobHarness.server.getStore().userByEmail("asha@example.com");
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList(android.Manifest.permission.POST_NOTIFICATIONS), Arrays.asList(asked.requestedPermissions));
        boolean toldOff = JobHarness.settleUntil(() -> asha.has("notificationsDisabled") && asha.get("notificationsDisabled").getAsBoolean());
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        boolean toldOn = JobHarness.settleUntil(() -> !asha.get("notificationsDisabled").getAsBoolean());
        asha.remove("notificationsDisabled"); // the server is shared by the other job tests
        assertTrue(toldOff);
        assertTrue(toldOn);
    }

    /**
     * A plan holder's Learn tab offers "How can we improve?": the text typed there reaches the server as feedback
     * (Asha holds her exam's plan: the store records one she bought, the test's own hook).
     */
    @Test
    public void aPlanHolderSendsFeedbackFromTheLearnTab() {
        JobHarness.holdPlan("bundleId", 501, java.time.LocalDate.now().plusMonths(12).toString());
        String message = "More solved examples in ledgers, please";
        try {
            Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
            JobHarness.online();
            assertTrue(JobHarness.settleUntil(() -> home.findViewById(R.id.cvHowToImprove) != null && home.findViewById(R.id.cvHowToImprove).isShown()));
            JobHarness.click(home, R.id.cvHowToImprove);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.etUserInput)).setText(message);
            dialog.findViewById(R.id.tvSubmit).performClick();
            assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("feedback", "userId", "101").stream()
                    .anyMatch(f -> message.equals(f.get("message").getAsString()))));
        } finally {
            JobHarness.dropPlan();
        }
    }

    /**
     * The drawer's More shows the upgrade header (Asha holds no plan) and the extra items, and hides itself; the
     * footer's "Share app" shares the app's store link.
     */
    @Test
    public void theDrawersMoreShowsItsRowsAndTheFooterSharesTheApp() {
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        openDrawer(home);
        assertEquals(1, java.util.Collections.frequency(JobHarness.texts(home), "Dark mode")); // the working row, no dead switch
        JobHarness.click(home, R.id.moreButton);
        assertTrue(home.findViewById(R.id.upgradeView).isShown());
        assertEquals(View.GONE, home.findViewById(R.id.memberView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.moreButton).getVisibility());
        assertTrue(home.findViewById(R.id.moreItemsFooter).isShown());
        while (shadowOf(home).getNextStartedActivity() != null) ;
        JobHarness.click(home, R.id.moreItemsFooter);
        android.content.Intent chooser = shadowOf(home).getNextStartedActivity();
        android.content.Intent share = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(android.content.Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
    }

    /** For a user without a plan the drawer's upgrade header opens the payment screen of the sidebar's upgrade. */
    @Test
    public void theDrawersUpgradeOpensThePaymentForAUserWithoutAPlan() {
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        JobHarness.online();
        openDrawer(home);
        JobHarness.click(home, R.id.moreButton);
        while (shadowOf(home).getNextStartedActivity() != null) ;
        JobHarness.click(home, R.id.headerLayout);
        android.content.Intent payment = shadowOf(home).getNextStartedActivity();
        assertEquals(com.valmerix.payment.ui.PaymentBaseActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("0", payment.getStringExtra("courseId"));
        assertTrue(payment.hasExtra("apply_emoney"));
    }

    /** The drawer's invite row opens refer-and-earn with the user's code from the server; Invite shares that code. */
    @Test
    public void theDrawersInviteRowSharesTheUsersReferralCode() {
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        JobHarness.online();
        openDrawer(home);
        JobHarness.click(home, R.id.inviteLayout);
        com.valmerix.fragment.ReferEarnDialogFragment sheet = (com.valmerix.fragment.ReferEarnDialogFragment)
                ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("ReferEarn");
        String code = JobHarness.server.getStore().where("coupons", "ownerId", "101").get(0).get("code").getAsString();
        assertTrue(JobHarness.settleUntil(() -> sheet.getBinding().tvInviteYourFriend.getText().toString().endsWith(code)));
        while (shadowOf(home).getNextStartedActivity() != null) ;
        sheet.getBinding().tvReferInvite.performClick();
        android.content.Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(android.content.Intent.EXTRA_TEXT).endsWith("\n" + code));
    }

    /** The user swipes the drawer open from the screen's start edge. */
    private static void openDrawer(Activity home) {
        androidx.drawerlayout.widget.DrawerLayout drawer = (androidx.drawerlayout.widget.DrawerLayout) home.findViewById(R.id.iconView).getParent();
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        assertTrue(JobHarness.settleUntil(() -> drawer.isDrawerOpen(androidx.core.view.GravityCompat.START)));
    }
}
