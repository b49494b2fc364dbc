/*
 * A single class carries several callback roles. It holds an untyped target plus an integer kind,
 * and each overridden method casts target to the one screen type that method serves before acting
 * on it. Tab titles come from a TabTitles list, and the OkHttp event-listener factory hands back
 * the target itself. An activity result reloads course data, list clicks open a retry bottom
 * sheet, an up-next video or a course, and scroll events page in more answers. Only
 * onActivityResult and the two-argument onItemClick consult kind. The caller must pair each target
 * with the interface it is registered for, or the cast fails.
 */
package androidx.compose.ui.graphics.colorspace

import android.content.SharedPreferences
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.core.widget.NestedScrollView
import com.valmerix.Course.CourseActivity
import com.valmerix.Course.TabTitles
import com.valmerix.StyleRes
import com.valmerix.activity.ActionClickListener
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
import com.google.android.material.tabs.TabLayout
import java.util.ArrayList
import okhttp3.Call
import okhttp3.EventListener

// Shared callback object; [kind] selects which handler runs where one interface serves several screens.
// Dropped (library internals with no public equivalent): a media3 load-error event (its arguments were not kept) and
// the frame-rate helper (private fields), the PDF viewer library's permission result (private fields), Crashlytics'
// deferred native component and task continuation (private lambdas), a colour space's transfer function (internal).
public class s(public final val target: Any?, public final val kind: Int) : androidx.activity.result.ActivityResultCallback<Any?>,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, ItemClickCallback, com.valmerix.adapter.AttemptedTestAdapter.OnItemClickListener,
    NestedScrollView.OnScrollChangeListener, EventListener.Factory {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position indexes straight into the titles list, so the list needs at least as many
        // entries as the mediator has tabs; tab 2 shows titles[2].
        tab.text = (target as TabTitles).titles.get(position)
    }

    override fun create(call: Call): EventListener {
        // The same target instance is returned for every call, so events from all requests made
        // through a client using this factory go to one listener.
        val listener: EventListener = target as EventListener
        return listener
    }

    override fun onActivityResult(result: Any?) {
        // Only kind 4 reacts, and any other kind ignores the result; with kind 4, a result code of
        // -1 reloads the course data through the activity's view model, and any other code changes
        // nothing.
        when (kind) {
            4 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    val activity = target as CourseActivity
                    activity.viewModel.loadCourseData(activity)
                }
            }
        }
    }

    override fun onItemClick(position: Int) {
        val f: AttemptedTestsFragment = target as AttemptedTestsFragment
        // The network check comes first, so with no connection the dialog is never built and the
        // analytics event at the end is not logged either.
        if (!CommonUtil.Companion.isNetworkAvailable(f.requireActivity())) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(f.requireActivity())
            return
        }
        // Guards the index: -1, or anything at or past tests.size, skips the dialog, but the
        // analytics event below is still logged.
        if (f.getActivity() != null
            && position != -1
            && position < f.tests.size
        ) {
            val test: Test = f.tests.get(position)
            val preferences: SharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(f.requireActivity())
            // Both category values fall back to "0" when absent and are handed on to the retry
            // listener below.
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
            // For a logged-in user all compound drawables of the loading text are cleared;
            // otherwise the layout's own drawables stay.
            if (f.isLoggedIn) {
                loadingText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            // The sheet has two tap targets: the loading text starts a retry of this test, and the
            // quote text gets an ActionClickListener with kind 4.
            loadingText.setOnClickListener(
                AttemptAgainClickListener(dialog, test, f, catId!!, catName!!)
            )
            (binding.quoteText as TextView).setOnClickListener(ActionClickListener(dialog, f, test, 4))

            try {
                // show() is attempted only while the hosting activity is neither finishing nor
                // destroyed; any exception while showing is caught, leaving the dialog unshown.
                if (!f.requireActivity().isFinishing() && !f.requireActivity().isDestroyed()) {
                    dialog.show()
                }
            } catch (e: Exception) {
            }
        }

        if (f.getActivity() != null) {
            // Logged on every click that passes the network check, whether or not the position was
            // valid.
            f.firebaseAnalytics!!.logEvent("Profile_MyActivity_attempted_click", null)
        }
    }

    override fun onItemClick(position: Int, view: View?) {
        // Kind 6 is the up-next list of the old video screen; every other kind is handled as a
        // click on the enrolled-course list.
        when (kind) {
            // An up-next row of the old video screen opens that content with the shared-element
            // transition of the video.
            6 -> (target as ContentDisplay_old).let { owner ->
                val next = owner.mContVModel.upNextListResponse.value?.getOrNull(position) ?: return
                // A position with no entry in the up-next list, or a list not yet loaded, has
                // already returned above, so this event is not logged for it.
                owner.mContVModel.firebaseAnalytics.logEvent("VidScr_upNext_click", null)
                // The intent carries the content id, title, type and the view model's base course
                // id, and the clicked view is passed along with it.
                owner.openContentDisplayPage(
                    android.content.Intent(owner, com.valmerix.activity.ContentDisplayActivity::class.java)
                        .putExtra("conId", next.conId).putExtra("cntTitle", next.title)
                        .putExtra("contentType", next.contentType).putExtra("baseCourseId", owner.mContVModel.baseCourseID),
                    view!!
                )
            }
            else -> {
                val f: ExploreCourseFragment = target as ExploreCourseFragment
                // Out-of-range positions, including -1, do nothing.
                if (position > -1 && position < f.enrolledCourses.size) {
                    val course: Course2 = f.enrolledCourses.get(position)
                    // Three separate edits each apply on their own, storing the course id as text,
                    // its name and its image before navigation; openCourse receives the same id
                    // string.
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
        // The check uses exact equality: a 3000-pixel child in a 1000-pixel view triggers only
        // when scrollY is exactly 2000.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            val f: TopDoubtsFragment = target as TopDoubtsFragment
            val feedItems: ArrayList<FeedItem> = f.feedItems!!
            // Needs more than one item, no load in flight and hasMore; isLoading is set before the
            // fetch so further scroll events at the bottom do not start a second request.
            if (feedItems.size > 1
                && !f.isLoading
                && f.hasMore
            ) {
                (f.binding as AbstractScreenBinding).progressBar.setVisibility(0)
                f.isLoading = true
                f.fetchTopAnswers()
            }
        }
    }
}
