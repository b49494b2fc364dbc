// Stand-in for Paytm's easypay EasypayWebViewClient (appinvokesdk is not served): a plain web client.
package easypay.appinvoke.manager;

import android.webkit.WebViewClient;

public class EasypayWebViewClient extends WebViewClient {
    /** When the last OTP SMS was tracked, in ms. */
    public static long smsTrackingTime;
}
