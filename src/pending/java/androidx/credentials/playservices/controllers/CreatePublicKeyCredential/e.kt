package androidx.credentials.playservices.controllers.CreatePublicKeyCredential

import android.graphics.Bitmap
import android.util.Log
import android.util.Pair
import android.widget.TextView
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.NoCredentialException
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import androidx.lifecycle.DispatchQueue
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.SubscriptionPaymentBaseClass
import com.valmerix.activity.SubscriptionPaymentListener
import com.valmerix.datamodels.PurchaseResult
import com.valmerix.ui.gifting.ui.SelectPlanFragment
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownload
import java.io.File
import java.util.ArrayList

// Runs one of several deferred actions, selected by caseId, on the two captured objects.
class e(val caseId: Int, val target: Any, val argument: Any) :
    Runnable {

    /**
     * A caseId that does not fit the captured objects' types fails with ClassCastException only
     * when run, never when the object is built.
     */
    override fun run() {
        val subject = target;
        val payload = argument;
        when (caseId) {
            // Only the throwable's message is carried over, and it may be null.
            0 -> {
                (subject as CredentialProviderCreatePublicKeyCredentialController).callback.onError(
                    CreateCredentialUnknownException((payload as Throwable).message)
                )
                return
            }
            1 -> {
                val ex = payload as Exception;
                val cred: GetCredentialException;
                // A NoCredentialException reaches the callback unchanged. Every other exception
                // becomes an unknown error that keeps only its message.
                if (ex is NoCredentialException) {
                    cred = ex
                } else {
                    cred = GetCredentialUnknownException(ex.message)
                }
                (subject as CredentialManagerCallback<*, GetCredentialException>).onError(cred);
                return
            }
            2 -> {
                val operation = subject as SpecialEffectsController.Operation;
                val effect = payload as DefaultSpecialEffectsController.TransitionEffect;
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v(
                        "FragmentManager",
                        "Transition for operation $operation has completed"
                    );
                }
                operation.completeEffect(effect);
                return
            }
            3 -> {
                DispatchQueue.a(subject as DispatchQueue, payload as Runnable)
                return
            }
            4 -> {
                ContentDisplayActivity.takeAndShareScreenshotCallback(
                    subject as File,
                    payload as Bitmap
                );
                return
            }
            5 -> {
                val couponSrm = payload as PurchaseResult;
                (subject as SubscriptionPaymentBaseClass).onPurchaseResult(
                    couponSrm.isPrimary(),
                    couponSrm.isSecondary()
                );
                return
            }
            6 -> {
                // This has the same effect as case 5, but it reaches the activity through the
                // listener.
                val couponSrm2 = payload as PurchaseResult;
                (subject as SubscriptionPaymentListener).activity.onPurchaseResult(
                    couponSrm2.isPrimary(),
                    couponSrm2.isSecondary()
                );
                return
            }
            7 -> {
                val selectPlanFragment = subject as SelectPlanFragment;
                val ratePlan = selectPlanFragment.amountDue;
                // toInt() truncates the fraction. For example, an amountDue of 499.99 shows as
                // "Total: " + symbol + "499".
                val tvTotalPlanAmount =
                    "Total: " + selectPlanFragment.currencySymbol + (selectPlanFragment.amountDue.toInt());
                (payload as TextView).text = tvTotalPlanAmount;
                return
            }
            8 -> {
                val pairList = subject as ArrayList<*>;
                val requestBatch = payload as GraphRequestBatch
                // Per-request callbacks run first, in list order, and batch callbacks run after.
                // This way, batch listeners fire only after every request callback has run.
                for (pair in pairList as ArrayList<Pair<GraphRequest.Callback, GraphResponse>>) {
                    ((pair.first) as GraphRequest.Callback).onCompleted(pair.second)
                }
                for (obj in requestBatch.callbacks as ArrayList<GraphRequestBatch.Callback>) {
                    obj.onBatchCompleted(requestBatch)
                }
                return
            }
            9 -> {
                // An empty score array is passed.
                ViewOnClickListener.processPredictedResult(subject as String, payload as String, FloatArray(0));
                return
            }
            else -> {
                // Every caseId outside 0 to 9, negatives included, lands here.
                ImageDownload.a(subject as ImageDownload, payload as TaskCompletionSource<Bitmap>)
                return
            }
        }
    }
}
