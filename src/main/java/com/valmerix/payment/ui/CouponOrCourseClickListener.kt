/*
 * One class serves two roles, picked by its constructor arguments. As an item-click callback with
 * type 0, it reads the first argument as a coupon list and the second as PlansPurchaseFragment; it
 * applies the tapped coupon's code and formatted discount and dismisses the bottom sheet passed
 * third. Any other type reads them as a course list and an Activity, and opens
 * HeaderSingleViewActivity for the tapped course. As a synchronization critical section, execute
 * reads the same three fields as a DefaultScheduler, a TransportContext and an EventInternal. The
 * fields are untyped, so a mismatched argument shows up only as a ClassCastException when a branch
 * runs.
 */
package com.valmerix.payment.ui

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import com.valmerix.activity.HeaderSingleViewActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.Coupon
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.bottomsheet.BottomSheetDialog

class CouponOrCourseClickListener :
    ItemClickCallback,
    SynchronizationGuard.CriticalSection<Any?> {
    /**
     * Chooses the branch in onItemClick: 0 for coupons, any other value for courses.
     */
    val type: Int
    val listener: Any?
    val extraObject: Any?
    val couponList: Any?

    constructor(item: Any?, list: Any?, extra: Any?, type: Int) {
        this.couponList = item
        this.listener = list
        this.extraObject = extra
        this.type = type
    }


    override fun onItemClick(position: Int, view: View) {
        when (type) {
            0 -> {
                // For a list of 3, only positions 0 to 2 act; -1 and 3 are ignored. A null list
                // makes the !! throw.
                if (position > -1 && position < (couponList as ArrayList<*>?)?.size!!) {
                    val coupons = couponList as ArrayList<Coupon?>
                    val fragment: PlansPurchaseFragment = listener as PlansPurchaseFragment
                    fragment.firebaseAnalytics!!.logEvent("SubScr_coupon_apply_click", null)
                    // Code and discount are forced non-null, so a coupon missing either throws
                    // before anything is applied.
                    val couponId: String = coupons[position]?.code!!
                    val couponOffAmount: Double = coupons[position]?.discount!!
                    val couponOffAmountString: String? = fragment.priceFormat.format(couponOffAmount)
                    Log.e("couponOffAmountApply", "" + couponOffAmountString)
                    fragment.applyReferralCode(couponId, couponOffAmountString!!)
                    // The referral code is applied in every case; the sheet is dismissed only
                    // while the host activity is not finishing.
                    if (!fragment.requireActivity().isFinishing) {
                        val bottomSheet: BottomSheetDialog? = extraObject as BottomSheetDialog?
                        bottomSheet?.dismiss()
                    }
                    Log.e("bbb", "dismiss-api")
                }
            }

            else -> {
                // The cast in this bounds check lets the lines below index couponList as a course
                // list.
                if (position > -1 && position < (couponList as (ArrayList<Course>)).size) {
                    val myIntent = Intent(listener as Activity, HeaderSingleViewActivity::class.java)
                    myIntent.putExtra("courseID", couponList[position].courseId)
                    myIntent.putExtra("Title", couponList[position].title)
                    // The extras fix the opened screen to the "TEST" type with an "All Tests"
                    // subtitle.
                    myIntent.putExtra("TYPE", "TEST")
                    myIntent.putExtra("SubTitle", "All Tests")
                    listener.startActivity(myIntent)
                    (extraObject as BottomSheetDialog).dismiss()
                }
            }
        }
    }

    // Persists the event and schedules the upload work for its context
    override fun execute(): Any? {
        val scheduler: DefaultScheduler = this.couponList as DefaultScheduler
        // The scheduler's store and work scheduler are private in the library: read by reflection.
        fun field(name: String): Any = DefaultScheduler::class.java.getDeclaredField(name).apply { isAccessible = true }.get(scheduler)
        (field("eventStore") as com.google.android.datatransport.runtime.scheduling.persistence.EventStore).persist(listener as TransportContext, extraObject as EventInternal)
        (field("workScheduler") as com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler).schedule(listener as TransportContext, 1)
        return null
    }
}
