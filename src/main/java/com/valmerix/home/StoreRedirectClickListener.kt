/*
 * Handles the popup's switch/download button. It either opens the store page or forwards the click
 * to the banner's switchButton. In both cases it then logs one analytics event and dismisses the
 * bottom sheet.
 */
package com.valmerix.home

import android.content.Intent
import android.net.Uri
import android.view.View
import com.valmerix.databinding.HomeBannerBinding

class StoreRedirectClickListener(private val openStore: Boolean, val activity: HomeActivity, private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        if(openStore) {
            try {
                // Any exception from the start, such as no app handling the link, is swallowed, so
                // the log and the dismiss still run.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.valmerix")))
            } catch (e:Exception){}
        } else
            (activity.binding!!.iconView as HomeBannerBinding).switchButton.performClick()
        activity.analytics.logEvent("half_screen_pop_switch_download_click", null)
        dialog.dismiss()
    }
}
