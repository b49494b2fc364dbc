/*
 * Fetches the user's saved docs and videos from the server and shows them as a list. onCreateView
 * builds request params from an API key and the cached user token, enqueues an asynchronous
 * getDocAndVideoSavedContent call and returns the view at once. The ResponseResolver callbacks
 * later turn each FeedItem into a Content for a ContentAdapter bound to the class id. Otherwise
 * they show the empty or error message in the same text view.
 */
package com.valmerix.leaderboardgroupchat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.ContentAdapter;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;

/**
 * The attach-content screen's second tab: the docs and videos the user saved (the saved list's
 * getDocAndVideoSavedContent). Tapping one shares it in the class (argument "classId") and
 * closes the screen.
 */
public final class SavedListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_attach_content_list, container, false);
        RecyclerView list = view.findViewById(R.id.p17AttachList);
        TextView emptyText = view.findViewById(R.id.p17AttachEmpty);
        // Class id defaults to 0 when there are no arguments or no "classId" entry.
        int classId = getArguments() == null ? 0 : getArguments().getInt("classId", 0);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(UserCacheManager.factory.getInstance(requireActivity()).getToken(), "token");
        CommonParams params = new CommonParams(builder);
        // The call runs asynchronously, so the list stays blank until success or onError fires.
        RestClient.getClient().getDocAndVideoSavedContent(params.getMap())
                .enqueue(new ResponseResolver<ArrayList<FeedItem>>(requireActivity(), "SavedList_ContentOnly", params.toString()) {
                    @Override
                    public void success(ArrayList<FeedItem> saved) {
                        // The reply may arrive after the fragment is detached; returning early
                        // stops requireActivity from throwing IllegalStateException and avoids
                        // writing to views no longer shown.
                        if (!isAdded()) return;
                        ArrayList<Content> contents = new ArrayList<>();
                        if (saved != null) {
                            for (FeedItem item : saved) {
                                // Copies title, type, id, name and link one to one into the
                                // Content; the fifth constructor argument is passed as null.
                                contents.add(new Content(item.getTitle(), item.getContentType(), item.getConId(), item.getName(), null, item.getLink()));
                            }
                        }
                        emptyText.setText("No saved docs or videos");
                        emptyText.setVisibility(contents.isEmpty() ? View.VISIBLE : View.GONE);
                        if (!contents.isEmpty()) list.setAdapter(new ContentAdapter(requireActivity(), contents, classId));
                    }

                    @Override
                    public void onError(APIError error) {
                        // Same detach guard as in success; the error's message is then shown in
                        // the empty-state view.
                        if (!isAdded()) return;
                        emptyText.setText(error.getMessage());
                        emptyText.setVisibility(View.VISIBLE);
                    }
                });
        return view;
    }
}
