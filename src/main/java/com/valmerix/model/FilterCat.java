package com.valmerix.model;


/** Gson model of the server's answer: fields as the app reads them. */
public class FilterCat {
    public boolean isNotEmpty;
    public int position;
    public String title;
    public String catId;

    public boolean isNotEmpty() {
        return isNotEmpty;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getCatId() {
        return catId;
    }

}
