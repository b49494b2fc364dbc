package com.valmerix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valmerix.R;

/**
 * Error screen that failed requests open. It shows the message from "error_message" and a retry
 * button. Retry returns RESULT_OK to a fragment's launcher ("isFragment"), or reopens
 * "destination_class" with the extras this screen received; either way this screen closes.
 */
public class ErrorActivity extends Hilt_ErrorActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_error);
        String message = getIntent().getStringExtra("error_message");
        TextView messageView = findViewById(R.id.tvErrorMessage);
        messageView.setText(TextUtils.isEmpty(message) ? getString(R.string.something_went_wrong) : message);
        findViewById(R.id.btnRetry).setOnClickListener(new ActivityClickListener(this, 4));
    }

    public final void retryClicked(View view) {
        if (getIntent().getBooleanExtra("isFragment", false)) {
            setResult(RESULT_OK);
        } else {
            String destination = getIntent().getStringExtra("destination_class");
            try {
                Class<?> target = Class.forName(destination);
                if (Activity.class.isAssignableFrom(target)) {
                    startActivity(getIntent().setClass(this, target));
                }
            } catch (ClassNotFoundException | NullPointerException e) {
                // No screen to return to: closing this one leaves the previous screen.
            }
        }
        finish();
    }
}
