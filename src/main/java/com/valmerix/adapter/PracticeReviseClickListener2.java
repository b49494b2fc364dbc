/*
 * Handles the practice-and-revise button for one chapter row. Each click first clears three stored
 * practiceRevise keys and logs a click event, then branches. Users without an active subscription
 * who have used at most four free attempts get a bottom sheet offering to start the practice test
 * or to upgrade. Subscribers go straight to TestActivity. Remaining users are sent to the payment
 * screen when the network is available, or shown a no-internet dialog when it is not. The
 * free-attempt counter lives in a one-element array and is saved under practiceOpenCount each time
 * an attempt starts from the sheet.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmerix.activity.DynamicPopularTestActivity;
import com.valmerix.activity.TestActivity;
import com.valmerix.databinding.HowThisWorksBinding;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class PracticeReviseClickListener2 implements View.OnClickListener {
    public final RecentlyPracticedAdapter holder;
    public final boolean isActiveSubscription;

    /**
     * A one-element array, so the increment made inside the sheet's listener is also seen by
     * whoever holds the same array. Only the sheet's OK button changes it.
     */
    public final int[] openCount;
    public final int bundleId;
    public final String catName;
    public final String catId;
    /**
     * Index into holder.items of the chapter whose id and name are sent to the test and payment
     * screens. The item is read when a button is tapped, not at construction.
     */
    public final int chapterIndex;

    public PracticeReviseClickListener2(RecentlyPracticedAdapter myViewHolder, boolean isActiveSubscription, int[] openCount, int chapterIndex, int bundleId, String catName, String catId) {
        this.holder = myViewHolder;
        this.isActiveSubscription = isActiveSubscription;
        this.openCount = openCount;
        this.chapterIndex = chapterIndex;
        this.bundleId = bundleId;
        this.catName = catName;
        this.catId = catId;
    }

    public void onClick(View v) {
        this.holder.prefs.edit().remove("practiceReviseCourseId").apply();
        this.holder.prefs.edit().remove("practiceReviseCourseName").apply();
        this.holder.prefs.edit().remove("practiceReviseCourseImage").apply();

        this.holder.analytics.logEvent(this.holder.source + "_PrctRev_click", null);
        // Example: with openCount[0] at 4, the sheet still shows "1 out of 5". At 5, a user
        // without a subscription falls through to the payment branch instead.
        if (!this.isActiveSubscription && this.openCount[0] <= 4) {
            final HowThisWorksBinding binding = HowThisWorksBinding.inflate(holder.activity.getLayoutInflater());
            final BottomSheetDialog sheet = new BottomSheetDialog(this.holder.activity);
            sheet.setContentView(binding.rootView);

            // Remaining attempts are 5 minus the used count, so 2 used gives "3 out of 5 free
            // attempts left".
            String remaining = (5 - this.openCount[0]) + " out of 5 free attempts left";
            ((TextView) binding.viewPager).setText(remaining);

            View.OnClickListener instructionOkListener = new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    Intent intent2 = new Intent(PracticeReviseClickListener2.this.holder.activity, TestActivity.class);
                    intent2.putExtra("ChapterIdPracticeTest", PracticeReviseClickListener2.this.holder.items.get(PracticeReviseClickListener2.this.chapterIndex).getId());
                    intent2.putExtra("isFromPracticeTest", true);
                    intent2.putExtra("isActiveSubscriptionOfCourseID", PracticeReviseClickListener2.this.isActiveSubscription);
                    intent2.putExtra("ChapterNamePracticeTest", PracticeReviseClickListener2.this.holder.items.get(PracticeReviseClickListener2.this.chapterIndex).getName());
                    // The count goes up before the test launches, so the attempt is counted even
                    // if the user leaves the test at once. apply() writes the new value to storage
                    // asynchronously.
                    PracticeReviseClickListener2.this.openCount[0] = PracticeReviseClickListener2.this.openCount[0] + 1;
                    PracticeReviseClickListener2.this.holder.prefs.edit().putInt("practiceOpenCount", PracticeReviseClickListener2.this.openCount[0]).apply();
                    FirebaseAnalytics.getInstance(PracticeReviseClickListener2.this.holder.activity).logEvent("PrctRev_atmpt_instr_okay", null);
                    PracticeReviseClickListener2.this.holder.activity.startActivity(intent2);
                    sheet.dismiss();
                }
            };
            ((TextView) binding.actionButton).setOnClickListener(instructionOkListener);
            // Logs that the sheet was shown; the OK and upgrade buttons each log their own event.
            FirebaseAnalytics.getInstance(this.holder.activity).logEvent("PrctRev_atmpt_instr_view", null);

            View.OnClickListener upgradeListener = new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundleId", PracticeReviseClickListener2.this.bundleId);
                    bundle.putString("catName", PracticeReviseClickListener2.this.catName);
                    // courseId is the chapter item's id turned into a string, not a separate
                    // course field.
                    bundle.putString("courseId", String.valueOf(PracticeReviseClickListener2.this.holder.items.get(PracticeReviseClickListener2.this.chapterIndex).getId()));
                    bundle.putString("source", "Dynamic Test Screen");
                    Intent intent2 = new Intent(PracticeReviseClickListener2.this.holder.activity, PaymentBaseActivity.class);
                    FirebaseAnalytics.getInstance(PracticeReviseClickListener2.this.holder.activity).logEvent("PrctRev_atmpt_instr_upgrd", null);
                    intent2.putExtras(bundle);
                    PracticeReviseClickListener2.this.holder.activity.startActivity(intent2);
                    sheet.dismiss();
                }
            };
            ((ConstraintLayout) binding.tabLayout).setOnClickListener(upgradeListener);

            sheet.show();

        } else if (this.isActiveSubscription) {
            // Subscribers skip both the sheet and the counter.
            Intent intent = new Intent(this.holder.activity, TestActivity.class);
            intent.putExtra("ChapterIdPracticeTest", this.holder.items.get(this.chapterIndex).getId());
            intent.putExtra("isActiveSubscriptionOfCourseID", this.isActiveSubscription);
            intent.putExtra("ChapterNamePracticeTest", this.holder.items.get(this.chapterIndex).getName());
            intent.putExtra("isFromPracticeTest", true);
            this.holder.activity.startActivity(intent);
        } else {
            CommonUtil.Companion companion = CommonUtil.companion;
            DynamicPopularTestActivity dynamicPopularTestActivity = this.holder.activity;
            companion.getClass();
            // Without a network connection, nothing is launched and only the no-internet dialog
            // appears.
            if (CommonUtil.Companion.isNetworkAvailable(dynamicPopularTestActivity)) {
                Bundle linkParams = new Bundle();
                linkParams.putString("catId", catId);
                linkParams.putInt("bundleId", this.bundleId);
                linkParams.putString("catName", this.catName);
                linkParams.putString("source", "Attempted Tests");
                linkParams.putString("loader", "Attempt Again \nFeature of Examplo Infinity Package");
                linkParams.putBoolean("loader_icon_Invisible", true);
                Intent linkIntent = new Intent(this.holder.activity, PaymentBaseActivity.class);
                linkIntent.putExtras(linkParams);
                this.holder.activity.startActivity(linkIntent);
                return;
            }
            com.valmerix.util.CommonUtil.showNoInternetDialog(this.holder.activity);
        }
    }
}
