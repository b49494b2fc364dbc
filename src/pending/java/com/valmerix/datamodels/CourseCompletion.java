package com.valmerix.datamodels;


/** One course's stored completion: kept under "all_course_completion_perc", read back by course id. */
public class CourseCompletion {
    private String baseCourseId;
    private String id;
    private String completed;
    private String completedCount;
    private String readpercen;
    private String attemptedScore;
    private String totalScore;

    public CourseCompletion() {
    }

    public CourseCompletion(String baseCourseId, String id, String completed, String completedCount,
                            String readpercen, String attemptedScore, String totalScore) {
        this.baseCourseId = baseCourseId;
        this.id = id;
        this.completed = completed;
        this.completedCount = completedCount;
        this.readpercen = readpercen;
        this.attemptedScore = attemptedScore;
        this.totalScore = totalScore;
    }

    public String getId() { return id; }
    public String getReadpercen() { return readpercen == null ? "0" : readpercen; }
}
