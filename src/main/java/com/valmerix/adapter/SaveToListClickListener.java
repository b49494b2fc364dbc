/*
 * Handles the save button on a timeline row. It maps the item's type to a request Type and a
 * content id, then either removes the item from the user's saved list or adds it. Items of type
 * 1341 take the removal path, which changes the labels before the request and restores them on
 * error. Every other type takes the add path, which changes the labels only after a successful
 * reply. Both requests carry the user token and key, and their ResponseResolver replies update the
 * same holder.
 */
package com.valmerix.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.datamodels.FeedItem;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

import retrofit2.Call;

public final class SaveToListClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final TimelineAdapter adapter;
    public final FeedItem item;


    public SaveToListClickListener(RecyclerView.ViewHolder viewHolder, TimelineAdapter adapter, FeedItem item) {
        this.adapter = adapter;
        this.item = item;
        this.holder = viewHolder;


    }


    @Override
    public final void onClick(View view) {
        // Nothing is sent without a connection; the user sees the no-internet dialog and the row
        // stays unchanged.
        if (!CommonUtil.Companion.isNetworkAvailable(adapter.activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(adapter.activity);
            return;
        }
        // Type and ContentId keep these initial values for any item type the switch does not list,
        // and the request below is still built with them.
        String Type = "";
        String ContentId = "";
        // Types 1, 2, 3, 13, 1340 and 1341 also force the feed card visible and the forum card
        // hidden, and all send Type "1" with the numeric content id as a string; for example, type
        // 2 with content id 57 sends ContentId "57".
        switch (item.getType()) {
            case 1341: {
                ((TimelineAdapter.TimelineViewHolder) holder).feedCard.setVisibility(View.VISIBLE);
                ((TimelineAdapter.TimelineViewHolder) holder).forumCard.setVisibility(View.GONE);
                Type = "1";
                ContentId = String.valueOf(item.getContentId());

                break;
            }
            case 1340: {
                ((TimelineAdapter.TimelineViewHolder) holder).feedCard.setVisibility(View.VISIBLE);
                ((TimelineAdapter.TimelineViewHolder) holder).forumCard.setVisibility(View.GONE);
                Type = "1";
                ContentId = String.valueOf(item.getContentId());
                break;
            }
            case 1: {
                ((TimelineAdapter.TimelineViewHolder) holder).feedCard.setVisibility(View.VISIBLE);
                ((TimelineAdapter.TimelineViewHolder) holder).forumCard.setVisibility(View.GONE);
                Type = "1";
                ContentId = item.getContentId() + "";
                break;
            }
            case 3: {
                ((TimelineAdapter.TimelineViewHolder) holder).feedCard.setVisibility(View.VISIBLE);
                ((TimelineAdapter.TimelineViewHolder) holder).forumCard.setVisibility(View.GONE);
                Type = "1";
                ContentId = item.getContentId() + "";
                break;
            }
            case 2: {
                ((TimelineAdapter.TimelineViewHolder) holder).feedCard.setVisibility(View.VISIBLE);
                ((TimelineAdapter.TimelineViewHolder) holder).forumCard.setVisibility(View.GONE);
                Type = "1";
                ContentId = item.getContentId() + "";
                break;
            }
            case 13: {
                ((TimelineAdapter.TimelineViewHolder) holder).feedCard.setVisibility(View.VISIBLE);
                ((TimelineAdapter.TimelineViewHolder) holder).forumCard.setVisibility(View.GONE);
                Type = "1";
                ContentId = item.getContentId() + "";
                break;
            }
            // These types send Type "3" with the item's type-three content id used as is, and they
            // leave the cards untouched; for example, an item of type 5 takes
            // getTypeThreeContentId().
            case 4:
            case 5:
            case 6:
            case 10:
            case 12:
            case 14: {
                ContentId = item.getTypeThreeContentId();
                Type = "3";
                break;
            }
            // These types send Type "2" with the type-two content id and leave the cards
            // untouched.
            case 7:
            case 8:
            case 9:
            case 11:
            case 15:
            case 16:
            case 17: {
                Type = "2";
                ContentId = item.getTypeTwoContentId();
            }
            default:
                break;
        }

        // Type 1341 items are already saved, so the click removes them from the list
        if (item.getType() == 1341) {

            ((TimelineAdapter.TimelineViewHolder) holder).saveText.setVisibility(View.VISIBLE);
            ((TimelineAdapter.TimelineViewHolder) holder).savedLabel.setVisibility(View.GONE);
            // This path reads the token from UserCacheManager, while the add path reads it from
            // the adapter's userCache.
            CommonParams.Builder builder2 = new CommonParams.Builder();
            builder2.add(UserCacheManager.Companion.getInstance(adapter.activity).getToken(), "token");
            builder2.add("YOUR_API_KEY", "apiKey");
            builder2.add(ContentId, "ContentId");
            builder2.add(Type, "Type");
            CommonParams commonParams2 = new CommonParams(builder2);


            Call<FeedbackResponse> removeFromUserSavedList = RestClient.getApiService().removeFromSavedList(commonParams2.getParams());
            removeFromUserSavedList.enqueue(new ResponseResolver<FeedbackResponse>(adapter.activity, true, true, "RemoveFromUsersSavedList", commonParams2.toString()) {

                @Override
                public void success(FeedbackResponse downVoteResponse) {
                    // The list may have changed while the request was pending, so the item is
                    // looked up again and removed only if it is still in the list.
                    int position = adapter.items.indexOf(item);
                    if (position >= 0) {
                        adapter.items.remove(position);
                        adapter.notifyDataSetChanged();


                    }
                }

                // An error switches the labels back to saved, and the item stays in the list.
                @Override
                public final void onError(APIError error) {
                    ((TimelineAdapter.TimelineViewHolder) holder).saveText.setVisibility(View.GONE);
                    ((TimelineAdapter.TimelineViewHolder) holder).savedLabel.setVisibility(View.VISIBLE);
                }
            });
        } else {

            // The add path leaves the labels as they are until the server confirms.
            CommonParams.Builder builder = new CommonParams.Builder();
            // put here gets the same value-then-name arguments as add does for the other two
            // parameters.
            builder.put(adapter.userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
            builder.add(ContentId, "ContentId");
            builder.add(Type, "Type");
            CommonParams commonParams = new CommonParams(builder);


            Call<FeedbackResponse> addToUserSavedList = RestClient.getApiService().addToSavedList(commonParams.getParams());
            // The reply handlers update the holder that was clicked; an error changes nothing, so
            // the row keeps showing the save label.
            addToUserSavedList.enqueue(new ResponseResolver<FeedbackResponse>(adapter.activity, false, true, "AddToUsersSavedList", commonParams.toString()) {

                @Override
                public void success(FeedbackResponse downVoteResponse) {

                    ((TimelineAdapter.TimelineViewHolder) holder).saveText.setVisibility(View.GONE);
                    ((TimelineAdapter.TimelineViewHolder) holder).savedLabel.setVisibility(View.VISIBLE);

                    // After the toast the save button is disabled, so this row cannot send a
                    // second add request.
                    Toast.makeText(adapter.activity, "Saved to your list", Toast.LENGTH_SHORT).show();
                    ((TimelineAdapter.TimelineViewHolder) holder).saveButton.setEnabled(false);

                }

                @Override
                public final void onError(APIError error) {

                }
            });

        }

    }
}
