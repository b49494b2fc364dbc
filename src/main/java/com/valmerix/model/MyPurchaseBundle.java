package com.valmerix.model;

import java.util.ArrayList;

/** Gson model of getMyPurchasesCourses: one page of the bundles bought in a category, and whether more follow. */
public class MyPurchaseBundle {
    public ArrayList<BundleListData> bundleList;
    public boolean hasMore;

    public ArrayList<BundleListData> getBundleList() {
        return bundleList;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
