package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class ChapterItem {
    public boolean isSelected;
    public String id;
    public String title;
    public boolean isCompleted;

    public boolean isSelected() {
        return isSelected;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

}
