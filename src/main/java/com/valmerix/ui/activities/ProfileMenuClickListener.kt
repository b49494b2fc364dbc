package com.valmerix.ui.activities

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.valmerix.IdRes
import com.valmerix.StringRes
import com.valmerix.customViews.LoadingDialog

/**
 * Menu clicks of the profile screen's overflow menu as ActivityClickListener (kind 16) opens it:
 * follow/unfollow, and block or unblock as the item's title says.
 */
class ProfileMenuClickListener(private val activity: NewCompProfileActivity, private val kind: Int) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            IdRes.action_follow -> FollowUnFollowRequest(activity).execute()
            IdRes.action_block -> {
                LoadingDialog.show(activity)
                if (item.title.toString() == activity.getString(StringRes.block)) BlockUserCoroutine(activity).run()
                else UnblockUserCoroutine(activity).run()
            }
            else -> return false
        }
        return true
    }
}
