/*
 * Decides what happens when a practice chapter row is tapped. Subscribed users go straight to the
 * practice test screen for that chapter. Unsubscribed users get five free attempts. While the used
 * count is 4 or less, a bottom sheet shows the attempts left; one button starts the test and
 * raises the count, and another opens the payment screen. Past that limit, the payment screen
 * opens directly, or a no-internet dialog appears when offline. Chapter, bundle and course IDs all
 * come from the first test stored under the row's subject name.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valmerix.activity.TestActivity;
import com.valmerix.databinding.HowThisWorksBinding;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class PracticeTestClickListener2 implements View.OnClickListener {
    public final PracticeChaptersAdapter adapter;
    public final boolean isSubscribed;
    /**
     * A one-element array lets the anonymous handler below raise the count in place. Index 0 holds
     * the free attempts already used, and any other holder of the same array sees the change.
     */
    public final int[] practiceOpenCount;
    public final int position;

    public PracticeTestClickListener2(PracticeChaptersAdapter practiceChaptersAdapter, boolean isSubscribed, int[] practiceOpenCount, int position) {
        this.adapter = practiceChaptersAdapter;
        this.isSubscribed = isSubscribed;
        this.practiceOpenCount = practiceOpenCount;
        this.position = position;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PracticeChaptersAdapter practiceChaptersAdapter = this.adapter;
        int position = this.position;
        Activity activity = practiceChaptersAdapter.activity;
        boolean isSubscribed = this.isSubscribed;
        if (!isSubscribed) {
            int[] openCount = this.practiceOpenCount;
            // Free attempts remain while the used count is 0 to 4. For example, with 2 used the
            // sheet says "3 out of 5 free attempts left". At 5 or more, the branches below apply.
            if (openCount[0] <= 4) {

                final HowThisWorksBinding binding = HowThisWorksBinding.inflate(activity.getLayoutInflater());
                final BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
                bottomSheet.setContentView(binding.root);
                // tabLayout is shown here and serves below as the upgrade button.
                binding.tabLayout.setVisibility(View.VISIBLE);
                ((TextView) binding.viewPager).setText((5 - openCount[0]) + " out of 5 free attempts left");
                View.OnClickListener onclick = new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        PracticeChaptersAdapter adapter = PracticeTestClickListener2.this.adapter;
                        Intent intent = new Intent(adapter.activity, TestActivity.class);
                        // Looks up the subject name at this row position, then takes the first
                        // test stored for that subject. A missing key or an empty list throws
                        // here.
                        intent.putExtra("ChapterIdPracticeTest", adapter.testsBySubject.get(adapter.subjectNames.get(position)).get(0).getChapterId());
                        intent.putExtra("ChapterNamePracticeTest", (String) adapter.subjectNames.get(position));
                        intent.putExtra("isFromPracticeTest", true);
                        intent.putExtra("bundleId", adapter.testsBySubject.get(adapter.subjectNames.get(position)).get(0).getBundleId());
                        intent.putExtra("isActiveSubscriptionOfCourseID", isSubscribed);
                        // Pre-increment updates the array first and then saves the new value. For
                        // example, 2 becomes 3 and 3 is written under "practiceOpenCount", so the
                        // next tap using this array sees 3 without reading preferences again.
                        adapter.prefs.edit().putInt("practiceOpenCount", ++openCount[0]).apply();
                        FirebaseAnalytics.getInstance(adapter.activity).logEvent("PrctRev_atmpt_instr_okay", null);
                        adapter.activity.startActivity(intent);
                        // The sheet closes only after the test screen has been started.
                        bottomSheet.dismiss();
                    }
                };
                binding.actionButton.setOnClickListener(onclick);

                FirebaseAnalytics.getInstance(activity).logEvent("PrctRev_atmpt_instr_view", null);

                binding.tabLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Bundle bundle = new Bundle();
                        PracticeChaptersAdapter adapter = PracticeTestClickListener2.this.adapter;
                        // bundleId and courseId come from the same first test of the subject, so
                        // the payment screen opens for that test's bundle and course.
                        bundle.putInt("bundleId", adapter.testsBySubject.get(adapter.subjectNames.get(position)).get(0).getBundleId());
                        bundle.putString("courseId", adapter.testsBySubject.get(adapter.subjectNames.get(position)).get(0).getCourseId());
                        bundle.putString("source", "Dynamic Test Screen");
                        Intent intent = new Intent(adapter.activity, PaymentBaseActivity.class);
                        FirebaseAnalytics.getInstance(adapter.activity).logEvent("PrctRev_atmpt_instr_upgrd", null);
                        intent.putExtras(bundle);
                        adapter.activity.startActivity(intent);
                        bottomSheet.dismiss();
                    }
                });
                bottomSheet.show();
            } else if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("bundleId", practiceChaptersAdapter.testsBySubject.get(practiceChaptersAdapter.subjectNames.get(position)).get(0).getBundleId());
                bundle.putString("source", "Attempted Tests");
                // The loader text and the hidden-icon flag are passed in the bundle for the
                // payment screen to read.
                bundle.putString("loader", "Attempt Again \nFeature of ValmeRix Infinity Package");
                bundle.putBoolean("loader_icon_Invisible", true);

                Intent intent = new Intent(activity, PaymentBaseActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } else {
            // Subscribed users skip the counter entirely; it is neither checked nor raised on this
            // path.
            Intent intent2 = new Intent(activity, TestActivity.class);
            intent2.putExtra("ChapterIdPracticeTest", practiceChaptersAdapter.testsBySubject.get(practiceChaptersAdapter.subjectNames.get(position)).get(0).getChapterId());
            intent2.putExtra("bundleId", practiceChaptersAdapter.testsBySubject.get(practiceChaptersAdapter.subjectNames.get(position)).get(0).getBundleId());
            intent2.putExtra("isActiveSubscriptionOfCourseID", isSubscribed);
            intent2.putExtra("ChapterNamePracticeTest", (String) practiceChaptersAdapter.subjectNames.get(position));
            intent2.putExtra("isFromPracticeTest", true);
            activity.startActivity(intent2);
        }
    }
}
