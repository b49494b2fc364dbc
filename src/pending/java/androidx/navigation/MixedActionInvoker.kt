package androidx.navigation

import android.util.Log
import com.valmerix.constant.Constants
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.util.CommonUtil
import com.rajat.pdfviewer.PdfRendererView

/**
 * The type picks the action and the expected target class: 2 PaymentOtherOptionActivity, 3
 * PlansPurchaseFragment, 4 PdfRendererView. Types 0, 1 and the last (NavDeepLink's fragment regex,
 * WorkManager's job reset, the PDF viewer's zoom) ran only library internals and nothing in the tree
 * constructs them: dropped.
 */
class MixedActionInvoker(
    val target: Any,
    val type: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // The type selects which action this instance performs on the target
        when (this.type) {
            2 -> {
                var isStripeSupport: Boolean = false;
                isStripeSupport = PaymentOtherOptionActivity.isStripeSupported;
                var selectedCourseId: String = "";
                selectedCourseId = Constants.selectedCourseId;
                val phonePeAppPackageName = "com.phonepe.app"
                // The installed check picks code 4 or startPhonePePayment. Otherwise code 2 is
                // used with the upiGateway field.
                val isInstalled: Boolean = CommonUtil.Companion.isPackageInstalled(
                    this.target as PaymentOtherOptionActivity,
                    phonePeAppPackageName
                )

                if (!isInstalled) {
                    val pGateway =
                        (this.target as PaymentOtherOptionActivity).defaultPaymentGateway;
                    if (pGateway != null && pGateway.upiGateway == 8) {
                        (this.target as PaymentOtherOptionActivity).startRazorPayPayment(
                            2
                        )
                    } else {
                        (this.target as PaymentOtherOptionActivity).initiatePayment(
                            2
                        )
                    }
                } else {
                    // Exceptions are caught only on the installed path. They are printed and the
                    // call still returns Unit.
                    try {
                        val pGateway =
                            (this.target as PaymentOtherOptionActivity).defaultPaymentGateway;
                        if (pGateway != null && pGateway.phonePeGateway == 8) {
                            (this.target as PaymentOtherOptionActivity).startRazorPayPayment(
                                4
                            )
                        } else {
                            (this.target as PaymentOtherOptionActivity).startPhonePePayment()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return Unit
            }

            3 -> {
                (this.target as PlansPurchaseFragment).firebaseAnalytics!!.logEvent(
                    "Sub_PayWith_UPI",
                    null
                )
                // The analytics call above throws if firebaseAnalytics is null, so payWithUpi is
                // never reached.
                Log.e("upi", "payWithUPIDirectly 2996 ");
                (this.target as PlansPurchaseFragment).payWithUpi();
                return Unit
            }

            4 -> return (this.target as PdfRendererView).totalPageCount
            else -> throw IllegalArgumentException("type $type")
        }
    }
}
