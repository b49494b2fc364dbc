package com.valmerix.model;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class MyPurchaseNew {
    public ArrayList<PurchasesData> categoryList;
    public ArrayList<PurchasesData> purchaseList;

    public ArrayList<PurchasesData> getCategoryList() {
        return categoryList;
    }

    public ArrayList<PurchasesData> getPurchaseList() {
        return purchaseList;
    }

}
