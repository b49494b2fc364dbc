/*
 * Handles the submit button of the join-group dialog. Without a network connection it shows the
 * no-internet dialog and stops. Otherwise it reads the typed invite link from the binding's
 * contentView.
 */
package com.valmerix.adapter

import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.widget.EditText
import com.valmerix.databinding.SubtitleTitleBinding
import com.valmerix.util.CommonUtil
import com.valmerix.util.FormValidator
import com.google.firebase.analytics.FirebaseAnalytics

internal class InviteLinkSubmitListener(val menuListener: JoinGroupMenuItemListener, val binding: SubtitleTitleBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!CommonUtil.isNetworkAvailable(menuListener.overflow.adapter.activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(menuListener.overflow.adapter.activity)
            return
        }
        FirebaseAnalytics.getInstance(menuListener.overflow.adapter.activity)
        val tvCode = binding.contentView as EditText
        val inviteUrl = tvCode.getText().toString()
        // Both checks must pass before the link is handed on with the source label "Discuss Tab".
        // Input that fails either check does nothing, and the dialog stays open.
        if (FormValidator.isValid(tvCode) && URLUtil.isValidUrl(inviteUrl)) {
            CommonUtil.handleAppLink(Uri.parse(inviteUrl), menuListener.overflow.adapter.activity, "Discuss Tab")
        }
    }
}
