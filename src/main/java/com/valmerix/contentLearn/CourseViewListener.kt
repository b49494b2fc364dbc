/*
 * Handles clicks with a single listener whose mode, fixed at construction, picks the action. Mode
 * 0 forwards a feedback rating to ContentDisplay_old.onFeedbackRatedClick, mode 1 expands a
 * profile course list, and mode 2 signs the user out. Mode 3 collapses a course-category list, and
 * any other mode opens the payment screen. The untyped context, data and dialog fields are cast
 * differently in each branch, so whatever builds the listener must pass the objects that branch
 * expects.
 */
package com.valmerix.contentLearn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.graphics.colorspace.e
import com.valmerix.DrawableIds
import com.valmerix.adapter.CourseListAdapter3
import com.valmerix.adapter.CourseListAdapter
import com.valmerix.databinding.BottomPdfFeedackDialogBinding
import com.valmerix.databinding.CourseCategoryBinding
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.DefaultResponseResolver
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class CourseViewListener : View.OnClickListener {
    /**
     * Picks the branch in onClick. A constructor argument that does not match this mode's casts
     * fails with ClassCastException only when the view is clicked.
     */
    val mode: Int;
    val data: Any?;
    val context: Any?;
    val dialog: Serializable?;

    constructor(mode: Int, dialog: Serializable?, context: Any?, data: Any?) : super() {
        this.mode = mode
        this.context = context
        this.data = data
        this.dialog = dialog
    }

    /**
     * The payment-path constructor always sets mode 4, which falls to the else branch. That branch
     * casts context to Activity, dialog to a Ref holding a Bundle, and data to SharedPreferences.
     */
    constructor(
        finalC: Activity?,
        bundlePlanClick2: Ref.ObjectRef<Bundle>?,
        preferenceManager: SharedPreferences?
    ) {
        this.mode = 4;
        context = finalC
        data = preferenceManager
        dialog = bundlePlanClick2
    }

    override fun onClick(view: View) {
        when (mode) {
            0->{
                ContentDisplay_old.onFeedbackRatedClick(
                    (context as ContentDisplay_old),
                    (data as BottomPdfFeedackDialogBinding),
                    (dialog as Ref.ObjectRef<FeedbackResponse>), view
                )
            }
            // Shows every item: it hides the view-more button and sets the adapter's visible count
            // to the full list size, so a 14-item list gives a count of 14.
            1 -> {
                (context as NewCompProfileActivity).binding.viewMore.visibility = View.GONE
                (data as CourseListAdapter3).setVisibleCount((dialog as Ref.ObjectRef<ArrayList<Any>>).element.size)
                // The adapter is refreshed after its visible count changes.
                data.notifyDataSetChanged()
            }
            // Sign-out closes the bottom sheet, reports session and device details to the signOut
            // endpoint, then logs out and restarts.
            2 -> {
                (context as BottomSheetDialog).dismiss()
                val activity = data as Activity
                val user_id = dialog as String
                val telephonyManager =
                    activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val carrierName = telephonyManager.networkOperatorName
                val connectionMode = CommonUtil.getNetworkType(activity)
                val fireAuth = UserCacheManager(activity)
                // The advertiser id is read from the default preferences and falls back to an
                // empty string when none is stored.
                val preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
                val builder = CommonParams.Builder()
                builder.put(fireAuth.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
                builder.add(preferences?.getString("AndroidAdvertiserId", ""), "androidId");
                builder.add(Build.VERSION.RELEASE, "androidVersion");
                builder.add("5.5.7_bcom", "appVersion");
                builder.add(carrierName, "carrierName");
                builder.add(connectionMode, "connectionMode");
                builder.add(Build.BRAND, "brand");
                builder.add(Build.MODEL, "model");
                builder.put(Build.MANUFACTURER, "manufacturer")
                val params = com.valmerix.retrofit2.CommonParams(builder)

                val call =
                    RestClient.getApiInterface().signOut(params.getParamsMap())
                // The request is queued asynchronously, so logoutAndRestart below runs without
                // waiting for the server's reply.
                call.enqueue(DefaultResponseResolver(activity, "SignOut", params.toString()))
                CommonUtil.logoutAndRestart(activity, user_id)
            }
            3 -> {
                // Collapses the category list to a short view and restores the "view all" row.
                val binding = context as CourseCategoryBinding
                binding.llViewAll.visibility = View.VISIBLE
                (binding.cvViewLesssCourses as CardView).visibility = View.GONE
                // This is the visible count to apply, and it stays 0 when the list has five or
                // fewer items.
                var start = 0
                val all = data as ArrayList<*>
                // With 6 to 9 items all are shown and the view-all row is hidden. With 14 items
                // the count is 9 and the label is built from the remaining 5.
                if (all.size > 5) {
                    if (all.size > 9) {
                        start = 9
                        e.n(
                            arrayOf<Any?>(all.size - 9),
                            1,
                            "View %s more",
                            binding.tvViewAll as TextView
                        )
                    } else {
                        start = all.size
                        binding.llViewAll.visibility = View.GONE
                    }
                }
                (binding.tvViewAll as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    DrawableIds.ic_keyboard_arrow_down_10dp,
                    0
                )
                (dialog as Ref.ObjectRef<CourseListAdapter?>).element!!.visibleCount =
                    start
                dialog.element!!.notifyDataSetChanged()
            }

            else -> {
                // Without a network only the no-internet dialog is shown.
                if (!CommonUtil.isNetworkAvailable(context as Activity))
                    com.valmerix.util.CommonUtil.showNoInternetDialog(context)
                else {
                    // The returned Bundle gets the category id and name from preferences ("0" when
                    // missing), a fixed course id, invite code and source label, and the current
                    // plan index. It is then passed as extras to PaymentBaseActivity.
                    e.h(
                        FirebaseAnalytics.getInstance(context),
                        "Popup_halfScr_plans_claim_click",
                        (dialog as Ref.ObjectRef<Bundle>).element
                    ).also {
                        it.putString("catId", (data as SharedPreferences).getString("catId", "0"))
                        it.putString("catName", data.getString("catName", "0"))
                        it.putString("courseId", "0")
                        it.putString("inviteCode", "WELCOME200")
                        it.putString("source", "special offer popup")
                        it.putInt("selectedPlan", CommonUtil.selectedIndex)
                        Intent(context as Activity, PaymentBaseActivity::class.java).let { intent ->
                            intent.putExtras(it)
                            context.startActivity(intent)
                        }
                    }
                }
            }
        }
    }

}
