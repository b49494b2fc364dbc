/*
 * Shows a list of HTML strings as RecyclerView rows, each row a bullet icon next to a text view.
 * onCreateViewHolder inflates the row and stores its two child views in a BulletViewHolder.
 * onBindViewHolder converts the item at the position from HTML with CommonUtil.fromHtmlCompat and
 * hides the bullet when the list holds exactly one item.
 */
package com.valmerix.adapter;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated;
import com.valmerix.util.CommonUtil;

import java.util.List;

public final class BulletListAdapter extends RecyclerView.Adapter {
    public final SubscriptionPaymentActivity_Depricated activity;
    public final List<String> items;

    /**
     * The list is kept by reference, not copied, so later changes to it show up in the rows. A
     * null list is accepted and gives zero rows through getItemCount.
     */
    public BulletListAdapter(SubscriptionPaymentActivity_Depricated activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(this.activity).inflate(R.layout.item_view_bullet_list, parent, false);
        BulletViewHolder viewHolder = new BulletViewHolder(rootView);
        TextView text = rootView.findViewById(R.id.tvDescription);
        viewHolder.text = text;
        ImageView bulletImage = rootView.findViewById(R.id.ivBullet);
        viewHolder.bulletIcon = bulletImage;
        return viewHolder;
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BulletViewHolder viewHolder2 = (BulletViewHolder) viewHolder;
        // A single item is shown as plain text with no bullet. With two or more items every row
        // shows the bullet. Both branches set the text the same way.
        if (items.size() == 1) {
            viewHolder2.bulletIcon.setVisibility(View.GONE);
            String text = this.items.get(position);
            CommonUtil.Companion companion = CommonUtil.Companion;
            Spanned html = companion.fromHtmlCompat(text);
            viewHolder2.text.setText(html);
        } else {
            viewHolder2.bulletIcon.setVisibility(View.VISIBLE);
            String text = this.items.get(position);
            CommonUtil.Companion companion = CommonUtil.Companion;
            Spanned html = companion.fromHtmlCompat(text);
            viewHolder2.text.setText(html);
        }
    }

    /**
     * The view fields are filled in by onCreateViewHolder right after construction, so they are
     * null until then.
     */
    public static final class BulletViewHolder extends RecyclerView.ViewHolder {
        public ImageView bulletIcon;
        public TextView text;

        public BulletViewHolder(View itemView) {
            super(itemView);
        }
    }
}
