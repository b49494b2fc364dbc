/*
 * Lists practice entries in one of two modes. When subjectNames is non-empty there is one row per
 * subject, whose tests come from testsBySubject under that subject's name; otherwise there is one
 * row per ChapterModel. Each row shows a name, a practice-question count and a button whose look
 * and label depend on whether a saved question list is stored in the default SharedPreferences,
 * keyed by the subject's first test id or by the chapter id. The button's listener is
 * PracticeTestClickListener2 in subject mode and PracticeClickListener in chapter mode, and both
 * receive the practiceOpenCount preference read at bind time.
 */
package com.valmerix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.datamodels.CourseItem;
import com.valmerix.datamodels.Question;
import com.valmerix.datamodels.Test;
import com.valmerix.model.ChapterModel;
import com.valmerix.util.UserCacheManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PracticeChaptersAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList<ChapterModel> chapters;
    public final String bundleId;
    public final String courseId;
    public final boolean isSubscribed;
    public final SharedPreferences prefs;
    public final UserCacheManager userCache;
    /**
     * Keyed by subject name; every subject in subjectNames needs an entry with at least one test,
     * because binding reads its first element.
     */
    public final HashMap<String, ArrayList<Test>> testsBySubject;
    /**
     * Raw list whose elements are cast to String when bound.
     */
    public final ArrayList subjectNames;

    public PracticeChaptersAdapter(Activity activity, HashMap<String, ArrayList<Test>> testsBySubject, ArrayList subjectNames, ArrayList<ChapterModel> chapters, String courseId, String bundleId, boolean isSubscribed) {
        this.activity = activity;
        this.subjectNames = subjectNames;
        this.testsBySubject = testsBySubject;
        this.prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        this.userCache = new UserCacheManager(activity);
        this.chapters = chapters;
        this.courseId = courseId;
        this.bundleId = bundleId;
        this.isSubscribed = isSubscribed;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Subjects win over chapters: with 3 subjects and 10 chapters the count is 3.
        if (this.subjectNames.size() > 0) {
            return this.subjectNames.size();
        }
        if (this.chapters.size() > 0) {
            return this.chapters.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int position) {
        ChapterViewHolder chapterViewHolder = (ChapterViewHolder) viewHolder;
        SharedPreferences sharedPreferences = this.prefs;
        Activity activity = this.activity;
        ArrayList subjects = this.subjectNames;
        if (subjects != null && !subjects.isEmpty()) {
            HashMap<String, ArrayList<Test>> hashMap = this.testsBySubject;
            Gson gson = new Gson();
            gson.toJson(hashMap);
            new Gson().toJson(subjects);
            String subjectName = (String) subjects.get(position);
            chapterViewHolder.title.setText(((String) subjects.get(position)).trim());
            Type type = new TypeToken<ArrayList<Question>>() {
            }.getType();
            // A null parse result means there is no saved list for the subject's first test and
            // shows the Practice style; any stored list shows Continue.
            ArrayList savedQuestions = (ArrayList) new Gson().fromJson(sharedPreferences.getString(hashMap.get(subjects.get(position)).get(0).getId(), ""), type);
            if (savedQuestions == null) {
                chapterViewHolder.practiceButton.setText("Practice");
                chapterViewHolder.practiceButton.setTextColor(ContextCompat.getColor(activity, ColorRes.white_black));
                chapterViewHolder.practiceButton.setBackgroundResource(DrawableIds.btn_common_rounded_corner_blue_4);
            } else {
                chapterViewHolder.practiceButton.setBackgroundResource(DrawableIds.blue_border_whitecard);
                chapterViewHolder.practiceButton.setTextColor(ContextCompat.getColor(activity, ColorRes.btn_blue));
                chapterViewHolder.practiceButton.setText("Continue");
            }
            // Each test counts as 15 questions, so a subject with 4 tests shows "60+ Practice
            // Questions".
            chapterViewHolder.questionCount.setText(String.valueOf(hashMap.get(subjects.get(position)).size() * 15) + "+ Practice Questions");
            // Wrapped in a one-element array so the click listener can change the count it holds
            // without rebinding.
            int[] openCount = {sharedPreferences.getInt("practiceOpenCount", 0)};
            String testCourseId = hashMap.get(subjects.get(position)).get(0).getCourseId();
            UserCacheManager userCacheManager = this.userCache;
            boolean isPurchased = false;
            // The row counts as purchased when a cached course item's numeric id, written in
            // decimal, equals the first test's course id; for example 1203 matches "1203". A null
            // or empty course id never matches.
            if (userCacheManager.hasItems()) {
                List<CourseItem> courseItems = userCacheManager.getUserData().getCourseItems();
                for (int index = 0; index < courseItems.size(); index++) {
                    if (testCourseId != null && !testCourseId.isEmpty() && Long.toString(courseItems.get(index).getCourseId()).equals(testCourseId)) {
                        isPurchased = true;
                        break;
                    }
                }
            }
            chapterViewHolder.practiceButton.setOnClickListener(new PracticeTestClickListener2(this, isPurchased, openCount, position));
            return;
        }
        // Chapter mode, reached only when subjectNames is null or empty.
        ArrayList<ChapterModel> chapterList = this.chapters;
        // Chapter rows lacking a name, id or question count clear the holder and return.
        if (chapterList.size() <= 0 || chapterList.get(position).getChapterName() == null || chapterList.get(position).getChapterId() == null || chapterList.get(position).getQuestionCount() == null) {
            chapterViewHolder.title.setText("");
            chapterViewHolder.questionCount.setText("");
            chapterViewHolder.practiceButton.setText("");
            chapterViewHolder.practiceButton.setOnClickListener(null);
            return;
        }
        if (chapterList.get(position).getChapterName() != "") {
            chapterViewHolder.title.setText(chapterList.get(position).getChapterName());
        }
        Type type = new TypeToken<ArrayList<Question>>() {
        }.getType();
        // Same saved-progress check as subject mode, keyed by the chapter id.
        if (((ArrayList) new Gson().fromJson(sharedPreferences.getString(chapterList.get(position).getChapterId(), ""), type)) == null) {
            chapterViewHolder.practiceButton.setText("Practice");
            chapterViewHolder.practiceButton.setTextColor(ContextCompat.getColor(activity, ColorRes.white_black));
            chapterViewHolder.practiceButton.setBackgroundResource(DrawableIds.btn_common_rounded_corner_blue_4);
        } else {
            chapterViewHolder.practiceButton.setBackgroundResource(DrawableIds.blue_border_whitecard);
            chapterViewHolder.practiceButton.setTextColor(ContextCompat.getColor(activity, ColorRes.btn_blue));
            chapterViewHolder.practiceButton.setText("Continue");
        }
        // The chapter's question count is shown as given, followed by the suffix.
        chapterViewHolder.questionCount.setText(chapterList.get(position).getQuestionCount() + "+ Practice Questions");
        // Reads practiceOpenCount once per bind; PracticeClickListener increments this array in
        // place when a free attempt is started.
        PracticeClickListener practiceClickListener = new PracticeClickListener(this, new int[]{sharedPreferences.getInt("practiceOpenCount", 0)}, position);
        chapterViewHolder.practiceButton.setOnClickListener(practiceClickListener);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent without attaching lets the row take its layout params from
        // the RecyclerView, which attaches it itself.
        View view = LayoutInflater.from(this.activity).inflate(LayoutRes.layout_practice_chapter, viewGroup, false);
        ChapterViewHolder chapterViewHolder = new ChapterViewHolder(view);
        chapterViewHolder.title = (TextView) view.findViewById(IdRes.tvChapterName);
        chapterViewHolder.questionCount = (TextView) view.findViewById(IdRes.tvQuesCount);
        chapterViewHolder.practiceButton = (TextView) view.findViewById(IdRes.tvPractice);
        return chapterViewHolder;
    }

    /**
     * Its views are looked up in onCreateViewHolder and assigned after construction.
     */
    public static final class ChapterViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView questionCount;
        public TextView practiceButton;

        public ChapterViewHolder(View view) {
            super(view);
        }
    }
}
