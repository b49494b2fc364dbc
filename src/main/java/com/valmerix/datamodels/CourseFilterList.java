package com.valmerix.datamodels;

/** The server's answer to the call of the same name (its body is read by the callers' observers). */
public class CourseFilterList {
}
