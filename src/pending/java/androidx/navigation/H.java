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
        // Any selector other than 0, 1 or 2 runs the default body.
        switch (this.a_4) {
            case 0: {
                String str = (String) ((kotlin.Lazy) ((J) obj).l_2).getValue();
                // The lazy string is computed once; null gives null, otherwise a case-insensitive
                // regex.
                return str != null ? new kotlin.text.Regex(str, kotlin.text.RegexOption.IGNORE_CASE) : null;
            }
            case 1: {
                ((kotlin.jvm.functions.Function0) obj).invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                return ContentDisplayActivity.onLambdaUnitResult((ContentDisplayActivity) obj);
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
