/*
 * Handles clicks for several screens, choosing the action by an integer kind and casting the
 * untyped host and payload to what that kind expects. The branches cancel a course reminder, count
 * course list clicks, start a document share, or open a chat link from the plans screen. The
 * fallback branch sets the rating views to a scale of 2.
 */
package com.valmerix.Course

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.adapter.CourseListAdapter3
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.BottomSheetBinding
import com.valmerix.databinding.ReminderDeleteBinding
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.service.MyNotificationPublisher
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

/**
 * A host and payload of the wrong type for the given kind throw ClassCastException on click.
 */
class CourseOptionClickListener3(private val _actionType: Int, private val _activity: Any, private val _data: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(_actionType) {
            0 -> {
                (_activity as CourseActivity).apply {
                    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val intent = Intent(_activity, MyNotificationPublisher::class.java)
                    // The request code is the course id, so this PendingIntent only matches an
                    // alarm that was scheduled with the same code and target. A non-numeric id
                    // makes parseInt throw.
                    val pendingIntent = PendingIntent.getBroadcast(_activity, Integer.parseInt(viewModel.courseId), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                    val courseId = Integer.parseInt(viewModel.courseId)

                    val scheduledIds = getScheduledIds()
                    // Removes the course from the saved scheduled set. commit() writes
                    // synchronously, so the stored list is updated before the toast and the alarm
                    // cancel.
                    scheduledIds.remove(courseId)
                    viewModel.defaultPreferences.edit().putString("course_scheduled_id", Gson().toJson(scheduledIds)).commit()

                    val binding = ReminderDeleteBinding.inflate(layoutInflater)
                    val toast = Toast(_activity)
                    // The custom confirmation toast is pinned to the top, stretched to full width,
                    // and offset 80 pixels down.
                    toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 80)
                    toast.setDuration(Toast.LENGTH_LONG)
                    toast.setView(binding.root)
                    toast.show()

                    // Cancelling with a matching PendingIntent removes the pending reminder, and
                    // the sheet is then cancelled.
                    alarmManager.cancel(pendingIntent)
                    (_data as BottomSheetDialog).cancel()
                }
            }
            1 -> {
                (_activity as CourseListAdapter3).apply {
                    // The counter stops at 2. The second click hides the Lottie view, and later
                    // clicks keep it hidden.
                    if (clickCount < 2)
                        clickCount++
                    val holder = _data as RecyclerView.ViewHolder
                    if (clickCount == 2) {
                        // Assumes a course holder once the count reaches 2; any other holder type
                        // throws ClassCastException.
                        val courseHolder = holder as CourseListAdapter3.CourseViewHolder
                        val binding = courseHolder.binding
                        if (binding.lottieView.isAnimating) {
                            binding.lottieView.cancelAnimation()
                        }
                        binding.lottieView.visibility = View.GONE
                    }

                    // The capped count is stored under the same key as the grid adapter in the
                    // other listener, so both share one click count.
                    preferences.edit().putInt("my_course_list_click_count", clickCount).apply()
                    listener.onItemClick(holder.getLayoutPosition(), v)
                }
            }
            2 -> {
                (_activity as DocViewerActivity).apply {
                    FirebaseAnalytics.getInstance(this).logEvent("Share_popup1_share",null)
                    (_data as BottomSheetDialog).dismiss()
                    generateShareLink(0, 49)
                }
            }
            3 -> {
                (_activity as PlansPurchaseFragment).apply {
                    if (alertDialog != null && alertDialog!!.isShowing) {
                        alertDialog!!.dismiss()
                    }
                    (_data as BottomSheetDialog).dismiss()

                    val intent = Intent(Intent.ACTION_VIEW)
                    // Uses the payment data's chat number when it is non-empty, and the built-in
                    // number otherwise.
                    val contact = "https://api.whatsapp.com/send?phone=" + if (TextUtils.isEmpty(this.subscriptionViewModel.getSubscriptionPaymentData()?.getWhatsappNumber()))
                        "915550123456"
                    else
                        this.subscriptionViewModel.getSubscriptionPaymentData()?.getWhatsappNumber()

                    intent.data = Uri.parse(contact)
                    // If no installed app handles the link, a toast asks the user to install the
                    // app instead.
                    if (intent.resolveActivity(requireActivity().packageManager) != null) {
                        startActivity(intent)
                    }
                    else{
                        Toast.makeText(
                            requireActivity(),
                            "Please install WhatsApp to use this",
                            Toast.LENGTH_LONG
                        ).show();
                    }
                }
            }
            else ->{
                // Sets the shared scale factor to 2 and passes the same value to the rating views,
                // with the host as binding and the payload as activity.
                CommonUtil.scaleFactor = 2f
                CommonUtil.setRatingViews(2f,(_activity as BottomSheetBinding),_data as Activity)
            }
        }
    }
}
