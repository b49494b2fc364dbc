package androidx.appcompat.widget;

import com.valmerix.activity.RazorpayCompleteResolver;
import com.valmerix.activity.RecommendedDocActivity;

/**
 * The app's own delayed step, an app class the shrinker put in this package (not an AppCompat class).
 * Kind 5, the only kind its caller constructs: five seconds after a completed Razorpay payment on
 * the documents screen (below API 30), fetch the transaction's details with the amount kept from
 * the payment.
 */
public final class RecommendedDocTransactionFetch implements Runnable {
    public final Object host;
    public final int kind;

    public RecommendedDocTransactionFetch(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            RecommendedDocActivity activity = ((RazorpayCompleteResolver) host).docActivity;
            activity.fetchTransactionDetails(activity.transactionId, activity.finalAmount);
        }
    }
}
