package com.payu.payuui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the payment screen of PayU's sample UI module (com.payu.payuui, not a published
 * artifact; PayU's checkout is a billing service that is not rebuilt). No payment can be made: the
 * screen closes at once as cancelled by the user, with the transaction id it was given.
 */
public class PayUBaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("txnid", getIntent().getStringExtra("txnId"));
        result.putExtra("result", "cancelled");
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
