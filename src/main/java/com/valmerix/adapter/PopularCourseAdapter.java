/*
 * Binds a list of Popular course entries to horizontal course cards. onCreateViewHolder inflates
 * the card layout and checks each required child view by id before it builds a
 * PopularCourseItemBinding. If any child is missing, it throws instead of returning a partial
 * holder. onBindViewHolder fills that binding from the entry at the position: it loads the image
 * through Picasso, sets the title and the price, and shows or hides the document, test and lecture
 * stat blocks based on their counts. A click on the card is handed to a CourseCardClickListener
 * built with this adapter and the holder.
 */
package com.valmerix.adapter;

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
import com.valmerix.databinding.PopularCourseItemBinding;
import com.valmerix.model.Popular;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class PopularCourseAdapter extends RecyclerView.Adapter<PopularCourseAdapter.PopularCourseViewHolder> {
    /**
     * The list is raw, and each element is cast to Popular at bind time. A null list is treated as
     * empty by getItemCount.
     */
    public final ArrayList popularList;
    public final com.valmerix.callback.ItemClickCallback callback;

    public PopularCourseAdapter(ArrayList arrayList, com.valmerix.callback.ItemClickCallback onItemClickCallback) {
        this.popularList = arrayList;
        this.callback = onItemClickCallback;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.popularList;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(PopularCourseViewHolder holder, int i) {
        Popular popular = (Popular) this.popularList.get(i);
        // Only a non-empty image URL is sent to Picasso. Otherwise the placeholder is set
        // directly, so a recycled card never keeps the previous entry's image.
        if (!TextUtils.isEmpty(popular.getImage())) {
            RequestCreator requestCreator = Picasso.get().load(popular.getImage());
            // fit and centerCrop are used together, so the image is resized to the view's measured
            // bounds and cropped instead of stretched.
            requestCreator.fit();
            requestCreator.centerCrop();
            requestCreator.placeholder(Drawables.no_image_icon);
            requestCreator.into(holder.binding.ivCourseImage, null);
        } else {
            holder.binding.ivCourseImage.setImageResource(Drawables.no_image_icon);
        }
        holder.binding.tvTitle.setText(popular.getTitle());
        PopularCourseItemBinding popularCourseItemBinding = holder.binding;
        popularCourseItemBinding.tvCost.setText("₹ " + popular.getPrice());
        View view = popularCourseItemBinding.llDocuments;
        // Each stat block is set both ways, visible or GONE, because recycled cards keep whatever
        // visibility the last bind left them with.
        if (popular.getDocCount() > 0) {
            view.setVisibility(View.VISIBLE);
            popularCourseItemBinding.tvDocumentCount.setText(String.valueOf(popular.getDocCount()));
            // The singular label is chosen only for a count of exactly 1. For example, 1 gives the
            // doc string and 4 gives the docs string.
            popularCourseItemBinding.tvLabelDocuments.setText(popular.getDocCount() == 1 ? StringRes.doc : StringRes.docs);
        } else {
            view.setVisibility(View.GONE);
        }
        View view2 = popularCourseItemBinding.llTests;
        if (popular.getTestCount() > 0) {
            view2.setVisibility(View.VISIBLE);
            popularCourseItemBinding.tvTestCount.setText(String.valueOf(popular.getTestCount()));
            popularCourseItemBinding.tvLabelTests.setText(popular.getTestCount() == 1 ? StringRes.test : StringRes.tests);
        } else {
            view2.setVisibility(View.GONE);
        }
        View view3 = popularCourseItemBinding.llLecture;
        TextView textView = popularCourseItemBinding.tvLabelLecture;
        TextView textView2 = popularCourseItemBinding.tvLectureCount;
        // The lecture block has four outcomes. Videos with no live sessions go to the final else
        // branch. Videos plus live sessions show the video count, with a label such as the videos
        // string followed by " + 2 Live". Only live sessions, for example 0 videos and 3 live,
        // show "3" with the label "3 Live". Every other case, including both counts being zero,
        // hides the block.
        if (popular.getVideoCount() <= 0 || popular.getLiveCount() != 0) {
            if (popular.getVideoCount() > 0 && popular.getLiveCount() > 0) {
                view3.setVisibility(View.VISIBLE);
                textView2.setText(String.valueOf(popular.getVideoCount()));
                textView.setText(textView.getContext().getString(popular.getVideoCount() == 1 ? StringRes.video : StringRes.videos) + " + " + popular.getLiveCount() + " Live");
            } else if (popular.getVideoCount() != 0 || popular.getLiveCount() <= 0) {
                view3.setVisibility(View.GONE);
            } else {
                view3.setVisibility(View.VISIBLE);
                textView2.setText(String.valueOf(popular.getLiveCount()));
                textView.setText(popular.getLiveCount() + " Live");
            }
        } else {
            // This is the case of more than zero videos and exactly zero live sessions. The label
            // is just the singular or plural video string, with no live suffix.
            view3.setVisibility(View.VISIBLE);
            textView2.setText(String.valueOf(popular.getVideoCount()));
            textView.setText(popular.getVideoCount() == 1 ? StringRes.video : StringRes.videos);
        }
        // A new listener is set on every bind, so it replaces the one left by the card's previous
        // item.
        popularCourseItemBinding.mCardView.setOnClickListener(new CourseCardClickListener(this, holder));
    }

    @Override
    public final PopularCourseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself. The root must be a
        // LinearLayout, since it is cast to that type when the binding is built.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_view_horizontal_popular_course, parent, false);
        int i2 = IdRes.ivCourseImage;
        // i2 always holds the id currently being checked. If a lookup fails, the exception at the
        // end names exactly that id. linearLayout, llCourseStats and rlCourseItem are only checked
        // for presence and are not kept in the binding.
        RoundedImageView roundedImageView = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
        if (roundedImageView != null) {
            i2 = IdRes.linearLayout;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2) != null) {
                i2 = IdRes.llCourseStats;
                if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2) != null) {
                    i2 = IdRes.llDocuments;
                    LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                    if (linearLayout3 != null) {
                        i2 = IdRes.llLecture;
                        LinearLayout linearLayout4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                        if (linearLayout4 != null) {
                            i2 = IdRes.llTests;
                            LinearLayout linearLayout5 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                            if (linearLayout5 != null) {
                                i2 = IdRes.mCardView;
                                CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                if (cardView != null) {
                                    i2 = IdRes.rlCourseItem;
                                    if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2) != null) {
                                        i2 = IdRes.tvCost;
                                        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                        if (textView != null) {
                                            i2 = IdRes.tvDocumentCount;
                                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                            if (textView2 != null) {
                                                i2 = IdRes.tvLabelDocuments;
                                                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                if (textView3 != null) {
                                                    i2 = IdRes.tvLabelLecture;
                                                    TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                    if (textView4 != null) {
                                                        i2 = IdRes.tvLabelTests;
                                                        TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                        if (textView5 != null) {
                                                            i2 = IdRes.tvLectureCount;
                                                            TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                            if (textView6 != null) {
                                                                i2 = IdRes.tvTestCount;
                                                                TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                                if (textView7 != null) {
                                                                    i2 = IdRes.tvTitle;
                                                                    TextView textView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                                    if (textView8 != null) {
                                                                        PopularCourseItemBinding popularCourseItemBinding = new PopularCourseItemBinding((LinearLayout) inflate, roundedImageView, linearLayout3, linearLayout4, linearLayout5, cardView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
                                                                        PopularCourseViewHolder popularCourseViewHolder = new PopularCourseViewHolder(inflate);
                                                                        popularCourseViewHolder.binding = popularCourseItemBinding;
                                                                        return popularCourseViewHolder;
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
        }
        // This point is reached only when one of the nested lookups returned null. getResourceName
        // turns i2 into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    /**
     * binding is assigned right after construction in onCreateViewHolder. It is null only in that
     * short window, before any bind.
     */
    public static final class PopularCourseViewHolder extends RecyclerView.ViewHolder {
        public PopularCourseItemBinding binding;

        public PopularCourseViewHolder(View view) {
            super(view);
        }
    }
}
