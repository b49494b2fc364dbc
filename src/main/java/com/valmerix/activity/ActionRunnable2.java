package com.valmerix.activity;

import android.view.View;

import com.payu.custombrowser.widgets.SnoozeLoaderView;


/**
 * Runs one of several unrelated actions chosen by type. The target must be of the class that the
 * matching case casts it to, or the cast throws ClassCastException.
 * The PayU socket ping kind (4), the PayU UPI timeout kind (5) and the Paytm OTP-helper kind (any other type) ran only the payment libraries' internals and nothing in the app constructs them, so they are left out.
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
                ((View) ((DocsScrollListener) obj).fragment.binding.viewShadow).setVisibility(View.GONE);
                return;
            case 1:
                int i = QuestionActivity.DEFAULT_REQUEST_CODE;
                ((QuestionActivity) obj).loadForumPost("");
                return;
            case 2:
                ((View) obj).setVisibility(View.GONE);
                return;
            case 3:
                ((SnoozeLoaderView) obj).invalidate();
                return;
        }
    }
}
