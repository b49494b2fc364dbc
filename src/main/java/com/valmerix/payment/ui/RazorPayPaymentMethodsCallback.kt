/*
 * Parses Razorpay's payment method JSON into the activity's option lists, then refreshes the UPI,
 * bank and wallet adapters. The loading dialog is closed before parsing, so it goes away even if
 * parsing fails. Each netbanking key goes to netBankingList and its string value to upiList.
 * Wallet keys whose value is true go to payLaterList. Each emi_plans key goes to walletList, and
 * also to cardList when its value is an object. A failure outside the per-key reads is logged and
 * skips the adapter refreshes. onError does nothing.
 */
package com.valmerix.payment.ui

import android.util.Log
import com.valmerix.customViews.LoadingDialog
import com.razorpay.PaymentMethodsCallback
import org.json.JSONException
import org.json.JSONObject

class RazorPayPaymentMethodsCallback(private val activity: PaymentOtherOptionActivity) : PaymentMethodsCallback {
    override fun onPaymentMethodsReceived(result: String) {
        if (LoadingDialog.isShowing())
            LoadingDialog.dismiss()
        try {
            // Text that is not a JSON object throws here, so no list is filled and no adapter is
            // refreshed.
            val jsonObject = JSONObject(result)

            // A missing "netbanking", "wallet" or "emi_plans" section is read as empty, so the
            // other lists and the adapter refreshes still run.
            val netbanking = jsonObject.optJSONObject("netbanking") ?: JSONObject()
            val wallet = jsonObject.optJSONObject("wallet") ?: JSONObject()
            val emi = jsonObject.optJSONObject("emi_plans") ?: JSONObject()

            val netbankingIt = netbanking.keys()
            // for bank list
            while (netbankingIt.hasNext()) {
                val key = netbankingIt.next()
                // The lists are only appended to here, never cleared. The key is added before its
                // value is read, so a failed read leaves a netBankingList entry with no matching
                // upiList entry.
                activity.netBankingList.add(key)
                try {
                    activity.upiList.add(netbanking.getString(key))
                } catch (e: JSONException) {
                    Log.d("Reading Banks List", "" + e.message)
                }
            }
            val reactWalletIt = wallet.keys()

            //paylater list
            while (reactWalletIt.hasNext()) {
                val key = reactWalletIt.next()
                try {
                    // getBoolean accepts true/false or the strings "true"/"false"; any other value
                    // throws, and only that key is skipped.
                    val isEnabled = wallet.getBoolean(key)
                    if (isEnabled)
                        activity.payLaterList.add(key)
                } catch (e: JSONException) {
                    Log.d("Reading Wallets List", "" + e.message)
                }
            }

            val reactEmiIt = emi.keys()
            while (reactEmiIt.hasNext()) {
                val key = reactEmiIt.next()
                activity.walletList.add(key)
                try {
                    // getJSONObject throws rather than returning null for a value that is not an
                    // object. Such a key stays in walletList but is not added to cardList.
                    val isEnabled = emi.getJSONObject(key)!=null
                    if (isEnabled)
                        activity.cardList.add(key)
                } catch (e: JSONException) {
                    Log.d("Reading Wallets List", "" + e.message)
                }
            }
            activity.upiAdapter?.notifyDataSetChanged()
            activity.bankListAdapter?.notifyDataSetChanged()
            activity.walletListAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            Log.e("Parsing Result", "" + e.message)
        }
        return
    }

    override fun onError(error: String?) {

    }
}
