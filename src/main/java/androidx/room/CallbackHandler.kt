/*
 * Reacts to a payment SDK's validation result for one of three checkout screens, chosen by type.
 * On success it shows the payment web view and the loading dialog, then submits the JSON payload.
 * On error it hides the payment views, dismisses the dialog and reports the failure. The screen
 * and the payload sit in first and second, whose roles depend on the constructor, and every branch
 * casts them back, so construction and type must agree. LoadingDialog is shared static state that
 * each branch shows or dismisses.
 */
package androidx.room

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.PaymentCardsActivity
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.CardPaymentBinding
import com.razorpay.ValidationListener
import org.json.JSONObject

/**
 * One object serves several listener roles. The constructor used and type decide how first and
 * second are cast, so each callback must only reach an instance built for it. The WorkManager database
 * constructor and the Play review task listener ran only those libraries' own internals and nothing in
 * the tree constructs them: dropped.
 */
class CallbackHandler : ValidationListener {
    /**
     * Selects the branch: 1 and 2 name specific screens, and any other value takes the
     * subscription branch.
     */
    @JvmField
    val type: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(type: Int, first: Any?, second: Any?) {
        // Stores the arguments as given, which is the layout type 1 needs, since its branches read
        // the screen from first and the payload from second.
        this.type = type
        this.first = first
        this.second = second
    }

    /**
     * Puts the screen in second and the payload in first, the layout read by type 2 and by every
     * type other than 1.
     */
    constructor(activity: AppCompatActivity?, obj: JSONObject?, type: Int) {
        this.type = type
        second = activity
        first = obj
    }

    override fun onValidationError(error: Map<String, String>) {
        // The casts come before any try block, so an instance whose fields don't match its type
        // throws ClassCastException to the caller.
        when (type) {
            1 -> {
                val payment = first as PaymentCardsActivity
                (payment.binding.cardPaymentLayout as CardPaymentBinding).rootView.visibility = View.GONE
                payment.binding.paymentWebView.visibility = View.GONE
                payment.handlePaymentFailure("Transaction Failed")
                // Dismissal is skipped once the screen is finishing or destroyed, or when no
                // dialog is showing.
                if (!payment.isFinishing && !payment.isDestroyed && LoadingDialog.isShowing()) {
                    LoadingDialog.dismiss()
                }
                // A key missing from error concatenates as null, for example "Validation: null
                // null".
                Toast.makeText(
                    payment,
                    "Validation: " + error["field"] + " " + error["description"],
                    Toast.LENGTH_SHORT
                ).show()
            }
            2 -> {
                val activity = second as RecommendedDocActivity
                activity.paymentWebView.visibility = View.GONE
                if (!activity.isFinishing && !activity.isDestroyed && LoadingDialog.isShowing()) {
                    LoadingDialog.dismiss()
                }
                Log.d("com.example", "Validation failed: " + error["field"] + " " + error["description"])
                Toast.makeText(
                    activity,
                    "Validation: " + error["field"] + " " + error["description"],
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                val activity = second as SubscriptionPaymentActivity_Depricated
                // Failures while updating the views are swallowed, so the log call below still
                // runs.
                try {
                    error.toString()
                    activity.binding.loaderLayout.rootView.visibility = View.GONE
                    activity.binding.paymentWebView.visibility = View.GONE
                    activity.binding.paymentLayout.rootLayout.visibility = View.GONE
                    activity.binding.paymentFailedLayout.visibility = View.VISIBLE
                    activity.binding.retryLayout.visibility = View.VISIBLE
                    activity.handlePaymentFailure("Transaction Failed")
                    if (!activity.isFinishing && !activity.isDestroyed && LoadingDialog.isShowing()) {
                        LoadingDialog.dismiss()
                    }
                } catch (e: Exception) {
                }
                androidx.activity.SharedCallbacks.appendAndLogDebug(
                    StringBuilder("Validation failed: ").append(error["field"]).append(" "),
                    error["description"],
                    "com.example"
                )
            }
        }
    }

    override fun onValidationSuccess() {
        when (type) {
            1 -> {
                val payment = first as PaymentCardsActivity
                try {
                    // The web view is made visible and the dialog raised before submit; the card
                    // form is hidden only if submit returns without throwing.
                    payment.binding.paymentWebView.visibility = View.VISIBLE
                    LoadingDialog.show(payment)
                    // For type 1 the payload comes from second; a null razorpay makes !! throw
                    // NullPointerException, which the catch below handles like any other submit
                    // failure.
                    payment.razorpay!!.submit(second as JSONObject, payment)
                    (payment.binding.cardPaymentLayout as CardPaymentBinding).rootView.visibility = View.GONE
                } catch (e: Exception) {
                    // Unlike the other branches, this dismissal isn't guarded by isShowing or by
                    // the screen's lifecycle.
                    LoadingDialog.dismiss()
                    (payment.binding.cardPaymentLayout as CardPaymentBinding).rootView.visibility = View.GONE
                    payment.binding.paymentWebView.visibility = View.GONE
                    Log.e("com.example", "Exception: ", e)
                    payment.handlePaymentFailure("Transaction Failed")
                }
            }
            2 -> {
                val activity = second as RecommendedDocActivity
                try {
                    activity.paymentWebView.visibility = View.VISIBLE
                    LoadingDialog.show(activity)
                    activity.razorpay.submit(first as JSONObject, activity)
                } catch (e: Exception) {
                    // On failure, type 2 only dismisses the dialog, hides the web view and logs;
                    // it calls no failure handler.
                    if (!activity.isFinishing && !activity.isDestroyed && LoadingDialog.isShowing()) {
                        LoadingDialog.dismiss()
                    }
                    activity.paymentWebView.visibility = View.GONE
                    Log.e("com.example", "Exception: ", e)
                }
            }
            else -> {
                val activity = second as SubscriptionPaymentActivity_Depricated
                // The dialog is shown before the try, so a submit failure reaches the guarded
                // dismissal below.
                LoadingDialog.show(activity)
                try {
                    activity.binding.loaderLayout.rootView.visibility = View.GONE
                    activity.binding.paymentLayout.rootLayout.visibility = View.GONE
                    activity.binding.paymentWebView.visibility = View.VISIBLE
                    activity.razorpay.submit(first as JSONObject, activity)
                } catch (e: Exception) {
                    activity.binding.loaderLayout.rootView.visibility = View.GONE
                    activity.binding.paymentWebView.visibility = View.GONE
                    activity.binding.paymentFailedLayout.visibility = View.VISIBLE
                    activity.binding.retryLayout.visibility = View.VISIBLE
                    if (!activity.isFinishing && !activity.isDestroyed && LoadingDialog.isShowing()) {
                        LoadingDialog.dismiss()
                    }
                    e.message
                }
            }
        }
    }
}
