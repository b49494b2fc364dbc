/*
 * Handles two click actions chosen by the action code: code 0 checks the network and opens the
 * payment screen with e-money applied, and any other code finishes an in-app update.
 * UpdateInstallStateListener builds it with code 1 as its snackbar RESTART action.
 */
package com.valmerix.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil

class EmoneyUpdateListener(
    val activity: HomeActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val currentPopupType = HomeActivity.currentPopupType
                if (CommonUtil.isNetworkAvailable(activity)) {
                    CommonUtil.logInfinityScreenView(activity, "Sidebar Total EMoney")
                    val args = Bundle()
                    args.putString("courseId", "0")
                    args.putString("source", "ValmeRix Money SideBar")
                    // homeBinding is force-unwrapped, so this throws if the home binding is not
                    // set.
                    args.putString("ad_text", activity.homeBinding!!.iconView.tvAdText.text.toString())
                    args.putBoolean("apply_emoney", true)
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(args)
                    activity.startActivity(intent)
                } else {
                    // Without a network, only the no-internet dialog is shown and no screen opens.
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                }
            }

            else -> {
                // appUpdateManager must be non-null here; the RESTART snackbar that triggers this
                // appears only after UpdateInstallStateListener sees the downloaded status.
                activity.appUpdateManager!!.completeUpdate()
            }
        }
    }
}
