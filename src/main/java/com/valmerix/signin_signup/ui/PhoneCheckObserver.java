/*
 * Handles the server's answer to a phone-number check in the login OTP flow. Status 200 opens
 * OTPInputActivity with the forgotPassword flag, the returned security code, the phone number and
 * the country code. Status 400 inflates the wrong-number layout, checks that all five of its child
 * views exist and shows it as a bottom sheet naming the number with its country code. The
 * activity's isSubmitting flag is cleared on error and on the 400 path. Status codes other than
 * 200 and 400 fall through with no action.
 */
package com.valmerix.signin_signup.ui;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmerix.Course.CourseClickListener4;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StyleRes;
import com.valmerix.activity.DialogActionClickListener;
import com.valmerix.activity.OTPInputActivity;
import com.valmerix.datamodels.FeedbackResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class PhoneCheckObserver implements Observer {
    public final LoginOtpActivity activity;
    public final String phone;
    public final String countryCode;

    public PhoneCheckObserver(LoginOtpActivity loginOtpActivity, String phone, String countryCode) {
        this.activity = loginOtpActivity;
        this.phone = phone;
        this.countryCode = countryCode;
    }

    @Override
    public void onError(Throwable e) {
        // An error only clears the submitting flag; no message is shown.
        this.activity.isSubmitting = false;
    }

    @Override
    public void onNext(Object obj) {
        FeedbackResponse feedbackResponse = (FeedbackResponse) obj;
        LoginOtpActivity loginOtpActivity = this.activity;
        String countryCode = this.countryCode;
        String phone = this.phone;

        if (feedbackResponse.getStatusCode() == 200) {
            Intent intent = new Intent(loginOtpActivity, OTPInputActivity.class);
            intent.putExtra("forgotPassword", true);
            intent.putExtra("securityCode", feedbackResponse.getSecurityCode());
            intent.putExtra("phoneNumber", phone);
            intent.putExtra("countryCode", countryCode);
            loginOtpActivity.startActivity(intent);
            return;
        }
        if (feedbackResponse.getStatusCode() == 400) {
            // For example, countryCode "44" and phone "12345" produce "+44-12345", which is shown
            // in bold in the message.
            String formatThisString = "+" + countryCode + "-" + phone;
            int defaultIndex = LoginOtpActivity.defaultIndex;
            View view = loginOtpActivity.getLayoutInflater().inflate(LayoutRes.dialog_wrong_number, null, false);
            // ivEror holds the id of the view being looked up. When a lookup fails, the else
            // branches below set it to the id of that missing view, so the exception names the
            // first view that could not be found.
            int ivEror = IdRes.ivEror;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, ivEror);
            if (imageView != null) {
                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.llDialog);
                if (linearLayout != null) {
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvMessage);
                    if (textView != null) {
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvTryEmail);
                        if (textView2 != null) {
                            TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvTryPhone);
                            if (textView3 != null) {
                                // The layout's root must be a RelativeLayout; any other root makes
                                // this cast throw ClassCastException.
                                RelativeLayout relativeLayout = (RelativeLayout) view;

                                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(loginOtpActivity, StyleRes.AppBottomSheetDialogTheme3);
                                bottomSheetDialog.setContentView(relativeLayout);
                                textView.setText(Html.fromHtml("We couldn\u2019t find an account for <b>" + formatThisString + "</b>"));
                                textView2.setOnClickListener(new CourseClickListener4(11, loginOtpActivity, bottomSheetDialog));
                                textView3.setOnClickListener(new DialogActionClickListener(bottomSheetDialog, 2));
                                try {
                                    // The dialog is shown and the view event logged only while the
                                    // activity is alive, because showing a window on a finishing
                                    // or destroyed activity can throw. Any exception here is
                                    // printed instead of propagating.
                                    if (!loginOtpActivity.isFinishing() && !loginOtpActivity.isDestroyed()) {
                                        loginOtpActivity.firebaseAnalytics.logEvent("LoginOTPScr_noAccountFound_view", null);
                                        bottomSheetDialog.show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The flag is cleared even when the dialog was not shown.
                                loginOtpActivity.isSubmitting = false;
                                return;
                            }
                            ivEror = IdRes.tvTryPhone;
                        } else {
                            ivEror = IdRes.tvTryEmail;
                        }
                    } else {
                        ivEror = IdRes.tvMessage;
                    }
                } else {
                    ivEror = IdRes.llDialog;
                }
            }
            // getResourceName returns the full "package:type/entry" form, which makes the missing
            // view easy to find.
            String missingId = view.getResources().getResourceName(ivEror);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }
}
