/*
 * Holds one chapter item as parsed, with private fields read through getters. selected is the only
 * field with a setter. getPrice is the only getter that changes what it returns.
 */
package com.valmerix.datamodels;

/** Gson model of one item of a chapter's content list (document, video, flashcard, test, live class). */
public class SubCourseContent {

    /**
     * conId is a long while quizId is text; the two ids are kept apart and neither is converted
     * into the other.
     */
    private long conId;
    private int type;
    private String contentType;
    private String quizId;
    private String title;
    private String startDate;
    private String price;
    private String ques;
    private String duration;
    private String testDuration;
    private String attemptDate;
    private String videoUrl;
    private String contentUrl;
    private boolean practiceTest;
    private boolean attempted;
    private boolean selected;

    public long getConId() { return conId; }
    public int getType() { return type; }
    public String getContentType() { return contentType; }
    public String getQuizId() { return quizId; }
    public String getTitle() { return title; }
    public String getStartDate() { return startDate; }
    /**
     * A missing price becomes "0", so callers never get null here. An empty string is returned as
     * it is and is not turned into "0".
     */
    public String getPrice() { return price == null ? "0" : price; }
    public String getQues() { return ques; }
    public String getDuration() { return duration; }
    public String getTestDuration() { return testDuration; }
    public String getAttemptDate() { return attemptDate; }
    public String getVideoUrl() { return videoUrl; }
    public String getContentUrl() { return contentUrl; }
    public boolean isPracticeTest() { return practiceTest; }
    public boolean isAttempted() { return attempted; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
