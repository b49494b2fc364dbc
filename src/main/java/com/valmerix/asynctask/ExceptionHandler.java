/*
 * Coroutine context element that serves as the exception handler for the coroutines
 * BackgroundTaskLauncher starts.
 */
package com.valmerix.asynctask;

import java.net.SocketException;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Swallows exceptions thrown by the launched coroutine.
    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        boolean isSocketError = throwable instanceof SocketException;
    }

    /**
     * The key identifies the element in a coroutine context; passing CoroutineExceptionHandler.Key
     * is what makes coroutines find it as their handler.
     */
    public ExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }
}
