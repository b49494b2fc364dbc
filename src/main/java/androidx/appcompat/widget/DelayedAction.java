package androidx.appcompat.widget;

import android.view.View;

import com.valmerix.activity.SubscriptionPaymentResolver3;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.fragment.ExploreCourseFragment;

/**
 * The app's delayed and end-of-animation actions (an app class the shrinker put in this package, not an
 * appcompat class): {@code id} picks the action, {@code host} is what it acts on. The cases are taken
 * from the callers (case 12 only from activity/ScrollAnimationListener, which stays out).
 */
public final class DelayedAction implements Runnable {
    public final Object host;
    public final int id;

    public DelayedAction(Object host, int id) {
        this.host = host;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 13: {
                // Five seconds after a purchase on older Androids: the wait ends and the transaction
                // details are fetched, as API 30+ does at once.
                SubscriptionPaymentResolver3 resolver = (SubscriptionPaymentResolver3) host;
                LoadingDialog.dismiss();
                resolver.activity.fetchTransactionDetails(resolver.activity.transactionId, resolver.activity.finalAmount);
                break;
            }
            case 16:
                // Joining without a token waits two seconds, then enrols.
                ((ExploreCourseFragment) host).enrollSelectedCourses("Setting up your courses...");
                break;
            default:
                break;
        }
    }
}
