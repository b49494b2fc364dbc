/*
 * Displays a list of Course objects as rows that each show one title in a TextView, shortening
 * titles longer than 15 characters. The RecyclerView calls onCreateViewHolder to inflate a row and
 * find its title view. It then calls onBindViewHolder to fill that row from courses at the given
 * position and to attach an ItemClickListener9 built from this adapter, the course and the
 * position. The constructor keeps the list and the CallbackAdapter exactly as passed in.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.CallbackAdapter;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.datamodels.Course;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;

public final class CourseAdapter4 extends RecyclerView.Adapter {
    public final ArrayList<Course> courses;
    public final CallbackAdapter listener;

    public final class CourseViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public CourseViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(IdRes.tvCategoryName);
        }
    }

    public CourseAdapter4(ArrayList arrayList, CallbackAdapter callbackAdapter) {
        this.courses = arrayList;
        this.listener = callbackAdapter;
    }

    @Override
    public final int getItemCount() {
        ArrayList<Course> arrayList = this.courses;
        // A null list counts as empty, so the RecyclerView shows no rows and never binds one.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CourseViewHolder courseViewHolder = (CourseViewHolder) viewHolder;
        Course course = this.courses.get(i);
        String title = course.getTitle();
        // Long titles are cut and end with an ellipsis
        if (!TextUtils.isEmpty(title) && title.length() > 15) {
            // Example: a 20-character title keeps its first 13 characters followed by the
            // converted entity, while a title of exactly 15 characters is shown unchanged.
            String substring = title.substring(0, 13);
            title = substring + CommonUtil.Companion.fromHtmlCompat("&#8230;");
        }
        TextView textView = courseViewHolder.title;
        textView.setText(title);
        // A new listener is set on every bind, so a recycled row never keeps the previous course,
        // and the position is captured as it was at bind time.
        textView.setOnClickListener(new ItemClickListener9(this, course, i, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CourseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_view_enroll_course, viewGroup, false));
    }
}
