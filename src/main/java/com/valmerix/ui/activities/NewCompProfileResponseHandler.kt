/*
 * Applies two kinds of network responses to a NewCompProfileActivity screen; the constructor's
 * branch number picks which kind one instance handles. Branch 0 takes a feed page: it stores the
 * next cursor, keeps the five-rated items for the rated section and the discussion-type items for
 * the bundle list, and rebuilds those adapters. Any other branch takes the viewed user's profile:
 * it fills the header, bio, badge, follow button and photo, hides the loading overlay, and then
 * sets up either the student or the teacher layout and starts that layout's follow-up requests.
 * The two branches share state through activity fields; followHidden is the main link, because the
 * profile branch sets it and the feed branch reads it.
 */
package com.valmerix.ui.activities

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.R
import com.valmerix.adapter.AllCourseTeacherAdapter
import com.valmerix.adapter.OtherProfileTimelineAdapter
import com.valmerix.adapter.PhotoAdapter
import com.valmerix.adapter.PopularCourseAdapter
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.FeedResponse
import com.valmerix.model.OtherUserInfoNew
import com.valmerix.util.CircleTransform
import com.valmerix.util.CommonUtil
import com.valmerix.util.ProgressWheel
import com.squareup.picasso.Picasso
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Callable as a plain (Response?) -> Unit, so one instance can be passed wherever that function
 * type is expected. All results are written into the activity and its view binding; nothing is
 * returned.
 */
class NewCompProfileResponseHandler(
    val activity: NewCompProfileActivity,
    val branch: Int,
) : Function1<Response<*>?, Unit> {
    /**
     * A null response, or a non-200 response in branch 0, leaves the screen unchanged; only the
     * profile branch has a handling path for a non-200 code.
     */
    override operator fun invoke(res: Response<*>?) {
        when (branch) {
            // Feed branch. The body is cast to FeedResponse only after the status check, so an
            // error body is never cast.
            0 -> {
                (res?.takeIf {
                    // Any status other than 200 makes takeIf yield null, and the whole let block
                    // is skipped.
                    it.code() == 200
                }?.body() as FeedResponse?)?.let { response ->
                    if (!TextUtils.isEmpty(response.nextCursor))
                        // An empty or null cursor keeps the previous lastQuery, so the next page
                        // request still has a cursor to use.
                        activity.lastQuery =
                            response.nextCursor

                    if (response.feedList != null) {
                        // Rating is compared as the string "5". Items rated "4", "5" and "5" give
                        // a two-item list.
                        activity.disTimeLineItems = response.feedList.filterTo(ArrayList()) { it?.rating == "5" }

                        Log.d(
                            "NewCompProfileActivity",
                            "onCreate: ---rated5List-----" + (activity.disTimeLineItems?.size) + "-" + activity.disTimeLineItems
                        )
                        Log.e(
                            "USERTIMELINE",
                            "onCreate: -----" + activity.followHidden
                        )
                        // Item types 18, 20, 21 and 22 count as discussions. They are picked from
                        // the same feedList as the rated items, so one item can appear in both
                        // lists.
                        val onlyDisCussList = response.feedList.filterTo(ArrayList<FeedItem?>()) {
                            (it.itemType == 20)
                                    || (it.itemType == 18)
                                    || (it.itemType == 22)
                                    || (it.itemType == 21)
                        }
                        // ratedCourses is replaced with this page's discussion list on every call,
                        // rather than added to.
                        activity.ratedCourses = onlyDisCussList
                        Log.d(
                            "onlyDisCussList",
                            "onCreate: onlyDisCussList----${activity.ratedCourses?.size}"
                        )
                        if (onlyDisCussList != null) {
                            if (!onlyDisCussList.isEmpty()) {
                                (activity.binding).discussionList.setVisibility(android.view.View.VISIBLE)
                                // With five discussions, the first three go to teacherList and
                                // discussionsMore is shown. With three or fewer, all are
                                // added and discussionsMore is hidden.
                                if (onlyDisCussList.size > 3) {
                                    (activity.binding).discussionsMore.setVisibility(android.view.View.VISIBLE)
                                    // addAll appends to teacherList, so each feed response adds up
                                    // to three more items to whatever the list already holds. If
                                    // teacherList is null, nothing is added.
                                    activity.teacherList?.addAll(onlyDisCussList.take(3))
                                } else {
                                    (activity.binding).discussionsMore.setVisibility(android.view.View.GONE)
                                    activity.teacherList?.addAll(onlyDisCussList)
                                }
                            } else {
                                (activity.binding).discussionList.setVisibility(android.view.View.GONE)
                            }
                        }
                        // A new adapter is built on every feed response, over the same teacherList
                        // object that was just filled. userId and otherUserName fall back to empty
                        // strings when they are null.
                        activity.bundleAdapter = OtherProfileTimelineAdapter(
                            activity, activity.teacherList, (activity.binding).bundleRecycler, "",
                            activity.userId ?: "", activity.otherUserName ?: ""
                        )
                        (activity.binding).bundleRecycler.adapter = activity.bundleAdapter


                        // followHidden comes from the profile branch: false for a student, true
                        // for a teacher. If the feed response arrives first, the field's earlier
                        // value decides whether the rated section is touched.
                        if (!activity.followHidden) {
                            if (activity.disTimeLineItems?.isNotEmpty() == true) {
                                (activity.binding).ratedSection.setVisibility(android.view.View.VISIBLE)

                                // The let block always returns courseItemsAdapter, so list is that
                                // adapter whenever disTimeLineItems is non-null.
                                val list = activity.disTimeLineItems?.let {
                                    if (it.isNotEmpty()) {
                                        (activity.binding).ratedSection.setVisibility(android.view.View.VISIBLE)
                                        // With seven rated items, only the first five are
                                        // submitted and ratedMore is shown. With five or fewer,
                                        // all are submitted and ratedMore is hidden.
                                        if (it.size > 5) {
                                            Log.d("NewCompProfileActivity", "onCreate: ....>5")
                                            activity.courseItemsAdapter.submitList(it.take(5))
                                            (activity.binding).ratedMore.setVisibility(android.view.View.VISIBLE)
                                        } else {
                                            activity.courseItemsAdapter.submitList(it)
                                            (activity.binding).ratedMore.setVisibility(android.view.View.GONE)
                                        }
                                    } else
                                        (activity.binding).ratedSection.setVisibility(android.view.View.GONE)
                                    activity.courseItemsAdapter
                                }
                                (activity.binding).ratedRecycler.adapter = list
                            } else {
                                (activity.binding).ratedSection.setVisibility(android.view.View.GONE)
                            }
                        }
                    }
                }
            }

            else -> {
                // Profile branch. A null response does nothing here, so the loading overlay stays
                // up.
                if (res != null) {
                    if (res.code() == 200) {
                        (res.body() as OtherUserInfoNew?)?.let { otherUserInfo ->
                            activity.otherUserInfo = otherUserInfo
                            // isFollowing, whether the viewer follows this user, is kept
                            // separately from isFollowed, which drives the follow-back label
                            // below.
                            activity.isFollowing = otherUserInfo.isFollowing
                            Log.d("NewCompProfileActivity", "setProfileData: ---" + otherUserInfo.isFollowed)
                            // profileId is the text before the first space of the name; "Ana Ruiz"
                            // gives "Ana". A name with no spaces is used whole.
                            activity.profileId = otherUserInfo.name?.split(" ")?.get(0)
                            (activity.binding).nameView.text = CommonUtil.truncate(30, otherUserInfo.name.toString())
                            (activity.binding).firstNameView.text = CommonUtil.getUserFirstName(activity)
                            (activity.binding).profileIdView.text = activity.profileId
                            (activity.binding).topTestsTitle.text =
                                activity.getString(R.string.top_scoring_tests_by) + " " + activity.profileId
                            (activity.binding).byProfileView.text = "by " + activity.profileId

                            (activity.binding).topContentTitle.text = "Top Content"
                            (activity.binding).topCoursesTitle.text = "Top Courses"
                            (activity.binding).enrolledTitle.text =
                                activity.profileId + activity.getString(R.string.s_enrolled_courses_you_can_join)

                            // The layout helpers run again later in this pass, at the
                            // follow-button check and in the student or teacher setup, so those
                            // later calls run after this one.
                            if (activity.isFollowing == true) {
                                activity.refreshLayoutParams()
                            } else {
                                activity.applyTopMargin()
                            }

                            // Bio handling runs only for non-empty text. Otherwise the bio view is
                            // hidden, and bioMore keeps whatever state it had.
                            if (!TextUtils.isEmpty(otherUserInfo.bio)) {
                                (activity.binding).bioView.visibility = View.VISIBLE
                                // The tag is cleared before new text is set, so nothing left over
                                // from an earlier bind stays attached to the view.
                                activity.binding.bioView.tag = null
                                (activity.binding).bioView.text =
                                    otherUserInfo.bio?.replace("\n ", "\n")
                                // The text is set first; the line count is read right after, so it
                                // reflects the view's layout state at that moment.
                                Log.d("NewCompProfileActivity", "setProfileData: ....$" + (activity.binding).bioView.lineCount)
                                // More than three lines shows the bioMore toggle. Three lines or
                                // fewer hides it.
                                if ((activity.binding).bioView.lineCount > 3) {
                                    (activity.binding).bioMore.setVisibility(android.view.View.VISIBLE)
                                } else {
                                    (activity.binding).bioMore.setVisibility(android.view.View.GONE)
                                }
                                (activity.binding).bioView.viewTreeObserver.addOnGlobalLayoutListener(
                                    ProfileLineCountListener(activity)
                                )
                                // The flag sits in a mutable holder that is passed to the click
                                // listener, so its value lasts between clicks; it starts as
                                // collapsed.
                                val isCollapsed = Ref.BooleanRef()
                                isCollapsed.element = true
                                (activity.binding).bioMore.setOnClickListener(
                                    ProfileToggleClickListener(
                                        isCollapsed,
                                        activity,
                                        1
                                    )
                                )
                            } else {
                                (activity.binding).bioView.visibility = View.GONE
                            }
                            // Only an explicit true shows the badge; false or null hides it.
                            if (otherUserInfo.isVerified == true) {
                                (activity.binding).verifiedBadge.setVisibility(android.view.View.VISIBLE)
                            } else {
                                (activity.binding).verifiedBadge.setVisibility(android.view.View.GONE)
                            }
                            // If currentUser is null, this block is skipped, and the follow button
                            // keeps whatever visibility it already had.
                            activity.currentUser?.let { currentUser ->
                                if (currentUser.id > 0 && !activity.userId.equals(
                                        currentUser.id.toString(),
                                        ignoreCase = true
                                    )
                                ) {
                                    // Reached only for a signed-in user with a positive id who is
                                    // viewing someone else. userId is compared as a
                                    // case-insensitive string, so with current id 42, a userId of
                                    // "42" goes to the else path and hides the button.
                                    activity.refreshLayoutParams()
                                    (activity.binding).followButton.visibility = View.VISIBLE
                                    /* Pick the follow button label from the follow state. */
                                    activity.followText = if (otherUserInfo.isFollowing == true) {
                                        // Following takes priority. For a user who both follows
                                        // and is followed, the label is "following", not "follow
                                        // back".
                                        activity.getString(R.string.following)
                                    } else if (activity.otherUserInfo?.isFollowed == true) {
                                        activity.getString(R.string.follow_back)
                                    } else {
                                        activity.getString(R.string.follow)
                                    }
                                    // Screen tracking is sent only for other users' profiles,
                                    // using the same 30-character cut of the name as the name
                                    // view.
                                    CommonUtil.trackScreen(
                                        activity,
                                        "Other Profile: " + CommonUtil.truncate(30, otherUserInfo.name.toString())
                                    )
                                } else {
                                    (activity.binding).followButton.setVisibility(android.view.View.GONE)
                                    // Viewing one's own profile, or having a non-positive id: no
                                    // follow button and a top-margin layout.
                                    activity.applyTopMargin()
                                }
                            }

                            // If the photo URL is empty, no image is loaded and profileImageUrl
                            // keeps its earlier value.
                            if (!TextUtils.isEmpty(otherUserInfo.photoUrl)) {
                                activity.profileImageUrl = otherUserInfo.photoUrl
                                activity.profileImageUrl = activity.profileImageUrl?.replace(
                                    "http:",
                                    "https:"
                                )
                                // Picasso crops the image to a circle and shows the placeholder
                                // until it loads; the null callback means load results are not
                                // observed.
                                Picasso.get().load(activity.profileImageUrl?.replace(" ", "+"))
                                    .transform(CircleTransform(0))
                                    .placeholder(R.drawable.user_icon_placeholder)
                                    .into(
                                        activity.binding.profileImage, null
                                    )

                            }
                            // From here the loading overlay is dismissed and the header and
                            // content group are shown, before either role's follow-up requests
                            // have finished.
                            activity.binding.followersView.text = otherUserInfo.followersCount.toString()
                            (activity.binding).followingView.text =
                                otherUserInfo.followingCount.toString()
                            (activity.binding.loadingOverlay.container as RelativeLayout).visibility = View.GONE
                            (activity.binding.loadingOverlay.wheel as ProgressWheel).stopSpinning()
                            (activity.binding.loadingOverlay.wheel as ProgressWheel).visibility = View.GONE
                            (activity.binding).headerLayout.setVisibility(android.view.View.VISIBLE)
                            (activity.binding).emptyState.root.visibility = View.GONE
                            (activity.binding).contentGroup.setVisibility(android.view.View.VISIBLE)

                            (if (otherUserInfo.teacherIndex == 0) {
                                // ------ Student Profile ------
                                activity.followHidden = false


                                // The header gets a fixed 12sdp top margin. The params object is
                                // reassigned so the view sees the change, and requestLayout
                                // re-measures it.
                                val layoutParams =
                                    (activity.binding).headerLayout.layoutParams as ConstraintLayout.LayoutParams
                                layoutParams.topMargin =
                                    activity.resources.getDimension(com.intuit.sdp.R.dimen._12sdp).toInt()
                                (activity.binding).headerLayout.layoutParams = layoutParams

                                // Force layout refresh
                                (activity.binding).headerLayout.requestLayout()

                                (activity.binding).teacherSection.visibility = View.VISIBLE
                                // The student layout shows the student content section and hides
                                // the teacher course section; the teacher branch does the reverse.
                                activity.binding.teacherCoursesSection.setVisibility(android.view.View.GONE)
                                activity.binding.studentContentSection.setVisibility(android.view.View.VISIBLE)
                                // The two student requests are separate launches in
                                // lifecycleScope, so they run concurrently and are cancelled when
                                // the activity's lifecycle ends.
                                activity.lifecycleScope.launch {
                                    CommonCountsRequest(
                                        activity
                                    ).execute()
                                }

                                activity.lifecycleScope.launch {
                                    OtherProfileTopResultCoroutine(
                                        activity
                                    ).run()
                                }

                                (activity.binding).enrolledSection.setVisibility(android.view.View.GONE)
                                (activity.binding).teacherStats.visibility =
                                    View.GONE
                                // refreshLayoutParams runs last for a student, after the margin
                                // change above.
                                activity.refreshLayoutParams()
                                (activity.binding).teacherContent.visibility = View.GONE
                                (activity.binding).studentContent.visibility = View.VISIBLE
                            } else {
                                // ------ Teacher Profile ------
                                activity.lifecycleScope.launch {
                                    // Launched before the teacher views and adapters are set up,
                                    // and not awaited; it runs concurrently with the rest of this
                                    // block.
                                    TeacherUploadRequestCoroutine(
                                        activity
                                    ).run()
                                }

                                // Hides the rated section path in the feed branch for teacher
                                // profiles.
                                activity.followHidden = true

                                (activity.binding).teacherSection.visibility = View.GONE
                                ArrayList<Any>()

                                (activity.binding).enrolledSection.setVisibility(android.view.View.VISIBLE)
                                activity.binding.teacherCoursesSection.setVisibility(android.view.View.VISIBLE)
                                activity.binding.studentContentSection.setVisibility(android.view.View.GONE)

                                // Three lists, each with its own LinearLayoutManager: horizontal
                                // top-scoring, vertical courses, and horizontal content. A layout
                                // manager can serve only one RecyclerView, so each list needs its
                                // own.
                                val layoutManager = LinearLayoutManager(activity)
                                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                                (activity.binding).topScoringRecycler.isNestedScrollingEnabled = false
                                (activity.binding).topScoringRecycler.layoutManager = layoutManager

                                // The adapter wraps activity.popularCourses directly, so later
                                // changes to that list show up once the adapter is notified.
                                activity.popularAdapter = PopularCourseAdapter(
                                    activity.popularCourses,
                                    com.valmerix.callback.ItemClickCallback { position, view -> androidx.credentials.playservices.MixedSelectionCallback(activity, 8).onItemSelected(position, view) }
                                )

                                (activity.binding).topScoringRecycler.adapter = activity.popularAdapter


                                // Nested scrolling is turned off on every list so the enclosing
                                // scroll container handles scrolling.
                                val layoutManager2 = LinearLayoutManager(activity)
                                layoutManager2.orientation = LinearLayoutManager.VERTICAL
                                (activity.binding).coursesRecycler.isNestedScrollingEnabled = false
                                (activity.binding).coursesRecycler.layoutManager = layoutManager2

                                // Course row clicks are passed on with their position and view to
                                // a handler built with activity and 6.
                                activity.enrolledAdapter = AllCourseTeacherAdapter(
                                    activity,
                                    activity.allCourses,
                                    com.valmerix.callback.ItemClickCallback { position, view -> androidx.compose.ui.graphics.colorspace.n(activity, 6).onRowClick(position, view) }
                                )

                                (activity.binding).coursesRecycler.adapter = activity.enrolledAdapter


                                // The content list shows enrolledCourses through a PhotoAdapter in
                                // a horizontal row.
                                val layoutManager3 = LinearLayoutManager(activity)
                                layoutManager3.orientation = LinearLayoutManager.HORIZONTAL
                                (activity.binding).contentRecycler.isNestedScrollingEnabled = false
                                (activity.binding).contentRecycler.layoutManager = layoutManager3

                                // As with the other two adapters, it is stored on the activity so
                                // other code can refresh it.
                                activity.contentAdapter = PhotoAdapter(activity, activity.enrolledCourses)
                                (activity.binding).contentRecycler.adapter = activity.contentAdapter


                                // Created-course loading starts only after all three adapters
                                // exist, so whatever it loads has a list to go to.
                                activity.lifecycleScope.launch {
                                    CreatedCoursesRequest(
                                        activity
                                    ).execute()
                                }
                                // The analytics event is logged once for each teacher profile
                                // response, with no parameters.
                                activity.firebaseAnalytics.logEvent("TeacherProfile_view", null)
                                activity.applyTopMargin()
                                (activity.binding).teacherStats.visibility = View.VISIBLE
                                // The index is stored so other activity code can use it; it is
                                // always non-zero here.
                                activity.selectedTeacherIndex = otherUserInfo.teacherIndex!!
                                (activity.binding).teacherContent.visibility = View.VISIBLE
                                (activity.binding).studentContent.visibility = View.GONE
                            })
                        }
                    } else {
                        (activity.binding).contentGroup.setVisibility(android.view.View.GONE)
                        (activity.binding.loadingOverlay.container as RelativeLayout).visibility = View.GONE
                        (activity.binding.loadingOverlay.wheel as ProgressWheel).stopSpinning()
                        (activity.binding.loadingOverlay.wheel as ProgressWheel).visibility = View.GONE
                    }
                }
            }
        }
    }
}
