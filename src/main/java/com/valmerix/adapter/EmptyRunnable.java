/*
 * A Runnable whose run method does nothing.
 */
package com.valmerix.adapter;

public final class EmptyRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
