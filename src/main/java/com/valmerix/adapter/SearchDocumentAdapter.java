/*
 * Lists content items on the attach screen and lets the user attach one of them. getView fills
 * each row with the title, uploader, compact view count, average rating and a type icon. It hides
 * the count or the rating when that value is not positive. Tapping Attach sends the item's id, the
 * user's token and the stored category to the CreateWebUrl endpoint. On success the returned URL
 * is broadcast locally as content_attached and the activity finishes; on error only the loading
 * dialog closes.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valmerix.R;
import com.valmerix.activity.AttachSearchContentActivity;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;

import retrofit2.Call;

public final class SearchDocumentAdapter extends BaseAdapter {
    public AttachSearchContentActivity activity;
    public ArrayList<Content> contents;

    @Override
    public final int getCount() {
        // A null list counts as empty here, but getItem and getView still expect contents to be
        // set.
        return contents == null ? 0 : contents.size();
    }

    @Override
    public final Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Reuses the recycled row when there is one. Text and visibility are reset on every bind,
        // but the icon is set only for the types the switch below handles.
        if (convertView == null)
            view = LayoutInflater.from(activity).inflate(R.layout.item_view_search_document, parent, false);
        else
            view = convertView;

        ImageView imageView = view.findViewById(R.id.ivIconImage);
        TextView txtTitle = view.findViewById(R.id.tvTitle);
        TextView txtUploadedBy = view.findViewById(R.id.tvUploadedBy);
        TextView tvContentViews = view.findViewById(R.id.tvContentViews);
        TextView txtRating = view.findViewById(R.id.tvContentRating);
        TextView attach = view.findViewById(R.id.tvAttach);
        attach.setVisibility(View.VISIBLE);
        ImageView ivContent = view.findViewById(R.id.imageViewContent);
        ImageView ivRetingLogo = view.findViewById(R.id.imageViewRate);

        Content lr = contents.get(position);

        txtTitle.setText(lr.getTitle());
        txtUploadedBy.setText("by " + lr.getName());
        // A view count of 0 or less hides both the count and its icon.
        if (lr.getViews() > 0) {
            tvContentViews.setText(CommonUtil.companion.formatCompact(lr.getViews()));
            tvContentViews.setVisibility(View.VISIBLE);
            ivContent.setVisibility(View.VISIBLE);
        } else {
            tvContentViews.setVisibility(View.GONE);
            ivContent.setVisibility(View.GONE);
        }
        // The rating text and its logo are shown only for a positive average rating.
        if (lr.getAvgRating() > 0) {
            txtRating.setText(String.valueOf(lr.getAvgRating()));
            txtRating.setVisibility(View.VISIBLE);
            ivRetingLogo.setVisibility(View.VISIBLE);
        } else {
            txtRating.setVisibility(View.GONE);
            ivRetingLogo.setVisibility(View.GONE);
        }

        // A switch on a null String throws NullPointerException. Types other than p, t, c and v
        // leave the icon unchanged.
        switch (lr.getType()) {
            case "p":
            case "t":
                imageView.setImageResource(R.drawable.icon_doc_new);
                break;
            case "c":
                imageView.setImageResource(R.drawable.icon_vimeo_video);
                break;
            case "v":
                // Only "v" items load a thumbnail from their link and icon link, while "c" gets a
                // fixed icon.
                CommonUtil.companion.loadThumbnail(activity, imageView, lr.getLink(), lr.getIconLink(), lr.getType(), false);
                break;
        }

        attach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.companion.logShareClick(activity, "Attach Document Screen");
                com.valmerix.customViews.LoadingDialog.show(activity, "Attaching Document...");

                // Uses the position captured when the row was bound, but reads the list at click
                // time.
                long conId = contents.get(position).getConId();
                SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);

                UserCacheManager cache = UserCacheManager.companion.getInstance(activity);
                CommonParams.Builder builder = new CommonParams.Builder();
                builder.put(cache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                builder.add(conId, "Id");
                builder.add(1, "type");
                builder.add(cache.getUserId(), "userId");
                // Category id and name come from the default shared preferences, each falling back
                // to "0" when unset.
                builder.add(prefs.getString("catId", "0"), "catId");
                builder.add(prefs.getString("catName", "0"), "catName");
                builder.add(11, "linkType");
                // One params object supplies both the resolver's string form and the request map
                // below, so the two always describe the same request.
                CommonParams commonParams = new CommonParams(builder);

                // The request is sent asynchronously; the loading dialog stays up until success
                // or an error dismisses it.
                ResponseResolver<FeedbackResponse> response = new ResponseResolver<FeedbackResponse>(activity, false, true, "CreateWebUrl", commonParams.toString()) {
                    @Override
                    public void success(FeedbackResponse result) {
                        com.valmerix.customViews.LoadingDialog.dismiss();
                        String link = result.getUrl();
                        Intent intent = new Intent("content_attached");
                        intent.putExtra("link", link);
                        // The URL reaches the listener through a local broadcast, so a receiver
                        // for content_attached has to be registered before this activity finishes.
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                        activity.finish();
                    }

                    @Override
                    public final void onError(APIError error) {
                        // An error only closes the dialog, and the activity stays open.
                        com.valmerix.customViews.LoadingDialog.dismiss();
                    }
                };

                Call<FeedbackResponse> call = RestClient.getClient().createWebUrl(commonParams.getMap());
                call.enqueue(response);
            }
        });
        return view;
    }
}
