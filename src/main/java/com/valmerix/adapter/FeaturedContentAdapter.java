/*
 * Shows featured feed items as cards in a RecyclerView. onBindViewHolder sorts each item by its
 * numeric type into three groups. Content items get a title and a thumbnail picked by content
 * type, test items get a fixed test icon and the test title, and the rest load their image URL
 * through Picasso. The holder keeps a view binding whose firstView, secondView and thirdView are
 * the icon, the clickable parent layout and the title, in the order onCreateViewHolder passes
 * them.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.ActionClickListener2;
import com.valmerix.DrawableIds;
import com.valmerix.Drawables;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.databinding.CongratulationsDialogBinding;
import com.valmerix.util.CommonUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public final class FeaturedContentAdapter extends RecyclerView.Adapter {

    public final FragmentActivity activity;
    public final ArrayList<FeedItem> items;

    public FeaturedContentAdapter(FragmentActivity fragmentActivity, ArrayList arrayList) {
        this.activity = fragmentActivity;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        ArrayList<FeedItem> arrayList = this.items;
        // A null list counts as empty, so an adapter given null shows no rows.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FeaturedViewHolder holder = (FeaturedViewHolder) viewHolder;
        FeedItem feedItem = this.items.get(i);
        CongratulationsDialogBinding binding = holder.binding;
        // A type in none of these cases still gets the click listener below but no title or image.
        switch (feedItem.getType()) {
            case 1:
            case 2:
            case 3:
            case 8:
            case 9:
            case 11:
            case 13:
            case 15:
            case 16:
            case 17:
            case 45:
                ((TextView) binding.thirdView).setText(feedItem.getTitle());
                // Content type "c" shows a bundled video icon with no network load. "f", "p", "t"
                // and "v" load from the item's image and thumbnail fields with the mode and flag
                // shown, and any other content type leaves the icon unchanged.
                switch (feedItem.getContentType()) {
                    case "c":
                        ((RoundedImageView) binding.firstView).setImageResource(DrawableIds.icon_vimeo_video);
                        break;
                    case "f":
                        CommonUtil.Companion.loadThumbnail(this.activity, (RoundedImageView) binding.firstView, feedItem.getImage(), feedItem.getThumbnail(), "f", true);
                        break;
                    case "p":
                    case "t":
                        CommonUtil.Companion.loadThumbnail(this.activity, (RoundedImageView) binding.firstView, feedItem.getImage(), feedItem.getThumbnail(), "v", true);
                        break;
                    case "v":
                        CommonUtil.Companion.loadThumbnail(this.activity, (RoundedImageView) binding.firstView, feedItem.getImage(), feedItem.getThumbnail(), "v", false);
                        break;
                    default:
                        break;
                }
                break;
            case 4:
            case 5:
            case 6:
            case 10:
            case 12:
            case 14:
            case 44:
            case 55:
                ((RoundedImageView) binding.firstView).setImageResource(DrawableIds.icon_test_new);
                ((TextView) binding.thirdView).setText(feedItem.getTestTitle());
                break;
            // For these types an empty image skips the load and shows the placeholder instead.
            case 7:
            case 1187:
                ((TextView) binding.thirdView).setText(feedItem.getTitle());
                if (!TextUtils.isEmpty(feedItem.getImage())) {
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(feedItem.getImage());
                    // The no-image placeholder is shown until the load completes.
                    request.placeholder(Drawables.no_image_icon);
                    request.into((RoundedImageView) binding.firstView, null);
                } else {
                    // Cancelling first stops an earlier load into this recycled view from
                    // replacing the placeholder when it finishes.
                    com.squareup.picasso.Picasso.get().cancelRequest((RoundedImageView) binding.firstView);
                    ((RoundedImageView) binding.firstView).setImageResource(Drawables.no_image_icon);
                }
                break;
            default:
                break;
        }
        ((RelativeLayout) binding.secondView).setOnClickListener(new ActionClickListener2(10, this, feedItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.activity).inflate(LayoutRes.item_view_featured_content, viewGroup, false);
        // i2 holds the id being checked, so when a lookup returns null the exception names that
        // exact view.
        int i2 = IdRes.ivIconImage;
        RoundedImageView roundedImageView = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
        if (roundedImageView != null) {
            i2 = IdRes.rlParent;
            RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
            if (relativeLayout != null) {
                i2 = IdRes.tvTitle;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                if (textView != null) {
                    // The root is cast to CardView here, so the item layout's root must be a
                    // CardView.
                    return new FeaturedViewHolder(new CongratulationsDialogBinding((CardView) inflate, roundedImageView, relativeLayout, textView, 7));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    public static final class FeaturedViewHolder extends RecyclerView.ViewHolder {
        public final CongratulationsDialogBinding binding;

        public FeaturedViewHolder(CongratulationsDialogBinding binding) {
            // The root handed to RecyclerView is the card itself.
            super((CardView) binding.rootView);
            this.binding = binding;
        }
    }
}
