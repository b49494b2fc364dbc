/*
 * Gives one View.OnClickListener class to several screens, where the integer kind picks the branch
 * that runs and target is the object that branch acts on. Each branch casts target to the type it
 * needs and then finishes an activity with a result, passes the tap on to a screen, switches views
 * between visible and gone, opens a popup menu or dialog, or changes the navigation back stack.
 * Callers must give a target of the type that matches their kind, because nothing is checked
 * before the cast.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StringRes
import com.valmerix.Course.MultiActionClickListener2
import com.valmerix.Course.ViewClickListener
import com.valmerix.commondialog.CommonDialog
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.databinding.ActivityFlashCardNewBinding
import com.valmerix.databinding.CouponUnlockedBinding
import com.valmerix.databinding.StatusLayoutBinding
import com.valmerix.leaderboardgroupchat.AttachContentActivity
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.ui.activities.EditProfileActivityKot
import com.valmerix.ui.gifting.ui.ExplainProcessFragments
import com.valmerix.util.CommonUtil
import com.valmerix.util.NonScrollExpandableListView
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics

// Click listener shared by several screens; kind selects the action performed on target
class ClickDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {
    /**
     * A target of the wrong type for its kind throws ClassCastException on the first tap, not when
     * the listener is built. Any kind outside 0 to 7 falls into the last branch and is treated as
     * the gifting fragment.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 returns RESULT_OK with the boolean extra result_key set to true, so the
                // activity that started this screen for a result gets a positive answer once
                // finish runs.
                val intent = Intent()
                intent.putExtra("result_key", true)
                val activity: Activity = target as AskValmerixAi
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            1 -> ContentDisplayActivity.handleViewClick(target as ContentDisplayActivity, view)
            2 -> {
                // Kind 2 puts the status layout into its search state: the search input, list and
                // title become visible and llLayout is removed from the layout.
                val binding = target as StatusLayoutBinding
                (binding.searchInput as EditText).visibility = View.VISIBLE
                (binding.listView as NonScrollExpandableListView).visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.llLayout.visibility = View.GONE
            }
            3 -> ContentDisplay_old.onAskQuestionClick(target as ContentDisplay_old, view)
            // The tap is forwarded to the apply button, so both views run the same handler.
            4 -> (target as CouponUnlockedBinding).actionText.performClick()
            5 -> (target as AttachContentActivity).finish()
            6 -> {
                val activity = target as FlashCardActivityNew
                // The menu is inflated without a parent, so its size comes only from the
                // WRAP_CONTENT values given to the PopupWindow below.
                val menuView = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(LayoutRes.layout_flashcardmenu, null)
                val saveToReviseLater = menuView.findViewById<TextView>(IdRes.saveToReviseLater)
                // Only one of the two entries shows at a time: View again in revise-later mode,
                // Save to Revise Later otherwise.
                if (activity.viewModel.isReviseLaterMode) {
                    saveToReviseLater.visibility = View.GONE
                    menuView.findViewById<TextView>(IdRes.viewAgain).visibility = View.VISIBLE
                } else {
                    menuView.findViewById<TextView>(IdRes.viewAgain).visibility = View.GONE
                    saveToReviseLater.visibility = View.VISIBLE
                }
                menuView.elevation = 8.0f
                // The save entry's icon and label follow the activity's saved flag, so they show
                // whether the card is already in the list.
                if (activity.isContentSaved) {
                    saveToReviseLater.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_bookmark_saved, 0, 0, 0)
                    saveToReviseLater.setText(StringRes.saved_to_my_list)
                } else {
                    activity.isContentSaved = false
                    saveToReviseLater.text = "Save to Revise Later"
                    saveToReviseLater.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_save_grey, 0, 0, 0)
                }
                // The course id is used when baseCourseId is null. If canSaveForLater says no, the
                // save entry is hidden even after the mode check above made it visible, so this
                // check wins.
                val saveId = activity.baseCourseId ?: activity.courseId
                val manager: UserCacheManager = activity.userCacheManager
                if (!CommonUtil.canSaveForLater(manager, saveId)) {
                    menuView.findViewById<TextView>(IdRes.saveToReviseLater).visibility = View.GONE
                }
                menuView.findViewById<TextView>(IdRes.saveToReviseLater)
                    .setOnClickListener(MultiActionClickListener2(activity, 11))
                menuView.findViewById<TextView>(IdRes.viewAgain).setOnClickListener(ClickHandler(activity, 10))
                menuView.findViewById<TextView>(IdRes.reportProblem)
                    .setOnClickListener(ViewClickListener(activity, 14))
                // Because the popup is focusable and touchable outside, it can take key events and
                // can close when the user touches outside it.
                val window = PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.isOutsideTouchable = true
                window.isFocusable = true
                window.elevation = 8.0f
                // The popup is stored on the activity, and the measuring and positioning below
                // read it back through that field.
                activity.menuPopup = window
                // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural
                // height before the popup has ever been laid out.
                activity.menuPopup.contentView.measure(0, 0)
                val measuredHeight = activity.menuPopup.contentView.measuredHeight
                val location = IntArray(2)
                (activity.binding as ActivityFlashCardNewBinding).menuAnchor.getLocationOnScreen(location)
                // For example, if the anchor is at screen y 900 and the menu is 300 px tall, the
                // popup is placed at y 600, so its bottom edge meets the top of the anchor.
                val x = location[0]
                // Show the menu just above the anchor view
                val y = location[1] - measuredHeight
                // With TOP or START gravity, x and y are offsets from the top-left corner of the
                // window, so the screen coordinates of the anchor can be used as they are.
                activity.menuPopup.showAtLocation(
                    (activity.binding as ActivityFlashCardNewBinding).rootLayout,
                    Gravity.TOP or Gravity.START,
                    x,
                    y
                )
            }
            // Kind 7 only shows a message with a single button, and its listener takes no action.
            7 -> CommonDialog(target as EditProfileActivityKot)
                .showDialog(null, "Please verify your email before you change it", "Okay", false,
                    CommonDialogNoOpListener())
            else -> {
                // The last branch first logs the close event. It then removes both the explanation
                // and the details destinations from the back stack, inclusive, and navigates to
                // details again, so details ends up as one new entry on top.
                val fragments = target as ExplainProcessFragments
                val analytics: FirebaseAnalytics = fragments.firebaseAnalytics
                analytics.logEvent("Popup_gift_how_it_works_close", null)
                androidx.navigation.fragment.NavHostFragment.findNavController(fragments).popBackStack(IdRes.explainProcessFragments, true)
                androidx.navigation.fragment.NavHostFragment.findNavController(fragments).popBackStack(IdRes.addUserGiftingDetailsFragments, true)
                androidx.navigation.fragment.NavHostFragment.findNavController(fragments).navigate(IdRes.addUserGiftingDetailsFragments, null)
            }
        }
    }
}
