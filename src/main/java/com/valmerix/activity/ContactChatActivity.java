package com.valmerix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.ChatMessageAdapter;
import com.valmerix.datamodels.BlockUserData;
import com.valmerix.datamodels.ChatMessage;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.NpaLinearLayoutManager;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The personal chat with one user (extras chat_user_id, chat_user_name), opened from a chat message
 * notification. Personal chats open once the user has studied 8 items (UserLevelDetails_V2 through
 * ContactChatObserver); the messages are paged newest first, and the user can block, unblock or delete
 * the chat. While this screen shows the same user's chat, a new message is taken here instead of being
 * notified ("personal_chat_test").
 */
public class ContactChatActivity extends AppCompatActivity {
    /** 1 when the chat was opened for a subscriber, 0 in the basic mode. */
    public static int currentMode;

    public final ArrayList<ChatMessage> chatList = new ArrayList<>();
    public final ArrayList<ChatMessage> messageList = chatList;
    public ChatMessageAdapter chatAdapter, adapter;
    public BlockUserData blockData;
    public String blockedStatus = "0";
    public int pageNumber = 1, currentPage = 1, messageCount, contentCount;
    public UserCacheManager userCache;
    public SharedPreferences prefs;
    public UserData userData;
    public String chatUserId = "", userName = "";
    public boolean isGroupChat;
    public EditText messageInput;
    public View sendButton, emptyView, lockedLayout, goHomeButton, inputLayout;
    public TextView blockedText;

    public final BroadcastReceiver incomingMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (chatUserId.equals(intent.getStringExtra("chat_user_id"))) {
                setResultCode(RESULT_OK);
                loadChats(1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_contact_chat);
        prefs = getSharedPreferences("user_level", Context.MODE_PRIVATE);
        messageCount = prefs.getInt("messages_sent", 0);
        userCache = UserCacheManager.Companion.getInstance(this);
        userData = userCache.getUserData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            chatUserId = extras.getString("chat_user_id", "");
            userName = extras.getString("chat_user_name", "");
        }
        ((TextView) findViewById(R.id.tvChatTitle)).setText(userName);
        findViewById(R.id.tvChatBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvChatOptions).setOnClickListener(this::showOptionsMenu);
        messageInput = findViewById(R.id.etChatMessage);
        sendButton = findViewById(R.id.tvChatSend);
        emptyView = findViewById(R.id.tvChatEmpty);
        lockedLayout = findViewById(R.id.llChatLocked);
        goHomeButton = findViewById(R.id.tvChatGoHome);
        inputLayout = findViewById(R.id.llChatInput);
        blockedText = findViewById(R.id.tvChatBlocked);
        inputLayout.setVisibility(View.GONE);

        RecyclerView recyclerView = findViewById(R.id.rvChatMessages);
        NpaLinearLayoutManager layoutManager = new NpaLinearLayoutManager(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        chatAdapter = new ChatMessageAdapter(this, chatList, recyclerView);
        adapter = chatAdapter;
        chatAdapter.chatSelectionListener = new ChatLoadMoreListener(this);
        recyclerView.setAdapter(chatAdapter);
        sendButton.setOnClickListener(v -> sendMessage());
        fetchStats();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ContextCompat.registerReceiver(this, incomingMessageReceiver, new IntentFilter("personal_chat_test"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(incomingMessageReceiver);
        super.onPause();
    }

    private CommonParams.Builder params() {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(userCache.getToken(), "token");
        builder.put(chatUserId, "RecieverId");
        return builder;
    }

    /** How much the user studied decides whether personal chat is open (ContactChatObserver). */
    public void fetchStats() {
        CommonParams params = new CommonParams(params());
        RestClient.getRxApiService().getUserLevelDetails(new HashMap<>(params.getMap()))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ContactChatObserver(this));
    }

    /** Users without a subscription chat in the basic mode. */
    public void showChatOptions() {
        openChat(0);
    }

    public void openChat(int mode) {
        currentMode = mode;
        lockedLayout.setVisibility(View.GONE);
        updateChatUser(this, userData);
        loadChats(1);
    }

    /** One page of messages: page 1 replaces the list, later pages add older messages at its end. */
    public void loadChats(int page) {
        currentPage = page;
        CommonParams.Builder builder = params();
        builder.put(page, "page");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiService().getChatMessages(params.getMap())
                .enqueue(new ResponseResolver<ArrayList<ChatMessage>>(this, "Chat_GetMessages", params.toString()) {
                    @Override
                    public void success(ArrayList<ChatMessage> messages) {
                        if (page == 1) chatList.clear();
                        if (!chatList.isEmpty() && chatList.get(chatList.size() - 1) == null) chatList.remove(chatList.size() - 1);
                        if (messages != null) chatList.addAll(messages);
                        // A page with nothing new ends the paging.
                        if (page > 1 && (messages == null || messages.isEmpty())) chatAdapter.chatSelectionListener = null;
                        chatAdapter.refresh();
                        emptyView.setVisibility(chatList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(APIError error) {
                        if (!chatList.isEmpty() && chatList.get(chatList.size() - 1) == null) {
                            chatList.remove(chatList.size() - 1);
                            chatAdapter.refresh();
                        }
                    }
                });
    }

    public void sendMessage() {
        String text = messageInput.getText().toString().trim();
        if (TextUtils.isEmpty(text) || "1".equals(blockedStatus)) return;
        sendButton.setEnabled(false);
        CommonParams.Builder builder = params();
        builder.put(text, "Message");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiService().saveChatMessage(params.getMap())
                .enqueue(new SaveChatMessageResolver(this, this, params.toString(), text));
    }

    private void showOptionsMenu(View anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        menu.getMenu().add(0, 1, 0, "1".equals(blockedStatus) ? "Unblock" : "Block");
        menu.getMenu().add(0, 2, 1, "Accept chat request");
        menu.getMenu().add(0, 3, 2, "Delete chat");
        menu.setOnMenuItemClickListener(item -> {
            CommonParams params = new CommonParams(params());
            if (item.getItemId() == 1 && "1".equals(blockedStatus)) {
                RestClient.getApiService().unblockChatUser(params.getMap()).enqueue(new UnblockUserResolver(this, this, params.toString()));
            } else if (item.getItemId() == 1) {
                if (blockData == null) blockData = new BlockUserData();
                RestClient.getApiService().blockChatUser(params.getMap()).enqueue(new BlockUserResolver(this, this, params.toString()));
            } else if (item.getItemId() == 2) {
                RestClient.getApiService().acceptChatUser(params.getMap()).enqueue(new AcceptChatUserResolver(this, this, params.toString()));
            } else {
                RestClient.getApiService().removeChatMessages(params.getMap()).enqueue(new ChatDeleteResolver(this, this, params.toString(), params));
            }
            return true;
        });
        menu.show();
    }

    /** Blocked: the message box gives way to the block notice; unblocked: the box is back. */
    public static void updateBlockView(ContactChatActivity activity, BlockUserData data) {
        activity.blockData = data;
        boolean blocked = data != null && data.isBlocked();
        activity.chatAdapter.isBlocked = blocked;
        activity.inputLayout.setVisibility(blocked ? View.GONE : View.VISIBLE);
        activity.blockedText.setVisibility(blocked ? View.VISIBLE : View.GONE);
        if (blocked) activity.blockedText.setText(data.getMessage());
    }

    /** The chat is open for this user: the message box shows (unless the chat is blocked). */
    public static void updateChatUser(ContactChatActivity activity, UserData userData) {
        activity.userData = userData;
        boolean blocked = "1".equals(activity.blockedStatus);
        activity.inputLayout.setVisibility(blocked ? View.GONE : View.VISIBLE);
    }
}
