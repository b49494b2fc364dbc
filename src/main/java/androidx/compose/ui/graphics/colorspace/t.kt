/*
 * Another multi-role callback keyed by the same target-plus-kind pair handles window insets for
 * two OTP entry screens and deferred app links for the splash screen. The inset listener picks the
 * OTP input screen for kind 3 and the login OTP screen for any other kind. In both cases it lifts
 * a bottom view by the larger of the ime and navigation-bar bottoms. The app-link callback ignores
 * kind. When a link is present, it either stores the link for later or routes the user into the
 * app now, and then starts a token login in both cases.
 */
package androidx.compose.ui.graphics.colorspace

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.valmerix.StringRes
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.OTPInputActivity
import com.valmerix.activity.SplashScreenActivity
import com.valmerix.asynctask.TokenLoginTask
import com.valmerix.datamodels.UserData
import com.valmerix.home.HomeActivity
import com.valmerix.signin_signup.ui.LoginOtpActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.messaging.FirebaseMessaging
import com.rajat.pdfviewer.PdfViewerActivity
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shared callback object; [kind] selects which handler runs where one interface serves several screens.
// Its library-only branches (media3 track selection, the PDF viewer's picker result, Firebase and credentials callbacks,
// Material's drop-down accessibility, a colour space's transfer) were dropped: nothing in the tree constructs them.
public class t(public final val target: Any?, public final val kind: Int) :
    androidx.core.view.OnApplyWindowInsetsListener, com.facebook.applinks.AppLinkData.CompletionHandler {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            3 -> {
                val activity = target as OTPInputActivity
                val impl: WindowInsetsCompat = insets
                // Below, only the bottom edges of ime and navigationBars and the top edge of
                // statusBars are read.
                val ime = impl.getInsets(8)
                val navigationBars = impl.getInsets(2)
                val statusBars = impl.getInsets(1)
                // The content root takes only the status-bar top as padding, with its sides and
                // bottom set to zero.
                activity.findViewById<View>(android.R.id.content).setPadding(0, statusBars.top, 0, 0)
                // Taking the larger bottom means that with ime at 800 px and navigation bars at 48
                // px the bottom layout gets 800 px of padding, and with ime at 0 it gets 48 px;
                // the other three paddings keep their current values.
                val max = Math.max(ime.bottom, navigationBars.bottom)
                val bottomContainer: View = activity.bottomLayout
                bottomContainer.setPadding(
                    bottomContainer.getPaddingLeft(),
                    activity.bottomLayout.getPaddingTop(),
                    activity.bottomLayout.getPaddingRight(),
                    max
                )
                // The insets are returned as received, with nothing consumed here.
                return insets
            }
            else -> {
                val activity = target as LoginOtpActivity
                val impl: WindowInsetsCompat = insets
                val ime = impl.getInsets(8)
                val navigationBars = impl.getInsets(2)
                impl.getInsets(1)
                // Unlike kind 3, the root gets no top padding at all; only inputLayout's bottom
                // follows the larger of the two insets.
                activity.binding.rootLayout.setPadding(0, 0, 0, 0)
                val max = Math.max(ime.bottom, navigationBars.bottom)
                val bottomContainer: View = activity.binding.inputLayout
                bottomContainer.setPadding(
                    bottomContainer.getPaddingLeft(),
                    activity.binding.inputLayout.getPaddingTop(),
                    activity.binding.inputLayout.getPaddingRight(),
                    max
                )
                return insets
            }
        }
    }

    override fun onDeferredAppLinkDataFetched(appLinkData: com.facebook.applinks.AppLinkData?) {
        // A null appLinkData, or one without a target URI, ends the callback with no effect,
        // including no token login.
        val deepLink: Uri? = if (appLinkData != null) appLinkData.targetUri else null
        if (deepLink != null) {
            val activity: SplashScreenActivity = target as SplashScreenActivity
            // With no pending link, the deep link is only saved under clicked_link; with one, the
            // user is routed now and that saved key is removed.
            if (TextUtils.isEmpty(activity.pendingLink)) {
                val prefs: SharedPreferences = activity.prefs!!
                val editor: SharedPreferences.Editor? = prefs.edit().putString("clicked_link", deepLink.toString())
                if (editor != null) {
                    editor.apply()
                }
            } else {
                try {
                    val userCacheManager: UserCacheManager = activity.userCacheManager!!
                    val userData: UserData = userCacheManager.getUserData()!!
                    // Users who have not joined a course go to the join screen and everyone else
                    // goes home, both with the same fixed intent flags.
                    val intent: Intent = if (!userData.hasJoinedCourse()) {
                        Intent(activity, JoinNewCourseActivity::class.java)
                    } else {
                        Intent(activity, HomeActivity::class.java)
                    }
                    intent.setFlags(335642624)
                    activity.startActivity(intent)
                    val prefs: SharedPreferences = activity.prefs!!
                    val editor: SharedPreferences.Editor? = prefs.edit().remove("clicked_link")
                    if (editor != null) {
                        editor.apply()
                    }

                    // The deep link and the pending link are saved together, and then the deep
                    // link is handed to handleAppLink with an empty third argument.
                    CommonUtil.Companion.saveAppOpenLink2(
                        activity, deepLink.toString(), activity.pendingLink
                    )
                    CommonUtil.Companion.handleAppLink(deepLink, activity, "")
                } catch (e: Exception) {
                    // Any exception in the routing block, such as an absent cached user, shows a
                    // generic error toast, and the token login below still runs.
                    Toast.makeText(activity, StringRes.something_went_wrong, 0).show()
                }
            }

            // Runs after either branch, once for each link that arrives.
            TokenLoginTask(activity).execute()
        }
    }

}
