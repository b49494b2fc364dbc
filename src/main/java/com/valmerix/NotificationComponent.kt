/*
 * Builds the ongoing timer notification for NotificationService, one set per service component.
 * Two memoised providers share NotificationSwitchingProvider. Id 1 makes a PendingIntent that
 * opens HomeActivity with a tracking action. Id 0 makes a NotificationCompat.Builder that uses
 * that intent. attachService gives the builder to the service, which triggers building both on the
 * first call. Later calls within the same component return the same builder.
 */
package com.valmerix

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import com.valmerix.home.HomeActivity
import com.valmerix.service.NotificationService
import com.valmerix.di.AppModule
import dagger.internal.DoubleCheck
import dagger.internal.Provider

class NotificationComponent(component: AppComponent, val module: AppModule) : BaseService() {

  val pendingIntentProvider: Provider<PendingIntent> = DoubleCheck.provider(
    NotificationSwitchingProvider<PendingIntent>(component, this, 1)
  )

  val notificationProvider: Provider<androidx.core.app.NotificationCompat.Builder> = DoubleCheck.provider(
    NotificationSwitchingProvider<androidx.core.app.NotificationCompat.Builder>(component, this, 0)
  )

  override fun attachService(service: NotificationService) {
    // The service gets the builder rather than a built notification, so the notification is still
    // open to change before it is built.
    service.notificationBuilder = notificationProvider.get()
  }

  // id 0 builds the timer notification, id 1 its content intent.
  class NotificationSwitchingProvider<T>(val component: AppComponent, val notificationModule: NotificationComponent, val id: Int) : Provider<T> {

    override fun get(): T {
      if (id != 0) {
        if (id != 1) {
          throw AssertionError(id)
        }
        // The application context is cast to BaseApplication, and the cast throws if the app uses
        // another Application class.
        val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder) as BaseApplication
        val intent = Intent(context, HomeActivity::class.java)
        // The action lets HomeActivity tell a launch from this notification apart from other
        // launches.
        intent.action = "ACTION_SHOW_TRACKING_FRAGMENT"
        // Request code 0 with an equal intent makes the system return the same PendingIntent.
        // FLAG_IMMUTABLE stops other apps from changing its contents.
        val activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
          ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return activity as T
      }
      val context: Context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder) as BaseApplication
      val pendingIntent = notificationModule.pendingIntentProvider.get()
      val builder = androidx.core.app.NotificationCompat.Builder(context, "timer_not_channel")
      // Ongoing and not auto-cancelled means the user can't swipe the notification away, and
      // tapping it doesn't remove it.
      builder.setAutoCancel(false)
      builder.setOngoing(true)
      builder.setColorized(true)
      // Context.getColor needs API 23 or later.
      builder.setColor(context.getColor(R.color.blue_lght_shade))
      val smallIcon = R.drawable.ic_valmerix_notification
      builder.setSmallIcon(smallIcon)
      builder.setPriority(2)
      builder.setContentTitle(context.getString(R.string.app_name))
      // Placeholder text that stays until the text is changed.
      builder.setContentText("00:00:00")
      builder.setSound(RingtoneManager.getDefaultUri(2))
      builder.setStyle(androidx.core.app.NotificationCompat.DecoratedCustomViewStyle())
      builder.setSubText("Limited Offer")
      builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.notification_large_new))
      builder.setContentIntent(pendingIntent)
      return builder as T
    }
  }
}
