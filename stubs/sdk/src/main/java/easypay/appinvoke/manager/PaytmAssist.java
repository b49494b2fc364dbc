// Stand-in for Paytm's easypay PaytmAssist (appinvokesdk is not served): the OTP assist, never started here.
package easypay.appinvoke.manager;

public class PaytmAssist {
    private static final PaytmAssist INSTANCE = new PaytmAssist();

    public static PaytmAssist getAssistInstance() {
        return INSTANCE;
    }

    /** No bank page is open, so no bank is known. */
    public String geTxnBank() {
        return "";
    }
}
