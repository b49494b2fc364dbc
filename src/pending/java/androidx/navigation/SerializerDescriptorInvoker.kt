package androidx.navigation

import androidx.lifecycle.DispatchingFunction
import com.valmerix.customViews.LoadingDialog
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.payment.ui.PaytmPaymentObserver
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext

/**
 * The type picks the action: 0 NavDeepLink, 1 a function to run, 2 PaymentOtherOptionActivity, any
 * other value PolymorphicSerializer.
 */
class SerializerDescriptorInvoker(
    val target: Any,
    val type: Int
) : () -> Any? {

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        // The type selects which action this instance performs on the target
        when (this.type) {
            // A new Regex is compiled on every call. The result is null when there is no MIME type
            // pattern.
            0 -> return (this.target as NavDeepLink).mimeTypeRegex?.let { Regex(it) }
            1 -> {
                (this.target as () -> Any?).invoke()
                return Unit
            }

            2 -> {
                val paymentGateway =
                    (this.target as PaymentOtherOptionActivity).defaultPaymentGateway
                // A paytmGateway field equal to 8 uses code 6. Any other value, or a null gateway,
                // sends a server request instead.
                if (paymentGateway != null && paymentGateway.paytmGateway == 8) {
                    (this.target as PaymentOtherOptionActivity).startRazorPayPayment(
                        6
                    )
                } else {
                    LoadingDialog.show(this.target as PaymentOtherOptionActivity)
                    val builder = CommonParams.Builder()
                    // Builder.add takes the value first and the key second.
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
                    // contentType and ContentId are always sent empty.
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
                    // The request runs on the io scheduler. The observer receives results on the
                    // main thread because it works with the activity.
                    val serviceObservable = RestClient.getService()
                        .paytmSdkPayment(params.server())
                        .subscribeOn(Schedulers.io())
                        .observeOn(
                            AndroidSchedulers.mainThread()
                        )
                    serviceObservable.subscribe(
                        PaytmPaymentObserver(
                            this.target as PaymentOtherOptionActivity
                        )
                    )
                }
                return Unit
            }

            else -> {
                val serializer = this.target as PolymorphicSerializer<*>
                // OPEN polymorphic kind: subclasses are resolved at run time, not fixed in the
                // descriptor.
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    builder = DispatchingFunction(serializer, 8)
                )
                // Attaching the base class ties this descriptor to the serializer's base type.
                return descriptor.withContext(serializer.baseClass)
            }
        }
    }
}
