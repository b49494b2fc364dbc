/*
 * Handles a tap on the study reminder entry of HomeActivity_Depriicated. Without notification
 * permission it shows a dialog asking the user to turn notifications on. With permission it logs
 * an analytics event under a name also stored in the activity's screenName field. It then either
 * shows a dialog offering to change the existing reminder, when the preference
 * study_reminder_alarm_set is true, or calls showReminderDialog so one can be set.
 */
package com.valmerix.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valmerix.Course.ActionClickListener3;
import com.valmerix.StringRes;
import com.valmerix.databinding.DialogVariantsBinding;
import com.valmerix.util.CommonUtil;

public final class StudyReminderClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public StudyReminderClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            activity.screenName = "sb_Study_Reminder";
            activity.firebaseAnalytics.logEvent(activity.screenName, null);


            // The binding is inflated in both branches, so the listeners at the end are attached
            // even when showReminderDialog runs instead; its views are then never shown.
            DialogVariantsBinding binding1 = DialogVariantsBinding.inflateStudyReminder(activity.getLayoutInflater());
            boolean alarmSet = activity.prefs.getBoolean("study_reminder_alarm_set", false);
            // The preference defaults to false, so a user who never set a reminder goes to
            // showReminderDialog.
            if (alarmSet) {
                ((LinearLayout) binding1.firstView).setVisibility(View.GONE);
                ((TextView) binding1.timerText).setText(activity.getString(StringRes.change_reminder));
                ((TextView) binding1.secondView).setVisibility(View.GONE);
                ((TextView) binding1.timerText).setVisibility(View.VISIBLE);
                // The first and second views are hidden, leaving only the timer text and the
                // label, and both get click handlers below.
                binding1.textLabel.setVisibility(View.VISIBLE);


                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView((LinearLayout) binding1.root);
                builder.setCancelable(true);
                // The dialog is kept in the activity's themeDialog field.
                activity.themeDialog = builder.create();
                try {
                    // Nothing is shown for a finishing or destroyed activity, and an exception
                    // during show or window setup is swallowed.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.themeDialog.show();
                        // The window is checked after show; the transparent drawable inset by 20
                        // pixels on each side leaves a clear margin around the layout.
                        if (activity.themeDialog.getWindow() != null) {
                            Drawable d = new ColorDrawable(Color.TRANSPARENT);
                            InsetDrawable inset = new InsetDrawable(d, 20);
                            activity.themeDialog.getWindow().setBackgroundDrawable(inset);
                        }

                    }

                } catch (Exception e) {
                }


            } else {
                HomeActivity_Depriicated.showReminderDialog(activity, false);
            }

            ((TextView) binding1.timerText).setOnClickListener(new ActionClickListener3(this, 3));
            // The listeners are attached after show, which still works because taps only arrive
            // later.
            binding1.textLabel.setOnClickListener(new ClickHandler(this, 1));
        } else {
            // Shown whenever the notification permission is not granted, in place of any reminder
            // dialog.
            CommonUtil.Companion.showNotificationsDialog(activity, "Please turn on Studyhub notifications to get your Practice reminder.");
        }
    }
}
