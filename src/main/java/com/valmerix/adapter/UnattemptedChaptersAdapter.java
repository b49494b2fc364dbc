package com.valmerix.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.databinding.ItemUnattemptedChapterBinding;
import com.valmerix.datamodels.Test;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The unattempted tests of a course grouped by chapter: one row a chapter with its test count. A tap
 * opens a practice test of that chapter (PracticeTestClickListener): directly for a subscriber,
 * else through the free-attempt sheet while free attempts are left ("practiceOpenCount").
 */
public final class UnattemptedChaptersAdapter extends RecyclerView.Adapter<UnattemptedChaptersAdapter.ChapterViewHolder> {
    public Activity activity;
    /** Chapter names in the order their first test came. */
    public ArrayList<String> chapterNames = new ArrayList<>();
    /** The tests of each chapter name. */
    public HashMap<String, ArrayList<Test>> chapterTests = new HashMap<>();
    /** The bundle id the practice tests and payment screen are opened for. */
    public int selectedIndex;
    public SharedPreferences prefs;
    public boolean isActiveSubscription;
    public String categoryName;
    public boolean isExpanded;

    public static final class ChapterViewHolder extends RecyclerView.ViewHolder {
        public final ItemUnattemptedChapterBinding binding;

        public ChapterViewHolder(ItemUnattemptedChapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChapterViewHolder(ItemUnattemptedChapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {
        String name = chapterNames.get(position);
        ArrayList<Test> tests = chapterTests.get(name);
        holder.binding.tvChapterName.setText(name);
        holder.binding.tvTestCount.setText((tests == null ? 0 : tests.size()) + " tests");
        int[] openCount = {prefs == null ? 0 : prefs.getInt("practiceOpenCount", 0)};
        holder.itemView.setOnClickListener(new PracticeTestClickListener(this, openCount, position));
    }

    @Override
    public int getItemCount() {
        return chapterNames.size();
    }
}
