package com.valmerix.datamodels;

/** A stored course of the user's test list, with its general course type (2: practice course). */
public class PurchasedCoursesDTO extends Course {
    public int generalCourseType;

    public int getGeneralCourseType() {
        return generalCourseType;
    }
}
