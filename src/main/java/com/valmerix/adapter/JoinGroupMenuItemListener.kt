/*
 * Handles the join entry of the group popup menu by showing a dialog that asks for an invite link.
 * The dialog layout is inflated, and each required child view is looked up in turn. The views are
 * then wrapped in a SubtitleTitleBinding whose submit and cancel buttons get their own listeners.
 * Any other menu item is left unhandled.
 */
package com.valmerix.adapter

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MenuItem
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.databinding.SubtitleTitleBinding

internal class JoinGroupMenuItemListener(val overflow: OverflowMenuClickListener) : PopupMenu.OnMenuItemClickListener {
    /**
     * Returns true only when the join item is handled; false lets other menu handling run.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == IdRes.action_join) {
            val adapter = overflow.adapter
            val dialog = Dialog(adapter.activity)
            dialog.setCancelable(true)
            // The layout is inflated with no parent, so the root view keeps its own parameters
            // until setContentView attaches it to the dialog.
            val view = adapter.activity.layoutInflater.inflate(LayoutRes.dialog_join_class_group, null, false)
            // i records the id of the first required view that is missing, and that id names it in
            // the exception below.
            var i = 0
            // The nested checks run in a fixed order: etInviteLink, llButtonLayout, tvCancel,
            // tvContentTitle, tvSubmit. The first null ends the chain, so at most one id is
            // recorded.
            val etInviteLink = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, IdRes.etInviteLink) as EditText?
            if (etInviteLink != null) {
                val llButtonLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, IdRes.llButtonLayout) as LinearLayout?
                if (llButtonLayout != null) {
                    val tvCancel = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, IdRes.tvCancel) as TextView?
                    if (tvCancel != null) {
                        val tvContentTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, IdRes.tvContentTitle) as TextView?
                        if (tvContentTitle != null) {
                            val tvSubmit = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, IdRes.tvSubmit) as TextView?
                            if (tvSubmit != null) {
                                // The root must be a RelativeLayout, or this cast throws.
                                // tvContentTitle is required by the checks above but is not part
                                // of the binding.
                                val rootLayout = view as RelativeLayout
                                val binding = SubtitleTitleBinding(
                                    etInviteLink,
                                    rootLayout,
                                    tvCancel,
                                    tvSubmit
                                )
                                dialog.setContentView(rootLayout)
                                val window = dialog.window
                                // The transparent background lets the layout's own shape show
                                // instead of the default dialog frame.
                                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                tvSubmit.setOnClickListener(
                                    InviteLinkSubmitListener(
                                        this,
                                        binding
                                    )
                                )
                                // CancelDialogListener receives the dialog so the cancel button
                                // can act on it.
                                tvCancel.setOnClickListener(CancelDialogListener(dialog))
                                try {
                                    // The dialog is shown only while the activity is not finishing
                                    // or destroyed. Any exception from show is caught and ignored,
                                    // and the item still counts as handled.
                                    if (!adapter.activity.isFinishing && !adapter.activity.isDestroyed) dialog.show()
                                } catch (e: Exception) {
                                }
                                return true
                            }
                            // This line is reached only when tvSubmit is missing.
                            i = IdRes.tvSubmit
                        } else {
                            i = IdRes.tvContentTitle
                        }
                    } else {
                        i = IdRes.tvCancel
                    }
                } else {
                    i = IdRes.llButtonLayout
                }
            } else {
                i = IdRes.etInviteLink
            }
            // The recorded id is turned into its resource name for the message. For example, a
            // missing tvCancel leaves i equal to IdRes.tvCancel, and the exception names that
            // resource.
            val missingId = view.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        return false
    }
}
