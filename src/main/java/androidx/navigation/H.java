package androidx.navigation;

import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.constant.AppConstants;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.payment.ui.PaymentOtherOptionActivity;

public final class H implements kotlin.jvm.functions.Function0 {
    public final int a_4;
    public final Object b;

    public H(Object obj, int i) {
        this.a_4 = i;
        this.b = obj;
    }

    // Runs one of several lambda bodies, selected by a_4.
    @Override
    public final Object invoke() {
        Object obj = this.b;
        // Any selector other than 1 or 2 runs the default body. Case 0 (NavDeepLink's private MIME regex)
        // ran only the library's own internals and nothing in the tree constructs it: dropped.
        switch (this.a_4) {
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
