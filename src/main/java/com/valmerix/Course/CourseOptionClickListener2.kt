/*
 * Handles clicks for a second set of options, chosen by type, with first and second holding the
 * objects each branch casts and uses. The branches do the following: cancel the course share
 * sheet, toggle exam filter 5, forward a sheet option to ContentDisplayActivity, share text
 * through the system chooser, pass a tapped person's position to the adapter callback, reset the
 * document text format, close the ask-question sheet, open the privacy policy page in
 * WebViewActivity, and share a purchase. No state is kept between clicks beyond the objects passed
 * in.
 */
package com.valmerix.Course

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.SubscriptionPaymentBaseClass
import com.valmerix.activity.WebViewActivity
import com.valmerix.adapter.RecommendedPeopleAdapter
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.DialogRelatedQuestionBinding
import com.valmerix.databinding.ExamSearchBinding
import com.valmerix.databinding.DocViewChanger2Binding
import com.valmerix.home.HomeActivity
import com.valmerix.model.MyPurchaseNew
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.HashSet
import kotlin.jvm.internal.Ref

class CourseOptionClickListener2(
    val type: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (first as CourseActivity).viewModel.firebaseAnalytics.logEvent("Share_popup1_cancel",null)
                (second as BottomSheetDialog).dismiss()
            }
            // Checking ivNoItem adds filter id 5. If etSearch was checked, the set is cleared and
            // etSearch unchecked first, so {2,3} becomes {5}. Unchecking removes only 5.
            1 -> if (((first as ExamSearchBinding).ivNoItem as CheckBox).isChecked) {
                if ((first.etSearch as CheckBox).isChecked) {
                    (second as HashSet<*>).clear()
                    (first.etSearch as CheckBox).isChecked = false
                }
                (second as HashSet<Int>).add(5)
            } else {
                (second as HashSet<Int>).remove(5)
            }

            2 -> ContentDisplayActivity.onSheetOptionClick(first as ContentDisplayActivity, second as BottomSheetDialog, view)
            3 -> {
                val activity = first as SubscriptionPaymentBaseClass
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                val shareBody = second as String?
                intent.putExtra(Intent.EXTRA_TEXT, shareBody)
                // resolveActivity returns null when no installed app handles a plain-text
                // ACTION_SEND. In that case a toast is shown instead of the chooser.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    val shareTitle = "Share using"
                    activity.startActivity(Intent.createChooser(intent, shareTitle))
                } else {
                    Toast.makeText(
                        activity, activity.getString(StringRes.something_went_wrong),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // adapterPosition is read at click time, so it reflects moves made since binding.
            // During a layout change it can be RecyclerView.NO_POSITION, which is -1.
            4 -> { (first as RecommendedPeopleAdapter).itemClickCallback.onItemClick((second as RecommendedPeopleAdapter.PeopleViewHolder).adapterPosition,view) }
            // Reset sets text size 100 and background 1 together, labels the size "(Default)" and
            // moves the seek bar to 1. applyDocFormat then redraws with these values.
            5 -> {
                (first as DocViewerActivity).docTextSize = 100
                ((second as DocViewChanger2Binding).tvPercentage as TextView).text = "(Default)"
                (second.seekBar as SeekBar).progress=1
                first.backgroundColor = 1
                first.mContVModel.firebaseAnalytics.logEvent("DocScr_txt_size_reset",null);
                first.applyDocFormat()
            }
            // The element held in the ref must be a BottomSheetDialog. Cancelling it and hiding
            // the overlay go together, so no overlay stays on screen without its sheet.
            6 -> {
                ((first as Ref.ObjectRef<*>).element as BottomSheetDialog).cancel()
                (second as DialogRelatedQuestionBinding).transOverlay.visibility = View.GONE
            }
            7 -> {
                val activity = first as HomeActivity
                androidx.compose.animation.a.j(activity, "Popup_NeedHelp_PrivacyPolicy_click", null)
                (second as BottomSheetDialog).dismiss()
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                val packageManager = activity.packageManager
                intent.data = Uri.parse("https://learning.example/privacypolicy")
                // The URL reaches WebViewActivity through the "url" extra.
                val webIntent = Intent(activity, WebViewActivity::class.java)
                webIntent.putExtra("url", "https://learning.example/privacypolicy")
                // The page opens in-app; the toast only reports that the in-app viewer cannot be opened
                if (webIntent.resolveActivity(packageManager) != null) {
                    activity.startActivity(webIntent)
                } else {
                    Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show()
                }
            }

            else -> {
                val nullNew = second as MyPurchaseNew
                // Shares the first purchase entry with 1 as the second argument, so purchasesData
                // must be non-null and non-empty.
                MyPurchasesActivityK.sharePurchase(first as MyPurchasesActivityK, 1,nullNew.courseId,nullNew.title, nullNew.purchasesData!![0].purchaseId)
            }
        }
    }
}
