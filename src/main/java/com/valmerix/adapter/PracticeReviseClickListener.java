/*
 * Handles a tap on the practice-and-revise entry of a content item. Each tap clears three saved
 * practiceRevise values and logs the click, then takes one of three routes. Subscribers go
 * straight to TestActivity. Non-subscribers with free attempts left see a bottom sheet, and
 * non-subscribers with none left go to the payment screen. The free-attempt count lives in a
 * one-element int array shared with the code that built this listener, so an increment made here
 * is seen there too.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmerix.activity.TestActivity;
import com.valmerix.databinding.HowThisWorksBinding;
import com.valmerix.datamodels.Content;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class PracticeReviseClickListener implements View.OnClickListener
{
    public final int bundleId;
    public final String catName;
    public final String catId;
    public final Content content;
    public final boolean isActiveSubscription;
    /**
     * Index 0 holds the number of free attempts already used, and the array is changed in place
     * rather than replaced.
     */
    public final int[] attemptCount;
    public final ContentAdapter4 holder;
    public PracticeReviseClickListener(ContentAdapter4 holder, boolean isActiveSubscription, int[] attemptCount, Content content, int bundleId, String catName, String catId) {
        this.holder = holder;
        this.isActiveSubscription = isActiveSubscription;
        this.attemptCount = attemptCount;
        this.content = content;
        this.bundleId = bundleId;
        this.catName = catName;
        this.catId = catId;
    }

    @Override
    public final void onClick(View v) {
        ContentAdapter4 holder = this.holder;
        // The three keys are removed with separate apply calls before any route is chosen, so they
        // are cleared even when the payment screen or the no-internet dialog follows.
        holder.preferences.edit().remove("practiceReviseCourseId").apply();
        this.holder.preferences.edit().remove("practiceReviseCourseName").apply();
        this.holder.preferences.edit().remove("practiceReviseCourseImage").apply();
        holder.analytics.logEvent("Learn_PrctRev_click", null);
        Activity activity = holder.activity;
        boolean isActiveSubscription = this.isActiveSubscription;
        if (!isActiveSubscription) {
            int[] attemptCounts = this.attemptCount;
            // A count from 0 to 4 leaves at least one of the five free attempts, and a count of 5
            // or more falls through to the payment route.
            if (attemptCounts[0] <= 4) {
                HowThisWorksBinding bindingContentView = HowThisWorksBinding.inflate(activity.getLayoutInflater());
                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                dialog.setContentView(bindingContentView.root);
                // For example, a count of 2 shows "3 out of 5 free attempts left".
                int leftAttempt = 5 - attemptCounts[0];
                ((TextView)bindingContentView.viewPager).setText(leftAttempt + " out of 5 free attempts left");
                View.OnClickListener onOkClick = new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        ContentAdapter4 holder = PracticeReviseClickListener.this.holder;
                        Intent intent = new Intent(holder.activity, TestActivity.class);
                        Content content = PracticeReviseClickListener.this.content;
                        intent.putExtra("ChapterIdPracticeTest", String.valueOf(content.getConId()));
                        intent.putExtra("isFromPracticeTest", true);
                        intent.putExtra("isActiveSubscriptionOfCourseID", PracticeReviseClickListener.this.isActiveSubscription);
                        intent.putExtra("ChapterNamePracticeTest", content.getName());
                        // The prefix increment updates the shared array before the value is saved
                        // as practiceOpenCount, so a count of 2 becomes 3 both in memory and in
                        // preferences before the test opens.
                        holder.preferences.edit().putInt("practiceOpenCount", ++PracticeReviseClickListener.this.attemptCount[0]).apply();
                        FirebaseAnalytics.getInstance(holder.activity).logEvent("PrctRev_atmpt_instr_okay", null);
                        holder.activity.startActivity(intent);
                        dialog.dismiss();
                    }
                };
                ((TextView)bindingContentView.actionButton).setOnClickListener(onOkClick);
                FirebaseAnalytics.getInstance(activity).logEvent("PrctRev_atmpt_instr_view", null);
                View.OnClickListener onUpgradeClick = new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The upgrade button sends the bundle id, category name and content id
                        // with the source Dynamic Test Screen. The route taken when attempts are
                        // used up sends Attempted Tests instead.
                        bundle.putInt("bundleId", PracticeReviseClickListener.this.bundleId);
                        bundle.putString("catName", PracticeReviseClickListener.this.catName);
                        bundle.putString("courseId", String.valueOf(PracticeReviseClickListener.this.content.getConId()));
                        bundle.putString("source", "Dynamic Test Screen");
                        ContentAdapter4 holder = PracticeReviseClickListener.this.holder;
                        Intent intent = new Intent(holder.activity, PaymentBaseActivity.class);
                        FirebaseAnalytics.getInstance(holder.activity).logEvent("PrctRev_atmpt_instr_upgrd", null);
                        intent.putExtras(bundle);
                        holder.activity.startActivity(intent);
                        dialog.dismiss();
                    }
                };
                ((ConstraintLayout)bindingContentView.tabLayout).setOnClickListener(onUpgradeClick);
                // Returning here keeps the payment route below from running while the sheet is
                // open.
                dialog.show();
                return;
            }

            CommonUtil.companion.getClass();
            // The payment screen opens only with a network connection. Otherwise the no-internet dialog shows instead.
            if(CommonUtil.Companion.isNetworkAvailable(activity)) {
                Bundle bundle = new Bundle();
                bundle.putString("catId", this.catId);
                bundle.putInt("bundleId", this.bundleId);
                bundle.putString("catName", this.catName);
                // Only this route also sends catId, a loader message and loader_icon_Invisible set
                // to true. The upgrade button inside the sheet sends none of these.
                bundle.putString("source", "Attempted Tests");
                bundle.putString("loader", "Attempt Again \nFeature of ValmeRix Infinity Package");
                bundle.putBoolean("loader_icon_Invisible", true);
                Intent intent = new Intent(activity, PaymentBaseActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
            else {
                com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
            }
            return;
        }
        // Subscribers skip the attempt counter entirely: no sheet is shown and practiceOpenCount
        // is left unchanged.
        Intent intent = new Intent(activity, TestActivity.class);
        Content content = this.content;
        intent.putExtra("ChapterIdPracticeTest", String.valueOf(content.getConId()));
        intent.putExtra("isActiveSubscriptionOfCourseID", isActiveSubscription);
        intent.putExtra("ChapterNamePracticeTest", content.getName());
        intent.putExtra("isFromPracticeTest", true);
        activity.startActivity(intent);
    }

}
