/*
 * Supplies rows for a ListView of chat contacts. It reuses a recycled row view when one is passed
 * in and fills in the avatar, the name, and either a pending-request icon or the last-message
 * date. The row count is fixed from the list size at construction, so later changes to the list
 * show only after the count field is updated.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmerix.Drawables;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.activity.DiscussActivity;
import com.valmerix.datamodels.ChatRequest;
import com.valmerix.util.CircleTransform;

import java.util.ArrayList;

public final class DiscussContactAdapter extends BaseAdapter {

    public final DiscussActivity activity;
    public final ArrayList<ChatRequest> contacts;
    public int count;

    public DiscussContactAdapter(DiscussActivity activity, ArrayList<ChatRequest> contacts) {
        this.activity = activity;
        this.contacts = contacts;
        // A snapshot of the size; a null list gives 0, so no row is requested.
        count = contacts == null ? 0 : contacts.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        return contacts.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // Only a null view is inflated; a recycled one is refilled in place.
        if(view==null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            view = inflater.inflate(LayoutRes.item_view_contact_list, viewGroup, false);
        }

        ImageView ivUserImage = view.findViewById(IdRes.ivUserImage);
        TextView tvUserName = view.findViewById(IdRes.tvUserName);
        TextView tvLastMessageDate = view.findViewById(IdRes.tvLastMessageDate);
        ImageView ivRequest = view.findViewById(IdRes.ivRequest);

        ChatRequest chatModel = contacts.get(position);
        if (!TextUtils.isEmpty(chatModel.getImage())) {
            // Spaces in the image URL become '+' before loading. The image is then cropped to fit
            // and drawn as a circle, with the placeholder shown while it loads.
            com.squareup.picasso.RequestCreator picassoRequest = com.squareup.picasso.Picasso.get().load(chatModel.getImage().replace(" ", "+"));
            picassoRequest.fit();
            picassoRequest.centerCrop();
            picassoRequest.transform(new CircleTransform(0));
            picassoRequest.placeholder(Drawables.user_icon_placeholder);
            picassoRequest.into(ivUserImage, null);
        } else {
            // Cancelling first stops a load started for this view's earlier contact from landing
            // after the placeholder is set.
            com.squareup.picasso.Picasso.get().cancelRequest(ivUserImage);
            ivUserImage.setImageResource(Drawables.user_icon_placeholder);
        }
        tvUserName.setText(chatModel.getName());

        // Only the exact string "1" counts as a received request, and then the icon replaces the
        // date. In the other branch, an empty date leaves both views' visibility as it was.
        if (!TextUtils.isEmpty(chatModel.getRequestReceived()) && chatModel.getRequestReceived().equals("1")) {
            ivRequest.setVisibility(View.VISIBLE);
            tvLastMessageDate.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(chatModel.getDate())) {
                tvLastMessageDate.setText(chatModel.getDate());
                ivRequest.setVisibility(View.GONE);
                tvLastMessageDate.setVisibility(View.VISIBLE);

            }
        }
        return view;
    }

}
