/*
 * Runs tasks on a single-thread executor that is created on first use from a shared thread
 * factory. execute runs a task at once when the caller is the thread stored in workerThread.
 * Otherwise enqueue counts the task in pendingTasks, creates the executor if needed under the
 * class lock, and submits the task wrapped in a MultiTaskRunnable.
 */
package com.payu.socketverification.socketclient.thread;

import com.valmerix.activity.MultiTaskRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public final class ExecutorThread extends Thread {
    public static final Logger logger = Logger.getLogger(ExecutorThread.class.getName());
    public static int pendingTasks = 0;
    public static final SocketThreadFactory threadFactory = new SocketThreadFactory();
    public static ExecutorService executor;
    public static ExecutorThread workerThread;

    public ExecutorThread(Runnable target) {
        super(target);
    }

    /** Runs the task directly when already on the worker thread, otherwise queues it. */
    public static void execute(Runnable task) {
        if (Thread.currentThread() == workerThread) {
            task.run();
        } else {
            enqueue(task);
        }
    }

    public static void enqueue(Runnable task) {
        Executor currentExecutor;
        // The class lock makes concurrent first calls share one executor. The task is handed over
        // only after the lock is released, so callers do not wait on each other's submission.
        synchronized (ExecutorThread.class) {
            pendingTasks++;

            if (executor == null) {
                executor = Executors.newSingleThreadExecutor(threadFactory);
            }
            currentExecutor = executor;
        }
        currentExecutor.execute(new MultiTaskRunnable(task, 6));
    }
}
