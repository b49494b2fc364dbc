package com.valmerix.model;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class LearnTabBannerDataModel {
    public ArrayList<com.valmerix.datamodels.BannerData> bannerList;

    public ArrayList<com.valmerix.datamodels.BannerData> getBannerList() {
        return bannerList;
    }

}
