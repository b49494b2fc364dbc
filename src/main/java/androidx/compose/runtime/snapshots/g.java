package androidx.compose.runtime.snapshots;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.activity.LevelActivity;

/**
 * The level screen's pull-to-refresh listener that the shrinker merged under this name (not a
 * Compose class): a pull reloads the level details, whose callback stops the refresh spinner.
 */
public final class g implements SwipeRefreshLayout.OnRefreshListener {
    public final LevelActivity activity;

    public g(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadLevelDetails();
    }
}
