/*
 * Shows Course chapters as cards, each with a formatted number, a title, a count label and an
 * arrow icon. When a course's sub-courses are already loaded, a CourseChapterAdapter list is
 * nested inside its card. A tap on a card goes to a CourseClickListener, which either toggles the
 * nested list or opens the chapter's tests. The public fields context, courses, formatter and
 * courseId are read during binding, and chapterListener and position are read on taps, so all must
 * be assigned before rows are bound or tapped.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.StringRes;
import com.valmerix.databinding.CategoryResultBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.ui.fragments.ChapterWiseTestsFragment.ChapterTestListener;

import java.text.DecimalFormat;
import java.util.List;

public final class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<Course> courses;
    /**
     * Given to each nested CourseChapterAdapter as its subjectName, and put into the navigation
     * bundle as courseId when a chapter is opened.
     */
    public String courseId;
    /**
     * Formats the 1-based row number shown in tvChapterNumber.
     */
    public DecimalFormat formatter;
    public ChapterTestListener chapterListener;
    /**
     * Handed to the fragment as clickedGroup when a card with unloaded sub-courses is tapped; the
     * tapped row's own index goes to lastGroup.
     */
    public int position;

    public final class CourseViewHolder extends RecyclerView.ViewHolder {
        public CategoryResultBinding binding;

        public CourseViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        return this.courses.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CourseViewHolder holder = (CourseViewHolder) viewHolder;
        Course course = this.courses.get(position);
        // Rows are numbered from 1, so position 0 shows the formatter's rendering of 1.
        int number = position + 1;
        int numberOfSubcourses = course.getNumberOfSubcourses();
        Context context2 = this.context;
        // Already loaded sub-courses are shown expanded in a nested list
        if (numberOfSubcourses > 0 && course.getSubCourses() != null) {
            ((RecyclerView) holder.binding.rvSubcourse).setVisibility(View.VISIBLE);
            // Orientation 1 is vertical and the list is not reversed. A fresh layout manager and
            // adapter are built on every bind, so a reused card never shows the previous course's
            // sub-courses.
            LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext(), 1, false);
            CategoryResultBinding binding = holder.binding;
            binding.rvSubcourse.setLayoutManager(layoutManager);
            List<Course> subCourses = course.getSubCourses();
            CourseChapterAdapter courseChapterAdapter = new CourseChapterAdapter();
            courseChapterAdapter.context = context2;
            courseChapterAdapter.subjectName = this.courseId;
            courseChapterAdapter.courses = subCourses;
            // Numbers inside the nested list are padded to two digits; for example, 3 becomes
            // "03".
            courseChapterAdapter.numberFormat = new DecimalFormat("00");
            binding.rvSubcourse.setAdapter(courseChapterAdapter);
        } else {
            // The list is hidden in this branch too, because a reused card may still show it from
            // an earlier row.
            holder.binding.rvSubcourse.setVisibility(View.GONE);
        }
        String format = this.formatter.format((long) number);
        holder.binding.tvChapterName.setText("" + course.getTitle());
        CategoryResultBinding binding2 = holder.binding;
        binding2.tvChapterNumber.setText(format);
        int numberOfSubcourses2 = course.getNumberOfSubcourses();
        TextView textView = binding2.tvTestCount;
        // A sub-course count takes priority. Otherwise the quiz count uses the plural label above
        // 1 and the singular label for 0 or 1, so 0 quizzes shows "0" with the singular label.
        if (numberOfSubcourses2 > 0) {
            textView.setText(course.getNumberOfSubcourses() + " " + context2.getString(StringRes.subtopics_s));
        } else if (course.getQuizCount() > 1) {
            textView.setText(course.getQuizCount() + " " + context2.getString(StringRes.tests_s));
        } else {
            textView.setText(course.getQuizCount() + " " + context2.getString(StringRes.test_s));
        }
        ((ConstraintLayout) binding2.clMainItem).setOnClickListener(new CourseClickListener(this, course, position, holder));
        // Visibility 0 is View.VISIBLE, so this reads the state set above. An expanded nested list
        // gets the up arrow, a chapter with quizzes gets the next arrow, and a collapsed parent
        // gets the down arrow. If none of these applies, the icon is left as it was.
        if (((RecyclerView) binding2.rvSubcourse).getVisibility() == 0) {
            binding2.ivNext.setImageDrawable(ContextCompat.getDrawable(context2, com.valmerix.R.drawable.up_arrow_show));
        } else if (course.getQuizCount() > 0) {
            binding2.ivNext.setImageDrawable(ContextCompat.getDrawable(context2, R.drawable.next_arrow));
        } else if (course.getNumberOfSubcourses() > 0) {
            binding2.ivNext.setImageDrawable(ContextCompat.getDrawable(context2, com.valmerix.R.drawable.down_arrow_hide));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated without a parent and its required children are looked up one by one.
        // id always holds the id being looked up, so the exception below names the first missing
        // view.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_subcahpter_discuss, (ViewGroup) null, false);
        int id = R.id.clMainItem;
        ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
        if (constraintLayout != null) {
            id = R.id.ivNext;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
            if (imageView != null) {
                id = R.id.rvSubcourse;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                if (recyclerView != null) {
                    id = R.id.tvChapterName;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                    if (textView != null) {
                        id = R.id.tvChapterNumber;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                        if (textView2 != null) {
                            id = R.id.tvTestCount;
                            TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                            if (textView3 != null) {
                                // The layout root must be a CardView; it becomes both the holder's
                                // item view and the binding root.
                                CourseViewHolder holder = new CourseViewHolder((CardView) inflate);
                                holder.binding = new CategoryResultBinding((CardView) inflate, constraintLayout, imageView, recyclerView, textView, textView2, textView3);
                                return holder;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
