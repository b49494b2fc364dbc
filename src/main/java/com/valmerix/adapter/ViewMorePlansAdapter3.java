/*
 * Shows up to three subscription plans as selectable cards, each with its title, price, an
 * optional struck-through original price, a description and a per-month cost. onCreateViewHolder
 * checks the item layout's required views and stores a PlanItemBinding on the PlanViewHolder.
 * onBindViewHolder fills that binding and marks the card at selectedIndex as selected, both in the
 * view and in the PlanItem models. A tap is passed to PlanClickListener2 with the adapter, the
 * holder and the plan. Binding a popular plan also writes its monthly cost into the default
 * SharedPreferences under "per_month_cost".
 */
package com.valmerix.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.databinding.PlanItemBinding;
import com.valmerix.datamodels.ViewMorePlansModel.PlanItem;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.PlansPopupState;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class ViewMorePlansAdapter3 extends RecyclerView.Adapter<ViewMorePlansAdapter3.PlanViewHolder> {
    /**
     * "#.#" prints at most one decimal and drops a trailing zero: 83.33 becomes "83.3", and 100.0
     * becomes "100".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#.#");
    public final ArrayList<PlanItem> plans;
    public final String currencySymbol;
    public final SharedPreferences prefs;
    public final PlansPopupState listener;
    /**
     * Position of the selected plan. -1 matches no row, so initially no card is selected.
     */
    public int selectedIndex = -1;

    @Override
    public final int getItemCount() {
        // Caps the list at three rows: 2 plans show 2 rows, 3 show 3, and 5 show only the first 3.
        if (plans.size() < 4) {
            return plans.size();
        }
        return 3;
    }

    public final class PlanViewHolder extends RecyclerView.ViewHolder {
        /**
         * Not final and not set by the constructor. onCreateViewHolder assigns it right after
         * constructing the holder, and binding relies on that.
         */
        public PlanItemBinding binding;

        public PlanViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ViewMorePlansAdapter3(Context context, ArrayList<PlanItem> arrayList, String str, PlansPopupState listener) {
        this.plans = arrayList;
        this.currencySymbol = str;
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        this.listener = listener;
    }

    @Override
    public final PlanViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_view_moreplans_popup, viewGroup, false);
        // Look up every required child view; the first missing one is reported below.
        int id = R.id.ivCheckPlan;
        ImageView ivCheckPlan = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (ivCheckPlan != null) {
            id = R.id.ivPlanBestValue;
            ImageView ivPlanBestValue = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (ivPlanBestValue != null) {
                // The layout's root must be a LinearLayout. It is both the binding's root and the
                // holder's item view.
                LinearLayout root = (LinearLayout) view;
                id = R.id.llPlan;
                LinearLayout llPlan = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (llPlan != null) {
                    id = R.id.llPlanCost;
                    // llPlanCost and rlPlan must exist, but neither is kept in the binding.
                    if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
                        id = R.id.rlPlan;
                        if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
                            id = R.id.tvPlanCostPrice;
                            TextView tvPlanCostPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (tvPlanCostPrice != null) {
                                id = R.id.tvPlanMessage;
                                TextView tvPlanMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (tvPlanMessage != null) {
                                    id = R.id.tvPlanPerMonth;
                                    TextView tvPlanPerMonth = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (tvPlanPerMonth != null) {
                                        id = R.id.tvPlanPrice;
                                        TextView tvPlanPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (tvPlanPrice != null) {
                                            id = R.id.tvPlanShortMessage;
                                            TextView tvPlanShortMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (tvPlanShortMessage != null) {
                                                id = R.id.tvPopular;
                                                TextView tvPopular = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (tvPopular != null) {
                                                    PlanItemBinding binding = new PlanItemBinding(root,
                                                            ivCheckPlan, ivPlanBestValue, llPlan, tvPlanCostPrice,
                                                            tvPlanMessage, tvPlanPerMonth, tvPlanPrice,
                                                            tvPlanShortMessage, tvPopular);
                                                    PlanViewHolder planViewHolder = new PlanViewHolder(root);
                                                    planViewHolder.binding = binding;
                                                    return planViewHolder;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id was overwritten before each lookup, so it holds the ID of the lookup that returned
        // null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(PlanViewHolder planViewHolder, final int i) {
        PlanItem planItem = (plans.get(i));

        planViewHolder.binding.tvPlanShortMessage.setText(planItem.getTitle());
        // The title goes into both views. tvPlanCostPrice is overwritten below with a
        // struck-through original price only when there is a discount.
        planViewHolder.binding.tvPlanCostPrice.setText(planItem.getTitle());
        // The selected row's model is marked through clearSelection and then setSelected(true),
        // and every other bound row clears its model flag. Plans past the third are never bound,
        // so their flags are not touched here.
        if (selectedIndex == i) {
            planViewHolder.binding.llPlan.setSelected(true);
            plans.get(selectedIndex).clearSelection();
            plans.get(selectedIndex).setSelected(true);
        } else {
            planViewHolder.binding.llPlan.setSelected(false);
            plans.get(i).setSelected(false);
        }

        // Every popular plan that gets bound overwrites the same "per_month_cost" preference, so
        // the last one bound wins. The badge is shown only when its text is non-empty; an empty
        // badge leaves tvPopular as it was.
        if (planItem.isPopular()) {
            prefs.edit().putString("per_month_cost", priceFormat.format(planItem.getMonthlyCost())).apply();
            planViewHolder.binding.ivPlanBestValue.bringToFront();
            planViewHolder.binding.ivPlanBestValue.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(planItem.getBadgeText())) {
                planViewHolder.binding.tvPopular.setVisibility(View.VISIBLE);
                planViewHolder.binding.tvPopular.setText(planItem.getBadgeText());
            }
        } else {
            planViewHolder.binding.ivPlanBestValue.setVisibility(View.GONE);
            planViewHolder.binding.tvPopular.setVisibility(View.GONE);
        }
        CommonUtil.Companion companion = CommonUtil.companion;
        SpannableString finalPrice = companion.makeFirstCharSmall(currencySymbol + planItem.getPriceText());
        planViewHolder.binding.tvPlanPrice.setText(finalPrice);
        // Example: with symbol "$", an original price of 1999 and a discounted price of 1499, the
        // whole text "$1999" is struck through and its first character is drawn at 80% size. A
        // symbol longer than one character has only its first character shrunk. An original price
        // of 0, or one not above the discounted price, leaves the title showing.
        if (planItem.getOriginalPrice() != 0 && planItem.getOriginalPrice() > planItem.getDiscountedPrice()) {
            String costPrice = new StringBuilder(ViewMorePlansAdapter3.this.currencySymbol)
                    .append(priceFormat.format(planItem.getOriginalPrice())).toString();
            SpannableString costPriceSS = new SpannableString(costPrice);
            costPriceSS.setSpan(new StrikethroughSpan(), 0, costPrice.length(), 0);
            costPriceSS.setSpan(new RelativeSizeSpan(0.8f), 0, 1, 0);
            planViewHolder.binding.tvPlanCostPrice.setText(costPriceSS);
        }

        planViewHolder.binding.tvPlanMessage.setText(planItem.getDescription());
        // Single-month plans hide the per-month line, but it is still filled in below.
        if (planItem.getMonths() == 1) {
            planViewHolder.binding.tvPlanPerMonth.setVisibility(View.GONE);
        } else {
            planViewHolder.binding.tvPlanPerMonth.setVisibility(View.VISIBLE);
        }
        // The cost is rounded to the nearest whole unit here but to one decimal in the stored
        // preference. A monthly cost of 83.33 shows "$83/month" on screen and saves "83.3".
        String perMonth = Math.round(Double.valueOf(planItem.getMonthlyCost())) + "/month";
        final SpannableString perMonthSS = companion.makeFirstCharSmall(currencySymbol + perMonth);

        planViewHolder.binding.tvPlanPerMonth.setText(perMonthSS);

        // A new listener on each bind keeps the recycled card tied to its current plan.
        planViewHolder.binding.llPlan.setOnClickListener(new PlanClickListener2(ViewMorePlansAdapter3.this, planViewHolder, planItem));
    }

}
