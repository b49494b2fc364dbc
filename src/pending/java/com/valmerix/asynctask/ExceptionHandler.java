package com.valmerix.asynctask;

import java.net.SocketException;

import kotlinx.coroutines.A;

public final class ExceptionHandler extends kotlin.coroutines.a implements A {
    // Swallows exceptions thrown by the launched coroutine.
    @Override
    public final void V(Throwable throwable) {
        boolean isSocketError = throwable instanceof SocketException;
    }

    /**
     * The launcher supplies the key; it is passed unchanged to the superclass.
     */
    public ExceptionHandler(kotlin.coroutines.i.c key) {
        super(key);
    }
}
