package com.valmerix.model;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class MyPurchaseNew {
    public ArrayList<com.valmerix.datamodels.CourseDictionary.UserCategoriesOfInterest> categoryList;
    public ArrayList<PurchasesData> purchaseList;
    /** One purchase as the purchase list's share buttons read it. */
    public String courseId, courseName, title, link;
    public ArrayList<PurchasesData> purchasesData;

    public ArrayList<com.valmerix.datamodels.CourseDictionary.UserCategoriesOfInterest> getCategoryList() {
        return categoryList;
    }

    public ArrayList<PurchasesData> getPurchaseList() {
        return purchaseList;
    }

}
