/*
 * Reads saved offline content from the content-page provider during construction and holds the
 * activity only through a WeakReference. One path looks up a single page by key and restores its
 * scroll position and web-text selections into the decoded ContentDetails. The other path decodes
 * every stored page's content_page_data with Gson and publishes the list through offlineContents,
 * or null when nothing is stored or nothing decodes.
 */
package com.valmerix.viewmodels;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valmerix.activity.OfflineContentActivity;
import com.valmerix.contentLearn.model.ContentDetails;
import com.valmerix.sqlite.ContentPageContract;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class OfflineContentViewModel extends ViewModel {

    public final MutableLiveData<ArrayList<ContentDetails>> offlineContents = new MutableLiveData<>();

    public OfflineContentViewModel(OfflineContentActivity offlineContentActivity) {
        // Each path checks the reference before querying, so an activity that has already been
        // collected makes the constructor return with offlineContents left unset.
        WeakReference weakReference = new WeakReference(offlineContentActivity);
        MutableLiveData mutableLiveData = new MutableLiveData<>();
        if (!TextUtils.isEmpty("")) {
            try {
                Uri uri = Uri.withAppendedPath(((ContentPageContract.ColumnsContentPage) null).contentUri, "");
                // Indexes 3, 4 and 5 read below follow this projection order: scroll position,
                // selected text, deselected text.
                String[] projection = {"_id", "content_id", "content_page_data", "content_scroll_position", "doc_selected_web_text", "doc_deselected_web_text"};
                if (weakReference.get() == null) {
                    return;
                }
                Cursor query = ((Activity) weakReference.get()).getContentResolver().query(uri, projection, null, null, null);
                if (query == null || query.getCount() == 0) {
                    mutableLiveData.setValue(null);
                    return;
                }
                if (query.moveToFirst()) {
                    ContentDetails contentDetails = (ContentDetails) new Gson().fromJson(query.getString(query.getColumnIndex("content_page_data")), new com.google.gson.reflect.TypeToken<ContentDetails>() {}.getType());
                    contentDetails.scrollPosition = query.getInt(3);
                    contentDetails.selectedWebText = query.getString(4);
                    contentDetails.deSelectedWebText = query.getString(5);
                    mutableLiveData.setValue(contentDetails);
                    query.close();
                    return;
                }
                mutableLiveData.setValue(null);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                mutableLiveData.setValue(null);
                return;
            }
        }
        Uri contentUri = ((ContentPageContract.ColumnsContentPage) null).contentUri;
        if (weakReference.get() == null) {
            return;
        }
        Cursor query2 = ((Activity) weakReference.get()).getContentResolver().query(contentUri, new String[]{"content_page_data"}, null, null, null);
        // A missing cursor or an empty table publishes null, so observers learn that nothing is
        // saved.
        if (query2 == null || query2.getCount() == 0) {
            if (query2 != null) {
                query2.close();
            }
            offlineContents.setValue(null);
            return;
        }
        if (query2.getCount() == 0) {
            offlineContents.setValue(null);
            return;
        }
        try {
            // Each row is decoded on its own, so one unreadable row is skipped instead of losing
            // the whole list.
            ArrayList<ContentDetails> loadAll = new ArrayList<>();
            while (query2.moveToNext()) {
                String string = query2.getString(0);
                try {
                    loadAll.add((ContentDetails) new Gson().fromJson(string, new com.google.gson.reflect.TypeToken<ContentDetails>() {}.getType()));
                } catch (Exception unused) {
                    // A row that is not a ContentDetails object is tried again as a plain JSON
                    // string only to print it, and any error there is swallowed.
                    try {
                        System.out.print("outt.." + new Gson().fromJson(string, String.class));
                    } catch (Exception ignored) {
                    }
                }
            }
            // Example: three rows with one that fails to decode publish a list of two. If every
            // row fails, null is published, the same as for an empty table.
            if (loadAll.size() != 0) {
                offlineContents.setValue(loadAll);
            } else {
                offlineContents.setValue(null);
            }
        } catch (Exception e2) {
            // A failure outside the per-row catch leaves offlineContents unset, but the finally
            // block still closes the cursor.
            e2.printStackTrace();
        } finally {
            query2.close();
        }
    }
}
