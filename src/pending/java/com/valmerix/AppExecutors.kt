package com.valmerix

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The app's background thread pool for small jobs (preferences, alarms bookkeeping, installs). */
object AppExecutors {
    @JvmField
    val executor: ExecutorService = Executors.newFixedThreadPool(4)
}
