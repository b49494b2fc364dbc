package androidx.compose.foundation.layout;

import com.razorpay.ValidateVpaCallback;

import org.json.JSONObject;

/**
 * The app's own UPI-address check callback that the shrinker had merged as layout.J (not a Compose
 * class). Kind 7, the documents screen's check before its checkout, ignores the answer either way,
 * as the same check on the unattempted-tests screen does.
 */
public final class UpiAddressCheckCallback implements ValidateVpaCallback {
    public final int kind;

    public UpiAddressCheckCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject result) {
    }

    @Override
    public void onFailure() {
    }
}
