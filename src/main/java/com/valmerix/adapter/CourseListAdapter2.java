/*
 * Shows enrolled courses in a RecyclerView as list or grid rows. Each course is looked up in a map
 * by the id at the same position in a separate id list. getItemViewType picks the layout from
 * gridMode, and onCreateViewHolder inflates the matching layout and builds its binding by hand.
 * onBindViewHolder fills the image and title and plays a hint animation on the first row while a
 * stored click count is zero. In list mode it also hides rows whose categories do not match
 * selectedFilter. The count, filter and mode are public fields read on each call.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valmerix.Course.CourseActionClickListener;
import com.valmerix.Course.CourseItemClickListener;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.activity.MultiClickListener;
import com.valmerix.databinding.DualRootViewBinding;
import com.valmerix.databinding.LockedContentDialogBinding;
import com.valmerix.datamodels.CategoryId;
import com.valmerix.datamodels.Course;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CommonUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class CourseListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FragmentActivity activity;
    /**
     * Ordered ids; position i maps to courseIds.get(i), which is the key into coursesById.
     */
    public final List<String> courseIds;
    public final LinkedHashMap<String, Course> coursesById;
    public final SharedPreferences prefs;
    /**
     * Category name compared ignoring case in list mode; "All" in any case shows every course.
     */
    public String selectedFilter = "All";
    public final CourseItemClickListener callback;

    /**
     * View type returned in grid mode, while list mode returns 0; onCreateViewHolder compares the
     * incoming type against this value.
     */
    public final int gridViewType = 1;

    /**
     * Refreshed from preferences on every bind; a value of 0 lets position 0 show the animation.
     */
    public int clickCount;
    /**
     * Fixed at the id list's size when the adapter is built, so later changes to the list do not
     * change the row count unless this field is set.
     */
    public int itemCount;
    /**
     * Read by getItemViewType, so a change applies to each row the next time it is bound.
     */
    public boolean gridMode = false;

    public static final class CourseViewHolder extends RecyclerView.ViewHolder {
        public final DualRootViewBinding binding;

        public CourseViewHolder(DualRootViewBinding dualRootViewBinding) {
            // The binding's root is cast to CardView and becomes the holder's item view.
            super((CardView) dualRootViewBinding.root);
            binding = dualRootViewBinding;
        }
    }

    public static final class GridCourseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned by onCreateViewHolder right after construction rather than passed to the
         * constructor.
         */
        public LockedContentDialogBinding gridBinding;

        public GridCourseViewHolder(View view) {
            super(view);
        }
    }

    public CourseListAdapter2(FragmentActivity fragmentActivity, LinkedHashMap<String, Course> linkedHashMap, List<String> list, CourseItemClickListener courseItemClickListener) {
        this.activity = fragmentActivity;
        coursesById = linkedHashMap;
        this.courseIds = list;
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(fragmentActivity);
        this.itemCount = list.size();
        this.callback = courseItemClickListener;
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }

    @Override
    public final int getItemViewType(int i) {
        if (gridMode) {
            return gridViewType;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder c, int i) {

        // Re-read from the default SharedPreferences on each bind, so a count saved elsewhere
        // takes effect on the next bind.
        clickCount = prefs.getInt("my_course_list_click_count", 0);

        // Skips binding for position -1, for positions at or past the map's size, and when the id
        // list is empty. For example, itemCount 5 with a map of 4 leaves position 4 as it was.
        if (i != -1 && i < coursesById.size() && courseIds.size() > 0) {
            Course course = coursesById.get(courseIds.get(i));

            if (c instanceof CourseViewHolder) {
                boolean z;
                CourseViewHolder courseViewHolder = (CourseViewHolder) c;
                ((LottieAnimationView) courseViewHolder.binding.primaryContent).animate();
                // The animation plays only on position 0 while the stored click count is 0. Every
                // other row, and every row once a click is recorded, has it cancelled and hidden,
                // which also clears it from recycled holders.
                if (i != 0 || clickCount != 0) {
                    if (((LottieAnimationView) courseViewHolder.binding.primaryContent).isAnimating()) {
                        ((LottieAnimationView) courseViewHolder.binding.primaryContent).cancelAnimation();
                    }
                    ((LottieAnimationView) courseViewHolder.binding.primaryContent).setVisibility(View.GONE);
                } else {
                    ((LottieAnimationView) courseViewHolder.binding.primaryContent).setVisibility(View.VISIBLE);
                    ((LottieAnimationView) courseViewHolder.binding.primaryContent).playAnimation();
                }

                ((RoundedImageView) courseViewHolder.binding.childView).setCornerRadius((float) AppUtils.dpToPx(5));
                ((RoundedImageView) courseViewHolder.binding.childView).setScaleType(ImageView.ScaleType.CENTER_CROP);
                Activity activity2 = this.activity;
                // Image loading is skipped once the activity is finishing or destroyed.
                if (!(activity2.isFinishing() || activity2.isDestroyed())) {
                    CommonUtil.Companion.loadImage(this.activity, (RoundedImageView) courseViewHolder.binding.childView, course.getImage(), course.getImage(), "c", true);
                }
                // With an empty title the text is not set, so the view keeps whatever text it
                // already had.
                if (!TextUtils.isEmpty(course.getTitle())) {
                    ((TextView) courseViewHolder.binding.secondaryContent).setText(course.getTitle());
                }

                ((CardView) courseViewHolder.binding.frameContainer).setOnClickListener(new MultiClickListener(1, this, c));

                // Searches the top-level categories and their direct children for a name equal to
                // selectedFilter ignoring case. The inner break ends only the child loop, but z
                // stays true once set.
                if (course.getCategoryIdList() == null || course.getCategoryIdList().size() == 0) {
                    z = false;
                } else {
                    z = false;
                    for (CategoryId next : course.getCategoryIdList()) {
                        if (next.getName().equalsIgnoreCase(this.selectedFilter)) {
                            z = true;
                            break;
                        }
                        if (next.getChildren() != null && next.getChildren().size() != 0) {
                            for (CategoryId categoryId : next.getChildren()) {
                                if (categoryId.getName().equalsIgnoreCase(this.selectedFilter)) {
                                    z = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Visible when a category matched or the filter is all. For example, with filter
                // "Science" a course whose child category is "science" stays visible, while a
                // course with no categories is hidden.
                if (z || this.selectedFilter.equalsIgnoreCase("all")) {
                    ((CardView) courseViewHolder.binding.frameContainer).setVisibility(View.VISIBLE);
                    return;
                } else {
                    ((CardView) courseViewHolder.binding.frameContainer).setVisibility(View.GONE);
                    return;
                }
            } else {
                // Any holder that is not a CourseViewHolder is treated as the grid holder;
                // onCreateViewHolder creates only these two types.
                GridCourseViewHolder holder = (GridCourseViewHolder) c;
                ((LottieAnimationView) holder.gridBinding.lockIcon).animate();
                // The grid row follows the same animation rule as the list row, using its own
                // lockIcon view.
                if (i != 0 || clickCount != 0) {
                    if (((LottieAnimationView) holder.gridBinding.lockIcon).isAnimating()) {
                        ((LottieAnimationView) holder.gridBinding.lockIcon).cancelAnimation();
                    }
                    ((LottieAnimationView) holder.gridBinding.lockIcon).setVisibility(View.GONE);
                } else {
                    ((LottieAnimationView) holder.gridBinding.lockIcon).setVisibility(View.VISIBLE);
                    ((LottieAnimationView) holder.gridBinding.lockIcon).playAnimation();
                }

                ((RoundedImageView) holder.gridBinding.contentDescriptionText).setCornerRadius((float) AppUtils.dpToPx(5));
                ((RoundedImageView) holder.gridBinding.contentDescriptionText).setScaleType(ImageView.ScaleType.CENTER_CROP);
                Activity activity2 = this.activity;
                if (!(activity2.isFinishing() || activity2.isDestroyed())) {
                    CommonUtil.Companion.loadImage(this.activity, (RoundedImageView) holder.gridBinding.contentDescriptionText, course.getImage(), course.getImage(), "c", true);
                }
                if (!TextUtils.isEmpty(course.getTitle())) {
                    holder.gridBinding.contentText.setText(course.getTitle());
                }

                ((CardView) holder.gridBinding.gotItText).setOnClickListener(new CourseActionClickListener(1, this, c));

                // Scans the categories for the selected filter; the grid item's visibility is not changed here.
                if (course.getCategoryIdList() != null && course.getCategoryIdList().size() != 0) {
                    Iterator<CategoryId> it2 = course.getCategoryIdList().iterator();
                    while (it2.hasNext() && !it2.next().getName().equalsIgnoreCase(this.selectedFilter)) {
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any other view type, including 0, gets the list layout.
        if (i == gridViewType) {
            View v = activity.getLayoutInflater().inflate(LayoutRes.item_enrolledcourse_grid, viewGroup, false);
            // id always holds the last view looked up, so the exception below names the first
            // required child that is missing.
            int id = IdRes.handAnimationView;
            LottieAnimationView lockIconImage = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (lockIconImage != null) {
                id = IdRes.ivCourseImage;
                RoundedImageView thumbImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                if (thumbImage != null) {
                    CardView rootLayout = (CardView) v;
                    id = IdRes.tvTitle;
                    TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                    if (titleText != null) {
                        // rootLayout is passed twice, once as the binding's root and once as a
                        // second card argument.
                        LockedContentDialogBinding binding = new LockedContentDialogBinding(rootLayout, lockIconImage, thumbImage, rootLayout, titleText);
                        GridCourseViewHolder holder = (new GridCourseViewHolder(rootLayout));
                        holder.gridBinding = binding;
                        return holder;
                    }
                }
            }
            // Reached only when one of the three lookups returned null; for example, a layout
            // without tvTitle throws with that id's resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        } else {
            View v = activity.getLayoutInflater().inflate(LayoutRes.item_enrolledcourse, viewGroup, false);
            int id = IdRes.handAnimationView;
            LottieAnimationView lockIconImage = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (lockIconImage != null) {
                id = IdRes.ivCourseImage;
                RoundedImageView thumbImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                if (thumbImage != null) {
                    CardView rootLayout = (CardView) v;
                    id = IdRes.tvTitle;
                    TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                    if (titleText != null) {
                        // The list holder receives its binding through its constructor, unlike the
                        // grid holder, whose binding is assigned after construction.
                        return new CourseViewHolder(new DualRootViewBinding(rootLayout, lockIconImage, thumbImage, rootLayout, titleText, 1));
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }
    }
}
