/*
 * Routes several unrelated UI callbacks into the screens that own them. A country picker sets an
 * input's length limit, and a permission result opens notification settings. A scroll listener
 * logs analytics milestones and reveals a bottom bar, and an insets listener pads a layout and
 * lifts two views above the IME. List taps open a question popup or a payment screen, and a popup
 * menu blocks, reports or follows a profile. The class keeps nothing but target and kind; every
 * binding, once-only logging flag and dialog it touches lives on the target screen, so those
 * fields must be ready before the callback fires.
 */
package androidx.compose.ui.graphics.colorspace

import android.content.ClipData
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.InputFilter
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.valmerix.Course.ActionClickListener2
import com.valmerix.R
import com.valmerix.activity.AskValmerixAi
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.activity.CartRefreshClickListener
import com.valmerix.callback.ItemClickCallback
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.DialogReportUserBinding
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.ui.fragments.ContactSupportBottomSheet
import com.valmerix.ui.activities.BlockUserCoroutine
import com.valmerix.ui.activities.FollowUnFollowRequest
import com.valmerix.ui.activities.UnblockUserCoroutine
import com.valmerix.util.CommonUtil
import com.valmerix.util.LoginUtil
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.hbb20.CountryCodePicker
import kotlinx.coroutines.launch

/**
 * One callback object for many interfaces. Each method casts target to the type it needs, so a
 * mismatched target throws ClassCastException when that callback fires. kind picks the branch
 * where one interface serves several screens.
 * Its library-only branches (media3 codec scoring and listener events, the core library's IME content commit, a colour
 * space's clamped transfer) were dropped: nothing in the tree constructs them.
 */
class o(
    val target: Any,
    val kind: Int
) : androidx.core.view.OnApplyWindowInsetsListener, ItemClickCallback, NestedScrollView.OnScrollChangeListener,
    androidx.activity.result.ActivityResultCallback<Any?>, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener, CountryCodePicker.OnCountryChangeListener, OnFailureListener {

    /**
     * Sets the maximum length of otpInput from the selected country code: any code beginning with
     * "91" allows 10 characters and every other code allows 20. Assigning filters replaces any
     * filters set earlier, and binding!! throws NullPointerException if the sheet's binding has
     * been cleared.
     */
    override fun onCountrySelected() {

            val core = target as ContactSupportBottomSheet
            core.binding!!.countryCodePicker.selectedCountryCode

            val selectedCountryCode = core.binding!!.countryCodePicker.selectedCountryCode
            if (!selectedCountryCode.startsWith("91", false)) {
                val x = core.binding!!
                x.otpInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
            } else {
                val x = core.binding!!
                x.otpInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
            }

    }

    /**
     * Receives a permission request result as a Boolean; any other value makes the cast throw
     * ClassCastException.
     */
    override fun onActivityResult(o1: Any?) {

            val isGranted = o1 as Boolean
            val core = target as DocViewerActivity
            // On grant, performClick runs the header layout's own click listener, then the backend
            // is told true.
            if (isGranted) {
                val x = core.contentBinding2
                val headerLayout = x!!.headerLayout
                headerLayout?.performClick()
                core.updateBanckendWithNotificationPermission(true)
            } else {
                // On denial, API 26 and above opens the app's notification settings page in a new
                // task; below 26 no screen opens. In both cases the backend is told false.
                if (Build.VERSION.SDK_INT >= 26) {
                    val flags = Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    ).putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        core.packageName
                    )
                    core.startActivity(flags)
                }
                core.updateBanckendWithNotificationPermission(false)
            }

    }

    /**
     * Milestones come from scrollY as a share of the scroll range: the first child's height minus
     * the view's inner height. For example, a 2000 px child in a 1000 px view at scrollY 300 gives
     * 30%, which logs the 25 event. The branches are else-if, so one callback logs at most one
     * milestone, and each flag stops repeats. A zero or negative range yields NaN, infinity or a
     * negative share, which matches no branch.
     */
    override fun onScrollChange(t: NestedScrollView, unusedScrollX: Int, scrollY: Int, unusedOldScrollX: Int, oldScrollY: Int) {

            val core = target as SubscriptionPaymentActivity_Depricated
            val a = core
            val totalHeight = (t.getChildAt(0).height - (t.height - t.paddingTop - t.paddingBottom)) * 1.0
            val percentageScrolled = scrollY * 1.0 / totalHeight * 100
            if (percentageScrolled >= 25 && percentageScrolled < 50 && !a.scrolled25Logged) {
                a.firebaseAnalytics.logEvent("Subscription_Screen_25_Scroll", null)
                a.scrolled25Logged = true
            } else if (percentageScrolled >= 50 && percentageScrolled < 100 && !a.scrolled50Logged) {
                a.firebaseAnalytics.logEvent("Subscription_Screen_50_Scroll", null)
                a.scrolled50Logged = true
            } else if (percentageScrolled == 100.0 && !a.scrolled100Logged) {
                a.firebaseAnalytics.logEvent("Subscription_Screen_100_Scroll", null)
                a.scrolled100Logged = true
            }
            // getHitRect fills scrollBounds with the scroll view's frame in its parent, and
            // getLocalVisibleRect returns true when any part of the marker is on screen. The
            // bottom bar and its shadow are only ever made visible here, never hidden again.
            val scrollBounds = Rect()
            a.scrollView.getHitRect(scrollBounds)
            if (a.binding.markerView.getLocalVisibleRect(scrollBounds)) {
                a.binding.bottomBar.visibility = View.VISIBLE
                a.binding.bottomBarShadow.visibility = View.VISIBLE
            }
            // The action button's listener is replaced with a new CartRefreshClickListener on
            // every scroll event.
            a.binding.actionButton.setOnClickListener(CartRefreshClickListener(a))
            // The hit rect is fetched again because getLocalVisibleRect wrote the marker's visible
            // area into scrollBounds.
            a.scrollView.getHitRect(scrollBounds)
            // Each content block is logged at most once per screen instance, guarded by its own
            // flag on the activity.
            if (a.binding.contentLayout.packageFeatureBlock.getLocalVisibleRect(scrollBounds) && !a.packageFeatureLogged) {
                a.firebaseAnalytics.logEvent("subscription_packagefeature_block", null)
                a.packageFeatureLogged = true
            }
            if (a.binding.contentLayout.coursesForYouBlock.getLocalVisibleRect(scrollBounds) && !a.coursesForYouLogged) {
                a.firebaseAnalytics.logEvent("Sub_courses_for_you", null)
                a.coursesForYouLogged = true
            }

    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {

            val stableBars = insets
            val systemBars = stableBars.getInsets(519)
            // The top padding always follows the system bar inset, but the bottom padding applies
            // only while the bars tested by isVisible(2) are shown; otherwise it is 0.
            val bottomPadding = if (stableBars.isVisible(2)) systemBars.bottom else 0
            v.setPadding(0, systemBars.top, 0, bottomPadding)
            val imeInsets = stableBars.getInsets(8)
            val systemBarsInset = stableBars.getInsets(519)
            val core = target as AskValmerixAi
            // Lift the views by the part of the IME inset beyond the system bar inset
            if (imeInsets.bottom > systemBarsInset.bottom) {
                // For example, an IME bottom of 900 px over a bar bottom of 120 px moves both
                // views up by 780 px.
                core.binding
                    .vDivider.setTranslationY(-(imeInsets.bottom - systemBarsInset.bottom.toFloat()))
                core.binding.rootLayout.setTranslationY(-(imeInsets.bottom - systemBarsInset.bottom.toFloat()))
            } else {
                // When the IME inset is no taller than the bar inset, both views return to their
                // resting position.
                core.binding.vDivider.setTranslationY(0f)
                core.binding.rootLayout.setTranslationY(0f)
            }
            // The insets are returned unconsumed, so child views still receive them.
            return insets

    }

    /**
     * Only kind 7 has its own branch; every other kind treats target as the purchases screen.
     */
    override fun onItemClick(position: Int, item: View?) {

            when (kind) {
                // A tapped row of the video's question list shows that question, as the player
                // does when it reaches the question's time.
                7 -> (target as ContentDisplayActivity).mContVModel.contentDetails.value?.questions?.getOrNull(position)?.let {
                    // The tapped position is used directly as the question index. getOrNull gives
                    // null past the end of the list, so nothing is shown, and the popup's result
                    // callback ignores both of its arguments.
                    com.valmerix.util.AppUiHelper.popupDialogs.showQuestionPopup(it) { _, _ -> }
                }

                else -> {
                    val core = target as MyPurchasesActivityK
                    val a = core
                    // Without a network only the no-internet dialog is shown, and no payment
                    // screen opens.
                    if (!CommonUtil.isNetworkAvailable(a)) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(a)
                        return
                    }
                    val bundle = Bundle()
                    bundle.putString("catId", a.catId)
                    bundle.putString("catName", a.catName)
                    val purchasesList = a.enrolledCategories
                    val bundleId: Int
                    // The tapped category's bundleId text becomes the "bundleId" extra. An empty
                    // string maps to 0, "42" maps to 42, and text that is not an integer makes
                    // toInt throw NumberFormatException.
                    if ((purchasesList[position] as com.valmerix.datamodels.CourseDictionary.UserCategoriesOfInterest).bundleId.isEmpty()) {
                        bundleId = 0
                    } else {
                        bundleId = (purchasesList[position] as com.valmerix.datamodels.CourseDictionary.UserCategoriesOfInterest).bundleId
                            .toInt()
                    }
                    bundle.putInt("bundleId", bundleId)
                    // On this path courseId is always the string "0".
                    bundle.putString("courseId", "0")
                    val intent = Intent(a, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    a.startActivity(intent)
                }
            }

    }

    /**
     * Logs one analytics event when the task fails. The exception itself is not read, and target
     * must be an AppCompatActivity.
     */
    override fun onFailure(p0: Exception) {
        FirebaseAnalytics.getInstance((target as AppCompatActivity)).logEvent("checkForUpdates_crrashed", null)
    }

    /**
     * Returns true for the block, report and follow items, and false for any other id, so those
     * items fall through to other menu handling.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_block) {
            val otherprofile = target as NewCompProfileActivity
            val otherprofile2 = otherprofile
            LoadingDialog.showDialog(otherprofile, "Loading...")
            // isFollowing must be exactly true to take the first branch; false or null runs
            // UnblockUserCoroutine.
            if (otherprofile2.isFollowing == true) {
                BlockUserCoroutine(otherprofile).run()
            } else {
                UnblockUserCoroutine(otherprofile).run()
            }
            true
        } else if (item.itemId == R.id.action_report) {
            val target = target as NewCompProfileActivity
            val NewCompProfileActivity = target
            val reportBinding = DialogReportUserBinding.inflate(NewCompProfileActivity.layoutInflater)
            // Cancel gets a shared listener built with code 12. Report gets an
            // ActionClickListener2 with code 17, which also receives reportBinding and the profile
            // screen.
            val onClickListener = androidx.pdf.view.SharedClickListener(target, 12)
            // CancelButton Click
            reportBinding.cancelButton.setOnClickListener(onClickListener)

            // ReportButton Click
            reportBinding.reportButton.setOnClickListener(
                ActionClickListener2(
                    17,
                    reportBinding,
                    target
                )
            )
            val a2 = androidx.appcompat.app.AlertDialog.Builder(NewCompProfileActivity)
                .setView(reportBinding.rootGroup)
            a2.setCancelable(true)
            // The report dialog replaces whatever dialog progressDialog held before.
            NewCompProfileActivity.progressDialog = a2.create()
            try {
                // The dialog is shown only while the activity is neither finishing nor destroyed.
                // Any exception raised while showing it or setting its background is printed, not
                // rethrown.
                if (!NewCompProfileActivity.isFinishing && !NewCompProfileActivity.isDestroyed) {
                    NewCompProfileActivity.progressDialog?.show()
                    if (NewCompProfileActivity.progressDialog?.window != null) {

                        // Transparent background with an inset
                        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                        // A transparent InsetDrawable with a 20 px inset on each side replaces the
                        // window background, so the dialog's own layout shows with a margin around
                        // it.
                        val boxInset = 20
                        val insetDrawable = InsetDrawable(colorDrawable, boxInset)
                        NewCompProfileActivity.progressDialog?.window?.setBackgroundDrawable(
                            insetDrawable
                        )
                    }
                }
            } catch (e3111: Exception) {
                e3111.printStackTrace()
            }
            true
        } else if (item.itemId == R.id.action_follow) {
            val NewCompProfileActivity2 = target as NewCompProfileActivity
            val NewCompProfileActivity3 = NewCompProfileActivity2
            LoadingDialog.showDialog(NewCompProfileActivity2, "Loading...")
            NewCompProfileActivity3.firebaseAnalytics.logEvent(
                "OtherProfile_follow_btn_click",
                null
            )
            val userData =
                NewCompProfileActivity3.userCacheManager.getUserData()
            val NewCompProfileActivity4 = NewCompProfileActivity2
            // If the profile data is missing, no user is cached, or the user is logged out, the
            // loading dialog is closed and a login prompt is shown instead of the follow request.
            if (NewCompProfileActivity4.otherUserInfo == null || userData == null || !userData.isLoggedIn) {
                LoadingDialog.dismissDialog()
                LoginUtil.showLoginPrompt(
                    NewCompProfileActivity4,
                    ""
                )
            } else {
                FollowUnFollowRequest(NewCompProfileActivity2).execute()
            }
            true
        } else {
            false
        }
    }
}
