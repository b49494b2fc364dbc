package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class CourseScheduleItem {
    public long courseId;
    public String startDate = "";
    public String endDate = "";

}
