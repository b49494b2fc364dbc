/*
 * Handles clicks for many screens in one View.OnClickListener: the integer actionId picks a branch
 * in onClick, and host and arg are cast to whatever types that branch expects. A caller must
 * therefore pair each id with matching objects, or the cast throws ClassCastException on the first
 * click. Depending on the id, a click logs an analytics event, dismisses a bottom sheet, opens the
 * payment or share screen, forwards a list click to an adapter listener, or shrinks document text.
 * Id 11 signs the user out and restarts the app, and any id without its own branch falls through
 * to the rating branch.
 */
package com.valmerix.Course

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.StringRes
import com.valmerix.activity.PracticeReviseActivity
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.adapter.CourseAdapter
import com.valmerix.adapter.CourseListAdapter3
import com.valmerix.adapter.SubCoursesAdapter
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.BottomSheetBinding
import com.valmerix.databinding.DocViewChanger2Binding
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.signin_signup.ui.LoginActivity
import com.valmerix.util.DefaultResponseResolver
import com.valmerix.ui.activities.EditProfileActivityKot
import com.valmerix.util.CommonUtil
import com.valmerix.util.NotificationApiWorker
import com.valmerix.util.SaveTimeSpentWorker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The three constructor values are fixed; any state that changes between clicks lives in the host
 * objects, such as an adapter's click count or an activity's text size.
 */
class ActionClickListener(val actionId: Int, val host: Any, val arg: Any) : View.OnClickListener {

    /**
     * Builds the sign-out listener with id 11 already chosen, the activity as host and the dialog
     * as arg.
     */
    constructor(dialog: BottomSheetDialog, activity: EditProfileActivityKot) : this(11, activity, dialog)

    override fun onClick(view: View) {
        // Ids 7, 8 and 9 have no branch of their own, so they reach the else branch like any other
        // unmatched id.
        when (actionId) {
            0 -> {
                (host as SubCourseActivity).viewModel.firebaseAnalytics
                    .logEvent("SubCourse_adaptive_popup_cancel", null)
                (arg as BottomSheetDialog).dismiss()
            }

            1 -> {
                // The bundle hands the payment screen its course id and a source label. The sheet
                // is dismissed only after the activity has been started.
                val bundle = Bundle()
                val activity = host as PracticeReviseActivity
                bundle.putString("courseId", activity.courseId)
                bundle.putString("source", "Dynamic Test Screen")
                val intent = Intent(activity, PaymentBaseActivity::class.java)
                FirebaseAnalytics.getInstance(activity).logEvent("PrctRev_atmpt_instr_upgrd", null)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                (arg as BottomSheetDialog).dismiss()
            }

            2 -> {
                val activity = host as RecommendedTestActivity
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, arg as String)
                // resolveActivity returns null when no installed app accepts a plain-text send, so
                // the chooser is only shown when it would have a target.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(Intent.createChooser(intent, "Share using"))
                } else {
                    Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show()
                }
            }

            3 -> {
                val adapter = host as SubCoursesAdapter
                // The position is read when the click happens, not when the holder was bound, so
                // it follows any later moves in the list.
                val position = (arg as SubCoursesAdapter.SubCourseViewHolder).adapterPosition
                adapter.listener.onItemClick(position)
            }

            4 -> {
                val adapter = host as CourseListAdapter3
                val count = adapter.clickCount
                // The count is capped at 2: a stored 0 becomes 1, 1 becomes 2, and 2 stays 2. So
                // the animation is hidden on the second click and on every click after it.
                if (count < 2) {
                    adapter.clickCount = count + 1
                }
                val holder = arg as RecyclerView.ViewHolder
                // The hint animation is removed once the list has been clicked twice
                if (adapter.clickCount == 2) {
                    // The holder is cast to CourseViewHolder only inside this check, so a
                    // different holder type only fails once the count reaches 2.
                    val binding = (holder as CourseListAdapter3.CourseViewHolder).binding
                    val lottie = binding.lottieView as LottieAnimationView
                    if (lottie.isAnimating) {
                        lottie.cancelAnimation()
                    }
                    lottie.visibility = View.GONE
                }
                // The count is saved on every click so the cap survives restarts. The saved value
                // never goes above 2.
                adapter.preferences.edit().putInt("my_course_list_click_count", adapter.clickCount).apply()
                // This branch passes the layout position, while the other adapter branches pass
                // adapterPosition.
                adapter.listener.onItemClick(holder.getLayoutPosition(), view)
            }

            5 -> {
                val adapter = host as CourseAdapter
                val position = (arg as CourseAdapter.CourseViewHolder).adapterPosition
                adapter.listener.onItemClick(position, view)
            }

            6 -> {
                val activity = host as DocViewerActivity
                // The size drops in steps of 25 while it is above 75. From 125 it goes to 100 and
                // then to 75, and after that clicks do nothing. The seek bar moves back one step
                // to match, and applyTextSize redraws with the new size.
                if (activity.docTextSize > 75) {
                    activity.docTextSize -= 25
                    val seekBar = (arg as DocViewChanger2Binding).seekBar
                    seekBar.progress = seekBar.progress - 1
                    activity.mContVModel.firebaseAnalytics.logEvent("DocScr_txt_size_dec", null)
                    activity.applyTextSize()
                }
            }

            10 -> {
                (host as LoginActivity).firebaseAnalytics.logEvent("LoginScr_loginFail_tryEmail_click", null)
                (arg as BottomSheetDialog).dismiss()
            }

            11 -> {
                val activity = host as EditProfileActivityKot
                (arg as BottomSheetDialog).dismiss()
                // Pending study time and notifications are uploaded before signing out
                try {
                    val gson = Gson()
                    // With no stored entry, the default "[]" parses to an empty list. In that case
                    // no work is queued and the key is just removed.
                    val json = activity.preferences?.getString("time_list", "[]")
                    val type = object : TypeToken<ArrayList<Any>>() {}.type
                    val timeList: ArrayList<Any> = gson.fromJson(json, type)
                    if (timeList.size > 0) {
                        // Only the user token goes into the worker's input data; the stored list
                        // itself is not passed in.
                        val data = workDataOf(
                            "token" to activity.userCacheManager?.getUserName()
                        )
                        val sendTodoRequest =
                            OneTimeWorkRequestBuilder<SaveTimeSpentWorker>().setInputData(data)
                                .build()
                        WorkManager.getInstance(activity).enqueue(sendTodoRequest)
                    } else {
                        activity.preferences?.edit()?.remove("time_list")?.apply()
                    }

                    val notificationGson = Gson()
                    // Follows the same parse, check and queue steps as the time list, but with its
                    // own key and worker.
                    val notificationJson = activity.preferences?.getString("notification_list", "[]")
                    val notificationType = object : TypeToken<ArrayList<Any>>() {}.type
                    val notificationList: ArrayList<Any> =
                        notificationGson.fromJson(notificationJson, notificationType)
                    if (notificationList.size > 0) {
                        val data = workDataOf(
                            "token" to activity.userCacheManager?.getUserName()
                        )
                        val sendTodoRequest =
                            OneTimeWorkRequestBuilder<NotificationApiWorker>().setInputData(data)
                                .build()
                        WorkManager.getInstance(activity).enqueue(sendTodoRequest)
                    } else {
                        activity.preferences?.edit()?.remove("notification_list")?.apply()
                    }
                } catch (e: Exception) {
                }
                // Reached whether or not the uploads above were queued, because the catch lets
                // execution carry on.
                val tManager: TelephonyManager =
                    activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val network = tManager.networkOperatorName
                val networkConnection = CommonUtil.getNetworkType(activity)
                // Each add call takes the value first and the parameter name second.
                val builder = CommonParams.Builder()
                builder.add(activity.userCacheManager?.getUserName(), "token")
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add(activity.preferences?.getString("AndroidAdvertiserId", ""), "androidId")
                builder.add(Build.VERSION.RELEASE, "androidVersion")
                builder.add("5.5.7_bcom", "appVersion")
                builder.add(network, "carrierName")
                builder.add(networkConnection, "connectionMode")
                builder.add(Build.BRAND, "brand")
                builder.add(Build.MODEL, "model")
                builder.add(Build.MANUFACTURER, "manufacturer")
                val check = builder.build()
                // The sign-out call is queued without waiting. logoutAndRestart runs right away,
                // before any response comes back.
                RestClient.getInstance().signOut(check.map)
                    .enqueue(DefaultResponseResolver(activity, "SignOut", check.toString()))
                CommonUtil.logoutAndRestart(activity, activity.userCacheManager?.getUserId())
            }

            else -> {
                // Here host is cast to a BottomSheetBinding and arg to an Activity, while most
                // other branches use host for the screen or adapter. The scale factor is set
                // before the views are drawn with the same value of 3.
                CommonUtil.scaleFactor = 3F
                CommonUtil.setRatingViews(3F, host as BottomSheetBinding, arg as Activity)
            }
        }
    }
}
