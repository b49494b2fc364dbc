/*
 * Handles taps on rows of a bottom-sheet list. One callback class serves two lists, chosen by
 * kind. Kind 1 opens a course screen for a planner header. Any other kind applies a coupon in the
 * plans purchase fragment. Each branch reads target, argument and extra as that kind's list,
 * adapter or fragment, and dialog. It closes the dialog once the action has been started.
 */
package androidx.credentials.playservices.controllers.CreateRestoreCredential

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.valmerix.Course.SubCourseActivity
import com.valmerix.adapter.CoursePlannerHeaderAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.valmerix.datamodels.Coupon
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The fields play different roles per entry point. For onItemClick, kind decides which list, adapter
 * or fragment, and dialog they hold. The restore-credential failure callback, which only ran the
 * credentials library's own internals, is dropped: nothing in the tree constructs it.
 */
class SheetItemClickCallback(val target: Any?, val argument: Any?, val extra: Any?, val kind: Int) :
    ItemClickCallback {

    /**
     * A position below zero or at or past the list size is ignored, so a stale or out-of-range
     * click does nothing.
     */
    override fun onItemClick(position: Int, view: View) {
        when (kind) {
            1 -> {
                if (position > -1) {
                    // The cast is unchecked, so a list of another element type fails only at the
                    // first element access.
                    val list = target as ArrayList<CoursePlannerHeaderModel>
                    if (position < list.size) {
                        val adapter = argument as CoursePlannerHeaderAdapter;
                        // The analytics field must be set before clicks arrive, because the !!
                        // throws if it is null.
                        adapter.analytics!!.logEvent("LearnScr_headerPlanner_surprise_chapter", null);
                        val activity = adapter.activity
                        activity.getSharedPreferences("course_scheduler_cache", 0)
                        val bundle = android.os.Bundle();
                        bundle.putString("courseId", list.get(position).courseId);
                        bundle.putString("baseCourseId", list.get(position).baseCourseId);
                        bundle.putBoolean("ISFROMHEADER", true);
                        bundle.putString("TITLE", list.get(position).courseName);
                        // isSubTopic is written only when the course has subtopics, so a course
                        // with none leaves the key absent rather than false.
                        if (list.get(position).subtopics > 0) {
                            bundle.putBoolean("isSubTopic", true);
                        }
                        // isInfinity records whether CommonUtil.hasCourseByName finds the base
                        // course id in the adapter's cache manager; that cache manager must be
                        // non-null.
                        bundle.putBoolean(
                            "isInfinity",
                            CommonUtil.hasCourseByName(adapter.cacheManager!!, list.get(position).baseCourseId)
                        );
                        bundle.putInt("bundleId", -1);
                        bundle.putString("startDate", list.get(position).startDate);
                        bundle.putString("endDate", list.get(position).endDate);
                        // The course screen is started before the sheet is dismissed, using the
                        // adapter's activity as the context.
                        val intent = android.content.Intent(activity, SubCourseActivity::class.java);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        (extra as BottomSheetDialog).dismiss();
                    }
                }
                return
            }
            else -> {
                // Every kind other than 1 falls here and is treated as a coupon tap.
                if (position > -1) {
                    val couponList = target as ArrayList<Coupon?>?;
                    var offAmount: Double? = null
                    // target must be a non-null list, because a null list leaves size null and
                    // size!! throws before any bounds check.
                    val size: Int? = if (couponList != null) couponList.size else null
                    if (position < size!!) {

                        val fragment = argument as PlansPurchaseFragment;
                        fragment.firebaseAnalytics!!.logEvent("SubScr_coupon_apply_click", null);

                        // The entry at position must be a non-null coupon with a code and a
                        // discount. A null entry leaves offAmount null, and the !! on the next
                        // format call throws.
                        val coupon = couponList!!.get(position)
                        val code = coupon?.code
                        val coupon2 = couponList.get(position)
                        if (coupon2 != null) {
                            offAmount = coupon2.discount
                        }
                        // The discount is formatted with the fragment's priceFormat, and that text
                        // is passed along with the coupon code.
                        val s1 = fragment.priceFormat.format(offAmount!!);
                        Log.e("couponOffAmountApply", "" + s1);
                        fragment.applyReferralCode(code!!, s1!!);
                        // requireActivity throws if the fragment is detached. The dialog is
                        // dismissed only while its activity is not finishing.
                        if (!fragment.requireActivity().isFinishing) {
                            (extra as BottomSheetDialog?)?.dismiss()
                        }
                        // This log line runs whether or not the dismiss happened.
                        Log.e("bbb", "dismiss-api")
                    }
                }
                return
            }
        }
    }
}
