/*
 * On click, logs an analytics event, closes the activity's themeDialog and opens a bottom sheet
 * built from the feedback layout. The FAQ button, the sheet content and the submit button each get
 * their own listener. The same sheet and binding are passed into those listeners, so they act on
 * this exact sheet instead of creating a new one.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.databinding.FeedbackBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class NeedHelpClickListener2 implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public NeedHelpClickListener2(HomeActivity_Depriicated homeActivity_Depriicated) {
        this.activity = homeActivity_Depriicated;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity_Depriicated homeActivity2 = this.activity;
        homeActivity2.firebaseAnalytics.logEvent("Popup_NeedHelp_Report_click", null);
        homeActivity2.themeDialog.dismiss();
        FeedbackBinding feedbackBinding = FeedbackBinding.inflateFeedback(homeActivity2.activity.getLayoutInflater());
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity2.activity);
        bottomSheetDialog.setContentView(feedbackBinding.root);
        FaqSheetClickListener faqClickListener = new FaqSheetClickListener(homeActivity2, bottomSheetDialog);
        feedbackBinding.faqButton.setOnClickListener(faqClickListener);
        NoOpClickListener noop = new NoOpClickListener();
        feedbackBinding.sheetContent.setOnClickListener(noop);
        FeedbackSubmitClickListener3 submitClickListener = new FeedbackSubmitClickListener3(homeActivity2, feedbackBinding, bottomSheetDialog);
        feedbackBinding.submitButton.setOnClickListener(submitClickListener);
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height instead
        // of its collapsed peek height.
        bottomSheetDialog.getBehavior().setState(3);
        bottomSheetDialog.show();
    }
}
