/*
 * Starts loading more chat messages as the list is scrolled. On every scroll event it stores the
 * layout manager's item count on the adapter. When the last visible row comes within five rows of
 * that count, it calls the adapter's load-more listener and sets the adapter's isSelfView flag.
 * This class never clears that flag, so it allows only one request until the flag is reset
 * elsewhere.
 */
package com.valmerix.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.activity.ChatLoadMoreListener;
import com.valmerix.util.NpaLinearLayoutManager;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final ChatMessageAdapter adapter;
    public final NpaLinearLayoutManager layoutManager;

    public LoadMoreScrollListener(ChatMessageAdapter chatMessageAdapter, NpaLinearLayoutManager npaLinearLayoutManager) {
        this.adapter = chatMessageAdapter;
        this.layoutManager = npaLinearLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        NpaLinearLayoutManager npaLinearLayoutManager = this.layoutManager;
        int itemCount = npaLinearLayoutManager.getItemCount();
        ChatMessageAdapter chatMessageAdapter = this.adapter;
        // selectedPosition is given the item count here, not a selected row, and it is overwritten
        // on each scroll event before the threshold check reads it.
        chatMessageAdapter.selectedPosition = itemCount;
        int lastVisible = npaLinearLayoutManager.findLastVisibleItemPosition();
        // Request more items once the list end is within five items
        if (chatMessageAdapter.isSelfView || chatMessageAdapter.selectedPosition > lastVisible + 5) {
            return;
        }
        ChatLoadMoreListener chatLoadMoreListener = chatMessageAdapter.chatSelectionListener;
        if (chatLoadMoreListener != null) {
            chatLoadMoreListener.onLoadMore();
        }
        // The flag is set even when no listener is attached, so a listener added later gets no
        // call until the flag is cleared.
        chatMessageAdapter.isSelfView = true;
    }
}
