/*
 * Handles a currency conversion response by passing "GetConvertionAmountv1" and the tag to
 * ResponseResolver and writing the result into the PlansPurchaseFragment it holds. When
 * showingAmount is non-empty, it parses that amount into the fragment's bundlePrice. When
 * showDialog is also set, it builds a bottom sheet that lists the returned currencies. The sheet
 * and its adapter are stored on the fragment, and a selection goes through PlansPurchaseCallback,
 * which gets the same list the adapter shows.
 */
package com.valmerix.payment.ui

import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.databinding.PaymentOptionDialogBinding
import com.valmerix.datamodels.CurrencyData
import com.valmerix.payment.adapters.CurrencyAdapter
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * showDialog only decides whether the currency picker also opens; bundlePrice is updated either
 * way.
 */
internal class CurrencyConversionResolver(
    activity: FragmentActivity,
    private val fragmentRef: PlansPurchaseFragment,
    tag: String,
    private val showDialog: Boolean
) : ResponseResolver<CurrencyData>(activity, true, true, "GetConvertionAmountv1", tag) {

    override fun success(data: CurrencyData?) {
        data?.let {
            if (!TextUtils.isEmpty(it.showingAmount)) {
                fragmentRef.bundlePrice = it.showingAmount.toDouble()
                Log.e("convertAmountParams", "___------${fragmentRef.bundlePrice}")
                Log.e("ppppp", "___${fragmentRef.bundlePrice}")

                // A single copied list is handed to both the adapter and the selection callback,
                // so both refer to the same items.
                val payList = it.currencyList.toCollection(ArrayList())

                if (showDialog) {
                    val currencyOptionBinding = PaymentOptionDialogBinding.inflate(fragmentRef.layoutInflater)

                    fragmentRef.bottomSheetDialog = BottomSheetDialog(fragmentRef.requireActivity())
                    fragmentRef.bottomSheetDialog!!.setContentView(currencyOptionBinding.root)
                    fragmentRef.bottomSheetDialog!!.setCancelable(true)
                    fragmentRef.bottomSheetDialog!!.setCanceledOnTouchOutside(true)
                    try {
                        // The sheet is shown only while the fragment is attached and its activity
                        // is neither finishing nor destroyed. A throw inside this block is
                        // printed, and the adapter is still set up below.
                        if (fragmentRef.isAdded && !fragmentRef.requireActivity().isFinishing() && !fragmentRef.requireActivity().isDestroyed()) {
                            fragmentRef.firebaseAnalytics!!.logEvent("Sub_curr_popup_view", null)
                            fragmentRef.bottomSheetDialog!!.show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    fragmentRef.currencyOptionAdapter = CurrencyAdapter(
                        fragmentRef.requireContext(),
                        payList,
                        fragmentRef.subscriptionViewModel.selectedCurrency,
                        PlansPurchaseCallback(fragmentRef, payList))

                    (currencyOptionBinding.rvPaymentOptions as androidx.recyclerview.widget.RecyclerView).layoutManager = LinearLayoutManager(fragmentRef.requireActivity(), LinearLayoutManager.VERTICAL, false)
                    (currencyOptionBinding.rvPaymentOptions as androidx.recyclerview.widget.RecyclerView).adapter = fragmentRef.currencyOptionAdapter
                }
            }
        }
    }

    /**
     * A failed request leaves the fragment unchanged.
     */
    override fun onError(error: APIError) {}
}
