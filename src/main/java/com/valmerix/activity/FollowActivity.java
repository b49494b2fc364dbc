/*
 * Shows one list of profiles. onCreate reads the extras, sets up a FollowersAdapter over the
 * people list and starts loadPeople. apiType drives the title, the request's type value, the
 * adapter's mode and the empty text, so this one value switches the whole screen between followers
 * and following. A success replaces the list in place and shows the empty text only when nothing
 * came back. An error puts the error message into that same text view.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.FollowersAdapter;
import com.valmerix.datamodels.UserProfile;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;

/**
 * A user's followers (api_type 1) or the people they follow (api_type 2), opened from the profile's
 * follower cards with the user's id ("userid"). The rows are FollowersAdapter's; the remove icon shows
 * only on the user's own followers.
 */
public class FollowActivity extends AppCompatActivity {
    public final ArrayList<UserProfile> people = new ArrayList<>();
    public FollowersAdapter adapter;
    public UserCacheManager userCacheManager;
    public TextView emptyText;
    /**
     * Stays 0 when no extras are given. The title, hideRemoveUser and empty-text checks only test
     * for 2, so they treat 0 like followers.
     */
    public int apiType;
    public String userId;
    public boolean isFromOthersFollowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analysis_activity_follow);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When api_type is missing, the default of 1 selects followers.
            apiType = extras.getInt("api_type", 1);
            userId = extras.getString("userid", "");
            isFromOthersFollowing = extras.getBoolean("isFromOthersFollowing", false);
        }
        userCacheManager = new UserCacheManager(this);
        ((TextView) findViewById(R.id.tvFollowTitle)).setText(apiType == 2 ? "Following" : "Followers");
        findViewById(R.id.tvFollowBack).setOnClickListener(v -> finish());
        emptyText = findViewById(R.id.tvFollowEmpty);

        adapter = new FollowersAdapter();
        adapter.context = this;
        adapter.followers = people;
        adapter.userCacheManager = userCacheManager;
        adapter.mode = apiType;
        // The remove icon stays visible only for followers that were not reached through someone
        // else's following. For example, apiType 1 with isFromOthersFollowing false shows it,
        // while apiType 2 always hides it.
        adapter.hideRemoveUser = isFromOthersFollowing || apiType == 2;
        RecyclerView list = findViewById(R.id.rvFollow);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        loadPeople();
    }

    public void loadPeople() {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(userCacheManager.getToken(), "token");
        builder.put(userId, "userid");
        builder.put(apiType, "type");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiService().getFollowList(params.getMap())
                .enqueue(new ResponseResolver<ArrayList<UserProfile>>(this, "getFollowList", params.toString()) {
                    @Override
                    public void success(ArrayList<UserProfile> result) {
                        // A null result is handled like an empty one: the list is cleared and the
                        // empty text is shown.
                        people.clear();
                        if (result != null) people.addAll(result);
                        adapter.notifyDataSetChanged();
                        emptyText.setText(apiType == 2 ? "Not following anyone yet" : "No followers yet");
                        emptyText.setVisibility(people.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(APIError error) {
                        // The empty-text view also serves as the error display, so a later
                        // successful load overwrites the message.
                        emptyText.setText(error.getMessage());
                        emptyText.setVisibility(View.VISIBLE);
                    }
                });
    }
}
