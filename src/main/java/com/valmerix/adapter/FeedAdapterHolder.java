package com.valmerix.adapter;

/** Something of the feed that keeps its adapter (the invite button's listener): CouponShareResolver shares through it. */
public abstract class FeedAdapterHolder {
    public final FeedAdapter feedAdapter;

    protected FeedAdapterHolder(FeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }
}
