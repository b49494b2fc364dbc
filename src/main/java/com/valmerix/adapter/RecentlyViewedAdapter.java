/*
 * Lists recently viewed items as rows showing a title and an icon chosen by item type.
 * onCreateViewHolder looks up the title, icon and video-overlay views by id and attaches one
 * ItemClickListener6 to each row. onBindViewHolder sets the title and hides the overlay, then
 * picks the icon from the type letter: a thumbnail for f, p and t, a fixed icon for c, and for v
 * either a Picasso image with the overlay shown or the fixed icon.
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
import com.valmerix.datamodels.CourseSummary;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;

public final class RecentlyViewedAdapter extends RecyclerView.Adapter<RecentlyViewedAdapter.RecentlyViewedViewHolder> {
    public final ArrayList<CourseSummary> items;
    public final androidx.credentials.playservices.MixedListenerAdapter listener;
    public final FragmentActivity activity;

    public RecentlyViewedAdapter(ArrayList<CourseSummary> items, FragmentActivity activity, androidx.credentials.playservices.MixedListenerAdapter listener) {
        this.items = items;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecentlyViewedViewHolder holder, int position) {
        CourseSummary currentItem = items.get(position);
        holder.title.setText(currentItem.getTitle());
        // The overlay is reset to GONE on every bind, so a holder reused from a "v" row with an
        // image does not keep showing it.
        holder.videoIconLayout.setVisibility(View.GONE);
        String type = currentItem.getType();
        // The branches switch on the string's hash. A one-character string's hashCode equals its
        // character code, so 99 is "c", 102 "f", 112 "p", 116 "t" and 118 "v". Each branch then
        // calls equals to rule out a longer string with the same hash. type must not be null, or
        // hashCode throws.
        int hashCode = type.hashCode();

        if (hashCode == 99) {
            if (type.equals("c")) {
                holder.icon.setImageResource(DrawableIds.icon_vimeo_video);
                return;
            }
            return;
        } else if (hashCode == 102) {
            if (type.equals("f")) {
                holder.title.setText(currentItem.getTitle());
                ImageView imageView = holder.icon;
                CommonUtil.Companion.loadThumbnail(activity, imageView, currentItem.getImage(), currentItem.getImage(), currentItem.getType(), true);
                return;
            }
            return;
        } else if (hashCode == 116) {
            // A "t" item leaves the chain and reaches the thumbnail load below, the same path a
            // "p" item takes.
            if (type.equals("t")) {
            } else {
                return;
            }
        } else if (hashCode == 118) {
            if (type.equals("v")) {
                if (!TextUtils.isEmpty(currentItem.getImage())) {
                    // Spaces in the URL are replaced with +, so "a b.png" becomes "a+b.png". The
                    // fixed video icon shows until the image arrives, and fit with centerCrop
                    // fills the icon's bounds.
                    com.squareup.picasso.RequestCreator requestCreator = com.squareup.picasso.Picasso.get().load(currentItem.getImage().replace(" ", "+"));
                    requestCreator.placeholder(DrawableIds.icon_vimeo_video);
                    requestCreator.fit();
                    requestCreator.centerCrop();
                    requestCreator.into(holder.icon, null);
                    holder.videoIconLayout.setVisibility(View.VISIBLE);
                    return;
                }
                holder.icon.setImageResource(DrawableIds.icon_vimeo_video);
                return;
            }
            return;
        } else if (hashCode != 112) {
            return;
        } else {
            if (!type.equals("p")) {
                return;
            }
        }

        ImageView imageView = holder.icon;
        CommonUtil.Companion.loadThumbnail(activity, imageView, currentItem.getImage(), currentItem.getImage(), currentItem.getType(), true);
    }

    @Override
    public RecentlyViewedViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_view_recently_viewed_course, viewGroup, false);
        RecentlyViewedViewHolder holder = new RecentlyViewedViewHolder(view);
        holder.videoIconLayout = view.findViewById(IdRes.rlVidIcon);
        holder.title = view.findViewById(IdRes.tvContentTitle);
        holder.icon = view.findViewById(IdRes.ivIconImage);
        CardView cardView = view.findViewById(IdRes.mCardView);
        LinearLayout linearLayout = view.findViewById(IdRes.llViewAll);
        // One listener is attached per created holder and reads the position at click time, so
        // rebinding the holder to another item needs no new listener.
        view.setOnClickListener(new ItemClickListener6(this, holder));
        return holder;
    }

    public static final class RecentlyViewedViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public RelativeLayout videoIconLayout;

        public RecentlyViewedViewHolder(View view) {
            super(view);
        }
    }
}
