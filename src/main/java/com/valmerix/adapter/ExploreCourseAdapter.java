/*
 * Shows courses as either a list or a grid, chosen by useGridView, with each row showing a title
 * and a thumbnail. Creating a row inflates the matching layout, logs a Firebase Analytics event
 * naming that layout, and attaches a MultiActionClickListener built with the code 8, this adapter
 * and the holder. Binding loads the course image through CommonUtil, or shows a placeholder icon
 * when there is no image, and always hides the hand animation.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valmerix.Course.MultiActionClickListener;
import com.valmerix.R;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Course2;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public final class ExploreCourseAdapter extends RecyclerView.Adapter {
    public final ItemClickCallback callback;
    public ArrayList<Course2> courses;
    public final FragmentActivity activity;
    /**
     * Read for each position in getItemViewType, so every row has the same type and the whole list
     * switches layout together.
     */
    public boolean useGridView = false;
    /**
     * View type for the grid layout; 0 is the list layout.
     */
    public final int gridViewType = 1;

    public ExploreCourseAdapter(FragmentActivity context, ItemClickCallback callback,ArrayList<Course2> courses) {
        this.courses = courses;
        this.callback = callback;
        this.activity = context;
    }

    @Override
    public int getItemCount() {
        // A null course list counts as empty.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with useGridView true every position returns 1 and onCreateViewHolder
        // inflates the grid layout.
        return useGridView ? gridViewType : 0;
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == gridViewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_course2_new_grid, parent, false);
            // The analytics event is logged once per created holder, not once per bound row.
            FirebaseAnalytics.getInstance(activity).logEvent("ExploreScr_grid_view",null);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_course2_new, parent, false);
            FirebaseAnalytics.getInstance(activity).logEvent("ExploreScr_list_view",null);
        }
        CourseViewHolder holder = new CourseViewHolder(view);

        TextView tvAdd = view.findViewById(R.id.tvAdd);
        holder.titleView = view.findViewById(R.id.tvTitle);
        TextView tvProgress = view.findViewById(R.id.tvProgress);
        TextView contentCountView = view.findViewById(R.id.tvContentCount);
        TextView videoCountView = view.findViewById(R.id.tvVideoCount);
        TextView quizCountView = view.findViewById(R.id.tvQuizCount);
        TextView enrolledCountView = view.findViewById(R.id.tvEnrolledCount);
        TextView uploadedByView = view.findViewById(R.id.tvUploadedBy);
        ProgressBar pbCourseProgress = view.findViewById(R.id.pbCourseProgress);
        LinearLayout llProgressLayout = view.findViewById(R.id.llProgressLayout);
        LinearLayout llCountLayout = view.findViewById(R.id.llCountLayout);
        holder.imageView = view.findViewById(R.id.ivCourseImage);
        TextView tvLetsStart = view.findViewById(R.id.tvLetsStart);
        LinearLayout llLetsStart = view.findViewById(R.id.llLetsStart);
        holder.handAnimationView = view.findViewById(R.id.handAnimationView);
        // One listener is attached per holder at creation rather than per bind, and it receives
        // the holder instead of a fixed course.
        view.setOnClickListener(new MultiActionClickListener(8, this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CourseViewHolder holder = (CourseViewHolder) viewHolder;
        Course2 course = courses.get(i);
        // The same URL is passed for both image arguments; a null or empty image shows the
        // no-image icon instead.
        if (!TextUtils.isEmpty(course.getImage())) {
            CommonUtil.Companion.loadThumbnail(activity,
                    holder.imageView, course.getImage(), course.getImage(), "c", true);
        } else {
            holder.imageView.setImageResource(R.mipmap.no_image_icon);
        }

        holder.titleView.setText(course.getTitle());

        // Hidden on every bind, so a recycled row never keeps the animation visible.
        holder.handAnimationView.setVisibility(View.GONE);
    }

    public static final class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public LottieAnimationView handAnimationView;

        public CourseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
