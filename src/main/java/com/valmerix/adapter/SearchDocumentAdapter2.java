/*
 * Shows search results for content items as cards with a title, author, view count, rating and a
 * type icon. onCreateViewHolder inflates the row through the activity field and caches its child
 * views on the holder. onBindViewHolder fills them from the Content at the position and picks the
 * type icon from the content type. Document and video types get a thumbnail loaded through
 * CommonUtil. A click on the card goes to a ContentClickListener4 built with this adapter and the
 * item.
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

import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.datamodels.Content;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public final class SearchDocumentAdapter2 extends RecyclerView.Adapter<SearchDocumentAdapter2.SearchDocumentViewHolder> {
    public ArrayList<Content> contents;
    public FragmentActivity activity;
    public FirebaseAnalytics analytics;
    public String source;

    public static final class SearchDocumentViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView rating;
        public ImageView rateIcon, contentIcon, typeIcon;

        public TextView title, uploadedBy, viewCount;

        public SearchDocumentViewHolder(@NonNull View v) {
            super(v);
        }
    }

    /**
     * A null contents list counts as zero rows, so the adapter can be attached before results
     * arrive.
     */
    public int getItemCount() {
        if (contents == null)
            return 0;
        return contents.size();
    }

    public void onBindViewHolder(final SearchDocumentViewHolder holder, int position) {
        Content add = contents.get(position);
        holder.title.setText(add.getTitle());
        holder.uploadedBy.setText(androidx.compose.ui.graphics.colorspace.e.k("by ", add.getAuthorName()));
        // The views icon and count are hidden together when the count is zero or less, so a
        // recycled row never shows a stale number.
        if(add.getViewCount() > 0){
            long viewCount = add.getViewCount();
            holder.viewCount.setText(CommonUtil.Companion.formatCount(viewCount));
            holder.contentIcon.setVisibility(View.VISIBLE);
            holder.viewCount.setVisibility(View.VISIBLE);
        } else {
            holder.contentIcon.setVisibility(View.GONE);
            holder.viewCount.setVisibility(View.GONE);
        }
        // The rating and its icon follow the same rule: they are shown only for a rating above
        // zero.
        if(add.getRating() > 0){
            holder.rating.setText(String.valueOf(add.getRating()));
            holder.rateIcon.setVisibility(View.VISIBLE);
            holder.rating.setVisibility(View.VISIBLE);
        } else {
            holder.rateIcon.setVisibility(View.GONE);
            holder.rating.setVisibility(View.GONE);
        }
        // getType must not be null, because switching on a null string throws. A type that matches
        // no case leaves the icon as it was, so a recycled row keeps its previous image.
        switch (add.getType()){
            case "c":
                holder.typeIcon.setImageResource(DrawableIds.icon_vimeo_video);
                break;
            case "p":
            case "t":
                // Types "p" and "t" fall back to the generic document icon when there is no
                // activity or the URL is empty. In either case no thumbnail load is tried.
                if(activity!=null && !TextUtils.isEmpty(add.getUrl())) {
                    String itemId = String.valueOf(add.getContentId());
                    String uri = add.getUrl();
                    FragmentActivity activity = this.activity;
                    ImageView imageView = holder.typeIcon;
                    CommonUtil.Companion.loadThumbnail(activity, imageView, itemId, uri, "t", false);
                }  else {
                    holder.typeIcon.setImageResource(DrawableIds.icon_doc_new);
                }
                break;
            // Unlike the document branch, the video branch always calls loadThumbnail, even when
            // activity is null or the URL is empty.
            case "v": {
                String itemId = String.valueOf(add.getContentId());
                String uri = add.getUrl();
                FragmentActivity activity = this.activity;
                ImageView imageView = holder.typeIcon;
                CommonUtil.Companion.loadThumbnail(activity, imageView, itemId, uri, "v", false);
            }
        }
        holder.card.setOnClickListener(new ContentClickListener4(this, add));
    }

    @NonNull
    public SearchDocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the activity field, so activity must be set before the first row
        // is created.
        View inflate = LayoutInflater.from(this.activity).inflate(LayoutRes.item_view_search_document, parent, false);
        SearchDocumentViewHolder holder = new SearchDocumentViewHolder(inflate);
        holder.typeIcon = inflate.findViewById(IdRes.ivIconImage);
        holder.title = inflate.findViewById(IdRes.tvTitle);
        holder.uploadedBy = inflate.findViewById(IdRes.tvUploadedBy);
        holder.viewCount = inflate.findViewById(IdRes.tvContentViews);
        holder.rating = inflate.findViewById(IdRes.tvContentRating);
        holder.contentIcon = inflate.findViewById(IdRes.imageViewContent);
        holder.rateIcon = inflate.findViewById(IdRes.imageViewRate);
        holder.card = inflate.findViewById(IdRes.mCardView);
        return holder;
    }
}
