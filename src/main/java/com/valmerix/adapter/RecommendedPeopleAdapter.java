/*
 * Shows a RecyclerView list of people, one row each with a user image, a name and a follow label.
 * The constructor stores the chat list and records its size in itemCount, so later changes to the
 * list do not reach getItemCount unless itemCount is reassigned. onCreateViewHolder checks the
 * three required children, builds the binding and sets the row click listener. onBindViewHolder
 * fills the row from the ChatList item and gives the follow label its own click listener.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.CourseOptionClickListener2;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.databinding.TruecallerErrorDialogBinding;
import com.valmerix.datamodels.ChatList;
import com.valmerix.util.CommonUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public final class RecommendedPeopleAdapter extends RecyclerView.Adapter {

    public static final class PeopleViewHolder extends RecyclerView.ViewHolder {
        public TruecallerErrorDialogBinding binding;

        public PeopleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final FragmentActivity activity;
    public final ArrayList<ChatList> chats;
    /**
     * Must not exceed chats.size(), because onBindViewHolder calls chats.get(position) for every
     * position below it.
     */
    public int itemCount = 0;
    public final ItemClickCallback itemClickCallback;

    public RecommendedPeopleAdapter(FragmentActivity activity, ItemClickCallback callback, ArrayList<ChatList> list) {
        this.activity = activity;
        this.chats = list;
        if (list == null) {
            this.itemCount = 0;
        } else {
            this.itemCount = list.size();
        }
        this.itemClickCallback = callback;
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PeopleViewHolder peopleViewHolder = (PeopleViewHolder) holder;

        ChatList item = chats.get(position);
        // The image load is skipped when there is no image URL or the activity is finishing or
        // destroyed; in that case the image view is cleared.
        if (TextUtils.isEmpty(item.getUserImage()) || activity.isFinishing() || activity.isDestroyed()) {
            ((RoundedImageView) peopleViewHolder.binding.errorImage).setImageDrawable(null);
        } else {
            RoundedImageView errorImage = (RoundedImageView) peopleViewHolder.binding.errorImage;
            String userImage = item.getUserImage();
            String contentSize = item.getUserImage();
            CommonUtil.Companion.loadThumbnail(activity, errorImage, userImage, contentSize, "u", true);
        }
        ((TextView) peopleViewHolder.binding.loginWithOtpText).setText(item.getUserName());
        ((TextView) peopleViewHolder.binding.retryNumberText).setVisibility(View.VISIBLE);
        // The follow state is a string. Empty, or a parsed value of 0 or less such as "0", shows
        // the follow text; a positive value such as "1" shows the following text.
        if (TextUtils.isEmpty(item.getIsFolow()) || Integer.parseInt(item.getIsFolow()) <= 0) {
            ((TextView) peopleViewHolder.binding.retryNumberText).setText(StringRes.follow);
        } else {
            ((TextView) peopleViewHolder.binding.retryNumberText).setText(StringRes.following);
        }
        ((TextView) peopleViewHolder.binding.retryNumberText).setOnClickListener(new com.valmerix.adapter.FollowClickListener2(this, item, peopleViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity's LayoutInflater rather than one from the parent's context.
        LayoutInflater inflater = LayoutInflater.from(activity);
        int layoutId = LayoutRes.item_view_recommended_people;
        View view = inflater.inflate(layoutId, parent, false);

        // id tracks the child currently being looked up, so the exception names the first one
        // missing among user image, follow label and user name.
        int id = IdRes.ivUserImage;

        RoundedImageView errorImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (errorImage != null) {
            id = IdRes.tvFollow;
            TextView retryNumberText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (retryNumberText != null) {
                id = IdRes.tvUserName;
                TextView loginWithOtpText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (loginWithOtpText != null) {
                    // The binding's field names do not match their roles here: errorImage holds
                    // the user image, retryNumberText the follow label and loginWithOtpText the
                    // user name, and onBindViewHolder depends on this mapping.
                    TruecallerErrorDialogBinding dialogErrorBinding = new TruecallerErrorDialogBinding(3, errorImage, loginWithOtpText, (LinearLayout) view, retryNumberText);
                    // The binding is set after construction because PeopleViewHolder's constructor
                    // takes only the view; the row click listener set next receives this holder.
                    PeopleViewHolder peopleViewHolder = new PeopleViewHolder((LinearLayout) view);
                    peopleViewHolder.binding = dialogErrorBinding;
                    ((LinearLayout) view).setOnClickListener(new CourseOptionClickListener2(4, this, peopleViewHolder));
                    return peopleViewHolder;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
