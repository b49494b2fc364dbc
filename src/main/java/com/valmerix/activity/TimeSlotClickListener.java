/*
 * Handles a tap on one of the suggested reminder time chips. The tapped chip toggles: if it had
 * the grey outline it turns blue, and its slot time is written into the hour and minute counters,
 * the period holder and the three picker wheels. Every other chip, and the tapped one when it was
 * already blue, gets the grey outline. The counters and the one-element array are owned by the
 * caller, so the chosen time is visible to it after the click.
 */
package com.valmerix.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.valmerix.DrawableIds;
import com.valmerix.MiscResIds;
import com.valmerix.databinding.TimePickerBinding;
import com.valmerix.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class TimeSlotClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;
    public final TimePickerBinding binding;
    public final AtomicInteger hourCounter;
    public final AtomicInteger minuteCounter;
    public final String[] periodHolder;

    public TimeSlotClickListener(HomeActivity_Depriicated activity, TimePickerBinding binding, AtomicInteger hoursCounter, AtomicInteger minutesCounter, String[] meridiemHolder) {
        this.activity = activity;
        this.binding = binding;
        this.hourCounter = hoursCounter;
        this.minuteCounter = minutesCounter;
        this.periodHolder = meridiemHolder;
    }

    @Override
    public final void onClick(View view) {
        // The chip's index in its parent must match both its index in the container and its slot
        // in AppUtils.getTimeSlots().
        int pos = ((ViewGroup) view.getParent()).indexOfChild(view);
        for (int i = 0; i < ((RelativeLayout)binding.reminderSuggestion.container).getChildCount(); i++) {
            // Selection is detected by comparing drawable constant states with the grey outline,
            // not by any stored flag.
            if (i == pos && ((RelativeLayout)binding.reminderSuggestion.container).getChildAt(pos).getBackground().getConstantState() == activity.getDrawable(DrawableIds.grey_outline_rounded).getConstantState()){
                ((RelativeLayout)binding.reminderSuggestion.container).getChildAt(pos).setBackground(ContextCompat.getDrawable(activity,DrawableIds.blue_fill_selected_corner));
                String timeString = AppUtils.getTimeSlots().get(pos).getTime();
                try {
                    // Slot times such as "7:30 PM" are parsed with English AM/PM markers. A parse
                    // failure is only logged.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
                    Date date = inputFormat.parse(timeString);

                    SimpleDateFormat outputFormat = new SimpleDateFormat("h", Locale.getDefault());
                    SimpleDateFormat minutesFormat = new SimpleDateFormat("mm", Locale.getDefault());
                    SimpleDateFormat amFormat = new SimpleDateFormat("a", Locale.ENGLISH);

                    // The "h" pattern gives a 12-hour value, so "7:30 PM" yields hour "7", minutes
                    // "30" and period "PM".
                    String hour24Str = outputFormat.format(date);
                    String minutesStr = minutesFormat.format(date);
                    String amPm = amFormat.format(date);

                    hourCounter.set(Integer.parseInt(hour24Str));
                    minuteCounter.set(Integer.parseInt(minutesStr));
                    periodHolder[0] = amPm;

                    // Arrays.binarySearch needs each resource array sorted; a value that is not
                    // found gives a negative index.
                    binding.hoursWheel.setCurrentIndex(Arrays.binarySearch(activity.getResources().getStringArray(MiscResIds.hours_array), hour24Str));
                    binding.minuteWheel.setCurrentIndex(Arrays.binarySearch(activity.getResources().getStringArray(MiscResIds.minute_array), minutesStr));
                    binding.amPmWheel.setCurrentIndex(Arrays.binarySearch(activity.getResources().getStringArray(MiscResIds.hours_type), amPm));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            else ((RelativeLayout)binding.reminderSuggestion.container).getChildAt(i).setBackground(ContextCompat.getDrawable(activity,DrawableIds.grey_outline_rounded));
        }
    }
}
