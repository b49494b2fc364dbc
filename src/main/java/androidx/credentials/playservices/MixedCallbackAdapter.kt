/*
 * Turns three callback interfaces into actions on whatever object host holds. Each callback casts
 * host to its own type: HomeActivity for the notification permission result, PlansPurchaseFragment
 * for banner clicks and AttemptedTestsFragment for list item clicks. An instance therefore works
 * only for the callback that matches its host, and any other call throws ClassCastException.
 */
package androidx.credentials.playservices

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.RelativeLayout
import android.widget.TextView

import com.valmerix.StyleRes
import com.valmerix.adapter.AttemptedTestAdapter
import com.valmerix.activity.ActionClickListener
import com.valmerix.callback.BannerClickListener
import com.valmerix.databinding.HomeContentBinding
import com.valmerix.databinding.TestOptionsBinding
import com.valmerix.fragment.AttemptAgainClickListener
import com.valmerix.fragment.AttemptedTestsFragment
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.util.CommonUtil

/**
 * Callback adapter; each callback casts [host] to the object it serves. The media3 seek-map and
 * credentials failure callbacks, which only ran those libraries' own internals, are dropped: nothing
 * in the tree constructs them.
 */
class MixedCallbackAdapter(
    @JvmField val host: Any?,
) : AttemptedTestAdapter.OnItemClickListener, androidx.activity.result.ActivityResultCallback<Any?>, BannerClickListener {
    /**
     * The result is cast to a non-null Boolean, so a null result throws. On grant, performClick
     * runs the notification button's own click listener before the backend is told true.
     */
    override fun onActivityResult(input: Any?) {
        val isGranted = input as Boolean
        val activity = host as HomeActivity
        if (isGranted) {
            val mContentBinding = activity.binding!!
            (mContentBinding.content as HomeContentBinding).notificationButton.performClick()
            activity.updateBanckendWithNotificationPermission(true)
        } else {
            // ACTION_APP_NOTIFICATION_SETTINGS needs API 26 (O). Below that no settings screen
            // opens, but the backend is still told false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent =
                    Intent(
                        Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                activity.startActivity(intent)
            }
            activity.updateBanckendWithNotificationPermission(false)
        }
    }

    override fun onBannerClick(uri: String) {
        val fragment = host as PlansPurchaseFragment
        val mFirebaseAnalytics = fragment.firebaseAnalytics!!
        mFirebaseAnalytics.logEvent("Sub_halfScr_popup_3_bnr_click", null)
        // getQueryParameter returns null when there is no invite parameter, and then no referral
        // code is applied. For example, a uri ending in ?invite=ABC applies ABC.
        val intent = Uri.parse(uri)
        val inviteCode = intent.getQueryParameter("invite")
        androidx.activity.SharedCallbacks.logError("invite code", inviteCode, "ddddd")
        if (inviteCode != null) {
            fragment.applyReferralCode(inviteCode, "0")
        }
    }

    override fun onItemClick(position: Int) {
        val fragment = host as AttemptedTestsFragment
        val context = fragment.requireActivity()

        // When offline, the dialog is shown and the method returns before the analytics event at
        // the end.
        if (!CommonUtil.Companion.isNetworkAvailable(context)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(fragment.requireActivity())
            return
        }

        // Position -1 or an index past the list skips the sheet, but the analytics event below is
        // still logged.
        if (fragment.getActivity() != null && position != -1 && position < fragment.tests.size) {
            val test = fragment.tests.get(position)
            val pref = androidx.preference.PreferenceManager.getDefaultSharedPreferences(fragment.requireActivity())
            // getString returns the default "0" when the key is absent. The values are then passed
            // on with !!.
            val catId = pref.getString("catId", "0")
            val catName = pref.getString("catName", "0")
            val bottomSheetDialog =
                com.google.android.material.bottomsheet.BottomSheetDialog(
                    fragment.requireActivity(),
                    StyleRes.AppBottomSheetDialogTheme3,
                )
            val bottomSheetBinding: TestOptionsBinding =
                TestOptionsBinding.inflate(fragment.getLayoutInflater())
            bottomSheetDialog.setContentView(bottomSheetBinding.rootLayout as RelativeLayout)

            val submitBtn1 = bottomSheetBinding.attemptButton as TextView
            // A logged-in user's attempt button has every compound drawable cleared.
            if (fragment.isLoggedIn) {
                submitBtn1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }

            // Both listeners receive the dialog and the selected test.
            submitBtn1.setOnClickListener(
                AttemptAgainClickListener(bottomSheetDialog, test, fragment, catId!!, catName!!),
            )
            val submitBtn2 = bottomSheetBinding.analysisButton as TextView
            submitBtn2.setOnClickListener(
                ActionClickListener(bottomSheetDialog, fragment, test, 4),
            )

            // The sheet is shown only while the activity is neither finishing nor destroyed. Any
            // exception from show is swallowed, so the sheet then does not appear.
            try {
                if (!fragment.requireActivity().isFinishing &&
                    !fragment.requireActivity().isDestroyed
                ) {
                    bottomSheetDialog.show()
                }
            } catch (e: Exception) {
            }
        }

        if (fragment.getActivity() != null) {
            // A null firebaseAnalytics skips the event here, unlike onBannerClick, which throws on
            // null.
            fragment.firebaseAnalytics?.let {
                val mFirebaseAnalytics = it
                mFirebaseAnalytics.logEvent("Profile_MyActivity_attempted_click", null)
            }
        }
    }
}
