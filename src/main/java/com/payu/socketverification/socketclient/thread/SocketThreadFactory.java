package com.payu.socketverification.socketclient.thread;

import java.util.concurrent.ThreadFactory;

/**
 * Makes ExecutorThread's one worker: it becomes ExecutorThread.workerThread, so tasks submitted from
 * it run inline (ExecutorThread.execute).
 */
public final class SocketThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        ExecutorThread thread = new ExecutorThread(runnable);
        thread.setName("EventThread");
        thread.setDaemon(Thread.currentThread().isDaemon());
        ExecutorThread.workerThread = thread;
        return thread;
    }
}
