/*
 * Shows a user's purchases as rows, each with a title, an expiry status line and one action button
 * whose look and text depend on the purchase's state. The ListAdapter keeps the list, and
 * onCreateViewHolder inflates the row layout and wraps it in a binding. bind picks one of three
 * states: expired, expiring with a banner, or active. The action button passes the bound purchase
 * to the extend-or-renew handler. A tap on the card passes the item at the row's current position
 * to the card handler.
 */
package com.valmerix.adapterk

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.databinding.ItemMyPurchaseNewBinding
import com.valmerix.model.PurchasesData
import com.valmerix.ui.activities.MyPurchasesActivityK.ExtendOrRenewHandler
import com.valmerix.ui.activities.MyPurchasesActivityK.PurchasedItemHandler
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class PurchasesAdapter(
    private val cardClick: PurchasedItemHandler,
    private val onExtendOrRenewClick: ExtendOrRenewHandler
) :
    ListAdapter<PurchasesData, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = PurchasesDiffCallback()
    }

    private val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
    private val df = DecimalFormat("#.##")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val typedHolder = holder as PurchaseViewHolder
        val item = getItem(position)
        // Only the extend-or-renew handler is passed in here; the inner holder reads the card
        // handler straight from the adapter.
        typedHolder.bind(item, onExtendOrRenewClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            com.valmerix.R.layout.item_my_purchase_new,
            parent,
            false
        )

        return PurchaseViewHolder(ItemMyPurchaseNewBinding.bind(view))
    }

    /**
     * Stops any animation still running on the row before the view is reused for another purchase.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as PurchaseViewHolder).itemView.clearAnimation()
    }

    /**
     * Inner so that bind can use the adapter's cardClick and getItem.
     */
    inner class PurchaseViewHolder(val binding: ItemMyPurchaseNewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PurchasesData, onExtendOrRenewClick: ExtendOrRenewHandler) {
            binding.purchaseTitle.text = item.title

            // isExpired is checked before shouldShowBanner, so an expired purchase always takes
            // the first state even when its banner flag is also set.
            if (item.isExpired) {
                // An expired purchase with no expiry date hides the status line rather than show a
                // sentence with no date in it.
                if (!TextUtils.isEmpty(item.expiryDate)) {
                    binding.paymentStatusTv.text = String.format("Expired on %s", item.expiryDate)
                    binding.paymentStatusTv.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            com.valmerix.R.color.red
                        )
                    )
                    binding.paymentStatusTv.setVisibility(android.view.View.VISIBLE)
                } else {
                    binding.paymentStatusTv.setVisibility(android.view.View.GONE)
                }
                // The expired and banner states share the blue rounded button, the white_blue text
                // and the renew label; only the status text differs between them.
                binding.retryNow.setBackgroundResource(com.valmerix.R.drawable.btn_common_rounded_corner_blue_4)
                binding.retryNow.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        com.valmerix.R.color.white_blue
                    )
                )
                binding.retryNow.text =
                    binding.root.context.getString(com.valmerix.R.string.renew_now)
            } else if (item.shouldShowBanner) {
                Log.d(
                    "TAG",
                    "bind: .....shouldShowBanner--true.." + item.expiryDate + ".."
                )
                // Unlike the expired state, this state does not check expiryDate, so the red
                // status line is shown whether or not a date is present.
                binding.paymentStatusTv.text = String.format("Expires on %s", item.expiryDate)
                binding.paymentStatusTv.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        com.valmerix.R.color.red
                    )
                )
                binding.paymentStatusTv.setVisibility(android.view.View.VISIBLE)
                binding.retryNow.setBackgroundResource(com.valmerix.R.drawable.btn_common_rounded_corner_blue_4)
                binding.retryNow.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        com.valmerix.R.color.white_blue
                    )
                )
                binding.retryNow.text =
                    binding.root.context.getString(com.valmerix.R.string.renew_now)
            } else {
                Log.d(
                    "TAG",
                    "bind: ....." + item.isExpired.toString() + "-------" + item.isExpired
                )
                // Active purchases show the date in gray and offer to extend the plan on a
                // grey-bordered button.
                binding.paymentStatusTv.text = String.format("Expires on %s", item.expiryDate)
                Log.d("TAG", "bind: -----")
                binding.paymentStatusTv.setTextColor(
                    ContextCompat.getColor(binding.root.context, com.valmerix.R.color.gray)
                )
                binding.paymentStatusTv.setVisibility(android.view.View.VISIBLE)
                // This black text color comes from the PayU UI library's resources, not from this
                // app's own.
                binding.retryNow.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        com.payu.payuui.R.color.black
                    )
                )
                binding.retryNow.setBackgroundResource(com.valmerix.R.drawable.border_light_grey3)
                binding.retryNow.text =
                    binding.root.context.getString(com.valmerix.R.string.extend_plan)
            }

            // The button passes on the item captured at bind time; each rebind replaces the
            // listener, so it follows the row's current purchase.
            binding.retryNow.setOnClickListener {
                onExtendOrRenewClick(item)
            }
            // The card tap looks up the item by bindingAdapterPosition at the moment of the tap,
            // not the item captured at bind time.
            binding.constraintLayout8.setOnClickListener {
                cardClick(getItem(bindingAdapterPosition))
            }
        }
    }

    class PurchasesDiffCallback : DiffUtil.ItemCallback<PurchasesData>() {
        override fun areItemsTheSame(oldItem: PurchasesData, newItem: PurchasesData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: PurchasesData, newItem: PurchasesData): Boolean {
            return oldItem.id == newItem.id
        }
    }

}
