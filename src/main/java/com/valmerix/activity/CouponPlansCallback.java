/*
 * Takes the subscription-plan response for the locked-course bottom sheet, fills the sheet's
 * coupon row and plan list, and then shows the sheet. Plans flagged as default-selected are marked
 * selected before they reach the UnlockPlanAdapter. The coupon texts depend on isCouponApplied,
 * with amounts read from the activity's preferences. The sheet is shown only while the host
 * activity is alive and the sheet is not already showing, and the activity's dismissCallback is
 * called just before it appears. Failures are ignored, so the sheet stays hidden in that case.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmerix.adapter.UnlockPlanAdapter;
import com.valmerix.databinding.LockedCourseBottomBinding;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.ViewMorePlansModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CouponPlansCallback implements Callback<SubscriptionPaymentData> {
    public final LockedCourseBottomBinding binding;

    public final FragmentActivity activity;
    public final AllDocsOfCourses courses;
    public final BottomSheetDialog bottomSheet;
    public final boolean isCouponApplied;


    public CouponPlansCallback(
            AllDocsOfCourses courses,
            boolean isCouponApplied,
            LockedCourseBottomBinding binding,
            FragmentActivity activity,
            BottomSheetDialog bottomSheet
    ) {
        this.courses = courses;
        this.isCouponApplied = isCouponApplied;
        this.binding = binding;
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onResponse(Call<SubscriptionPaymentData> call,
                           Response<SubscriptionPaymentData> response) {
        // A null response or body returns before any view is touched, so the sheet is not shown.
        if (response == null || response.body() == null) {
            return;
        }
        ArrayList<ViewMorePlansModel.PlanItem> list = response.body().getPlans();
        String.valueOf(list.size());
        // An empty plan list skips all view setup but still falls through to the code that shows
        // the sheet.
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                // Copies each plan's default flag into its selected state; plans that are not
                // default keep whatever state they already had.
                if (list.get(i).isDefaultSelected()) {
                    list.get(i).setSelected(true);
                }
            }

            // When a coupon is applied, the button reads "Remove" and the saved amount is shown;
            // otherwise a fixed code is offered with "Apply". The amount falls back to "200" when
            // the preference is absent.
            if (isCouponApplied) {
                binding.tvCouponCode.setText("Coupon applied");
                ((TextView) binding.tvPrice).setText("Remove");
                ((TextView) binding.tvRemove).setText("You saved extra " + courses.preferences.getString("converted_coupon_amount", "200"));
            } else {
                binding.tvCouponCode.setText("STUDY200");
                ((TextView) binding.tvPrice).setText("Apply");
                ((TextView) binding.tvRemove).setText("Save upto " + courses.preferences.getString("converted_coupon_amount", "200"));
            }
            binding.rvPlans.setVisibility(View.VISIBLE);
            ((TextView) binding.tvViewMorePlan).setVisibility(View.VISIBLE);
            ((ShimmerFrameLayout) binding.popupLayout).setVisibility(View.GONE);
            ((ShimmerFrameLayout) binding.popupLayout).stopShimmer();
            UnlockPlanAdapter adapter1 = new UnlockPlanAdapter(activity, list, courses.preferences.getString("failed_currency_symbol", "₹"));
            // Orientation 1 is vertical and the list is not reversed; nested scrolling is then
            // turned off for this list.
            binding.rvPlans.setLayoutManager(new LinearLayoutManager(activity, 1, false));
            binding.rvPlans.setAdapter(adapter1);
            binding.rvPlans.setNestedScrollingEnabled(false);
        }
        // Showing a dialog on a finishing or destroyed activity fails on its dead window, so both
        // states are checked first.
        if (!activity.isFinishing() && !activity.isDestroyed() && !bottomSheet.isShowing()) {
            bottomSheet.setCanceledOnTouchOutside(false);
            courses.dismissCallback.onDismissed(true);
            bottomSheet.show();
        }
    }

    @Override
    public void onFailure(Call<SubscriptionPaymentData> call, Throwable th) {
    }
}
