/*
 * Routes clicks from several unrelated screens through one View.OnClickListener. The value of kind
 * picks a branch, and first and second are cast to the types that branch expects, so pairing a
 * kind with the wrong objects throws ClassCastException. Several branches follow the same few
 * patterns: dismissing a bottom sheet only while its activity is alive, sharing text through a
 * WhatsApp-targeted ACTION_SEND intent with a toast fallback, forwarding an adapter position to
 * the adapter's listener, or flipping a shared flag before launching a coroutine. A kind with no
 * branch does nothing.
 */
package com.valmerix.Course

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.valmerix.PaymentCardsActivity
import com.valmerix.activity.FAQActivity
import com.valmerix.activity.HomeActivity_Depriicated
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.activity.UnAttemptedTestActivity
import com.valmerix.adapter.CategoryAdapter4
import com.valmerix.adapter.CourseAdapter2
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.LoadingDialog
import com.valmerix.home.HomeActivity
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.ui.activities.collapseUploadsList
import com.valmerix.ui.activities.expandUploadsList
import com.valmerix.util.AppUtils2
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared click listener; [kind] selects which screen's handler runs with [first] and [second].
 */
class CourseClickListener3(
        @JvmField val kind: Int,
        @JvmField val first: Any,
        @JvmField val second: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val activity = first as SubCourseActivity
                // The dismiss is skipped once the activity is finishing or destroyed, so the
                // dialog is not touched after its window is going away.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    (second as BottomSheetDialog).dismiss()
                }
            }
            2 -> {
                // Here the roles are swapped compared with kinds 4 and 5: second is the activity
                // and first is the text to share.
                val context = second as PaymentCardsActivity
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // setPackage limits the intent to that one package; if it is not installed,
                // startActivity throws ActivityNotFoundException, which is caught below and turned
                // into a toast instead of a crash.
                intent.setPackage("com.whatsapp")
                intent.putExtra(Intent.EXTRA_TEXT, first as String)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                val activity = first as HomeActivity_Depriicated
                // The event is logged before the liveness check, so it is recorded even when the
                // dismiss is skipped.
                activity.firebaseAnalytics.logEvent("Popup_LearnEarn_share_click", null)
                if (!activity.isFinishing && !activity.isDestroyed) (second as BottomSheetDialog).dismiss()
                // The referral share runs whether or not the sheet was dismissed.
                AppUtils2.shareReferral(1, activity, activity.firebaseAnalytics, "")
            }
            4 -> {
                val context = first as RecommendedDocActivity
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.setPackage("com.whatsapp")
                intent.putExtra(Intent.EXTRA_TEXT, second as String)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show()
                }
            }
            5 -> {
                val context = first as UnAttemptedTestActivity
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.setPackage("com.whatsapp")
                intent.putExtra(Intent.EXTRA_TEXT, second as String)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show()
                }
            }
            6 -> {
                val v = first as CategoryAdapter4
                val d = (second as CategoryAdapter4.CategoryViewHolder).adapterPosition
                // adapterPosition is -1 when the holder has no position, so the range check drops
                // such clicks; for example d = -1 or d = categories.size does nothing.
                if (d > -1 && d < v.categories.size) {
                    // selectedPosition is set before notifyDataSetChanged so every row rebinds
                    // against the new selection, and only then is the listener told.
                    v.selectedPosition = d
                    v.notifyDataSetChanged()
                    v.listener.onItemClick(d, view)
                }
            }
            7 -> {
                val q = first as CourseAdapter2
                val d = (second as CourseAdapter2.CourseViewHolder).adapterPosition
                // Unlike kind 6 there is no range check here, so the listener can receive -1.
                q.listener.onItemClick(d, view)
            }
            8 -> {
                val activity = first as DocViewerActivity
                // The sheet is dismissed only when backgroundColor was already 1, that is, on a
                // repeated tap of this option; a first tap switches the format and leaves the
                // sheet open.
                if (activity.backgroundColor == 1) {
                    (second as BottomSheetDialog).dismiss()
                }
                activity.backgroundColor = 1
                activity.mContVModel.firebaseAnalytics.logEvent("DocScr_frmt_light", null)
                // applyDocFormat runs after backgroundColor is set, so it sees the new value.
                activity.applyDocFormat()
            }
            9 -> {
                val homeActivity = first as HomeActivity
                androidx.compose.animation.a.j(homeActivity, "Popup_NeedHelp_FAQ_click", null)
                (second as BottomSheetDialog).dismiss()
                val intent = Intent(homeActivity, FAQActivity::class.java)
                homeActivity.startActivity(intent)
            }
            10 -> {
                // The flag is a Ref.BooleanRef shared with the code that built this listener, so
                // each flip here persists across clicks and is visible to that code.
                val isExpanded = first as Ref.BooleanRef
                val newCompProfileActivity = second as NewCompProfileActivity
                // A true flag is cleared and expandUploadsList runs; a false flag is set and
                // collapseUploadsList runs. Both paths show LoadingDialog first and launch the
                // list change on Dispatchers.Main in the activity's lifecycleScope, so the work is
                // cancelled if the activity is destroyed.
                if (isExpanded.element) {
                    isExpanded.element = false
                    LoadingDialog.show(newCompProfileActivity, "Loading...")
                    newCompProfileActivity.lifecycleScope.launch(
                            Dispatchers.Main,
                            block = { newCompProfileActivity.expandUploadsList() }
                    )
                } else {
                    isExpanded.element = true
                    LoadingDialog.show(newCompProfileActivity, "Loading...")
                    newCompProfileActivity.lifecycleScope.launch(
                            Dispatchers.Main,
                            block = { newCompProfileActivity.collapseUploadsList() }
                    )
                }
            }
        }
    }
}
