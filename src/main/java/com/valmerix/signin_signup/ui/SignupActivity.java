/*
 * Observes the response to a forgot-password request sent with a phone number. A status of 200
 * opens OTPInputActivity in forgot-password mode. Any other status shows an error dialog with the
 * server's message. Completion, subscription and errors are all ignored.
 */
package com.valmerix.signin_signup.ui;

import android.content.Intent;

import com.valmerix.StringRes;
import com.valmerix.activity.OTPInputActivity;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.FeedbackResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SignupActivity implements Observer {
    public final ForgotPasswordActivity parent;
    public final String phoneNumber;

    public SignupActivity(ForgotPasswordActivity parent, String phoneNumber) {
        this.parent = parent;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onComplete() {}

    @Override
    public final void onError(Throwable e) {}

    @Override
    public final void onNext(Object o) {
        // The emitted item must be a FeedbackResponse, or this cast throws ClassCastException.
        FeedbackResponse response = (FeedbackResponse) o;
        int status = response.getStatus();
        // Only status 200 counts as success. For example, 201 is shown as an error.
        if (status == 200) {
            Intent intent = new Intent(this.parent, OTPInputActivity.class);
            intent.putExtra("forgotPassword", true);
            // On success, the response message is passed on as the security code, with the phone
            // number and the country code currently selected in the picker.
            intent.putExtra("securityCode", response.getMessage());
            intent.putExtra("phoneNumber", phoneNumber);
            intent.putExtra("countryCode", parent.binding.countryCodePicker
                    .getSelectedCountryCode());
            this.parent.startActivity(intent);
        } else {
            (new CommonDialog(this.parent)).showDialog("Error", response.getMessage(), this.parent.getString(StringRes.okay), true, new androidx.compose.ui.graphics.colorspace.y(this, 10));
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {}
}
