package androidx.concurrent.futures;

import android.app.Dialog;

import com.valmerix.activity.SubscriptionPaymentBaseClass;

/**
 * The app's delayed step that the shrinker had merged into this library package (not a concurrent-futures class), taken from
 * its caller. 1: five seconds after the money-saved sheet opened on the payment screen it closes by itself, as
 * its thanks button closes it (the screen stays open: the caller passes false).
 */
public final class MoneySavedSheetCloser implements Runnable {
    public final int kind;
    public final Object host;
    public final Object dialog;
    public final boolean finishScreen;

    public MoneySavedSheetCloser(int kind, Object host, Object dialog, boolean finishScreen) {
        this.kind = kind;
        this.host = host;
        this.dialog = dialog;
        this.finishScreen = finishScreen;
    }

    @Override
    public void run() {
        if (kind != 1) return;
        SubscriptionPaymentBaseClass activity = (SubscriptionPaymentBaseClass) host;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        Dialog sheet = (Dialog) dialog;
        if (sheet != null && sheet.isShowing()) sheet.dismiss();
    }
}
