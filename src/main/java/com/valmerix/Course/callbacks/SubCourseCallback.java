/*
 * Declares two callbacks that report either an item selection or a status change for a list
 * position.
 */
package com.valmerix.Course.callbacks;

public interface SubCourseCallback {

    void onSelected(int position, int clicktype);

    void onStatusChanged(int position, int status, String isViewed);
}
