package com.valmerix.datamodels;

/** A banner of the old Learn tab's banner pager (LearnFragment.bannerList). */
public class Banner {
    public String image;
    public String link;
}
