package com.valmerix.callback;

/** Asks the list's owner for the next page once the last item shows. */
public interface ErrorReportCallback {
    void onLoadMore();
}
