/*
 * Shows at most three purchase plans as selectable cards and tracks a single choice in
 * selectedIndex. Tapping a card stores its position and calls notifyDataSetChanged, so every
 * visible row rebinds, highlights itself only if it is the chosen one, and writes the matching
 * isSelected flag back into its plan. Each bind fills in the title, the price prefixed with the
 * currency symbol, an optional struck-through retail price, the message and a rounded per-month
 * price. Views are looked up by hand into a DynamicTestBinding, which fails at once with the name
 * of the first missing id.
 */
package com.valmerix.adapter

import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.databinding.DynamicTestBinding
import com.valmerix.datamodels.ViewMorePlansModel
import com.valmerix.util.CommonUtil
import java.text.DecimalFormat

class UnlockPlanAdapter(context: Context, private val plans: ArrayList<ViewMorePlansModel.PlanItem>, private val currencySymbol: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps at most one decimal digit and drops trailing zeros, so 999.0 prints as 999 and 12.34
     * as 12.3.
     */
    private val priceFormat = DecimalFormat("#.#")
    /**
     * -1 means no plan is chosen; only a card tap changes this value.
     */
    var selectedIndex = -1

    inner class UnlockPlanViewHolder(val binding: DynamicTestBinding) :
        RecyclerView.ViewHolder(binding.root)

    init {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Fewer than four plans show all of them, and four or more show three, so plans past index 2
     * are never bound.
     */
    override fun getItemCount(): Int {
        return if (plans.size < 4) {
            plans.size
        } else 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.unlockplanitem, parent, false)
        val layout = view as ConstraintLayout
        // Holds the id of the child view currently being looked up, reported if it is missing
        var missingId = R.id.ivCheckPlan
        val ivCheckPlan = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (ivCheckPlan != null) {
            missingId = R.id.llPlanCost
            // llPlanCost is only checked for presence; it is not kept in the binding.
            if (androidx.viewbinding.ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                missingId = R.id.tvPlanCostPrice
                val tvPlanCostPrice = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, missingId)
                if (tvPlanCostPrice != null) {
                    missingId = R.id.tvPlanMessage
                    val tvPlanMessage = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (tvPlanMessage != null) {
                        missingId = R.id.tvPlanPerMonth
                        val tvPlanPerMonth = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (tvPlanPerMonth != null) {
                            missingId = R.id.tvPlanPrice
                            val tvPlanPrice = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (tvPlanPrice != null) {
                                missingId = R.id.tvPlanShortMessage
                                val tvPlanShortMessage =
                                    androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (tvPlanShortMessage != null) {
                                    return UnlockPlanViewHolder(
                                        DynamicTestBinding(
                                            layout,
                                            layout,
                                            ivCheckPlan,
                                            tvPlanCostPrice,
                                            tvPlanMessage,
                                            tvPlanPerMonth,
                                            tvPlanPrice,
                                            tvPlanShortMessage
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last id tried, which is the one whose lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val unlockPlanViewHolder : UnlockPlanViewHolder = holder as UnlockPlanViewHolder
        val purchaseGoalsModel: ViewMorePlansModel.PlanItem = plans[position]
        (unlockPlanViewHolder.binding.tvPlanPrice as TextView).text = purchaseGoalsModel.title

        // tvPlanShortMessage also gets the title, but the retail-price check below may replace it.
        val txt = purchaseGoalsModel.title
        unlockPlanViewHolder.binding.tvPlanShortMessage.text = txt

        // Writing isSelected during binding keeps the model in step with the highlight. For
        // example, after a tap moves the selection from row 0 to row 2, the rebind of row 0 clears
        // its flag and row 2 sets its own. Only bound rows are updated, so a plan that is never
        // bound keeps whatever flag it had.
        if (selectedIndex == position) {
            unlockPlanViewHolder.binding.layout.isSelected = true
            plans[selectedIndex].isSelected = true
        } else {
            unlockPlanViewHolder.binding.layout.isSelected = false
            plans[position].isSelected = false
        }


        // With currencySymbol "$" and a price that prints as 499, this builds "$499" before
        // makeFirstCharSmall is applied.
        val price = String.format("%s%s", currencySymbol, purchaseGoalsModel.price)
        (unlockPlanViewHolder.binding.tvPlanCostPrice as TextView).text = CommonUtil.makeFirstCharSmall(price)
        // The retail price is shown only when showingprice is nonzero and above originalPrice;
        // with showingprice 999.0 and originalPrice 499, the row shows "$999" struck through in
        // place of the title.
        if (purchaseGoalsModel.showingprice != 0.0 && purchaseGoalsModel.showingprice > purchaseGoalsModel.originalPrice) {
            val retailPriceString = ("$currencySymbol" + priceFormat.format(purchaseGoalsModel.showingprice))
            val spannableStringBuilder = SpannableString(retailPriceString)
            // The strike covers the whole string.
            spannableStringBuilder.setSpan(
                StrikethroughSpan(), 0, retailPriceString.length,
                0
            )
            // The 0.8 size applies only to the first character, which is the currency symbol when
            // that symbol is one character long.
            spannableStringBuilder.setSpan(
                RelativeSizeSpan(0.8f), 0, 1,
                0
            )
            unlockPlanViewHolder.binding.tvPlanShortMessage.text = spannableStringBuilder
        }
        unlockPlanViewHolder.binding.tvPlanMessage.text = purchaseGoalsModel.message

        //Per month pricing
        if (purchaseGoalsModel.planType == null || purchaseGoalsModel.planType.toInt() != 1) {
            // A null planType, or any value other than 1, shows the per-month line; planType 1
            // hides it.
            unlockPlanViewHolder.binding.tvPlanPerMonth.visibility = View.VISIBLE
        }
        else{
            unlockPlanViewHolder.binding.tvPlanPerMonth.visibility = View.GONE
        }
        // The amount is rounded to the nearest whole number: 41.6 becomes "42/month" and then
        // "$42/month" once the symbol is added. The text is set even when the line is hidden.
        var perMonthPrice =
            Math.round(purchaseGoalsModel.perMonthAmount.toDouble()).toString() + "/month"

        perMonthPrice = String.format("%s%s", currencySymbol, perMonthPrice)
        unlockPlanViewHolder.binding.tvPlanPerMonth.text =
            CommonUtil.makeFirstCharSmall(perMonthPrice)

        // The listener captures the position at bind time, and the full refresh right after the
        // tap gives every visible row a current listener.
        unlockPlanViewHolder.binding.layout.setOnClickListener { selectedIndex = position; notifyDataSetChanged() }
    }


}
