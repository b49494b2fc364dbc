/*
 * Shows a list of courses as numbered cards, each with its title and counts of documents, tests,
 * videos or live classes, and sub-courses; a count of zero hides its row. A card whose four rows
 * all end up hidden gets a coming-soon tag and no click handler. Any other card opens through
 * CourseOpenClickListener, which receives the adapter itself. For a course without sub-courses,
 * each bind also builds a CourseDetailsViewModel and observes its courseDetails with
 * CourseProgressObserver, tied to the activity's lifecycle.
 */
package com.valmerix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.datamodels.Course;
import com.valmerix.util.CommonUtil;
import com.valmerix.viewmodels.CourseDetailsViewModel;

import java.util.ArrayList;

public final class CourseAdapter3 extends RecyclerView.Adapter<CourseAdapter3.CourseViewHolder> {
    public final FragmentActivity activity;
    public final String categoryName;
    public String selectedId;
    /**
     * Set to true in the constructor, so the progress step in onBindViewHolder runs for every
     * course without sub-courses.
     */
    public final boolean showProgress;
    public final boolean isCompact;
    public final ArrayList<Course> courses;
    public final boolean isHeaderShown;
    public final int courseType;
    // The opened sub-course's extras (CourseOpenClickListener), set by the list's owner.
    public String baseCourseId, upNextMainCourseTitle;
    public boolean isEnrolled, isInfinity;
    public int bundleId;

    /**
     * Holds the views of one item_view_sub_course card, looked up once per created holder rather
     * than on every bind.
     */
    public static final class CourseViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final TextView tvNumber;
        public final TextView tvLabelVideos;
        public final TextView tvTestCount;
        public final TextView tvLabelTests;
        public final TextView tvSubCourses;
        public final TextView tvComingSoon;
        public final LinearLayout llDocuments;
        public final LinearLayout llTests;
        public final LinearLayout llVideos;
        public final LinearLayout llSubCourses;

        public CourseViewHolder(View view) {
            super(view);
            cardView = view.findViewById(IdRes.mCardView);
            tvNumber = view.findViewById(IdRes.tvNumber);
            // These four fields are declared after the constructor; Java still lets it assign
            // them, and as final fields they must be assigned exactly once here.
            tvCourseName = view.findViewById(IdRes.tvCourseName);
            tvDocumentCount = view.findViewById(IdRes.tvDocumentCount);
            tvLabelDocuments = view.findViewById(IdRes.tvLabelDocuments);
            tvVideoCount = view.findViewById(IdRes.tvVideoCount);
            tvLabelVideos = view.findViewById(IdRes.tvLabelVideos);
            tvTestCount = view.findViewById(IdRes.tvTestCount);
            tvLabelTests = view.findViewById(IdRes.tvLabelTests);
            tvSubCourses = view.findViewById(IdRes.tvSubCourses);
            tvComingSoon = view.findViewById(IdRes.tvComingSoon);
            llDocuments = view.findViewById(IdRes.llDocuments);
            llTests = view.findViewById(IdRes.llTests);
            llVideos = view.findViewById(IdRes.llVideos);
            llSubCourses = view.findViewById(IdRes.llSubCourses);
        }

        public final TextView tvCourseName;
        public final TextView tvDocumentCount;
        public final TextView tvLabelDocuments;
        public final TextView tvVideoCount;
    }

    public CourseAdapter3(FragmentActivity activity, ArrayList<Course> courses, boolean headerShown, String categoryName, int i, boolean isCompact) {
        this.activity = activity;
        this.courses = courses;
        isHeaderShown = headerShown;
        this.isCompact = isCompact;
        this.categoryName = categoryName;
        this.courseType = i;
        showProgress = true;
    }

    @Override
    public final CourseAdapter3.CourseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The parent is used only for layout parameters; RecyclerView attaches the card itself,
        // hence false.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_view_sub_course, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(CourseAdapter3.CourseViewHolder holder, int position) {
        Course course = courses.get(position);

        int num = position + 1;
        // Positions 0 to 8 show as "01." to "09."; from 10 on, the number and "." are passed to
        // X.n instead.
        if (num <= 9) holder.tvNumber.setText("0" + num+".");
        else {
            androidx.compose.foundation.X.n(num, ".", holder.tvNumber);
        }

        // The title goes through fromHtmlCompat, so markup in it is rendered rather than shown as
        // text.
        holder.tvCourseName.setText(CommonUtil.Companion.fromHtmlCompat(course.getTitle()));

        // docs count
        if (course.getDocCount() > 0) {
            holder.llDocuments.setVisibility(View.VISIBLE);
            holder.tvDocumentCount.setText(String.valueOf(course.getDocCount()));
            // The singular label is used only for a count of exactly 1; tests and videos follow
            // the same rule.
            holder.tvLabelDocuments.setText(course.getDocCount() == 1 ? StringRes.doc : StringRes.docs);
        } else {
            holder.llDocuments.setVisibility(View.GONE);
        }

        // quizzes count
        if (course.getQuizCount() > 0) {
            holder.llTests.setVisibility(View.VISIBLE);
            holder.tvTestCount.setText(String.valueOf(course.getQuizCount()));
            holder.tvLabelTests.setText(course.getQuizCount() == 1 ? StringRes.test : StringRes.tests);
        } else {
            holder.llTests.setVisibility(View.GONE);
        }

        //videos count
        if (course.getVidCount() > 0 && course.getLiveClassCount() == 0) {
            // Videos and live classes share one row: 3 videos and 0 live show "3" with the videos
            // label; 3 and 2 show "5" with "Videos + Live"; 0 and 1 show "1" with "Live class"; 0
            // and 0 hide the row.
            holder.llVideos.setVisibility(View.VISIBLE);
            holder.tvVideoCount.setText(String.valueOf(course.getVidCount()));
            holder.tvLabelVideos.setText(course.getVidCount() == 1 ? StringRes.video : StringRes.videos);

        } else if (course.getVidCount() > 0 && course.getLiveClassCount() > 0) {
            holder.llVideos.setVisibility(View.VISIBLE);
            holder.tvVideoCount.setText(String.valueOf(course.getVidCount() + course.getLiveClassCount()));
            holder.tvLabelVideos.setText("Videos + Live");
        } else if (course.getVidCount() == 0 && course.getLiveClassCount() > 0) {
            holder.llVideos.setVisibility(View.VISIBLE);
            holder.tvVideoCount.setText(String.valueOf(course.getLiveClassCount()));
            holder.tvLabelVideos.setText(course.getLiveClassCount() == 1 ? "Live class" : "Live classes");
        } else {
            holder.llVideos.setVisibility(View.GONE);
        }

        // sub Course count
        if (course.getNumberOfSubcourses() > 0) {
            holder.llSubCourses.setVisibility(View.VISIBLE);
            // Only the number is set for sub-courses; their label is left as inflated.
            holder.tvSubCourses.setText(String.valueOf(course.getNumberOfSubcourses()));
        } else {
            holder.llSubCourses.setVisibility(View.GONE);
        }

        // either coming soon tag or card view click
        if (holder.llDocuments.getVisibility() == View.GONE
                && holder.llSubCourses.getVisibility() == View.GONE
                && holder.llTests.getVisibility() == View.GONE
                && holder.llVideos.getVisibility() == View.GONE) {
            // This reads back the visibilities set above, so it must stay after all four count
            // blocks; a card with nothing to open gets the coming-soon tag.
            holder.tvComingSoon.setVisibility(View.VISIBLE);
            // Cleared because holders are reused: a card rebound for an empty course would
            // otherwise keep the listener of the course it showed before.
            holder.cardView.setOnClickListener(null);
        } else {
            holder.tvComingSoon.setVisibility(View.GONE);

            // A new listener on each bind carries this course and holder.
            CourseOpenClickListener courseOpenClickListener = new CourseOpenClickListener(this, course, holder);
            holder.cardView.setOnClickListener(courseOpenClickListener);
        }

        // course progress
        if (showProgress && course.getNumberOfSubcourses() == 0) {
            // The view model is built for this course id and observed with the activity as
            // lifecycle owner, so updates stop reaching the observer once the activity is
            // destroyed.
            CourseDetailsViewModel courseDetailsViewModel = new CourseDetailsViewModel(activity, course.getCourseIdString());
            courseDetailsViewModel.courseDetails.observe(activity, new CourseProgressObserver(this, holder, courseDetailsViewModel));
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty rather than failing.
        return courses == null ? 0 : courses.size();
    }
}
