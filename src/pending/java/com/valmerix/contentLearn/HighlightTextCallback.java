package com.valmerix.contentLearn;

import android.util.Log;
import android.webkit.ValueCallback;

import kotlin.text.p;

/**
 * Receives the string result of a WebView script and passes the unescaped text to
 * DocViewerActivity's save job.
 */
public final class HighlightTextCallback implements ValueCallback {
    public final DocViewerActivity activity;

    public HighlightTextCallback(DocViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // A value that is not a String throws ClassCastException here.
        String raw = (String) value;
        int i = DocViewerActivity.defaultCode;
        // Unescape the JavaScript result before it is saved
        String cleaned =
                raw != null
                        ? kotlin.text.s.o0(
                        p.C(
                                p.C(
                                        p.C(
                                                p.C(raw, "\\u003C", "<", false),
                                                "\\n", "\n", false),
                                        "\\\"", "\"", false),
                                "\\t", "", false),
                        '"')
                : null;
        // A null result stays null and is still passed to the save job. The log line holds both
        // the cleaned and the raw text.
        Log.e("highlight sav88", cleaned + "_" + raw);
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DocViewerActivity.OnStopSaveJob(this.activity, cleaned, null));
    }
}
