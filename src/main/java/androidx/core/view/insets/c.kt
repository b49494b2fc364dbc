/*
 * Routes callbacks from Rx, Facebook's deferred app links, activity results and filter clicks to
 * the screen object stored in target. The overridden method that runs decides which screen type
 * target is cast to. type is read only for filter clicks, where it picks between two fragments.
 * Instances carry no other state, so one object can be registered for a single purpose and called
 * any number of times.
 */
package androidx.core.view.insets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.valmerix.Course.SubCourseActivity
import com.valmerix.StringRes
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.SplashActivity
import com.valmerix.activity.WebViewActivity
import com.valmerix.asynctask.DeepLinkTask
import com.valmerix.callback.CallbackHandler
import com.valmerix.fragment.AttemptedTestFragment
import com.valmerix.fragment.RecommendedTestFragment
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import com.facebook.FacebookException
import com.facebook.applinks.AppLinkData
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.NativeProtocol
import com.facebook.internal.WebDialog
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.TimeoutException

/**
 * One object serves several unrelated callbacks, and each override casts target to the type its
 * registration passed in. A mismatched pairing fails with ClassCastException. Only onFilterClick
 * reads type.
 * Its library-only callbacks (the core library's insets controller, Facebook's dialog completion, Firebase's deferred
 * analytics) were dropped: nothing in the tree constructs them.
 */
class c(
    @JvmField val target: Any,
    @JvmField val type: Int
) : ActivityResultCallback<Any>, AppLinkData.CompletionHandler, Function<Any, Any>,
    CallbackHandler {

    /**
     * Turns an upstream error into a replacement Observable: a TimeoutException becomes one
     * emitted message, and any other error is re-emitted unchanged, so downstream sees only
     * timeouts as values.
     */
    override fun apply(t: Any): Any {
        val error = t as Throwable
        val fragment = target as AttemptedTestFragment
        // The small spinner is hidden only while the fragment is attached, but the error is mapped
        // either way.
        if (fragment.isAdded) {
            fragment.binding.progressbarsmallnew.visibility = View.GONE
        }
        if (error is TimeoutException) {
            return io.reactivex.rxjava3.core.Observable.just<Any>("API request timed out")
        }
        return io.reactivex.rxjava3.core.Observable.error<Any>(error)
    }

    /**
     * Beyond the debug toast, nothing happens unless both the link data and its target URI are
     * present, so a null result from the fetch is ignored.
     */
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        target as SplashActivity
        val targetUri = appLinkData?.targetUri
        target.runOnUiThread { Toast.makeText(target, "applink" + targetUri, Toast.LENGTH_SHORT).show() }
        targetUri.toString()
        if (appLinkData != null && targetUri != null) {
            (appLinkData.appLinkData ?: JSONObject()).toString()
            // The task starts before the token check, so it runs whether or not a user is signed
            // in.
            DeepLinkTask(target).execute()
            val uri = targetUri
            // Without a user token the link is kept and opened later
            if (TextUtils.isEmpty(target.userToken)) {
                // The saved link stays in preferences until a later successful open removes it.
                target.preferences.edit().putString("clicked_link", uri.toString()).apply()
                return
            }
            try {
                // Users who have not joined a course are sent to course joining, and all others to
                // the web view.
                val intent = if (!target.userManager.currentUser().hasJoinedCourse()) {
                    Intent(target, JoinNewCourseActivity::class.java)
                } else {
                    Intent(target, WebViewActivity::class.java)
                }
                intent.flags = 335642624
                target.startActivity(intent)
                // The stored link is cleared only after the activity has started, so a failure
                // inside the try keeps it.
                target.preferences.edit().remove("clicked_link").apply()
                CommonUtil.trackDeepLink(target, uri.toString(), target.userToken)
                CommonUtil.handleDeepLink(uri, target, "")
            } catch (e: Exception) {
                // Any failure in the try, including the user lookup, ends here, and the link is
                // then neither tracked nor handled.
                Toast.makeText(target, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * result is declared as Any, so a non-ActivityResult value fails the cast.
     */
    override fun onActivityResult(result: Any) {
        result as ActivityResult
        // Only RESULT_OK reloads; a cancelled result leaves the course as it was.
        if (result.resultCode == Activity.RESULT_OK) {
            val activity = target as SubCourseActivity
            activity.viewModel.loadCourseFromDb(activity.mContext)
        }
    }

    override fun onFilterClick(position: Int, t: View) {
        // 4 selects the LearnFragmentNew path, and any other value the RecommendedTestFragment path.
        when (this.type) {
            4 -> {
                target as LearnFragmentNew
                androidx.activity.SharedCallbacks.logLearnEvent(target, "LearnScr_myCourse_subFltr_click", null)
                // A non-negative position applies that category. A negative one instead re-applies
                // the adapter's current selection.
                if (position >= 0) {
                    val animatorSet = AnimatorSet()
                    val sdkInt = Build.VERSION.SDK_INT
                    // On API levels above 33 the filter is applied with no fade. The fade-out
                    // takes 100 ms, and the fade-in waits 120 ms before running for 150 ms.
                    if (sdkInt <= 33) {
                        val fadeOut = ObjectAnimator.ofFloat(
                            target.binding.includeHeader.rvEnrolledCourses, "alpha", 1.0f, 0.0f
                        )
                        fadeOut.duration = 100L
                        fadeOut.interpolator = AccelerateDecelerateInterpolator()
                        animatorSet.play(fadeOut)
                        animatorSet.start()
                    }
                    // The filter runs in the fragment's lifecycle coroutine scope, so it is
                    // cancelled if that lifecycle is destroyed, and it may finish after the
                    // animations start.
                    target.lifecycleScope.launch {
                        target.onCategoryFilterClick(position)
                    }
                    if (sdkInt <= 33) {
                        val fadeIn = ObjectAnimator.ofFloat(
                            target.binding.includeHeader.rvEnrolledCourses, "alpha", 0.0f, 1.0f
                        )
                        fadeIn.startDelay = 120L
                        fadeIn.duration = 150L
                        fadeIn.interpolator = AccelerateDecelerateInterpolator()
                        animatorSet.play(fadeIn)
                        animatorSet.start()
                    }
                    return
                }
                // categoriesAdapter must be set here. The index is stored in the fragment before
                // the filter is applied with it.
                target.selectedCategoryIndex = target.categoriesAdapter!!.selectedIndex
                target.applyCategoryFilter(target.categoriesAdapter!!.selectedIndex)
                return
            }
            else -> {
                target as RecommendedTestFragment
                target.analytics.logEvent("LearnScr_headerTestScr_popular_click", null)
                // An empty list or a position of -1 only logs the click. Any other position must
                // index popularTests.
                if (target.popularTests.size == 0 || position == -1) {
                    return
                }
                val series = target.popularTests[position]
                // The test is opened by the fragment's activity using the chosen series' id and
                // name.
                NavigationUtil.openTest(
                    target.activity,
                    series.getId(),
                    "",
                    series.getName()
                )
            }
        }
    }

}
