/*
 * Draws seven day cells for an attendance streak, each with the day of the month and a progress
 * bar for the time spent that day. Cells read dateKeys from the end, and each key looks up its
 * StreakDay in dataMap. The count is fixed at seven; while dateKeys is empty, binding leaves the
 * cells as inflated, and refresh redraws them once the data is in place. A cell with progress, or
 * today's cell, gets a StreakCalendarClickListener for its day.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.databinding.ProgressItemBinding;
import com.valmerix.datamodels.StreakDay;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

public final class StreakAdapter extends RecyclerView.Adapter<StreakAdapter.StreakViewHolder> {
    public final FragmentActivity activity;
    public final LinkedHashMap<String, StreakDay> dataMap;
    /**
     * Parses each StreakDay date in year-month-day form with a four-digit year and two-digit month
     * and day.
     */
    public final SimpleDateFormat dateFormat;
    public final ArrayList<String> dateKeys;
    public final FirebaseAnalytics analytics;

    public StreakAdapter(FragmentActivity activity, LinkedHashMap<String, StreakDay> dataMap, ArrayList<String> dateKeys, FirebaseAnalytics analytics) {
        this.activity = activity;
        this.dataMap = dataMap;
        this.dateKeys = dateKeys;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.analytics = analytics;
    }

    @NonNull
    @Override
    public StreakViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(LayoutRes.item_attendence_streak, parent, false);
        // Bind the required child views; a missing one is reported by its resource name.
        int missingId = IdRes.cpiSTreakProgress12;
        ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
        if (progressBar != null) {
            LinearLayout layout = (LinearLayout) view;
            missingId = IdRes.tv_date12;
            TextView dateView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (dateView != null) {
                missingId = IdRes.view_complete12;
                View completeView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                if (completeView != null) {
                    ProgressItemBinding binding = new ProgressItemBinding(layout, progressBar, layout, dateView, completeView);
                    StreakViewHolder holder = new StreakViewHolder(layout);
                    holder.binding = binding;
                    return holder;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull StreakViewHolder holder, int i) {
        if (dateKeys.size() > 0) {
            // Cells map to keys from the end: with seven keys, cell 0 reads key 6 and cell 6 reads
            // key 0. This needs at least seven keys, and each key must be present in dataMap.
            String key = dateKeys.get((dateKeys.size() - 1) - i);
            StreakDay data = dataMap.get(key);
            int finalProgress = 0;
            String seconds = data.getDurationSeconds();
            if (!TextUtils.isEmpty(seconds)) {
                // Seconds become whole minutes times five: 300 seconds gives 25 and 600 gives 50.
                // Integer division drops a partial minute, so 59 seconds gives 0. A non-numeric
                // string throws NumberFormatException.
                int secondsInt = Integer.parseInt(seconds);
                int minutes = secondsInt / 60;
                finalProgress = minutes * 5;
            }
            String date = data.getDate();
            // If the date does not parse, the stack trace is printed and the cell shows the
            // current day of the month instead.
            Date now = new Date();
            try {
                now = dateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Pattern "d" prints the day of the month without a leading zero, so the ninth prints
            // as "9".
            holder.binding.titleText.setText("" + new SimpleDateFormat("d").format(now));
            ProgressItemBinding b = holder.binding;
            if (finalProgress != 0) {
                // Progress is capped at 50, which is reached at ten minutes; below that the raw
                // value is used, and zero still shows an empty bar. All three paths set the same
                // text colour.
                if (finalProgress > 50 || finalProgress == 50) {
                    ((ProgressBar) b.progressBar).setVisibility(View.VISIBLE);
                    ((ProgressBar) b.progressBar).setProgress(50);
                    b.titleText.setTextColor(activity.getResources().getColor(ColorRes.grey_and_whitenew_1));
                } else {
                    ((ProgressBar) b.progressBar).setProgress(finalProgress);
                    ((ProgressBar) b.progressBar).setVisibility(View.VISIBLE);
                    b.titleText.setTextColor(activity.getResources().getColor(ColorRes.grey_and_whitenew_1));
                }
            } else {
                ((ProgressBar) b.progressBar).setVisibility(View.VISIBLE);
                ((ProgressBar) b.progressBar).setProgress(0);
                b.titleText.setTextColor(activity.getResources().getColor(ColorRes.grey_and_whitenew_1));
            }
            // Only days with progress, or the day flagged as today, are clickable. Other cells
            // have their listener cleared because a recycled cell may still hold one from an
            // earlier day.
            if (finalProgress != 0 || data.isToday) {
                ((LinearLayout) b.contentLayout).setOnClickListener(new StreakCalendarClickListener(this, data));
            } else {
                ((LinearLayout) b.contentLayout).setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is always seven cells, whatever the size of dateKeys or dataMap.
        return 7;
    }

    /** Redraws the seven cells once the day map has been filled. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public final class StreakViewHolder extends RecyclerView.ViewHolder {
        public ProgressItemBinding binding;

        public StreakViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
