/*
 * Holds one course's schedule entry: its dates as text, a status and duration, and unit progress
 * as a total and a completed count. The name and date fields start as empty strings, so a missing
 * key reads "" rather than null, while courseId starts as null.
 */
package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class CourseScheduleItem {
    public String courseId;
    public String courseName = "";
    public String startDate = "";
    public String endDate = "";
    public int status;
    public int duration;
    public int totalUnits;
    public int completedUnits;

    public String getCourseId() { return courseId; }
    public String getCourseName() { return courseName; }
    public String getStartDate() { return startDate; }
    public String getEndDate() { return endDate; }
    public int getStatus() { return status; }
    public int getDuration() { return duration; }
    public int getTotalUnits() { return totalUnits; }
    public int getCompletedUnits() { return completedUnits; }
}
