/*
 * Shows courses in a RecyclerView, one row each with a name and a thumbnail. onCreateViewHolder
 * inflates the row and checks that its image and text children exist before wrapping them in a
 * ButtonImageTextBinding. onBindViewHolder fills the row from the courses list and attaches a
 * click listener that carries the course item and clickListener. The activity, list and listener
 * are public fields set from outside, and a null list counts as empty.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.ActionClickListener5;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.databinding.ButtonImageTextBinding;
import com.valmerix.datamodels.CourseData;
import com.valmerix.util.CommonUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public final class CourseNameAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<CourseData.CourseItem> courses;
    /**
     * Handed to each row's click listener together with the course item; its single method has an
     * empty default body, so implementers need not override it.
     */
    public CourseClickListener clickListener;

    public interface CourseClickListener {
        /** A course row was picked (its click then opens the course's tests itself). */
        default void onCourseSelected() {
        }
    }

    public static final class CourseViewHolder extends RecyclerView.ViewHolder {
        public final ButtonImageTextBinding binding;

        public CourseViewHolder(ButtonImageTextBinding buttonImageTextBinding) {
            super((LinearLayout) buttonImageTextBinding.rootView);
            this.binding = buttonImageTextBinding;
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList<CourseData.CourseItem> arrayList = this.courses;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just row positions, so a course's id changes when the list is reordered.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseViewHolder courseViewHolder = (CourseViewHolder) holder;

        ArrayList<CourseData.CourseItem> arrayList = this.courses;
        // Guards the get() below against a null or empty list.
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        CourseData.CourseItem item = this.courses.get(position);
        ((TextView) courseViewHolder.binding.textView).setText(item.getName());
        // A finishing or destroyed activity skips the thumbnail load and leaves the recycled
        // view's old image in place; the name is still updated.
        if (activity.isFinishing() || activity.isDestroyed()) {
        } else {
            RoundedImageView imageView = (RoundedImageView) courseViewHolder.binding.imageView;
            String imageUrl = item.getImage();
            String thumbUrl = item.getImage();
            Activity activity = this.activity;
            // The course image URL is used as both the image and the thumbnail argument.
            CommonUtil.Companion.loadThumbnail(activity, imageView, imageUrl, thumbUrl, "c", true);
        }
        ((LinearLayout) courseViewHolder.binding.button).setOnClickListener(new ActionClickListener5(this, item, clickListener, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = LayoutRes.item_view_course_name;
        View view = inflater.inflate(layoutId, parent, false);

        // id always holds the child currently being checked, so the exception below names the
        // first missing view.
        int id = IdRes.ivCourseImage;
        RoundedImageView ivCourseImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (ivCourseImage != null) {
            id = IdRes.tvCourseName;
            TextView tvCourseName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvCourseName != null) {
                // The root LinearLayout is both the binding root and its button, which is why the
                // click listener set on button covers the whole row.
                ButtonImageTextBinding buttonImageTextBinding = new ButtonImageTextBinding((LinearLayout) view, ivCourseImage, (LinearLayout) view, tvCourseName, 1);
                return new CourseViewHolder(buttonImageTextBinding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
