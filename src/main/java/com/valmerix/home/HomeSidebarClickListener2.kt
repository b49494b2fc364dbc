/*
 * Handles sidebar and exit-sheet clicks chosen by an action code. The branches open recommended
 * docs, switch to the main ValmeRix app, open the saved list, or mark the partner purchase and
 * hide the banner. The app switch first tries a direct launch and falls back to the store page. It
 * shows an error toast only when neither can start.
 */
package com.valmerix.home

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.valmerix.activity.MySavedListActivity
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.util.CommonUtil
import com.valmerix.StringRes

class HomeSidebarClickListener2(private val activity: HomeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                activity.startActivity(Intent(activity, RecommendedDocActivity::class.java))
                activity.homeViewModel.firebaseAnalytics.logEvent("Act_levelup_Exitpop_continue", null)
                activity.bottomSheetDialog!!.dismiss()
            }
            1 -> {
                activity.catName = "sb_Switch_to_ER"
                activity.homeViewModel.firebaseAnalytics.logEvent(activity.catName!!, null)
                try {
                    // getLaunchIntentForPackage returns null when the package has no launch
                    // intent, for example when it is not installed. The failed start then lands in
                    // the catch block.
                    activity.startActivity(activity.packageManager.getLaunchIntentForPackage("com.valmerix"))
                } catch (e: Exception) {
                    val shareIntent = Intent(Intent.ACTION_VIEW)
                    val packageManager: PackageManager = activity.packageManager
                    val link = ""
                    if (!TextUtils.isEmpty(link))
                        shareIntent.data = Uri.parse(link)
                    else
                        shareIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.valmerix")

                    // The store intent is started only if some app resolves it; otherwise a toast
                    // reports the failure.
                    if (shareIntent.resolveActivity(packageManager) != null)
                        activity.startActivity(shareIntent)
                    else
                        Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show()
                }
            }
            2 -> {
                if (!CommonUtil.isNetworkAvailable(activity))
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                else {
                    activity.homeViewModel.firebaseAnalytics.logEvent("sb_mysaved_list", null)
                    activity.startActivity(Intent(activity, MySavedListActivity::class.java))
                }
            }
            else -> {
                // isPartnerPurchased is set first so that it is already true when hideBanner()
                // runs.
                activity.isPartnerPurchased = true
                activity.hideBanner()
            }
        }
    }
}
