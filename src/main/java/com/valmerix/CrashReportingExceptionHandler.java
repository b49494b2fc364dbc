package com.valmerix;

import android.os.Looper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public final class CrashReportingExceptionHandler implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler previousHandler;
    public FirebaseCrashlytics crashlytics;

    @Override
    public final void uncaughtException(final Thread t, final Throwable e) {
        // These four network exceptions are only logged and do not reach previousHandler unless
        // they occur on the main thread. Both fields must be set before installation.
        if (!(e instanceof SocketException) && !(e instanceof SocketTimeoutException) && !(e instanceof SSLHandshakeException) && !(e instanceof UnknownHostException)) {

            crashlytics.log("_" + e.getLocalizedMessage());

            // log the exception
            crashlytics.recordException(e);

            // pass to previous handler
            previousHandler.uncaughtException(t, e);
        } else {
            e.getLocalizedMessage();
            crashlytics.log("edu_err_" + e.getLocalizedMessage());
            if (t == Looper.getMainLooper().getThread()) {
                crashlytics.recordException(e);
                previousHandler.uncaughtException(t, e);
            }
        }
    }
}
