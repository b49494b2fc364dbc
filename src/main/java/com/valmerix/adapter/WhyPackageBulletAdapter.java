/*
 * Shows a list of HTML-formatted strings as bullet rows, one row per string. Each row's text
 * passes through CommonUtil's fromHtmlCompat. The bullet icon is hidden when the list has exactly
 * one entry, so a lone item reads as plain text.
 */
package com.valmerix.adapter;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public final class WhyPackageBulletAdapter extends RecyclerView.Adapter {
    public final FragmentActivity context;
    /**
     * The list is untyped and its elements are cast to String on bind, so any other element type
     * throws ClassCastException.
     */
    public final ArrayList bullets;
    public WhyPackageBulletAdapter(FragmentActivity context, ArrayList bullets) {
        this.context = context;
        this.bullets = bullets;
        FirebaseAnalytics.getInstance(context);
    }

    @Override
    public final int getItemCount() {
        List bullets = this.bullets;
        // A null list reports 0 rows, which is why onBindViewHolder can read bullets without a
        // null check of its own.
        if(bullets == null) {
            return 0;
        }
        return bullets.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        BulletViewHolder bulletHolder = (BulletViewHolder) viewHolder;
        List bullets = this.bullets;
        if(bullets.size() == 1) {
            bulletHolder.bullet.setVisibility(View.GONE);
            CommonUtil.Companion companion = CommonUtil.companion;
            String s = (String) bullets.get(index);
            companion.getClass();
            Spanned spanned = CommonUtil.Companion.fromHtmlCompat(s);
            bulletHolder.text.setText(spanned);
            return;
        }
        // The icon is made visible explicitly so that a reused holder never keeps a hidden state
        // from an earlier bind.
        bulletHolder.bullet.setVisibility(View.VISIBLE);
        CommonUtil.Companion companion = CommonUtil.companion;
        String s = (String) bullets.get(index);
        companion.getClass();
        Spanned spanned = CommonUtil.Companion.fromHtmlCompat(s);
        bulletHolder.text.setText(spanned);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_view_bullet_list_why_package, parent, false);
        BulletViewHolder viewHolder = new BulletViewHolder(v);
        // Views are looked up once per holder here, so binding only has to set text and
        // visibility.
        viewHolder.text = (TextView)v.findViewById(R.id.tvDescription);
        viewHolder.bullet = (ImageView)v.findViewById(R.id.ivBullet);
        return viewHolder;
    }

    public final static class BulletViewHolder extends RecyclerView.ViewHolder
    {
        public TextView text;
        public ImageView bullet;
        public BulletViewHolder(View view) {
            super(view);
        }
    }

}
