package com.valmerix.model;


/** Gson model of the server's answer: fields as the app reads them. */
public class FilterCat {
    public boolean isNotEmpty;
    public int position;
    public String title;
    public String catId;

    public FilterCat() {
    }

    /** A category picked in the filter dialog: its row, name and id. */
    public FilterCat(int position, String title, int catId) {
        this.isNotEmpty = true;
        this.position = position;
        this.title = title;
        this.catId = String.valueOf(catId);
    }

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
