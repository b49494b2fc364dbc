package com.valmerix.contentLearn

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ActionMode
import android.view.MenuItem
import androidx.compose.ui.text.font.H
import com.valmerix.R
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.RatingHelper
import com.valmerix.util.ScreenshotDetectionDelegate

class DocViewerActivity : Hilt_DocViewerActivity(),ScreenshotDetectionDelegate.ScreenshotHost,RatingHelper.BackPressListener {

 var actionMode: ActionMode? = null

 var categoryId: String? = null

 var downloadStartTime: Long = 0

 fun goToPaymentScreen(message: String?) {
  mContVModel.isContentLocked = true

  val b = Bundle()
  b.putString("courseId", mContVModel.baseCourseID)
  b.putString("source", message)
  // The "id" extra is sent only when the current content has a non-empty conId, in the form
  // "did=<id>".
  if (!TextUtils.isEmpty(
    mContVModel.contentDetails.value?.conId
   )
  ) {
   b.putString(
    "id", StringBuilder("did=")
     .append(
      (H.k(
       this
      ) as ContentDetails?)?.conId
     ).toString()
   )
  }
  b.putInt("bundleId", mContVModel.getCurrentBundleId())

  // A positive hierarchy value overrides the view model flag: 1 means infinity and any other
  // positive value means not. Zero or below falls back to isInfinity.
  if (mContVModel.isHierarchyContentInfinity() > 0) {
   b.putBoolean(
    "isInfinity", mContVModel.isHierarchyContentInfinity() == 1
   )
  } else {
   b.putBoolean("isInfinity", mContVModel.isInfinity)
  }

  b.putString("catId", categoryId)
  val intent = Intent(this, PaymentBaseActivity::class.java)
  intent.putExtras(b)
  startActivity(intent)
 }

 /**
  * Both back paths go through backpressPerform so they behave the same.
  */
 override fun onBackPressHandled() {
    backpressPerform()
 }

 override fun onBackPressed() {
  backpressPerform()
 }

 override fun onActionModeStarted(mode: ActionMode) {
  if (!isFinishing && !isDestroyed) {
   Log.e("actionmode", "__$mode")
   // Only the first action mode is customised. Later ones go straight to super until
   // onActionModeFinished clears the field.
   if (actionMode == null) {
    actionMode = mode
    val menu = mode.menu
    try {
     // Walk backwards so a removal does not shift the items still to be checked
     for (i in menu.size() - 1 downTo 0) {
      if (menu.getItem(i).title == "Cut" || menu.getItem(i).title == "Paste" || menu.getItem(
        i
       ).title == "Paste as plain text" || menu.getItem(i).title == "Translate" || menu.getItem(
        i
       ).title == "Oxford Dictionary of English" || title.contains("Oxford")
      ) {
       menu.removeItem(menu.getItem(i).itemId)
      }
     }
    } catch (e: Exception) {
     e.printStackTrace()
    }
    mode.menuInflater.inflate(
     R.menu.menu_web_view, menu
    )
    val menuItems: MutableList<MenuItem> = java.util.ArrayList()
    for (i in 0 until menu.size()) {
     // Items with id 0, Cut and the dictionary entry are never carried over. Highlight is carried
     // over only with an active course subscription.
     if (menu.getItem(i).title == "Cut" || menu.getItem(i).title == "Oxford Dictionary of English" || menu.getItem(
       i
      ).itemId == 0 || menu.getItem(i).title == "Highlight" && mContVModel.isActiveSubscriptionOfCourseID().value == false
     ) Log.d(
      "menuItems skipp",
      menu.getItem(i).title.toString() + " " + menu.getItem(i).itemId
     ) else menuItems.add(
      menu.getItem(i)
     )
        if (Build.VERSION.SDK_INT >= 31) {
            actionMode!!.invalidate()
        }
    }

    if (mContVModel.isActiveSubscriptionOfCourseID().value == false) {
     menu.removeItem(R.id.action_highlight)
    }

    val menuItem = menu.findItem(R.id.action_highlight)
    menu.removeItem(menuItem?.itemId ?: 0)
    val highlightMenu = menu.findItem(R.id.action_highlight)
    menuItems.remove(highlightMenu)

    // Rebuild the selection menu with at most six items, all shown as actions
    menu.clear()
    // Caps the rebuilt menu at six; for example, eight collected items keep only the first six, in
    // their collected order.
    val s1 = if (menuItems.size > 6) 6 else menuItems.size
    for (i in 0 until s1) {
     val menuItem: MenuItem = menuItems[i]
        Log.e("menu", "--addmenuitem")
     menu.add(menuItem.groupId, menuItem.itemId, i, menuItem.title)
      .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        if (Build.VERSION.SDK_INT >= 31) {
            actionMode!!.invalidate()
        }
    }

    // findItem gives null when an item is absent, so a missing highlight also leaves undo without
    // its listener.
    try {
        menu.findItem(R.id.action_highlight).setOnMenuItemClickListener(
            HighlightMenuListener(
                this,
                mode
            )
      )
     menu.findItem(R.id.action_undo).setOnMenuItemClickListener(
      HighlightMenuListener(
       this, mode
      )
     )
    } catch (e: Exception) {
     e.printStackTrace()
    }
   }
   super.onActionModeStarted(mode)
  }
 }

 override fun onActionModeFinished(mode: ActionMode?) {
  // Cleared so the next selection menu is customised again.
  actionMode = null
  super.onActionModeFinished(mode)
 }

 override fun onConfigurationChanged(newConfig: Configuration) {
  super.onConfigurationChanged(newConfig)
  Log.e("###", "configuration changesd" + newConfig.uiMode)
 }

}
