/*
 * Marks a plan card as chosen when tapped by highlighting the holder's plan layout and flagging
 * the plan model as selected. If the holder still has a layout position, that position is reported
 * to the SelectPlanFragment reached through the adapter's listener.
 */
package com.valmerix.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmerix.datamodels.ViewMorePlansModel;
import com.valmerix.ui.gifting.ui.SelectPlanFragment;

public final class PlanSelectClickListener implements View.OnClickListener
{
    public final ViewMorePlansModel.PlanItem plan;
    public final ViewMorePlansAdapter2 adapter;
    public final ViewMorePlansAdapter2.PlanViewHolder holder;
    public PlanSelectClickListener(ViewMorePlansAdapter2 adapter, ViewMorePlansAdapter2.PlanViewHolder holder, ViewMorePlansModel.PlanItem plan) {
        this.adapter = adapter;
        this.holder = holder;
        this.plan = plan;
    }

    @Override
    public final void onClick(View v) {
        ViewMorePlansAdapter2.PlanViewHolder holder = this.holder;
        holder.binding.planLayout.setSelected(true);
        this.plan.setSelected(true);
        // A position of -1 means the holder is not currently laid out, so no position is reported,
        // though the highlight and the model flag have already been set.
        if (holder.getLayoutPosition() != -1) {
            ViewMorePlansAdapter2 adapter = this.adapter;
            androidx.compose.ui.graphics.colorspace.o listener = adapter.listener;
            ConstraintLayout planLayout = holder.binding.planLayout;
            int selectedPosition = holder.getLayoutPosition();
            adapter.plans.get(holder.getLayoutPosition()).getClass();
            ((SelectPlanFragment) listener.getTarget()).selectPlan(selectedPosition);
        }
    }
}
