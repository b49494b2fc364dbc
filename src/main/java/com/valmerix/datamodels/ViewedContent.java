package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class ViewedContent {
    public String title;
    public String contentType;
    public String pageCount;
    public String videoUrl;
    public String imageUrl;
    public long conId;
    public String courseId;

    public String getTitle() {
        return title;
    }

    public String getContentType() {
        return contentType;
    }

    public String getPageCount() {
        return pageCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getConId() {
        return conId;
    }

    public String getCourseId() {
        return courseId;
    }

}
