/*
 * Binds user profiles into people cards for a follower or following list. Each row shows only the
 * optional fields that have text. It loads the avatar and sets the follow button label from the
 * relationship flags. Follow, remove and profile taps go to separate listener classes. The fields
 * are public and set from outside; context and userCacheManager must be set before the first bind,
 * and followers must be set before any row is bound.
 */
package com.valmerix.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.Drawables;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.datamodels.UserProfile;
import com.valmerix.util.UserCacheManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class FollowersAdapter extends RecyclerView.Adapter<FollowersAdapter.FollowerViewHolder> {

    /**
     * Used both to inflate rows and to read strings and colours while binding.
     */
    public FragmentActivity context;
    public ArrayList<UserProfile> followers;
    public int itemCount;
    /**
     * The cached user's id is compared against each row's id, so the follow button is hidden on
     * the user's own row.
     */
    public UserCacheManager userCacheManager;
    public boolean hideRemoveUser;
    // 1: followers list, 2: following list (picks the profile-click analytics label).
    public int mode;

    @Override
    public final int getItemCount() {
        ArrayList<UserProfile> arrayList = this.followers;
        // A null list counts as empty.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final void onBindViewHolder(final FollowersAdapter.FollowerViewHolder holder, int position) {
        final UserProfile profile = this.followers.get(position);
        // The dot is set INVISIBLE rather than GONE, so it still keeps its place in the layout.
        if(this.hideRemoveUser) {
            holder.removeUserIcon.setVisibility(View.GONE);
            holder.dotIcon.setVisibility(View.INVISIBLE);
        }

        holder.cardView.setOnClickListener(new ProfileClickListener(this, profile));
        String text = profile.getUserName();
        holder.nameText.setText(text);
        // Designation, institute, level and city each show only when they have content and are
        // GONE otherwise. Both branches set visibility because holders are reused for other
        // profiles.
        if(!TextUtils.isEmpty(profile.getDesignation())) {
            text = profile.getDesignation();
            holder.designationText.setText(text);
            holder.designationText.setVisibility(View.VISIBLE);
        } else {
            holder.designationText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(profile.getInstitute())) {
            text = profile.getInstitute();
            holder.instituteText.setText(text);
            holder.instituteText.setVisibility(View.VISIBLE);
        } else {
            holder.instituteText.setVisibility(View.GONE);
        }

        // The level must be a whole number when present, or Integer.parseInt throws. A level of
        // "0" or below hides the view, while a level of "3" shows the level string followed by 3.
        if(profile.getLevel() != null && !profile.getLevel().isEmpty() && Integer.parseInt(profile.getLevel()) > 0) {
            text = androidx.compose.foundation.X.l(this.context.getString(StringRes.level), " ", profile.getLevel());
            holder.levelText.setText(text);
            holder.levelText.setVisibility(View.VISIBLE);
        } else {
            holder.levelText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(profile.getCity())) {
            text = profile.getCity();
            holder.cityText.setText(text);
            holder.cityText.setVisibility(View.VISIBLE);
        } else {
            holder.cityText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(profile.getImageUrl())) {
            text = profile.getImageUrl().replace("http:", "https:");
            RequestCreator request = Picasso.get().load(text.replace(" ", "+"));
            request.fit();
            request.placeholder(Drawables.user_icon_placeholder);
            request.into(holder.userImage, null);
        } else {
            // Setting the placeholder here also replaces an image left behind by the previous
            // profile in a reused holder.
            holder.userImage.setImageResource(Drawables.user_icon_placeholder);
        }

        // The default colour is restored first because only the "following" branch changes it.
        // Without this, a reused holder would keep the dark colour.
        holder.followText.setTextColor(holder.defaultFollowColor);
        // isFollowing is checked before isFollower. A user who is followed reads "following" even
        // if they also follow back. A follower who is not followed reads "follow back", and anyone
        // else reads "follow".
        if(profile.isFollowing()) {
            holder.followText.setText(StringRes.following);
            holder.followText.setTextColor(this.context.getResources().getColor(ColorRes.almost_black));
        } else if(profile.isFollower()) {
            holder.followText.setText(StringRes.follow_back);
        } else {
            holder.followText.setText(StringRes.follow);
        }

        // Profile ids are strings, so the cached numeric id is turned into text and compared
        // ignoring case. This needs a user present in the cache.
        if(profile.getUserId().equalsIgnoreCase(String.valueOf(this.userCacheManager.getUser().getUserId()))) {
            holder.followText.setVisibility(View.GONE);
        } else {
            holder.followText.setVisibility(View.VISIBLE);
        }

        // The listeners receive the holder so they can update this row directly.
        holder.followText.setOnClickListener(new FollowClickListener(this, profile, holder));
        holder.removeUserIcon.setOnClickListener(new RemoveFollowerClickListener(this, profile, holder));
    }

    @Override
    public final FollowersAdapter.FollowerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated from the stored context rather than the parent's, but it is still
        // not attached.
        View inflate = LayoutInflater.from(context).inflate(LayoutRes.item_view_people, viewGroup, false);
        FollowersAdapter.FollowerViewHolder followerViewHolder = new FollowersAdapter.FollowerViewHolder(inflate);
        followerViewHolder.userImage = (ImageView) followerViewHolder.itemView.findViewById(IdRes.ivUserImage);
        followerViewHolder.nameText = (TextView) followerViewHolder.itemView.findViewById(IdRes.tvUserName);
        followerViewHolder.cityText = (TextView) followerViewHolder.itemView.findViewById(IdRes.tvCity);
        followerViewHolder.designationText = (TextView) followerViewHolder.itemView.findViewById(IdRes.tvDesignation);
        followerViewHolder.instituteText = (TextView) followerViewHolder.itemView.findViewById(IdRes.tvInstitute);
        followerViewHolder.levelText = (TextView) followerViewHolder.itemView.findViewById(IdRes.tvLevel);
        followerViewHolder.followText = (TextView) followerViewHolder.itemView.findViewById(IdRes.tvFollow);
        // The layout's original follow colours are captured once per holder so that
        // onBindViewHolder can restore them.
        followerViewHolder.defaultFollowColor = followerViewHolder.followText.getTextColors();
        followerViewHolder.cardView = (CardView) followerViewHolder.itemView.findViewById(IdRes.mCardView);
        followerViewHolder.removeUserIcon = (ImageView) followerViewHolder.itemView.findViewById(IdRes.ivRemoveUser);
        followerViewHolder.dotIcon = (ImageView) followerViewHolder.itemView.findViewById(IdRes.ivDot);
        return followerViewHolder;
    }

    /**
     * A plain holder. Its views are found and assigned in onCreateViewHolder, not in the
     * constructor.
     */
    public final static class FollowerViewHolder extends RecyclerView.ViewHolder {
        
        public CardView cardView;
        public TextView cityText;
        public TextView designationText;
        public ImageView dotIcon;
        public TextView followText;
        public ColorStateList defaultFollowColor;
        public TextView instituteText;
        public TextView levelText;
        public TextView nameText;
        public ImageView removeUserIcon;
        public ImageView userImage;

        public FollowerViewHolder(View view) {
            super(view);
        }
    }
}
