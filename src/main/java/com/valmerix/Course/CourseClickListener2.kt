/*
 * Runs one of several unrelated click actions, chosen by the integer type, using the objects held
 * in first and second. Each branch casts those objects to the types it needs, so the objects
 * passed must match the type, or the click throws a ClassCastException. The actions cover sharing
 * a course link, toggling an exam filter, closing dialogs, opening a top course, changing the
 * document format, opening support, showing a quiz marks hint, sharing a purchase and expanding or
 * collapsing courses. The listener keeps no state of its own between clicks. Anything that
 * persists lives in the mutable objects passed in, such as the HashSet filter, the BooleanRef flag
 * and the activities' fields.
 */
package com.valmerix.Course

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.lifecycleScope
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.QuestionActivity
import com.valmerix.activity.SubscriptionPaymentBaseClass
import com.valmerix.adapter.SearchSubCourseAdapter2
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.DialogRelatedQuestionBinding
import com.valmerix.databinding.ExamSearchBinding
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.datamodels.Question
import com.valmerix.datamodels.TopCourseListModel
import com.valmerix.home.HomeActivity
import com.valmerix.model.MyPurchaseNew
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.ui.activities.collapseCourses
import com.valmerix.ui.activities.expandCourses
import com.valmerix.util.NavigationUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashSet
import kotlin.jvm.internal.Ref

class CourseClickListener2(
    val type: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (first as CourseActivity).viewModel.firebaseAnalytics.logEvent("Share_popup1_whatsapp",null)
                (second as BottomSheetDialog).dismiss()
                // With no share URL yet, shareCourseLink is called with these arguments. Otherwise
                // the existing URL goes straight to takeAndShareScreenshot.
                if (TextUtils.isEmpty(first.shareUrl)) {
                    first.shareCourseLink(1, 50, true)

                } else {
                    first.takeAndShareScreenshot(1,first.shareUrl)
                }
            }

            1 -> {
                // Checking this box adds filter id 4 to the shared set. If etSearch was checked,
                // the set is first cleared and etSearch unchecked, so a set {1,2} with etSearch
                // checked becomes {4}. Unchecking removes only 4.
                if (((first as ExamSearchBinding).rvPopularExam as CheckBox).isChecked) {
                    if ((first.etSearch as CheckBox).isChecked) {
                        (second as HashSet<*>).clear()
                        (first.etSearch as CheckBox).isChecked=false
                    }
                    (second as HashSet<Int>).add(4)
                } else {
                    (second as HashSet<Int>).remove(4)
                }
            }

            2 -> {
                ContentDisplayActivity.onReferralDemoSecondClick(first as ContentDisplayActivity, second as BottomSheetDialog, v)
            }

            3 -> {
                val activity = first as SubscriptionPaymentBaseClass
                // The dialog is left alone once the activity is finishing or destroyed. It is
                // dismissed only when it is non-null and still showing.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val dialog = second as Dialog?
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }

            4 -> {
               // second must be a Ref.ObjectRef whose element is a TopCourseListModel. The element
               // is read at click time, so it reflects whatever the ref holds then.
               val questionActivity: QuestionActivity = (first as SearchSubCourseAdapter2).activity
               FirebaseAnalytics.getInstance(questionActivity).logEvent("QuesScr_top_course_click",null)
               NavigationUtil.openCourse(questionActivity, ((second as Ref.ObjectRef<*>).element as TopCourseListModel).courseId)
            }

            5 -> {
                ContentDisplay_old.cancelAskQuestion(first as Ref.ObjectRef<*>, second as DialogRelatedQuestionBinding, v)
            }

            6 -> {
                // A tap while the background is already 3 closes the sheet. In every case the
                // value is set to 3, logged and applied, so a first tap only switches the format
                // and keeps the sheet open.
                if ((first as DocViewerActivity).backgroundColor == 3) {
                    (second as BottomSheetDialog).dismiss()
                }
                first.backgroundColor = 3
                first.mContVModel.firebaseAnalytics.logEvent("DocScr_frmt_calm",null);
                first.applyDocFormat()
            }

            7 -> {
                val activity = first as HomeActivity
                androidx.compose.animation.a.j(activity, "Popup_support_click", null)
                (second as BottomSheetDialog).dismiss()
                activity.openSupport()
            }
            8 -> {
                val binding = first as ItemQuizBinding
                // Shows the question's negative marks as a hint; a value printing as 0.25 reads "-
                // 0.25 for incorrect". A main-looper Handler hides the hint after 1200 ms, and
                // each tap schedules its own hide.
                binding.tvMarkToast.setText("- "+(second as Question).negativeMarks +" for incorrect")
                binding.tvMarkToast.visibility=View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.tvMarkToast.visibility=View.GONE
                },1200)
            }

            9 -> {
                // purchasesData must be non-null and non-empty, and only the first entry's
                // purchaseId is shared. The second argument here is 0.
                val nullNew = second as MyPurchaseNew
                MyPurchasesActivityK.sharePurchase(first as MyPurchasesActivityK, 0, nullNew.courseId,
                        nullNew.title, nullNew.purchasesData!![0].purchaseId)
            }

            else -> {
                val activity = second as NewCompProfileActivity
                // first is a BooleanRef flag shared with the caller. True means collapse and set
                // it to false; false means expand and set it to true, so successive taps
                // alternate. The flag flips before the loading dialog shows and the work is
                // launched on the main dispatcher in the activity's lifecycle scope.
                if ((first as Ref.BooleanRef).element){
                    first.element=false
                    LoadingDialog.show(activity, "Loading...")
                    activity.lifecycleScope.launch(Dispatchers.Main) { activity.collapseCourses() }
                }else{
                    first.element=true
                    LoadingDialog.show(activity, "Loading...")
                    activity.lifecycleScope.launch(Dispatchers.Main) { activity.expandCourses() }
                }
            }
        }
    }
}
