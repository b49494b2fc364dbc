/*
 * Binds a list of AllCourse entries into clickable course cards for a RecyclerView.
 * onCreateViewHolder inflates the card layout, checks that each required child view exists and
 * wraps them in a CourseItemBinding stored on the holder. onBindViewHolder then fills that binding
 * from courses at the row's position, showing or hiding the documents, tests and lecture blocks
 * according to their counts, and attaches a CardClickListener built from this adapter and the
 * holder. The number of rows comes from the itemCount field, not from the size of courses.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Drawables;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.databinding.CourseItemBinding;
import com.valmerix.model.AllCourse;
import com.valmerix.util.CommonUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public final class AllCourseTeacherAdapter extends RecyclerView.Adapter<AllCourseTeacherAdapter.CourseViewHolder> {
    /**
     * Row count reported to RecyclerView. It must stay at or below courses.size(), because every
     * bound position is read with courses.get(position), and a larger count would throw
     * IndexOutOfBoundsException.
     */
    public int itemCount;
    public final Activity activity;
    public final ArrayList<AllCourse> courses;
    public final ItemClickCallback listener;

    public AllCourseTeacherAdapter(Activity activity, ArrayList<AllCourse> courses, ItemClickCallback listener) {
        this.activity = activity;
        this.courses = courses;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        AllCourse getCourse = courses.get(position);
        // A null or empty image string gets the bundled no_image_icon instead of a remote load.
        // Setting it explicitly also replaces any image left over from the course a recycled
        // holder showed before.
        if (!TextUtils.isEmpty(getCourse.getImage())) {
            RoundedImageView roundedImageView = holder.binding.ivCourseImage;
            CommonUtil.Companion.loadThumbnail(activity, roundedImageView, getCourse.getImage(), getCourse.getImage(), "c", true);
        } else {
            holder.binding.ivCourseImage.setImageResource(Drawables.no_image_icon);
        }
        holder.binding.tvTitle.setText(getCourse.getTitle());
        // The price is shown after the rupee sign and a space, so a price of 499 reads "₹ 499".
        holder.binding.tvCost.setText("\u20b9 " + getCourse.getPrice());
        // A zero or negative count hides the documents block with GONE, so it takes no space. A
        // count of exactly 1 picks the StringRes.doc label, and any larger count, such as 4, picks
        // StringRes.docs. setText receives the resource id here.
        if (getCourse.getDocCount() > 0) {
            holder.binding.llDocuments.setVisibility(View.VISIBLE);
            holder.binding.tvDocumentCount.setText(String.valueOf(getCourse.getDocCount()));
            holder.binding.tvLabelDocuments.setText(getCourse.getDocCount() == 1 ? StringRes.doc : StringRes.docs);
        } else {
            holder.binding.llDocuments.setVisibility(View.GONE);
        }
        // Tests follow the same rule as documents: the block is visible only for a positive count,
        // and the singular label is used only for exactly one.
        if (getCourse.getTestCount() > 0) {
            holder.binding.llTests.setVisibility(View.VISIBLE);
            holder.binding.tvTestCount.setText(String.valueOf(getCourse.getTestCount()));
            holder.binding.tvLabelTests.setText(getCourse.getTestCount() == 1 ? StringRes.test : StringRes.tests);
        } else {
            holder.binding.llTests.setVisibility(View.GONE);
        }
        // The lecture block has four cases over the video and live counts. Videos only: the count
        // is the video count, with the singular or plural video label. Both: the count still shows
        // videos only, while the label carries the sum, e.g. 3 videos and 2 live give "3" and "5
        // <video string> Live". Live only: count and label both use the live count, e.g. "2" and
        // "2 Live". Neither count positive: the block is hidden.
        if (getCourse.getVideoCount() > 0 && getCourse.getLiveCount() == 0) {
            holder.binding.llLecture.setVisibility(View.VISIBLE);
            holder.binding.tvLectureCount.setText(String.valueOf(getCourse.getVideoCount()));
            holder.binding.tvLabelLecture.setText(getCourse.getVideoCount() == 1 ? StringRes.video : StringRes.videos);
        } else if (getCourse.getVideoCount() > 0 && getCourse.getLiveCount() > 0) {
            holder.binding.llLecture.setVisibility(View.VISIBLE);
            holder.binding.tvLectureCount.setText(String.valueOf(getCourse.getVideoCount()));
            int videoCount = getCourse.getVideoCount();
            int total = getCourse.getLiveCount() + videoCount;
            // The string is resolved through activity.getString because it is joined into text
            // here, rather than passed to setText as a resource id.
            holder.binding.tvLabelLecture.setText(total + " " + activity.getString(StringRes.video) + " Live");
        } else if (getCourse.getVideoCount() == 0 && getCourse.getLiveCount() > 0) {
            holder.binding.llLecture.setVisibility(View.VISIBLE);
            holder.binding.tvLectureCount.setText(String.valueOf(getCourse.getLiveCount()));
            holder.binding.tvLabelLecture.setText(getCourse.getLiveCount() + " Live");
        } else {
            holder.binding.llLecture.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind and is handed the holder itself rather than a
        // fixed position.
        CardClickListener clickListener = new CardClickListener(this, holder);
        holder.binding.cardView.setOnClickListener(clickListener);
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_view_all_course_teacher, parent, false);
        // missingId is updated just before each lookup. Whichever check fails first leaves that
        // view's id for the exception message at the end. A view found with a different type than
        // the cast expects would throw ClassCastException instead.
        int missingId = IdRes.ivCourseImage;
        RoundedImageView roundedImageView = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.ivCourseImage);
        if (roundedImageView != null) {
            missingId = IdRes.linearLayout;
            // The linearLayout and llCourseStats views are only checked for presence; neither
            // reference is passed to the binding.
            if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.linearLayout)) != null) {
                missingId = IdRes.llCourseStats;
                if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.llCourseStats)) != null) {
                    missingId = IdRes.llDocuments;
                    LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.llDocuments);
                    if (linearLayout != null) {
                        missingId = IdRes.llLecture;
                        LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.llLecture);
                        if (linearLayout2 != null) {
                            missingId = IdRes.llTests;
                            LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.llTests);
                            if (linearLayout3 != null) {
                                // The inflated root must be a CardView. It is passed to
                                // CourseItemBinding twice: as the first argument and again in the
                                // sixth position.
                                CardView cardView = (CardView) view;
                                missingId = IdRes.rlCourseItem;
                                if (((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.rlCourseItem)) != null) {
                                    missingId = IdRes.tvCost;
                                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvCost);
                                    if (textView != null) {
                                        missingId = IdRes.tvDocumentCount;
                                        TextView documentCountView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvDocumentCount);
                                        if (documentCountView != null) {
                                            missingId = IdRes.tvLabelDocuments;
                                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvLabelDocuments);
                                            if (textView2 != null) {
                                                missingId = IdRes.tvLabelLecture;
                                                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvLabelLecture);
                                                if (textView3 != null) {
                                                    missingId = IdRes.tvLabelTests;
                                                    TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvLabelTests);
                                                    if (textView4 != null) {
                                                        missingId = IdRes.tvLectureCount;
                                                        TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvLectureCount);
                                                        if (textView5 != null) {
                                                            missingId = IdRes.tvTestCount;
                                                            TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvTestCount);
                                                            if (textView6 != null) {
                                                                missingId = IdRes.tvTitle;
                                                                TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvTitle);
                                                                if (textView7 != null) {
                                                                    CourseItemBinding binding = new CourseItemBinding(cardView, roundedImageView, linearLayout, linearLayout2, linearLayout3, cardView, textView, documentCountView, textView2, textView3, textView4, textView5, textView6, textView7);
                                                                    // The binding is assigned after the holder is
                                                                    // constructed, so onBindViewHolder depends on this
                                                                    // step having run for every holder it receives.
                                                                    CourseViewHolder vHolder = new CourseViewHolder(cardView);
                                                                    vHolder.binding = binding;
                                                                    return vHolder;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null. getResourceName turns the
        // numeric id into its package:type/name form so the message names the missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Holds the binding for one card. The binding stays null until onCreateViewHolder assigns it.
     */
    public static final class CourseViewHolder extends RecyclerView.ViewHolder {
        public CourseItemBinding binding;

        public CourseViewHolder(View view) {
            super(view);
        }
    }
}
