/*
 * Handles the server reply to removing a saved item chosen from the popup menu. It reaches the
 * adapter and the row holder through the menu listener's owner. A success drops the row, and an
 * error is ignored, which leaves the labels that the menu listener already switched.
 */
package com.valmerix.adapter;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class RemoveFromSavedListCallback extends ResponseResolver<FeedbackResponse> {
    public final RemoveFromSavedListMenuListener menuListener;

    @Override
    public void success(FeedbackResponse downVoteResponse) {
        // The holder's current adapter position is read again and bounds-checked, because
        // RecyclerView reports -1 for an unbound holder and the list may have shrunk meanwhile;
        // outside 0 to size-1, nothing is removed.
        if (menuListener.owner.holder.getAdapterPosition() >= 0 && menuListener.owner.holder.getAdapterPosition() < menuListener.owner.adapter.items.size()) {
            TimelineAdapter adapter = menuListener.owner.adapter;
            adapter.items.remove(menuListener.owner.holder.getAdapterPosition());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(APIError error) {

    }

    public RemoveFromSavedListCallback(RemoveFromSavedListMenuListener removeFromSavedListMenuListener, FragmentActivity activity, String paramString) {
        super(activity, true, true, "RemoveFromUsersSavedList", paramString);
        menuListener = removeFromSavedListMenuListener;
    }
}
