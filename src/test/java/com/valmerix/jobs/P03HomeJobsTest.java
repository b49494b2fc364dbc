package com.valmerix.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.valmerix.R;
import com.valmerix.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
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
        assertTrue(JobHarness.settleUntil(() -> badge.getVisibility() == View.VISIBLE));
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
}
