/*
 * Receives the JSON text that a WebView script returns for a text selection and adds it to the
 * selections kept as JSON array text in DocViewerActivity.contentType2. An empty selection gets a
 * toast and a failure event. Otherwise the object is appended, a success event is logged, and
 * SaveContentJob is launched in the activity's lifecycle scope to save the result.
 */
package com.valmerix.contentLearn;

import android.util.Log;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HighlightResultCallback implements ValueCallback<String> {
    public final DocViewerActivity activity;
    public final DocViewerActivity.HighlightMenuListener selectionInfo;

    public HighlightResultCallback(DocViewerActivity activity, DocViewerActivity.HighlightMenuListener highlightmenulistener) {
        this.activity = activity;
        this.selectionInfo = highlightmenulistener;
    }

    @Override
    public final void onReceiveValue(String obj) {
        String value = (String)obj;
        try {
            Log.e(activity.getLogTag(), value + "");
            // Malformed text throws JSONException, and so does get() when startOffset or endOffset
            // is missing. The catch below only prints the trace, so nothing is appended or saved.
            JSONObject jsonobject = new JSONObject(value);
            // Equal offsets mean an empty selection. The toast and failure event fire, and the
            // entry is not appended or saved.
            if(jsonobject.get("endOffset").equals(jsonobject.get("startOffset")))
            {
                Toast.makeText(selectionInfo.activity, "Please try again.", Toast.LENGTH_SHORT).show();
                activity.getMContVModel().getFirebaseAnalytics().logEvent("DocScr_highlight_failed", null);
                return;
            }
            String s = activity.contentType2;
            JSONArray jsonarray;
            if(s == null)
                s = null;
            // Null or empty text starts a fresh array, so the first selection yields a one-element
            // array of the form [{...}]; otherwise the stored text must itself be a valid JSON
            // array, or parsing throws.
            if(s != null && s.length() != 0)
                jsonarray = new JSONArray(s);
            else
                jsonarray = new JSONArray();
            jsonarray.put(jsonobject);
            // The whole array is serialized again and written back, so each accepted selection
            // lengthens the stored text by one object.
            activity.contentType2 = jsonarray.toString();
            activity.getMContVModel().getFirebaseAnalytics().logEvent("DocScr_highlight_successful", null);
            // The coroutine runs in the activity's lifecycle scope, so it is cancelled if the
            // activity is destroyed before it runs.
            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> {
                new SaveContentJob(activity).invoke();
                return kotlin.Unit.INSTANCE;
            });
            return;
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
