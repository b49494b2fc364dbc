package com.valmerix.callback;

/** A paged list asks for its next page (chat history, people lists). */
public interface OnLoadMoreListener {
    void onLoadMore();
}
