/*
 * Intercepts the back key on a dialog and acts only on its release (keyCode 4 is KEYCODE_BACK,
 * action 1 is ACTION_UP). Kind 0 builds and shows a new request-cancel bottom sheet in
 * AskAiFragment. Any other kind logs an analytics event and finishes the activity hosting
 * CourseSubFragment. Returning true consumes the release, while every other key or action returns
 * false and keeps the dialog's default handling.
 */
package com.valmerix.Course.fragments

import android.content.DialogInterface
import android.os.Build
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.valmerix.Course.ActionClickListener4
import com.valmerix.R
import com.valmerix.databinding.RequestCancelBinding
import com.valmerix.fragment.CourseSubFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogKeyListener(
    val fragment: Fragment,
    val kind: Int,
) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        when (kind) {
            0 -> {
                return if (keyCode == 4 && event.action == 1) {
                    val frag = fragment as AskAiFragment
                    // Each back release creates a new sheet and overwrites the fragment's
                    // reference to any earlier one.
                    frag.bottomSheetDialog = BottomSheetDialog(frag.requireActivity(), R.style.AppBottomSheetDialogTheme3)
                    val binding = RequestCancelBinding.inflateRequestCancel(frag.layoutInflater)
                    frag.bottomSheetDialog!!.setContentView(binding.root)
                    // The icon is set only from API 24 (Android N) up, and older versions skip it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val drawable = ContextCompat.getDrawable(frag.requireActivity(), R.drawable.ic_round_ai_limit)
                        (binding.promoLayout as android.widget.ImageView).setImageDrawable(drawable)
                    }
                    val clickListener = androidx.media3.ui.h(frag, 1)
                    binding.promoText.setOnClickListener(clickListener)
                    val buyListener = ActionClickListener4(frag, 1)
                    binding.buyNowText.setOnClickListener(buyListener)
                    frag.bottomSheetDialog!!.show()
                    true
                } else false
            }
            else -> {
                val frag = fragment as CourseSubFragment
                val action = event.action
                // The press (action 0) falls through to return false, and only the release closes
                // the screen.
                if (action == 1 && keyCode == 4) {
                    frag.firebaseAnalytics.logEvent("Course_halfScr_popup_locked_close", null)
                    frag.requireActivity().finish()
                    return true
                }
            }
        }
        return false
    }
}
