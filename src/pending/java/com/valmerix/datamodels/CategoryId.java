package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class CategoryId {
    public String catid;
    public String name;
    public ArrayList<CategoryId> subCategories;
    public String id;
    public ArrayList<CategoryId> children;

    public String getCatid() {
        return catid;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CategoryId> getSubCategories() {
        return subCategories;
    }

    public String getId() {
        return id;
    }

    /** The sub-categories, as the Learn tab names them. */
    public ArrayList<CategoryId> getCategoryId() {
        return subCategories;
    }

    public ArrayList<CategoryId> getChildren() {
        return children;
    }

}
