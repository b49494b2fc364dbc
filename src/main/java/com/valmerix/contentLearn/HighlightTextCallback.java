/*
 * Takes the string that a WebView JavaScript evaluation returns, turns its escaped sequences back
 * into plain characters, logs it, and hands the result to OnStopSaveJob in a coroutine on the IO
 * dispatcher.
 */
package com.valmerix.contentLearn;

import android.util.Log;
import android.webkit.ValueCallback;


public final class HighlightTextCallback implements ValueCallback<String> {
    public final DocViewerActivity activity;

    public HighlightTextCallback(DocViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(String value) {
        String raw = (String) value;
        int i = DocViewerActivity.DEFAULT_INDEX;
        // Unescape the JavaScript result before it is saved
        String cleaned =
                raw != null
                        ? kotlin.text.StringsKt.trim(
                        kotlin.text.StringsKt.replace(
                                kotlin.text.StringsKt.replace(
                                        kotlin.text.StringsKt.replace(
                                                kotlin.text.StringsKt.replace(raw, "\\u003C", "<", false),
                                                "\\n", "\n", false),
                                        "\\\"", "\"", false),
                                "\\t", "", false),
                        new char[] {'"'})
                : null;
        Log.e("highlight sav88", cleaned + "_" + raw);
        // Each call builds a new scope on Dispatchers.IO that is not tied to the activity
        // lifecycle, so destroying the activity does not cancel the save.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> {
            new OnStopSaveJob(this.activity, cleaned).invoke();
            return kotlin.Unit.INSTANCE;
        });
    }
}
