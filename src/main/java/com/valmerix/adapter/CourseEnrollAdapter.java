/*
 * Shows a list of courses as selectable enrollment cards in a RecyclerView. onCreateViewHolder
 * inflates a card, keeps its image, root frame, title and start-label views in the holder, and
 * attaches a click listener built from 2, the adapter and the holder. onBindViewHolder then fills
 * those views from the course at the given position. A selected course gets a blue rounded
 * background and a checkmark; any other course gets no background and a grey add icon. The course
 * list and the activity are held by reference and read on every bind.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.wonderslate.appinapp.views.MultiActionClickListener;
import com.valmerix.Drawables;
import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.datamodels.Course;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;

public final class CourseEnrollAdapter extends RecyclerView.Adapter {
    public final JoinNewCourseActivity activity;
    public final ArrayList<Course> courses;
    public final androidx.compose.animation.core.PurchasedBundleClickCallback emptyHelper;

    /**
     * Holds only the four views that binding changes. They are assigned in onCreateViewHolder
     * after construction, so they are null until then.
     */
    public static final class CourseEnrollViewHolder extends RecyclerView.ViewHolder {
        public ImageView courseImage;
        public FrameLayout rootLayout;
        public TextView letsStartView;
        public TextView titleView;

        public CourseEnrollViewHolder(View view) {
            super(view);
        }
    }

    public CourseEnrollAdapter(JoinNewCourseActivity joinNewCourseActivity, ArrayList<Course> arrayList, androidx.compose.animation.core.PurchasedBundleClickCallback helper) {
        this.courses = arrayList;
        this.emptyHelper = helper;
        this.activity = joinNewCourseActivity;
    }

    @Override
    public int getItemCount() {
        ArrayList<Course> arrayList = this.courses;
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CourseEnrollViewHolder courseEnrollViewHolder = (CourseEnrollViewHolder) viewHolder;
        // This get is reached only for positions below getItemCount, which is 0 when the list is
        // null.
        Course course = this.courses.get(i);
        // A course without an image URL gets the no-image drawable, which also replaces any
        // thumbnail left in a recycled holder.
        if (!TextUtils.isEmpty(course.getImageUrl())) {
            ImageView imageView = courseEnrollViewHolder.courseImage;
            // The same URL is passed as both of the thumbnail arguments.
            CommonUtil.Companion.loadThumbnail(this.activity, imageView, course.getImageUrl(), course.getImageUrl(), "c", true);
        } else {
            courseEnrollViewHolder.courseImage.setImageResource(Drawables.no_image_icon);
        }
        courseEnrollViewHolder.titleView.setText(course.getTitle());
        View rootLayout = courseEnrollViewHolder.rootLayout;
        TextView titleView = courseEnrollViewHolder.titleView;
        // Both branches set the background and the right-hand icon, so a recycled row never keeps
        // the selected look of the course bound before it.
        if (course.isSelected()) {
            rootLayout.setBackground(this.activity.getResources().getDrawable(DrawableIds.rect_round_blue_8radius));
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_checkmark_25dp, 0);
        }
        else{
            rootLayout.setBackground(null);
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_add_grey, 0);
        }
        // The start label is reset to the join text on every bind.
        courseEnrollViewHolder.letsStartView.setText(StringRes.join_course);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The row is inflated against the parent but not attached to it; RecyclerView attaches it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.course_enroll_item, viewGroup, false);
        final CourseEnrollViewHolder courseEnrollViewHolder = new CourseEnrollViewHolder(inflate);

        // Views found here but not stored in the holder are never touched again by
        // onBindViewHolder.
        final TextView addView = (TextView) inflate.findViewById(IdRes.tvAdd);
        courseEnrollViewHolder.titleView = (TextView) inflate.findViewById(IdRes.tvTitle);
        TextView progressView = (TextView) inflate.findViewById(IdRes.tvProgress);
        TextView contentCountView = (TextView) inflate.findViewById(IdRes.tvContentCount);
        TextView videoCountView = (TextView) inflate.findViewById(IdRes.tvVideoCount);
        TextView quizCountView = (TextView) inflate.findViewById(IdRes.tvQuizCount);
        TextView retentionCountView = (TextView) inflate.findViewById(IdRes.tvEnrolledCount);
        TextView uploadedByView = (TextView) inflate.findViewById(IdRes.tvUploadedBy);
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(IdRes.pbCourseProgress);
        LinearLayout progressLayout = (LinearLayout) inflate.findViewById(IdRes.llProgressLayout);
        LinearLayout mainLayout = (LinearLayout) inflate.findViewById(IdRes.llMain);
        courseEnrollViewHolder.rootLayout = (FrameLayout) inflate.findViewById(IdRes.rlParent);
        courseEnrollViewHolder.courseImage = (ImageView) inflate.findViewById(IdRes.ivCourseImage);
        courseEnrollViewHolder.letsStartView = (TextView) inflate.findViewById(IdRes.tvLetsStart);
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(IdRes.llLetsStart);
        LottieAnimationView handAnimationView = (LottieAnimationView) inflate.findViewById(IdRes.handAnimationView);
        // The listener is built once per holder, not per bind. It therefore receives the holder,
        // whose position can change between binds, rather than a fixed position.
        inflate.setOnClickListener(new MultiActionClickListener(2,this,courseEnrollViewHolder));
        return courseEnrollViewHolder;
    }


}
