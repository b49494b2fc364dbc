package com.valmerix.activity;

import android.text.TextUtils;
import android.view.View;

import com.payu.custombrowser.widgets.SnoozeLoaderView;

import easypay.appinvoke.actions.EasypayBrowserFragment;
import easypay.appinvoke.manager.EasypayWebViewClient;
import easypay.appinvoke.manager.PaytmAssist;

/**
 * Runs one of several unrelated actions chosen by type. The target must be of the class that the
 * matching case casts it to, or the cast throws ClassCastException.
 */
public final class ActionRunnable2 implements Runnable {
    public final Object target;
    public final int type;

    public ActionRunnable2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ((View) ((DocsScrollListener) obj).fragment.binding.viewShadow).setVisibility(8);
                return;
            case 1:
                int i = QuestionActivity.staticState;
                ((QuestionActivity) obj).loadForumPost("");
                return;
            case 2:
                ((View) obj).setVisibility(8);
                return;
            case 3:
                ((SnoozeLoaderView) obj).invalidate();
                return;
            case 4:
                com.payu.socketverification.socketclient.thread.b.a(new DispatchRunnable(this, 3));
                return;
            case 5:
                com.payu.upisdk.upi.d upiHandler = (com.payu.upisdk.upi.d) ((CountdownTickTimer) obj).target;
                // Returns without calling c() once a_4 reports finishing or destroyed.
                if (upiHandler.a_4.isFinishing() || upiHandler.a_4.isDestroyed()) {
                    return;
                }
                upiHandler.c();
                return;
            // Every type other than 0 to 5 lands here, so the target must then be a k.
            default:
                EasypayWebViewClient.smsTrackingTime = System.currentTimeMillis();
                easypay.appinvoke.actions.k otpAction = (easypay.appinvoke.actions.k) obj;
                EasypayBrowserFragment easypayBrowserFragment = otpAction.d_3;
                easypayBrowserFragment.I2.setText("");
                String string = easypayBrowserFragment.D1.getString(paytm.assist.easypay.easypay.appinvoke.d.waiting_for_otp_label, PaytmAssist.getAssistInstance().geTxnBank());
                // The label keeps its old text when the formatted string comes out empty.
                if (!TextUtils.isEmpty(string)) {
                    easypayBrowserFragment.C2.setText(string);
                }
                otpAction.d_3.i0(paytm.assist.easypay.easypay.appinvoke.b.otpHelper, Boolean.FALSE);
                return;
        }
    }
}
