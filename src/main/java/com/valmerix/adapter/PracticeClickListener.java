/*
 * Decides what a tap on a chapter's practice button opens. Subscribed users go straight to
 * TestActivity with the chapter's id and name, the bundle id and the practice flags. Unsubscribed
 * users who have used at most 4 attempts get a bottom sheet showing how many of 5 free attempts
 * remain; its action button counts an attempt and starts the test, and its other view opens the
 * payment screen. Beyond that, they go to the payment screen when the network is available and get
 * a no-internet dialog otherwise.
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
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class PracticeClickListener implements View.OnClickListener {
    public final PracticeChaptersAdapter adapter;
    /**
     * A one-element array filled at bind time; incrementing element 0 in place keeps the count
     * current for later taps on the same bound row.
     */
    public final int[] attemptCount;
    /**
     * Adapter position captured at bind time and used to index chapters when clicked.
     */
    public final int position;

    public PracticeClickListener(PracticeChaptersAdapter practiceChaptersAdapter, int[] attemptCount, int position) {
        this.adapter = practiceChaptersAdapter;
        this.attemptCount = attemptCount;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final PracticeChaptersAdapter practiceChaptersAdapter = this.adapter;
        boolean isSubscribed = practiceChaptersAdapter.isSubscribed;
        Activity activity = practiceChaptersAdapter.activity;
        if (!isSubscribed) {
            final int[] attempts = this.attemptCount;
            // Counts 0 to 4 open the sheet, so a count of 2 shows "3 out of 5 free attempts left";
            // a count of 5 or more goes to the payment branch below.
            if (attempts[0] <= 4) {
                HowThisWorksBinding howThisWorksBinding = HowThisWorksBinding.inflate(activity.getLayoutInflater());
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
                bottomSheetDialog.setContentView((View) howThisWorksBinding.root);
                howThisWorksBinding.tabLayout.setVisibility(View.VISIBLE);
                TextView textView = (TextView) howThisWorksBinding.viewPager;
                StringBuilder sb = new StringBuilder();
                sb.append(5 - attempts[0]);
                sb.append(" out of 5 free attempts left");
                textView.setText(sb.toString());
                ((TextView) howThisWorksBinding.actionButton).setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View clickedView) {
                        PracticeClickListener practiceClickListener = PracticeClickListener.this;
                        Intent intent = new Intent(practiceClickListener.adapter.activity, (Class<?>) TestActivity.class);
                        intent.putExtra("ChapterIdPracticeTest", practiceClickListener.adapter.chapters.get(practiceClickListener.position).getChapterId());
                        intent.putExtra("ChapterNamePracticeTest", practiceClickListener.adapter.chapters.get(practiceClickListener.position).getChapterName());
                        intent.putExtra("isFromPracticeTest", true);
                        // bundleId is stored as a string and parsed here, so a non-numeric value
                        // throws NumberFormatException on the tap.
                        intent.putExtra("bundleId", Integer.parseInt(practiceClickListener.adapter.bundleId));
                        intent.putExtra("isActiveSubscriptionOfCourseID", practiceClickListener.adapter.isSubscribed);
                        // Pre-increment stores the new count, so 2 becomes 3 in both the array and
                        // the preferences; apply writes to disk in the background and the test
                        // starts without waiting.
                        practiceClickListener.adapter.prefs.edit().putInt("practiceOpenCount", ++practiceClickListener.attemptCount[0]).apply();
                        FirebaseAnalytics.getInstance(practiceClickListener.adapter.activity).logEvent("PrctRev_atmpt_instr_okay", null);
                        practiceClickListener.adapter.activity.startActivity(intent);
                        // Each of the sheet's two handlers dismisses it after starting the next
                        // screen.
                        bottomSheetDialog.dismiss();
                    }
                });
                FirebaseAnalytics.getInstance(activity).logEvent("PrctRev_atmpt_instr_view", null);
                ((ConstraintLayout) howThisWorksBinding.tabLayout).setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View clickedView) {
                        // This handler, set on the sheet's tabLayout view, opens the payment
                        // screen instead of the test and logs its own event.
                        PracticeClickListener practiceClickListener = PracticeClickListener.this;
                        Bundle bundle = new Bundle();
                        bundle.putInt("bundleId", Integer.parseInt(practiceClickListener.adapter.bundleId));
                        bundle.putString("courseId", practiceClickListener.adapter.courseId);
                        bundle.putString("source", "Dynamic Test Screen");
                        Intent intent = new Intent(practiceClickListener.adapter.activity, (Class<?>) PaymentBaseActivity.class);
                        FirebaseAnalytics.getInstance(practiceClickListener.adapter.activity).logEvent("PrctRev_atmpt_instr_upgrd", null);
                        intent.putExtras(bundle);
                        practiceClickListener.adapter.activity.startActivity(intent);
                        bottomSheetDialog.dismiss();
                    }
                });
                bottomSheetDialog.show();
                return;
            }
            // Out of free attempts: the payment screen opens only with a connection.
            if (CommonUtil.Companion.isNetworkAvailable(activity)) {
                Bundle bundle = new Bundle();
                bundle.putInt("bundleId", Integer.parseInt(practiceChaptersAdapter.bundleId));
                bundle.putString("source", "Attempted Tests");
                bundle.putString("loader", "Attempt Again \nFeature of Learnova Infinity Package");
                bundle.putBoolean("loader_icon_Invisible", true);
                Intent intent = new Intent(activity, (Class<?>) PaymentBaseActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                return;
            }
            com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
            return;
        }
        // Subscribed path: no sheet and no change to the attempt counter.
        Intent testIntent = new Intent(activity, (Class<?>) TestActivity.class);
        testIntent.putExtra("ChapterIdPracticeTest", practiceChaptersAdapter.chapters.get(this.position).getChapterId());
        testIntent.putExtra("bundleId", Integer.parseInt(practiceChaptersAdapter.bundleId));
        testIntent.putExtra("isActiveSubscriptionOfCourseID", practiceChaptersAdapter.isSubscribed);
        testIntent.putExtra("ChapterNamePracticeTest", practiceChaptersAdapter.chapters.get(this.position).getChapterName());
        testIntent.putExtra("isFromPracticeTest", true);
        activity.startActivity(testIntent);
    }
}
