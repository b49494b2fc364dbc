package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.valmerix.R;
import com.valmerix.activity.NotificationActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P21: the notifications a signed-in user opens from home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P21NotificationJobsTest {

    /** Home's bell opens the list of the server's notifications; opening it marks them read. */
    @Test
    public void theBellOpensTheNotificationsAndMarksThemRead() {
        JobHarness.online();
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        JobHarness.settleUntil(() -> home.findViewById(R.id.notificationBadge).isShown());
        List<JsonObject> rows = JobHarness.server.getStore().where("notifications", "userId", "101");
        List<JsonObject> unread = rows.stream().filter(n -> !n.get("read").getAsBoolean()).collect(Collectors.toList());
        assertTrue(!unread.isEmpty());
        JobHarness.click(home, R.id.notificationButton);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());
        ShadowChoreographer.setPaused(true);
        NotificationActivity list = (NotificationActivity) JobHarness.launch(opened);
        try {
            for (JsonObject row : rows) {
                assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(list).contains(row.get("title").getAsString())));
            }
            assertTrue(JobHarness.settleUntil(() -> rows.stream().allMatch(n -> n.get("read").getAsBoolean())));
        } finally {
            unread.forEach(n -> n.addProperty("read", false));
        }
    }
}
