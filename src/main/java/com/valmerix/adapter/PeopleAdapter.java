/*
 * List adapter that shows one row per UserProfile, with an avatar, a name, optional details, a
 * level label and a follow button. Rows are recycled through convertView, so getView sets each
 * optional view's visibility in both branches to clear whatever the previous user left. Tapping
 * the card opens that user's profile screen. The follow button gets a FollowClickListener, which
 * sends the request and updates the label. userCache supplies the signed-in user's data, which
 * hides the follow button on the user's own row and lets the listener check verification.
 */
package com.valmerix.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.valmerix.R;
import com.valmerix.activity.FriendsActivity1;
import com.valmerix.activity.SearchResultActivity;
import com.valmerix.datamodels.UserProfile;
import com.valmerix.ui.activities.NewCompProfileActivity;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class PeopleAdapter extends BaseAdapter {

  public final Context context;
  public final UserCacheManager userCache;
  public final ArrayList<UserProfile> users;

  public PeopleAdapter(Context context, ArrayList<UserProfile> users) {
    this.context = context;
    this.users = users;
    this.userCache = new UserCacheManager(context);
  }

  @Override
  public int getCount() {
    // A null list is shown as empty instead of failing.
    if(users == null) return 0;
    return users.size();
  }

  @Override
  public Object getItem(int position) {
    return users.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      LayoutInflater mInflater = LayoutInflater.from(context);
      // attachToRoot is false so that the parent's layout params apply, while the ListView
      // attaches the row itself.
      convertView = mInflater.inflate(R.layout.item_view_people, parent, false);
    }

    ImageView ivUserImage = convertView.findViewById(R.id.ivUserImage);
    TextView userName = convertView.findViewById(R.id.tvUserName);
    TextView city = convertView.findViewById(R.id.tvCity);
    TextView designation = convertView.findViewById(R.id.tvDesignation);
    TextView institute = convertView.findViewById(R.id.tvInstitute);
    TextView level = convertView.findViewById(R.id.tvLevel);
    TextView follow = convertView.findViewById(R.id.tvFollow);
    CardView mCardView = convertView.findViewById(R.id.mCardView);
    ImageView ivRemoveUser = convertView.findViewById(R.id.ivRemoveUser);
    ImageView ivDot = convertView.findViewById(R.id.ivDot);

    // The remove icon and the dot are hidden on every bind, and this adapter never shows them.
    ivRemoveUser.setVisibility(View.GONE);
    ivDot.setVisibility(View.GONE);

    UserProfile user = users.get(position);
    // The listener captures this row's user and is replaced on every bind, so a recycled row opens
    // the correct profile.
    mCardView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (context instanceof SearchResultActivity) {
          CommonUtil.Companion.logProfileClick(context, "Search People Tab");
        }
        else if (context instanceof FriendsActivity1) {
          CommonUtil.Companion.logProfileClick(context, "Invite Facebook Friends screen");
        }
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user.getUserId());
        Intent newIntent = new Intent(context, NewCompProfileActivity.class);
        // When REORDER_TASKS is granted, an existing profile activity is brought to the front
        // instead of a new one being stacked.
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context,
            Manifest.permission.REORDER_TASKS)) {
          newIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        newIntent.putExtras(bundle);
        context.startActivity(newIntent);
      }
    });

    userName.setText(user.getName());
    if (!TextUtils.isEmpty(user.getDesignation())) {
      designation.setText(user.getDesignation());
      designation.setVisibility(View.VISIBLE);
    } else {
      designation.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(user.getInstitution())) {
      institute.setText(user.getInstitution());
      institute.setVisibility(View.VISIBLE);
    } else {
      institute.setVisibility(View.GONE);
    }
    // The level must be an integer string, parsed only after the null and empty checks. A value of
    // 0 or below hides the label.
    if (user.getLevelNew() != null && !user.getLevelNew().isEmpty()
        && Integer.parseInt(user.getLevelNew()) > 0) {
      level.setText(context.getString(R.string.level) + " " + user.getLevelNew());
      level.setVisibility(View.VISIBLE);
    } else {
      level.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(user.getCity())) {
      city.setText(user.getCity());
      city.setVisibility(View.VISIBLE);
    } else {
      city.setVisibility(View.GONE);
    }

    // http URLs are rewritten to https before loading, and the placeholder shows while the image
    // loads.
    if (!TextUtils.isEmpty(user.getImage())) {
      RequestCreator r =
          Picasso.get().load(user.getImage().replace("http:", "https:"));
      r.placeholder(R.mipmap.user_icon_placeholder);
      r.into(ivUserImage, null);
    } else {
      // Cancelling drops any load still pending for this recycled image view, so an earlier user's
      // picture cannot arrive after the placeholder is set.
      Picasso.get().cancelRequest(ivUserImage);
      ivUserImage.setImageResource(R.mipmap.user_icon_placeholder);
    }
    // isFollow takes priority over isFollowing, so a user with both flags set reads following.
    if (user.isFollow()) {
      follow.setText(R.string.following);
    } else if (user.isFollowing()) {
      follow.setText(R.string.follow_back);
    } else {
      follow.setText(R.string.follow);
    }
    // Hides the follow button on the signed-in user's own row; the ids are compared as strings,
    // ignoring case. getUserData must not return null here, or this line throws.
    if (user.getUserId().equalsIgnoreCase(String.valueOf(userCache.getUserData().getUserId()))) {
      follow.setVisibility(View.GONE);
    } else {
      follow.setVisibility(View.VISIBLE);
    }

    // A new listener is created on each bind so that it refers to this row's user and label.
    follow.setOnClickListener(new FollowClickListener(this, user, follow));
    return convertView;
  }
}
