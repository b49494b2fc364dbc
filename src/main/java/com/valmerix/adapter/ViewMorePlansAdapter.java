/*
 * Lists subscription plans. Binding a row sets its price and message texts and resolves which plan
 * is selected: either the explicit selectedPosition or, if nothing else is chosen, the plan marked
 * default. Each such selection notifies PlanSelectListener with isUserAction false. Binding the
 * best-value plan also writes derived price strings and a rounded percentage off into the default
 * SharedPreferences. The row count comes from setItemCount, not from plans.size(), so the caller
 * decides how many plans appear and must not exceed the list size.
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.databinding.PlanItemBinding;
import com.valmerix.datamodels.ViewMorePlansModel;
import com.valmerix.util.CommonUtil;

import java.text.DecimalFormat;
import java.util.List;

public final class ViewMorePlansAdapter extends RecyclerView.Adapter {
    public final List<ViewMorePlansModel.PlanItem> plans;
    public final SharedPreferences prefs;
    public final String courseName;
    /**
     * Prints at most one decimal: 83.33 becomes "83.3" and 100.0 becomes "100".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#.#");
    /**
     * When it equals a bound position, that plan is marked selected again and the listener is
     * notified on every bind.
     */
    public int selectedPosition = -1;
    public final PlanSelectListener selectListener;
    /**
     * Becomes true once a default is auto-selected or another plan is found selected, and nothing
     * in this class sets it back to false.
     */
    public boolean hasSelectedPlan;
    /**
     * Set only through setItemCount.
     */
    public int itemCount;

    public interface PlanSelectListener {
        void onPlanSelected(
                View view,
                int adapterPosition,
                List<ViewMorePlansModel.Filterforcourse> plans,
                boolean isUserAction
        );
    }

    public ViewMorePlansAdapter(
            FragmentActivity activity,
            List<ViewMorePlansModel.PlanItem> plans,
            String courseName,
            PlanSelectListener selectListener) {
        this.plans = plans;
        this.courseName = courseName;
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        PlanViewHolder holder = (PlanViewHolder)holder0;
        ViewMorePlansModel.PlanItem plan = plans.get(position);
        PlanItemBinding binding = holder.binding;
        binding.shortMessageText.setText(plan.getShortMessage());
        // costPriceText first gets the short message, and it is replaced below by a struck-through
        // price only when the showing price is higher than the final price.
        binding.costPriceText.setText(plan.getShortMessage());

        View view = holder.binding.planLayout;
        if (selectedPosition == position){
            plans.get(selectedPosition).resetSelection();
            plans.get(selectedPosition).setSelected(true);
            // The listener gets the layout position and that plan's filter list; false marks a
            // selection made in code rather than by the user.
            selectListener.onPlanSelected(view, holder.getLayoutPosition(), plans.get(holder.getLayoutPosition()).getFilterForCourse(), false);
        }else if (plan.isDefault()){
            // The scan stops at the first selected plan. If that plan has different months, it
            // counts as a choice and blocks the default; for example, a selected 6-month plan
            // keeps a 12-month default from being auto-selected.
            for (int i = 0; i < plans.size(); i++) {
                if (plans.get(i).isSelected()){
                    if (plans.get(i).getMonths() != plan.getMonths())
                        hasSelectedPlan = true;
                    break;
                }
            }
            if (!hasSelectedPlan) {
                plan.setSelected(true);
                hasSelectedPlan = true;
                selectListener.onPlanSelected(view, holder.getLayoutPosition(), plans.get(holder.getLayoutPosition()).getFilterForCourse(), false);
            }
        }

        if (plan.isBestValue()) {
            // These preferences are written again every time the best-value row is bound.
            prefs.edit().putString("per_month_cost", priceFormat.format(plan.getPerMonthCost())).apply();
            prefs.edit().putString("originalPriceBeforeDiscounts", String.valueOf(plan.getOriginalPrice())).apply();
            prefs.edit().putString("emoneyAmountAvailable", plan.getEmoneyAmountAvailable()).apply();
            prefs.edit().putString("emoneyAmountAvailable", plan.getEmoneyAmountAvailable()).apply();
            prefs.edit().putString("priceAfterEmoneyApply",
                    CommonUtil.Companion.makeFirstCharSmall(courseName + plan.getPrice()).toString()).apply();
            prefs.edit().putString("showingprice",
                    new StringBuilder(courseName).append(priceFormat.format(plan.getShowingPrice())).toString()).apply();
            double price_before_discount = plan.getShowingPrice();
            double price_after_discount = plan.getPrice();
            // The difference is truncated to an int before scaling; with a showing price of 1000
            // and a price of 770, 230*100/1000.0 gives 23.
            int off = (int) ((int) (price_before_discount - price_after_discount) * 100 / price_before_discount);
            // round the discount up to the next multiple of 5
            int offer_after_divide = off % 5;
            // Continuing the example, 23 % 5 = 3, so off = 5 - 3 + 23 = 25; an exact multiple such
            // as 25 becomes 30.
            off = 5 -offer_after_divide + off;
            prefs.edit().putString("PERCENTAGE_OFF", off+"%").apply();
            holder.binding.bestValueImage.bringToFront();
            holder.binding.bestValueImage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(plan.getHighlightText())){
                holder.binding.popularText.setVisibility(View.VISIBLE);
                holder.binding.popularText.setText(plan.getHighlightText());
            }
        } else {
            holder.binding.bestValueImage.setVisibility(View.GONE);
            holder.binding.popularText.setVisibility(View.GONE);
        }

        holder.binding.priceText.setText(CommonUtil.Companion.makeFirstCharSmall(courseName + plan.getPrice()));
        holder.binding.planLayout.setSelected(plan.isSelected());

        // The strike-through is used only for a non-zero showing price above the final price.
        if (plan.getShowingPrice() != Double.parseDouble("0") && plan.getShowingPrice() > plan.getFinalPrice()) {

            String strikePrice = new StringBuilder(courseName).append(priceFormat.format(plan.getShowingPrice())).toString();
            SpannableString spannableString = new SpannableString(strikePrice);


            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            spannableString.setSpan(strikethroughSpan, 0, strikePrice.length(), 0);
            // Shrinks the string's first character to 80% size.
            spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 1, 0);
            binding.costPriceText.setText(spannableString);
        }

        binding.messageText.setText(plan.getMessage());

        // The per-month line is hidden for one-month plans or when the monthly cost is below 1,
        // but its text is still set below.
        if (plan.getMonths() == 1 || plan.getPerMonthCost() < 1.0) {
            binding.perMonthText.setVisibility(View.GONE);
        }else{
            binding.perMonthText.setVisibility(View.VISIBLE);
        }
        String assignPriceText = priceFormat.format(plan.getPerMonthCost()) + "/month";
        binding.perMonthText.setText(CommonUtil.Companion.makeFirstCharSmall(courseName + assignPriceText));

        // A new click listener is attached on every bind, with this holder and plan.
        holder.binding.planLayout.setOnClickListener(new PlanClickListener(this, holder, plan));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PlanItemBinding binding = PlanItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        PlanViewHolder holder = new PlanViewHolder(binding.rootView);
        holder.binding = binding;
        return holder;
    }

    public void setItemCount(int cnt) {
        itemCount = cnt;
        // Rebinds every row, so the selection callbacks and preference writes in onBindViewHolder
        // run again.
        notifyDataSetChanged();
    }


    public final class PlanViewHolder extends RecyclerView.ViewHolder{
        public PlanItemBinding binding;

        public PlanViewHolder(View view) {
            super(view);
        }
    }
}
