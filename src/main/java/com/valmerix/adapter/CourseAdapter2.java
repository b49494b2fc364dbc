/*
 * Shows courses as rows with a thumbnail and a title. Each row's clicks go to a
 * CourseClickListener3 that is built once per holder from this adapter and that holder. The number
 * of rows comes from the public itemCount field, not from the list size. itemCount starts at 0, so
 * nothing shows until it is set from outside.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.CourseClickListener3;
import com.valmerix.R;
import com.valmerix.datamodels.Course;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;

 public final class CourseAdapter2 extends RecyclerView.Adapter {

    public final Context context;
    public final androidx.compose.foundation.text.CourseListClickCallback listener;
    public final ArrayList<Course> courses;
    /**
     * Rows shown. This must stay at or below courses.size(), because onBindViewHolder calls
     * courses.get(position) for every position below it. For example, with 3 courses and itemCount
     * 2, only the first two courses appear.
     */
    public int itemCount;;

    public static final class CourseViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public CourseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public CourseAdapter2(Context context, ArrayList courses, androidx.compose.foundation.text.CourseListClickCallback listener) {
        this.courses = courses;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_course2_new, parent, false);
        final CourseViewHolder viewHolder = new CourseViewHolder(v);
        viewHolder.title =  v.findViewById(R.id.tvTitle);
        viewHolder.image = v.findViewById(R.id.ivCourseImage);
        // The listener is created once per holder, not on each bind, so it does not hold a course.
        // It receives this adapter and the holder instead.
        v.setOnClickListener(new CourseClickListener3(7, this, viewHolder));
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseViewHolder viewHolder = (CourseViewHolder) holder;
        Course course = this.courses.get(position);
        // TextUtils.isEmpty treats null and "" alike, and both show the bundled no-image drawable.
        // Otherwise the same image string is passed as both URL arguments to loadThumbnail.
        if (!TextUtils.isEmpty(course.getImage())) {
            CommonUtil.Companion companion = CommonUtil.Companion;
            ImageView imageView = viewHolder.image;
            companion.loadThumbnail(this.context, imageView, course.getImage(), course.getImage(), "c", true);
        } else {
            viewHolder.image.setImageResource(R.drawable.no_image_icon);
        }
        viewHolder.title.setText(course.getTitle());
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }
}
