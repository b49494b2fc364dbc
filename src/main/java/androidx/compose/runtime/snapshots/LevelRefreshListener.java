package androidx.compose.runtime.snapshots;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.activity.LevelActivity;

/**
 * The level screen's pull-to-refresh listener that the shrinker had merged as snapshots.g (not a
 * Compose class): a pull reloads the level details, whose callback stops the refresh spinner.
 */
public final class LevelRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LevelActivity activity;

    public LevelRefreshListener(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadLevelDetails();
    }
}
