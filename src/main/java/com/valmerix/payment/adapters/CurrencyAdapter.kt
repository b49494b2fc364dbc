/*
 * Supplies RecyclerView rows for a list of currencies, each with a radio button and a label built
 * from the item's code, name, symbol and price. onCreateViewHolder inflates the row, checks that
 * three child views exist and wraps them in a StatusDialogBinding kept on the holder.
 * onBindViewHolder reads that binding through its loadingText, quoteText and gifImage fields.
 * Items whose currencyType matches selectedCurrency are flagged as selected during binding, and
 * that flag sets both the checked state and the bold font.
 */
package com.valmerix.payment.adapters

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.adapter.RowClickListener
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.StatusDialogBinding
import com.valmerix.datamodels.CurrencyData
import java.util.ArrayList

class CurrencyAdapter(
    private val context: Context,
    private val currencyArrayList: ArrayList<CurrencyData.CurrencyItem>,
    private val selectedCurrency: String?,
    val currencyCallback: ItemClickCallback
) : RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CurrencyViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.item_view_currency, parent, false)

        // Id of the view currently being looked up, reported if it is missing
        var missingId = R.id.llCurrencyOptions
        // Each lookup sets missingId before it runs, so when the chain stops, missingId holds the
        // id of the first view not found; for example, a row without rbOption leaves
        // R.id.rbOption, and that resource name goes into the exception below.
        val baseLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(itemView, missingId) as LinearLayout?
        if (baseLayout != null) {
            missingId = R.id.rbOption
            val rbOption = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(itemView, missingId) as RadioButton?
            if (rbOption != null) {
                missingId = R.id.tvFullName
                val tvFullName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(itemView, missingId) as TextView?
                if (tvFullName != null) {
                    val rootView = itemView as LinearLayout
                    // The binding fields that onBindViewHolder later casts are loadingText as a
                    // RadioButton, quoteText as a TextView and gifImage as a LinearLayout.
                    val binding = StatusDialogBinding(4, baseLayout, rbOption, rootView, tvFullName)
                    val viewHolder = CurrencyViewHolder(rootView)
                    // binding is lateinit, so it has to be assigned here, before the holder is
                    // handed to onBindViewHolder.
                    viewHolder.binding = binding
                    rootView.findViewById<LinearLayout>(R.id.llCurrencyOptions)
                    rootView.findViewById<RadioButton>(R.id.rbOption)
                    rootView.findViewById<TextView>(R.id.tvFullName)

                    return viewHolder
                }
            }
        }

        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount(): Int = currencyArrayList.size

    override fun onBindViewHolder(
        holder: CurrencyViewHolder,
        position: Int
    ) {
        // Both typefaces are loaded from assets again on every bind.
        val boldTypeface = Typeface.createFromAsset(context.assets, "fonts/lato_black.ttf")
        val regularTypeface = Typeface.createFromAsset(context.assets, "fonts/lato_regular.ttf")

        val item = currencyArrayList[position]

        // Mark matching currency as selected
        currencyArrayList.forEach {
            // Matching ignores case, and the loop covers the whole list on each bind, not only
            // this position; it only ever sets the flag to true, so a matched item stays selected.
            if (it.currencyType.equals(selectedCurrency, ignoreCase = true)) {
                Log.e("currencyTypeNew1122", "$selectedCurrency")
                it.isSelected = true
            }
        }

        // A selected row gets a checked radio button and the bold font; any other row gets an
        // unchecked button and the regular font.
        if (item.isSelected) {
            (holder.binding.loadingText as RadioButton).setChecked(true)  // radio button
            (holder.binding.quoteText as TextView).setTypeface(boldTypeface)
        } else {
            (holder.binding.loadingText as RadioButton).setChecked(false)
            (holder.binding.quoteText as TextView).setTypeface(regularTypeface)
        }

        (holder.binding.quoteText as TextView).text = String.format(
            " %s - %s (%s%s)",
            item.currencyCode,
            item.currencyName,
            item.currencySymbol,
            item.price
        )

        (holder.binding.gifImage as LinearLayout).setOnClickListener(RowClickListener(this, position, 1))
    }

    class CurrencyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: StatusDialogBinding
    }
}
