/*
 * Gives a short 50 ms vibration from the home activity's context, and does nothing if the VIBRATE
 * permission is not granted or no vibrator service is returned.
 */
package com.valmerix.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;

public final class VibrateRunnable implements Runnable {
   public final HomeActivity_Depriicated activity;

   public VibrateRunnable(HomeActivity_Depriicated activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      Context context = this.activity;
      // checkCallingOrSelfPermission also passes when this app itself holds the permission.
      if (context.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
         Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
         if (v != null) {
            v.vibrate(50L); // milliseconds
         }
      }
   }
}
