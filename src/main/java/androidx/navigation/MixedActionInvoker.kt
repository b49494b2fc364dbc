/*
 * Bundles four unrelated actions behind one no-argument function, dispatched on the type fixed at
 * construction; each call casts target to the class that type expects. Type 1 removes
 * WorkManager's jobs from the platform JobScheduler, resets the scheduled state of stored work and
 * schedules it again. Type 2 starts a payment on a PaymentOtherOptionActivity, depending on
 * whether the PhonePe package is installed and on the default gateway. Type 3 logs an analytics
 * event and calls payWithUpi on a PlansPurchaseFragment, and type 4 returns a PdfRendererView's
 * total page count. Unknown types throw IllegalArgumentException.
 */
package androidx.navigation

import android.app.job.JobScheduler
import android.os.Build
import android.util.Log
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobService
import com.valmerix.constant.Constants
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.util.CommonUtil
import com.rajat.pdfviewer.PdfRendererView

/**
 * The type picks the action and the expected target class: 1 WorkManagerImpl, 2
 * PaymentOtherOptionActivity, 3 PlansPurchaseFragment, 4 PdfRendererView. Types 0 and the last
 * (NavDeepLink's private fragment regex, the PDF viewer's private zoom factor) ran only library
 * internals and nothing in the tree constructs them: dropped.
 */
class MixedActionInvoker(
    val target: Any,
    val type: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // The type selects which action this instance performs on the target
        when (this.type) {
            1 -> {
                val workManager = this.target as WorkManagerImpl
                // JobScheduler access is skipped below API 23, but the database reset and
                // rescheduling further down still run on every version.
                val sdkUpdate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                if (sdkUpdate) {
                    // Cancel WorkManager's pending jobs, including those in the WorkManager namespace
                    val context = workManager.applicationContext
                    val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
                    if (Build.VERSION.SDK_INT >= 34) {
                        // From API 34, jobs can sit in a JobScheduler namespace, which the default
                        // instance's allPendingJobs does not list, so that whole namespace is
                        // cleared first.
                        jobScheduler.forNamespace("androidx.work.systemjobscheduler").cancelAll()
                    }
                    val jobs = jobScheduler.allPendingJobs
                    if (jobs != null && !jobs.isEmpty()) {
                        for (info in jobs) {
                            // Only jobs whose service is SystemJobService are cancelled, so other
                            // jobs the app scheduled stay pending; a job with a null service
                            // compares unequal and is kept.
                            if (info.service?.className == SystemJobService::class.java.name) {
                                jobScheduler.cancel(info.id)
                            }
                        }
                    }
                }

                val workDatabase = workManager.workDatabase
                // Resetting the scheduled marks before calling Schedulers.schedule lets the stored
                // work be handed to the schedulers again, replacing the jobs just cancelled.
                workDatabase.workSpecDao().resetScheduledState()
                Schedulers.schedule(workManager.configuration, workDatabase, workManager.schedulers)
                return Unit
            }

            2 -> {
                var isStripeSupport: Boolean = false;
                isStripeSupport = PaymentOtherOptionActivity.isStripeSupported;
                var selectedCourseId: String = "";
                selectedCourseId = Constants.selectedCourseId;
                val phonePeAppPackageName = "com.phonepe.app"
                val isInstalled: Boolean = CommonUtil.Companion.isPackageInstalled(
                    this.target as PaymentOtherOptionActivity,
                    phonePeAppPackageName
                )

                // Not installed sends mode 2 to startRazorPayPayment or initiatePayment; installed
                // sends mode 4 to startRazorPayPayment or calls startPhonePePayment. In both cases
                // the choice depends on whether the matching gateway field equals 8.
                if (!isInstalled) {
                    val pGateway =
                        (this.target as PaymentOtherOptionActivity).defaultPaymentGateway;
                    if (pGateway != null && pGateway.upiGateway == 8) {
                        (this.target as PaymentOtherOptionActivity).startRazorPayPayment(
                            2
                        )
                    } else {
                        (this.target as PaymentOtherOptionActivity).initiatePayment(
                            2
                        )
                    }
                } else {
                    // Any Exception in this branch is printed and swallowed, so the call still
                    // returns Unit; the not-installed branch has no such guard.
                    try {
                        val pGateway =
                            (this.target as PaymentOtherOptionActivity).defaultPaymentGateway;
                        if (pGateway != null && pGateway.phonePeGateway == 8) {
                            (this.target as PaymentOtherOptionActivity).startRazorPayPayment(
                                4
                            )
                        } else {
                            (this.target as PaymentOtherOptionActivity).startPhonePePayment()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return Unit
            }

            // The !! on firebaseAnalytics throws when it is null, and payWithUpi is then never
            // reached.
            3 -> {
                (this.target as PlansPurchaseFragment).firebaseAnalytics!!.logEvent(
                    "Sub_PayWith_UPI",
                    null
                )
                Log.e("upi", "payWithUPIDirectly 2996 ");
                (this.target as PlansPurchaseFragment).payWithUpi();
                return Unit
            }

            // This is the only branch returning a real value: the page count, boxed as Any.
            4 -> return (this.target as PdfRendererView).totalPageCount
            else -> throw IllegalArgumentException("type $type")
        }
    }
}
