package com.valmerix.model;


/** Gson model of the server's answer: fields as the app reads them. */
public class ResponseCoursesListForStatsFilter {
    public java.util.ArrayList<CoursesListForStatsFilterData> dataList;

    public java.util.ArrayList<CoursesListForStatsFilterData> getDataList() {
        return dataList;
    }
}
