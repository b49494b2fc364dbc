package com.valmerix.activity;

/**
 * Runs one of several deferred actions; {@code taskId} selects which one. The kinds that ran only
 * the PayU socket client's ping and easypay's OTP helper (1 and the default), whose classes are not in
 * the tree, are dropped: no code of the app constructs them.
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
        // Case 0 casts target to TestActivity, so taskId and target must be created as a pair.
        switch (this.taskId) {
            case 0:
                TestActivity testActivity = (TestActivity) this.target;
                testActivity.scrollView.smoothScrollTo(0, testActivity.y0);
                return;
            default:
                return;
        }
    }
}
