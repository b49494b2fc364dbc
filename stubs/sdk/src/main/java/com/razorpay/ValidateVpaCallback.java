// Stand-in for Razorpay's ValidateVpaCallback (com.razorpay customui is not served).
package com.razorpay;

import org.json.JSONObject;

public interface ValidateVpaCallback {
    void onResponse(JSONObject result);
    void onFailure();
}
