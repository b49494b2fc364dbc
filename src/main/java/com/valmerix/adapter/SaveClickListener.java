/*
 * Handles a tap on a row's save button. After a one-second debounce kept on the adapter, it asks
 * the server to add the item to the user's saved list. On success it updates both the row and the
 * FeedItem2, so later binds show the item as saved.
 */
package com.valmerix.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.datamodels.FeedItem2;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.StringRes;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;

import retrofit2.Call;

public final class SaveClickListener implements View.OnClickListener
{
    public final ClassChatAdapter adapter;
    public final FeedItem2 feedItem;
    public final FeedItem2.FeedItemDetails details;
    public final RecyclerView.ViewHolder holder;
    /**
     * Captures the holder, item and details at bind time; the holder must be a
     * ClassChatAdapter.ChatViewHolder because the success callback casts it.
     */
    public SaveClickListener(RecyclerView.ViewHolder holder, final ClassChatAdapter adapter, final FeedItem2.FeedItemDetails details, final FeedItem2 feedItem)
    {
        this.adapter = adapter;
        this.feedItem = feedItem;
        this.details = details;
        this.holder = holder;
    }
    @Override
    public final void onClick(View v) {
        Long currentTime = System.currentTimeMillis();
        // Clicks within 1000 ms of the last accepted one, on any row, are ignored: after a save at
        // 5000 ms, a click at 5800 is dropped and one at 6100 goes through.
        if(currentTime - adapter.lastSaveClickTime > 1000){
            adapter.lastSaveClickTime = currentTime;
            String contentId = "", type = "";
            // Tests are saved as type "3", content as "1" and courses as "2"; other types send an
            // empty id and type.
            switch (feedItem.getType()) {
                case 3:
                case 4:
                case 8:
                    contentId = details.getTestId();
                    type = "3";
                    break;
                case 2:
                    contentId = String.valueOf(details.getContentId());
                    type = "1";
                    break;
                case 9:
                    contentId = details.getCourseId();
                    type = "2";
                    break;
            }
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.put(adapter.userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
            builder.add(contentId, "ContentId");
            builder.add(type, "Type");
            CommonParams commonParams = new CommonParams(builder);
            Call<FeedbackResponse> call = RestClient.getApiService().addToSavedList(commonParams.getParamMap());

            call.enqueue(new ResponseResolver<FeedbackResponse>(adapter.activity, false, true, "AddToUsersSavedList", commonParams.toString()) {
                @Override
                public void onError(APIError error) {
                }

                // Nothing changes on error, so the button stays enabled; on success markSaved
                // keeps the model in step with the disabled button.
                @Override
                public void success(FeedbackResponse response) {
                    Toast.makeText(adapter.activity, "Saved to your list", Toast.LENGTH_SHORT).show();
                    ((ClassChatAdapter.ChatViewHolder) holder).binding.llSave.setEnabled(false);
                    ((ClassChatAdapter.ChatViewHolder) holder).binding.tvSave.setText(StringRes.saved);
                    feedItem.markSaved();
                }
            });
        }
    }
}
