/*
 * Handles the server's reply to a remove-from-saved-list request. On success it drops the matching
 * row from the adapter's doubts and redraws the list. Errors are left to the empty override, so
 * the list stays unchanged on failure.
 */
package com.valmerix.adapter;

import com.valmerix.activity.SavedDocVideoActivity;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class RemoveSavedCallback extends ResponseResolver<FeedbackResponse> {
    public final RemoveMenuItemListener menuListener;

    public RemoveSavedCallback(RemoveMenuItemListener menuListener, SavedDocVideoActivity activity, String paramsString) {
        // The activity, two flags, a request label and the params string go to ResponseResolver.
        super(activity, true, true, "RemoveFromUsersSavedList", paramsString);
        this.menuListener = menuListener;
    }

    @Override
    public final void onError(APIError error) {
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
        RemoveMenuItemListener removeMenuItemListener = this.menuListener;
        // The position is read when the reply arrives, not when the menu was tapped, because rows
        // may have moved in between. A detached holder reports a negative position, which the
        // check below rejects.
        int adapterPosition = removeMenuItemListener.optionsListener.viewHolder.getAdapterPosition();
        SaveDoubtOptionsListener saveDoubtOptionsListener = removeMenuItemListener.optionsListener;
        if (adapterPosition >= 0 && adapterPosition < saveDoubtOptionsListener.adapter.doubts.size()) {
            saveDoubtOptionsListener.adapter.doubts.remove(saveDoubtOptionsListener.viewHolder.getAdapterPosition());
            // Redraws every row, since removing one shifts all positions after it.
            saveDoubtOptionsListener.adapter.notifyDataSetChanged();
        }
    }
}
