/*
 * Shows Course entries as rounded cards, each with a thumbnail and a title. onCreateViewHolder
 * finds the three views once, stores them in CourseViewHolder and attaches a single click listener
 * per holder. onBindViewHolder only restyles the card and fills image and title for the current
 * course.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.ActionClickListener;
import com.valmerix.Drawables;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.datamodels.Course;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;

public final class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {
  public final FragmentActivity activity;
  public final ArrayList<Course> courses;
  /**
   * Handed to outside code only through the click listener built in onCreateViewHolder.
   */
  public final MultiActionHandler listener;

  public CourseAdapter(FragmentActivity activity, ArrayList<Course> courses, MultiActionHandler listener) {
    this.courses = courses;
    this.listener = listener;
    this.activity = activity;
  }

  public int getItemCount() {
    // A null list gives zero rows, so onBindViewHolder is never called with it.
    return this.courses == null ? 0 : this.courses.size();
  }

  public void onBindViewHolder(CourseViewHolder holder, int position) {
    Course course = this.courses.get(position);
    // Elevation and radius are in pixels and are applied again on each bind.
    holder.cardView.setCardElevation(8.0f);
    CardView cardview = holder.cardView;
    cardview.setRadius(16.0f);
    cardview.setUseCompatPadding(true);
    // TextUtils.isEmpty treats null as empty, so a course with no image URL shows the placeholder
    // drawable. Otherwise the URL is passed as both of loadThumbnail's source arguments.
    if (!TextUtils.isEmpty(course.getImage())) {
      CommonUtil.Companion.loadThumbnail(this.activity, holder.courseImage, course.getImage(), course.getImage(), "c", true);
    } else {
      holder.courseImage.setImageResource(Drawables.no_image_icon);
    }

    holder.title.setText(course.getTitle());
  }

  @NonNull
  public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false; RecyclerView adds the row.
    View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.partner_course_itemview, parent, false);
    CourseViewHolder viewHolder = new CourseViewHolder(v);
    viewHolder.title = (TextView) v.findViewById(IdRes.tvTitle);
    viewHolder.courseImage = (ImageView) v.findViewById(IdRes.ivCourseImage);
    viewHolder.cardView = (CardView) v.findViewById(IdRes.llMain);
    // Set here, not in onBindViewHolder, so each holder gets one listener that stays across all
    // the courses it shows.
    v.setOnClickListener(new ActionClickListener(5, this, viewHolder));
    return viewHolder;
  }

  /**
   * Fields are filled by onCreateViewHolder right after construction.
   */
  public static final class CourseViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView courseImage;
    public CardView cardView;
    public CourseViewHolder(View v) {
      super(v);
    }
  }
}
