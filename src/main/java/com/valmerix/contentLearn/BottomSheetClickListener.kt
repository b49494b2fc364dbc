/*
 * Dispatches clicks from several bottom sheet dialogs through one listener, with the integer type
 * choosing both the action and the class that target is cast to. Type 0 hands off to
 * ContentDisplay_old, 1 toggles the document's saved state on DocViewerActivity, 2 logs a cancel
 * on HeaderPlannerFragment, 3 sends the user to notification settings from HomeActivity, and 4
 * defers to AnalysisFragNewKot. Any other value shows a toast on EditProfileActivityKot. A type
 * paired with the wrong target fails with a ClassCastException at click time.
 */
package com.valmerix.contentLearn

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import com.valmerix.fragment.HeaderPlannerFragment
import com.valmerix.home.HomeActivity
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.activities.EditProfileActivityKot
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetClickListener(val type: Int, val dialog: BottomSheetDialog, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        val b = dialog
        when (type) {
            0 -> ContentDisplay_old.cancelReferralDialog(target as ContentDisplay_old, b, v)
            1 -> {
                val activity = target as DocViewerActivity
                // Toggle: when not yet saved, the flag is set before the add call. Otherwise the
                // unsave is logged and the document removed.
                if (!activity.mContVModel.isSaved) {
                    activity.mContVModel.isSaved = true
                    activity.mContVModel.firebaseAnalytics.logEvent("DocScr_OptSave_click", null)
                    // v is force-unwrapped, so this branch needs a non-null clicked view.
                    activity.addToUserSavedList(v!!)
                    // The save-popup preference is written by one of two methods, split at API 23.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        activity.savedSharefPrefForPop()
                    else
                        activity.savedSharedfPrefForPopLess23()
                } else {
                    activity.mContVModel.firebaseAnalytics.logEvent("DocScr_OptUnsave_click", null)
                    activity.mContVModel.isSaved = false
                    activity.removeFromSavedList()
                }
                b.dismiss()
            }
            2 -> {
                (target as HeaderPlannerFragment).analytics!!.logEvent("LearnScr_headerPlanner_bsd_cancel_click", null)
                b.dismiss()
            }
            3 -> {
                val home = target as HomeActivity
                try {
                    // Stores 2 under NOTIF_PERMISSION_COUNT through apply(), which writes
                    // asynchronously.
                    home.homeViewModel.getDefaultPreferences()
                        .edit()
                        .putInt("NOTIF_PERMISSION_COUNT", 2)
                        .apply()

                    home.homeViewModel.getFirebaseAnalytics().logEvent("Popup_TurnOn_Notifs_yes_click", null)

                    // On API 26 and later this opens the notification settings page for this app's
                    // package. Older versions only close the dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val intent = Intent()
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("android.provider.extra.APP_PACKAGE", home.packageName);
                        home.startActivity(intent)

                        // activeActivity is force-unwrapped, so a null there throws into the catch
                        // below and skips both the dismiss and the backend update.
                        if (!home.activeActivity!!.isFinishing && !home.activeActivity!!.isDestroyed) {
                            b.dismiss()
                        }
                    } else {
                        if (!home.activeActivity!!.isFinishing && !home.activeActivity!!.isDestroyed) {
                            b.dismiss()
                        }
                    }
                    // Runs after either SDK branch and always passes false.
                    home.updateBanckendWithNotificationPermission(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            4 -> (target as AnalysisFragNewKot).onReferralDemoClick(b, v!!)
            else -> {
                Toast.makeText(target as EditProfileActivityKot, "Thanks for letting us know.", Toast.LENGTH_LONG).show()
                b.dismiss()
            }
        }
    }
}
