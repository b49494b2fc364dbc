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

/** P03: the home screen a signed-in user reaches, with its tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P03HomeJobsTest {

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
        assertNull(shadowOf(home).getNextStartedActivity());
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
}
