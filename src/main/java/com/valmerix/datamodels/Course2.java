/*
 * Holds one course as the server sends it: id, name, title, image, whether the user bought it, and
 * the categories it belongs to. Each getter returns its field unchanged, and categories is null
 * when the answer leaves it out.
 */
package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class Course2 {
    public String id;
    public String name;
    public String image;
    public boolean isPurchased;
    public ArrayList<CategoryId> categories;
    public String title;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public boolean isPurchased() {
        return isPurchased;
    }

    public ArrayList<CategoryId> getCategories() {
        return categories;
    }

    public String getTitle() {
        return title;
    }

}
