package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.valmerix.R;
import com.valmerix.activity.MySavedListActivity;
import com.valmerix.activity.SavedDocVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P10: a document the user saved shows in My saved list, and its documents row opens the saved documents. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P10SavedListJobsTest {

    @Test
    public void aSavedDocumentShowsInTheSavedDocuments() {
        JobHarness.signIn("asha@example.com", "asha@123");
        // The row addToSavedList keeps when the user saves document 403.
        JsonObject saved = new JsonObject();
        saved.addProperty("userId", 101);
        saved.addProperty("contentId", 403);
        saved.addProperty("type", "1");
        JobHarness.server.getStore().insert("savedItems", saved);
        // The home sidebar's "my saved list" starts the screen with no extras.
        Activity list = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), MySavedListActivity.class));
        assertTrue(String.valueOf(JobHarness.texts(list)),
                JobHarness.settleUntil(() -> JobHarness.texts(list).contains("Preparing a trial balance")));
        JobHarness.click(list, R.id.llSavedDoc);
        Intent docs = shadowOf(list).getNextStartedActivity();
        assertEquals(SavedDocVideoActivity.class.getName(), docs.getComponent().getClassName());
        Activity saved403 = JobHarness.launch(docs);
        assertTrue(String.valueOf(JobHarness.texts(saved403)),
                JobHarness.settleUntil(() -> JobHarness.texts(saved403).contains("Preparing a trial balance")));
    }
}
