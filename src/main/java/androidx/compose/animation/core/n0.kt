/*
 * Routes list-item clicks from three kinds of screen to the next screen. The host is chosen by
 * a_4, and b_4 is cast to that host. For an AI history list, the host's createType picks the
 * viewer to launch. For a subscription list, it opens the payment screen for the tapped bundle and
 * closes the list. Otherwise it handles a course content list: it queues the next items, saves
 * recent course ids as JSON through a content provider, and then either sends locked items to a
 * payment screen, using a preference counter to decide when to call handleRepeatedLockedClick, or
 * opens the item by its itemType. zza hands b_4 back as a Context for the Play app-update
 * interface.
 */
package androidx.compose.animation.core

import android.content.ContentProviderClient
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.database.Cursor
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.installreferrer.api.InstallReferrerStateListener
import com.valmerix.R
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.activity.SubscriptionPaymentBaseClass
import com.valmerix.activity.TestActivity
import com.valmerix.activity.TestInstructionsActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.BottomSheetTestClickBinding
import com.valmerix.datamodels.BundleItem
import com.valmerix.fragment.CourseSubFragment
import com.valmerix.fragment.FirstOptionClickListener
import com.valmerix.fragment.SecondOptionClickListener
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.sqlite.ContentPageContract
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.util.CommonUtil
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.gson.Gson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.stream.Collectors

/**
 * Holds one of several unrelated behaviours; [a_4] selects which one [b_4] belongs to.
 */
// Nothing in the tree constructs this class for its library-only kinds (Compose's animation-vector array, a cache
// of closeables, Facebook's install-referrer listener, Material's snackbar insets, a Play asset-pack getter): dropped.
class n0 : ItemClickCallback,
    com.google.android.play.core.appupdate.internal.zzaf
{
    // Selects the behaviour: the value passed with data. onItemClick treats 2 as
    // AiMoreFeatureActivity, 4 as SubscriptionPaymentBaseClass and every other value as CourseSubFragment.
    @JvmField
    val a_4: Int

    // The object every behaviour casts and works on. Its class must match a_4, because onItemClick
    // and zza cast it without checking, and a mismatch throws ClassCastException.
    @JvmField
    val b_4: Any?


    constructor(data: Any?, type: Int) {
        // Both values are assigned once here and are read-only afterwards, so the branch an
        // instance takes is fixed at construction.
        a_4 = type
        b_4 = data
    }

    // Only valid when b_4 is the Context this provider hands out. Otherwise a cast throws.
    override fun zza(): Any? {
        return b_4 as Context
    }

    // Called with the tapped index. Each branch reads a list of its host at that index before any
    // range check, so position must be a valid index into historyList, bundleList or contentList,
    // depending on the host.
    override fun onItemClick(position: Int, view: View) {
        when (a_4) {
            2 -> {
                // createType is the kind of AI result the history list shows. Each kind logs its
                // own analytics event and then starts a viewer with the history entry's conId; a
                // createType outside 1 to 6 does nothing.
                val activity = b_4 as AiMoreFeatureActivity
                when (activity.createType) {
                    1 -> {
                        // analytics is asserted non-null, so a missing analytics instance throws
                        // here before any navigation happens.
                        activity.analytics!!.logEvent("AskAI_fslcard_query_click",null);

                        val listener = Intent(
                            activity,
                            FlashCardActivityNew::class.java
                        )
                        // The flashcard screen receives the id as a string, while the document and
                        // video branches below put conId into a Bundle as a long.
                        listener.putExtra(
                            "content_ID",
                            activity.historyList[position]
                                .conId.toString()
                        )

                        // If any link in this chain is null, the extra holds null rather than
                        // a course id.
                        listener.putExtra(
                            "courseId",
                            activity.askAiViewModel.userCacheManager?.getUserData()?.courses?.firstOrNull()?.courseId
                            ?.toString()
                        )
                        listener.putExtra(
                            "TITLE",
                            activity.historyList[position]
                                .title
                        )
                        // FORM_SCREEN "ai" is also set by the summary, mind-map and study-planner
                        // branches, but the video branch leaves it out.
                        listener.putExtra("FORM_SCREEN", "ai")
                        listener.putExtra("DURATION", "")


                        activity.startActivity(listener)
                    }

                    3 -> {
                        activity.analytics!!.logEvent("AskAI_test_query_click",null);
                        val listener = Intent(
                            activity,
                            TestActivity::class.java
                        )
                        // The history entry's conId is sent as the quiz id, and the two boolean
                        // extras mark the test as launched from the AI screen.
                        listener.putExtra(
                            "relatedQuizId",
                            activity.historyList[position]
                                .conId.toString()
                        )
                        listener.putExtra("aiWithTestId", true)
                        listener.putExtra("isFromAI", true)
                        activity.startActivity(listener)
                    }

                    5 -> {
                        activity.analytics!!.logEvent("AskAI_summry_query_click",null);
                        // Summary (5), mind map (4) and study planner (2) build identical extras,
                        // contentType "t" with FORM_SCREEN "ai", and all open DocViewerActivity;
                        // only the logged event name differs between them.
                        val dr = Bundle()
                        dr.putLong(
                            "conId",
                            activity.historyList[position]
                                .conId
                        )
                        dr.putString("contentType", "t")
                        dr.putString("FORM_SCREEN", "ai")
                        val listener = Intent(
                            activity,
                            DocViewerActivity::class.java
                        )
                        listener.putExtras(dr)
                        activity.startActivity(listener)
                    }

                    6 -> {
                        activity.analytics!!.logEvent("AskAI_video_query_click",null);
                        val extras = Bundle()
                        extras.putLong(
                            "conId",
                            activity.historyList[position]
                                .conId
                        )
                        // Videos use contentType "v" and open ContentDisplayActivity instead of
                        // the document viewer.
                        extras.putString("contentType", "v")
                        val listener = Intent(
                            activity,
                            ContentDisplayActivity::class.java
                        )
                        listener.putExtras(extras)

                        activity.startActivity(listener)
                    }

                    4 -> {
                        activity.analytics!!.logEvent("AskAI_mindmap_query_click",null);
                        val bmp =
                            Bundle()
                        bmp.putLong(
                            "conId",
                            activity.historyList[position]
                                .conId
                        )
                        bmp.putString("contentType", "t")
                        bmp.putString("FORM_SCREEN", "ai")

                        val i = Intent(
                            activity,
                            DocViewerActivity::class.java
                        )
                        i.putExtras(bmp)
                        activity.startActivity(i)
                    }

                    2 -> {
                        activity.analytics!!.logEvent("AskAI_stdyplnr_query_click",null);
                        val bundle =
                            Bundle()
                        bundle.putLong(
                            "conId",
                            activity.historyList[position]
                                .conId
                        )
                        bundle.putString("contentType", "t")
                        bundle.putString("FORM_SCREEN", "ai")
                        val listener = Intent(
                            activity as Context?,
                            DocViewerActivity::class.java
                        )
                        listener.putExtras(bundle)
                        activity.startActivity(listener)
                    }

                    else -> {}
                }
            }

            4 -> {
                // bundleList holds untyped items, so the tapped one is cast to BundleItem and its
                // bundleId is converted with toInt before being put in the Bundle as an Int.
                val activity = b_4 as SubscriptionPaymentBaseClass
                val bundle = Bundle()
                bundle.putString("catId", activity.catId)
                bundle.putString("catName", activity.catName)
                bundle.putInt(
                    "bundleId",
                    (activity.bundleList[position] as BundleItem).bundleId
                        .toInt()
                )
                // On this path courseId is always the string "0", while catId and catName are
                // copied from the host.
                bundle.putString("courseId", "0")
                val listener = Intent(
                    activity as Context?,
                    SubscriptionPaymentActivity_Depricated::class.java
                )
                listener.putExtras(bundle)
                activity.startActivity(listener)
                // finish closes the subscription list once the payment screen has been started, so
                // Back from payment does not return to this list.
                activity.finish()
            }

            else -> {
                // Any a_4 other than 2 or 4 requires a CourseSubFragment, or this cast throws.
                // Without a network connection the click only shows the no-internet dialog and
                // changes no state.
                val activity = b_4 as CourseSubFragment
                if (CommonUtil.isNetworkAvailable(activity.getActivity())) {
                    if (CommonUtil.isNetworkAvailable(activity.getActivity())) {
                        val courseContentData = activity.contentList[position]
                        // payment_bundle_id defaults to 0. Each paywall below compares it with the
                        // fragment's bundleId to decide whether a repeated locked click goes to
                        // handleRepeatedLockedClick.
                        val paymentBundleId = activity.preferences.getInt("payment_bundle_id", 0)
                        // The three items after the tapped one are appended only when they all
                        // exist. Example: with 10 items, position 6 passes (10 >= 10) and queues
                        // items 7, 8 and 9, while position 7 fails (10 >= 11 is false) and queues
                        // nothing.
                        if (activity.contentList.size >= position + 4 && position <= activity.contentList.size - 3) {
                            activity.nextContentList.add(activity.contentList[position + 1])
                            activity.nextContentList.add(activity.contentList[position + 2])
                            activity.nextContentList.add(activity.contentList[position + 3])
                        }
                        // The selection handed to updateContentSelection carries the infinity
                        // flag, the bundle id and the whole nextContentList, including anything
                        // already in it.
                        activity.contentSelection.setInfinity(activity.isInfinity)
                        activity.contentSelection.setBundleId(activity.bundleId)
                        activity.contentSelection.setNextContentList(activity.nextContentList)
                        activity.updateContentSelection(activity.contentSelection)
                        // courseIdList may still be null, so it is created here before the current
                        // course id is pushed to its front.
                        if (activity.courseIdList == null) {
                            activity.courseIdList = ArrayList()
                        }
                        // Recent course ids are saved only while nextContentList holds at least
                        // one item.
                        if (activity.nextContentList.isNotEmpty()) {
                            // Inserting at index 0 and then rebuilding through a LinkedHashSet
                            // moves the current course to the front without duplicates. Example:
                            // [B, A, C, D] with courseId A becomes [A, B, A, C, D], then [A, B, C,
                            // D].
                            activity.courseIdList.add(0, activity.courseId)
                            val listOfIdLinkedHashSet =
                                LinkedHashSet(activity.courseIdList)
                            activity.courseIdList.clear()
                            activity.courseIdList.addAll(listOfIdLinkedHashSet)
                            val finalData: List<String?>
                            // At most three ids are kept. Both the stream route (API 24 and up)
                            // and subList take the first three, so [A, B, C, D] yields [A, B, C],
                            // and a list of three or fewer is copied whole.
                            finalData = if (activity.courseIdList.size > 3) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) activity.courseIdList.stream()
                                    .limit(3L)
                                    .collect(Collectors.toList()) else activity.courseIdList.subList(0, 3)
                            } else ArrayList<String?>(activity.courseIdList)
                            // Gson turns the kept ids into a JSON array string, for example
                            // ["A","B","C"], stored under list_data.
                            val listCourseId: String = Gson().toJson(finalData)
                            // Works as an upsert on the cached-lists provider. It queries the row
                            // addressed by the "courseId_list" path, updates that row when the
                            // cursor has rows, and otherwise inserts a new row at the base URI.
                            // Any exception is printed and the click carries on.
                            try {
                                val values = ContentValues()
                                values.put("list_name", "courseId_list")
                                values.put("list_data", listCourseId)
                                val FETCH_ALL_FIELDS =
                                    arrayOf("list_name")
                                val uri =
                                    Uri.withAppendedPath(
                                        ContentPageContract.CachedLists.CONTENT_URI,
                                        "courseId_list"
                                    )
                                val cursor: Cursor? = activity.getActivity()!!.getContentResolver()
                                    .query(uri, FETCH_ALL_FIELDS, null, null, null)
                                if (cursor != null && cursor.count != 0) {
                                    // The cursor is closed before the write, because only its row
                                    // count is needed.
                                    cursor.close()
                                    activity.getActivity()!!.getContentResolver()
                                        .update(uri, values, null, null)
                                } else {
                                    // A null cursor also leads to an insert, and the close is
                                    // skipped for it.
                                    cursor?.close()
                                    activity.getActivity()!!.getContentResolver()
                                        .insert(ContentPageContract.CachedLists.CONTENT_URI, values)
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                        // itemType selects the content family: 1 for documents, flashcards and
                        // videos, 2 for tests, 3 for dynamic tests, and 4 for live classes. Any
                        // other value does nothing beyond the bookkeeping above.
                        if (courseContentData.itemType == 1) {
                            // An item is locked when its price, converted with toInt, is above
                            // zero and the user is not subscribed. Types 1, 2 and 4 all use this
                            // rule.
                            if (courseContentData.price
                                    .toInt() > 0 && !activity.isSubscribed
                            ) {
                                activity.firebaseAnalytics.logEvent(
                                    "App_unlock_content_click",
                                    null
                                )
                                var openCount =
                                    activity.preferences.getInt("infinityOpenCount", 0)
                                // All four paywalls share this counter. Example: with a matching
                                // bundle, counts 0 to 3 open PaymentBaseActivity and raise the
                                // stored count to 4, and from then on the click goes to
                                // handleRepeatedLockedClick. If the bundle does not match, the
                                // payment screen keeps opening and the count keeps rising.
                                if (openCount > 3 && activity.bundleId == paymentBundleId) {
                                    activity.handleRepeatedLockedClick(
                                        courseContentData.itemType,
                                        courseContentData.contentType
                                    )
                                } else {
                                    CommonUtil.logInfinityScreenView(
                                        activity.getActivity() as Context?, "Paid Content"
                                    )
                                    val bundle = Bundle()
                                    bundle.putString("courseId", activity.courseId)
                                    bundle.putString("source", "Paid Content")
                                    bundle.putInt("bundleId", activity.bundleId)
                                    bundle.putBoolean("isInfinity", activity.isInfinity)
                                    // The payment screen identifies the item as "did=" plus
                                    // contentId for content and live classes, and as "qid=" plus
                                    // quizId for tests and dynamic tests.
                                    bundle.putString("id", "did=" + courseContentData.contentId)
                                    // The loader text follows contentType, compared ignoring case:
                                    // "p" or "t" is described as a document, "f" as a flashcard,
                                    // and every other value as a video.
                                    if (courseContentData.contentType.equals("p", ignoreCase = true)
                                        || courseContentData.contentType.equals("t", ignoreCase = true)
                                    ) {
                                        bundle.putString(
                                            "loader",
                                            "Locked Document \nPart of Studyfield Infinity Package"
                                        )
                                    } else if (courseContentData.contentType.equals("f", ignoreCase = true)) {
                                        bundle.putString(
                                            "loader",
                                            "Locked Flashcard \nPart of Studyfield Infinity Package"
                                        )
                                    } else {
                                        bundle.putString(
                                            "loader",
                                            "Locked Video \nPart of Studyfield Infinity Package"
                                        )
                                    }
                                    val i = Intent(
                                        activity.getActivity() as Context?,
                                        PaymentBaseActivity::class.java
                                    )
                                    i.putExtras(bundle)
                                    // Request code 200 tags the payment screen's result when it is
                                    // delivered back to the fragment.
                                    activity.startActivityForResult(i, 200)
                                    // The counter grows only when the payment screen is actually
                                    // started, and apply writes it to preferences without
                                    // blocking.
                                    openCount++
                                    activity.preferences.edit().putInt("infinityOpenCount", openCount).apply()
                                }
                            } else {
                                // This local position shadows the tapped index. It ends as the
                                // indexOf of the last docsVideosList element whose contentId
                                // matches, or -1 when none matches.
                                var position = -1
                                for (i in activity.docsVideosList.indices) {
                                    if (courseContentData.contentId == activity.docsVideosList[i]
                                            .contentId
                                    ) {
                                        position = activity.docsVideosList.indexOf(activity.docsVideosList[i])
                                    }
                                }
                                // Every unlocked item in this family is marked viewed before its
                                // analytics event and navigation.
                                courseContentData.markViewed()
                                // The analytics event treats "c" and "v" as video and "f" as
                                // flashcard, and logs every other type as a document click.
                                if (courseContentData.contentType.equals("c", ignoreCase = true)
                                    || courseContentData.contentType.equals("v", ignoreCase = true)
                                ) {
                                    activity.firebaseAnalytics.logEvent(
                                        "Course_Screen_Video_Click",
                                        null
                                    )
                                } else if (courseContentData.contentType
                                        .equals("f", ignoreCase = true)
                                ) {
                                    activity.firebaseAnalytics.logEvent(
                                        "Course_Screen_FlashCard_Click",
                                        null
                                    )
                                } else {
                                    activity.firebaseAnalytics.logEvent(
                                        "Course_Screen_Document_Click",
                                        null
                                    )
                                }
                                // Flashcards open FlashCardActivityNew with the content id as a
                                // string and the item's title and duration. Types "t" and "p" open
                                // DocViewerActivity, and every other type, including "c" and "v",
                                // opens ContentDisplayActivity.
                                if (courseContentData.contentType.equals("f", ignoreCase = true)) {
                                    val i = Intent(
                                        activity.getActivity() as Context?,
                                        FlashCardActivityNew::class.java
                                    )
                                    i.putExtra(
                                        "content_ID",
                                        courseContentData.contentId.toString()
                                    )
                                    i.putExtra("courseId", activity.courseId)
                                    i.putExtra("TITLE", courseContentData.title)
                                    i.putExtra("DURATION", courseContentData.duration)
                                    activity.startActivity(i)
                                } else {
                                    val bundle = Bundle()
                                    // position is an index into docsVideosList, not contentList,
                                    // and is -1 when the item is absent there.
                                    bundle.putInt("position", position)
                                    bundle.putLong("conId", courseContentData.contentId)
                                    bundle.putBoolean("isCalledFromCourse", true)
                                    bundle.putString("contentType", courseContentData.contentType)
                                    bundle.putString("hierarchy", "CourseActivity_Depricated")
                                    bundle.putString("click_src", "SubCourse Doc Screen")
                                    bundle.putString("click_src_name", "Course")
                                    bundle.putString("catName", activity.catName)
                                    bundle.putInt("bundleId", activity.bundleId)
                                    bundle.putInt("sourceType", 2)
                                    bundle.putString("sourceId", activity.courseId)
                                    bundle.putString("baseCourseId", activity.courseId)
                                    val intent: Intent
                                    intent =
                                        if (courseContentData.contentType.equals("t", ignoreCase = true)
                                            || courseContentData.contentType
                                                .equals("p", ignoreCase = true)
                                        ) {
                                            Intent(
                                                activity.getActivity() as Context?,
                                                DocViewerActivity::class.java
                                            )
                                        } else {
                                            Intent(
                                                activity.getActivity() as Context?,
                                                ContentDisplayActivity::class.java
                                            )
                                        }
                                    intent.putExtras(bundle)
                                    activity.startActivity(intent)
                                    // The view is logged after the viewer has been started, with
                                    // the item's raw contentType.
                                    CommonUtil.logDocOrVideoView(
                                        activity.getActivity() as Context?,
                                        "SubCourse Doc Screen",
                                        courseContentData.contentType
                                    )
                                }
                            }
                        } else if (courseContentData.itemType == 2) {
                            // This is the same paywall as for content, using "qid=" and a test
                            // loader text, but without the unlock-click event that content logs
                            // first.
                            if (courseContentData.price.toInt() > 0 && !activity.isSubscribed
                            ) {
                                var openCount =
                                    activity.preferences.getInt("infinityOpenCount", 0)
                                if (openCount > 3 && activity.bundleId == paymentBundleId
                                ) {
                                    activity.handleRepeatedLockedClick(
                                        courseContentData.itemType,
                                        courseContentData.contentType
                                    )
                                } else {
                                    CommonUtil.logInfinityScreenView(
                                        activity.getActivity() as Context?, "Paid Test"
                                    )
                                    val bundle = Bundle()
                                    bundle.putString("courseId", activity.courseId)
                                    bundle.putString("source", "Paid Test")
                                    bundle.putString(
                                        "loader",
                                        "Locked Test \nPart of Studyfield Infinity Package"
                                    )
                                    bundle.putInt("bundleId", activity.bundleId)
                                    bundle.putBoolean("isInfinity", activity.isInfinity)
                                    bundle.putString("id", "qid=" + courseContentData.quizId)
                                    val i = Intent(
                                        activity.getActivity() as Context?,
                                        PaymentBaseActivity::class.java
                                    )
                                    i.putExtras(bundle)
                                    activity.startActivityForResult(i, 200)
                                    openCount++
                                    activity.preferences.edit().putInt("infinityOpenCount", openCount).apply()
                                }
                            } else {
                                // A practice test whose testTime is exactly the string "518400" is
                                // logged as a practice test. Every other test, including practice
                                // tests with any other time, is logged as a one-time test.
                                if (courseContentData.isPracticeTest
                                    && courseContentData.testTime == "518400"
                                ) {
                                    activity.firebaseAnalytics.logEvent(
                                        "Course_Screen_Prctice_Test_Click",
                                        null
                                    )
                                } else {
                                    activity.firebaseAnalytics.logEvent(
                                        "Course_Screen_OneTime_Test_Click",
                                        null
                                    )
                                }
                                // Tests are matched by quizId, ignoring case, when the item has a
                                // non-empty quizId, and by contentId otherwise. As with content,
                                // the last match sets position and no match leaves -1.
                                var position = -1
                                for (i in activity.docsVideosList.indices) {
                                    if (!TextUtils.isEmpty(courseContentData.quizId)) {
                                        if (!courseContentData.quizId
                                                .equals(activity.docsVideosList[i].quizId, ignoreCase = true)
                                        ) {
                                            continue
                                        }
                                        position = activity.docsVideosList.indexOf(activity.docsVideosList[i])
                                    } else if (courseContentData.contentId == activity.docsVideosList[i]
                                            .contentId
                                    ) {
                                        position = activity.docsVideosList.indexOf(activity.docsVideosList[i])
                                    }
                                }
                                // Attempted or practice tests get a two-option bottom sheet, and
                                // both option listeners receive the fragment, the dialog and the
                                // item. Other tests go straight to the instructions screen.
                                if (courseContentData.isAttempted || courseContentData.isPracticeTest) {
                                    val newdata = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity.requireActivity())
                                    val catId = newdata.getString("catId", "0")
                                    val catName = newdata.getString("catName", "0")
                                    val bottomSheetDialog: BottomSheetDialog
                                    bottomSheetDialog = BottomSheetDialog(
                                        activity.getActivity() as Context, R.style.AppBottomSheetDialogTheme3
                                    )
                                    val bottomSheetTestClickBinding = BottomSheetTestClickBinding.inflate(
                                        LayoutInflater.from(activity.getActivity())
                                    )
                                    bottomSheetDialog.setContentView(bottomSheetTestClickBinding.rootLayout as RelativeLayout)
                                    val firstOption = bottomSheetTestClickBinding.firstOption as TextView
                                    // Subscribers see the first option with all its compound
                                    // drawables removed.
                                    if (activity.isSubscribed) {
                                        firstOption
                                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                0,
                                                0,
                                                0,
                                                0
                                            )
                                    }
                                    firstOption.setOnClickListener(
                                        FirstOptionClickListener(activity, bottomSheetDialog, courseContentData)
                                    )
                                    (bottomSheetTestClickBinding.secondOption as TextView).setOnClickListener(
                                        SecondOptionClickListener(activity, bottomSheetDialog, courseContentData)
                                    )
                                    // The sheet is shown only while the host activity is neither
                                    // finishing nor destroyed, and any exception raised while
                                    // showing it is ignored.
                                    try {
                                        if (!activity.getActivity()!!
                                                .isFinishing && !activity.getActivity()!!
                                                .isDestroyed
                                        ) {
                                            bottomSheetDialog.show()
                                        }
                                    } catch (e: Exception) {
                                    }
                                } else {
                                    // The instructions screen receives the whole docsVideosList as
                                    // JSON together with the item's position in it, and the course
                                    // id as courseId, subCourseId and sourceId.
                                    val intent = Intent(
                                        activity.getActivity() as Context?,
                                        TestInstructionsActivity::class.java
                                    )
                                    intent.putExtra("quizId", courseContentData.quizId)
                                    intent.putExtra("quizGuid", "")
                                    intent.putExtra("courseId", activity.courseId)
                                    intent.putExtra("subCourseId", activity.courseId)
                                    intent.putExtra(
                                        "docsVideosList",
                                        Gson().toJson(activity.docsVideosList)
                                    )
                                    intent.putExtra("position", position)
                                    intent.putExtra("sourceType", 2)
                                    intent.putExtra("sourceId", activity.courseId)
                                    activity.startActivity(intent)
                                }
                                // The test click is logged for both the bottom-sheet path and the
                                // direct path, but not for locked tests.
                                CommonUtil.logTestClick(
                                    activity.getActivity() as Context?,
                                    "CourseActivity_Depricated"
                                )
                            }
                        } else if (courseContentData.itemType == 3) {
                            // Dynamic tests are locked for every non-subscriber regardless of
                            // price. Their click event, carrying the item's contentType, is logged
                            // before the counter check.
                            if (!activity.isSubscribed) {
                                var openCount =
                                    activity.preferences.getInt("infinityOpenCount", 0)
                                val dynamicTestClick = Bundle()
                                dynamicTestClick.putString("Type", courseContentData.contentType)
                                activity.firebaseAnalytics.logEvent(
                                    "SubCourseScr_content_dynamic_test_click",
                                    dynamicTestClick
                                )
                                if (openCount > 3 && activity.bundleId == paymentBundleId
                                ) {
                                    activity.handleRepeatedLockedClick(
                                        courseContentData.itemType,
                                        courseContentData.contentType
                                    )
                                } else {
                                    CommonUtil.logInfinityScreenView(
                                        activity.getActivity() as Context?, "Paid Test"
                                    )
                                    val bundle = Bundle()
                                    bundle.putString("courseId", activity.courseId)
                                    bundle.putString("catId", activity.catId)
                                    bundle.putString("catName", activity.catName)
                                    bundle.putString("source", "Paid Test")
                                    bundle.putString(
                                        "loader",
                                        "Locked Dynamic Test \nPart of Studyfield Infinity Package"
                                    )
                                    bundle.putInt("bundleId", activity.bundleId)
                                    bundle.putBoolean("isInfinity", activity.isInfinity)
                                    bundle.putString("id", "qid=" + courseContentData.quizId)
                                    val i = Intent(
                                        activity.getActivity() as Context?,
                                        PaymentBaseActivity::class.java
                                    )
                                    i.putExtras(bundle)
                                    activity.startActivityForResult(i, 200)
                                    openCount++
                                    activity.preferences.edit().putInt("infinityOpenCount", openCount).apply()
                                }
                            } else {
                                // For dynamic tests, contentType holds a difficulty name. Exact,
                                // case-sensitive matches give 1 to 3 and anything else gives 0, so
                                // "easy" maps to 0.
                                val difficultyLevel =
                                    when (courseContentData.contentType) {
                                        "Easy" -> {
                                            1
                                        }

                                        "Medium" -> {
                                            2
                                        }

                                        "Hard" -> {
                                            3
                                        }

                                        else -> {
                                            0
                                        }
                                    }
                                val dynamicTestClick = Bundle()
                                dynamicTestClick.putString("Type", courseContentData.contentType)
                                activity.firebaseAnalytics.logEvent(
                                    "SubCourseScr_content_dynamic_test_click",
                                    dynamicTestClick
                                )
                                val intent = Intent(
                                    activity.getActivity() as Context?,
                                    TestActivity::class.java
                                )
                                intent.putExtra("courseId", activity.courseId)
                                intent.putExtra("subCourseId", activity.courseId)
                                // questionCount is converted with toInt and sent as the number of
                                // questions under "count", together with the difficulty as
                                // quesLevel.
                                intent.putExtra(
                                    "count",
                                    courseContentData.questionCount.toInt()
                                )
                                intent.putExtra("name", "CourseActiviy")
                                intent.putExtra("quesLevel", difficultyLevel)
                                activity.startActivity(intent)
                            }
                        } else if (courseContentData.itemType == 4) {
                            if (courseContentData.price
                                    .toInt() > 0 && !activity.isSubscribed
                            ) {
                                var openCount =
                                    activity.preferences.getInt("infinityOpenCount", 0)
                                if (openCount > 3 && activity.bundleId == paymentBundleId
                                ) {
                                    activity.handleRepeatedLockedClick(
                                        courseContentData.itemType,
                                        courseContentData.contentType
                                    )
                                } else {
                                    CommonUtil.logInfinityScreenView(
                                        activity.getActivity() as Context?, "Paid Content"
                                    )
                                    val bundle = Bundle()
                                    bundle.putString("courseId", activity.courseId)
                                    bundle.putString("source", "Paid Content")
                                    bundle.putInt("bundleId", activity.bundleId)
                                    bundle.putBoolean("isInfinity", activity.isInfinity)
                                    bundle.putString("id", "did=" + courseContentData.contentId)
                                    bundle.putString(
                                        "loader",
                                        "Locked Live class \nPart of Studyfield Infinity Package"
                                    )
                                    val i = Intent(
                                        activity.getActivity() as Context?,
                                        PaymentBaseActivity::class.java
                                    )
                                    i.putExtras(bundle)
                                    activity.startActivityForResult(i, 200)
                                    openCount++
                                    activity.preferences.edit().putInt("infinityOpenCount", openCount).apply()
                                }
                            } else {
                                // An unlocked live class is marked viewed and announced through
                                // the in-process "test_attempted" broadcast, carrying its content
                                // id, to receivers registered with LocalBroadcastManager.
                                courseContentData.markViewed()
                                val intent = Intent("test_attempted")
                                intent.putExtra("ViewedContentID", courseContentData.contentId)
                                LocalBroadcastManager.getInstance(
                                    activity.getActivity()!!
                                )
                                    .sendBroadcast(intent)
                                val courseContentDataList = activity.contentList
                                // position here is the tapped index, because the shadowing
                                // variables exist only in other branches; the range check guards
                                // the contentList lookup.
                                if (position >= 0 && position < courseContentDataList.size) {
                                    val cal = Calendar.getInstance()
                                    val testStartTime =
                                        courseContentDataList[position].startDate
                                    val testEndTime =
                                        courseContentDataList[position].endDate
                                    // Start, end and current times all use this month/day/year
                                    // pattern with a 12-hour clock and AM/PM marker, in the
                                    // device's default locale and time zone.
                                    val format =
                                        SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa")
                                    cal.toString()
                                    // Formatting now and parsing it back drops milliseconds, so
                                    // the current time compares with the parsed dates to the
                                    // second.
                                    val currentDateTime = format.format(cal.time)
                                    try {
                                        val currentDate = format.parse(currentDateTime)
                                        val startTime = format.parse(testStartTime)
                                        val calStart = Calendar.getInstance()
                                        if (startTime != null) {
                                            calStart.time = startTime
                                        }
                                        // The start time is moved ten minutes earlier. Example: a
                                        // start of 10:30:00 AM becomes 10:20:00 AM before it is
                                        // compared with the current time.
                                        calStart.add(Calendar.MINUTE, -10)
                                        val updatedCurrentDate =
                                            format.parse(format.format(calStart.time))
                                        val endTime = format.parse(testEndTime)
                                        if (updatedCurrentDate != null && updatedCurrentDate == currentDate) {
                                        } else if (updatedCurrentDate != null && updatedCurrentDate.before(
                                                currentDate
                                            ) && endTime != null && endTime.after(currentDate)
                                        ) {
                                        } else if (updatedCurrentDate != null && updatedCurrentDate.after(
                                                currentDate
                                            )
                                        ) {
                                        } else if (endTime != null && endTime.before(currentDate)
                                        ) {
                                        }
                                    } catch (e: ParseException) {
                                        // A start or end date that does not match the pattern is
                                        // printed, and the click ends without any further effect.
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    } else {
                        // requireActivity throws if the fragment is no longer attached when the
                        // dialog is requested.
                        com.valmerix.util.CommonUtil.showNoInternetDialog(activity.requireActivity())
                    }
                } else {
                    // Same dialog as the inner branch, shown on the fragment's host activity when
                    // the first connectivity check fails.
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.requireActivity())
                }
            }
        }
    }

}
