/*
 * Handles the result of a class lookup made with an invite token. It first moves the home screen
 * to the discuss page, then shows a bottom sheet built from the returned ClassInfo. Status 400
 * turns the sheet into a one-button notice with the server message. Any other status offers to
 * join, and the accept tap goes to activity.joinClass along with the sheet. onError has an empty
 * body, so a failed call leaves the screen as it is.
 */
package com.valmerix.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.valmerix.R
import com.valmerix.databinding.ClassInviteBinding
import com.valmerix.datamodels.ClassInfo
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

class ClassInfoResolver(
    private val activity: HomeActivity,
    token: String
): ResponseResolver<ClassInfo>(activity, "Class_GetClassInfoByToken", token) {
    /**
     * The pager switch, title change and screen-view log run before the null assertion below, so
     * they take effect even when data is null and the sheet is never built.
     */
    override fun success(data: ClassInfo?) {
        activity.binding!!.primaryText.viewPager.currentItem = 1
        activity.binding!!.primaryText.tvTitle.setText(R.string.discuss)
        activity.binding!!.primaryText.tvTitle.visibility = View.VISIBLE
        activity.shortCatTitle = activity.getString(R.string.discuss)
        CommonUtil.logDiscussScreenView(activity, "Discuss Tab")
        data!!

        val joinGroupBinding = ClassInviteBinding.inflate(activity.layoutInflater)
        val bottomSheetDialog = BottomSheetDialog(
            activity, R.style.AppBottomSheetDialogTheme2
        )
        bottomSheetDialog.setContentView(joinGroupBinding.root)
        bottomSheetDialog.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        if (data.getStatus() == 400) {
            bottomSheetDialog.setCancelable(false)
            // INVISIBLE rather than GONE keeps the decline text's layout space while leaving OK as
            // the only visible button.
            joinGroupBinding.declineText.visibility = View.INVISIBLE
            (joinGroupBinding.titleText as TextView).setText(R.string.snap)
            joinGroupBinding.acceptText.text = activity.getString(R.string.ok)
            joinGroupBinding.subText.text =
                CommonUtil.fromHtmlCompat(data.getMessage())
            joinGroupBinding.acceptText.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
        } else {
            // Both branches make the sheet non-cancelable, so back presses and outside taps do not
            // close it; only the button listeners can act on it.
            bottomSheetDialog.setCancelable(false)
            (joinGroupBinding.titleText as TextView).setText(R.string.join_group)
            joinGroupBinding.subText.text = CommonUtil.fromHtmlCompat(data.getDescription() + " \n" + "<font>" + "<b>" + " \n" + data.getClassName() + "</b></font>")
            joinGroupBinding.acceptText.setOnClickListener {
                activity.joinClass(data, bottomSheetDialog)
            }
        }
        joinGroupBinding.declineText.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        try {
            // Showing a dialog on a finishing or destroyed activity fails, so both states are
            // checked first, and any exception from show() is only printed.
            if (!activity.isFinishing) {
                if (!activity.isDestroyed()){
                    bottomSheetDialog.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(error: APIError) {
    }
}
