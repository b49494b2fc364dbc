/*
 * Turns one View click into one of nine numbered actions, 0 to 8, picked by type, plus a fallback
 * for any other value. `fun` and obj are cast to whatever that action expects, so a wrong pairing
 * only fails at click time. Some actions mutate shared state on their arguments, such as the
 * adapter's clickCount or a Ref.BooleanRef. That state persists across clicks because the same
 * listener and objects are reused.
 */
package com.valmerix.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.StringRes
import com.valmerix.adapter.CourseListAdapter2
import com.valmerix.adapter.GroupListAdapter2
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.MultiVariantBinding
import com.valmerix.databinding.TextInputFormBinding
import com.valmerix.datamodels.CategoryItem2
import com.valmerix.leaderboardgroupchat.GroupDetailActivity
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.activities.EditProfileActivityKot
import com.valmerix.ui.activities.collapseTeachContents
import com.valmerix.ui.activities.expandTeachContents
import com.valmerix.ui.activities.NewCompProfileActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by several screens; [type] selects the action and
 * [fun] / [obj] are the two values that action works on.
 */
class MultiClickListener(
    val type: Int,
    val `fun`: Any,
    val obj: Any?,
) : View.OnClickListener {
    /**
     * The Int argument is ignored; this constructor always builds a type 2 listener for the
     * adapter.
     */
    constructor(fun1: GroupListAdapter2, i: Int, obj: CategoryItem2) : this(2, fun1, obj)

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = `fun` as SubscriptionPaymentActivity_Depricated
                // Dismissal is skipped when the activity is finishing or destroyed, and when the
                // dialog is null or already hidden.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val dialog = obj as Dialog?

                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }

            1 -> {
                val courseListAdapter2 = `fun` as CourseListAdapter2
                // clickCount climbs 0, 1, 2 and then stays at 2, so from the second click on,
                // every click stops and hides the Lottie hint.
                if (courseListAdapter2.clickCount < 2) {
                    courseListAdapter2.clickCount++
                }
                val value = obj as RecyclerView.ViewHolder
                if (courseListAdapter2.clickCount == 2) {
                    val binding = (value as CourseListAdapter2.CourseViewHolder).binding
                    if ((binding.extraObject as LottieAnimationView)
                            .isAnimating
                    ) {
                        binding.extraObject
                            .cancelAnimation()
                    }
                    binding.extraObject
                        .visibility = View.GONE
                }
                // The count is saved on every click, even after it has stopped changing.
                courseListAdapter2.prefs.edit()
                    .putInt("my_course_list_click_count", courseListAdapter2.clickCount)
                    .apply()
                // layoutPosition reflects the holder's current layout position, which is what the
                // callback receives.
                courseListAdapter2.callback.onItemClick(value.layoutPosition, view)
            }

            // The adapter's fragment must implement GroupActionListener, or this cast throws.
            2 -> ((`fun` as GroupListAdapter2).fragment as GroupListAdapter2.GroupActionListener).onGroupSelected(
                obj as CategoryItem2
            )

            3 -> {
                val docViewerActivity = `fun` as DocViewerActivity
                docViewerActivity.mContVModel.firebaseAnalytics
                    .logEvent("DocScr_OptShare_click", null)
                // An empty or null deepLinkCal calls generateShareLink(0, 12); otherwise the
                // existing link is shared. The bottom sheet is dismissed after either path.
                if (TextUtils.isEmpty(docViewerActivity.mContVModel.deepLinkCal)) {
                    docViewerActivity.generateShareLink(0, 12)
                } else {
                    docViewerActivity.shareTo(0, docViewerActivity.mContVModel.deepLinkCal!!)
                }
                val mBottomSheet = obj as BottomSheetDialog
                mBottomSheet.dismiss()
            }

            4 -> {
                val groupDetailActivity = `fun` as GroupDetailActivity
                (obj as Dialog).dismiss()
                groupDetailActivity.deleteGroup()
            }

            5 -> (`fun` as AnalysisFragNewKot).onReferralDemoClick(obj as BottomSheetDialog, view)

            6 -> {
                val editProfileActivityKot = `fun` as EditProfileActivityKot

                // The checks short-circuit, so when the first name fails, the last-name and
                // academic-info validators are not called; after the first cast, obj is smart-cast
                // to MultiVariantBinding.
                if (editProfileActivityKot.mVal.isFirstNameValid((obj as MultiVariantBinding).subtitleText as EditText) && editProfileActivityKot.mVal.isLastNameValid(obj.detailText as EditText) && editProfileActivityKot.mVal.isAcademicInfoValid(
                        obj.inputText as EditText
                    )
                ) {
                    editProfileActivityKot.dialog?.dismiss()
                    editProfileActivityKot.analytics?.logEvent(
                        "MyProfile_Edit_popup_confirm",
                        null
                    )
                    // trim { it <= ' ' } strips leading and trailing characters at or below a
                    // space, including control characters such as tabs and newlines.
                    val first = (obj.subtitleText as EditText).text.toString().trim { it <= ' ' }
                    val second = (obj.detailText as EditText).text.toString().trim { it <= ' ' }
                    // When academic info is hidden, an empty string is sent regardless of the
                    // field's content.
                    val academicInfo = if (editProfileActivityKot.userProfile?.isAcademicInfoHidden()==true) ""
                    else (obj.inputText as EditText).text.toString().trim { it <= ' ' }
                    editProfileActivityKot.updateProfile(first, second, academicInfo, false)
                }
            }

            7 -> {
                val tvFirst = (`fun` as TextInputFormBinding)
                val editProfileActivityKot = obj as EditProfileActivityKot
                // Shows the input field and container, and hides the action row.
                tvFirst.tilInput.visibility = View.VISIBLE
                tvFirst.tvSecond.visibility = View.VISIBLE
                tvFirst.tvFirst.text = editProfileActivityKot.getString(StringRes.please_update_name)
                tvFirst.llContainer.visibility = View.VISIBLE
                tvFirst.llAction.visibility = View.GONE
            }

            8 -> {
                val flag = `fun` as Ref.BooleanRef
                val newCompProfileActivity = obj as NewCompProfileActivity
                // The flag alternates on each click: true leads to expand and sets it false, false
                // leads to collapse and sets it true. The loading dialog is shown first, and this
                // class never hides it.
                if (flag.element) {
                    flag.element = false
                    LoadingDialog.show(newCompProfileActivity, "Loading...")
                    newCompProfileActivity.lifecycleScope.launch(Dispatchers.Main) {
                        newCompProfileActivity.expandTeachContents()
                    }
                } else {
                    flag.element = true
                    LoadingDialog.show(newCompProfileActivity, "Loading...")
                    newCompProfileActivity.lifecycleScope.launch(Dispatchers.Main) {
                        newCompProfileActivity.collapseTeachContents()
                    }
                }
            }

            else -> {
                (`fun` as BottomSheetDialog).dismiss()
                // The fallback dismisses the sheet, then opens PhoneInputActivity; when the host
                // is already a PhoneInputActivity, it finishes, so the new instance replaces it.
                val context = obj as Activity
                context.startActivity(Intent(context, PhoneInputActivity::class.java))
                if (context is PhoneInputActivity) {
                    context.finish()
                }
            }
        }
    }
}
