/*
 * Defers one of several UI or file actions so it can be posted as a plain Runnable: the
 * constructor captures a case number and two untyped objects, and run() casts them to the types
 * that case expects and calls into the app's own classes. Nothing is shared between instances, and
 * each instance does its work once per run() call.
 */
package androidx.credentials.playservices.controllers.CreatePublicKeyCredential

import android.graphics.Bitmap
import android.widget.TextView
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.activity.SubscriptionPaymentBaseClass
import com.valmerix.activity.TransactionDetailsResolver
import com.valmerix.datamodels.TransactionDetails
import com.valmerix.ui.gifting.ui.SelectPlanFragment
import java.io.File

// Runs one of several deferred actions, selected by caseId, on the two captured objects. The cases
// that only ran the credentials, fragment, lifecycle, Facebook and Firebase libraries' own internals
// (0-3, 8, 9 and the last) are dropped: the tree constructs only 6.
class StateUpdateRunnable(val caseId: Int, val target: Any, val argument: Any) :
    Runnable {

    /**
     * Each case casts target and argument directly, so passing objects of the wrong type for
     * caseId throws ClassCastException when the runnable runs, not when it is built.
     */
    override fun run() {
        val subject = target;
        val payload = argument;
        // With no else branch, a caseId outside 4 to 7 makes run() return without doing anything.
        when (caseId) {
            4 -> {
                ContentDisplay_old.writeBitmapToFile(
                    subject as File,
                    payload as Bitmap
                );
                return
            }
            5 -> {
                val couponSrm = payload as TransactionDetails;
                (subject as SubscriptionPaymentBaseClass).updateSubscriptionState(
                    couponSrm.isSubscription(),
                    couponSrm.getSubscriptionData()
                );
                return
            }
            6 -> {
                // Unlike case 5, the subscription state reaches the activity held by the resolver,
                // not the subject itself, using the same two values from TransactionDetails.
                val couponSrm2 = payload as TransactionDetails;
                (subject as TransactionDetailsResolver).activity.updateSubscriptionState(
                    couponSrm2.isSubscription(),
                    couponSrm2.getSubscriptionData()
                );
                return
            }
            7 -> {
                val selectPlanFragment = subject as SelectPlanFragment;
                val ratePlan = selectPlanFragment.amountDue;
                // toInt() drops any fraction of amountDue, so a symbol of "$" with 499.99 due
                // shows "Total: $499".
                val tvTotalPlanAmount =
                    "Total: " + selectPlanFragment.currencySymbol + (selectPlanFragment.amountDue.toInt());
                (payload as TextView).text = tvTotalPlanAmount;
                return
            }
        }
    }
}
