/*
 * Lists a bundle's creators as underlined names that read as one phrase across rows, such as
 * "Created by A", ",B", "and C". Tapping a name opens that creator's profile through
 * CreatorClickListener. There is no constructor. The public fields context and creators must be
 * set from outside, and context must be set before onCreateViewHolder, because LayoutInflater.from
 * uses it.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.datamodels.BundleDetails;
import com.valmerix.util.CommonUtil;

import java.util.List;

public final class CreatedByAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<BundleDetails.Creator> creators;

    public static final class CreatedByViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public CreatedByViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final CreatedByViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_view_created_by, parent, false);
        CreatedByViewHolder createdByViewHolder = new CreatedByViewHolder(view);
        createdByViewHolder.name = (TextView) view.findViewById(R.id.tvCreatedBy);
        return createdByViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CreatedByViewHolder holder = (CreatedByViewHolder) viewHolder;
        BundleDetails.Creator creator1 = this.creators.get(position);
        // A new listener is attached on each bind, so a tap always matches the creator now at this
        // position.
        holder.name.setOnClickListener(new CreatorClickListener(this, creator1));
        // Position 0 gets the "Created by" prefix. Later rows get a leading comma, except the last
        // row of a list with more than one creator, which gets "and". With three creators the rows
        // are "Created by", ",", "and". With two creators they are "Created by", "and".
        if (position == 0) {
            CommonUtil.Companion companion = CommonUtil.Companion;
            String str = "Created by  <u>" + creator1.getName() + "</u>";
            holder.name.setText(companion.fromHtmlCompat(str));
        } else if (this.creators.size() <= 1 || position != this.creators.size() - 1) {
            CommonUtil.Companion companion = CommonUtil.Companion;
            String str = ",<u>" + creator1.getName() + "</u>";
            holder.name.setText(companion.fromHtmlCompat(str));
     } else {
           CommonUtil.Companion companion = CommonUtil.Companion;
            String str = "and <u>" + creator1.getName() + "</u>";
            holder.name.setText(companion.fromHtmlCompat(str));

        }
    }

    @Override
    public int getItemCount() {
        return creators == null ? 0 : creators.size();
    }
}
