package com.valmerix;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The background thread that app-wide work (start-up tasks, alarm bookkeeping) runs on. */
public final class AppExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private AppExecutors() {
    }
}
