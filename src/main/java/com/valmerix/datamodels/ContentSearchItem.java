package com.valmerix.datamodels;

/**
 * One result of the content search (a course, or a document, video, test or flashcard of one):
 * Gson model with the fields SearchContentAdapter shows. No type means a course row.
 */
public class ContentSearchItem {
    public String contentId;
    public String courseId;
    /** A course row's base course, which its click stores and hands to the course screen. */
    public String baseCourseId;
    public String title;
    public String type;
    public String imageUrl;
    public String videoUrl;
    public int docCount;
    public int testCount;
    public int videoCount;
    public long viewCount;
    public double rating;
    public boolean paidContent;

    public String getContentId() {
        return contentId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getBaseCourseId() {
        return baseCourseId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getDocCount() {
        return docCount;
    }

    public int getTestCount() {
        return testCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public long getViewCount() {
        return viewCount;
    }

    public double getRating() {
        return rating;
    }

    public boolean isPaidContent() {
        return paidContent;
    }
}
