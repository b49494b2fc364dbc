package com.valmerix.activity

import android.app.Activity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.fragment.PartnerCourseFragment
import com.valmerix.fragment.TopClassesObserver
import com.valmerix.retrofit2.RestClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/** Runs one of several deferred tasks on [target], chosen by [taskId]. */
class TaskRunnable2(val target: Any, val taskId: Int) : Runnable {
    /**
     * Each taskId expects its own target type; a mismatched pair throws ClassCastException when
     * run.
     */
    override fun run() {
        when (taskId) {
            0 -> (target as ContentDisplayActivity).mContVModel.playerStatus = 0
            1 -> { val paymentActivity = target as SubscriptionPaymentActivity_Depricated; paymentActivity.startPayment(paymentActivity.paymentMode, paymentActivity.planPrice.toString(), false) }
            2 -> { val paymentBase = target as SubscriptionPaymentBaseClass; paymentBase.initiatePayment(paymentBase.selectedPaymentMode, paymentBase.selectedPlan.price.toString(), false) }
            3 -> {
                val dialog = (target as com.google.android.material.bottomsheet.BottomSheetDialog)
                // Dismisses only while showing, so a run after the dialog has closed does nothing.
                if (dialog.isShowing) dialog.dismiss()
            }
            4 -> (target as DocViewerActivity.PdfDownloadTask).onPostExecute(null)
            5 -> { val f = (target as PartnerCourseFragment.TopClassesRefresher).`this$0`
                val builder = com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
                val params = androidx.compose.ui.text.font.H.i(f.userCache, builder, "token", builder)
                // The request runs on the given scheduler and TopClassesObserver receives the
                // result on the main thread.
                RestClient.getApiInterface().getTopClasses(params.build())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TopClassesObserver(f))
            }
            6 -> {
                val observer = target as com.facebook.appevents.suggestedevents.e
                // The whole scan is skipped when this check on the class returns true.
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.suggestedevents.e::class.java)) {
                    try {
                        val activityReference = observer.a_4
                        try {
                            // The reference is read twice, and either read may give null; the scan
                            // runs only when both the root view and the activity are non-null.
                            val rootView = com.facebook.appevents.internal.f.a(activityReference.get() as Activity?)
                            val activity = activityReference.get() as Activity?
                            if (rootView != null && activity != null) {
                                for (view in com.facebook.appevents.suggestedevents.c.a(rootView)) {
                                    if (com.facebook.appevents.codeless.internal.d.b(view)) continue
                                    val text = com.facebook.appevents.suggestedevents.c.d(view)
                                    // Only texts of 1 to 300 characters are passed on; empty and
                                    // longer texts are skipped.
                                    if (text.length > 0 && text.length <= 300) {
                                        com.facebook.appevents.suggestedevents.g.a.b(view, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // failures while scanning the views are ignored
                        }
                    } catch (t: Throwable) {
                        // Throwables that escape the inner catch are handed here with this class
                        // instead of propagating.
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(t, com.facebook.appevents.suggestedevents.e::class.java)
                    }
                }
            }
            else -> { val networkHelper = target as com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.b
                for (listener in networkHelper.b) listener.a() }
        }
    }
}
