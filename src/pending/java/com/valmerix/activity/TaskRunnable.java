package com.valmerix.activity;

/**
 * Runs one of several deferred actions; {@code taskId} selects which one.
 */
public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts target to a different type, so taskId and target must be created as a
        // pair. In cases 0 and 1 a mismatch throws ClassCastException, but the default case
        // swallows any exception.
        switch (this.taskId) {
            case 0:
                TestActivity testActivity = (TestActivity) this.target;
                testActivity.scrollView.smoothScrollTo(0, testActivity.y0);
                return;
            case 1:
                // Case 1 uses target's own target field, not this target directly.
                MultiTaskRunnable multiTaskRunnable = (MultiTaskRunnable) this.target;
                Object[] objArr = new Object[0];
                ((com.payu.socketverification.socketclient.client.A) multiTaskRunnable.target).e("ping", objArr);
                return;
            default:
                try {
                    ((easypay.appinvoke.actions.o) this.target).d.i0(paytm.assist.easypay.easypay.appinvoke.b.otpHelper, Boolean.TRUE);
                    return;
                } catch (Exception e) {
                    // failures here are deliberately ignored
                    return;
                }
        }
    }
}
