/*
 * Shows a class group chat: it binds the layout, reads classId and ClassGroupName from the
 * arguments and loads the first page of messages. Paging uses lastMessageTime as a cursor. Each
 * reply that keeps an entry moves the cursor to that reply's first kept entry, and chatAdapter's
 * onLoadMoreListener reuses the cursor for each further page. Taps on the share menu open attach,
 * ask or upload screens with the classId. When one of them returns RESULT_OK, onActivityResult
 * clears the list, resets the cursor and reloads after a delay. While the list is empty, the
 * placeholder's progress wheel, quote and no-internet layout cover it, and each reply hides or
 * switches them.
 */
package com.valmerix.leaderboardgroupchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.activity.ForumActivity1;
import com.valmerix.activity.UploadActivity;
import com.valmerix.adapter.ClassChatAdapter;
import com.valmerix.databinding.FragmentClassGroupChatBinding;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.databinding.SwitchRootBinding;
import com.valmerix.datamodels.FeedItem2;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.DateUtilsKt;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;

public class ClassGroupChatFragment extends Fragment implements View.OnClickListener {
    /**
     * Set only once every required view is found in onCreateView; all other methods reach views
     * through it, so they must not run before onCreateView succeeds.
     */
    public FragmentClassGroupChatBinding binding;
    public UserCacheManager userCacheManager;
    /**
     * Passed to chatAdapter's constructor and afterwards only changed in place, with the adapter
     * notified of each insertion, removal or reset.
     */
    public ArrayList<FeedItem2> messages;
    public long lastMessageTime = DateUtilsKt.toDotNetTicks(System.currentTimeMillis());
    public ClassChatAdapter chatAdapter;
    /**
     * Sent as groupId and passed to every launched screen; stays 0 when the arguments are absent
     * or lack classId.
     */
    public int classId;
    /**
     * Read from ClassGroupName and handed to chatAdapter as is; null when there are no arguments.
     */
    public String groupName;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userCacheManager = new UserCacheManager(getActivity());
        FirebaseAnalytics.getInstance(getActivity());
        // Inflated without a parent; the root must be a RelativeLayout, since the binding
        // constructor below casts it to one.
        View view = getLayoutInflater().inflate(LayoutRes.fragment_class_group_chat, null, false);

        // Bind the layout's views; fails on the first required view that is missing
        int missingId = IdRes.firstPost;
        // missingId is updated before every lookup, so when a lookup returns null the exception
        // names exactly that id; llButtonLayout and tvShare are only checked for presence and are
        // not kept in the binding.
        View firstPostView = view.findViewById(missingId);
        if (firstPostView != null) {
            LinearLayout firstPostLayout = (LinearLayout) firstPostView;
            SwitchRootBinding firstPostBinding = new SwitchRootBinding(firstPostLayout, firstPostLayout, 2);
            missingId = IdRes.llAsk;
            LinearLayout llAsk = (LinearLayout) view.findViewById(missingId);
            if (llAsk != null) {
                missingId = IdRes.llButtonLayout;
                if (view.findViewById(missingId) != null) {
                    missingId = IdRes.llContent;
                    LinearLayout llContent = (LinearLayout) view.findViewById(missingId);
                    if (llContent != null) {
                        missingId = IdRes.llQuestion;
                        LinearLayout llQuestion = (LinearLayout) view.findViewById(missingId);
                        if (llQuestion != null) {
                            missingId = IdRes.llShare;
                            LinearLayout llShare = (LinearLayout) view.findViewById(missingId);
                            if (llShare != null) {
                                missingId = IdRes.llTest;
                                LinearLayout llTest = (LinearLayout) view.findViewById(missingId);
                                if (llTest != null) {
                                    missingId = IdRes.llUpload;
                                    LinearLayout llUpload = (LinearLayout) view.findViewById(missingId);
                                    if (llUpload != null) {
                                        missingId = IdRes.placeholder;
                                        View placeholderView = view.findViewById(missingId);
                                        if (placeholderView != null) {
                                            PlaceholderBinding placeholderBinding = PlaceholderBinding.bind(placeholderView);
                                            missingId = IdRes.rlShareLayout;
                                            RelativeLayout rlShareLayout = (RelativeLayout) view.findViewById(missingId);
                                            if (rlShareLayout != null) {
                                                missingId = IdRes.rvGroupChat;
                                                RecyclerView rvGroupChat = (RecyclerView) view.findViewById(missingId);
                                                if (rvGroupChat != null) {
                                                    missingId = IdRes.tvShare;
                                                    if (view.findViewById(missingId) != null) {
                                                        // Reached only when every lookup above found its
                                                        // view.
                                                        binding = new FragmentClassGroupChatBinding((RelativeLayout) view,
                                                                firstPostBinding, llAsk, llContent, llQuestion, llShare,
                                                                llTest, llUpload, placeholderBinding, rlShareLayout, rvGroupChat);

                                                        // Arguments are read after binding but before the
                                                        // adapter is built, so groupName is already set when
                                                        // ClassChatAdapter receives it.
                                                        if (getArguments() != null) {
                                                            classId = getArguments().getInt("classId", 0);
                                                            groupName = getArguments().getString("ClassGroupName");
                                                        }
                                                        messages = new ArrayList<>();

                                                        binding.rvGroupChat.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                        chatAdapter = new ClassChatAdapter(getActivity(), messages, binding.rvGroupChat, groupName);
                                                        binding.rvGroupChat.setAdapter(chatAdapter);
                                                        // Every share-menu row routes to this fragment's
                                                        // onClick, which tells them apart by view id.
                                                        binding.llShare.setOnClickListener(this);
                                                        binding.llAsk.setOnClickListener(this);
                                                        binding.llContent.setOnClickListener(this);
                                                        binding.llTest.setOnClickListener(this);
                                                        binding.llQuestion.setOnClickListener(this);
                                                        binding.llUpload.setOnClickListener(this);
                                                        binding.rlShareLayout.setOnClickListener(this);
                                                        // The first load runs with messages empty, so
                                                        // loadChatHistory shows the placeholder before the
                                                        // request goes out.
                                                        loadChatHistory();
                                                        return binding.rootView;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the absent view into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
/**
 * Ids are tested by separate checks in turn. llShare opens the share menu rlShareLayout, and a tap
 * on that layout closes it. llContent, llTest, llQuestion and llUpload each launch their screen
 * with classId and close the menu; llAsk launches ForumActivity1 without touching the menu.
 */
@Override
    public final void onClick(View v) {
        if (v.getId() == IdRes.llShare) {
            binding.rlShareLayout.setVisibility(View.VISIBLE);
        }        if (v.getId() == IdRes.rlShareLayout) {
            binding.rlShareLayout.setVisibility(View.GONE);
        }        if (v.getId() == IdRes.llContent) {
            Intent intent = new Intent(getActivity(), AttachContentActivity.class);
            intent.putExtra("classId", classId);
            startActivityForResult(intent, 683);
            binding.rlShareLayout.setVisibility(View.GONE);
        }        if (v.getId() == IdRes.llTest) {
            Intent intent = new Intent(getActivity(), AttachTestActivity.class);
            intent.putExtra("classId", classId);
            startActivityForResult(intent, 683);
            binding.rlShareLayout.setVisibility(View.GONE);
        }        if (v.getId() == IdRes.llQuestion) {
            // Only the question screen uses request code 6434; every other launch uses 683, and
            // onActivityResult waits a different time before reloading for each.
            Intent intent = new Intent(getActivity(), AttachQuestionActivity.class);
            intent.putExtra("classId", classId);
            startActivityForResult(intent, 6434);
            binding.rlShareLayout.setVisibility(View.GONE);
        }        if (v.getId() == IdRes.llAsk) {
            Intent intent = new Intent(getActivity(), ForumActivity1.class);
            intent.putExtra("classId", classId);
            startActivityForResult(intent, 683);
        }        if (v.getId() == IdRes.llUpload) {
            Intent intent = new Intent(getActivity(), UploadActivity.class);
            intent.putExtra("classId", classId);
            startActivityForResult(intent, 683);
            binding.rlShareLayout.setVisibility(View.GONE);
        }    }
/**
 * Only RESULT_OK for request 683 or 6434 triggers a reload; any other request code or result is
 * ignored. Both branches do the same steps and differ only in the delay: 3000 ms for 683 and 5000
 * ms for 6434.
 */
@Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On success the list is emptied and the cursor reset, so the delayed loadChatHistory runs
        // as a first-page load and shows the newest messages.
        // A chat left before the delay ends (no activity) loads nothing.
        if (requestCode == 683) {
            if (resultCode == Activity.RESULT_OK) {
                messages.clear();
                chatAdapter.notifyDataSetChanged();
                ((RelativeLayout) binding.placeholder.contentLayout).setVisibility(View.VISIBLE);
                // The placeholder is shown here directly because loadChatHistory runs only after
                // the delay, so the spinner covers the emptied list during the wait.
                binding.placeholder.placeholderText.setText(CommonUtil.Companion.getNextQuote(getActivity()));
                ((ProgressWheel) binding.placeholder.progressBar).spin();
                ((ProgressWheel) binding.placeholder.progressBar).setVisibility(View.VISIBLE);
                binding.placeholder.noInternetLayout.setVisibility(View.GONE);
                lastMessageTime = DateUtilsKt.toDotNetTicks(System.currentTimeMillis());
                // Handler() binds to the calling thread's looper, so the reload is posted back to
                // that thread after 3000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() { if (getActivity() != null) loadChatHistory(); }
                }, 3000);
            }
        }
        else if (requestCode == 6434) {
            if (resultCode == Activity.RESULT_OK) {
                messages.clear();
                chatAdapter.notifyDataSetChanged();
                ((RelativeLayout) binding.placeholder.contentLayout).setVisibility(View.VISIBLE);
                binding.placeholder.placeholderText.setText(CommonUtil.Companion.getNextQuote(getActivity()));
                ((ProgressWheel) binding.placeholder.progressBar).spin();
                ((ProgressWheel) binding.placeholder.progressBar).setVisibility(View.VISIBLE);
                binding.placeholder.noInternetLayout.setVisibility(View.GONE);
                lastMessageTime = DateUtilsKt.toDotNetTicks(System.currentTimeMillis());
                // Same delayed reload as for 683, posted after 5000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() { if (getActivity() != null) loadChatHistory(); }
                }, 5000);
            }
        }
     }
    /**
     * Fetches a page of chat history for classId with lastMessageTime as the cursor. With messages
     * empty the reply is a first page: it picks the layout manager, fills the list and installs
     * onLoadMoreListener. Otherwise the reply is appended as an older page.
     */
    public final void loadChatHistory() {
        // An empty list means nothing is on screen yet, so the placeholder with a new quote and a
        // spinning wheel covers the list; later pages keep the list visible.
        if(messages.size()==0)
        {
            ((RelativeLayout) binding.placeholder.contentLayout).setVisibility(View.VISIBLE);
            binding.placeholder.placeholderText.setText(CommonUtil.Companion.getNextQuote(getActivity()));
            ((ProgressWheel) binding.placeholder.progressBar).spin();
            ((ProgressWheel) binding.placeholder.progressBar).setVisibility(View.VISIBLE);
            binding.placeholder.noInternetLayout.setVisibility(View.GONE);

        }
        CommonParams.Builder builder = new CommonParams.Builder();
        // Each add takes the value first and its key second; the map built from them becomes the
        // request parameters.
        builder.add(userCacheManager.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(classId, "groupId");
        builder.add(lastMessageTime, "lastMessageDateTime");
        CommonParams commonParams = new CommonParams(builder);
        // The call is queued and returns at once; success or onError runs later and reads binding
        // and messages as they are then.
        RestClient.getApiService().getClassGroupChatHistory(commonParams.toMap()).enqueue(new ResponseResolver<ArrayList<FeedItem2>>(getActivity(), "Class_GroupChat_History", commonParams.toString()) {
            @Override
            public void success(final ArrayList<FeedItem2> resp) {
                ((ProgressWheel) binding.placeholder.progressBar).stopSpinning();
                ((ProgressWheel) binding.placeholder.progressBar).setVisibility(View.GONE);
                ((RelativeLayout) binding.placeholder.contentLayout).setVisibility(View.GONE);
                // Entries with empty text and no attachment are dropped from resp first, so every
                // later size check and the cursor taken from resp.get(0) see only kept entries.
                Iterator<FeedItem2> iterator = resp.iterator();
                while (iterator.hasNext()) {
                    FeedItem2 message = iterator.next();
                    if (TextUtils.isEmpty(message.getText()) && (message.getAttachment() == null)) {
                        iterator.remove();
                    }
                }
                if (messages.size() == 0) {
                    // With nothing kept, the first-post prompt appears and onLoadMoreListener is
                    // not set, so no paging starts from this reply.
                    if(resp.size()==0){
                        ((LinearLayout) binding.firstPost.layout).setVisibility(View.VISIBLE);
                        return;
                    } else if (resp.size() == 1) {
                        // A single message is stacked from the end so it sits at the bottom of the
                        // list; two or more use a plain top-down manager.
                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
                        linearLayoutManager1.setStackFromEnd(true);
                        binding.rvGroupChat.setLayoutManager(linearLayoutManager1);
                    } else {
                        binding.rvGroupChat.setLayoutManager(new LinearLayoutManager(getActivity()));
                    }
                    ((LinearLayout) binding.firstPost.layout).setVisibility(View.GONE);
                    // For example, if resp keeps entries dated A, B, C in that order, the next
                    // request sends A.
                    lastMessageTime = resp.get(0).getDateTime();
                    // The first page is added in resp's order, while older pages below are added
                    // in reverse order.
                    messages.addAll(resp);
                    chatAdapter.notifyDataSetChanged();
                    // Set only after a non-empty first page; the adapter's load-more calls come
                    // back here with messages filled, so they take the append path.
                    chatAdapter.onLoadMoreListener = () -> loadChatHistory();
                } else {
                    // A null last entry is removed, and its removal notified at its old index, before
                    // older items are appended; a non-null last entry leaves the list unchanged.
                    if(messages.get(messages.size() - 1)!=null)
                    {

                    }
                    else
                    {
                        messages.remove(messages.size() - 1);
                        chatAdapter.notifyItemRemoved(messages.size());
                    }
                    // An older page with no kept entries changes nothing, and
                    // chatAdapter.isLoading stays as it was.
                    if (resp.size() != 0) {
                        lastMessageTime = resp.get(0).getDateTime();
                        // With 10 messages and 3 kept entries, start is 10 and end is 13. i runs
                        // from 1 to 3 while index runs 2, 1, 0, so resp[2], resp[1] and resp[0]
                        // land at positions 10, 11 and 12, each notified at its own position.
                        int start = messages.size();
                        int i = 1;
                        int end = start + resp.size();
                        int index = resp.size() - 1;
                        while (start + i <= end) {
                            messages.add(resp.get(index));
                            chatAdapter.notifyItemInserted(messages.size() - 1);
                            i++;
                            index--;
                        }
                        // Cleared only after older entries were appended.
                        chatAdapter.isLoading = false;
                    }
                }
            }
            // Any failure shows the placeholder: a network error reveals the no-internet layout,
            // and any other error replaces the quote with the error message. In both cases the
            // wheel stops and messages stay as they were.
            @Override
            public final void onError(APIError error) {
                ((RelativeLayout) binding.placeholder.contentLayout).setVisibility(View.VISIBLE);
                if (error.isNetworkError()) {
                    binding.placeholder.noInternetLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.placeholder.placeholderText.setText(error.getMessage());
                    binding.placeholder.noInternetLayout.setVisibility(View.GONE);
                }

                ((ProgressWheel) binding.placeholder.progressBar).stopSpinning();
                ((ProgressWheel) binding.placeholder.progressBar).setVisibility(View.GONE);
            }
        });
    }

}
