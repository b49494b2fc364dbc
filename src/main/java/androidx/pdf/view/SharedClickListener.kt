/*
 * Handles a view click by running one of thirteen screen-specific actions. The kind number given
 * at construction selects a branch of a single when expression. Each branch casts target to the
 * screen type it expects and then uses that screen's fields and methods. No state is kept between
 * clicks, and each branch reads or changes only its own target's flags, dialogs, adapters or
 * bindings. Most branches start another activity, finish the current one or dismiss a dialog.
 */
package androidx.pdf.view

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.valmerix.Course.SubCourseActivity
import com.valmerix.DrawableIds
import com.valmerix.activity.AskValmerixAi
import com.valmerix.activity.DocDownloadActivity
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.NotificationActivity
import com.valmerix.activity.PhoneInputActivity
import com.valmerix.activity.SubscriptionPaymentBaseClass
import com.valmerix.commondialog.CommonDialog
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.BannerAdBinding
import com.valmerix.fragment.CourseLeaveFragment
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.RecommendedCourseFragment
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.signin_signup.ui.NewSignUpActivity
import com.valmerix.ui.activities.EditProfileActivityKot
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.CommonUtil
import com.truecaller.android.sdk.oAuth.TcSdk

/**
 * Click listener shared by several screens: [kind] selects the action and
 * [target] is the screen or view that action runs on.
 */
class SharedClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    /**
     * kind picks the branch and target is cast to that branch's type, so a mismatched pair throws
     * ClassCastException only when the view is clicked. Any kind outside 1 to 12 falls through to
     * the SubCourseActivity branch. Action 0 (the PDF tool box's own private click listener) ran only
     * the library's internals and nothing in the tree constructs it: dropped.
     */
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // Payment opens only when the free credit count is exactly 0. Any other count
                // leaves this click with no effect.
                if ((target as AskValmerixAi).freeCreditsLeft == 0) {
                    target.let { this_ ->
                        val bundle = Bundle()
                        // Branch 8 builds the same catId, catName and courseId keys, with courseId
                        // also fixed to "0". Both routes therefore hand PaymentBaseActivity a
                        // bundle of the same shape.
                        bundle.putString("catId", this_.chatGroupId)
                        bundle.putString("catName", this_.chatName)
                        bundle.putString("courseId", "0")
                        val intent = Intent(this_, PaymentBaseActivity::class.java)
                        intent.putExtras(bundle)
                        // The intent is started from the chat screen itself, and that screen is
                        // not finished, so it stays on the back stack.
                        this_.startActivity(intent)
                    }
                }
            }
            2 -> {
                (target as DocDownloadActivity).let { this_ ->
                    this_.dismissProgressDialog()
                    this_.finish()
                }
            }
            3 -> {
                (target as NotificationActivity).let { this_ ->
                    this_.analytics.logEvent("NotifScr_back_btn_click", null)
                    this_.finish()
                }
            }
            4 -> {
                (target as SubscriptionPaymentBaseClass).dialog.dismiss()
            }
            5 -> {
                (target as CommonDialog).let { this_ ->
                    this_.listener.onButtonClick()
                    this_.dialog.dismiss()
                }
            }
            6 -> {
                (target as CourseLeaveFragment).let { this_ ->
                    val fragment = this_.fragment
                    // The intent is built from the host activity of the stored fragment, not from
                    // the CourseLeaveFragment itself.
                    val intent = Intent(fragment.activity, JoinNewCourseActivity::class.java).apply {
                        // These three boolean extras are the only data passed to
                        // JoinNewCourseActivity.
                        putExtra("show_all_courses", false)
                        putExtra("default_selection", false)
                        putExtra("isFromLeaveActivity", true)
                        // Together these two flags clear the existing task, so
                        // JoinNewCourseActivity becomes its only activity. Back then cannot return
                        // to the leave screen.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    fragment.startActivity(intent)
                }
            }
            7 -> {
                (target as LearnFragmentNew).let { this_ ->
                    androidx.activity.SharedCallbacks.logLearnEvent(this_, "LearnScr_all_you_get_package_btn_click", null)
                    // This toggles the section, and the arrow icon is kept in step with the visibility.
                    if (this_.isCoursesExpanded) {
                        // On collapse, the flag is cleared first, then the arrow is set to point
                        // down and the section is hidden.
                        this_.isCoursesExpanded = false
                        androidx.compose.animation.c.j(this_).getWithPackageText.setCompoundDrawablesWithIntrinsicBounds(
                            DrawableIds.ic_bulb_infinity, 0,
                            DrawableIds.ic_down_arrow_grey, 0
                        )
                        androidx.compose.animation.c.j(this_).whatYouGetLayout.setVisibility(View.GONE)
                    } else {
                        // On expand, the flag is set, the arrow is set to point up and the section
                        // is shown.
                        this_.isCoursesExpanded = true
                        androidx.compose.animation.c.j(this_).getWithPackageText.setCompoundDrawablesWithIntrinsicBounds(
                            DrawableIds.ic_bulb_infinity, 0,
                            DrawableIds.ic_up_arrow_grey, 0
                        )
                        androidx.compose.animation.c.j(this_).whatYouGetLayout.setVisibility(View.VISIBLE)
                        // Collapse the included-courses section when opening this one
                        if (this_.getViewModel().bindInfinityOption!!.includeCourseLayout.getVisibility() == View.VISIBLE) {
                            androidx.compose.animation.c.j(this_).categoryText.setCompoundDrawablesWithIntrinsicBounds(
                                DrawableIds.ic_include_courses_infinity, 0,
                                DrawableIds.ic_down_arrow_grey, 0
                            )
                            androidx.compose.animation.c.j(this_).includeCourseLayout.setVisibility(View.GONE)
                        }
                    }
                }
            }
            8 -> {
                (target as RecommendedCourseFragment).let { this_ ->
                    CommonUtil.logInfinityScreenView(this_.activity, "LearnTab Header Course")
                    val bundle = Bundle()
                    bundle.putString("catId", this_.savedCategoryId)
                    bundle.putString("catName", this_.savedCategoryName)
                    bundle.putString("courseId", "0")
                    bundle.putString("source", "Learn Tab Header Course")
                    // The ad text is read from the banner binding held in okButton. It is read
                    // again for the analytics event, so both carry the same text.
                    bundle.putString("ad_text", (this_.binding.okButton as BannerAdBinding).mainText.getText().toString())
                    val intent = Intent(this_.activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    // Reorder-to-front is requested only when REORDER_TASKS is granted. Otherwise
                    // the activity starts with no flags. setFlags replaces the flags, but none are
                    // set on this intent beforehand.
                    if (ContextCompat.checkSelfPermission(
                            this_.getActivity()!!,
                            "android.permission.REORDER_TASKS"
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    }
                    // The analytics event is logged after startActivity, so it is recorded even
                    // though navigation has already begun.
                    this_.startActivity(intent)
                    val eventParams = Bundle()
                    eventParams.putString("Ad_Text", (this_.binding.okButton as BannerAdBinding).mainText.getText().toString())
                    this_.analytics.logEvent("LearnScr_headerCourseScr_Infinity_Ad_c", eventParams)
                }
            }
            9 -> {
                (target as PaymentOtherOptionActivity).let { this_ ->
                    LoadingDialog.showDialog(this_)
                    this_.subscriptionViewModel.loadPaymentOptions()
                }
            }
            10 -> {
                (target as EditProfileActivityKot).let { this_ ->
                    if (CommonUtil.isInternationalUser(this_)) {
                        // For international users the click ends here and does nothing.
                        return@let
                    }
                    // A number counts as verified if either the cached user data or the stored
                    // preference says so. With "?." and "== true", a null user or a null result
                    // counts as not verified. A verified number goes straight to manual phone
                    // input.
                    if (this_.userCacheManager!!.getUserData()?.isPhoneVerified() == true || this_.preferences!!.getBoolean("number_already_verified", false)) {
                        val intent = Intent(this_, PhoneInputActivity::class.java)
                        this_.startActivityForResult(intent, 8751)
                    } else if (TcSdk.getInstance().isOAuthFlowUsable()) {
                        this_.analytics?.logEvent("Phone_truecaller_view", null)
                        TcSdk.getInstance().getAuthorizationCode(this_)
                    } else {
                        // Both PhoneInputActivity starts use request code 8751, so results from
                        // either path arrive under the same code.
                        val intent = Intent(this_, PhoneInputActivity::class.java)
                        this_.startActivityForResult(intent, 8751)
                    }
                }
            }
            11 -> {
                (target as MyPurchasesActivityK).let { this_ ->
                    this_.enrolledCategoryAdapter!!.setItemCount(this_.enrolledCategories.size)
                    this_.binding.tvViewMore.setVisibility(View.GONE)
                    this_.enrolledCategoryAdapter!!.notifyDataSetChanged()
                }
            }
            // progressDialog may be null, and "?." then turns this click into a no-op.
            12 -> {
                (target as NewCompProfileActivity).let { this_ ->
                    this_.progressDialog?.dismiss()
                }
            }
            else -> {
                (target as SubCourseActivity).let { this_ ->
                    this_.startActivity(Intent(this_, NewSignUpActivity::class.java))
                }
            }
        }
    }
}
