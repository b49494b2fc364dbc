/*
 * Shows a list of Course items in a RecyclerView as cards with a title and a thumbnail.
 * onCreateViewHolder inflates one row, keeps its title, icon, card and view-all views in a
 * CourseViewHolder, and gives the row an ItemClickListener4 built from this adapter and that
 * holder. onBindViewHolder then fills a holder from the course at a position. The adapter keeps
 * the caller's list object itself, so later edits to that list show only after the caller notifies
 * the adapter.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Drawables;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.datamodels.Course;
import com.valmerix.fragment.CourseSearchListener;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;

public final class CourseSearchAdapter extends RecyclerView.Adapter {
    public final FragmentActivity context;
    public final ArrayList<Course> courses;
    public final CourseSearchListener clickListener;

    public CourseSearchAdapter(FragmentActivity fragmentActivity, ArrayList<Course> courses, CourseSearchListener listener) {
        this.context = fragmentActivity;
        this.courses = courses;
        this.clickListener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList<Course> courseList = this.courses;
        // A null list counts as empty, so RecyclerView never asks to bind a row and courses.get is
        // never reached on null.
        if (courseList == null) {
            return 0;
        }
        return courseList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CourseViewHolder courseViewHolder = (CourseViewHolder) viewHolder;
        // Both visibilities are set on every bind, so a recycled holder always shows its card and
        // never the view-all row.
        courseViewHolder.card.setVisibility(View.VISIBLE);
        courseViewHolder.viewAllLayout.setVisibility(View.GONE);
        Course course = this.courses.get(position);
        String title = course.getTitle();
        courseViewHolder.title.setText(title);
        // TextUtils.isEmpty is true for both null and an empty string, so either case shows the
        // placeholder drawable instead of loading a thumbnail.
        if (!TextUtils.isEmpty(course.getImage())) {
            CommonUtil.Companion.loadThumbnail(this.context, courseViewHolder.icon, course.getImage(), course.getImage(), "c", false);
        } else {
            courseViewHolder.icon.setImageResource(Drawables.no_image_icon);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(LayoutRes.item_view_horizontal_course_search, viewGroup, false);
        CourseViewHolder courseViewHolder = new CourseViewHolder(view);
        courseViewHolder.title = (TextView) view.findViewById(IdRes.tvContentTitle);
        courseViewHolder.icon = (ImageView) view.findViewById(IdRes.ivIconImage);
        TextView uploadedByText = (TextView) view.findViewById(IdRes.tvUploadedBy);
        TextView contentTypeText = (TextView) view.findViewById(IdRes.tvContentType);
        TextView pageCountText = (TextView) view.findViewById(IdRes.tvPageCount);
        TextView totalTimeText = (TextView) view.findViewById(IdRes.tvTotalTime);
        courseViewHolder.card = (CardView) view.findViewById(IdRes.mCardView);
        courseViewHolder.viewAllLayout = (LinearLayout) view.findViewById(IdRes.llViewAll);
        RelativeLayout mainLayout = (RelativeLayout) view.findViewById(IdRes.rlMain);
        // The listener is made once per created holder, not per bind, and receives the holder
        // rather than a fixed position.
        view.setOnClickListener(new ItemClickListener4(this, courseViewHolder));
        return courseViewHolder;
    }

    /**
     * Its fields are filled in by onCreateViewHolder after construction and stay null until then.
     */
    public static final class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public CardView card;
        public LinearLayout viewAllLayout;

        public CourseViewHolder(View view) {
            super(view);
        }
    }
}
