package com.valmerix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.ActionClickListener4;
import com.valmerix.R;
import com.valmerix.adapter.FeedAdapter;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;

/**
 * The "Recent Discussions" tab of a class group chat (GroupChatActivity): the group's recent
 * questions (getRecentQuestions with the group id), in the feed list. Try again reloads page 1.
 * Rebuilt from its callers: GroupChatActivity sets the group and author fields,
 * ActionClickListener4 (case 8) calls loadDiscussions, DismissDialogClickListener2 closes dialog.
 */
public class RecentDiscussionFragment extends Fragment {
    public String chatGroupId = "";
    public String authorName = "";
    public String authorId = "";
    public String authorProfile = "";
    public String othersJoined = "";
    public String sourceUrl = "";
    public AlertDialog dialog;

    public final ArrayList<FeedItem> feedItems = new ArrayList<>();
    /** The last page asked for; each load-more asks for the next one. */
    public int currentPage = 1;
    public FeedAdapter feedAdapter;
    public RecyclerView recyclerView;
    public TextView tryAgainText;
    public UserCacheManager userCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_discussion, container, false);
        userCache = new UserCacheManager(requireActivity());
        // A tab restored after a rotation or in a new process has only its arguments.
        chatGroupId = requireArguments().getString("chat_group_id", chatGroupId);
        recyclerView = view.findViewById(R.id.rvRecentDiscussions);
        tryAgainText = view.findViewById(R.id.tvRecentDiscussionRetry);
        feedAdapter = new FeedAdapter(requireActivity(), feedItems, recyclerView, "recentDiscussion");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(feedAdapter);
        tryAgainText.setOnClickListener(new ActionClickListener4(this, 8));
        loadDiscussions(1);
        return view;
    }

    /** Loads one page of the group's recent questions; page 1 replaces the list. */
    public void loadDiscussions(int page) {
        if (getActivity() == null) return;
        tryAgainText.setVisibility(View.GONE);
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCache.getToken(), "token");
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(chatGroupId, "groupId");
        builder.put(page, "page");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiService().getRecentQuestions(params.toMap())
                .enqueue(new ResponseResolver<ArrayList<FeedItem>>(getActivity(), "Get_Recent_Discussions", params.toString()) {
                    @Override
                    public void success(ArrayList<FeedItem> items) {
                        if (page == 1) feedItems.clear();
                        // As the other question lists retype theirs: a row of type 0 is a question (18), not the post card.
                        for (FeedItem item : items) if (item.getType() == 0) item.setType(18);
                        feedItems.addAll(items);
                        feedAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(APIError error) {
                        tryAgainText.setVisibility(View.VISIBLE);
                    }
                });
    }
}
