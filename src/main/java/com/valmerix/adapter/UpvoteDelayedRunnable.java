package com.valmerix.adapter;

/**
 * The runnable UpvoteAddClickListener posts 300 ms after an upvote. It captures nothing from the
 * click, so it has nothing to act on; it only keeps that posted delay.
 */
public final class UpvoteDelayedRunnable implements Runnable {
    @Override
    public void run() {
    }
}
