package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class BundlesBoughtTogether {
    public ArrayList<BundleItem> data;

    public ArrayList<BundleItem> getData() {
        return data;
    }

}
