/*
 * Binds course cards into a RecyclerView, styling each card by the type of the hosting activity,
 * which is checked on every bind. That type decides the add label and text colours, whether
 * learning progress is shown, and whether the enrolment and content counts are shown.
 * onCreateViewHolder looks up each child view once and stores it on the holder. onBindViewHolder
 * then fills those views from the course at the given position. A static list of course ids,
 * shared by every instance, decides which cards are hidden.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.Drawables;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.datamodels.Course;
import com.valmerix.home.HomeActivity;
import com.valmerix.ui.activities.NewCompProfileActivity;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public final class CourseAdapter5 extends RecyclerView.Adapter {

    /**
     * Shared by all instances of this adapter for the life of the process; a course whose id
     * string is in this list has its card hidden when bound.
     */
    public static final ArrayList<String> hiddenCourseIds = new ArrayList<>();
    /**
     * Zero means the count is the size of courses; any other value is returned as the item count
     * instead, so binds are asked for positions 0 to that value minus one.
     */
    public int itemCountOverride = 0;
    public final FragmentActivity activity;
    public final ArrayList<Course> courses;

    public CourseAdapter5(FragmentActivity activity, ArrayList arrayList) {
        this.activity = activity;
        this.courses = arrayList;
        FirebaseAnalytics.getInstance(activity);
    }

    @Override
    public final int getItemCount() {
        int i = this.itemCountOverride;
        return i != 0 ? i : this.courses.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns CourseViewHolder.
        CourseViewHolder holder = (CourseViewHolder) viewHolder;
        Course course = this.courses.get(i);
        if (this.activity instanceof JoinNewCourseActivity) {
            // Style 1 is Typeface.BOLD; the join-course screen gets a bold title, gray uploader
            // text and the add label, while every other screen gets black uploader text and no add
            // label.
            holder.title.setTypeface(null, 1);
            holder.uploadedBy.setTextColor(ContextCompat.getColor(this.activity, ColorRes.gray));
            holder.addView.setVisibility(View.VISIBLE);
        } else {
            holder.uploadedBy.setTextColor(ContextCompat.getColor(this.activity, ColorRes.pure_black));
            holder.addView.setVisibility(View.GONE);
        }
        // A null or empty image shows the bundled no-image icon instead of loading a thumbnail.
        if (!TextUtils.isEmpty(course.getImage())) {
            CommonUtil.Companion.loadThumbnail(this.activity, holder.courseImage, course.getImage(), course.getImage(), "c", false);
        } else {
            holder.courseImage.setImageResource(Drawables.no_image_icon);
        }
        holder.title.setText(course.getTitle());
        if (this.activity instanceof HomeActivity) {
            // Zero progress shows an empty bar and "--"; any other value, for example 45, fills
            // the bar to 45 and reads "45% done".
            if (course.getProgress() == 0) {
                holder.progressBar.setProgress(0);
                holder.progressText.setText("--");
            } else {
                holder.progressBar.setProgress(course.getProgress());
                holder.progressText.setText(course.getProgress() + "% done");
                holder.progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            holder.progressText.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
        }
        if (this.activity instanceof NewCompProfileActivity) {
            // Zero or a negative count hides the label; otherwise the count goes through
            // CommonUtil's compact formatter and gets " users" appended.
            if (course.getEnrolled() > 0) {
                holder.enrolledCount.setVisibility(View.VISIBLE);
                holder.enrolledCount.setText(CommonUtil.Companion.formatCompact((long) course.getEnrolled()) + " users");
            } else {
                holder.enrolledCount.setVisibility(View.GONE);
            }
            // str keeps the docs text, for example "3 docs", so the video branch below can put it
            // in the same label; it stays empty when there are no docs.
            String str = "";
            if (course.getDocCount() > 0) {
                holder.contentCount.setVisibility(View.VISIBLE);
                str = course.getDocCount() + " docs";
                holder.contentCount.setText(str);
            }
            if (course.getQuizCount() > 0) {
                holder.quizCount.setVisibility(View.VISIBLE);
                holder.quizCount.setText(course.getQuizCount() + " tests");
            } else {
                holder.quizCount.setVisibility(View.GONE);
            }
            // With 3 docs and 2 videos the label is built from "3 docs", " & " and the video count
            // followed by " videos"; with no docs it reads "2 videos"; docs alone keep "3 docs";
            // with neither, the label is hidden.
            if (course.getVidCount() > 0) {
                holder.contentCount.setVisibility(View.VISIBLE);
                holder.contentCount.setText(!TextUtils.isEmpty(str)
                        ? androidx.compose.animation.a.h(str, " & ").append(course.getVidCount()).append(" videos").toString()
                        : course.getVidCount() + " videos");
            } else if (TextUtils.isEmpty(str)) {
                holder.contentCount.setVisibility(View.GONE);
            }
        } else {
            holder.countLayout.setVisibility(View.GONE);
        }
        // Set on every bind, so a recycled card's listener gets the course now bound to it.
        holder.cardView.setOnClickListener(new CourseItemClickListener(this, course));
        // The flag is recomputed from the shared list on each bind, so adding or removing an id
        // takes effect the next time the row is bound.
        course.setFlag(hiddenCourseIds.contains(course.getCourseIdString()));
        if (course.isFlag()) {
            holder.cardView.setVisibility(View.GONE);
            return;
        }
        hiddenCourseIds.remove(course.getCourseIdString());
        // Visibility is set back explicitly because a recycled card may have been hidden for an
        // earlier course.
        holder.cardView.setVisibility(View.VISIBLE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing the
        // parent still applies the layout params from the item XML.
        View inflate = LayoutInflater.from(this.activity).inflate(LayoutRes.item_view_course, viewGroup, false);
        CourseViewHolder holder = new CourseViewHolder(inflate);
        holder.space = inflate.findViewById(IdRes.space);
        holder.addView = (TextView) inflate.findViewById(IdRes.tvAdd);
        holder.title = (TextView) inflate.findViewById(IdRes.tvTitle);
        holder.uploadedBy = (TextView) inflate.findViewById(IdRes.tvUploadedBy);
        holder.cardView = (CardView) inflate.findViewById(IdRes.mCardView);
        holder.courseImage = (ImageView) inflate.findViewById(IdRes.ivCourseImage);
        holder.progressText = (TextView) inflate.findViewById(IdRes.tvProgress);
        holder.contentCount = (TextView) inflate.findViewById(IdRes.tvContentCount);
        holder.quizCount = (TextView) inflate.findViewById(IdRes.tvQuizCount);
        holder.enrolledCount = (TextView) inflate.findViewById(IdRes.tvEnrolledCount);
        holder.progressBar = (ProgressBar) inflate.findViewById(IdRes.pbCourseProgress);
        holder.progressLayout = (LinearLayout) inflate.findViewById(IdRes.llProgressLayout);
        holder.countLayout = (LinearLayout) inflate.findViewById(IdRes.llCountLayout);
        return holder;
    }

    /**
     * Its fields are filled by onCreateViewHolder, not the constructor, so a holder built any
     * other way has all of them null.
     */
    public static final class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView enrolledCount;
        public ImageView courseImage;
        public CardView cardView;
        public View space;
        public ProgressBar progressBar;
        public LinearLayout progressLayout;
        public LinearLayout countLayout;
        public TextView title;
        public TextView uploadedBy;
        public TextView addView;
        public TextView progressText;
        public TextView contentCount;
        public TextView quizCount;

        public CourseViewHolder(View view) {
            super(view);
        }
    }
}
