package com.valmerix.activity;

/** Loads the replies of ReplyActivity again, once the new reply has had time to be stored. */
public final class ReplyRunnable implements Runnable {
    public final ReplyActivity activity;
    public final int kind;

    public ReplyRunnable(ReplyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.loadReplies();
    }
}
