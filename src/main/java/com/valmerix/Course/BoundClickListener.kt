/*
 * Handles clicks for many unrelated screens with one listener, choosing the behaviour from an
 * integer case and casting two untyped payloads, target and extra, to the types that case expects.
 * The cases sync a select-all check box with a set of selections, reload courses, share text,
 * dismiss bottom sheets around navigation, show a timed marks hint and set up rating views. If the
 * case, target and extra do not match, the click fails with ClassCastException.
 */
package com.valmerix.Course

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import com.valmerix.activity.CategoryCourseActivity
import com.valmerix.activity.FAQActivity
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.BottomSheetBinding
import com.valmerix.databinding.ExamSearchBinding
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.datamodels.Question
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.signin_signup.ui.LoginActivity
import com.valmerix.signin_signup.ui.LoginOtpActivity
import com.valmerix.ui.activities.EditProfileActivityKot
import com.valmerix.util.CommonUtil
import kotlin.jvm.internal.Ref

class BoundClickListener(val caseId: Int, val target: Any?, val extra: Any?) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {
            // Each field of the search binding is cast to CheckBox, so this case needs the bound
            // layout to hold check boxes under those ids.
            0 -> {val isSelectAll = ((target as ExamSearchBinding).etSearch as CheckBox).isChecked
            // The selection set is changed in place, so the caller sees the change without any
            // return value.
            extra as java.util.HashSet<Int>
            // On select-all, ids 1 to 7 go into the set and all seven separate boxes are
            // unchecked. The set never grows past seven entries, because adding an id that is
            // already present leaves it unchanged.
            if (isSelectAll) {
                extra.add(1)
                extra.add(2)
                extra.add(3)
                extra.add(4)
                extra.add(5)
                extra.add(6)
                extra.add(7)
                (target.ivSearch as CheckBox).isChecked = false
                (target.tvHintSearch as CheckBox).isChecked = false
                (target.tvNoResult as CheckBox).isChecked = false
                (target.rvPopularExam as CheckBox).isChecked = false
                (target.ivNoItem as CheckBox).isChecked = false
                (target.rlNoData as CheckBox).isChecked = false
                (target.rvExamSearch as CheckBox).isChecked = false
            } else {
                // Unchecking select-all empties the whole set, including ids that were chosen one
                // by one.
                extra.clear()
            }

            }

            // extra may be null. The nullable cast accepts null and passes it on unchanged.
            1 -> {(target as CategoryCourseActivity).loadCourses(extra as String?)}
            2 -> {val mainImageUri = target as RecommendedTestActivity
            val waIntent = Intent(Intent.ACTION_SEND)
            waIntent.type = "text/plain"

            // The share is limited to a single app package. If that app is not installed,
            // startActivity throws ActivityNotFoundException, which is caught below and shown as a
            // short toast.
            waIntent.setPackage("com.whatsapp")

            // A null extra produces a share with no text.
            waIntent.putExtra(Intent.EXTRA_TEXT, extra as String?)

            try {
                mainImageUri.startActivity(waIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    mainImageUri, "Whatsapp have not been installed.",
                    Toast.LENGTH_SHORT
                ).show()
            }

            }

            // The cancel event is logged before the share sheet is dismissed.
            3 -> { (target as DocViewerActivity).mContVModel.firebaseAnalytics.logEvent("Share_popup1_cancel", null)
            (extra as com.google.android.material.bottomsheet.BottomSheetDialog).dismiss()

            }

            // The FAQ screen starts first, and only then is the sheet dismissed.
            4 -> {
                (target as HomeActivity).startActivity(Intent(target, FAQActivity::class.java))
                (extra as com.google.android.material.bottomsheet.BottomSheetDialog).dismiss()
            }

            // The dialog arrives inside a holder, so its element is read at click time. A null
            // element throws NullPointerException and nothing below runs.
            5 -> {target as Ref.ObjectRef<com.google.android.material.bottomsheet.BottomSheetDialog?>
            target.element!!.dismiss()
            Log.e("ddddd", "2157dismissed")
            extra as PlansPurchaseFragment
            // The plan list dialog is shown only after the current sheet has been dismissed.
            extra.showPlanListDialog(true)

            }

            6 -> {val mainImageUri = target as LoginActivity
            mainImageUri.firebaseAnalytics.logEvent("LoginScr_loginFail_otp_click",null)
            mainImageUri.startActivity(Intent(target, LoginOtpActivity::class.java))
            (extra as com.google.android.material.bottomsheet.BottomSheetDialog).dismiss()

            }

            7 -> {val mainImageUri = target as ItemQuizBinding
            val it = extra as Question
            // For example, a positiveMarks of 4 shows "+ 4 for correct".
            with(mainImageUri.tvMarkToast) {
                text = "+ ${it.positiveMarks} for correct"
                visibility = View.VISIBLE
            }
            // The follow-up action runs 1200 ms later on the main thread, and it holds a reference
            // to the binding until then.
            Handler(Looper.getMainLooper()).postDelayed(androidx.activity.PostedViewAction(mainImageUri, 9), 1200)

            }

            // The sheet is dismissed before the profile screen finishes.
            8 -> {
                (target as com.google.android.material.bottomsheet.BottomSheetDialog).dismiss()
                (extra as EditProfileActivityKot).finish()
            }

            else -> {val mainImageUri = target as BottomSheetBinding
            // This else branch handles every case id not matched above, including negative ids and
            // ids above 8.
            val activity = extra as Activity
            // scaleFactor is a property of CommonUtil, not a local value, so setting it to 4 also
            // changes what other readers of CommonUtil see.
            CommonUtil.scaleFactor = 4f
            CommonUtil.setRatingViews(
                CommonUtil.scaleFactor,
                mainImageUri,
                activity
            )}
        }
    }
}
