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
import androidx.media3.common.y
import androidx.media3.exoplayer.trackselection.l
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
import com.google.common.collect.U
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.messaging.FirebaseMessaging
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.`PdfViewerActivity$a`
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shared callback object; [kind] selects which handler runs where one interface serves several screens.
public class t(public final val target: Any?, public final val kind: Int) : j, OnSuccessListener<Any?>,
    l.h.a<l.b>, androidx.core.view.OnApplyWindowInsetsListener, com.facebook.applinks.AppLinkData.CompletionHandler, androidx.core.view.accessibility.b,
    Continuation<Any?, Any?>, FirebaseInstanceIdInternal.NewTokenListener, androidx.activity.result.a<ActivityResult> {

    override fun a(
        rendererIndex: Int,
        group: y,
        tracks: IntArray
    ): U<l.b> {
        val builder = com.google.common.collect.w.a<l.b>()

        // This builds one entry per track in the group, so tracks must hold at least group.a
        // indices.
        for (i in 0 until group.a) {
            val trackIndex: Int = tracks[i]
            builder.c(
                l.b(rendererIndex, group, i, target as l.d, trackIndex)
            )
        }

        return builder.g()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            3 -> {
                val activity = target as OTPInputActivity
                val impl: WindowInsetsCompat = insets
                // The IME, navigation-bar and status-bar insets are read separately, so each can
                // go to a different view.
                val ime = impl.getInsets(8)
                val navigationBars = impl.getInsets(2)
                val statusBars = impl.getInsets(1)
                // The status bar height becomes top padding on the content root, keeping content
                // below it.
                activity.findViewById<View>(android.R.id.content).setPadding(0, statusBars.top, 0, 0)
                // The bottom padding follows whichever is taller. For example, with the keyboard
                // open ime 900 beats navigation 48; with it closed ime 0 gives 48.
                val max = Math.max(ime.bottom, navigationBars.bottom)
                val bottomContainer: View = activity.bottomContainer
                bottomContainer.setPadding(
                    bottomContainer.getPaddingLeft(),
                    activity.bottomContainer.getPaddingTop(),
                    activity.bottomContainer.getPaddingRight(),
                    max
                )
                // The insets are returned unconsumed, so child views still receive them.
                return insets
            }
            else -> {
                val activity = target as LoginOtpActivity
                val impl: WindowInsetsCompat = insets
                val ime = impl.getInsets(8)
                val navigationBars = impl.getInsets(2)
                impl.getInsets(1)
                // The root padding is cleared, so only the bottom container reacts to insets on
                // this screen.
                activity.binding.mainLayout.setPadding(0, 0, 0, 0)
                val max = Math.max(ime.bottom, navigationBars.bottom)
                val bottomContainer: View = activity.binding.bottomContainer
                bottomContainer.setPadding(
                    bottomContainer.getPaddingLeft(),
                    activity.binding.bottomContainer.getPaddingTop(),
                    activity.binding.bottomContainer.getPaddingRight(),
                    max
                )
                return insets
            }
        }
    }

    override fun onDeferredAppLinkDataFetched(appLinkData: com.facebook.applinks.AppLinkData?) {
        val deepLink: Uri? = if (appLinkData != null) appLinkData.targetUri else null
        // When there is no link data or URI, nothing runs here, including the token login below.
        if (deepLink != null) {
            val activity: SplashScreenActivity = target as SplashScreenActivity
            // With no pending link, the deep link is stored under clicked_link to be handled
            // later.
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
                    // Users without a joined course go to course selection first; others go home.
                    val intent: Intent = if (!userData.hasJoinedCourse()) {
                        Intent(activity, JoinNewCourseActivity::class.java)
                    } else {
                        Intent(activity, HomeActivity::class.java)
                    }
                    intent.setFlags(335642624)
                    activity.startActivity(intent)
                    val prefs: SharedPreferences = activity.prefs!!
                    // The stored link is removed once it is being handled now, so it is not
                    // handled a second time.
                    val editor: SharedPreferences.Editor? = prefs.edit().remove("clicked_link")
                    if (editor != null) {
                        editor.apply()
                    }

                    CommonUtil.Companion.saveAppOpenLink2(
                        activity, deepLink.toString(), activity.pendingLink
                    )
                    CommonUtil.Companion.handleAppLink(deepLink, activity, "")
                } catch (e: Exception) {
                    Toast.makeText(activity, StringRes.something_went_wrong, 0).show()
                }
            }

            // Token login runs in both branches, whether the link was stored or handled.
            TokenLoginTask(activity).execute()
        }
    }

    override fun d(result: ActivityResult) {
        // Only RESULT_OK with a returned URI starts loading; cancellation or a missing URI does
        // nothing.
        if (result.resultCode == -1) {
            val intent: Intent? = result.data
            if (intent != null) {
                val data: Uri? = intent.getData()
                if (data != null) {
                    val activity = target as PdfViewerActivity
                    // The viewer's own coroutine for the returned document, run on the IO dispatcher.
                    @Suppress("UNCHECKED_CAST")
                    val block = `PdfViewerActivity$a`(activity, data, null) as suspend CoroutineScope.() -> Unit
                    // The work is tied to the activity's lifecycle scope and runs off the main
                    // thread on the IO dispatcher.
                    activity.lifecycleScope.launch(Dispatchers.IO, block = block)
                }
            }
        }
    }

    override fun onNewToken(newToken: String) {
        FirebaseMessaging.j(target as FirebaseMessaging, newToken)
    }

    override fun onSuccess(result: Any?) {
        (target as androidx.credentials.playservices.controllers.CreateRestoreCredential.d).invoke(result)
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val delegate = target as com.google.android.material.textfield.j
        val dropDownEditText: AutoCompleteTextView? = delegate.h
        // The anchor's accessibility importance is changed only when a drop-down field exists and
        // the extra check allows it.
        if (dropDownEditText != null && !androidx.appcompat.widget.j.p(dropDownEditText)) {
            val importance: Int
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, used while touch exploration is on; 1 is
            // IMPORTANT_FOR_ACCESSIBILITY_YES.
            if (enabled) {
                importance = 2
            } else {
                importance = 1
            }

            delegate.d.setImportantForAccessibility(importance)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return Utils.b(target as CountDownLatch, task)
    }

    override fun i(x: Double): Double {
        val curve = target as TransferParameters
        // At or above the threshold d the curve is the power segment (a*x + b)^gamma. Below it the
        // curve is the linear segment c*x.
        if (x >= curve.d) {
            return Math.pow(curve.a * x + curve.b, curve.gamma)
        }
        return curve.c * x
    }
}
