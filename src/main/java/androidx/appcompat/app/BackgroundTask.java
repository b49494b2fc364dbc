package androidx.appcompat.app;

import com.google.gson.Gson;
import com.valmerix.activity.UserAnalyticsCountsResolver;

/**
 * The app's background step (an app class the shrinker put in this package, not an appcompat class), taken from its
 * caller. 9: the user's analytics counts just received are kept in the preferences ("GetUserAnalyticsCounts"),
 * where the courses screen reads them on its next resume before the request answers.
 * Kind 1 (the copied credentials controller handing its JSON error on) runs only that SDK's internals and is
 * not held here.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object host;
    public final Object value;

    public BackgroundTask(int kind, Object host, Object value) {
        this.kind = kind;
        this.host = host;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 9) {
            UserAnalyticsCountsResolver resolver = (UserAnalyticsCountsResolver) host;
            resolver.activity.prefs.edit().putString("GetUserAnalyticsCounts", new Gson().toJson(value)).apply();
        }
    }
}
