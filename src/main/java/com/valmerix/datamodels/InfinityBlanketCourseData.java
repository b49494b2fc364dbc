package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class InfinityBlanketCourseData {
    public ArrayList<ViewMorePlansModel.PlanItem> plans;
    public ArrayList<Course> courseList;

    public ArrayList<ViewMorePlansModel.PlanItem> getPlans() {
        return plans;
    }

}
