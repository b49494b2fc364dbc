/*
 * Routes taps on the course screen to the screen, dialog or request that each one calls for.
 * onSelected handles a tapped course item in several steps. It checks the network, then queues the
 * next three items as up-next. It records the current course id in a short recent list stored
 * through a content provider. Then, by the item's type and paid state, it opens a payment screen,
 * a flashcard, a document or content viewer, a test start sheet, test instructions or a generated
 * test. onStatusChanged switches on an action string to open chapters, search, payment, analysis,
 * chat, sharing, certificate and rating flows. Both methods hold no state of their own and read
 * and write only what the given CourseActivity and its viewModel expose.
 */
package com.valmerix.Course

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.EditText
import android.widget.RadioGroup
import com.valmerix.Course.callbacks.FeedbackCallback
import com.valmerix.Course.callbacks.SubCourseCallback
import com.valmerix.R
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.CourseAnalysisActivity
import com.valmerix.activity.GroupChatActivity
import com.valmerix.activity.SearchCourseActivity
import com.valmerix.activity.TestActivity
import com.valmerix.activity.TestInstructionsActivity
import com.valmerix.commondialog.CommonDialog2
import com.valmerix.constant.AppConstants
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.DialogFeedbackBinding
import com.valmerix.databinding.BottomSheetTestClickBinding
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.sqlite.ContentPageContract
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import java.util.stream.Collectors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps only the activity reference. Every flag, list and id it uses lives on the CourseActivity
 * or its viewModel, and each Intent and dialog is built from the activity or its activity
 * property.
 */
class CourseEventHandler(private val activity: CourseActivity) : SubCourseCallback {

    /**
     * Handles a tap on the item at position in courseDetails.items; column is not read. When
     * offline it shows the no-internet dialog and returns before any logging or bookkeeping. A
     * position at or past the end of items does nothing.
     */
    override fun onSelected(position: Int, column: Int) {
        if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
            return
        }
        // A null courseDetails or a null items list gives 0 here, so the check below fails for
        // every position and the tap is ignored.
        val list = activity.viewModel.courseDetails.value?.items?.size ?: 0
        if (position < list) {
            // The click event is logged before the item is looked at, so it counts taps on locked
            // items too.
            activity.viewModel.firebaseAnalytics.logEvent("Course_Click", null)

            val items = activity.viewModel.courseDetails.value?.items
            // The size check above already proved that items is non-null and that position is in
            // range. The !! throws only if the element at that index is itself null.
            val item = activity.viewModel.courseDetails.value?.items?.get(position)!!

            activity.viewModel.defaultPreferences.getInt("payment_bundle_id", 0)
            // courseItems is the activity's own list. This method appends to it and never clears
            // it, so its contents carry over from one tap to the next.
            val courseItems = activity.courseItems

            // The next three items are appended only when at least three follow the tapped one.
            // Example with 10 items: position 5 adds items 6, 7 and 8; position 6 adds 7, 8 and 9;
            // position 7 fails because 10 >= 11 is false, so nothing is added.
            if (items!!.size >= position + 4 && position <= items.size - 3) {
                courseItems.add(items[position + 1]!!)
                courseItems.add(items[position + 2])
                courseItems.add(items[position + 3])
            }
            // details is the object currently held in courseDetails, and apply changes it in
            // place. A null value skips every assignment, and null is then passed on. A null
            // infinityFlag counts as true and a null purchasedFlag as false.
            val details = activity.viewModel.courseDetails.value
            details?.apply {
                isInfinity = activity.viewModel.infinityFlag.value ?: true
                bundleId = activity.courseGroupId
                isPurchased = activity.viewModel.purchasedFlag.value ?: false
                upNextItems = courseItems
            }
            activity.refreshCourseDetails(details)

            // The id list is created on first use, so the code below can treat it as non-null.
            if (activity.tempItems == null) activity.tempItems = ArrayList()
            if (courseItems.size > 0) {
                val tempItems = activity.tempItems!!
                // The current course goes to the front before duplicates are dropped. Example: [B,
                // A, C] with current course A becomes [A, B, A, C], and the ordered set below
                // keeps first occurrences, giving [A, B, C]. courseId!! throws if the view model
                // has no course id.
                tempItems.add(0, activity.viewModel.courseId!!)
                // Drop duplicate ids while keeping the most recent first
                val uniqueItems = LinkedHashSet(tempItems)
                tempItems.clear()
                tempItems.addAll(uniqueItems)
                // Only the first three ids are kept, so [A, B, C, D] gives [A, B, C]. Both
                // branches yield the same ids. The stream path needs API 24 (N), and subList is a
                // view onto tempItems rather than a copy.
                val recentIds: List<String> = if (tempItems.size > 3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tempItems.stream().limit(3).collect(Collectors.toList())
                    } else {
                        tempItems.subList(0, 3)
                    }
                } else ArrayList(tempItems)
                // The ids are saved as one JSON array of strings, for example ["A","B","C"], under
                // the fixed list name courseId_list.
                val value = Gson().toJson(recentIds)
                try {
                    val contentValues = ContentValues()
                    contentValues.put("list_name", "courseId_list")
                    contentValues.put("list_data", value)
                    val projection = arrayOf("list_name")
                    val contentUri = ContentPageContract.ListEntry.CONTENT_URI
                    val withAppendedPath = Uri.withAppendedPath(contentUri, "courseId_list")
                    // The query is used only to test whether a row already exists under the
                    // appended path. Its columns are never read.
                    val query = activity.contentResolver.query(withAppendedPath, projection, null, null, null)
                    // A null cursor is handled the same as an empty one: the row is inserted at
                    // the base URI. Otherwise the existing row is updated through the appended
                    // URI. The cursor is closed on both paths before the write.
                    if (query == null || query.count == 0) {
                        query?.close()
                        activity.contentResolver.insert(contentUri, contentValues)
                    } else {
                        query.close()
                        activity.contentResolver.update(withAppendedPath, contentValues, null, null)
                    }
                } catch (expr: java.lang.Exception) {
                    expr.printStackTrace()
                }
            }
            // contentPages is searched below for the item's index and is also sent whole, as JSON,
            // to test instructions.
            val contentPages = activity.contentPages

            // itemType chooses the flow. Type 1 handles flashcards, documents and videos. Type 2
            // handles tests. Type 3 builds a test by difficulty. Type 4 only has a locked path.
            // Any other value opens nothing after the bookkeeping above.
            when (item.itemType) {
                1 -> {
                    // The item is locked only when its price is above 0 and purchasedFlag is
                    // exactly false. A null flag is not false, so the item opens as if bought.
                    if (item.price.toInt() > 0 && activity.viewModel.purchasedFlag.value == false) {
                        activity.viewModel.firebaseAnalytics.logEvent("App_unlock_content_click", null)
                        // This handler adds one to infinityOpenCount each time it launches the
                        // payment screen. It reads the count, increments it after the launch, and
                        // writes it back with apply(), which saves asynchronously.
                        var openCount = activity.viewModel.defaultPreferences.getInt("infinityOpenCount", 0)
                        CommonUtil.logInfinityScreenView(activity.activity, "Paid Content")
                        val paymentBundle = Bundle()
                        paymentBundle.putString("courseId", activity.viewModel.courseId)
                        paymentBundle.putString("source", "Paid Content")
                        paymentBundle.putInt("bundleId", activity.courseGroupId)
                        paymentBundle.putBoolean("isInfinity", activity.viewModel.infinityFlag.value ?: true)
                        // Content ids are sent as "did=" plus conId. The test branches use "qid="
                        // plus the quiz id, and the course-level actions below use "cid=" plus a
                        // course id.
                        paymentBundle.putString("id", "did=" + item.conId)
                        // The loader text depends on contentType, compared case-insensitively. p
                        // or t gives the document text, f gives the flashcard text, and any other
                        // value, c and v included, gives the video text.
                        if ("p".equals(item.contentType, ignoreCase = true) || "t".equals(item.contentType, ignoreCase = true)) {
                            paymentBundle.putString("loader", "Locked Document \nPart of Learnora Infinity Package")
                        } else {
                            if ("f".equals(item.contentType, ignoreCase = true)) {
                                paymentBundle.putString("loader", "Locked Flashcard \nPart of Learnora Infinity Package")
                            } else {
                                paymentBundle.putString("loader", "Locked Video \nPart of Learnora Infinity Package")
                            }
                        }
                        val paymentIntent = Intent(activity.activity, PaymentBaseActivity::class.java)
                        paymentIntent.putExtras(paymentBundle)
                        // Each locked-item branch in this method starts payment for a result with
                        // the same request code, 200.
                        activity.startActivityForResult(paymentIntent, 200)
                        openCount++
                        activity.viewModel.defaultPreferences.edit().putInt("infinityOpenCount", openCount).apply()
                    } else {
                        // index stays -1 when no page has this conId. The loop does not stop at a
                        // match, so the last matching page decides the index. indexOf then returns
                        // the first element equal to that page.
                        var index = -1
                        for (course in contentPages) {
                            if (item.conId == course.conId) {
                                index = contentPages.indexOf(course)
                            }
                        }

                        // The item is marked viewed before any screen opens, and whether or not
                        // the launch below succeeds.
                        item.markViewed()

                        // The analytics event depends on contentType. c or v logs a video click, f
                        // logs a flashcard click, and everything else, p and t included, logs a
                        // document click.
                        if ("c".equals(item.contentType, ignoreCase = true) ||
                            "v".equals(item.contentType, ignoreCase = true)
                        ) {
                            com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent("Course_Screen_Video_Click", null)
                        } else if ("f".equals(item.contentType, ignoreCase = true)) {
                            com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent("Course_Screen_FlashCard_Click", null)
                        } else {
                            com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent("Course_Screen_Document_Click", null)
                        }

                        // Flashcards go through the activity's result launcher, not startActivity.
                        // Both courseId and baseCourseId carry the same course id.
                        if ("f".equals(item.contentType, ignoreCase = true)) {
                            val flashCardIntent = Intent(
                                activity.activity,
                                FlashCardActivityNew::class.java
                            )
                            flashCardIntent.putExtra("content_ID", item.conId.toString())
                            flashCardIntent.putExtra("courseId", activity.viewModel.courseId)
                            flashCardIntent.putExtra("baseCourseId", activity.viewModel.courseId)
                            flashCardIntent.putExtra("TITLE", item.title)
                            flashCardIntent.putExtra("DURATION", item.duration)
                            // If activityResultLauncher is null, the safe call skips the launch
                            // and no flashcard screen opens.
                            activity.activityResultLauncher?.launch(flashCardIntent)
                        } else {
                            // position carries the index found above, which is -1 when the item is
                            // not in contentPages. The same sourceType 2 and sourceId are also
                            // sent to test instructions further down.
                            val bundle = Bundle()
                            bundle.putInt("position", index)
                            bundle.putLong("conId", item.conId)
                            bundle.putBoolean("isCalledFromCourse", true)
                            bundle.putString("contentType", item.contentType)
                            bundle.putString("hierarchy", "CourseActivity")
                            bundle.putString("click_src", "SubCourse Doc Screen")
                            bundle.putString("click_src_name", "Course")
                            bundle.putString("catName", activity.viewModel.categoryName)
                            bundle.putInt("bundleId", activity.courseGroupId)
                            bundle.putInt("sourceType", 2)
                            bundle.putString("sourceId", activity.viewModel.courseId)
                            bundle.putString("chapterName", activity.viewModel.courseTitle)
                            bundle.putString("baseCourseId", activity.viewModel.courseId)
                            // t and p open the document viewer. Every other non-flashcard type, c
                            // and v included, opens the content display screen.
                            val intent: Intent = if ("t".equals(item.contentType, ignoreCase = true) || "p".equals(
                                    item.contentType,
                                    ignoreCase = true
                                )
                            ) {
                                Intent(activity.activity, DocViewerActivity::class.java)
                            } else {
                                Intent(activity.activity, ContentDisplayActivity::class.java)
                            }
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                            // The content click is logged after the start request, with the item's
                            // contentType.
                            CommonUtil.logContentClick(activity.activity, "SubCourse Doc Screen", item.contentType)
                        }
                    }
                }
                2 -> {
                    // A test is locked under the same rule as content: price above 0 and
                    // purchasedFlag exactly false.
                    if (item.price.toInt() > 0 && activity.viewModel.purchasedFlag.value == false) {
                        var openCount = activity.viewModel.defaultPreferences.getInt("infinityOpenCount", 0)
                        CommonUtil.logInfinityScreenView(activity.activity, "Paid Test")
                        val paymentBundle = Bundle()
                        paymentBundle.putString("courseId", activity.viewModel.courseId)
                        paymentBundle.putString("source", "Paid Test")
                        paymentBundle.putString("loader", "Locked Test \nPart of Learnora Infinity Package")
                        paymentBundle.putInt("bundleId", activity.courseGroupId)
                        paymentBundle.putBoolean("isInfinity", activity.viewModel.infinityFlag.value ?: true)
                        paymentBundle.putString("id", "qid=" + item.quizId)
                        val paymentIntent = Intent(activity.activity, PaymentBaseActivity::class.java)
                        paymentIntent.putExtras(paymentBundle)
                        activity.startActivityForResult(paymentIntent, 200)
                        openCount++
                        activity.viewModel.defaultPreferences.edit().putInt("infinityOpenCount", openCount).apply()
                    } else {
                        // The practice event is logged only when isPracticeTest is set and
                        // validity equals the string "518400" exactly. Every other test, including
                        // a practice test with any other validity, logs the one-time event.
                        if (item.isPracticeTest && "518400" == item.validity) {
                            com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent("Course_Screen_Prctice_Test_Click", null)
                        } else {
                            com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent("Course_Screen_OneTime_Test_Click", null)
                        }
                        // When the item has a quiz id, pages are matched on quizId, ignoring case.
                        // Otherwise they are matched on conId. As in the content branch, the last
                        // match sets index, and -1 means no match.
                        var index = -1
                        for (course in contentPages) {
                            if (!TextUtils.isEmpty(item.quizId)) {
                                if (item.quizId.equals(course.quizId, ignoreCase = true)) {
                                    index = contentPages.indexOf(course)
                                }
                            } else if (item.conId == course.conId) {
                                index = contentPages.indexOf(course)
                            }
                        }
                        // The start sheet is used only for a test that is locked or a practice
                        // test, that has no redirectUrl, and whose quesCount is not the string
                        // "0". For example, a locked test with quesCount "10" and no redirect gets
                        // the sheet. The same test with quesCount "0" goes straight to
                        // instructions.
                        if ((item.isLocked || item.isPracticeTest) && TextUtils.isEmpty(item.redirectUrl) && "0" != item.quesCount) {
                            // The sheet's root layout comes from a view binding that is inflated
                            // fresh on each tap, so no view state is shared between taps.
                            val bottomSheetDialog = BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme3)
                            val bindStart = BottomSheetTestClickBinding.inflate(LayoutInflater.from(activity))
                            val rootLayout = bindStart.rootLayout
                            bottomSheetDialog.setContentView(rootLayout)
                            // Only a true flag counts as purchased here. A null flag leaves the
                            // first option's drawables unchanged.
                            val isPurchased = activity.viewModel.purchasedFlag.value == true

                            // For a buyer, every compound drawable around the first option's text
                            // is cleared.
                            if (isPurchased) {
                                (bindStart.firstOption as TextView)
                                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                            }

                            // The first option gets a TestStartClickListener and the second a
                            // CourseClickListener. Both receive this sheet and the tapped item.
                            bindStart.firstOption.setOnClickListener(
                                TestStartClickListener(activity, bottomSheetDialog, item, 0)
                            )

                            bindStart.secondOption.setOnClickListener(
                                CourseClickListener(bottomSheetDialog, item, activity)
                            )

                            // The sheet is shown only while the activity is neither finishing nor
                            // destroyed. Any exception from show() is swallowed, so the tap simply
                            // ends.
                            try {
                                if (!(activity.isFinishing || activity.isDestroyed)) {
                                    bottomSheetDialog.show()
                                }
                            } catch (e: Exception) {
                            }
                        } else {
                            // quizGuid is always empty here. courseId and subCourseId both carry
                            // the current course id.
                            val instructionsIntent = Intent(activity.activity, TestInstructionsActivity::class.java)
                            instructionsIntent.putExtra("quizId", item.quizId)
                            instructionsIntent.putExtra("quizGuid", "")
                            instructionsIntent.putExtra("courseId", activity.viewModel.courseId)
                            instructionsIntent.putExtra("subCourseId", activity.viewModel.courseId)
                            // The whole page list is sent as JSON together with position, so the
                            // instructions screen receives every page along with this test's index
                            // in them.
                            instructionsIntent.putExtra("docsVideosList", Gson().toJson(contentPages))
                            instructionsIntent.putExtra("position", index)
                            instructionsIntent.putExtra("sourceType", 2)
                            instructionsIntent.putExtra("sourceId", activity.viewModel.courseId)
                            activity.startActivity(instructionsIntent)
                        }
                        // The test click is logged on both the sheet path and the instructions
                        // path, even when the sheet was not shown.
                        CommonUtil.logTestClick(activity.activity, "CourseActivity")
                    }
                }
                3 -> {
                    // Type 3 has no price check. Any exactly-false purchasedFlag sends the user to
                    // payment, and a null flag lets the test start.
                    if (activity.viewModel.purchasedFlag.value == false) {
                        var openCount = activity.viewModel.defaultPreferences.getInt("infinityOpenCount", 0)
                        val eventBundle = Bundle()
                        eventBundle.putString("Type", item.contentType)
                        // The dynamic test event, tagged with the item's contentType, is logged on
                        // both the locked path and the open path.
                        activity.viewModel.firebaseAnalytics.logEvent("SubCourseScr_content_dynamic_test_click", eventBundle)
                        CommonUtil.logInfinityScreenView(activity.activity, "Paid Test")
                        val paymentBundle = Bundle()
                        paymentBundle.putString("courseId", activity.viewModel.courseId)
                        paymentBundle.putString("catId", activity.viewModel.categoryId)
                        paymentBundle.putString("catName", activity.viewModel.categoryName)
                        paymentBundle.putString("source", "Paid Test")
                        paymentBundle.putString("loader", "Locked Dynamic Test \nPart of Learnora Infinity Package")
                        paymentBundle.putInt("bundleId", activity.courseGroupId)
                        paymentBundle.putBoolean("isInfinity", activity.viewModel.infinityFlag.value ?: true)
                        paymentBundle.putString("id", "qid=" + item.quizId)
                        val paymentIntent = Intent(activity.activity, PaymentBaseActivity::class.java)
                        paymentIntent.putExtras(paymentBundle)
                        activity.startActivityForResult(paymentIntent, 200)
                        openCount++
                        activity.viewModel.defaultPreferences.edit().putInt("infinityOpenCount", openCount).apply()
                    } else {
                        val eventBundle = Bundle()
                        eventBundle.putString("Type", item.contentType)
                        activity.viewModel.firebaseAnalytics.logEvent("SubCourseScr_content_dynamic_test_click", eventBundle)
                        var quesLevel = 0
                        // quesLevel maps Easy to 1, Medium to 2 and Hard to 3. The match is exact
                        // and case-sensitive, so any other text, such as "easy", leaves it at 0.
                        when (item.contentType) {
                            "Easy" -> quesLevel = 1
                            "Medium" -> quesLevel = 2
                            "Hard" -> quesLevel = 3
                        }
                        val testIntent = Intent(activity.activity, TestActivity::class.java)
                        testIntent.putExtra("courseId", activity.viewModel.courseId)
                        testIntent.putExtra("subCourseId", activity.viewModel.courseId)
                        // quesCount is a string here. toInt throws NumberFormatException if it is
                        // not a plain whole number.
                        testIntent.putExtra("count", (item.quesCount).toInt())
                        testIntent.putExtra("name", "CourseActiviy")
                        testIntent.putExtra("quesLevel", quesLevel)
                        activity.startActivity(testIntent)
                    }
                }
                4 -> {
                    // Type 4 acts only when the item is locked. An unlocked item of this type
                    // opens nothing.
                    if (item.price.toInt() > 0 && activity.viewModel.purchasedFlag.value == false) {
                        var openCount = activity.viewModel.defaultPreferences.getInt("infinityOpenCount", 0)
                        CommonUtil.logInfinityScreenView(activity.activity, "Paid Content")
                        val paymentBundle = Bundle()
                        paymentBundle.putString("courseId", activity.viewModel.courseId)
                        paymentBundle.putString("source", "Paid Content")
                        paymentBundle.putInt("bundleId", activity.courseGroupId)
                        paymentBundle.putBoolean("isInfinity", activity.viewModel.infinityFlag.value ?: true)
                        paymentBundle.putString("id", "did=" + item.conId)
                        paymentBundle.putString("loader", "Locked Live class \nPart of Learnora Infinity Package")
                        val paymentIntent = Intent(activity.activity, PaymentBaseActivity::class.java)
                        paymentIntent.putExtras(paymentBundle)
                        activity.startActivityForResult(paymentIntent, 200)
                        openCount++
                        activity.viewModel.defaultPreferences.edit().putInt("infinityOpenCount", openCount).apply()
                    }
                }
            }
        }
    }

    /**
     * Dispatches on action, and an unknown action does nothing. position is read only by
     * subcourseCard and recentView, and resultCode only by subcourseCard. Each early return only
     * ends this call.
     */
    override fun onStatusChanged(position: Int, resultCode: Int, action: String) {
        when (action) {
            "subcourseCard" -> {
                // resultCode chooses the source list. RESULT_OK reads subCourses, and any other
                // code reads courseList. Both paths build the same extras for SubCourseActivity.
                if (resultCode == Activity.RESULT_OK) {
                    if (position <
                        (activity.viewModel.courseDetails.value?.subCourses?.size
                            ?: 0)
                    ) {
                        System.nanoTime()
                        // lastUpdatedTime is set before the network check, so it changes even when
                        // the tap then stops offline.
                        AppConstants.lastUpdatedTime = System.currentTimeMillis()

                        if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                            com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                            return
                        } else {
                            val bundle2 = Bundle()
                            // The size check above makes this index valid. The !! throws only if
                            // subCourses holds a null entry.
                            val course =
                                activity.viewModel.courseDetails.value?.subCourses?.get(position)!!
                            // A chapter with no subcourses, videos, tests or documents opens
                            // nothing. selectedCourseId is therefore set only for chapters that
                            // open.
                            if (course.numberOfSubcourses == 0 && course.vidCount == 0 &&
                                course.quizCount == 0 && course.docCount == 0
                            ) {
                                return
                            }
                            activity.selectedCourseId = course.courseIdString
                            // The dct_ value is built from the counts. Subcourses keep "a", tests
                            // change it to "at", and documents or videos append "l". Example:
                            // quizCount 2, vidCount 3, docCount 0 gives "atl" with testsC 2 and
                            // docsC 3. Documents alone give "al".
                            var source = "a"
                            if (course.numberOfSubcourses > 0) {
                                bundle2.putBoolean("isSubTopic", true)
                            } else {
                                if (course.quizCount > 0) {
                                    source = "at"
                                    bundle2.putInt("testsC", course.quizCount)
                                }
                                if (course.docCount > 0 || course.vidCount > 0) {
                                    source += "l"
                                    bundle2.putInt("docsC", course.vidCount + course.docCount)
                                }
                            }
                            bundle2.putString("courseId", course.courseIdString)
                            bundle2.putString("baseCourseId", activity.viewModel.courseId)
                            bundle2.putString(
                                "mainBaseCourseId",
                                activity.viewModel.mainBaseCourseId
                            )

                            bundle2.putBoolean(
                                "isEnrolled",
                                activity.viewModel.courseDetails.value?.course?.isEnrolled
                                    ?: false
                            )

                            // itemPosition is one-based, so the first chapter is sent as 1.
                            bundle2.putInt("itemPosition", position + 1)
                            bundle2.putString("ParentCouresId", activity.viewModel.courseId)
                            // hierarchyList holds only the current course id, or an empty string
                            // when that id is null.
                            bundle2.putStringArrayList(
                                "hierarchyList",
                                ArrayList<String>(listOf(activity.viewModel.courseId ?: ""))
                            )
                            // isSubcourseScreen repeats the subcourse test that set isSubTopic
                            // above, but it is always written: false when there are no subcourses.
                            bundle2.putBoolean("isSubcourseScreen", course.numberOfSubcourses > 0)
                            bundle2.putInt("bundleId", activity.courseGroupId)
                            bundle2.putBoolean(
                                "isInfinity",
                                activity.viewModel.infinityFlag.value ?: true
                            )
                            bundle2.putString(
                                "upNextMainCourseTitle",
                                activity.viewModel.courseTitle
                            )
                            bundle2.putString("dct_", source)
                            bundle2.putString("TITLE", course.title)
                            bundle2.putString("startDate", course.startDate)
                            bundle2.putString("endDate", course.endDate)
                            val intent1 = Intent(activity.activity, SubCourseActivity::class.java)
                            intent1.putExtras(bundle2)
                            // The launch is skipped once the activity is finishing or destroyed,
                            // and a null launcher also skips it. The background job below starts
                            // either way.
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                activity.activityResultLauncher?.launch(intent1)
                            }
                            // The job runs on Dispatchers.Default in a new scope that is not tied
                            // to the activity's lifecycle; it caches the chapter after this one in
                            // subCourses (SubcourseClickJob reads courseList, the other branch's list).
                            CoroutineScope(Dispatchers.Default).launch {
                                CourseActivitySubcourseAppendedClick(activity, position).run()
                            }
                        }
                    }
                } else {
                    // This path checks bounds against courseList, because that is the list indexed
                    // below.
                    if (position <
                        (activity.viewModel.courseDetails.value?.courseList?.size
                            ?: 0)
                    ) {
                        // As in the RESULT_OK path, the timestamp is updated before connectivity
                        // is checked.
                        System.nanoTime()
                        AppConstants.lastUpdatedTime = System.currentTimeMillis()

                        if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                            com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                            return
                        } else {
                            val bundle2 = Bundle()
                            // Safe for the same reason as the subCourses lookup: the bounds check
                            // above holds, and only a null element would throw.
                            val course =
                                activity.viewModel.courseDetails.value?.courseList?.get(position)!!
                            if (course.numberOfSubcourses == 0 && course.vidCount == 0 &&
                                course.quizCount == 0 && course.docCount == 0
                            ) {
                                return
                            }
                            // Everything from here to the launch is the same as the RESULT_OK
                            // path, so SubCourseActivity gets identical extras whichever list the
                            // chapter came from.
                            activity.selectedCourseId = course.courseIdString
                            var source = "a"
                            if (course.numberOfSubcourses > 0) {
                                bundle2.putBoolean("isSubTopic", true)
                            } else {
                                if (course.quizCount > 0) {
                                    source = "at"
                                    bundle2.putInt("testsC", course.quizCount)
                                }
                                if (course.docCount > 0 || course.vidCount > 0) {
                                    source += "l"
                                    bundle2.putInt("docsC", course.vidCount + course.docCount)
                                }
                            }
                            bundle2.putString("courseId", course.courseIdString)
                            bundle2.putString("baseCourseId", activity.viewModel.courseId)
                            bundle2.putString(
                                "mainBaseCourseId",
                                activity.viewModel.mainBaseCourseId
                            )

                            bundle2.putBoolean(
                                "isEnrolled",
                                activity.viewModel.courseDetails.value?.course?.isEnrolled
                                    ?: false
                            )

                            bundle2.putInt("itemPosition", position + 1)
                            bundle2.putString("ParentCouresId", activity.viewModel.courseId)
                            bundle2.putStringArrayList(
                                "hierarchyList",
                                ArrayList<String>(listOf(activity.viewModel.courseId ?: ""))
                            )
                            bundle2.putBoolean("isSubcourseScreen", course.numberOfSubcourses > 0)
                            bundle2.putInt("bundleId", activity.courseGroupId)
                            bundle2.putBoolean(
                                "isInfinity",
                                activity.viewModel.infinityFlag.value ?: true
                            )
                            bundle2.putString(
                                "upNextMainCourseTitle",
                                activity.viewModel.courseTitle
                            )
                            bundle2.putString("dct_", source)
                            bundle2.putString("TITLE", course.title)
                            bundle2.putString("startDate", course.startDate)
                            bundle2.putString("endDate", course.endDate)
                            val intent = Intent(activity.activity, SubCourseActivity::class.java)
                            intent.putExtras(bundle2)
                            // Here the launch has no finishing or destroyed check. Only a null
                            // launcher prevents it.
                            activity.activityResultLauncher?.launch(intent)
                            CoroutineScope(Dispatchers.Default).launch { SubcourseClickJob(activity, position).run() }
                        }
                    }
                }
            }
            "searchBar" -> {
                // The search bar checks connectivity and shows the dialog on the activity itself
                // rather than on its activity property.
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    return
                }
                activity.viewModel.firebaseAnalytics.logEvent("CourseScr_top_searchBar_click", null)
                val searchIntent = Intent(activity.activity, SearchCourseActivity::class.java)
                searchIntent.putExtra("courseId", activity.viewModel.courseId)
                searchIntent.putExtra("isInfinity", activity.viewModel.infinityFlag.value ?: true)
                searchIntent.putExtra("bundleId", activity.courseGroupId)
                val arrayList = ArrayList<String>()
                if (activity.viewModel.courseDetails.value?.subCourses != null) {
                    // Each chapter title becomes its first two words. For example, "Number Systems
                    // and Series" gives "Number Systems", and a one-word title stays whole. With
                    // no subCourses the list is sent empty.
                    for (subCourse in activity.viewModel.courseDetails.value?.subCourses!!) {
                        // First two words of the chapter title
                        arrayList.add(subCourse.title.split(" ").take(2).joinToString(" "))
                    }
                }
                // The chapter list is logged as JSON under the tag chapterList before it is
                // attached.
                Log.d("chapterList", Gson().toJson(arrayList))
                searchIntent.putExtra("chapterList", arrayList)
                searchIntent.putExtra("title", activity.viewModel.courseTitle)
                // The three show flags come straight from the activity and tell the search screen
                // which result types to list.
                searchIntent.putExtra("isDocShown", activity.hasMoreThanThreeDocs)
                searchIntent.putExtra("isTestShown", activity.hasMoreThanThreeTests)
                searchIntent.putExtra("isVideoShown", activity.hasMoreThanThreeVideos)
                activity.startActivity(searchIntent)
                // The slide-up transition replaces the default animation for the search screen
                // just started.
                activity.overridePendingTransition(R.anim.anim_slide_up_2, R.anim.fade_out_2)
            }
            "ExpiryBanner" -> {
                // The renew banner has no connectivity check and opens payment with plain
                // startActivity rather than startPaymentActivity.
                CommonUtil.logInfinityScreenView(activity.activity, "Course Renew button")
                val renewBundle = Bundle()
                // A non-empty nextContentId becomes the category id, and nextDate is parsed as the
                // bundle id. Otherwise the view model's category id is used and no bundle id is
                // set.
                if (!TextUtils.isEmpty(activity.nextContentId)) {
                    try {
                        // Integer.valueOf throws NumberFormatException for null or non-numeric
                        // text. The catch prints it, and the bundle then has no bundleId.
                        renewBundle.putInt("bundleId", Integer.valueOf(activity.nextDate))
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    renewBundle.putString("catId", activity.nextContentId)
                    renewBundle.putBoolean("isInfinity", false)
                } else renewBundle.putString("catId", activity.viewModel.categoryId)
                renewBundle.putString("catName", activity.viewModel.categoryName)
                renewBundle.putString("courseId", activity.viewModel.courseId)
                renewBundle.putString("source", "Course Screen Renew Reminder")
                renewBundle.putString("ad_text", "ExpiryBanner")
                renewBundle.putString("id", "cid=" + activity.viewModel.courseId)
                renewBundle.putBoolean("isInfinity", activity.viewModel.infinityFlag.value ?: true)
                val paymentIntent = Intent(activity, PaymentBaseActivity::class.java)
                paymentIntent.putExtras(renewBundle)
                activity.startActivity(paymentIntent)
            }
            "relatedForum" -> {
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                    return
                } else {
                    // The study group chat is keyed by category id and category name.
                    // tvrelatedForum below sends the same extras and logs the same event.
                    val bundle5 = Bundle()
                    bundle5.putString("chat_group_id", activity.viewModel.categoryId)
                    bundle5.putString("chat_group_name", activity.viewModel.categoryName)
                    val intent2 =
                        Intent(activity.activity, GroupChatActivity::class.java)
                    intent2.putExtras(bundle5)
                    activity.startActivity(intent2)
                    activity.viewModel.firebaseAnalytics.logEvent("CourseScr_study_group", null)
                }
            }
            "tvAbtTheCourse" -> {
                // The about-course tap needs no network; it only logs and asks the activity to
                // show its options dialog.
                activity.viewModel.firebaseAnalytics.logEvent("CourseScr_abt_this_course_click", null)
                activity.showCourseOptionsDialog()
            }
            "clPay" -> {
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                    return
                } else {
                    // The floating ad hands its extras to startPaymentActivity. pricingPlan below
                    // builds the same keys and also logs an event.
                    CommonUtil.logInfinityScreenView(activity.activity, "Course Bottom Floating Ad")
                    val payBundle = Bundle()
                    payBundle.putString("courseId", activity.viewModel.courseId)
                    payBundle.putString("source", "Course Ad")
                    payBundle.putString("catId", activity.viewModel.categoryId)
                    payBundle.putString("ad_text", "Learnora Infinity")
                    payBundle.putString("id", "cid=" + activity.viewModel.courseId)
                    payBundle.putInt("bundleId", activity.courseGroupId)
                    payBundle.putBoolean("isInfinity", activity.viewModel.infinityFlag.value ?: true)
                    activity.startPaymentActivity(payBundle)
                }
            }
            "recentView" -> {
                // recentView passes position straight to the activity, which opens the matching
                // recently viewed entry.
                activity.openRecentlyViewed(position)
            }
            "retry" -> {
                // The retry card asks the server for the course details again.
                CoroutineScope(Dispatchers.IO).launch { activity.apicallGetAllCourseDetails() }
            }
            "tvAnalysis" -> {
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                    return
                } else {
                    // This analysis entry uses courseId, purchasedFlag and courseDetails.
                    // cvAnalysis below uses parentCourseId, isActiveSubscriptionOfCourseID and
                    // courseDetailsState instead.
                    activity.viewModel.firebaseAnalytics.logEvent("CourseScr_view_analysis_click", null)
                    val hostActivity = activity.activity
                    val intentCheckStatus = Intent(hostActivity, CourseAnalysisActivity::class.java)
                    // A null course id is sent as the string "0". isInfinity is always true for
                    // this screen.
                    intentCheckStatus.putExtra("courseId", activity.viewModel.courseId ?: "0")
                    intentCheckStatus.putExtra("courseName", activity.viewModel.courseTitle)
                    intentCheckStatus.putExtra(
                        "isPurchased",
                        activity.viewModel.purchasedFlag.value ?: false
                    )
                    intentCheckStatus.putExtra(
                        "isHasCert",
                        activity.viewModel.courseDetails.value?.course?.hasCertification()
                            ?: false
                    )
                    intentCheckStatus.putExtra("isInfinity", true)
                    hostActivity.startActivity(intentCheckStatus)
                }
            }
            "cvAnalysis" -> {
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                    return
                } else {
                    // The banner variant reads its ids and flags from the parent-level state. A
                    // null parentCourseId is sent as "0".
                    activity.viewModel.firebaseAnalytics.logEvent("CourseScr_analysis_bnr_click", null)
                    val hostActivity = activity.activity
                    val intentCheckStatus = Intent(hostActivity, CourseAnalysisActivity::class.java)
                    intentCheckStatus.putExtra(
                        "courseId",
                        activity.viewModel.parentCourseId ?: "0"
                    )
                    intentCheckStatus.putExtra("courseName", activity.viewModel.courseTitle)
                    intentCheckStatus.putExtra(
                        "isPurchased",
                        activity.viewModel.isActiveSubscriptionOfCourseID.value ?: false
                    )
                    intentCheckStatus.putExtra(
                        "isHasCert",
                        activity.viewModel.courseDetailsState.value?.course?.hasCertification()
                            ?: false
                    )
                    intentCheckStatus.putExtra("isInfinity", true)
                    hostActivity.startActivity(intentCheckStatus)
                }
            }
            "tvDownloadCertificat" -> {
                // Certificate download needs no network check here; the activity's dialog takes
                // over.
                activity.viewModel.firebaseAnalytics.logEvent("CourseScr_DownloadCertificate_Click", null)
                activity.showDownloadCertificateDialog()
            }
            "unlockCertificate" -> {
                activity.viewModel.firebaseAnalytics.logEvent(
                    "CourseScr_UnlockCertificate_Ad_Click",
                    null
                )
                // A null category id or category name is sent as "0". A null infinity flag counts
                // as true, as it does elsewhere in this handler.
                NavigationUtil.openCertificateUnlock(
                    activity.courseGroupId,
                    activity.activity,
                    activity.viewModel.courseId,
                    activity.viewModel.categoryId ?: "0",
                    activity.viewModel.categoryName ?: "0",
                    activity.viewModel.infinityFlag.value ?: true
                )
            }
            "tvShareCourse" -> {
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                    return
                } else {
                    com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent("CourseScr_share", null)
                    // sortOrder 2 opens the invite friends dialog, and any other value opens the
                    // share course dialog.
                    if (AppConstants.sortOrder == 2) activity.showInviteFriendsDialog() else activity.showShareCourseDialog()
                }
            }
            "tvrelatedForum" -> {
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                    return
                } else {
                    // The same chat extras and analytics event as relatedForum above.
                    val bundle3 = Bundle()
                    bundle3.putString("chat_group_id", activity.viewModel.categoryId)
                    bundle3.putString("chat_group_name", activity.viewModel.categoryName)
                    val intent2 =
                        Intent(activity.activity, GroupChatActivity::class.java)
                    intent2.putExtras(bundle3)
                    activity.startActivity(intent2)
                    activity.viewModel.firebaseAnalytics.logEvent("CourseScr_study_group", null)
                }
            }
            "tvSearchCourse" -> {
                // The same as searchBar except that no chapter list is sent and the default
                // transition is kept.
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    return
                }
                activity.viewModel.firebaseAnalytics.logEvent("CourseScr_search_course", null)
                val searchIntent = Intent(activity.activity, SearchCourseActivity::class.java)
                searchIntent.putExtra("courseId", activity.viewModel.courseId)
                searchIntent.putExtra("isInfinity", activity.viewModel.infinityFlag.value ?: true)
                searchIntent.putExtra("bundleId", activity.courseGroupId)
                searchIntent.putExtra("title", activity.viewModel.courseTitle)
                searchIntent.putExtra("isDocShown", activity.hasMoreThanThreeDocs)
                searchIntent.putExtra("isTestShown", activity.hasMoreThanThreeTests)
                searchIntent.putExtra("isVideoShown", activity.hasMoreThanThreeVideos)
                activity.startActivity(searchIntent)
            }
            "tvgooglecal" -> {
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                    return
                } else {
                    com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent("course_other_calendar_click", null)
                    // With no shareUrl yet, shareCourseLink is called instead of adding to the
                    // calendar. Only a non-empty shareUrl reaches addToCalendar.
                    if (TextUtils.isEmpty(activity.shareUrl)) {
                        activity.shareCourseLink(1, 50, false)
                    } else activity.addToCalendar(activity)
                }
            }
            "EnrollCourse" -> {
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                    return
                } else {
                    // relaunchOnBack is set before enrollCourse2 runs, so the flag is already on
                    // when enrolment starts.
                    activity.relaunchOnBack = true
                    activity.viewModel.firebaseAnalytics.logEvent("CourseScr_AddToMyCourses", null)
                    activity.enrollCourse2()
                }
            }
            "cvViewPlans1" -> {
                // Connectivity is checked on activity.context here rather than on the activity.
                if (!CommonUtil.isNetworkAvailable(activity.context)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                    return
                } else {
                    activity.viewModel.firebaseAnalytics.logEvent("CourseScr_ViewPlans_click", null)
                    CommonUtil.logInfinityScreenView(activity.context, "Course Ad")
                    val courseBundle1 = Bundle()
                    // View plans works on the parent course. The bundle id comes from
                    // courseDetailsState's currentBundleId, and it is 0 when any part of that path
                    // is null.
                    courseBundle1.putString("courseId", activity.viewModel.parentCourseId)
                    courseBundle1.putString("source", "Course Ad")
                    courseBundle1.putInt(
                        "bundleId",
                        activity.viewModel.courseDetailsState.value?.course?.currentBundleId
                            ?: 0
                    )
                    courseBundle1.putBoolean(
                        "isInfinity",
                        activity.viewModel.infinityState.value ?: true
                    )
                    // ad_text is put as null whenever the subscription flag is true or null. Only
                    // an exactly-false flag leaves the key unset.
                    if (activity.viewModel.isActiveSubscriptionOfCourseID.value != false) {
                        courseBundle1.putString("ad_text", null)
                    }
                    courseBundle1.putString("id", "cid=" + activity.viewModel.parentCourseId)
                    courseBundle1.putString("catId", activity.viewModel.parentCategoryId)
                    activity.startPaymentActivity(courseBundle1)
                }
            }
            "pricingPlan" -> {
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                    return
                } else {
                    CommonUtil.logInfinityScreenView(activity.activity, "Course Bottom Floating Ad")
                    val planBundle = Bundle()
                    planBundle.putString("courseId", activity.viewModel.courseId)
                    planBundle.putString("source", "Course Ad")
                    planBundle.putString("catId", activity.viewModel.categoryId)
                    planBundle.putString("ad_text", "Learnora Infinity")
                    planBundle.putString("id", "cid=" + activity.viewModel.courseId)
                    planBundle.putInt("bundleId", activity.courseGroupId)
                    planBundle.putBoolean("isInfinity", activity.viewModel.infinityFlag.value ?: true)
                    activity.viewModel.firebaseAnalytics.logEvent("CourseScr_otherOpt_pricingPlan", null)
                    activity.startPaymentActivity(planBundle)
                }
            }
            "InfinityAd" -> {
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                    return
                } else {
                    val bundle7 = Bundle()
                    bundle7.putString("catId", activity.viewModel.categoryId)
                    bundle7.putString("catName", activity.viewModel.categoryName)
                    bundle7.putString("courseId", activity.viewModel.courseId)
                    bundle7.putString("source", "Course Ad")
                    // An exactly-false purchasedFlag logs the screen view and puts ad_text as an
                    // empty string. True or null puts ad_text as null.
                    if (activity.viewModel.purchasedFlag.value == false) {
                        CommonUtil.logInfinityScreenView(activity.activity, "Course Ad")
                        bundle7.putString("ad_text", "")
                    } else {
                        bundle7.putString("ad_text", null)
                    }
                    bundle7.putString("id", "cid=" + activity.viewModel.courseId)
                    bundle7.putBoolean("isInfinity", activity.viewModel.infinityFlag.value ?: true)
                    // This bundle id comes from the course record's bundleId, with 0 when missing,
                    // not from courseGroupId.
                    bundle7.putInt(
                        "bundleId",
                        activity.viewModel.courseDetails.value?.course?.bundleId ?: 0
                    )
                    activity.startPaymentActivity(bundle7)
                    // The click event carries an Ad_Text key set to null and is logged after the
                    // payment screen is requested.
                    val bundle8 = Bundle()
                    bundle8.putString("Ad_Text", null)
                    activity.viewModel.firebaseAnalytics.logEvent(
                        "Course_Screen_Infinity_Ad_Click",
                        bundle8
                    )
                }
            }
            "buyNow" -> {
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                    return
                } else {
                    // Buy now uses parent-level ids like cvViewPlans1, but it always puts ad_text
                    // as null.
                    activity.viewModel.firebaseAnalytics.logEvent("CourseScr_BuyNow", null)
                    CommonUtil.logInfinityScreenView(activity.activity, "Course Ad")
                    val courseBundle2 = Bundle()
                    courseBundle2.putString("courseId", activity.viewModel.parentCourseId)
                    courseBundle2.putString("source", "Course Ad")
                    courseBundle2.putInt(
                        "bundleId",
                        activity.viewModel.courseDetailsState.value?.course?.currentBundleId
                            ?: 0
                    )
                    courseBundle2.putBoolean(
                        "isInfinity",
                        activity.viewModel.infinityState.value ?: true
                    )
                    courseBundle2.putString("ad_text", null)
                    courseBundle2.putString("catId", activity.viewModel.parentCategoryId)
                    courseBundle2.putString("id", "cid=" + activity.viewModel.parentCourseId)
                    activity.startPaymentActivity(courseBundle2)
                }
            }
            "tvCourseTypeTag" -> {
                // The tag opens payment only when purchasedFlag is exactly false. True or null
                // does nothing, not even the connectivity check.
                if (activity.viewModel.purchasedFlag.value == false) {
                    if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                        return
                    } else {
                        val bundle =
                            Bundle()
                        bundle.putString("catId", activity.viewModel.categoryId)
                        bundle.putString("catName", activity.viewModel.categoryName)
                        bundle.putString("courseId", activity.viewModel.courseId)
                        bundle.putString("source", "Course Ad")
                        bundle.putString("ad_text", "Learnora Infinity")
                        bundle.putString("id", "cid=" + activity.viewModel.courseId)
                        bundle.putInt("bundleId", activity.courseGroupId)
                        bundle.putBoolean(
                            "isInfinity",
                            activity.viewModel.infinityFlag.value ?: true
                        )
                        activity.startPaymentActivity(bundle)
                    }
                }
            }
            "cvUpgrade" -> {
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                    return
                } else {
                    // The upgrade ad mixes parent course and category ids with the activity's
                    // courseGroupId. Its isInfinity comes from infinityState.
                    CommonUtil.logInfinityScreenView(activity.activity, "Course Bottom Floating Ad")
                    val bundle5 = Bundle()
                    bundle5.putString("courseId", activity.viewModel.parentCourseId)
                    bundle5.putString("source", "Course Ad")
                    bundle5.putString("ad_text", "Learnora Infinity")
                    bundle5.putString("id", "cid=" + activity.viewModel.parentCourseId)
                    bundle5.putString("catId", activity.viewModel.parentCategoryId)
                    bundle5.putInt("bundleId", activity.courseGroupId)
                    bundle5.putBoolean("isInfinity", activity.viewModel.infinityState.value ?: true)
                    activity.startPaymentActivity(bundle5)
                    activity.viewModel.firebaseAnalytics.logEvent(
                        "CourseScr_bottom_floating_act_ad_click",
                        null
                    )
                }
            }
            "tvCreateDynamic" -> {
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                    return
                } else {
                    // The marked-questions test opens TestActivity with only the course id and
                    // isForMarkedQuestions set.
                    activity.viewModel.firebaseAnalytics.logEvent("CourseScr_Incorrect_test_click", null)
                    val openTest = Intent(activity, TestActivity::class.java)
                    openTest.putExtra("courseId", activity.viewModel.courseId)
                    openTest.putExtra("isForMarkedQuestions", true)
                    activity.startActivity(openTest)
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            }
            "tvRaisedemand" -> {
                // Raise demand has no network check; it only shows the activity's dialog.
                activity.showRaiseDemandDialog()
            }
            "tvUserName" -> {
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                    return
                } else {
                    // userCacheManager!! throws if the activity has no cache manager at this
                    // point.
                    val cacheManager = activity.userCacheManager!!
                    // The event is logged only when a token is stored. The profile opens either
                    // way, with a null user id when the course record is missing.
                    if (!TextUtils.isEmpty(cacheManager.getToken())) {
                        com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent("CourseScr_about_course_click", null)
                    }
                    NavigationUtil.openUserProfile(
                        activity.activity,
                        activity.viewModel.courseDetails.value?.course?.userId
                    )
                }
            }
            "tvLeaveCourse" -> {
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                    return
                } else {
                    activity.viewModel.firebaseAnalytics.logEvent("CourseScr_leave", null)
                    // Leaving needs confirmation. onCancel does nothing, and all the work happens
                    // in onConfirm.
                    CommonDialog2(activity.activity).show(
                        null,
                        "Are you sure you want to leave the course?",
                        "Yes",
                        "No",
                        false,
                        object : CommonDialog2.DialogCallback {
                            override fun onCancel() {}

                            override fun onConfirm() {
                                // The parameters carry the token, an apiKey and the course id. put
                                // is called with the value first and the key name second.
                                val builder = CommonParams.Builder()
                                builder.put(activity.userCacheManager!!.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
                                builder.put(activity.viewModel.courseId, "CourseId")
                                val params = com.valmerix.retrofit2.CommonParams(builder)
                                // The removal request is queued asynchronously, and
                                // RemovePurchaseCourseResolver receives the parameter string along
                                // with the activity.
                                val call = RestClient.api().removeEnrolledCourse(params.map)
                                val api = params.toString()
                                call.enqueue(RemovePurchaseCourseResolver(activity, api))

                                // The rating sheet is built and shown right after the request is
                                // queued, without waiting for the server's answer.
                                val dialogRating = BottomSheetDialog(activity.activity)
                                val binding =
                                    DialogFeedbackBinding.inflate(activity.layoutInflater)

                                (binding.tvFeedbackTitle as TextView).setText(activity.getString(R.string.how_much_would_you_rate_this_course))

                                (binding.rgRating as RadioGroup).setOnCheckedChangeListener(
                                    RatingRadioListener(
                                        activity,
                                        binding,
                                        dialogRating
                                    )
                                )

                                // Submit, the rating radio group and the comment watcher each get
                                // the same binding and activity, so they act on one sheet.
                                binding.tvSubmit.setOnClickListener(
                                    CourseClickListener(
                                        binding,
                                        activity,
                                        dialogRating,
                                        0
                                    )
                                )

                                (binding.etComment as EditText).addTextChangedListener(
                                    CourseSearchTextWatcher(
                                        binding,
                                        activity
                                    )
                                )

                                // The content view is set before the show attempt. Showing is
                                // skipped on a finishing or destroyed activity, and any exception
                                // from show() is swallowed.
                                dialogRating.setContentView(binding.root)
                                try {
                                    if (!(activity.isFinishing || activity.isDestroyed)) {
                                        dialogRating.show()
                                    }
                                } catch (e: Exception) {

                                }
                                // The view model is marked not enrolled at once, on confirm,
                                // before the removal request has finished.
                                activity.viewModel.setCourseEnrolled(false)
                            }
                        })
                }
            }
            "VeryBad" -> {
                // The four lower ratings map VeryBad to 1, Bad to 2, Average to 3 and Good to 4.
                // Each one submits its fixed value with the message typed in the feedback dialog.
                CommonUtil.showFeedbackDialog(1.0f, activity, object : FeedbackCallback {
                    override fun onRatingMessage(message: String) {
                        activity.submitCourseRating(message, 1.0f)
                    }
                })
            }
            "Bad" -> {
                CommonUtil.showFeedbackDialog(2.0f, activity, object : FeedbackCallback {
                    override fun onRatingMessage(message: String) {
                        activity.submitCourseRating(message, 2.0f)
                    }
                })
            }
            "Average" -> {
                CommonUtil.showFeedbackDialog(3.0f, activity, object : FeedbackCallback {
                    override fun onRatingMessage(message: String) {
                        activity.submitCourseRating(message, 3.0f)
                    }
                })
            }
            "Good" -> {
                CommonUtil.showFeedbackDialog(4.0f, activity, object : FeedbackCallback {
                    override fun onRatingMessage(message: String) {
                        activity.submitCourseRating(message, 4.0f)
                    }
                })
            }
            "Excellent" -> {
                // Excellent raises the default rating and logs the store-rating event before its
                // dialog opens.
                activity.setMaxDefaultRating()
                val bundle6 = Bundle()
                bundle6.putString("Screen_Name", "Course Screen")
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent("PlayStore_Rating_Shown", bundle6)
                CommonUtil.showFeedbackDialog(5.0f, activity, object : FeedbackCallback {
                    override fun onRatingMessage(message: String) {
                        activity.submitCourseRating(message, 5.0f)
                        // rating_count is read after submitCourseRating returns.
                        // onPlayStoreRatingGiven is called only at 2 or more; for example, a count
                        // of 1 skips it.
                        if (activity.viewModel.defaultPreferences.getInt(
                                "rating_count",
                                0
                            ) >= 2
                        ) activity.onPlayStoreRatingGiven()
                    }
                })
            }
            "cancelFeedbak" -> {
                // Cancelling the feedback resets ratingState to 0 and submits nothing.
                activity.viewModel.ratingState.value = 0
            }
            "okRating" -> {
                Log.d(
                    "ratiiii",
                    activity.viewModel.defaultPreferences.getInt(
                        "play_store_rating",
                        0
                    ).toString()
                )
                // The first time, when play_store_rating is 0, the flag is saved as 1 and the
                // store opens. Later taps skip the store and call onPlayStoreRatingGiven.
                // ratingState is reset to 0 on both paths.
                if (activity.viewModel.defaultPreferences.getInt("play_store_rating", 0) == 0) {
                    activity.viewModel.defaultPreferences.edit().putInt("play_store_rating", 1)
                        .apply()
                    CommonUtil.openPlayStore(activity)
                    activity.viewModel.ratingState.value = 0
                } else {
                    activity.viewModel.ratingState.value = 0
                    activity.onPlayStoreRatingGiven()
                }
            }
            "tvViewMore" -> {
                activity.viewModel.firebaseAnalytics.logEvent("CourseScr_Options_view_more", null)
                // Setting showMoreOptions to true lets observers of that state show the extra
                // options. Nothing here sets it back.
                activity.viewModel.showMoreOptions.value = true
            }
            "tvCourseReminder" -> {
                // The reminder dialog opens with no network check.
                activity.showStudyReminderDialog()
            }
            "studyPlanner" -> {
                activity.viewModel.firebaseAnalytics.logEvent("CourseScr_enable_studyPlanner", null)
                // Enabling the study planner logs first and then hands over to the activity's
                // dialog.
                activity.showStudyPlannerDialog()
            }
            "tvGetCertificat" -> {
                activity.viewModel.firebaseAnalytics.logEvent("CourseScr_GetCertificate_Click", null)
                // A null purchasedFlag is passed as false, so the certificate dialog then treats
                // the user as not purchased.
                activity.showGetCertificateDialog(activity.viewModel.purchasedFlag.value ?: false
                )
            }
            "learnMoreCertificate" -> {
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent("CourseScr_LearnMoreCert_Ad_Click", null)
                // The certificate sheet receives the current performance report, which may be
                // null, and the purchase flag with null read as false.
                CommonUtil.showCertificateSheet(
                    activity.viewModel.performanceReport.value,
                    activity.viewModel.purchasedFlag.value ?: false,
                    activity.activity,
                    com.payu.india.Payu.Payu.setInstance(activity)
                )
            }
            "disableStudyPlanner" -> {
                activity.viewModel.firebaseAnalytics.logEvent("CourseScr_turnOffPlanner", null)
                // Turning off the planner logs first and then calls disableStudyPlanner with true.
                activity.disableStudyPlanner(true)
            }
        }
    }
}
