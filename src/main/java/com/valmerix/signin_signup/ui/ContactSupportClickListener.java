/*
 * Click handler for a contact-support entry in a bottom sheet. It logs an analytics event and
 * dismisses the sheet, then opens ContactSupportBottomSheet through the login activity's support
 * fragment manager under the tag "ContactSupport".
 */
package com.valmerix.signin_signup.ui;

import android.view.View;

import com.valmerix.ui.fragments.ContactSupportBottomSheet;

public final class ContactSupportClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public ContactSupportClickListener(LoginActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        activity.firebaseAnalytics.logEvent("LoginScr_contact_support_click", null);
        sheet.dismiss();
        new ContactSupportBottomSheet().show(activity.getSupportFragmentManager(), "ContactSupport");
    }
}
