package com.valmerix.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.ActionClickListener;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.databinding.ItemEnrolledcourseBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.util.CommonUtil;

import java.util.List;

/**
 * Lists courses one row each (image and title) for a course picker; a tap goes to the listener
 * with the row's position in courses. The first row shows a hand animation until the list has
 * been tapped twice (count kept under "my_course_list_click_count", as in CourseListAdapter2).
 * itemCount caps the rows shown unless showAllCourses is set.
 */
public final class CourseListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public List<Course> courses;
    /** The prompt the caller gives for this picker (e.g. "select a course to view tests"). */
    public final String prompt;
    public final ItemClickCallback listener;
    public final SharedPreferences preferences;

    public int clickCount;
    public int itemCount;
    public boolean showAllCourses = false;

    public static final class CourseViewHolder extends RecyclerView.ViewHolder {
        public final ItemEnrolledcourseBinding binding;

        public CourseViewHolder(ItemEnrolledcourseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public CourseListAdapter3(Activity activity, List<Course> courses, String prompt, ItemClickCallback listener) {
        this.activity = activity;
        this.courses = courses;
        this.prompt = prompt;
        this.listener = listener;
        this.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        this.itemCount = courses == null ? 0 : courses.size();
    }

    /** Another name callers use for courses. */
    public List<Course> getCourseList() {
        return courses;
    }

    public void setCourseList(List<Course> courseList) {
        courses = courseList;
    }

    // visibleCount, courseCount, maxItemCount and displayCount are the names other callers give
    // to itemCount.
    public int getVisibleCount() {
        return itemCount;
    }

    public void setVisibleCount(int count) {
        itemCount = count;
    }

    public int getCourseCount() {
        return itemCount;
    }

    public void setCourseCount(int count) {
        itemCount = count;
    }

    public int getMaxItemCount() {
        return itemCount;
    }

    public void setMaxItemCount(int count) {
        itemCount = count;
    }

    public int getDisplayCount() {
        return itemCount;
    }

    public void setDisplayCount(int count) {
        itemCount = count;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = courses == null ? 0 : courses.size();
        return showAllCourses ? size : Math.min(itemCount, size);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseViewHolder(ItemEnrolledcourseBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Re-read on every bind so the hint follows the latest stored click count.
        clickCount = preferences.getInt("my_course_list_click_count", 0);
        CourseViewHolder courseHolder = (CourseViewHolder) holder;
        Course course = courses.get(position);
        if (position == 0 && clickCount == 0) {
            courseHolder.binding.lottieView.setVisibility(View.VISIBLE);
            courseHolder.binding.lottieView.playAnimation();
        } else {
            if (courseHolder.binding.lottieView.isAnimating()) {
                courseHolder.binding.lottieView.cancelAnimation();
            }
            courseHolder.binding.lottieView.setVisibility(View.GONE);
        }
        courseHolder.binding.ivCourseImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!(activity.isFinishing() || activity.isDestroyed())) {
            CommonUtil.Companion.loadImage(activity, courseHolder.binding.ivCourseImage, course.getImage(), course.getImage(), "c", true);
        }
        if (!TextUtils.isEmpty(course.getTitle())) {
            courseHolder.binding.tvTitle.setText(course.getTitle());
        } else {
            courseHolder.binding.tvTitle.setText("");
        }
        courseHolder.binding.getRoot().setOnClickListener(new ActionClickListener(4, this, holder));
    }
}
