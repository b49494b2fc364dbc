/*
 * Dispatches on the type fixed at construction. Type 1 treats target as a no-argument function and
 * runs it, and type 2 starts a payment for a PaymentOtherOptionActivity. In type 2, a default
 * gateway whose paytmGateway equals 8 goes to startRazorPayPayment with mode 6. Otherwise a
 * loading dialog is shown, and parameters are built from the user's token, the subscription view
 * model and the gift fields. paytmSdkPayment is then requested on the IO scheduler, with results
 * delivered on the main thread to a PaytmPaymentObserver. The method returns Unit right after
 * subscribing, before the request completes, so the outcome is handled only by that observer.
 */
package androidx.navigation

import com.valmerix.customViews.LoadingDialog
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.payment.ui.PaytmPaymentObserver
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The type picks the action: 1 a function to run, 2 PaymentOtherOptionActivity. Types 0 and the last
 * (NavDeepLink's MIME regex, a polymorphic serializer's descriptor) ran only library internals and
 * nothing in the tree constructs them: dropped.
 */
class SerializerDescriptorInvoker(
    val target: Any,
    val type: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // The type selects which action this instance performs on the target
        when (this.type) {
            1 -> {
                (this.target as () -> Any?).invoke()
                // Unit is returned whatever the wrapped function produced, so callers never see
                // its result.
                return Unit
            }

            2 -> {
                val paymentGateway =
                    (this.target as PaymentOtherOptionActivity).defaultPaymentGateway
                if (paymentGateway != null && paymentGateway.paytmGateway == 8) {
                    (this.target as PaymentOtherOptionActivity).startRazorPayPayment(
                        6
                    )
                } else {
                    // The dialog is shown before the request is built, and this method never
                    // dismisses it.
                    LoadingDialog.show(this.target as PaymentOtherOptionActivity)
                    val builder = CommonParams.Builder()
                    // Each add takes the value first and the key second. The !! makes a null
                    // userCacheManager throw before any request is sent, while the dialog is
                    // already showing.
                    builder.add(
                        (this.target as PaymentOtherOptionActivity).userCacheManager!!.getToken(),
                        "token"
                    )
                    builder.add(
                        "YOUR_API_KEY",
                        "apiKey"
                    )
                    builder.add(
                        (this.target as PaymentOtherOptionActivity).subscriptionViewModel.courseId,
                        "CourseId"
                    )
                    // contentType and ContentId are always sent as empty values.
                    builder.add("", "contentType")
                    builder.add("", "ContentId")
                    builder.add(
                        (this.target as PaymentOtherOptionActivity).subscriptionViewModel.catId,
                        "CatId"
                    )
                    builder.add(
                        (this.target as PaymentOtherOptionActivity).subscriptionViewModel.catName,
                        "CatName"
                    )
                    builder.add(
                        (this.target as PaymentOtherOptionActivity).subscriptionViewModel.purchasedType,
                        "PurchasedType"
                    )
                    builder.add(
                        (this.target as PaymentOtherOptionActivity).subscriptionViewModel.referralCode,
                        "ReferralCode"
                    )
                    builder.add(
                        (this.target as PaymentOtherOptionActivity).giftName,
                        "GiftName"
                    )
                    builder.add(
                        (this.target as PaymentOtherOptionActivity).giftEmail,
                        "GiftEmail"
                    )
                    builder.add(
                        (this.target as PaymentOtherOptionActivity).giftPhone,
                        "GiftPhn"
                    )
                    builder.add(
                        (this.target as PaymentOtherOptionActivity).subscriptionViewModel.bundleId,
                        "bundleid"
                    )
                    val params = builder.build()
                    params.server().toString()
                    // subscribeOn moves the network call onto the IO pool, and observeOn delivers
                    // results on the main thread, where the observer can touch the activity's
                    // views.
                    val serviceObservable = RestClient.getService()
                        .paytmSdkPayment(params.server())
                        .subscribeOn(Schedulers.io())
                        .observeOn(
                            AndroidSchedulers.mainThread()
                        )
                    // Subscribing is what starts the request; the observer gets the activity so it
                    // can act on the response.
                    serviceObservable.subscribe(
                        PaytmPaymentObserver(
                            this.target as PaymentOtherOptionActivity
                        )
                    )
                }
                return Unit
            }

            else -> throw IllegalArgumentException("type $type")
        }
    }
}
