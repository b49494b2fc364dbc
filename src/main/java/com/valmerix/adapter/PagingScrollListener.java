/*
 * Asks for the next chat page as the list scrolls, using state kept on the ClassChatAdapter: the
 * current item count is written to its lastPosition, and its isLoading flag blocks repeat
 * requests.
 */
package com.valmerix.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PagingScrollListener extends RecyclerView.OnScrollListener
{
    public final LinearLayoutManager layoutManager;
    public final ClassChatAdapter pager;

    public PagingScrollListener(ClassChatAdapter pager, LinearLayoutManager layoutManager) {
        this.pager = pager;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView v, int x, int y) {
        LinearLayoutManager layoutManager = this.layoutManager;
        int position = layoutManager.getItemCount();
        ClassChatAdapter pager = this.pager;
        pager.lastPosition = position;
        int currentTotalCount = layoutManager.findLastVisibleItemPosition();
        // Request the next page once, when scrolled close enough to the end.
        if(pager.isLoading || pager.lastPosition > currentTotalCount + pager.pageSize) {
            return;
        }
        com.valmerix.callback.OnLoadMoreListener onLoadMoreListener = pager.onLoadMoreListener;
        if(onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
        // The flag is set even when no listener is registered, so later scroll events return early
        // while it stays true.
        pager.isLoading = true;
    }
}
