/*
 * Opens the side-bar "Need Help" dialog for HomeActivity_Depriicated. It records the click source
 * and analytics event, then inflates a NeedHelpDrawerBinding into a cancelable AlertDialog stored
 * in the activity's themeDialog field. Its FAQ, report, support, privacy-policy and schedule-call
 * rows are each wired to their own listener holding the activity. The dialog is shown only while
 * the activity is neither finishing nor destroyed.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import com.valmerix.databinding.NeedHelpDrawerBinding;

public final class NeedHelpClickListener implements View.OnClickListener
{
    public final HomeActivity_Depriicated activity;

    public NeedHelpClickListener(HomeActivity_Depriicated activity1) {
        this.activity = activity1;
    }

    @Override
    public final void onClick(View v)
    {
        HomeActivity_Depriicated activity = this.activity;
        activity.clickSource = "sb_Need_Help";
        activity.firebaseAnalytics.logEvent("sb_Need_Help", null);
        NeedHelpDrawerBinding dBinding = NeedHelpDrawerBinding.inflate(activity.getLayoutInflater());
        // The dialog is kept on the activity, so later code there can reach the same instance.
        activity.themeDialog = (new AlertDialog.Builder(activity)).setView(dBinding.rootView).setCancelable(true).create();
        if (activity.hasUnlimitedAccess)
            dBinding.tvScheduleCall.setVisibility(View.GONE);
        else
            dBinding.tvScheduleCall.setVisibility(View.GONE);
        dBinding.tvFaqs.setOnClickListener(new HelpFaqClickListener(activity));
        dBinding.tvReport.setOnClickListener(new NeedHelpClickListener2(activity));
        dBinding.tvSupport.setOnClickListener(new SupportClickListener(activity));
        dBinding.tvPrivacyPolicy.setOnClickListener(new PrivacyPolicyClickListener(activity));
        dBinding.tvScheduleCall.setOnClickListener(new ScheduleCallClickListener(activity));

        // Any exception thrown while showing or styling the dialog is printed and swallowed
        // instead of escaping the click handler.
        try {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.themeDialog.show();
                if (activity.themeDialog.getWindow() != null) {
                    // The window background becomes a transparent colour inset by 20 pixels on
                    // every side, leaving only the inflated layout visible.
                    InsetDrawable drawable = new InsetDrawable(new ColorDrawable(0), 20);
                    activity.themeDialog.getWindow().setBackgroundDrawable(drawable);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
