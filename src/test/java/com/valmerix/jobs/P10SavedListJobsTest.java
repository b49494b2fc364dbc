package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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

/**
 * P10: a document the user saved shows in My saved list, counted among the saved documents, and its documents row opens
 * the saved documents, where the row's menu removes it from the user's list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P10SavedListJobsTest {

    @Test
    public void aSavedDocumentShowsInTheSavedDocumentsTillRemoved() {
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
        assertEquals("1 Doc", ((TextView) list.findViewById(R.id.tvDocCount)).getText().toString());
        JobHarness.click(list, R.id.llSavedDoc);
        Intent docs = shadowOf(list).getNextStartedActivity();
        assertEquals(SavedDocVideoActivity.class.getName(), docs.getComponent().getClassName());
        Activity saved403 = JobHarness.launch(docs);
        assertTrue(String.valueOf(JobHarness.texts(saved403)),
                JobHarness.settleUntil(() -> JobHarness.texts(saved403).contains("Preparing a trial balance")));
        // The row's dots open its menu; its one item, Remove, takes the document off the list.
        JobHarness.click(saved403, R.id.ivDots);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = menu instanceof ListView ? (ListView) menu : (ListView) ((ViewGroup) menu).getChildAt(0);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, items.getAdapter().getItemId(0));
        assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("savedItems", "userId", "101").stream()
                .noneMatch(row -> row.get("contentId").getAsLong() == 403)));
        assertTrue(String.valueOf(JobHarness.texts(saved403)),
                JobHarness.settleUntil(() -> !JobHarness.texts(saved403).contains("Preparing a trial balance")));
    }
}
