/*
 * Dispatches refresh, course-selection, activity-result, list-click and popup-menu callbacks to
 * the screen object stored in target, cast to the type each method needs. onActivityResult and
 * onItemClick branch on kind; the other methods each serve a single screen. Most handlers log an
 * analytics event first. They then start another activity with extras built from the clicked item,
 * navigate within a nav graph, or run a request object that takes the activity. Nothing is stored
 * on this object itself, so each call depends only on the target's current fields.
 */
package androidx.compose.ui.graphics.colorspace

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.text.font.H
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.credentials.playservices.HiddenActivity
import androidx.navigation.Navigation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.valmerix.R
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.adapter.CourseRadioAdapter
import com.valmerix.adapter.OnItemClickListener
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.ReportUserDialogBinding
import com.valmerix.datamodels.Course
import com.valmerix.fragment.CoursesForTestFragment
import com.valmerix.fragment.LearnFragment
import com.valmerix.fragment.RecommendedDocFragment
import com.valmerix.fragment.UserInfoCallback
import com.valmerix.fragment.ProfileFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.activities.DiscusQuestionsActivity
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.CourseNavigator
import com.valmerix.util.LoginUtil
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.search.SearchView
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.gson.Gson

/**
 * Shared callback implementation; [kind] selects the body used by the methods that have several cases.
 * Its library-only branches (Compose's activity-result launcher, Material's search-view insets, a colour space's
 * transfer, media3 events, the credentials library's failure, Crashlytics' task continuation, PayU OTP reader's SMS
 * consent receiver, whose shrunk fields differ in the served reader) were dropped: nothing in the tree constructs them.
 */
class w(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : OnItemClickListener,
    CourseRadioAdapter.OnItemSelectedListener,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any?>,
    androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
{
    override fun onRefresh() {
        val fragment = target as LearnFragment
        // Rereads the cached user and resets currentPage to 0 so the fetch starts from the first
        // page; the refresh spinner is cleared before fetchEnrolledCourses runs, so it is not
        // shown during the load.
        fragment.userData = fragment.userCacheManager!!.getUserData()
        fragment.currentPage = 0
        fragment.binding!!.swipeRefresh.isRefreshing = false
        fragment.fetchEnrolledCourses()
    }

    override fun onItemSelected(position: Int) {
        val fragment = target as CoursesForTestFragment
        if (-1 < position) {
            val courses: ArrayList<Course> = fragment.courses
            try {
                if (position < courses.size) {
                    // requireContext is cast to DiscusQuestionsActivity inside the try, so a host
                    // of another type is caught and printed instead of crashing; navigation
                    // failures are handled the same way.
                    val activity = fragment.requireContext() as DiscusQuestionsActivity
                    val displayName = courses[position].getCourseName()
                    activity.setCourseHeader(courses[position], displayName)
                    fragment.analytics.logEvent("Discuss_hdrQues_Course_Course_click", null)
                    val courseId = courses[position].getCourseId()
                    val navController = Navigation.findNavController(fragment.requireView())
                    val bundle = Bundle()
                    bundle.putString("courseId", courseId)
                    // The chapter-wise tests destination receives the course id under the key
                    // courseId.
                    navController.navigate(R.id.chapterWiseTestsFragment, bundle)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        // Only kind 8 handles results; any other kind ignores them.
        when (kind) {
            8 -> {
                val fragment = target as ProfileFragment
                // -1 is Activity.RESULT_OK; the profile is refetched only when the returned intent
                // sets is_Profile_Update and the network is up, so a cancelled or unchanged edit
                // sends no request.
                if (activityResult.resultCode == -1) {
                    val data: Intent? = activityResult.data
                    if (data != null && data.getBooleanExtra("is_Profile_Update", false)) {
                        val activity = fragment.requireActivity()
                        if (CommonUtil.isNetworkAvailable(activity)) {
                            val builder: CommonParams.Builder = com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
                            // put is called with the value first and the key second; the built
                            // params are sent as a map, and their string form is passed to
                            // UserInfoCallback with the fragment.
                            builder.put(fragment.userCache.getUserId(), "userId")
                            val params: CommonParams = H.i(fragment.userCache, builder, "token", builder)
                            RestClient.getApi().getUserInfo(params.toMap())
                                .enqueue(UserInfoCallback(fragment, fragment.activity, params.toString()))
                        }
                    }
                }
            }
        }
    }

    override fun onItemClick(position: Int, view: View) {
        when (kind) {
            4 -> {
                // An up-next row of the video screen opens that content in its place, as the doc
                // viewer's up-next rows do.
                val activity = target as ContentDisplayActivity
                // getOrNull yields null both when the list is not loaded and when position is past
                // its end, and either case returns before anything is logged.
                val next = activity.mContVModel.upNextListResponse.value?.getOrNull(position) ?: return
                activity.mContVModel.firebaseAnalytics.logEvent("VidScr_upNext_click", null)
                activity.startActivity(
                    Intent(activity, ContentDisplayActivity::class.java)
                        .putExtra("conId", next.conId).putExtra("cntTitle", next.title)
                        .putExtra("contentType", next.contentType).putExtra("baseCourseId", activity.mContVModel.baseCourseID)
                )
                // Finishing after startActivity means back navigation from the new content skips
                // this screen.
                activity.finish()
            }
            5 -> {
                val activity = (target as com.valmerix.activity.NextContentResolver).activity
                val contentType = activity.contentPages[position].getType()
                val bundle = Bundle()
                bundle.putString("Clicked_Index", position.toString())
                activity.analytics.logEvent("TestResultScr_next_click", bundle)
                val contents = activity.contentPages
                val content = contents[position]
                CommonUtil.trackContentClick(activity, "Test Result Screen", contentType)
                var intent: Intent?
                if (!contentType.equals("t", ignoreCase = true) && !contentType.equals("p", ignoreCase = true)) {
                    intent = null
                } else {
                    intent = Intent(activity, DocViewerActivity::class.java)
                }
                if (contentType.equals("v", ignoreCase = true) || contentType.equals("c", ignoreCase = true)) {
                    intent = Intent(activity, ContentDisplayActivity::class.java)
                }
                val extras = Bundle()
                extras.putLong("conId", content.getConId())
                extras.putString("contentType", contentType)
                // The whole page list is serialized with Gson and passed along; position comes
                // from indexOf, which equals the clicked position unless an equal item appears
                // earlier in the list.
                extras.putString("docsVideosList", Gson().toJson(contents))
                extras.putInt("position", contents.indexOf(content))
                extras.putString("click_src", "Test Result Screen")
                extras.putString("click_src_name", "Up Next")
                extras.putInt("bundleId", activity.bundleId)
                extras.putInt("sourceType", 3)
                val sourceId = activity.sourceId
                // sourceId is added only when it is non-null and non-empty.
                if (sourceId != null && !sourceId.isEmpty()) {
                    extras.putString("sourceId", activity.sourceId.toString())
                }
                if (intent != null) {
                    intent.putExtras(extras)
                    activity.startActivity(intent)
                }
            }
            else -> {
                val fragment = target as RecommendedDocFragment
                // Out-of-range positions do nothing; a valid one logs the click and hands the
                // course's id, image, title and link to CourseNavigator.openCourse.
                if (position > -1 && position < fragment.courses.size) {
                    fragment.firebaseAnalytics.logEvent("LearnScr_headerDocVidScr_rcmd_crsNot_c", null)
                    val course = fragment.courses[position]
                    CourseNavigator.openCourse(
                        -1,
                        fragment.requireActivity(),
                        course.getCourseId(),
                        course.getImageUrl(),
                        course.getTitle(),
                        course.getLink()
                    )
                }
            }
        }
    }

    // Each recognised item returns true to mark the click consumed, whatever the outcome; unknown
    // ids return false so other handlers can take them.
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId
        val activity = target as NewCompProfileActivity
        if (itemId == R.id.action_block) {
            LoadingDialog.show(activity, "Loading...")
            // The loading dialog shows before either request object runs; shouldShowBlocked must
            // be exactly true to unblock, so null or false leads to the block request.
            if (activity.shouldShowBlocked == true) {
                com.valmerix.ui.activities.UnblockUserCoroutine(activity).run()
                return true
            }
            com.valmerix.ui.activities.BlockUserCoroutine(activity).run()
            return true
        }
        if (itemId == R.id.action_report) {
            val binding = ReportUserDialogBinding.inflate(activity.layoutInflater)
            (binding.cancelView as TextView).setOnClickListener(androidx.pdf.view.SharedClickListener(activity, 12))
            (binding.reportView as TextView).setOnClickListener(com.valmerix.Course.ActionClickListener2(17, binding, activity))
            val builder = AlertDialog.Builder(activity).setView(binding.root as LinearLayout)
            builder.setCancelable(true)
            activity.progressDialog = builder.create()
            try {
                // The report dialog is kept in activity.progressDialog, replacing whatever was
                // held there, and is shown only while the activity is neither finishing nor
                // destroyed, since showing a dialog on a dead window throws.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val dialog: Dialog? = activity.progressDialog
                    dialog?.show()
                    if (activity.progressDialog?.window != null) {
                        // A transparent ColorDrawable inset by 20 pixels on every side replaces
                        // the window background, leaving a clear margin around the dialog content.
                        val background = InsetDrawable(ColorDrawable(0), 20)
                        val window = activity.progressDialog?.window
                        if (window != null) {
                            window.setBackgroundDrawable(background)
                            return true
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        if (itemId == R.id.action_follow) {
            LoadingDialog.show(activity, "Loading...")
            activity.firebaseAnalytics.logEvent("OtherProfile_follow_btn_click", null)
            val userData = activity.userCacheManager.getUserData()
            // Following needs the other user's info and an active cached user; otherwise the
            // loading dialog is dismissed and the login prompt shows instead.
            if (activity.otherUserInfo != null && userData != null && userData.isActive()) {
                com.valmerix.ui.activities.FollowUnFollowRequest(activity).execute()
                return true
            }
            LoadingDialog.dismiss()
            LoginUtil.showLoginPrompt(activity, "")
            return true
        }
        return false
    }

}
