package com.valmerix.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Shares a text through the system share sheet, or straight to WhatsApp (target 1). */
object ShareUtil {
    @JvmStatic
    fun shareText(target: Int, activity: Activity, analytics: FirebaseAnalytics, text: String) {
        val bundle = Bundle()
        bundle.putInt("share_target", target)
        analytics.logEvent("share_text_click", bundle)
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        if (target == 1) intent.setPackage("com.whatsapp")
        try {
            activity.startActivity(if (target == 1) intent else Intent.createChooser(intent, "Share via"))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent.createChooser(intent.setPackage(null), "Share via"))
        }
    }
}
