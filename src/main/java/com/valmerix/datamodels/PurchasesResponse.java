package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: the bundles the user bought (the purchases list). */
public class PurchasesResponse {
    public ArrayList<BundleItem> data;
}
