/*
 * Handles the privacy-policy option in the need-help dialog. It logs an analytics event, dismisses
 * the activity's themeDialog, and hands the policy address to WebViewActivity under the url extra.
 * If nothing resolves that intent, it shows a long something-went-wrong toast instead.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.valmerix.R;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated homeActivity;

    public PrivacyPolicyClickListener(HomeActivity_Depriicated homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        this.homeActivity.firebaseAnalytics.logEvent("Popup_NeedHelp_PrivacyPolicy_click", null);
        // The dialog is dismissed before any navigation, so it also closes when the toast path is
        // taken.
        this.homeActivity.themeDialog.dismiss();
        // This ACTION_VIEW intent is never started.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // This PackageManager is the one used below to resolve intent2.
        PackageManager packageManager = this.homeActivity.getPackageManager();
        String privacyUrl = "https://learning-app.example/privacypolicy";
        intent.setData(Uri.parse(privacyUrl));
        // The policy page opens in WebViewActivity.
        Intent intent2 = new Intent(this.homeActivity, WebViewActivity.class);
        intent2.putExtra("url", privacyUrl);
        // The toast shows only when WebViewActivity cannot be resolved.
        if (intent2.resolveActivity(packageManager) != null) {
            this.homeActivity.startActivity(intent2);
            return;
        }
        Toast.makeText(this.homeActivity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
    }
}
