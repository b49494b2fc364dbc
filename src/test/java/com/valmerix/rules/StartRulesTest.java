/*
 * Robolectric tests of start-up rules. Each test starts from JobHarness.newProcess() and goes
 * online, then uses the stub server's Store, adding rows and removing them again. The update check
 * runs AppUpdateCheckTask.doInBackground directly on the test thread and reads what it wrote to
 * the default shared preferences. The other tests build real activities and wait with
 * JobHarness.settleUntil until the expected text, store row or started activity shows up. Dialog
 * messages are read through shownMessage, which dismisses each dialog after reading it.
 */
package com.valmerix.rules;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valmerix.R;
import com.valmerix.util.UserCacheManager;
import com.valmerix.activity.DownloadApkActivity;
import com.valmerix.activity.FAQActivity;
import com.valmerix.activity.SplashScreenActivity;
import com.valmerix.activity.ScheduleCallBackActivity;
import com.valmerix.asynctask.AppUpdateCheckTask;
import com.valmerix.datamodels.UserData;
import com.valmerix.jobs.JobHarness;
import com.valmerix.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check that decides whether an update is offered, the APK download's failure path, the call-back checks. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

    /**
     * Runs before every test, so each one starts from the state JobHarness.newProcess sets up
     * rather than from whatever the previous test left behind.
     */
    @Before
    public void newProcess() {
        JobHarness.newProcess();
    }

    /**
     * Builds a release row in the shape the appReleases table holds: version, forced flag, a store
     * URL and an APK URL ending in the version (release(558, true) gives an apkUrl ending in
     * 558.apk). No id is set here. The test reads one back from this same object after
     * Store.insert, and uses it to remove the row.
     */
    private static JsonObject release(int version, boolean forced) {
        JsonObject release = new JsonObject();
        release.addProperty("version", version);
        release.addProperty("forced", forced);
        release.addProperty("playStoreUrl", "https://files.app.example/app/store");
        release.addProperty("apkUrl", "https://files.app.example/app/" + version + ".apk");
        return release;
    }

    /**
     * AppUpdateCheckTask (installed version 557): only a strictly newer release is offered, with its forced flag; a later
     * answer without a newer release withdraws the offer and the saved answer, and keeps the last version seen.
     */
    @Test
    public void anUpdateIsOfferedOnlyForAReleaseAboveTheInstalledVersion() {
        JobHarness.online();
        Store store = JobHarness.server.getStore();
        // The activity is only built and not set up, so none of its lifecycle runs. It serves only
        // as the Context for the task and the preferences.
        DownloadApkActivity host = Robolectric.buildActivity(DownloadApkActivity.class).get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host);
        JsonObject same = release(557, false);
        JsonObject newer = release(558, true);
        // Only the release equal to the installed version is stored at first, so the first check
        // finds nothing newer.
        store.insert("appReleases", same);
        try {
            // Called directly, so the check has finished before the assertions run. Nothing is
            // offered and no response is saved, but the time of the check is still recorded.
            new AppUpdateCheckTask(host).doInBackground(new Void[0]);
            assertFalse(prefs.getBoolean("update_found", true));
            assertFalse(prefs.contains("forceUpdateResponse"));
            assertTrue(prefs.getLong("update_app_check_hit", 0) > 0);

            // With 558 stored, a strictly newer release exists. Its forced flag must come through
            // as force_update, and the saved response must mention 558.
            store.insert("appReleases", newer);
            new AppUpdateCheckTask(host).doInBackground(new Void[0]);
            assertTrue(prefs.getBoolean("update_found", false));
            assertEquals(558, prefs.getInt("update_version", 0));
            assertTrue(prefs.getBoolean("force_update", false));
            assertTrue(prefs.getString("forceUpdateResponse", "").contains("558"));

            // With 558 removed, only 557 is left. The offer, the forced flag and the saved
            // response are all cleared, while update_version keeps 558 from the earlier answer.
            store.table("appReleases").remove(newer.get("id").getAsLong());
            new AppUpdateCheckTask(host).doInBackground(new Void[0]);
            assertFalse(prefs.getBoolean("update_found", true));
            assertFalse(prefs.contains("force_update"));
            assertFalse(prefs.contains("forceUpdateResponse"));
            assertEquals(558, prefs.getInt("update_version", 0));
        } finally {
            // Runs whether or not an assertion failed, so neither release row stays in the store
            // after this test.
            store.table("appReleases").remove(same.get("id").getAsLong());
            store.table("appReleases").remove(newer.get("id").getAsLong());
        }
    }

    /** DownloadApkActivity: a download the server refuses (no such release file) is reported, and no install is offered. */
    @Test
    public void aFailedApkDownloadIsReportedAndNotOfferedForInstall() {
        JobHarness.online();
        Application app = RuntimeEnvironment.getApplication();
        // The url extra names a file on the stub server that the server refuses, so the download
        // can only fail.
        Intent intent = new Intent(app, DownloadApkActivity.class).putExtra("url", JobHarness.server.getBaseUrl() + "apk/990");
        DownloadApkActivity screen = Robolectric.buildActivity(DownloadApkActivity.class, intent).setup().get();
        // Setup makes the screen ask for a permission. The test grants exactly what was asked and
        // then delivers the result by hand. The new int array is all zeros, which is
        // PackageManager.PERMISSION_GRANTED for every entry.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        TextView progress = screen.findViewById(R.id.tvProgress);
        String failed = screen.getString(R.string.something_went_wrong);
        // Passes once the progress text equals the something_went_wrong string. If settleUntil
        // gives up and returns false, the test fails.
        assertTrue(JobHarness.settleUntil(() -> failed.contentEquals(progress.getText())));
        // Drains every activity the screen started and checks that none is an install request. An
        // empty queue passes.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_INSTALL_PACKAGE, started.getAction());
        }
    }

    /**
     * ScheduleCallBackActivity sends a call-back request only once a purpose is chosen and the message holds at least 15
     * characters after trimming; each refusal says why, and nothing reaches the server.
     */
    @Test
    public void aCallBackNeedsAPurposeAndAFifteenCharacterMessage() {
        JobHarness.online();
        Store store = JobHarness.server.getStore();
        JsonObject asha = store.userByEmail("asha@example.com");
        Application app = RuntimeEnvironment.getApplication();
        // Caches the stored user together with a token the store itself issued, so the screen's
        // requests reach the server as a known user.
        new UserCacheManager(app).saveUser(new Gson().fromJson(store.userData(asha, store.issueToken(asha)), UserData.class));
        ScheduleCallBackActivity call = Robolectric.buildActivity(ScheduleCallBackActivity.class,
                new Intent(app, ScheduleCallBackActivity.class)).setup().get();
        ListView purposes = call.findViewById(R.id.lvPurpose);
        // Waits until the purpose list has loaded at least one entry, since the test later picks
        // entry 0.
        assertTrue(JobHarness.settleUntil(() -> purposes.getAdapter() != null && purposes.getAdapter().getCount() > 0));
        // The number of requests before any click. Both refusals below must leave this count
        // unchanged.
        int before = store.table("callRequests").size();

        // The message is long enough but no purpose has been chosen yet, so the first refusal must
        // be about the purpose.
        JobHarness.type(call, R.id.etMessage, "Please call me about the plans");
        JobHarness.click(call, R.id.btnCallBack);
        assertEquals(call.getString(R.string.error_purpose_enter), shownMessage());
        JobHarness.click(call, R.id.rlPurpose);
        // Opening rlPurpose and then clicking row 0 chooses the first purpose. The row view is
        // created only so it can be passed to performItemClick.
        purposes.performItemClick(purposes.getAdapter().getView(0, null, purposes), 0, 0);
        // This trims to "Ring me at 9am", which is 14 characters, one short of 15, so it is
        // refused.
        JobHarness.type(call, R.id.etMessage, "  Ring me at 9am  ");
        JobHarness.click(call, R.id.btnCallBack);
        assertEquals(call.getString(R.string.your_message_atleast_15_char), shownMessage());
        // Advances the main looper by a second, so any request that had been queued would have
        // reached the store before the count is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, store.table("callRequests").size());

        // This trims to "Ring me at 9 am", exactly 15 characters, so it is sent. The store keeps
        // the untrimmed text as details, and that untrimmed text is what the lookup matches.
        JobHarness.type(call, R.id.etMessage, "  Ring me at 9 am ");
        JobHarness.click(call, R.id.btnCallBack);
        assertTrue(JobHarness.settleUntil(() -> !store.where("callRequests", "details", "  Ring me at 9 am ").isEmpty()));
        // Removes the row this test added, leaving callRequests as it was found.
        store.table("callRequests").values().removeAll(store.where("callRequests", "details", "  Ring me at 9 am "));
    }

    /**
     * ResponseResolver: a call the server refuses as a session it no longer knows (401) signs the user out and starts
     * again at the splash in a new task; on a device marked restricted the user stays signed in and the screen shows
     * the server's message.
     */
    @Test
    public void anEndedSessionSignsTheUserOutUnlessTheDeviceIsRestricted() {
        JobHarness.online();
        Store store = JobHarness.server.getStore();
        JsonObject asha = store.userByEmail("asha@example.com");
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        // The restricted flag is written before any screen starts, so the first FAQ screen sees a
        // restricted device.
        prefs.edit().putBoolean("infinity_device_restricted", true).commit();
        String token = store.issueToken(asha);
        new UserCacheManager(app).saveUser(new Gson().fromJson(store.userData(asha, token), UserData.class));
        // Dropping the token after the user was cached leaves the app signed in with a token the
        // server no longer knows. The FAQ screen's request is therefore refused as an ended
        // session.
        store.dropToken(token);
        FAQActivity kept = Robolectric.buildActivity(FAQActivity.class, new Intent(app, FAQActivity.class)).setup().get();
        String ended = "Your session has ended. Please sign in again.";
        // On a restricted device, the server's message appears among the screen's texts, the
        // screen stays open and the user stays signed in.
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(kept).contains(ended)));
        assertFalse(kept.isFinishing());
        assertTrue(new UserCacheManager(app).isLoggedIn());

        // With the flag removed, the same cached user and dropped token now lead to sign-out.
        prefs.edit().remove("infinity_device_restricted").commit();
        FAQActivity left = Robolectric.buildActivity(FAQActivity.class, new Intent(app, FAQActivity.class)).setup().get();
        // JobHarness.next returns the next activity the screen started. It must be the splash
        // screen, and masking its flags must show FLAG_ACTIVITY_CLEAR_TASK is set.
        Intent restart = JobHarness.next(left);
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(left.isFinishing());
        assertFalse(new UserCacheManager(app).isLoggedIn());
    }

    /**
     * Returns the message of the latest dialog and dismisses it, so the next call reads only a
     * dialog shown after this one. It fails if that dialog is not showing.
     */
    private static String shownMessage() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }
}
