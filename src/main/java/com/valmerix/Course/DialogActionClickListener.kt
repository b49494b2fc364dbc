/*
 * Routes clicks from several screens through one View.OnClickListener in which kind picks the
 * branch and host, data and ref are cast to whatever that branch needs, so a wrong pairing only
 * fails with ClassCastException at click time. Kind 0 launches a practice test and bumps a shared
 * open counter. Kind 1 hands a report-problem sheet to ContentDisplayActivity. Kind 2 sends a
 * join-class request. Every other kind submits payment-problem text from a search field. Kinds 0
 * and 2 always dismiss the BottomSheetDialog in ref, and the last branch dismisses its sheet only
 * when the text is non-empty.
 */
package com.valmerix.Course

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.ClassJoinResolver
import com.valmerix.activity.HomeActivity_Depriicated
import com.valmerix.activity.TestActivity
import com.valmerix.databinding.StatusLayoutBinding
import com.valmerix.databinding.DialogReportProblemBinding
import com.valmerix.datamodels.ClassInfo
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

class DialogActionClickListener(
    val host: Any,
    val data: Any,
    val ref: Any,
    val kind: Int
) : View.OnClickListener {

   /**
    * Fixes kind to 1 and reorders the arguments so the sheet lands in ref and the binding in data,
    * which is what branch 1 casts them to.
    */
   constructor(ref: BottomSheetDialog, host: ContentDisplayActivity, data: DialogReportProblemBinding): this(host, data, ref, 1)

    override fun onClick(v: View?) {
        when(kind) {

            // Kind 0 expects host to be a SubCourseActivity, data a Ref.IntRef counter and ref a
            // BottomSheetDialog; the IntRef is changed in place, so whoever passed it sees the new
            // count.
            0 -> (host as SubCourseActivity).run {
                val intentTestActivity =
                    Intent(
                        mActivity,
                        TestActivity::class.java
                    )
                intentTestActivity.putExtra(
                    "subCourseId",
                    viewModel.subCourseId
                )
                intentTestActivity.putExtra(
                    "courseId", viewModel.courseId
                )
                intentTestActivity.putExtra("query", viewModel.subCourseName)
                intentTestActivity.putExtra(
                    "ChapterIdPracticeTest",
                    viewModel.subCourseId
                )
                intentTestActivity.putExtra(
                    "ChapterNamePracticeTest",
                    viewModel.subCourseName
                )
                intentTestActivity.putExtra(
                    "isFromPracticeTest",
                    true
                )
                intentTestActivity.putExtra(
                    "ParentCouresId",
                    viewModel.parentCourseId
                )
                // Sends 1 when more than 50 practice attempts were made or lessQuesWithoutInv is
                // set, otherwise -1; for example 51 attempts gives 1, while 50 attempts with the
                // flag false gives -1.
                intentTestActivity.putExtra(
                    "lessQuesWithoutInv",
                    if (practiceAttemptCount > 50 || lessQuesWithoutInv) 1 else -1
                )
                intentTestActivity.putExtra("bundleId", bundleId)
                intentTestActivity.putExtra(
                    "isActiveSubscriptionOfCourseID",
                    viewModel.isActiveSubscription.value
                )
                (data as Ref.IntRef).element += 1
                (viewModel.defaultPreferences.edit()
                    .putInt("practiceOpenCount", data.element)).apply()
                // By this point the counter has been incremented and saved as practiceOpenCount
                // through apply, which writes asynchronously.
                val firbaseAnalitics =
                    FirebaseAnalytics.getInstance(mActivity)
                firbaseAnalitics.logEvent(
                    "PrctRev_atmpt_instr_okay",
                    null
                )
                // The sheet is dismissed only after the launch is requested.
                startActivity(intentTestActivity)
                (ref as BottomSheetDialog).dismiss()
            }
            // Kind 1 does no work of its own; the static handler gets the sheet, the activity, the
            // binding and the clicked view, which may be null.
            1 -> (host as ContentDisplayActivity).apply {
                ContentDisplayActivity.onReportVideoOptionClick(ref as BottomSheetDialog, this, data as DialogReportProblemBinding, v)
            }
            2 -> (host as HomeActivity_Depriicated).run {
                // Without a network nothing is sent, but the sheet is still dismissed because the
                // dismiss call sits outside this check.
                if (CommonUtil.isNetworkAvailable(this)) {
                    val builder = CommonParams.Builder()
                    builder.add("YOUR_API_KEY", "apiKey")
                    builder.add(userCacheManager.getUserName(), "token")
                    builder.add(deepLinkToken, "inviteToken")
                    val queryParams = CommonParams(builder)
                    // The request carries the api key, the user name as token and deepLinkToken as
                    // inviteToken; ClassJoinResolver receives the ClassInfo from data and the
                    // query string, and the response is handled later on its callback.
                    RestClient.getApiService().joinClassGroup(queryParams.getParams()).enqueue(
                        ClassJoinResolver(
                            this, this,
                            queryParams.toString(), data as ClassInfo
                        )
                    )
                }
                (ref as BottomSheetDialog).dismiss()
            }
            else -> (host as StatusLayoutBinding).run {
                // Trimming means input made only of whitespace counts as empty and takes the toast
                // path.
                val str = (searchInput as android.widget.EditText).text.toString().trim()
                if (!TextUtils.isEmpty(str)) {
                    (data as PlansPurchaseFragment).run {
                        // All open dialogs are closed before submitting: the coupon and alert
                        // dialogs only if present, then the sheet held inside the ObjectRef in
                        // ref.
                        couponDialog?.dismiss()
                        alertDialog?.dismiss()
                        ((ref as Ref.ObjectRef<*>).element as BottomSheetDialog).dismiss()
                        submitPaymentProblem(str, false)
                    }
                } else {
                    // Empty input leaves every dialog open; requireActivity throws if the fragment
                    // is not attached at click time.
                    Toast.makeText(
                        (data as PlansPurchaseFragment).requireActivity(),
                        "Please explain your problem",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
