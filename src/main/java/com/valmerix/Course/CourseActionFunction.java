/*
 * A Function0 whose invoke() performs one of several course or payment actions, chosen by the type
 * code and applied to the target object, which must match the class that code casts to. Type 0
 * returns a content URI. Types 1 to 3 forward a click label to a status callback. Type 4 runs a
 * payment-app flow inside a failed-payment dialog, and type 5 picks a payment path. Any other code
 * logs and invokes the target as a Function0. Type 0 returns a Uri and type 4 returns null; the
 * rest return Unit.INSTANCE.
 */
package com.valmerix.Course;

import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.Course.callbacks.SubCourseCallback;
import com.valmerix.Course.fragments.SubCourseActionListener;
import com.valmerix.commondialog.FailedPaymentDialog;
import com.valmerix.commondialog.PhonePeFailPopClickListener;
import com.valmerix.constant.AppConstants;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.UserData;
import com.valmerix.payment.ui.PaymentOtherOptionActivity;
import com.valmerix.sqlite.CourseContract;
import com.valmerix.util.CommonUtil;
import com.valmerix.utilsk.ToastHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CourseActionFunction implements Function0 {
    // Selects which action this function performs.
    public final int type;
    public final Object target;

    public CourseActionFunction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                int ignored = CourseActivity.INITIAL_STATE;
                // The courses content URI with the view model's courseId appended as a further
                // path segment.
                Uri withAppendedPath = Uri.withAppendedPath(CourseContract.Courses.CONTENT_URI, ((CourseActivity) this.target).getViewModel().courseId);
                return withAppendedPath;
            }
            // Types 1 to 3 all pass 0 and -1 and differ only in the label string and the callback
            // class they cast the target to.
            case 1:
                ((CourseEventHandler) this.target).onStatusChanged(0, -1, "tvViewMore");
                return Unit.INSTANCE;
            case 2:
                ((SubCourseCallback) this.target).onStatusChanged(0, -1, "Retry");
                return Unit.INSTANCE;
            case 3:
                ((SubCourseActionListener) this.target).onStatusChanged(0, -1, "upgrade");
                return Unit.INSTANCE;
            case 4: {
                FailedPaymentDialog fragment = ((PhonePeFailPopClickListener) this.target).fragment;
                // If requireActivity throws because the fragment is detached, the failure is only
                // printed, so the isAdded check below and dismissLoading still run.
                try {
                    LoadingDialog.show(fragment.requireActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (fragment.isAdded()) {
                    fragment.firebaseAnalytics.logEvent("PayScr_PhonePe", null);
                    UserData userData = fragment.userCacheManager.getUserData();
                    // Payment needs a cached user with a phone number; otherwise only a toast
                    // asking for the number is shown.
                    if (userData != null && userData.hasPhoneNumber()) {
                        String str = AppConstants.TAG;
                        FragmentActivity activity = fragment.requireActivity();
                        // When the payment app's package is not installed, the dialog opens the
                        // payment URL held by paymentManager; otherwise startPayment(4) starts the
                        // in-app flow.
                        if (!CommonUtil.Companion.isAppInstalled(activity, "com.phonepe.app")) {
                            fragment.openPaymentLink(fragment.paymentManager.getPaymentDetails().getUrl());
                        } else {
                            fragment.startPayment(4);
                        }
                    } else {
                        ToastHelper.showToast(fragment.requireActivity(),
                                "Please enter phone number associated with PhonePe to proceed to next step");
                    }
                }
                // Runs on every path, including when the fragment is no longer added, so the
                // loading dialog shown above is always closed.
                fragment.dismissLoading();
                return null;
            }
            case 5:
                PaymentOtherOptionActivity paymentOtherOptionActivity = (PaymentOtherOptionActivity) this.target;
                // Both paths pass 2; only the isRazorPaySupported flag decides which payment
                // method runs.
                if (paymentOtherOptionActivity.isRazorPaySupported) {
                    String str = AppConstants.TAG;
                    paymentOtherOptionActivity.startRazorPayPayment(2);
                } else {
                    String str2 = AppConstants.TAG;
                    paymentOtherOptionActivity.initiatePayment(2);
                }
                return Unit.INSTANCE;
            default:
                // Every type outside 0 to 5 lands here, so the target must then be a Function0.
                Log.e("upi", "ondissmissedcalled");
                Function0 callback = (Function0) this.target;
                callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
