/*
 * Handles clicks on profile views, and the mode picks the behaviour. In mode 0 it logs an
 * analytics event and inflates the profile popup menu. It titles the follow item from the
 * activity's followText and the block item from shouldShowBlocked, hands item clicks to w and
 * shows the menu. Any other mode only dismisses the activity's progress dialog, if there is one.
 */
package com.valmerix.ui.activities

import android.util.Log
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.compose.ui.graphics.colorspace.w
import com.valmerix.IdRes
import com.valmerix.MenuRes
import com.valmerix.StringRes

class ProfileClickListener(
    private val activity: NewCompProfileActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val act = activity
        when (mode) {
            0 -> {
                act.firebaseAnalytics.logEvent("OtherProfile_three_dot_click",null)
                val popUp = PopupMenu(act, view)
                popUp.menuInflater.inflate(MenuRes.menu_profile, popUp.menu)

                val block = popUp.menu.findItem(IdRes.action_block)
                val follow = popUp.menu.findItem(IdRes.action_follow)
                act.userCacheManager.getUserData()

                Log.d("followValue",act.followText)

                // ProfileResponseCallback rewrites followText after each successful follow
                // request, so every time the menu opens it shows the value stored by the last such
                // reply.
                follow.title = act.followText
                // The title follows the block state, which the item's click acts on.
                if (!act.shouldShowBlocked)
                    block.setTitle(StringRes.block)
                else
                    block.setTitle(StringRes.unblock)
                popUp.setOnMenuItemClickListener { item -> w(act, 10).onMenuItemClick(item) }
                act.invalidateOptionsMenu()
                // The menu is shown only after both titles are set, so it never appears with the
                // titles from the menu resource.
                popUp.show()
            }
            else -> {
                act.progressDialog?.dismiss()
            }
        }
    }
}
