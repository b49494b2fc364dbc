/*
 * Implements four callback interfaces in one object whose kind, fixed at construction, picks each
 * method's branch: Facebook SDK feature results, window insets handed to ContentDisplayActivity,
 * and media3 listener events. The three EventTime constructors choose kind 8, 9 or 10 from their
 * argument types. Static helpers build strings, give a RecyclerView a linear layout manager, and
 * log to Firebase Analytics or Logcat.
 */
package androidx.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.fragment.LearnFragmentNew;

/**
 * One class serves several callback interfaces. kind picks the branch each method takes, so each
 * role needs its own instance.
 * Its Compose colour-space role (a transfer function over the library's private tables) was dropped:
 * nothing in the tree constructs it and the library keeps those tables internal.
 */
public final class SharedCallbacks implements androidx.media3.common.util.ListenerSet.Event<Object>,
        androidx.core.view.OnApplyWindowInsetsListener, ItemClickCallback, com.facebook.internal.FeatureManager.Callback {

        /**
         * Branches in use are 16 in onCompleted, 12 in onApplyWindowInsets, and 7, 8 and 9 in
         * invoke; any other value takes each method's default, so kind 10 reaches the default case
         * of invoke.
         */
        public final int kind;


        /**
         * The value is stored unchecked, so an instance built for one interface still answers the
         * others through their default branches.
         */
        public SharedCallbacks(int type) {
            this.kind=type;
        }


        @Override
        public void onCompleted(boolean isEnabled) {
                switch (this.kind) {
                        case 16: {
                                if (isEnabled) {
                                        // Static flag on the SDK; nothing here sets it back to
                                        // false, and a false result changes nothing in either
                                        // branch.
                                        com.facebook.FacebookSdk.ignoreAppSwitchToLoggedOut = true;
                                }
                                return;
                        }
                        default: {
                                if (isEnabled) {
                                        com.facebook.appevents.eventdeactivation.EventDeactivationManager instance = com.facebook.appevents.eventdeactivation.EventDeactivationManager.INSTANCE;
                                        // When CrashShield already marks the manager as crashing,
                                        // enabling is skipped; any throwable from enable() goes to
                                        // handleThrowable, so none leaves onCompleted.
                                        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.eventdeactivation.EventDeactivationManager.class)) {
                                            return;
                                        }
                                        try {
                                            // enable() sets the flag and runs the setup.
                                            com.facebook.appevents.eventdeactivation.EventDeactivationManager.enable();
                                        } catch (Throwable th) {
                                            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, com.facebook.appevents.eventdeactivation.EventDeactivationManager.class);
                                        }
                                }
                                return;
                        }
                }

        }


    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (this.kind) {
            case 12: {
                return ContentDisplayActivity.applyStatusBarInsets(view, windowInsets);
            }

            default: {
                return ContentDisplayActivity.setSystemBarsInsetsListener(view, windowInsets);
            }

        }
    }


    @Override
    public void onItemClick(int position, View view) {
    }


    @Override
    public void invoke(Object event) {
        // ListenerSet passes each registered listener in as event, so the cast expects every
        // listener to match this kind; any other type throws ClassCastException.
        switch (this.kind) {
            case 7: {
                androidx.media3.common.Player.Listener listener = (androidx.media3.common.Player.Listener) event;
                // A new exception is built on each call, so each listener receives its own
                // instance.
                final ExoPlaybackException error = ExoPlaybackException.createForUnexpected(new ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE), 1003);
                listener.onPlayerError(error);
                return;
            }
            case 8: {
                androidx.media3.exoplayer.analytics.AnalyticsListener listener = (androidx.media3.exoplayer.analytics.AnalyticsListener) event;
                listener.getClass();
                return;
            }
            case 9: {
                androidx.media3.exoplayer.analytics.AnalyticsListener listener = (androidx.media3.exoplayer.analytics.AnalyticsListener) event;
                listener.getClass();
                return;
            }
            default: {
                androidx.media3.exoplayer.analytics.AnalyticsListener listener = (androidx.media3.exoplayer.analytics.AnalyticsListener) event;
                listener.getClass();
                return;
            }
        }
    }


        /**
         * Only the argument types pick the kind; the values passed in are not kept.
         */
        public SharedCallbacks(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime,  PlaybackException playbackException){
            this.kind=8;
        }


        public SharedCallbacks(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime,  String str, long first, long second) {
            this.kind=9;
        }


        /**
         * Kind 10 has no case in invoke, so it runs the default branch.
         */
        public SharedCallbacks(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, boolean enabled) {
            this.kind=10;
        }


    /**
     * Joins prefix, first, separator and second; for example a(3, 4, "size=", "x") gives
     * "size=3x4".
     */
    public static String a(int first, int second, String prefix, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    /**
     * Prefix then value; for example b(42L, "id=") gives "id=42".
     */
    public static String b(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Appends to the caller's builder, which keeps the additions, and returns all its text; a
     * builder holding "a," with 5 and ',' yields "a,5,".
     */
    public static String c(StringBuilder builder, int value, char delimiter) {
        builder.append(value);
        builder.append(delimiter);
        return builder.toString();
    }

    /**
     * Same as c with a string key; a null key appends the text "null".
     */
    public static String d(StringBuilder builder, String key, char delimiter) {
        builder.append(key);
        builder.append(delimiter);
        return builder.toString();
    }

    /**
     * The layout is never reversed; LinearLayoutManager rejects any orientation other than
     * HORIZONTAL or VERTICAL with IllegalArgumentException.
     */
    public static void setLinearLayoutManager(int orientation, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    /**
     * Logs through the Firebase Analytics instance held by the fragment's view model, passing the
     * event name and bundle on as given.
     */
    public static void logLearnEvent(LearnFragmentNew learnFragmentNew, String eventName, Bundle bundle) {
        learnFragmentNew.getViewModel().getFirebaseAnalytics().logEvent(eventName, bundle);
    }

    /**
     * Message and suffix are joined before logging at error level; for example ("Load failed: ",
     * "timeout", tag) logs "Load failed: timeout".
     */
    public static void logError(String message, String suffix, String tag) {
        Log.e(tag, new StringBuilder(message).append(suffix).toString());
    }

    /**
     * The builder keeps the appended message afterwards, and its whole content, not just message,
     * is logged at debug level.
     */
    public static void appendAndLogDebug(StringBuilder builder, String message, String tag) {
        builder.append(message);
        Log.d(tag, builder.toString());
    }

}
