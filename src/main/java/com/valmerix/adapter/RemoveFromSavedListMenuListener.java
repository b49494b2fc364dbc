/*
 * Runs when the user picks an entry from the saved-list popup menu, and asks the server to remove
 * that item. It gets the adapter, the row holder and the feed item through the
 * SavedListMenuClickListener that created it. It switches the row's labels to unsaved before the
 * request goes out, and hands the reply to RemoveFromSavedListCallback, which removes the row on
 * success.
 */
package com.valmerix.adapter;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;

import retrofit2.Call;

public final class RemoveFromSavedListMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SavedListMenuClickListener owner;

    public RemoveFromSavedListMenuListener(SavedListMenuClickListener savedListMenuClickListener) {
        owner = savedListMenuClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ((TimelineAdapter.TimelineViewHolder) owner.holder).feedCard.setVisibility(View.VISIBLE);
        ((TimelineAdapter.TimelineViewHolder) owner.holder).forumCard.setVisibility(View.GONE);
        // Whichever entry was picked, the same removal runs, with Type "1" and the item's numeric
        // content id as a string.
        String contentId = String.valueOf(owner.item.getContentId());
        ((TimelineAdapter.TimelineViewHolder) owner.holder).saveText.setVisibility(View.VISIBLE);
        ((TimelineAdapter.TimelineViewHolder) owner.holder).savedLabel.setVisibility(View.GONE);
        // Each add call takes the value first and the parameter name second.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(UserCacheManager.Companion.getInstance(owner.adapter.activity).getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(contentId, "ContentId");
        builder.add("1", "Type");
        CommonParams commonParams2 = new CommonParams(builder);

        Call<FeedbackResponse> removeFromUserSavedList = RestClient.getApiService().removeFromSavedList(commonParams2.getParams());
        removeFromUserSavedList.enqueue(new RemoveFromSavedListCallback(this, owner.adapter.activity, commonParams2.toString()));
        // Returning true tells PopupMenu that the click was handled.
        return true;
    }
}
