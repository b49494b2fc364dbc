/*
 * Initialises WorkManager with a default Configuration through App Startup and returns the
 * instance.
 */
package com.valmerix

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager

class WorkManagerInitializer : Initializer<WorkManager> {

  override fun create(context: Context): WorkManager {
    val configuration = Configuration.Builder().build()
    // initialize throws IllegalStateException if WorkManager is already initialised in this
    // process.
    WorkManager.initialize(context, configuration)
    return WorkManager.getInstance(context)
  }

  override fun dependencies(): List<Class<out androidx.startup.Initializer<*>>> {
    // The empty list means this initializer waits on no other initializer.
    return emptyList()
  }
}
