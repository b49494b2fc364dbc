package androidx.navigation;

import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.constant.AppConstants;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.payment.ui.PaymentOtherOptionActivity;

public final class DeferredActionInvoker implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public DeferredActionInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // Runs one of several lambda bodies, selected by kind.
    @Override
    public final Object invoke() {
        Object obj = this.target;
        // Any selector other than 1 or 2 runs the default body. Case 0 (NavDeepLink's private MIME regex)
        // ran only the library's own internals and nothing in the tree constructs it: dropped.
        switch (this.kind) {
            case 1: {
                ((kotlin.jvm.functions.Function0) obj).invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                ContentDisplayActivity.onLambdaUnitResult((ContentDisplayActivity) obj);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                PaymentOtherOptionActivity paymentOtherOptionActivity = (PaymentOtherOptionActivity) obj;
                SubscriptionPaymentData.DefaultPaymentGateway defaultPaymentGateway = paymentOtherOptionActivity.defaultPaymentGateway;
                Integer gatewayId;
                // startRazorPayPayment runs only for a gateway id of exactly 8; a missing gateway
                // or a null id falls through to initiatePayment.
                if (defaultPaymentGateway != null && (gatewayId = defaultPaymentGateway.getGatewayId()) != null && gatewayId.intValue() == 8) {
                    String key = AppConstants.selectedCourseId;
                    paymentOtherOptionActivity.startRazorPayPayment(2);
                } else {
                    String key = AppConstants.selectedCourseId;
                    paymentOtherOptionActivity.initiatePayment(2);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
