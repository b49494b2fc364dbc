/*
 * Shows educators in a RecyclerView, one row each with a name, an experience line and a thumbnail.
 * The constructor records the list size in itemCount. onCreateViewHolder checks the row's four
 * required children and builds a RequestCancelBinding from three of them. onBindViewHolder fills
 * the row from the EducatorItem at its position. A click on the row goes to a listener built from
 * the adapter and the holder.
 */
package com.valmerix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.SwitchClickListener;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.databinding.RequestCancelBinding;
import com.valmerix.datamodels.EducatorItem;
import com.valmerix.util.CommonUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public final class TopEducatorAdapter extends RecyclerView.Adapter {

    public static final class TopEducatorViewHolder extends RecyclerView.ViewHolder {
        public final RequestCancelBinding binding;

        public TopEducatorViewHolder(RequestCancelBinding requestCancelBinding) {
            super((LinearLayout) requestCancelBinding.root);
            this.binding = requestCancelBinding;
        }
    }

    public final ArrayList<EducatorItem> educators;
    /**
     * Fixed at construction from the list size, or 0 for a null list; getItemCount returns it
     * unchanged, so it must stay within educators.size().
     */
    public int itemCount = 0;
    public final FragmentActivity activity;

    public TopEducatorAdapter(FragmentActivity activity, ArrayList<EducatorItem> list) {
        this.activity = activity;
        this.educators = list;
        if (list == null) {
            this.itemCount = 0;
        } else {
            this.itemCount = list.size();
        }
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopEducatorViewHolder educatorViewHolder = (TopEducatorViewHolder) holder;


        // buyNowText receives the name, promoText the experience line and promoLayout the image.
        EducatorItem item = educators.get(position);
        ((TextView) educatorViewHolder.binding.buyNowText).setText(item.getName());
        educatorViewHolder.binding.promoText.setText(item.getExperience());
        // A null, finishing or destroyed activity skips the image load and leaves the recycled
        // image in place; the two texts above are still updated.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
        } else {
            String imageUrl = item.getImage();
            String thumbUrl = item.getImage();
            RoundedImageView promoLayout = (RoundedImageView) educatorViewHolder.binding.promoLayout;
            CommonUtil.Companion.loadThumbnail(this.activity, promoLayout, imageUrl, thumbUrl, "c", true);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity's LayoutInflater, not the parent's context.
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        int layoutId = LayoutRes.item_view_top_educator;
        View view = inflater.inflate(layoutId, parent, false);

        // id tracks the current lookup, so the exception names the first missing child; tvSubject
        // must be present for a row to be built.
        int id = IdRes.ivUserImage;
        RoundedImageView ivUserImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (ivUserImage != null) {
            id = IdRes.tvExp;
            TextView tvExp = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvExp != null) {
                id = IdRes.tvName;
                TextView tvName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvName != null) {
                    id = IdRes.tvSubject;
                    TextView tvSubject = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (tvSubject != null) {

                        // The same LinearLayout is the holder's root and gets the row click
                        // listener below.
                        RequestCancelBinding requestCancelBinding = new RequestCancelBinding((LinearLayout) view, ivUserImage, tvExp, tvName, 2);
                        TopEducatorViewHolder topEducatorViewHolder = new TopEducatorViewHolder(requestCancelBinding);

                        ((LinearLayout) view).setOnClickListener(new SwitchClickListener(2, this, topEducatorViewHolder));
                        return topEducatorViewHolder;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
