package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class ChapterItem {
    public boolean isSelected;
    public String id;
    public String title;
    public boolean isCompleted;
    public String chapterId;
    public String subCourseId;
    public ArrayList<Content> contents;
    public boolean isFooter;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) { isSelected = selected; }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public String getChapterId() {
        return chapterId;
    }

    public ArrayList<Content> getContents() {
        return contents;
    }

    public boolean isFooter() {
        return isFooter;
    }

    /** The last row of a chapter list, shown as its footer. */
    public void markAsFooter() {
        isFooter = true;
    }

}
