package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class CourseScheduleItem {
    public long courseId;
    public String courseName = "";
    public String startDate = "";
    public String endDate = "";
    public int status;

    public long getCourseId() { return courseId; }
    public String getCourseName() { return courseName; }
    public String getStartDate() { return startDate; }
    public String getEndDate() { return endDate; }
    public int getStatus() { return status; }
}
