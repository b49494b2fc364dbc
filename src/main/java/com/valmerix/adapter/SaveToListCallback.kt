/*
 * Receives the reply to the add-to-saved-list request that BookmarkClickListener sends. A success
 * shows a toast, marks the row as saved and updates the item. A failure is ignored.
 */
package com.valmerix.adapter

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.valmerix.StringRes
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

/**
 * The name "AddToUsersSavedList" and the request's hash parameters are passed through to
 * ResponseResolver along with the activity.
 */
internal class SaveToListCallback(private val listener: BookmarkClickListener, activity: FragmentActivity?, hashParams: String) : ResponseResolver<FeedbackResponse?>(activity, false, true, "AddToUsersSavedList", hashParams) {
    override fun success(response: FeedbackResponse?) {
        Toast.makeText(listener.adapter.activity, "Saved to your list", Toast.LENGTH_SHORT).show()
        val holder = listener.holder as FeedAdapter.FeedItemViewHolder
        // Disabling llSave keeps the row from sending the same save again, and markAsSaved records
        // the change on the item itself.
        holder.llSave.setEnabled(false)
        holder.tvSave.setText(StringRes.saved)
        listener.item.markAsSaved()
    }

    /**
     * An error leaves the save control enabled and its text unchanged.
     */
    override fun onError(error: APIError) {
        // Intentionally empty
    }
}
