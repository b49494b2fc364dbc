/*
 * Shows subscription plans as cards in a RecyclerView, binding each PlanItem's prices, messages
 * and badges to a PlanItemBinding and attaching a PlanSelectClickListener to every card. Selection
 * is kept both in selectedPosition and in each plan's own selected flag, and every bind rewrites
 * that flag. Only the first three plans are listed while showAll is false. The string passed as
 * courseName is placed in front of every amount shown.
 */
package com.valmerix.adapter;

import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.databinding.PlanItemBinding;
import com.valmerix.datamodels.ViewMorePlansModel;
import com.valmerix.util.CommonUtil;

import java.text.DecimalFormat;
import java.util.List;

public final class ViewMorePlansAdapter2 extends RecyclerView.Adapter {
    public final String courseName;
    /**
     * The "#.#" pattern keeps at most one decimal and drops a trailing zero, so 1499.0 prints as
     * 1499 and 1499.5 as 1499.5.
     */
    public final DecimalFormat priceFormat;
    public final List<ViewMorePlansModel.PlanItem> plans;
    public final androidx.compose.ui.graphics.colorspace.o listener;
    public final SharedPreferences prefs;
    public boolean showAll = false;
    public int selectedPosition = -1;
    public ViewMorePlansAdapter2(FragmentActivity activity, List plans, String courseName, androidx.compose.ui.graphics.colorspace.o listener) {
        this.priceFormat = new DecimalFormat("#.#");
        this.plans = plans;
        this.courseName = courseName;
        this.prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // For example, 5 plans give 3 rows and 2 plans give 2 rows while showAll is false.
        return this.showAll ? this.plans.size() : (this.plans.size() < 4 ? this.plans.size() : 3);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        PlanViewHolder holder = (PlanViewHolder) viewHolder;
        ViewMorePlansModel.PlanItem plan;
        PlanItemBinding binding1 = holder.binding;
        plan = this.plans.get(index);
        binding1.shortMessageText.setText(plan.getShortMessage());
        binding1.costPriceText.setText(plan.getShortMessage());
        // The else branch clears the model flag for every other bound row, so a plan flagged by a
        // tap loses that flag on rebind unless its index equals selectedPosition.
        if (this.selectedPosition == index) {
            binding1.planLayout.setSelected(true);
            this.plans.get(this.selectedPosition).isSelected();
            this.plans.get(this.selectedPosition).setSelected(true);
        } else {
            binding1.planLayout.setSelected(false);
            this.plans.get(index).setSelected(false);
        }
        if (plan.isBestValue()) {
            // Each best-value plan that is bound overwrites per_month_cost, so with several
            // best-value plans the last one bound wins.
            this.prefs.edit().putString("per_month_cost", this.priceFormat.format(plan.getPerMonthCost())).apply();
            binding1.bestValueImage.bringToFront();
            binding1.bestValueImage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(plan.getPopularText())) {
                binding1.popularText.setVisibility(View.VISIBLE);
                binding1.popularText.setText(plan.getPopularText());
            }
        } else {
            binding1.bestValueImage.setVisibility(View.GONE);
            binding1.popularText.setVisibility(View.GONE);
        }
        CommonUtil.Companion util = CommonUtil.companion;
        String s = this.courseName + plan.getDisplayPrice();
        util.getClass();
        SpannableString ss = CommonUtil.Companion.makeFirstCharSmall(s);
        binding1.priceText.setText(ss);
        // When a nonzero cost price is higher than the price, the short message set above is
        // replaced by the struck-through cost price. For example, courseName plus "1499" is shown
        // with its first character at 0.8 size.
        if (plan.getCostPrice().doubleValue() != 0.0D && plan.getCostPrice() > plan.getPrice()) {
            String mess = new StringBuilder(this.courseName).append(this.priceFormat.format(plan.getCostPrice())).toString();
            SpannableString strikeSpannable = new SpannableString(mess);
            strikeSpannable.setSpan(new StrikethroughSpan(), 0, mess.length(), 0);
            strikeSpannable.setSpan(new RelativeSizeSpan(0.8f), 0, 1, 0);
            binding1.costPriceText.setText(strikeSpannable);
        }
        binding1.messageText.setText(plan.getMessage());
        if (plan.getMonths() == 1) {
            binding1.perMonthText.setVisibility(View.GONE);
        } else {
            binding1.perMonthText.setVisibility(View.VISIBLE);
        }

        CommonUtil.Companion companion = CommonUtil.companion;
        // Math.round turns a per-month cost of 249.6 into 250, giving courseName plus "250/month".
        String temp = this.courseName + Math.round(plan.getPerMonthCost().doubleValue()) + "/month";
        TextView tvPerMonth = binding1.perMonthText;
        CharSequence charSequence = companion.makeFirstCharSmall(temp);
        tvPerMonth.setText(charSequence);
        binding1.planLayout.setOnClickListener((View.OnClickListener)new PlanSelectClickListener(this, holder, plan));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PlanItemBinding binding =
                PlanItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        PlanViewHolder viewHolder = new PlanViewHolder(binding.rootLayout);
        viewHolder.binding = binding;
        return viewHolder;
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter. Its binding is
     * assigned right after construction in onCreateViewHolder.
     */
    public final class PlanViewHolder extends RecyclerView.ViewHolder
    {
        public PlanItemBinding binding;

        public PlanViewHolder(View view) {
            super(view);
        }
    }

}
