/*
 * Shows courses as card rows with a thumbnail and a title, using the same row layout as
 * CourseAdapter2. onCreateViewHolder stores the row's views and attaches an ActionClickListener2
 * built from this adapter and the holder. onBindViewHolder styles the card and fills it from the
 * course at that position. The row count follows courses.size(), and a null list gives 0.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.ActionClickListener2;
import com.valmerix.R;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Course;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;

public final class CourseCardAdapter extends RecyclerView.Adapter {
    public final FragmentActivity context;
    public final ArrayList<Course> courses;
    public final ItemClickCallback listener;

    public static final class CourseCardViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView image;
        public TextView title;

        public CourseCardViewHolder(View v) {
            super(v);
        }
    }

    /**
     * The argument order differs from CourseAdapter2: here the listener comes before the course
     * list. The list is kept by reference.
     */
    public CourseCardAdapter(FragmentActivity context, ItemClickCallback listener, ArrayList courses) {
        this.courses = courses;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final CourseCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_course2_new, parent, false);
        final CourseCardViewHolder viewHolder = new CourseCardViewHolder(v);
        viewHolder.title =  v.findViewById(R.id.tvTitle);
        viewHolder.image = v.findViewById(R.id.ivCourseImage);
        // The view with id llMain is assigned to a CardView field. In this layout it has to be a
        // CardView, otherwise the assignment throws ClassCastException.
        viewHolder.card = v.findViewById(R.id.llMain);
        v.setOnClickListener(new ActionClickListener2(11, this, viewHolder));
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseCardViewHolder viewHolder = (CourseCardViewHolder) holder;
        Course course = this.courses.get(position);
        // Elevation, radius and compat padding are set on every bind, not at creation, so each
        // recycled card ends up with the same values. CardView takes these as pixels, so they are
        // 8 px and 16 px.
        viewHolder.card.setCardElevation(8.0f);
        viewHolder.card.setRadius(16.0f);
        viewHolder.card.setUseCompatPadding(true);
        // A null or empty image shows the no-image drawable. Otherwise loadThumbnail receives the
        // image string twice.
        if (!TextUtils.isEmpty(course.getImage())) {
            CommonUtil.Companion companion = CommonUtil.Companion;
            companion.loadThumbnail(this.context, viewHolder.image, course.getImage(), course.getImage(), "c", true);
        } else {
            viewHolder.image.setImageResource(R.drawable.no_image_icon);
        }
        viewHolder.title.setText(course.getTitle());
    }

    @Override
    public final int getItemCount() {
        return this.courses == null ? 0 : courses.size();
    }
}
