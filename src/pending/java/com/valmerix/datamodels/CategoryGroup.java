package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class CategoryGroup {
    public String title;
    public String subtitle;
    public ArrayList<Category> categories;
    public String name;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public String getName() {
        return name;
    }

}
