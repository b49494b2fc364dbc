/*
 * Lists recently practised chapters and shows progress for each one, read from SharedPreferences.
 * For each row, onBindViewHolder builds preference keys from the chapter's course id. It reads the
 * subscription flag, the current bundle and category, the saved page position and a global
 * practice-open counter. It shows the chapter name and a progress line, then hands all of these
 * values to a PracticeReviseClickListener2 on the row's continue button. The fields items,
 * activity, count and prefs are public and must be set before the adapter is used.
 */
package com.valmerix.adapter;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.activity.DynamicPopularTestActivity;
import com.valmerix.datamodels.Chapter;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public final class RecentlyPracticedAdapter extends RecyclerView.Adapter<RecentlyPracticedAdapter.RecentlyPracticedViewHolder> {
    public ArrayList<Chapter> items;
    public DynamicPopularTestActivity activity;
    /**
     * getItemCount returns this value rather than items.size(). It must never be larger than the
     * list size, or binding will index past the end of items.
     */
    public int count;
    public String source;
    public FirebaseAnalytics analytics;
    public SharedPreferences prefs;

    public static final class RecentlyPracticedViewHolder extends RecyclerView.ViewHolder {
        public TextView continueButton;
        public TextView title, totalQuestions;

        public RecentlyPracticedViewHolder(@NonNull View v) {
            super(v);
        }
    }

    @Override 
    public int getItemCount() {
        return count;
    }

    @Override 
    public long getItemId(int position) {
        // The id is the position itself, so ids are stable only as long as the rows do not move.
        return position;
    }

    @Override 
    public void onBindViewHolder(final RecentlyPracticedViewHolder holder, int position) {
        String s = this.items.get(position).getCourseId();
        String s2 = this.items.get(position).getName();
        String concatStrings = androidx.compose.ui.text.font.H.n(s, "isActiveSubscriptionOfCourseId");
        // The counter is held in a one-element array so that the click listener receives a
        // reference to a shared slot, not a copied int.
        final int[] practiceOpenCount = new int[1];
        boolean z = this.prefs.getBoolean(concatStrings, false);
        int i2 = this.prefs.getInt(s + "currentBundleId", 0);
        SharedPreferences sharedPreferences = this.prefs;
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        sb.append("currentCatId");
        String string = sharedPreferences.getString(sb.toString(), "");
        SharedPreferences sharedPreferences2 = this.prefs;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(s);
        sb2.append("currentCatName");
        String string2 = sharedPreferences2.getString(sb2.toString(), "");
        // This key has a space before page_position, unlike the other per-course keys. A saved
        // value is found only if it was written under the same spaced key.
        int i3 = this.prefs.getInt(s + " page_position", 0);
        holder.title.setText(s2);
        practiceOpenCount[0] = this.prefs.getInt("practiceOpenCount", 0);
        // A saved position of 0 shows "Practice again". Exactly 1 uses the singular " question
        // practiced" suffix. Any other value, such as 7, uses the plural suffix.
        if (i3 == 0) {
            holder.totalQuestions.setText("Practice again");
        } else if (i3 == 1) {
            androidx.compose.foundation.X.n(i3, " question practiced", holder.totalQuestions);
        } else {
            androidx.compose.foundation.X.n(i3, " questions practiced", holder.totalQuestions);
        }
        // The listener captures these values as they were at bind time. Preference changes made
        // after the bind are not seen until the row is bound again.
        holder.continueButton.setOnClickListener(new PracticeReviseClickListener2(this, z, practiceOpenCount, position, i2, string2, string));
    }

    @NonNull
    @Override 
    public RecentlyPracticedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.activity).inflate(LayoutRes.item_view_recently_practiced, parent, false);
        RecentlyPracticedViewHolder holder = new RecentlyPracticedViewHolder(inflate);
        holder.title = inflate.findViewById(IdRes.tvPracticeChapter);
        holder.totalQuestions = inflate.findViewById(IdRes.totalQues);
        holder.continueButton = inflate.findViewById(IdRes.tvContinue);
        return holder;
    }
}
