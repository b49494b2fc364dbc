/*
 * Handles a tap on a plan row. It marks the row and its plan as selected, stores the position in
 * CommonUtil and logs an analytics event chosen by the plan's type text. It then sets the pay
 * button to the plan's price and tells the shared plans adapter which position is now selected.
 * The plan list, currency, pay button and event parameters all come from the adapter's listener.
 */
package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.datamodels.ViewMorePlansModel
import com.valmerix.util.CommonUtil
import com.google.firebase.analytics.FirebaseAnalytics

class PlanClickListener2(
    private val adapter: ViewMorePlansAdapter3,
    private val holder: ViewMorePlansAdapter3.PlanViewHolder,
    private val plan: ViewMorePlansModel.PlanItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.binding.planLayout.isSelected = true
        plan.isSelected=true
        // Layout position is the index the user sees. When it is NO_POSITION the holder is not
        // laid out, and only the row's own selection above takes effect.
        val position = holder.getLayoutPosition()
        if (position != RecyclerView.NO_POSITION) {
           val listener = adapter.listener

            run {
                CommonUtil.selectedIndex = position

                val planList: ArrayList<ViewMorePlansModel.PlanItem?> = listener.plans

                // The position must also fall inside the listener's plans list, which is a
                // separate list from the adapter's rows.
                if (position > -1 && position < planList.size) {
                    // The three checks are independent, so a message that contains more than one
                    // of the texts logs each matching event. Any exception here, such as a null
                    // plan or message, is dropped and the flow goes on to the pay button.
                    try {
                        if (planList[position]!!.sTypeMessage!!.contains("3 Months")) {
                            FirebaseAnalytics.getInstance(listener.activity)
                                .logEvent(
                                    "Popup_halfScr_plans_3month_click",
                                    listener.eventParams.element
                                )
                        }
                        if (planList[position]!!.sTypeMessage!!.contains("1 Year")) {
                            FirebaseAnalytics.getInstance(listener.activity)
                                .logEvent(
                                    "Popup_halfScr_plans_1yr_click",
                                    listener.eventParams.element
                                )
                        }
                        if (planList[position]!!.sTypeMessage!!.contains("2 Year")) {
                            FirebaseAnalytics.getInstance(listener.activity)
                                .logEvent(
                                    "Popup_halfScr_plans_2yr_click",
                                    listener.eventParams.element
                                )
                        }
                    } catch (e: Exception) {
                    }
                    listener.footerBinding.payButton.text =
                        "Pay  " + listener.currencySymbol + planList[position]!!.price
                }
            }

            // Both calls are skipped when no plans adapter is stored in CommonUtil.
            val plansAdapter = CommonUtil.plansAdapter
            plansAdapter?.selectedPosition = position
            plansAdapter?.refresh()
        }

    }
}
