/*
 * Handles clicks for two unrelated screens, choosing the branch by caseId, and casts its untyped
 * constructor arguments to the types that branch needs. Branch 0 submits a course "raise demand"
 * form. It checks that a radio button is chosen and a topic is entered, maps the button to a
 * numeric demand type, and opens SearchResultActivity with those values after dismissing the
 * bottom sheet. Every other caseId handles a tap on a time-slot row in a time picker. The tapped
 * view's position picks the slot, repaints all slots, and writes the slot's time into the caller's
 * AtomicInteger hour and minute and one-element am/pm array before moving the three picker wheels.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.MiscResIds
import com.valmerix.activity.SearchResultActivity
import com.valmerix.databinding.TimePickerBinding
import com.valmerix.home.HomeActivity
import com.valmerix.util.AppUtils
import com.valmerix.util.FormValidator
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * What each argument must be depends on caseId. For 0 they are CourseActivity, a Bundle of
 * analytics params, a RadioGroup, an EditText and a BottomSheetDialog. Otherwise they are a
 * TimePickerBinding, a HomeActivity, two AtomicIntegers and an Array<String>. A mismatched type
 * throws ClassCastException at the cast.
 */
class DemandAndTimeClickListener(
    val target: Any,
    val secondary: Any,
    val first: Any,
    val second: Any,
    val data: Any,
    val caseId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val activity = target as CourseActivity
                var dType: Int
                activity.viewModel.firebaseAnalytics
                    .logEvent("Raise_Demand_Submit", secondary as Bundle)
                val radioGroup = first as RadioGroup
                // The toast does not return, so the topic check below still runs and can show its
                // own message; the actual early exit for a missing type is inside the validated
                // branch.
                if (radioGroup.checkedRadioButtonId == -1) {
                    Toast.makeText(activity.activity, "Please select a type", Toast.LENGTH_SHORT)
                        .show()
                }
                val editText = second as EditText
                // Only a true result from validate leads to submission; otherwise control falls to
                // the return at the end of the branch.
                if (FormValidator(activity.activity).validate(editText, "Please enter a related topic")) {
                    if (radioGroup.checkedRadioButtonId == -1) {
                        return
                    }
                    // These three checks run in sequence, and each one either overrides or keeps
                    // the earlier value. Document gives 1, video 2, test 3, and any other checked
                    // button 0. For example, with rbVideo checked the steps give 0, then 2, then
                    // keep 2.
                    dType = if (radioGroup.checkedRadioButtonId == IdRes.rbDocument) {
                        1
                    } else {
                        0
                    }
                    dType = if (radioGroup.checkedRadioButtonId == IdRes.rbVideo) {
                        2
                    } else {
                        dType
                    }
                    dType = if (radioGroup.checkedRadioButtonId == IdRes.rbTest) {
                        3
                    } else {
                        dType
                    }
                    activity.viewModel.firebaseAnalytics
                        .logEvent("CourseScr_improve_raise_demand_click", null)
                    val bundle = Bundle()
                    bundle.putString(
                        "query",
                        editText.getText().toString().trim { it <= ' ' })
                    bundle.putInt("caseAskQ", 3)
                    bundle.putInt("DemandType", dType)
                    bundle.putString("courseId", activity.viewModel.courseId)
                    bundle.putBoolean("isFromQuestion", true)
                    val intent = Intent(activity, SearchResultActivity::class.java)
                    intent.putExtras(bundle)
                    // The sheet is dismissed only while the host activity is not finishing, but
                    // the search screen is started either way.
                    if (!activity.activity.isFinishing) {
                        (data as BottomSheetDialog).dismiss()
                    }
                    activity.startActivity(intent)
                    return
                }
                return

            }
            else -> {
                val hour = first as AtomicInteger
                val minute = second as AtomicInteger
                val ampm = data as Array<String>
                // The tapped view's position among its siblings is the slot index. It also indexes
                // AppUtils.getTimeSlots(), so the layout's child order must match that list.
                val index = view.parent.let {
                    it as ViewGroup
                    it.indexOfChild(view)
                }
                val timeLayoutBinding = target as TimePickerBinding
                val b = timeLayoutBinding.reminderSuggestion
                // A tapped grey slot becomes selected; every other slot, a re-tapped selected one included, turns grey
                for (i in 0 until (b.tvInsight as RelativeLayout).childCount) {
                    val activity = secondary as HomeActivity
                    val slotLayout: ViewGroup = b.tvInsight

                    if (i == index) {
                        // Drawables are compared by constantState because getDrawable returns a
                        // new Drawable instance each call, while instances loaded from the same
                        // resource share their constant state.
                        if (slotLayout.getChildAt(index)
                                .background.constantState == activity.getDrawable(DrawableIds.grey_outline_rounded)!!.constantState
                        ) {
                            slotLayout.getChildAt(index).background =
                                ContextCompat.getDrawable(
                                    activity,
                                    DrawableIds.blue_fill_selected_corner
                                )
                            val time = AppUtils.getTimeSlots()[index].time
                            try {
                                // A slot time such as "7:30 PM" yields slHr "7", slMn "30" and
                                // slTz "PM". A string that does not parse throws, and the catch
                                // below skips every later update while the slot stays painted
                                // blue.
                                val dateObj = SimpleDateFormat("h:mm a", Locale.getDefault()).parse(time)
                                val slHr: String = SimpleDateFormat("h", Locale.getDefault()).format(dateObj)
                                val slMn: String = SimpleDateFormat("mm", Locale.getDefault()).format(dateObj)
                                val slTz: String = SimpleDateFormat("a", Locale.getDefault()).format(dateObj)
                                // These writes go into holders the caller also holds, which is how
                                // the chosen time reaches the caller.
                                hour.set(Integer.parseInt(slHr))
                                minute.set(Integer.parseInt(slMn))
                                ampm[0] = slTz
                                val arrayKey: Array<String> = activity.getResources().getStringArray(
                                    MiscResIds.hours_array
                                )
                                // Each wheel index comes from Arrays.binarySearch, which relies on
                                // the resource array being in String sort order and returns a
                                // negative value when the text is absent.
                                timeLayoutBinding.hoursWheel.setCurrentIndex(
                                    Arrays.binarySearch(
                                        arrayKey,
                                        slHr
                                    )
                                )
                                timeLayoutBinding.minuteWheel.setCurrentIndex(
                                    Arrays.binarySearch(
                                        activity.getResources()
                                            .getStringArray(MiscResIds.minute_array), slMn
                                    )
                                )
                                timeLayoutBinding.amPmWheel.setCurrentIndex(
                                    Arrays.binarySearch(
                                        activity.getResources()
                                            .getStringArray(MiscResIds.hours_type), slTz
                                    )
                                )
                            } catch (e: Exception) {
                                // A failure partway through leaves the earlier holders or wheels
                                // updated and the later ones unchanged.
                                e.printStackTrace()
                            }
                        } else {
                            slotLayout.getChildAt(i).background = ContextCompat.getDrawable(
                                activity,
                                DrawableIds.grey_outline_rounded
                            )
                        }
                    } else {
                        slotLayout.getChildAt(i).background = ContextCompat.getDrawable(
                            activity,
                            DrawableIds.grey_outline_rounded
                        )
                    }
                }
            }
        }
    }
}
