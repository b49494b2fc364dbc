package androidx.compose.ui.graphics.colorspace

import android.app.AlertDialog
import android.content.SharedPreferences
import android.view.Display
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.core.widget.NestedScrollView
import com.android.wonderslate.appinapp.views.ActivityDialogClickListener
import com.valmerix.Course.CourseActivity
import com.valmerix.Course.TabTitles
import com.valmerix.StyleRes
import com.valmerix.activity.ActionClickListener
import com.valmerix.adapter.ListItemAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.databinding.StatusDialogBinding
import com.valmerix.databinding.AbstractScreenBinding
import com.valmerix.datamodels.Course2
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.Test
import com.valmerix.fragment.AttemptAgainClickListener
import com.valmerix.fragment.AttemptedTestsFragment
import com.valmerix.fragment.ExploreCourseFragment
import com.valmerix.fragment.TopDoubtsFragment
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.rajat.pdfviewer.PdfViewerActivity
import java.io.IOException
import java.util.ArrayList
import okhttp3.Call
import okhttp3.EventListener

// Shared callback object; [kind] selects which handler runs where one interface serves several screens.
public class s(public final val target: Any?, public final val kind: Int) : j,
    androidx.media3.common.util.ListenerSet.Event<Any?>, androidx.activity.result.a<Any?>,
    com.google.android.material.tabs.e.b, ItemClickCallback, ListItemAdapter.OnItemClickListener, com.valmerix.adapter.AttemptedTestAdapter.OnItemClickListener,
    NestedScrollView.OnScrollChangeListener, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, EventListener.Factory {

    // Load-error event: only the media load data is kept as the target.
    public constructor(
        eventLoadStarted: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime,
        source: androidx.media3.exoplayer.source.n,
        mediaSource: androidx.media3.exoplayer.source.q,
        error: IOException,
        wasCanceled: Boolean
    ) : this(mediaSource, 1)

    /**
     * The position indexes straight into the titles list, so the tab count must not exceed the
     * number of titles.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.c((target as TabTitles).titles.get(position))
    }

    public fun applyDisplayRefreshRate(display: Display?) {
        val frameReleaseHelper = target as androidx.media3.exoplayer.video.j
        if (display != null) {
            // The frame duration is in nanoseconds. At 60 Hz this is 1e9 / 60 = 16,666,666 ns.
            frameReleaseHelper.k = (1.0E9 / display.getRefreshRate()).toLong()
            // This keeps 80% of the frame duration; at 60 Hz that is 16,666,666 * 80 / 100 =
            // 13,333,332 ns.
            frameReleaseHelper.l = frameReleaseHelper.k * 80L / 100L
        } else {
            androidx.media3.common.util.n.f("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // With no display, both fields get the same placeholder value instead of a derived
            // duration.
            frameReleaseHelper.k = -9223372036854775807L
            frameReleaseHelper.l = -9223372036854775807L
        }
    }

    /**
     * Every call gets the same listener instance, so it sees events from all calls.
     */
    override fun create(call: Call): EventListener {
        val listener: EventListener = target as EventListener
        return listener
    }

    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    override fun d(result: Any?) {
        when (kind) {
            4 -> {
                val activityResult = result as ActivityResult
                // Only -1 (RESULT_OK) refreshes the course; a cancelled or failed result leaves
                // the view model untouched.
                if (activityResult.a == -1) {
                    val activity = target as CourseActivity
                    activity.getCourseViewModel().refresh(activity.getCourseId())
                }
            }
            else -> {
                // In this branch the result is a permission grant. Denial shows a dialog offering
                // to ask again rather than failing silently.
                val granted = result as Boolean
                val activity = target as PdfViewerActivity
                if (granted) {
                    activity.D()
                } else {
                    AlertDialog.Builder(activity)
                        .setTitle(activity.permission_required_title)
                        .setMessage(activity.permission_required)
                        .setPositiveButton(activity.pdf_viewer_grant, ActivityDialogClickListener(activity, 1))
                        .setNegativeButton(activity.pdf_viewer_cancel, null)
                        .show()
                }
            }
        }
    }

    override fun onItemClick(position: Int) {
        val f: AttemptedTestsFragment = target as AttemptedTestsFragment
        // Without a network, only the offline notice is shown and the click is not logged.
        if (!CommonUtil.Companion.isNetworkAvailable(f.requireActivity())) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(f.requireActivity())
            return
        }
        // A position of -1 or one past the list is ignored, but the click is still logged below if
        // the fragment is attached.
        if (f.getActivity() != null
            && position != -1
            && position < f.tests.size
        ) {
            val test: Test = f.tests.get(position)
            val preferences: SharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(f.requireActivity())
            val catId: String? = preferences.getString("catId", "0")
            val catName: String? = preferences.getString("catName", "0")
            val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(
                f.requireActivity(), StyleRes.AppBottomSheetDialogTheme3
            )
            val binding: StatusDialogBinding = StatusDialogBinding.inflateAttemptAgain(
                f.getLayoutInflater()
            )
            dialog.setContentView(binding.root as RelativeLayout)
            val loadingText = binding.loadingText as TextView
            if (f.isLoggedIn) {
                loadingText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            loadingText.setOnClickListener(
                AttemptAgainClickListener(dialog, test, f, catId, catName)
            )
            (binding.quoteText as TextView).setOnClickListener(ActionClickListener(dialog, f, test, 4))

            try {
                // The dialog is only shown while the activity is alive, because a window cannot
                // attach to a finishing or destroyed activity.
                if (!f.requireActivity().isFinishing() && !f.requireActivity().isDestroyed()) {
                    dialog.show()
                }
            } catch (e: Exception) {
            }
        }

        if (f.getActivity() != null) {
            f.firebaseAnalytics!!.logEvent("Profile_MyActivity_attempted_click", null)
        }
    }

    override fun onItemClick(position: Int, view: View?) {
        when (kind) {
            6 -> ContentDisplay_old.handleItemClick(target as ContentDisplay_old, view, position)
            else -> {
                val f: ExploreCourseFragment = target as ExploreCourseFragment
                // The course fields are saved before navigation, so the opened screen can read
                // them.
                if (position > -1 && position < f.enrolledCourses.size) {
                    val course: Course2 = f.enrolledCourses.get(position)
                    f.prefs.edit().putString("practiceReviseCourseId", course.id.toString()).apply()
                    f.prefs.edit().putString("practiceReviseCourseName", course.name).apply()
                    f.prefs.edit().putString("practiceReviseCourseImage", course.image).apply()
                    NavigationUtil.openCourse(f.getActivity(), course.id.toString())
                }
            }
        }
    }

    // Loads the next page once the scroll position reaches the bottom of the content.
    override fun onScrollChange(v: NestedScrollView, unusedScrollX: Int, scrollY: Int, unusedOldScrollX: Int, oldScrollY: Int) {
        // This fires only when scrollY equals the maximum scroll exactly. For example, child 2400
        // and view 1800 trigger at scrollY 600.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            val f: TopDoubtsFragment = target as TopDoubtsFragment
            val feedItems: ArrayList<FeedItem> = f.feedItems!!
            // A list of one item or fewer, a fetch in flight, or no further pages all block
            // another request.
            if (feedItems.size > 1
                && !f.isLoading
                && f.hasMore
            ) {
                (f.getBinding() as AbstractScreenBinding).progressBar.setVisibility(0)
                // The flag is set before fetching, so repeated bottom-scroll events do not start
                // duplicate requests.
                f.isLoading = true
                f.fetchTopAnswers()
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return Utils.d(target as TaskCompletionSource<Any?>, task)
    }

    override fun i(x: Double): Double {
        return f.c(target as A, x)
    }

    override fun invoke(p1: Any?) {
        (p1 as androidx.media3.exoplayer.analytics.AnalyticsListener).h(target as androidx.media3.exoplayer.source.q)
    }
}
