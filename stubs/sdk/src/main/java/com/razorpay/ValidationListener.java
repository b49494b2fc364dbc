// Stand-in for Razorpay's ValidationListener (com.razorpay customui is not served).
package com.razorpay;

import java.util.Map;

public interface ValidationListener {
    void onValidationSuccess();
    void onValidationError(Map<String, String> error);
}
