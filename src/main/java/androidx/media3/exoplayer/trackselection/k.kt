/*
 * Dispatches list item clicks from several screens, and the result of a Play in-app review
 * request, to screen-specific actions. The constructor fixes kind, target and payload. Each branch
 * of onItemClick casts target and payload to the types it expects for its kind: a coupon resolver
 * with a coupon list, a quiz score fragment with its up-next pages, a recommended-doc fragment
 * with a test list response, or, for every other kind, a category reference with a profile
 * activity. onComplete instead reads target as the activity and payload as the review manager,
 * whatever the kind.
 */
package androidx.media3.exoplayer.trackselection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.valmerix.activity.AvailableCouponsResolver
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.Category
import com.valmerix.datamodels.Coupon
import com.valmerix.datamodels.Test
import com.valmerix.datamodels.TestListResponse
import com.valmerix.datamodels.contentPage.ContentPageList
import com.valmerix.fragment.QuizScoreFragment
import com.valmerix.fragment.RecommendedDocFragment
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

/**
 * Shared listener whose behaviour depends on [kind] and on the interface it is invoked through. The
 * media3 track-group and concurrent-futures callbacks (and the executor constructor of the latter) and
 * Facebook's model-file callback, which only ran those libraries' own internals, are dropped: nothing in
 * the tree constructs them.
 */
class k : ItemClickCallback, OnCompleteListener<ReviewInfo> {

    /**
     * Selects the onItemClick branch. Kinds 2, 3 and 4 have their own branches, and any other
     * value, 0 and 1 included, takes the category branch.
     */
    val kind: Int
    /**
     * Its type depends on kind, and a mismatch throws ClassCastException at the cast in
     * onItemClick or onComplete.
     */
    val target: Any?
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    override fun onItemClick(position: Int, view: View?) {
        when (kind) {
            2 -> {
                val resolver = target as AvailableCouponsResolver
                // Negative positions, and positions at or past the coupon list size, are ignored.
                // No coupon is applied and the dialog stays open.
                if (position > -1) {
                    val coupons = payload as ArrayList<*>
                    if (position < coupons.size) {
                        val spa = resolver.activity
                        spa.firebaseAnalytics.logEvent("SubScr_coupon_apply_click", null)
                        val code = (coupons[position] as Coupon).code
                        val discount = (coupons[position] as Coupon).discount
                        // The discount reaches applyCoupon already formatted by the activity's
                        // priceFormat, next to the raw coupon code.
                        spa.applyCoupon(code, spa.priceFormat.format(discount))
                        // Dismissal is skipped once the activity is finishing, and a null dialog
                        // is skipped by the safe call.
                        if (!spa.isFinishing) {
                            val dialog = spa.couponsDialog
                            dialog?.dismiss()
                        }
                    }
                }
            }
            3 -> {
                val fragment = target as QuizScoreFragment
                val pages = payload as ArrayList<*>
                // The position must index an existing page in payload. The page type picks the
                // route: "q" in any case opens a quiz or the paywall, and other types open the
                // paywall or a content screen.
                val pageType = (pages[position] as ContentPageList).type
                val clickBundle = Bundle()
                clickBundle.putString("Clicked_Index", position.toString())
                fragment.analytics.logEvent("TestResultScr_next_click", clickBundle)
                val cpList = pages[position] as ContentPageList
                // TextUtils.isEmpty also covers null, so a null or empty type skips the quiz
                // route. For example, "Q" matches it, while "" falls through to the checks below.
                if (!TextUtils.isEmpty(pageType) && pageType.equals("q", ignoreCase = true)) {
                    var did = cpList.quizId
                    // Falls back to the numeric content id when the quiz id is empty. For example,
                    // quizId "" with conId 42 gives did "42".
                    if (TextUtils.isEmpty(cpList.quizId)) {
                        did = cpList.conId.toString()
                    }
                    // Without unlimited access the quiz is not started. The payment screen opens
                    // instead, with the id in "did=" form and the source "Paid Test".
                    if (!fragment.hasUnlimitedAccess) {
                        CommonUtil.logInfinityScreenView(fragment.activity, "Paid Content")
                        val bundle = Bundle()
                        bundle.putString("courseId", fragment.courseId)
                        bundle.putString("catId", fragment.catId)
                        bundle.putString("catName", fragment.catName)
                        bundle.putString("source", "Paid Test")
                        bundle.putString("loader", "Locked Test \nPart of ValmeRix Infinity Package")
                        bundle.putString("id", "did=$did")
                        bundle.putInt("bundleId", fragment.bundleId)
                        bundle.putBoolean("isInfinity", fragment.isInfinity)
                        val intent = Intent(fragment.activity, PaymentBaseActivity::class.java)
                        intent.putExtras(bundle)
                        fragment.startActivity(intent)
                    } else {
                        // Sends the fragment's whole page list as JSON and the clicked page's
                        // index in it. The values 3 and the quiz id match the sourceType and
                        // sourceId extras of the content branch below.
                        NavigationUtil.startQuiz(
                            fragment.activity, did, "", fragment.courseId, Gson().toJson(fragment.contentPageList),
                            fragment.contentPageList.indexOf(cpList), 3, fragment.quizId.toString()
                        )
                    }
                } else if (!fragment.hasUnlimitedAccess) {
                    // Non-quiz pages reach the same paywall. The only differences are the source
                    // "Paid Content" and an id that always comes from conId.
                    CommonUtil.logInfinityScreenView(fragment.activity, "Paid Content")
                    val bundle = Bundle()
                    bundle.putString("courseId", fragment.courseId)
                    bundle.putString("catId", fragment.catId)
                    bundle.putString("catName", fragment.catName)
                    bundle.putString("source", "Paid Content")
                    bundle.putString("loader", "Locked Test \nPart of ValmeRix Infinity Package")
                    bundle.putString("id", "did=" + cpList.conId)
                    bundle.putInt("bundleId", fragment.bundleId)
                    bundle.putBoolean("isInfinity", fragment.isInfinity)
                    val intent = Intent(fragment.activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    fragment.startActivity(intent)
                } else {
                    CommonUtil.logDocOrVideoView(fragment.activity, "Test Result Screen", pageType)
                    // DocViewerActivity is the default. "v" or "c" switch to
                    // ContentDisplayActivity, and "f" opens flash cards and returns before the
                    // shared bundle is built.
                    var intent = Intent(fragment.activity, DocViewerActivity::class.java)
                    if (!pageType.equals("v", ignoreCase = true) && !pageType.equals("c", ignoreCase = true)) {
                        if (pageType.equals("f", ignoreCase = true)) {
                            val flashCardIntent = Intent(fragment.activity, FlashCardActivityNew::class.java)
                            // Flash cards get their own extras, and the course id is sent as both
                            // courseId and baseCourseId.
                            flashCardIntent.putExtra("content_ID", cpList.conId.toString())
                            flashCardIntent.putExtra("courseId", fragment.courseId)
                            flashCardIntent.putExtra("baseCourseId", fragment.courseId)
                            flashCardIntent.putExtra("TITLE", cpList.title)
                            flashCardIntent.putExtra("DURATION", cpList.duration)
                            fragment.startActivity(flashCardIntent)
                            return
                        }
                    } else {
                        intent = Intent(fragment.activity, ContentDisplayActivity::class.java)
                    }
                    val bundle = Bundle()
                    bundle.putLong("conId", cpList.conId)
                    bundle.putString("contentType", pageType)
                    bundle.putString("docsVideosList", Gson().toJson(fragment.contentPageList))
                    // The index is looked up in fragment.contentPageList, not the clicked list. It is
                    // -1 when the page is not in that list.
                    bundle.putInt("position", fragment.contentPageList.indexOf(cpList))
                    // This is the same label that was passed to logDocOrVideoView above.
                    bundle.putString("click_src", "Test Result Screen")
                    bundle.putString("click_src_name", "Up Next")
                    bundle.putInt("bundleId", fragment.bundleId)
                    bundle.putInt("sourceType", 3)
                    bundle.putString("sourceId", fragment.quizId.toString())
                    intent.putExtras(bundle)
                    fragment.startActivity(intent)
                }
            }
            4 -> {
                val fragment = target as RecommendedDocFragment
                fragment.firebaseAnalytics.logEvent("LearnScr_headerTestScr_popular_click", null)
                val response = payload as TestListResponse
                // An empty test list, or position -1, still logs the click but opens nothing. Any
                // other position must lie within tests.
                if (response.tests.size != 0 && position != -1) {
                    val test = response.tests[position]
                    NavigationUtil.startTest(test.quizId, fragment.activity, test.title, test.courseId)
                }
            }
            else -> {
                val bundle = Bundle()
                val categories = target as Ref.ObjectRef<*>
                // The category list sits in a Ref.ObjectRef, so it is read at click time rather
                // than when the listener was built. The position must index it.
                bundle.putString("catId", ((categories.element as ArrayList<*>)[position] as Category).id)
                bundle.putString("catName", ((categories.element as ArrayList<*>)[position] as Category).title)
                Log.e("category_name1", ((categories.element as ArrayList<*>)[position] as Category).title)
                // The payload is the profile activity, which serves both as the Intent context and
                // as the caller of startActivity.
                val context = payload as NewCompProfileActivity
                val intent = Intent(context, PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Runs independently of kind. The target must be a non-null Activity, or the !! throws.
     */
    override fun onComplete(task: Task<ReviewInfo>) {
        val successful = task.isSuccessful
        val activity = target as Activity?
        if (successful) {
            FirebaseAnalytics.getInstance(activity!!).logEvent("playstore_rating_Success", null)
            // The ReviewInfo needed by launchReviewFlow comes only from a successful task, so this
            // is reached only on success.
            val reviewInfo = task.result!!
            val reviewFlow = (payload as com.google.android.play.core.review.ReviewManager).launchReviewFlow(activity, reviewInfo)
            // The flow's end needs nothing: Play does not say whether the user rated.
            reviewFlow.addOnCompleteListener { }
            return
        }
        // A failed request is only logged, and no review flow is launched.
        FirebaseAnalytics.getInstance(activity!!).logEvent("playstore_rating_Failed0", null)
        Log.d("Play Store Rating", "Failure")
    }
}
