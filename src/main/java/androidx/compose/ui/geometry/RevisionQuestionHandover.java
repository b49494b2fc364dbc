package androidx.compose.ui.geometry;

import android.view.View;

import com.valmerix.callback.ItemClickCallback;

import java.util.Map;

/**
 * Two of the app's own pieces that the shrinker had merged as geometry.a (not a Compose class), taken from the
 * callers: {@link #questionMap} carries the revision screen's question map from the last page of one revision to the
 * next revision screen (TestRevisionActivity puts it back into its view model, then clears it); an instance is
 * the revision pager's answer callback, which its caller builds with nothing to act on, so a tap does nothing.
 */
public final class RevisionQuestionHandover implements ItemClickCallback {
    public static Map questionMap;

    @Override
    public void onItemClick(int position, View view) {
    }
}
