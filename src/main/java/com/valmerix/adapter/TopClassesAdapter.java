/*
 * Shows top classes as cards in a RecyclerView, each with a course title, a thumbnail and, on the
 * payment screen only, an owner line. The item count is set from the list size when the adapter is
 * built and kept in a public field. onCreateViewHolder checks that every expected child view
 * exists, keeps the image and two text views in a binding, and attaches the card's click listener
 * once per holder. onBindViewHolder then fills that binding from the course at the position.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Course;
import com.valmerix.databinding.CardTextItemBinding;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public final class TopClassesAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final List<Course> courses;
    /**
     * Set once from the list size, 0 for a null list; later additions show only if this field is
     * updated, and a value above the list size yields rows that onBindViewHolder leaves unfilled.
     */
    public int itemCount;
    public final ItemClickCallback callback;

    public TopClassesAdapter(Context context, List<Course> list, ItemClickCallback itemClickCallback) {
        this.context = context;
        this.courses = list;
        int i = 0;
        if (list != null) {
            i = list.size();
        }
        this.itemCount = i;
        this.callback = itemClickCallback;
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TopClassViewHolder holder = (TopClassViewHolder) viewHolder;
        // Positions beyond the list, possible when itemCount exceeds its size, return without
        // touching the holder.
        if (i < this.courses.size()) {
            Course course = this.courses.get(i);
            CardTextItemBinding binding = holder.binding;
            binding.subtitleText.setText(course.getTitle());
            Context context2 = this.context;
            // Only a live Activity gets a thumbnail load. A finishing or destroyed one, or a
            // context that is not an Activity, gets none, and the image view keeps what it showed
            // before.
            if (context2 != null && context2 instanceof Activity) {
                Activity activity = (Activity) context2;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    CommonUtil.Companion.loadThumbnail(this.context, (RoundedImageView) binding.imageView, course.getImage(), course.getImage(), "c", true);
                }
            }
            // Only the payment screen shows the owner line, "by " followed by the owner; an empty
            // or null owner hides it there, and every other screen hides it too.
            if (context2 instanceof PaymentBaseActivity) {
                if (!TextUtils.isEmpty(course.getOwner())) {
                    TextView titleText = binding.titleText;
                    titleText.setText("by " + course.getOwner());
                    binding.titleText.setVisibility(View.VISIBLE);
                    return;
                }
                binding.titleText.setVisibility(View.GONE);
                return;
            }
            binding.titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(LayoutRes.item_view_top_classes, viewGroup, false);
        int i2 = IdRes.ivImage;
        // i2 tracks the id being checked, so the exception at the end names the first view the
        // layout lacks.
        RoundedImageView roundedImageView = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
        if (roundedImageView != null) {
            i2 = IdRes.llCourseStats;
            // These views are only checked for presence; the binding keeps just the image, the
            // price text and the title text.
            if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2)) != null) {
                i2 = IdRes.llDocuments;
                if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2)) != null) {
                    i2 = IdRes.llTests;
                    if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2)) != null) {
                        i2 = IdRes.llVideos;
                        if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2)) != null) {
                            i2 = IdRes.tvDocumentCount;
                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2)) != null) {
                                i2 = IdRes.tvLabelDocuments;
                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2)) != null) {
                                    i2 = IdRes.tvLabelTests;
                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2)) != null) {
                                        i2 = IdRes.tvLabelVideos;
                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2)) != null) {
                                            i2 = IdRes.tvPrice;
                                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                            if (textView != null) {
                                                i2 = IdRes.tvTestCount;
                                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2)) != null) {
                                                    i2 = IdRes.tvTitle;
                                                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                    if (textView2 != null) {
                                                        i2 = IdRes.tvVideoCount;
                                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2)) != null) {
                                                            TopClassViewHolder topClassViewHolder = new TopClassViewHolder(new CardTextItemBinding((CardView) inflate, roundedImageView, textView, textView2, 1));
                                                            ((CardView) inflate).setOnClickListener(new ReviewItemClickListener(this, topClassViewHolder));
                                                            return topClassViewHolder;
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
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    public static final class TopClassViewHolder extends RecyclerView.ViewHolder {
        public final CardTextItemBinding binding;

        public TopClassViewHolder(CardTextItemBinding binding) {
            // rootView is the card inflated in onCreateViewHolder.
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
