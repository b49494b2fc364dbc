package androidx.activity

import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.SearchCourseActivity
import com.valmerix.activity.SubscriptionPaymentBaseClass
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.signin_signup.ui.LoginActivity
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar

/** Posted action; [a] selects which action runs on [b_4]. */
class k(target: Any?, kind: Int) : Runnable {
    @JvmField
    val a: Int = kind

    @JvmField
    val b_4: Any? = target

    override fun run() {
        val target = b_4
        when (a) {
            0 -> {
                val executor = target as ComponentActivity.f
                val runnable = executor.b
                // The pending runnable runs at most once per assignment. If it throws, b is not
                // cleared.
                if (runnable != null) {
                    runnable.run()
                    executor.b = null
                }
            }
            1 -> {
                // Both credential kinds report failure through the controller's callback instead
                // of throwing here.
                val createCredentialUnknownException = CreateCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.")
                (target as CredentialProviderCreatePasswordController).e.b(createCredentialUnknownException)
            }
            2 -> {
                val getCredentialUnknownException = GetCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.")
                (target as CredentialProviderGetSignInIntentController).i().b(getCredentialUnknownException)
            }
            3 -> {
                val sphericalGLSurfaceView = target as SphericalGLSurfaceView
                // The surface is captured before the fields are nulled, so listeners are told only
                // when one existed, and before it is released.
                val surface = sphericalGLSurfaceView.h
                if (surface != null) {
                    for (listener in sphericalGLSurfaceView.a) {
                        listener.b()
                    }
                }
                val surfaceTexture = sphericalGLSurfaceView.g
                if (surfaceTexture != null) {
                    // Both the texture and the surface are released before the fields are cleared,
                    // so no released object stays reachable here.
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                sphericalGLSurfaceView.g = null
                sphericalGLSurfaceView.h = null
            }
            4 -> (target as androidx.media3.ui.o).k()
            5 -> ContentDisplayActivity.handleBottomSheet(target as BottomSheetDialog?)
            6 -> {
                val searchCourseActivity = target as SearchCourseActivity
                // Analytics and the security hook run before the user cache manager is created.
                searchCourseActivity.firebaseAnalytics = FirebaseAnalytics.getInstance(searchCourseActivity)
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(searchCourseActivity)
                searchCourseActivity.userCacheManager = UserCacheManager(searchCourseActivity)
            }
            7 -> {
                val subscriptionPaymentBaseClass = target as SubscriptionPaymentBaseClass
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(subscriptionPaymentBaseClass, "Acme Money applied!", 1).show()
            }
            8 -> {
                val binding = (target as DocViewerActivity).binding
                (binding?.infoCard as CardView?)!!.setVisibility(8)
            }
            9 -> {
                val plansPurchaseFragment = target as PlansPurchaseFragment
                val binding = plansPurchaseFragment.getBinding()
                // Scrolls to 100 px below the top of secondCard; a top of 800 gives 900.
                val offset = plansPurchaseFragment.getBinding().secondCard.top + 100
                binding.scrollView.scrollTo(0, offset)
            }
            10 -> (target as LoginActivity).binding.svLogin.smoothScrollTo(0, 0)
            // Clears the text of f.
            11 -> (target as YouTubePlayerSeekBar).f.setText("")
            else -> (target as com.truecaller.android.sdk.common.callbacks.c).d(true)
        }
    }
}
