/*
 * Binds up to three content entries into a RecyclerView, each row inflated from
 * NewContentItemBinding. onCreateViewHolder inflates a row and stores its binding on the holder.
 * onBindViewHolder reads the ContentPageList at the position and picks the icon, label and count
 * text from its lower-cased type. It then shows or hides the lock label and attaches a click
 * listener that carries the adapter and the holder. The list, activity and callback are held as
 * passed in.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.StringRes;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.databinding.NewContentItemBinding;
import com.valmerix.datamodels.contentPage.ContentPageList;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;

public final class ContentPageAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ItemClickCallback callback;
    /**
     * Set from the constructor's showSeparator argument; when true, onBindViewHolder hides
     * unlockText whatever the lock status is.
     */
    public final boolean hideSeparator;
    /**
     * Backing list held by reference; getItemCount reads its size on every call.
     */
    public final ArrayList<ContentPageList> items;

    public static final class ContentPageViewHolder extends RecyclerView.ViewHolder {
        public NewContentItemBinding binding;

        public ContentPageViewHolder(View view) {
            super(view);
        }
    }

    public ContentPageAdapter(Boolean showSeparator, Activity activity2, ArrayList<ContentPageList> arrayList, ItemClickCallback itemClickCallback) {
        activity = activity2;
        items = arrayList;
        callback = itemClickCallback;
        hideSeparator = showSeparator;
    }

    @Override
    public final int getItemCount() {
        // Caps the rows at three: a list of five shows only positions 0 to 2, and an empty list
        // shows none.
        return Math.min(3, items.size());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder c, int i) {
        ContentPageViewHolder contentPageViewHolder = (ContentPageViewHolder) c;
        ContentPageList contentPageList = items.get(i);
        contentPageViewHolder.binding.titleText.setText(contentPageList.getTitle());
        // Collapsed at the start of every bind so a recycled holder does not carry over an earlier
        // row's visible state; only the v and c branches reopen it.
        contentPageViewHolder.binding.itemLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(contentPageList.getCount())) {
            contentPageViewHolder.binding.pageCountText.setVisibility(View.VISIBLE);
            contentPageViewHolder.binding.pageCountText.setText(contentPageList.getCount());
        } else {
            contentPageViewHolder.binding.pageCountText.setVisibility(View.GONE);
        }
        // Cleared before the switch so that types with no label, including the default case, show
        // no leftover text.
        contentPageViewHolder.binding.typeText.setText("");
        if (TextUtils.isEmpty(contentPageList.getType())) {
            contentPageViewHolder.binding.iconImage.setImageResource(DrawableIds.ic_doc_get_started);
        } else {
            // Types are matched after lower-casing, so "V" and "v" both take the video branch.
            String lowerCase = contentPageList.getType().toLowerCase();
            switch (lowerCase) {
                case "v":
                    // Shown when at least one of the two URLs is non-null; if both are null it
                    // stays hidden.
                    if (!(contentPageList.getThumbnailUrl() == null && contentPageList.getImageUrl() == null)) {
                        contentPageViewHolder.binding.itemLayout.setVisibility(View.VISIBLE);
                    }
                    CommonUtil.Companion.loadImage(activity.getApplicationContext(), contentPageViewHolder.binding.iconImage, contentPageList.getImageUrl(), contentPageList.getThumbnailUrl(), "v", true);
                    contentPageViewHolder.binding.typeText.setText(StringRes.video);
                    break;
                case "f":
                    CommonUtil.Companion.loadImage(activity.getApplicationContext(), contentPageViewHolder.binding.iconImage, contentPageList.getImageUrl(), contentPageList.getThumbnailUrl(), "f", false);
                    contentPageViewHolder.binding.typeText.setText(StringRes.flash_Card);
                    break;
                case "c":
                    contentPageViewHolder.binding.itemLayout.setVisibility(View.VISIBLE);
                    // The thumbnail URL is passed for both image arguments, with the v mode
                    // string.
                    CommonUtil.Companion.loadImage(activity.getApplicationContext(), contentPageViewHolder.binding.iconImage, contentPageList.getThumbnailUrl(), contentPageList.getThumbnailUrl(), "v", true);
                    contentPageViewHolder.binding.iconImage.setImageResource(ColorRes.colorPrimaryLight);
                    contentPageViewHolder.binding.typeText.setText(StringRes.audio);
                    break;
                case "t":
                // t falls through to p, so both types load the image in p mode and show the doc
                // label.
                case "p":
                    CommonUtil.Companion.loadImage(activity.getApplicationContext(), contentPageViewHolder.binding.iconImage, contentPageList.getImageUrl(), contentPageList.getThumbnailUrl(), "p", true);
                    contentPageViewHolder.binding.typeText.setText(StringRes.doc);
                    break;
                case "q":
                    contentPageViewHolder.binding.iconImage.setImageResource(DrawableIds.ic_recomm_test2);
                    contentPageViewHolder.binding.typeText.setText("Test");
                    // With neither count present, the count view keeps the GONE state set above,
                    // since an empty count already hid it.
                    if (TextUtils.isEmpty(contentPageList.getQuestionCount()) && TextUtils.isEmpty(contentPageList.getCount())) {
                        break;
                    }
                    contentPageViewHolder.binding.pageCountText.setVisibility(View.VISIBLE);
                    contentPageViewHolder.binding.pageCountText.setText(contentPageList.getQuestionCount() + " Ques");
                    // The plain count takes precedence: with question count 10 and count 12 the
                    // text ends as "12 Ques"; with only question count 10 it stays "10 Ques".
                    if (!TextUtils.isEmpty(contentPageList.getCount())) {
                        contentPageViewHolder.binding.pageCountText.setText(contentPageList.getCount() + " Ques");
                        break;
                    }
                    break;
                default:
                    contentPageViewHolder.binding.iconImage.setImageResource(DrawableIds.ic_doc_get_started);
                    break;
            }
        }
        // The lock label shows only when lockStatus is non-null, not "0" and hideSeparator is
        // false; for example, "1" with hideSeparator false shows it.
        if (contentPageList.getLockStatus() == null || contentPageList.getLockStatus().equalsIgnoreCase("0") || this.hideSeparator) {
            contentPageViewHolder.binding.unlockText.setVisibility(View.GONE);
        } else {
            contentPageViewHolder.binding.unlockText.setVisibility(View.VISIBLE);
        }
        // A new listener is built on each bind, holding this adapter and the holder.
        contentPageViewHolder.binding.statsCard.setOnClickListener(new ItemClickListener10(this, contentPageViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        NewContentItemBinding inflate = NewContentItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        ContentPageViewHolder contentPageViewHolder = new ContentPageViewHolder(inflate.rootCard);
        // The binding is stored right after the holder is built; onBindViewHolder reads it without
        // a null check.
        contentPageViewHolder.binding = inflate;
        return contentPageViewHolder;
    }
}
