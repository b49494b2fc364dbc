/*
 * Handles two profile toggles, each flipping the Ref.BooleanRef passed in, so its value lasts
 * between clicks and anyone holding the same box sees the change. In mode 0, both branches show a
 * loading dialog and send FollowUnFollowRequest, so the flag only records which way the last click
 * went. ProfileResponseCallback's non-zero mode dismisses that dialog. Any other mode expands or
 * collapses tvAbout.
 */
package com.valmerix.ui.activities

import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valmerix.StringRes
import com.valmerix.customViews.LoadingDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileToggleClickListener(
    private val flag: Ref.BooleanRef,
    private val activity: NewCompProfileActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val act = activity
        val toggle = flag
        when (mode) {
            0 -> {
                if (toggle.element) {
                    toggle.element = false
                    LoadingDialog.showDialog(act, "Loading...")
                    // execute only launches its own coroutine on viewModelScope and returns, so
                    // this outer coroutine ends at once and the request is not tied to
                    // lifecycleScope.
                    act.lifecycleScope.launch(Dispatchers.Main) {
                        FollowUnFollowRequest(act).execute()
                    }
                } else {
                    toggle.element = true
                    LoadingDialog.showDialog(act, "Loading...")
                    act.lifecycleScope.launch(Dispatchers.Main) {
                        FollowUnFollowRequest(act).execute()
                    }
                }
            }
            else -> {
                val binding = act.binding
                // A true flag means the text is collapsed, so this click animates maxLines to 50
                // over 500 ms. The next click animates it back to 3 lines over 300 ms, and the
                // link label swaps each time.
                if (toggle.element) {
                    toggle.element = false
                    ObjectAnimator.ofInt(binding.tvAbout, "maxLines", 50).setDuration(500).start()
                    binding.tvViewMore.text = act.getString(StringRes.view_less2)
                } else {
                    toggle.element = true
                    ObjectAnimator.ofInt(binding.tvAbout, "maxLines", 3).setDuration(300).start()
                    binding.tvViewMore.text = act.getString(StringRes.view_more)
                }
            }
        }
    }
}
