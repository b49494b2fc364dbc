/*
 * Binds a list of Content items into cards in a RecyclerView and reports taps through the
 * ItemClickCallback given at construction. The item count is captured once in the constructor, so
 * later changes to the list's size do not change getItemCount. onCreateViewHolder inflates the
 * card layout and caches its child views in the holder. onBindViewHolder then fills those views
 * for each item: it dims disabled items under light styling and picks the icon, type label and
 * page or duration text from the item's one-letter type code. Card clicks go through
 * ContentClickListener, which is built with this adapter and the bound position.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Content;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;

public final class ContentAdapter6 extends RecyclerView.Adapter<ContentAdapter6.ContentViewHolder> {
    public final ArrayList<Content> contents;
    /**
     * Snapshot of the list size taken in the constructor; a null list gives 0, so the adapter then
     * reports no items.
     */
    public final int count;

    public final Activity activity;
    public final ItemClickCallback listener;

    public ContentAdapter6(Activity activity, ArrayList<Content> arrayList, ItemClickCallback listener) {
        this.activity = activity;
        this.contents = arrayList;
        this.count = arrayList == null ? 0 : arrayList.size();
        this.listener = listener;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (this.activity != null) {

            // Passing the parent with attachToRoot false gives the card the parent's layout
            // parameters and leaves attaching the view to RecyclerView.
            View inflate = LayoutInflater.from(this.activity).inflate(LayoutRes.item_view_new_content, parent, false);
            ContentViewHolder holder = new ContentViewHolder(inflate);
            holder.titleView = inflate.findViewById(IdRes.tvContentTitle);
            holder.iconView = inflate.findViewById(IdRes.ivIconImage);
            inflate.findViewById(IdRes.tvUploadedBy);
            holder.typeView = inflate.findViewById(IdRes.tvContentType);
            holder.pageCountView = inflate.findViewById(IdRes.tvPageCount);
            inflate.findViewById(IdRes.tvTotalTime);
            holder.cardView = inflate.findViewById(IdRes.mCardView);
            holder.videoIconLayout = inflate.findViewById(IdRes.rlVidIcon);
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        // The position indexes the list directly, so it must stay below the size captured in
        // count.
        Content data = this.contents.get(position);
        CommonUtil.Companion companion = CommonUtil.companion;
        Context context = this.activity;
        companion.getClass();
        // Two sources decide the dimming: the stored dark-mode preference string and the system's
        // uiMode, masked so that only the night-mode bits are compared.
        String darkMode = CommonUtil.Companion.getDarkMode(context);
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        // A disabled item gets a disabled card with the white gradient foreground when the
        // preference equals dark_mode_no (ignoring case) or the system reports night mode off. In
        // every other case the foreground is cleared and the card is re-enabled, because a
        // recycled holder keeps whatever state it had for the item it showed last.
        if (!data.isEnabled() && (darkMode.equalsIgnoreCase("dark_mode_no") ||
                nightMode == Configuration.UI_MODE_NIGHT_NO)) {
            CardView cardView = holder.cardView;
            cardView.setEnabled(false);
            Drawable foreground = ContextCompat.getDrawable(context, DrawableIds.ic_white_gradient);
            cardView.setForeground(foreground);
        } else {
            holder.cardView.setForeground(null);
            holder.cardView.setEnabled(true);
        }

        // The listener captures the position at bind time, so it carries the item's place as of
        // its last bind, not its place at the moment of the click.
        holder.cardView.setOnClickListener(new ContentClickListener(this, position));

        ContentViewHolder baseViewHolder = holder;
        baseViewHolder.titleView.setText(data.getTitle());
        // The video badge is hidden first so that a recycled holder that last showed a video does
        // not keep it; only the "v" branch turns it back on.
        baseViewHolder.videoIconLayout.setVisibility(View.GONE);

        // Each branch sets the icon, type label and page-count view, then returns. Any type other
        // than c, f, p, t or v leaves those views as the recycled holder had them, and a null type
        // throws in the switch.
        String type = data.getType();
        switch (type) {
            // Type c always shows the fixed document icon and the audio label, and puts the
            // pages-and-duration text in as it is, with no suffix.
            case "c":
                baseViewHolder.videoIconLayout.setVisibility(View.GONE);
                baseViewHolder.iconView.setImageResource(DrawableIds.ic_doc_get_started);
                baseViewHolder.typeView.setText(StringRes.audio);
                if (!TextUtils.isEmpty(data.getPagesAndDuration())) {
                    baseViewHolder.pageCountView.setVisibility(View.VISIBLE);
                    baseViewHolder.pageCountView.setText(data.getPagesAndDuration());
                    return;
                }
                baseViewHolder.pageCountView.setVisibility(View.GONE);
                return;
            // Type f passes the same icon link as both thumbnail arguments and falls back to the
            // fixed icon when the link is empty. The count gets a " Pages" suffix, so "12" becomes
            // "12 Pages".
            case "f":
                if (!TextUtils.isEmpty(data.getIconLink())) {
                    String thumb = data.getIconLink();
                    String thumbWebp = data.getIconLink();

                    CommonUtil.Companion.loadThumbnail(
                            this.activity,
                            baseViewHolder.iconView,
                            thumb,
                            thumbWebp,
                            "c",
                            true
                    );
                } else {
                    baseViewHolder.iconView.setImageResource(DrawableIds.ic_doc_get_started);
                }
                baseViewHolder.typeView.setText(StringRes.flash_Card);
                if (!TextUtils.isEmpty(data.getPagesAndDuration())) {
                    baseViewHolder.pageCountView.setVisibility(View.VISIBLE);
                    baseViewHolder.pageCountView.setText(data.getPagesAndDuration() + " Pages");
                    return;
                }
                baseViewHolder.pageCountView.setVisibility(View.GONE);
                return;
            // Types p and t share one branch. The suffix is singular only when the text is exactly
            // "1": "1" shows "1 Page" and "3" shows "3 Pages".
            case "p": case "t":
                if (!TextUtils.isEmpty(data.getIconLink())) {
                    String thumb = data.getIconLink();
                    String thumbWebp = data.getIconLink();

                    CommonUtil.Companion.loadThumbnail(
                            this.activity,
                            baseViewHolder.iconView,
                            thumb,
                            thumbWebp,
                            "c",
                            true
                    );
                } else {
                    baseViewHolder.iconView.setImageResource(DrawableIds.ic_doc_get_started);
                }

                baseViewHolder.typeView.setText(StringRes.doc);
                if (!TextUtils.isEmpty(data.getPagesAndDuration())) {
                    baseViewHolder.pageCountView.setVisibility(View.VISIBLE);
                    if (data.getPagesAndDuration().equalsIgnoreCase("1")) {
                        baseViewHolder.pageCountView.setText(data.getPagesAndDuration() + " Page");
                    } else {
                        baseViewHolder.pageCountView.setText(data.getPagesAndDuration() + " Pages");
                    }
                    return;
                }
                baseViewHolder.pageCountView.setVisibility(View.GONE);
                return;
            // For video, the item's link is the first thumbnail argument and the icon link the
            // second, with type "v". The play badge shows when either value is non-empty.
            case "v":
                String thumb = data.getLink();
                String thumbWebp = data.getIconLink();

                CommonUtil.Companion.loadThumbnail(
                        this.activity,
                        baseViewHolder.iconView,
                        thumb,
                        thumbWebp,
                        "v",
                        true
                );
                if (!TextUtils.isEmpty(data.getLink()) || !TextUtils.isEmpty(data.getIconLink())) {
                    baseViewHolder.videoIconLayout.setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.videoIconLayout.setVisibility(View.GONE);
                }
                baseViewHolder.typeView.setText(StringRes.video);
                if (!TextUtils.isEmpty(data.getPagesAndDuration())) {
                    baseViewHolder.pageCountView.setVisibility(View.VISIBLE);
                    baseViewHolder.pageCountView.setText(data.getPagesAndDuration());
                    return;
                }
                baseViewHolder.pageCountView.setVisibility(View.GONE);
                return;
            default:
        }
    }

    @Override
    public int getItemCount() {
        // Returns the size snapshot, not the list's current size.
        return count;
    }

    /**
     * Holds the views found in onCreateViewHolder; binding relies on every field having been
     * assigned there.
     */
    public static final class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView typeView;
        public TextView pageCountView;
        public ImageView iconView;
        public CardView cardView;
        public RelativeLayout videoIconLayout;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
