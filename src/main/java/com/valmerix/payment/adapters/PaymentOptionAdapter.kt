/*
 * Fills a list view with payment method labels, one row per string. Each row shows the label, an
 * icon picked by matching the label's text and a trailing arrow. The "More" row hides the icon and
 * shows a down arrow or an up arrow, depending on the expanded flag given at construction. When
 * options is null, the count is 0.
 */
package com.valmerix.payment.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.valmerix.R
import com.valmerix.payment.ui.PaymentOtherOptionActivity

class PaymentOptionAdapter(
    private val expanded: Boolean,
    private val activity: PaymentOtherOptionActivity,
    private val options: kotlin.collections.ArrayList<String>?
) : BaseAdapter() {

    override fun getCount(): Int {
        return options?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        // Unlike getCount, this asserts that options is non-null.
        return options!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        // A recycled convertView is reused, and a new row is inflated only when none is passed in.
        if (view == null) {
            view = LayoutInflater.from(activity)
                .inflate(R.layout.item_view_payment_option, parent, false)
        }

        val txtOptions: TextView? = view?.findViewById(R.id.tvOption)
        val imgOption: ImageView? = view?.findViewById(R.id.ivOptions)

        var paymentMethod = ""
        // If the lookup throws, for example on a null list or an out-of-range position, the label
        // stays empty, so the row shows no text and gets icon 0.
        try {
            paymentMethod = options!![position]
        } catch (e: Exception) { }

        txtOptions?.text = paymentMethod

        // The first four branches compare the whole label and ignore case. The rest test for a
        // substring and are case-sensitive, and the first match wins: "Google Pay UPI" gets the
        // Google Pay icon, not the UPI one.
        val icon = when {
            paymentMethod.equals("Debit/Credit Card", ignoreCase = true) -> R.drawable.ic_debit_card
            paymentMethod.equals("NetBanking", ignoreCase = true) ||
                    paymentMethod.equals("Other Payment Methods", ignoreCase = true) -> R.drawable.ic_netbanking
            paymentMethod.equals("Paytm", ignoreCase = true) -> R.drawable.ic_paytm
            paymentMethod.equals("PhonePe", ignoreCase = true) -> R.drawable.ic_phonepe
            paymentMethod.contains("Google Pay", ignoreCase = false) -> R.drawable.ic_gpay_new_small
            paymentMethod.contains("UPI", ignoreCase = false) -> R.drawable.ic_upi
            paymentMethod.contains("Wallets", ignoreCase = false) -> R.drawable.ic_wallet
            paymentMethod.contains("EMI", ignoreCase = false) -> R.drawable.ic_emi
            paymentMethod.contains("Pay Later", ignoreCase = false) -> R.drawable.ic_pay_later
            else -> 0
        }

        // This check is exact and case-sensitive, so "more" falls through to the normal icon
        // branch.
        if (paymentMethod == "More") {
            if (!expanded) {
                imgOption?.visibility = View.GONE
                txtOptions?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_arrow_down_grey, 0
                )
            } else {
                imgOption?.visibility = View.GONE
                txtOptions?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_arrow_up_2, 0
                )
            }
        } else {
            imgOption?.visibility = View.VISIBLE
            imgOption?.setImageResource(icon)
            txtOptions?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_arrow_next_grey2, 0
            )
        }

        // view is non-null here because it was either passed in or inflated above.
        return view!!
    }
}
