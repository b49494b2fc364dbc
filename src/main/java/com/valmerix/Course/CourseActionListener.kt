/*
 * Handles clicks for many screens with one listener, choosing the action by the src code given at
 * construction. Each branch casts target and data to the types it expects, so whoever creates the
 * listener must pair each src with matching objects, or the click throws a ClassCastException.
 * Branches dismiss bottom sheets, log analytics events, start activities or a share chooser, and
 * pass item clicks on to adapter listeners. No state is kept between clicks except what a branch
 * writes back into the adapter or set it was given.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.StringRes
import com.valmerix.activity.HomeActivity_Depriicated
import com.valmerix.activity.ScheduleCallBackActivity
import com.valmerix.adapter.CourseCategoryAdapter2
import com.valmerix.adapter.GetStartedAdapter
import com.valmerix.adapter.SearchCourseAdapter
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.DialogFeedbackNewBinding
import com.valmerix.databinding.DialogVariantsBinding
import com.valmerix.databinding.ExamSearchBinding
import com.valmerix.datamodels.ContentItem
import com.valmerix.home.HomeActivity
import com.valmerix.model.MyPurchaseNew
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.util.CommonUtil
import com.valmerix.util.RatingDialogHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import java.util.HashSet

class CourseActionListener(val src: Int, val target: Any?, val data: Any?) : View.OnClickListener {

    /**
     * Fixes src to 7 and puts the activity in target and the sheet in data, the order branch 7
     * casts them in.
     */
    constructor(dialog: BottomSheetDialog, activity: DocViewerActivity) : this(7, activity, dialog)

    override fun onClick(v: View?) {
        when (src) {
            0->{
                val activity = target as CourseActivity
                activity.viewModel.firebaseAnalytics.logEvent("CourseScr_planner_popenable_NN",null)
                val planMDialog = data as BottomSheetDialog
                planMDialog.dismiss()
            }
            1 -> {
                val binding = target as ExamSearchBinding
                // The cast keeps the caller's own set, so every add, remove and clear below
                // changes the set the caller still holds.
                val categoryToSend = data as HashSet<Int>
                // When the first box is checked, a checked second box is unchecked and the set is
                // cleared first, so {3, 5} becomes {7}; unchecking the first box only removes 7.
                if ((binding.rvExamSearch as android.widget.CheckBox).isChecked) {
                    if ((binding.etSearch as android.widget.CheckBox).isChecked) {
                        categoryToSend.clear()
                        (binding.etSearch as android.widget.CheckBox).isChecked = false
                    }
                    categoryToSend.add(7)
                } else {
                    categoryToSend.remove(7)
                }
            }
            2 -> {
                val url = data as String?
                val activity = target as HomeActivity_Depriicated

                // A null url still builds the intent, with a null EXTRA_TEXT.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, url)

                // With no app able to handle ACTION_SEND, startActivity would throw
                // ActivityNotFoundException, so a toast is shown instead.
                if(intent.resolveActivity(activity.packageManager) != null)
                    activity.startActivity(Intent.createChooser(intent, "Share using"))
                else
                    Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show()

            }
            3 ->{
                val adapter = target as CourseCategoryAdapter2
                val holder = data as CourseCategoryAdapter2.CourseCategoryViewHolder

                // The position is -1 when the holder is not bound to a row; the bounds check drops
                // such clicks and any position outside the categories list.
                val pos = holder.getAdapterPosition()
                if (pos > -1 && pos < adapter.categories.size) {
                    adapter.selectedIndex = pos
                    // Every row is redrawn so that both the old and the new selection show their
                    // new state before the listener runs.
                    adapter.notifyDataSetChanged()
                    adapter.listener.onItemClick(pos, v)
                }
            }
            4 -> {
                val adapter = target as GetStartedAdapter

                val currentTimeMillis = System.currentTimeMillis()
                // selectedId holds the time of the last accepted click, so clicks within one
                // second are dropped: a click at 5000 ms is taken, 5800 is ignored, and 6100 is
                // taken because 6100 − 5000 > 1000.
                if(currentTimeMillis - adapter.selectedId > 1000) {
                    adapter.selectedId = currentTimeMillis
                    adapter.listener.onItemClick(
                        (data as GetStartedAdapter.GetStartedViewHolder).adapterPosition,
                        v
                    )
                }
            }
            5 ->{
                val adapter = target as SearchCourseAdapter
                val bundle = Bundle()
                    // The course ids go to SubCourseActivity as string extras, and the adapter's
                    // activity starts it.
                    val content = data as ContentItem
                    bundle.putString("courseId", content.courseId)
                    bundle.putString("baseCourseId", content.baseCourseId)
                val intent = Intent(adapter.activity, SubCourseActivity::class.java)
                intent.putExtras(bundle)
                adapter.activity.startActivity(intent)

            }
            6 ->{
                val activity = target as DocViewerActivity
                activity.goToPaymentScreen("ValmeRix Pricing Content Tab")
                // The ObjectRef is read at click time, so later changes to its element show up in
                // the event name; a null element is inserted as the text "null".
                activity.mContVModel.firebaseAnalytics.logEvent("DocScr_"+((data as Ref.ObjectRef<*>).element as String?)+"_upgrade_click", null)
            }
            7->{
                val dialog = data as BottomSheetDialog
                // Only a sheet that is still showing is dismissed before logging and opening
                // payment.
                if (dialog.isShowing) dialog.dismiss()

                val activity = target as DocViewerActivity
                CommonUtil.logInfinityScreenView(activity, "Content Download button")
                activity.mContVModel.firebaseAnalytics.logEvent("DocScr_download_btn_upgrade_click", null)
                activity.goToPaymentScreen("Content Download Button")
            }
            8->{
                val activity = target as HomeActivity
                val dialog = data as BottomSheetDialog
                androidx.compose.animation.a.j(activity, "ScheduleCall_NeedHelp", null)
                dialog.dismiss()
                activity.startActivity(Intent(activity, ScheduleCallBackActivity::class.java))
            }
            9->{
                val activity = target as HomeActivity
                val binding = data as DialogVariantsBinding
                val link = binding.textLabel.text.toString()
                // The deep link is whatever text the dialog's label shows at click time.
                activity.handleDeepLink("Learn Tab Top Ad",link)

                // Handler() binds to the looper of the calling thread, here the main thread, so the task
                // runs there one second later.
                Handler().postDelayed(com.valmerix.home.HomeDeferredTask(activity, 0), 1000)

                if (binding.timerText.visibility == View.VISIBLE) {

                }
            }
            10->{
                // The purchase's link and title, with target as the activity, go to the static
                // share helper.
                val purchase= data as MyPurchaseNew
                val link= purchase.link
                val title= purchase.title
                MyPurchasesActivityK.sharePurchase(target as MyPurchasesActivityK, 1,link,title,"Multiple Courses")
            }
            else->{
                // Every src not listed above lands here, negatives and values over 10 included;
                // unlike the other branches, data holds the activity and target the binding.
                val activity = data as AppCompatActivity
                val binding = target as DialogFeedbackNewBinding
                RatingDialogHelper.setStarRating(2,activity,binding)
            }
        }
    }
}
