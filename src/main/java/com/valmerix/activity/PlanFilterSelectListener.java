/*
 * Receives plan selections from ViewMorePlansAdapter and writes them into
 * SubscriptionPaymentBaseClass: the chosen position, a selected flag and the plan's filter list.
 * It then asks the activity to show the plans again.
 */
package com.valmerix.activity;

import android.text.TextUtils;
import android.view.View;

import com.valmerix.adapter.ViewMorePlansAdapter;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.ViewMorePlansModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Plan select callback for SubscriptionPaymentBaseClass.
 */
public final class PlanFilterSelectListener implements ViewMorePlansAdapter.PlanSelectListener {
    private final SubscriptionPaymentBaseClass activity;
    private final List plans;

    public PlanFilterSelectListener(SubscriptionPaymentBaseClass activity, List plans) {
        this.activity = activity;
        this.plans = plans;
    }

    @Override
    public void onPlanSelected(View view, int position, List<ViewMorePlansModel.Filterforcourse> list2, boolean z) {
        // Positions outside the plans list, including -1, are ignored and change nothing.
        if (position <= -1 || position >= plans.size()) {
            return;
        }
        activity.selectedPlanPosition = position;
        activity.planSelected = true;
        if (!TextUtils.isEmpty(((ViewMorePlansModel.PlanItem) plans.get(position)).getCourseId())) {
            ArrayList<Course> arrayList = activity.courses;
            if (arrayList == null || arrayList.size() != 1) {
                ArrayList<Course> arrayList2 = activity.courses;
                if (arrayList2 != null) arrayList2.size();
            }
        }
        // The activity's filter list is emptied and refilled with the selected plan's filters,
        // keeping the same list object; if it is null, no filters are stored.
        if (activity.filterList != null) {
            activity.filterList.clear();
            activity.filterList.addAll(list2);
            activity.filterList.size();
            list2.size();
        }
        activity.showPlans(plans);
    }
}
