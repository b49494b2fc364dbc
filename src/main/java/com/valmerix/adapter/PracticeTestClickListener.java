/*
 * Handles a click on a chapter row of UnattemptedChaptersAdapter. With an active subscription it
 * opens TestActivity for the chapter at position. Without one, while openCount[0] is at most 4, it
 * shows a bottom sheet with the remaining free attempts, a button to start the test and an upgrade
 * link. Past that limit it opens PaymentBaseActivity, but only if the network is available.
 * openCount is a one-element array shared with whoever built the listener, and starting a free
 * attempt increments it in place and saves the new value as practiceOpenCount.
 */
package com.valmerix.adapter;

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

public final class PracticeTestClickListener implements View.OnClickListener {
	public final UnattemptedChaptersAdapter adapter;
	public final int position;
	/**
	 * A one-element array, so an increment made here is seen by every holder of the same array.
	 */
	public final int[] openCount;

	public PracticeTestClickListener(UnattemptedChaptersAdapter unattemptedChaptersAdapter, int[] iArr, int i) {
		this.adapter = unattemptedChaptersAdapter;
		this.openCount = iArr;
		this.position = i;
	}

	@Override
	public final void onClick(View view) {
		final int[] iArr = this.openCount;
		if (this.adapter.isActiveSubscription) {
			UnattemptedChaptersAdapter unattemptedChaptersAdapter = this.adapter;
			Intent intent = new Intent(unattemptedChaptersAdapter.activity, TestActivity.class);
			// The chapter id and the course id come from the first test listed under this
			// chapter's name, so that list must be non-empty.
			intent.putExtra("ChapterIdPracticeTest", unattemptedChaptersAdapter.chapterTests.get(unattemptedChaptersAdapter.chapterNames.get(position)).get(0).getChapterId());
			intent.putExtra("ChapterNamePracticeTest", (String) unattemptedChaptersAdapter.chapterNames.get(position));
			intent.putExtra("isFromPracticeTest", true);
			intent.putExtra("bundleId", unattemptedChaptersAdapter.selectedIndex);
			intent.putExtra("directCourseId", unattemptedChaptersAdapter.chapterTests.get(unattemptedChaptersAdapter.chapterNames.get(position)).get(0).getCourseId());
			intent.putExtra("isActiveSubscriptionOfCourseID", unattemptedChaptersAdapter.isActiveSubscription);
			unattemptedChaptersAdapter.activity.startActivity(intent);
		} else if (iArr[0] <= 4) {
			final HowThisWorksBinding howThisWorksBinding = HowThisWorksBinding.inflate(this.adapter.activity.getLayoutInflater());
			final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.adapter.activity);
			bottomSheetDialog.setContentView(howThisWorksBinding.root);
			((TextView) howThisWorksBinding.attemptsLeftText).setText((5 - iArr[0]) + " out of 5 free attempts left");
			((TextView) howThisWorksBinding.okayButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view2) {
					// Builds the same extras as the subscribed path, so TestActivity gets
					// identical input either way.
					Intent intent2 = new Intent(PracticeTestClickListener.this.adapter.activity, TestActivity.class);
					intent2.putExtra("ChapterIdPracticeTest", PracticeTestClickListener.this.adapter.chapterTests.get(PracticeTestClickListener.this.adapter.chapterNames.get(position)).get(0).getChapterId());
					intent2.putExtra("ChapterNamePracticeTest", (String) PracticeTestClickListener.this.adapter.chapterNames.get(position));
					intent2.putExtra("isFromPracticeTest", true);
					intent2.putExtra("bundleId", PracticeTestClickListener.this.adapter.selectedIndex);
					intent2.putExtra("directCourseId", PracticeTestClickListener.this.adapter.chapterTests.get(PracticeTestClickListener.this.adapter.chapterNames.get(position)).get(0).getCourseId());
					intent2.putExtra("isActiveSubscriptionOfCourseID", PracticeTestClickListener.this.adapter.isActiveSubscription);
					// Writes the increment into the shared array and into preferences together;
					// e.g. a count of 2 becomes 3, and the next sheet reads "2 out of 5 free
					// attempts left".
					PracticeTestClickListener.this.adapter.prefs.edit().putInt("practiceOpenCount", openCount[0] = iArr[0] + 1).apply();
					FirebaseAnalytics.getInstance(PracticeTestClickListener.this.adapter.activity).logEvent("PrctRev_atmpt_instr_okay", null);
					PracticeTestClickListener.this.adapter.activity.startActivity(intent2);
					bottomSheetDialog.dismiss();
				}
			});
			// Logged when the sheet is built, just before it is shown.
			FirebaseAnalytics.getInstance(this.adapter.activity).logEvent("PrctRev_atmpt_instr_view", null);
			((ConstraintLayout) howThisWorksBinding.tabLayout).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view2) {
					Bundle bundle = new Bundle();
					bundle.putInt("bundleId", PracticeTestClickListener.this.adapter.selectedIndex);
					// The courseId extra carries the adapter's categoryName.
					bundle.putString("courseId", PracticeTestClickListener.this.adapter.categoryName);
					bundle.putString("source", "Dynamic Test Screen");
					Intent intent2 = new Intent(PracticeTestClickListener.this.adapter.activity, PaymentBaseActivity.class);
					FirebaseAnalytics.getInstance(PracticeTestClickListener.this.adapter.activity).logEvent("PrctRev_atmpt_instr_upgrd", null);
					intent2.putExtras(bundle);
					PracticeTestClickListener.this.adapter.activity.startActivity(intent2);
					bottomSheetDialog.dismiss();
				}
			});
			bottomSheetDialog.show();
		} else {
			// Only this payment path checks connectivity; without a network it shows a dialog and
			// opens nothing.
			if (!CommonUtil.Companion.isNetworkAvailable(this.adapter.activity)) {
				com.valmerix.util.CommonUtil.showNoInternetDialog(this.adapter.activity);
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putInt("bundleId", this.adapter.selectedIndex);
			bundle.putString("source", "Attempted Tests");
			bundle.putString("loader", "Attempt Again \nFeature of ValmeRix Infinity Package");
			bundle.putBoolean("loader_icon_Invisible", true);
			Intent intent2 = new Intent(this.adapter.activity, PaymentBaseActivity.class);
			intent2.putExtras(bundle);
			this.adapter.activity.startActivity(intent2);
		}
	}
}
