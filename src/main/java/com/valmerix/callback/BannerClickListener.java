package com.valmerix.callback;

/** A banner was tapped; uri is the link it carries. */
public interface BannerClickListener {
    void onBannerClick(String uri);
}
