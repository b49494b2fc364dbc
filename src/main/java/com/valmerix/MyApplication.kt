/*
 * Sets up process-wide state when the app starts and tracks whether the app is in the foreground.
 * attachBaseContext applies the saved language (default "en") before any resources are used.
 * onCreate applies the saved dark mode, installs a crash handler and the Picasso singleton on a
 * background executor, sets a URL stream handler factory, and registers with
 * ProcessLifecycleOwner. After that, the process onStart and onStop callbacks flip
 * isAppInForeground. Each onStart also prepares encrypted preferences and logs analytics events.
 */
package com.valmerix

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.preference.PreferenceManager
import com.valmerix.sharedpref.EncryptedSharePref
import com.valmerix.util.CommonUtil
import com.valmerix.util.LocaleHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso
import java.net.URL

class MyApplication : BaseApplication(), DefaultLifecycleObserver {

  companion object {
    @JvmField
    var isAppInForeground = false
  }

  override fun attachBaseContext(base: Context) {
    // The locale is applied to the base context before super, so every later resource lookup uses
    // the chosen language.
    super.attachBaseContext(
      LocaleHelper.setLocale(
        base,
        PreferenceManager.getDefaultSharedPreferences(base).getString("Locale.Helper.Selected.Language", "en")
      )
    )
    // MultiDex must be installed here, before classes from secondary dex files are loaded.
    MultiDex.install(this)
  }

  /**
   * These lifecycle hooks only call the interface's empty default bodies.
   */
  override fun onCreate(owner: LifecycleOwner) {
    super<DefaultLifecycleObserver>.onCreate(owner)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super<DefaultLifecycleObserver>.onDestroy(owner)
  }

  override fun onPause(owner: LifecycleOwner) {
    super<DefaultLifecycleObserver>.onPause(owner)
  }

  override fun onResume(owner: LifecycleOwner) {
    super<DefaultLifecycleObserver>.onResume(owner)
  }

  override fun onStart(owner: LifecycleOwner) {
    isAppInForeground = true

    try {
      // Encrypted preferences are set up only on API 23 and above. A failure is printed so the
      // rest of the start still runs.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
        EncryptedSharePref.init(applicationContext)
      }
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
    FirebaseAnalytics.getInstance(applicationContext).logEvent("application_134", null)
    com.facebook.appevents.AppEventsLogger.activateApp(this, null)
    FirebaseAnalytics.getInstance(applicationContext).logEvent("application_136", null)
    try {
      // LifecycleRegistry ignores an observer it already holds, so calling this on every start
      // adds no extra callbacks.
      ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    } catch (exception: Exception) {
      FirebaseAnalytics.getInstance(applicationContext).logEvent("application_catchexc", null)
      exception.printStackTrace()
    }
  }

  /**
   * ProcessLifecycleOwner sends this a short delay after the last activity stops, so a rotation
   * does not clear the flag.
   */
  override fun onStop(owner: LifecycleOwner) {
    isAppInForeground = false
  }

  override fun onCreate() {
    super<BaseApplication>.onCreate()
    androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
    val darkMode: String? = CommonUtil.getDarkMode(this)
    // Only "dark_mode_no" or "dark_mode_yes" (any case) changes the night mode. Null or any other
    // value keeps the default.
    if (darkMode != null && darkMode.equals("dark_mode_no", ignoreCase = true)) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    } else if (darkMode != null && darkMode.equals("dark_mode_yes", ignoreCase = true)) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }
    AppExecutors.executor.submit(Runnable {
      val handler = CrashReportingExceptionHandler()
      handler.crashlytics = FirebaseCrashlytics.getInstance()
      // The previous handler is captured before being replaced, so the new handler can hold on to
      // it.
      handler.previousHandler = Thread.getDefaultUncaughtExceptionHandler()
      Thread.setDefaultUncaughtExceptionHandler(handler)

      // Installs the shared Picasso instance; throws if one was already set.
      Picasso.setSingletonInstance(Picasso.Builder(applicationContext).build())
    })

    // The JVM allows this factory to be set once per process; a second call throws an Error.
    URL.setURLStreamHandlerFactory(MyApplicationStreamHandlerFactory())
    ProcessLifecycleOwner.get().lifecycle.addObserver(this)
  }

}
