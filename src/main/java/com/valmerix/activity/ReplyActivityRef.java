/*
 * Holds a ReplyActivity so the reply adapter's listener can reach it.
 */
package com.valmerix.activity;

public final class ReplyActivityRef {
    public final ReplyActivity activity;

    public ReplyActivityRef(ReplyActivity reply) {
        this.activity = reply;
    }
}
