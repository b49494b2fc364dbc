package com.valmerix.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.util.NpaLinearLayoutManager;

/**
 * Pages the chat: when the oldest loaded message (the list's last row; the newest is row 0) comes into
 * view while scrolling, the adapter's load-more listener asks for the next page. A loading row (null)
 * at the end means a page is on its way, so no second request starts.
 */
public final class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final ChatMessageAdapter adapter;
    public final NpaLinearLayoutManager layoutManager;

    public ChatScrollListener(ChatMessageAdapter adapter, NpaLinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = adapter.getItemCount();
        if (count == 0 || adapter.chatSelectionListener == null) return;
        if (adapter.messages.get(count - 1) == null) return;
        if (layoutManager.findLastVisibleItemPosition() >= count - 1) adapter.chatSelectionListener.onLoadMore();
    }
}
