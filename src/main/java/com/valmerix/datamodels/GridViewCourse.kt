/*
 * Pairs a title with a list of courses; equals and hashCode both combine the title and the list
 * contents, so equal objects hash alike.
 */
package com.valmerix.datamodels

class GridViewCourse(val title: String, val course: ArrayList<Course>) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is GridViewCourse -> false
        this.title != other.title -> false
        else -> this.course == other.course
    }

    override fun hashCode() = 31 * title.hashCode() + course.hashCode()

    override fun toString() = "GridViewCourse(title=$title, course=$course)"
}
