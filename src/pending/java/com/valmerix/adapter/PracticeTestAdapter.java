/*
 * Lists chapters of practice tests. Each row holds a nested list built by UnattemptedTestAdapter
 * from that chapter's tests. Rows are inflated by hand into a ReminderDeleteBinding. After bind, a
 * runnable finishes the row, and a click listener handles the practice action. The public fields
 * must all be set before the list is shown.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.databinding.ReminderDeleteBinding;
import com.valmerix.datamodels.Test;

import java.util.ArrayList;
import java.util.HashMap;

public final class PracticeTestAdapter extends RecyclerView.Adapter<PracticeTestAdapter.ChapterViewHolder> {
   public Activity activity;
   public ArrayList chapterNames;
   public boolean isExpanded;
   public int selectedIndex;
   public String categoryName;
   public SharedPreferences prefs;
   /**
    * Keyed by the chapter names in chapterNames. A name with no entry gives the nested adapter a
    * null list.
    */
   public HashMap<String, ArrayList<Test>> testsByChapter;

   @Override
   public int getItemCount() {
      // There is no null check, so chapterNames must be set before the RecyclerView asks for a
      // count.
      return this.chapterNames.size();
   }

   @Override
   public void onBindViewHolder(PracticeTestAdapter.ChapterViewHolder holder, int position) {
      // Adding "" turns any chapter entry into text, and a null entry reads "null".
      holder.binding.reminderDeleteMessage.setText(this.chapterNames.get(position) + "");
      ((RecyclerView)holder.binding.clDelete).setLayoutManager(new LinearLayoutManager(this.activity));
      // A new nested adapter is built on every bind from the chapter's tests and selectedIndex.
      // About 10 ms later, a PracticeChapterRunnable receives this adapter, the nested adapter and
      // the holder.
      UnattemptedTestAdapter testAdapter = new UnattemptedTestAdapter(this.activity, this.testsByChapter.get(this.chapterNames.get(position)), this.selectedIndex);
      ((RecyclerView)holder.binding.clDelete).setAdapter(testAdapter);
      (new Handler()).postDelayed(new PracticeChapterRunnable(this, testAdapter, holder), 10L);
      // The practice count is read once at bind time into a one-element array, so the listener
      // holds a value it can change.
      int[] practiceOpenCount = {this.prefs.getInt("practiceOpenCount", 0)};
      ((TextView)holder.binding.ivCalender).setOnClickListener(new PracticeChapterClickListener(this, practiceOpenCount, position));
   }

   @Override
   public PracticeTestAdapter.ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The row is inflated without a parent. Its root must be a LinearLayout, because the binding
      // casts it to one.
      View view = LayoutInflater.from(this.activity).inflate(LayoutRes.item_unattempted, (ViewGroup)null, false);
      // missingId always names the child being looked up, so a failure reports the first missing
      // view, checked in this order: the test list, the chapter name, then the practice label.
      int missingId = IdRes.rvUnattemptedSub;
      RecyclerView testsList = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if(testsList != null) {
         missingId = IdRes.tvChapterName;
         TextView chapterName = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
         if(chapterName != null) {
            missingId = IdRes.tvPracticeChapter;
            TextView practiceChapter = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if(practiceChapter != null) {
               ReminderDeleteBinding binding = new ReminderDeleteBinding((LinearLayout)view, testsList, chapterName, practiceChapter);
               PracticeTestAdapter.ChapterViewHolder holder = new PracticeTestAdapter.ChapterViewHolder(view);
               holder.binding = binding;
               return holder;
            }
         }
      }

      // Reached only when one of the three children is absent, and the message includes that
      // view's resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   public final class ChapterViewHolder extends RecyclerView.ViewHolder {
      public ReminderDeleteBinding binding;

      public ChapterViewHolder(View view) {
         super(view);
      }
   }
}
