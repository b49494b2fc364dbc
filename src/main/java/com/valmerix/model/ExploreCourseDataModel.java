/*
 * Holds a list of Course2 entries, a list of CourseDictionary.CatSegrationData entries and a
 * show-more flag. Each one can be read through a getter, and the class has no setters.
 */
package com.valmerix.model;

import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.datamodels.Course2;

import java.util.ArrayList;

public class ExploreCourseDataModel {

    ArrayList<Course2> courselist;
    private ArrayList<CourseDictionary.CatSegrationData> catsegrationddataList;
    boolean showMore;

    public final ArrayList<CourseDictionary.CatSegrationData> getCatsegrationddataList() {
        return this.catsegrationddataList;
    }

    public final ArrayList<Course2> getCourselist() {
        return this.courselist;
    }

    public final boolean isShowMore() {
        return this.showMore;
    }

}
