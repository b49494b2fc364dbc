/*
 * Runs list processing in a coroutine on the IO dispatcher, keeping the activity weakly and the
 * account name for the ProcessListCoroutine it launches, which receives this launcher.
 */
package com.valmerix.asynctask;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class BackgroundTaskLauncher {
    public final String accountName;
    public final WeakReference<Activity> activityRef;
    public final ExceptionHandler scope;

    public BackgroundTaskLauncher(Activity activity, String accountName) {
        this.accountName = accountName;
        this.activityRef = new WeakReference<>(activity);
        CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
        // Registered under CoroutineExceptionHandler.Key so exceptions that escape the launched
        // coroutine go to ExceptionHandler instead of the thread's default handler.
        this.scope = new ExceptionHandler(handlerKey);
    }

    public final void processList(ArrayList arrayList) {
        // Each call builds a fresh scope from Dispatchers.IO plus the handler and starts the
        // coroutine immediately; the call returns without waiting for it.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(this.scope)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProcessListCoroutine(arrayList, this, null));
    }
}
