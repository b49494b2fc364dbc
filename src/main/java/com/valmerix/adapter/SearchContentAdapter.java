/*
 * Shows at most the first three content search results in a RecyclerView. Each row's child views
 * are found one by one and gathered into a binding that the holder keeps. Binding takes one of two
 * paths. Items with no type show document, test and video counts as a course summary. Typed items
 * show view count and rating, a lock label for paid content the user has not bought, and a
 * thumbnail chosen by type. Purchase status is checked against user data fetched once from the
 * cache when the adapter is built.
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

import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.databinding.ItemviewVerticalContentSearchBinding;
import com.valmerix.datamodels.ContentSearchItem;
import com.valmerix.datamodels.CourseItem;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public final class SearchContentAdapter extends RecyclerView.Adapter {
    /**
     * The list is kept by reference, so its contents are read at each count and bind. It may be
     * null, and both getItemCount and onBindViewHolder handle that.
     */
    public final ArrayList<ContentSearchItem> items;
    public final FragmentActivity activity;
    /**
     * Fetched once in the constructor and reused on every bind. It may be null, and the purchase
     * check allows for that.
     */
    public final UserData subscriptionData;
    public final androidx.compose.ui.text.font.c fontFamily;

    public SearchContentAdapter(FragmentActivity activity, ArrayList<ContentSearchItem> items, androidx.compose.ui.text.font.c fontFamily) {
        this.activity = activity;
        this.items = items;
        this.fontFamily = fontFamily;
        subscriptionData = UserCacheManager.Companion.getInstance(activity).getUserData();
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: 7 items gives 3, 2 items gives 2, and a null list gives 0.
        if (items != null) {
            if (items.size() > 3) {
                return 3;
            } else {
                return items.size();
            }
        } else {
            // This line is only reached when items is null, so it evaluates to 0.
            return items == null ? 0 : items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.itemview_vertical_content_search,
                parent, false);

        // Every required child is looked up in turn; the first missing one is reported below
        int id = IdRes.imageViewContent;
        // On success the block returns from inside, so the code after it runs only after a break.
        // id must be set before each lookup so that the error message names the view that failed.
        lookup:
        {
            ImageView imageViewContent = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (imageViewContent == null) break lookup;
            id = IdRes.imageViewRate;
            ImageView imageViewRate = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (imageViewRate == null) break lookup;
            id = IdRes.ivIconImage;
            RoundedImageView ivIconImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (ivIconImage == null) break lookup;
            id = IdRes.llCourseStats;
            LinearLayout llCourseStats = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (llCourseStats == null) break lookup;
            id = IdRes.llDocuments;
            LinearLayout llDocuments = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (llDocuments == null) break lookup;
            id = IdRes.llSubCourses;
            // llSubCourses, tvLabelSubCourses and tvSubCourses must exist, but they are not kept
            // because the binding constructor has no slot for them.
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = IdRes.llTests;
            LinearLayout llTests = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (llTests == null) break lookup;
            id = IdRes.llVideos;
            LinearLayout llVideos = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (llVideos == null) break lookup;
            id = IdRes.mCardView;
            CardView mCardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (mCardView == null) break lookup;
            // The inflated root is cast to RelativeLayout; any other root type would throw
            // ClassCastException here.
            RelativeLayout root = (RelativeLayout) view;
            id = IdRes.rlRatingCommentLayout;
            LinearLayout rlRatingCommentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (rlRatingCommentLayout == null) break lookup;
            id = IdRes.rlVidIcon;
            RelativeLayout rlVidIcon = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (rlVidIcon == null) break lookup;
            id = IdRes.tvContentRating;
            TextView tvContentRating = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvContentRating == null) break lookup;
            id = IdRes.tvContentTitle;
            TextView tvContentTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvContentTitle == null) break lookup;
            id = IdRes.tvContentViews;
            TextView tvContentViews = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvContentViews == null) break lookup;
            id = IdRes.tvDocumentCount;
            TextView tvDocumentCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvDocumentCount == null) break lookup;
            id = IdRes.tvLabelDocuments;
            TextView tvLabelDocuments = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvLabelDocuments == null) break lookup;
            id = IdRes.tvLabelSubCourses;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = IdRes.tvLabelTests;
            TextView tvLabelTests = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvLabelTests == null) break lookup;
            id = IdRes.tvLabelVideos;
            TextView tvLabelVideos = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvLabelVideos == null) break lookup;
            id = IdRes.tvSubCourses;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = IdRes.tvTestCount;
            TextView tvTestCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvTestCount == null) break lookup;
            id = IdRes.tvUnlock;
            TextView tvUnlock = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvUnlock == null) break lookup;
            id = IdRes.tvVideoCount;
            TextView tvVideoCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvVideoCount == null) break lookup;

            // The argument order must match the binding constructor's parameter order; the three
            // sub-course views are left out.
            ItemviewVerticalContentSearchBinding binding = new ItemviewVerticalContentSearchBinding(root,
                    imageViewContent, imageViewRate, ivIconImage, llCourseStats, llDocuments,
                    llTests, llVideos, mCardView, rlRatingCommentLayout,
                    rlVidIcon, tvContentRating, tvContentTitle, tvContentViews, tvDocumentCount,
                    tvLabelDocuments, tvLabelTests, tvLabelVideos, tvTestCount, tvUnlock,
                    tvVideoCount);
            // The holder is built around the root and gets its binding right after; binding stays
            // null until this assignment.
            ItemViewHolder holder = new ItemViewHolder(root);
            holder.binding = binding;
            return holder;
        }
        // getResourceName turns the missing ID into its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;

        if (items == null) return;

        // The count is capped at three, so this matches only lists of two or three items. For
        // example, with 7 items the last shown position is 2, never 6. Each branch touches a
        // different view, so neither one reverses the other.
        if (position == items.size() - 1 && items.size() > 1) {
            holder.binding.rlVidIcon.setVisibility(View.GONE);
        } else {
            holder.binding.mCardView.setVisibility(View.VISIBLE);
        }

        // For items with no type, this listener is replaced further down, so only typed items keep
        // it.
        holder.binding.mCardView.setOnClickListener(new ItemClickListener3(this, holder));

        ContentSearchItem item = items.get(position);

        if (TextUtils.isEmpty(item.getContentId())) {
            holder.binding.tvContentTitle.setText(CommonUtil.Companion.formatText(item.getTitle()));
        } else {
            holder.binding.tvContentTitle.setText(CommonUtil.Companion.formatText(item.getTitle()));
        }

        if (TextUtils.isEmpty(item.getType())) { // No content type: show the course stats
            holder.binding.llCourseStats.setVisibility(View.VISIBLE);
            holder.binding.rlRatingCommentLayout.setVisibility(View.GONE);
            // Every untyped item gets the same generic document icon.
            holder.binding.ivIconImage.setImageResource(DrawableIds.ic_doc_get_started);

            if (item.getDocCount() > 0) {
                holder.binding.llDocuments.setVisibility(View.VISIBLE);
                holder.binding.tvDocumentCount.setText(String.valueOf(item.getDocCount()));
                // The singular label is used only when the count is exactly one: 1 gives the doc
                // string and 4 gives docs.
                int stringRes = item.getDocCount() == 1 ? StringRes.doc : StringRes.docs;
                holder.binding.tvLabelDocuments.setText(stringRes);
            } else {
                holder.binding.llDocuments.setVisibility(View.GONE);
            }

            if (item.getTestCount() > 0) {
                holder.binding.llTests.setVisibility(View.VISIBLE);
                holder.binding.tvTestCount.setText(String.valueOf(item.getTestCount()));
                int stringRes = item.getTestCount() == 1 ? StringRes.test : StringRes.tests;
                holder.binding.tvLabelTests.setText(stringRes);
            } else {
                holder.binding.llTests.setVisibility(View.GONE);
            }

            if (item.getVideoCount() > 0) {
                holder.binding.llVideos.setVisibility(View.VISIBLE);
                holder.binding.tvVideoCount.setText(String.valueOf(item.getVideoCount()));
                int stringRes = item.getVideoCount() == 1 ? StringRes.video : StringRes.videos;
                holder.binding.tvLabelVideos.setText(stringRes);
            } else {
                holder.binding.llVideos.setVisibility(View.GONE);
            }

            // For untyped items, this replaces the card click listener set earlier in this method.
            com.android.wonderslate.appinapp.views.MultiActionClickListener listener = new com.android.wonderslate.appinapp.views.MultiActionClickListener(4, this, item);
            holder.binding.mCardView.setOnClickListener(listener);

            // At most one stat block gets a 10 dp right margin, converted to pixels. This happens
            // only when videos are hidden: the documents block gets it if shown, otherwise the
            // tests block. When videos are shown, no layout params change here.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, AppUtils.dpToPixels(activity, 10), 0);
            if (holder.binding.llVideos.getVisibility() == View.GONE) {
                if (holder.binding.llDocuments.getVisibility() == View.VISIBLE) {
                    holder.binding.llDocuments.setLayoutParams(params);
                } else if (holder.binding.llTests.getVisibility() == View.VISIBLE) {
                    holder.binding.llTests.setLayoutParams(params);
                }
            }
        } else {
            // Typed items hide the course stats and show the views-and-rating row instead.
            holder.binding.llCourseStats.setVisibility(View.GONE);
            holder.binding.rlRatingCommentLayout.setVisibility(View.VISIBLE);

            //View Count
            if (item.getViewCount() > 0) {
                // formatCount shapes the number before " views" is added. A count of zero or less
                // hides both the views icon and the text.
                holder.binding.tvContentViews.setText(CommonUtil.Companion.formatCount(item.getViewCount()) + " views");
                holder.binding.imageViewContent.setVisibility(View.VISIBLE);
                holder.binding.tvContentViews.setVisibility(View.VISIBLE);
            } else {
                holder.binding.imageViewContent.setVisibility(View.GONE);
                holder.binding.tvContentViews.setVisibility(View.GONE);
            }

            //rate
            if (item.getRating() > 0) {
                // Any rating above zero is shown in its String.valueOf form; zero or less hides
                // the rating icon and the text.
                holder.binding.tvContentRating.setText(String.valueOf(item.getRating()));
                holder.binding.imageViewRate.setVisibility(View.VISIBLE);
                holder.binding.tvContentRating.setVisibility(View.VISIBLE);
            } else {
                holder.binding.imageViewRate.setVisibility(View.GONE);
                holder.binding.tvContentRating.setVisibility(View.GONE);
            }

            // Check if purchased
            boolean hasPurchased = false;
            // The item's course ID is compared, ignoring case, with each purchased course's ID as
            // text, and the loop stops at the first match. An empty or null course ID never
            // matches, so that item counts as not purchased.
            if (subscriptionData != null && subscriptionData.getPurchasedCourses() != null && subscriptionData.getPurchasedCourses().size() != 0) {
                for (CourseItem subscription : subscriptionData.getPurchasedCourses()) {
                    if (!TextUtils.isEmpty(item.getCourseId()) && item.getCourseId().equalsIgnoreCase(String.valueOf(subscription.getId()))) {
                        hasPurchased = true;
                        break;
                    }
                }
            }

            //Lock
            if (item.isPaidContent() && !hasPurchased) {
                // The unlock label appears only for paid content whose course is not in the
                // purchased list.
                holder.binding.tvUnlock.setVisibility(View.VISIBLE);
            } else {
                holder.binding.tvUnlock.setVisibility(View.GONE);
            }

            //Thumb
            String type = item.getType();
            // Null and empty types already took the untyped branch above, so switching on the
            // string cannot hit null here. Types other than "t", "p", "v", "c" and "f" leave the
            // icon unchanged.
            switch (type) {
                case "t":
                case "p":
                    holder.binding.rlVidIcon.setVisibility(View.GONE);
                    // "t" and "p" pass the image URL both as source and as second URL, with the
                    // last flag false. "v" passes the video URL first and the image URL second,
                    // with the flag true, and shows the video icon overlay.
                    CommonUtil.Companion.loadThumbnail(activity, holder.binding.ivIconImage, item.getImageUrl(), item.getImageUrl(), type, false);
                    break;
                case "v":
                    holder.binding.rlVidIcon.setVisibility(View.VISIBLE);
                    CommonUtil.Companion.loadThumbnail(activity, holder.binding.ivIconImage, item.getVideoUrl(), item.getImageUrl(), "v", true);
                    break;
                case "c":
                    holder.binding.ivIconImage.setImageResource(DrawableIds.icon_vimeo_video);
                    break;
                case "f":
                    // FIT_CENTER is set only here and is not reset in other cases, so a recycled
                    // holder that once showed an "f" item keeps this scale type.
                    holder.binding.ivIconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    CommonUtil.Companion.loadThumbnail(activity, holder.binding.ivIconImage, item.getImageUrl(), item.getImageUrl(), "f", false);
                    break;
            }
        }
    }

    /**
     * The binding is filled in by onCreateViewHolder right after the holder is built.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemviewVerticalContentSearchBinding binding;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
