/*
 * Handles two kinds of callback: a web dialog's completion, which closes the hosting activity with
 * the returned bundle, and list taps from four screens. Each tap branch ignores positions outside
 * its list. It then reads the screen's own fields and starts the next screen: a course's docs
 * page, a course through CourseNavigator, a viewer chosen by content type, or a purchased course.
 * The branches share no state with each other; everything they read or write belongs to the target
 * screen.
 */
package androidx.compose.ui.graphics.colorspace

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.valmerix.activity.AllDocsOfCourses
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.HeaderSingleViewActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.Course
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.util.CommonUtil
import com.valmerix.util.CourseNavigator
import com.valmerix.utilsk.openFlashCardFromActivity
import com.facebook.FacebookException
import com.facebook.internal.WebDialog

/**
 * kind selects the onItemClick branch; each branch casts target to its own screen type.
 * Dropped (library internals with no public equivalent): a media3 decoder-counters event (its listener method is lost),
 * Crashlytics' report-send continuation (a private lambda), a colour space's transfer function (internal to Compose).
 */
class r(
    val target: Any,
    val kind: Int
) : ItemClickCallback, WebDialog.OnCompleteListener {

    /**
     * The error argument is never read. A null bundle becomes an empty Bundle, and the activity
     * always finishes with result code -1 (RESULT_OK) carrying that bundle as extras. A detached
     * fragment has no activity, so nothing happens.
     */
    override fun onComplete(logInCompleted: Bundle?, error: FacebookException?) {
        val parameters: Bundle
        val subject = target as com.facebook.internal.FacebookDialogFragment
        val activity = subject.activity ?: return
        val webCompletedIntent = Intent()
        if (logInCompleted != null) {
            parameters = logInCompleted
        } else {
            parameters = Bundle()
        }
        webCompletedIntent.putExtras(parameters)
        activity.setResult(-1, webCompletedIntent)
        activity.finish()
    }


    override fun onItemClick(position: Int, item: View?) {

            when (kind) {
                3 -> {
                    val target = target as AllDocsOfCourses
                    val activity = target.requireActivity()
                    // Offline taps only show the no-internet dialog; the position check runs only
                    // when a network is available.
                    if (!CommonUtil.isNetworkAvailable(activity)) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(target.requireActivity())
                    } else if (position > -1 && position < target.courses.size) {
                        val clicked_index = target.courses.get(position) as Course
                        val bundle = Bundle()
                        bundle.putString("Clicked_Index", position.toString())
                        target.analytics.logEvent("LearnScr_headerDocVid_course", bundle)
                        // courseName holds the course id string, and the subscription scan below
                        // compares against it.
                        target.courseName = clicked_index.courseIdString
                        target.isSubscribed = false
                        try {
                            // Scans the cached subscriptions for a courseId whose text equals
                            // courseName, ignoring case. For example, courseIds 12 and 40 with
                            // course "40" set isSubscribed at index 1 and stop the loop. An
                            // exception ends the scan and is discarded, leaving isSubscribed as it
                            // stood.
                            if (target.userCache!!.getUserData() != null && target.userCache!!.hasSubscriptions()) {
                                target.downloadedItems = target.userCache!!.getUserData()!!.subscriptions
                                var i = 0
                                while (true) {
                                    if (i >= target.downloadedItems!!.size) {
                                        break
                                    } else if (target.downloadedItems!!.get(i).courseId
                                            .toString().equals(
                                                target.courseName,
                                                ignoreCase = true
                                            )
                                    ) {
                                        target.isSubscribed = true
                                        break
                                    } else {
                                        i++
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                        target.categoryId = clicked_index.catId
                        target.categoryName = clicked_index.catName
                        // A locked course without a matching subscription shows the locked popup
                        // and returns before the header is hidden or any screen opens.
                        if (clicked_index.isLocked && !target.isSubscribed) {
                            target.showLockedPopup(
                                clicked_index.currentBundleId,
                                target.courseName
                            )
                            return
                        }
                        target.binding
                            .layoutOrImage
                            .visibility = View.GONE
                        // lastChapterId is reset to "0" before the docs screen opens.
                        target.lastChapterId = "0"
                        clicked_index.courseIdString
                        // The new screen receives the course id, title, the fixed type "DOCVIDEO"
                        // and subtitle, the subscription result, and the category name, id and
                        // image.
                        target.startActivity(
                            Intent(target.requireContext(), HeaderSingleViewActivity::class.java)
                                .putExtra("courseID", clicked_index.courseIdString)
                                .putExtra("Title", clicked_index.title)
                                .putExtra("TYPE", "DOCVIDEO")
                                .putExtra("SubTitle", "All Docs & Videos")
                                .putExtra("isActiveSubscriptionOfCourseID", target.isSubscribed)
                                .putExtra("CAT_NAME", target.categoryName)
                                .putExtra("CAT_ID", target.categoryId)
                                .putExtra("CAT_IMAGE", target.imageUrl)
                        )
                    }
                }

                4 -> {
                    val target = target as com.valmerix.fragment.ExploreCourseFragment
                    // Positions outside enrolledCourses are ignored, so nothing is stored and no
                    // course opens.
                    if (position <= -1 || position >= target.enrolledCourses.size) {
                        return
                    }
                    val purchases = target.enrolledCourses.get(position)
                    // The three practice-revise keys are written by separate edits. Each apply
                    // updates the in-memory preferences at once and writes to disk in the
                    // background.
                    target.prefs.edit().putString(
                        "practiceReviseCourseId",
                        purchases.id.toString()
                    ).apply()
                    target.prefs.edit().putString(
                        "practiceReviseCourseName",
                        purchases.name
                    ).apply()
                    target.prefs.edit().putString(
                        "practiceReviseCourseImage",
                        purchases.image
                    ).apply()
                    // The course id is passed as a string built by concatenating purchases.id onto
                    // an empty string.
                    CourseNavigator.openCourse(target.activity, "" + purchases.id)
                }

                5 -> {
                    val target = target as LearnFragmentNew
                    (target.viewModel.recentlyViewedList?.value as List<*>?)?.size
                    val size = (target.viewModel.recentlyViewedList?.value as List<*>?)?.size ?: 0
                    // Ignores the tap when the list is missing or empty, the position is out of
                    // range, or the fragment is not added. It also ignores items whose type is
                    // PRACTICE or Chapter in any letter case.
                    if (size <= 0 || position <= -1 || position >= size || !target.isAdded ||
                        ((target.viewModel.recentlyViewedList!!.value as List<*>)[position] as Content)
                            .type.equals("PRACTICE", ignoreCase = true) ||
                        ((target.viewModel.recentlyViewedList!!.value as List<*>)[position] as Content)
                            .type.equals("Chapter", ignoreCase = true)
                    ) {
                        return
                    }
                    val bundle = Bundle()
                    bundle.putString("Clicked_Index", "" + position)
                    target.viewModel.firebaseAnalytics.logEvent(
                        "Learn_Screen_RecentViewed_Click",
                        bundle
                    )
                    val content = (target.viewModel.recentlyViewedList!!.value as List<*>)[position] as Content
                    // Dispatch by type: exactly "f" opens flash cards, and "t" or "p" in any case
                    // opens DocViewerActivity. Anything else opens ContentDisplayActivity,
                    // including "F" (this first test is case-sensitive) and a null type (the
                    // nullable equals returns false).
                    if (content.type == "f") {
                        target.requireActivity().openFlashCardFromActivity(
                            "" + content.conId,
                            "" + content.baseCourseId
                        )
                    } else {
                        val intent = if (content.type != null && content.type.equals(
                                "t",
                                ignoreCase = true
                            ) || content.type.equals("p", ignoreCase = true)
                        ) {
                            Intent(
                                target.activity,
                                DocViewerActivity::class.java
                            )
                        } else {
                            Intent(
                                target.activity,
                                ContentDisplayActivity::class.java
                            )
                        }
                        val bundle1 = Bundle()
                        // The extras carry the content id, type, page-or-duration text and base
                        // course id, plus a fixed click source naming the recently viewed list.
                        bundle1.putLong("conId", content.conId)
                        bundle1.putString("contentType", content.type)
                        bundle1.putString("pageNo", content.pagesAndDuration)
                        bundle1.putString("baseCourseId", content.baseCourseId)
                        bundle1.putString("click_src", "Learn Tab Recently Viewed")
                        bundle1.putString("click_src_name", "Learn Tab")
                        intent.putExtras(bundle1)
                        target.startActivity(intent)
                    }
                    // The view is logged for every item that passed the checks, flash cards
                    // included, using the item's type.
                    CommonUtil.logDocOrVideoView(
                        target.activity,
                        "Learn Tab Recently Viewed",
                        content.type
                    )
                }

                else -> {
                    val target = target as MyPurchasesActivityK
                    val dataList = target.courseList
                    // Positions outside courseList are ignored, so the tap does nothing.
                    if (position <= -1 || position >= dataList.size) {
                        return
                    }
                    val alarmTitle = target.courseList.get(position)
                    Log.d("MyPurchasesActivityK", "success: .....$")
                    val conIds = alarmTitle.courseIdString
                    // A null courseIdString skips navigation, so the tap does nothing.
                    if (conIds != null) {
                        val conId3 = conIds.toString()
                        CourseNavigator.openCourse(target, conId3)
                    }
                }
            }

    }
}
