/*
 * Adapts one object to several callback interfaces, and each override reads the shared target as a
 * different host: PaymentCardsActivity for the transaction and app-launch calls,
 * ExploreCourseFragment for course removal, and n0 for the update-manager call. Each instance must
 * therefore be built with the host that matches the callback it will receive, because a null or
 * mismatched target makes the cast throw. The transaction callback gathers payment fields from the
 * activity into CommonParams and submits them. The removal callback keeps the fragment's
 * selections, list, name cache and buttons in step, and the launch callback starts an external app
 * only when its package is installed.
 */
package com.valmerix

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.compose.animation.core.n0
import com.valmerix.adapter.PracticeNameCache
import com.valmerix.callback.CategoryClickListener
import com.valmerix.callback.PaymentCallback2
import com.valmerix.fragment.ExploreCourseFragment
import com.valmerix.retrofit2.CommonParams
import com.google.android.play.core.appupdate.internal.zzaf
import java.util.Objects

// target holds the object the invoked callback works on
class CallbackAdapter(var target: Any?) : PaymentCallback2, CategoryClickListener, zzaf {

    /**
     * Leaves target null, so it must be assigned before any callback runs, because every override
     * casts it to a non-null type.
     */
    constructor() : this(null)

    override fun onTransactionIdReceived(txn: String?) {
        val activity = target as PaymentCardsActivity
        activity.transactionId = txn
        // The transaction id is stored on the activity first, and nothing is submitted when
        // payUtilUseCases is null.
        activity.payUtilUseCases?.let { uc ->
            val builder = CommonParams.Builder()
            builder.put(activity.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
            builder.add(activity.transactionId, "txnid")
            builder.add(activity.subscriptionPaymentData?.getCourseId(), "CourseId")
            builder.add("", "contentType")
            builder.add("", "ContentId")
            builder.add(activity.catId, "CatId")
            builder.add(activity.catName, "CatName")
            builder.add(activity.purchasedType, "PurchasedType")
            builder.add(activity.referralCode, "ReferralCode")
            builder.add(activity.optionName, "PaymentThrough")
            builder.add(activity.giftName, "GiftName")
            builder.add(activity.giftEmail, "GiftEmail")
            builder.add(activity.giftPhone, "GiftPhn")
            builder.put(activity.subscriptionPaymentData?.getBundleId(), "bundleid")
            val updated = com.valmerix.retrofit2.CommonParams(builder)
            Objects.toString(updated.getParams())
            uc.submitTransaction(updated.getParams())
        }
    }

    override fun onCourseRemoved(courseId: String?, pos: Int, title: String?, unused: String?) {
        val fragment = target as ExploreCourseFragment
        fragment.selectedCourseIds.remove(courseId)
        fragment.courseList.apply {
            // Removes the first element equal to the item at pos, and an out-of-range pos throws
            // before any UI update happens.
            remove(this[pos])
        }
        PracticeNameCache.clearOnReset(fragment.courseList.size)
        fragment.enrollCourseAdapter.notifyDataSetChanged()
        fragment.binding.rvEnrolledCourses.scrollToPosition(fragment.courseList.size - 1)
        // Exactly one selection uses the singular label, and any other count, zero included, is
        // built from the join text, the count and the course2 text; for example, 3 selections give
        // the join text, then " 3 ", then the course2 text.
        if (fragment.selectedCourseIds.size == 1) {
            fragment.binding.tvProceed.setText(fragment.getString(StringRes.join1))
        } else {
            fragment.binding.tvProceed.setText(
                fragment.getString(StringRes.join) + " " + fragment.selectedCourseIds.size + " " + fragment.getString(StringRes.course2)
            )
        }
        // Titles match case-insensitively, so every course whose title matches is unflagged,
        // dropped from the name cache and triggers its own adapter refresh.
        fragment.allCourses.forEach { course ->
            if (course.getTitle().equals(title, true)) {
                course.setFlag(false)
                if (PracticeNameCache.names.size != 0) {
                    PracticeNameCache.names.remove(course.getCourseIdString())
                }
                fragment.enrolledCourseAdapter.notifyDataSetChanged()
            }
        }
        if (fragment.courseList.size == 0) {
            fragment.binding.rvEnrolledCourses.visibility = View.GONE
            fragment.binding.tvProceed.visibility = View.GONE
        } else {
            fragment.binding.rvEnrolledCourses.visibility = View.VISIBLE
            fragment.binding.tvProceed.visibility = View.VISIBLE
        }
    }

    override fun openPhonePe(intentUrl: String) {
        val i = Intent("android.intent.action.VIEW")
        i.data = Uri.parse(intentUrl)
        i.setPackage("com.phonepe.app")
        val packageManager = (target as PaymentCardsActivity).getPackageManager()
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // method then returns without starting anything.
            packageManager.getPackageInfo("com.phonepe.app", 1)
        } catch (e: PackageManager.NameNotFoundException) {
            return
        }
        (target as PaymentCardsActivity).startActivityForResult(i, (target as PaymentCardsActivity).requestCode)
    }

    override fun zza(): Any {
        val context = (target as n0).zza() as Context
        return com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(context)
    }
}
