/*
 * Handles a tap on one row of the plans list by making the tapped plan the only selected plan in
 * the adapter's shared plans list. It then reports the choice through the adapter's selectListener
 * and redraws the whole list. Selection state lives in the adapter (its plans list and
 * selectedPosition), not in this listener, so any other code that reads those fields sees the
 * change made here.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.datamodels.ViewMorePlansModel;

public final class PlanClickListener implements View.OnClickListener {
    public final ViewMorePlansAdapter adapter;
    public final ViewMorePlansAdapter.PlanViewHolder holder;
    public final ViewMorePlansModel.PlanItem plan;

        public PlanClickListener(ViewMorePlansAdapter viewMorePlansAdapter, ViewMorePlansAdapter.PlanViewHolder planViewHolder, ViewMorePlansModel.PlanItem planItem) {
            this.adapter = viewMorePlansAdapter;
            this.holder = planViewHolder;
            this.plan = planItem;
        }

        @Override
        public final void onClick(View view) {
            ViewMorePlansAdapter viewMorePlansAdapter = this.adapter;
            // With an empty plans list there is nothing to select, so the tap is ignored: no
            // highlight, no callback, no refresh.
            if (viewMorePlansAdapter.plans.size() == 0) {
                return;
            }
            ViewMorePlansAdapter.PlanViewHolder planViewHolder = this.holder;
            // Highlights the tapped row at once; the later notifyDataSetChanged rebinds every row
            // from the plans' own selected flags.
            planViewHolder.binding.planLayout.setSelected(true);
            int i = viewMorePlansAdapter.selectedPosition;
            // -1 means no remembered selection. This block clears the remembered plan and resets
            // selectedPosition to -1, and nothing later in this method sets it again.
            if (i != -1) {
                viewMorePlansAdapter.plans.get(i).setSelected(false);
                viewMorePlansAdapter.selectedPosition = -1;
            }
            // Clear every plan before marking the clicked one as selected
            for (int i2 = 0; i2 < viewMorePlansAdapter.plans.size(); i2++) {
                viewMorePlansAdapter.plans.get(i2).setSelected(false);
            }
            this.plan.setSelected(true);
            // getLayoutPosition is -1 when the holder is not laid out, and it can exceed the list
            // if the data changed; both cases skip the callback, so plans.get never goes out of
            // bounds. The callback receives the row layout, the position, that plan's course
            // filter and true.
            if (planViewHolder.getLayoutPosition() != -1 && planViewHolder.getLayoutPosition() < viewMorePlansAdapter.plans.size()) {
                viewMorePlansAdapter.selectListener.onPlanSelected(planViewHolder.binding.planLayout, planViewHolder.getLayoutPosition(), viewMorePlansAdapter.plans.get(planViewHolder.getLayoutPosition()).getFilterForCourse(), true);
            }
            // Rebinds every row so each plan's cleared or set flag is drawn, not only the tapped
            // row.
            viewMorePlansAdapter.notifyDataSetChanged();
        }
}
