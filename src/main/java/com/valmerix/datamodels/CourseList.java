package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class CourseList {
    public boolean isDeviceAllowed;
    public boolean isAllowed;

    public boolean isDeviceAllowed() {
        return isDeviceAllowed;
    }

    public boolean isAllowed() {
        return isAllowed;
    }

}
