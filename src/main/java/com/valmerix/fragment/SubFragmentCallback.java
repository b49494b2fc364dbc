package com.valmerix.fragment;

// An interface to return data
public interface SubFragmentCallback
{
    /**
     * Called with the CourseSubFragment that was chosen.
     */
    void onCourseSubFragmentSelected(CourseSubFragment courseSubFragment);
}
