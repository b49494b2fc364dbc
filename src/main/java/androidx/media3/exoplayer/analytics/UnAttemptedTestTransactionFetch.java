package androidx.media3.exoplayer.analytics;

import com.valmerix.activity.SubscriptionPaymentResolver2;
import com.valmerix.activity.UnAttemptedTestActivity;
import com.valmerix.customViews.LoadingDialog;

/**
 * The app's delayed runnables, an app class the shrinker put in this package (not a media3 class): {@code kind}
 * names the call site, {@code host} what it acts on. The cases are taken from the callers.
 * 6: on Android below 11, three seconds after a purchase of the unattempted-tests screen, the wait ends and
 * the transaction details are fetched, as Android 11 and up does at once.
 */
public final class UnAttemptedTestTransactionFetch implements Runnable {
    public final Object host;
    public final int kind;

    public UnAttemptedTestTransactionFetch(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            UnAttemptedTestActivity activity = ((SubscriptionPaymentResolver2) host).activity;
            LoadingDialog.dismiss();
            activity.fetchTransactionDetails(activity.transactionId, activity.finalAmount);
        }
    }
}
