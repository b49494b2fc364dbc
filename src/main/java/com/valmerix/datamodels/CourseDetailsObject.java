/*
 * Holds the details of a course or chapter as the server returns them: the course itself (course,
 * courseInfo), related course lists at several levels, content rows, up-next rows and counts, plus
 * flags the app sets afterwards. Many getters are second names for one field, so a change made
 * through one name shows through the other: getItems, getContentItems and getContents return
 * contents; getParentCourses returns courses; getLinkedCourses returns courseList;
 * getAppendedCourses returns subCoursesAppended; and getUpNextItems, getUpNextList, setUpNextItems
 * and setUpNextList share upNextList. contents and contentList are separate fields, as are visited
 * (text) and isVisited (flag).
 */
package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class CourseDetailsObject {
    public String lastUpdated;
    public ArrayList<Course> courses;
    public Course course;
    public ArrayList<ContentItem2> upNextList;
    public String chapterName;
    public Course courseInfo;
    public int status;
    public long enrolledCount;
    public int rating;
    public int reviewerCount;
    /** Filled by the app (sub courses held back until they have a date), never by the server. */
    public ArrayList<Course> subCoursesAppended = new ArrayList<>();
    public ArrayList<Course> subCourses;
    public String visited;
    public boolean isVisited;
    public String courseDate;
    public ArrayList<Course> courseList;
    public ArrayList<Course> subCourseList;
    public ArrayList<Course> extraCourses;
    public ArrayList<ContentItem2> contents;
    public String date;
    public int visitCount;
    public ArrayList<ContentItem2> contentList;
    public String data;
    /** The server's note, e.g. "Use Cache" when the stored details are still current. */
    public String message;

    public String getMessage() { return message; }

    /**
     * Reads the same lastUpdated field as getLastUpdated.
     */
    public String getLastUpdateDateTime() { return lastUpdated; }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public ArrayList<Course> getCourses() {
        return courses;
    }

    public void setCourses(ArrayList<Course> courses) {
        this.courses = courses;
    }

    public Course getCourse() {
        return course;
    }

    public ArrayList<ContentItem2> getUpNextList() {
        return upNextList;
    }

    public String getChapterName() {
        return chapterName;
    }

    public Course getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(Course courseInfo) {
        this.courseInfo = courseInfo;
    }

    public int getStatus() {
        return status;
    }

    public long getEnrolledCount() {
        return enrolledCount;
    }

    public int getRating() {
        return rating;
    }

    public int getReviewerCount() {
        return reviewerCount;
    }

    public ArrayList<Course> getSubCoursesAppended() {
        return subCoursesAppended;
    }

    public void setSubCoursesAppended(ArrayList<Course> subCoursesAppended) {
        this.subCoursesAppended = subCoursesAppended;
    }

    public ArrayList<Course> getSubCourses() {
        return subCourses;
    }

    public void setSubCourses(ArrayList<Course> subCourses) {
        this.subCourses = subCourses;
    }

    public String getVisited() {
        return visited;
    }

    public void setVisited(String visited) {
        this.visited = visited;
    }

    /**
     * The argument type chooses the field: setVisited(true) changes only isVisited and leaves the
     * text visited as it was, while setVisited("...") changes only visited.
     */
    public void setVisited(boolean visited) { this.isVisited = visited; }

    public boolean isVisited() {
        return isVisited;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public ArrayList<Course> getCourseList() {
        return courseList;
    }

    public void setCourseList(ArrayList<Course> courseList) {
        this.courseList = courseList;
    }

    public ArrayList<Course> getSubCourseList() {
        return subCourseList;
    }

    public void setSubCourseList(ArrayList<Course> subCourseList) {
        this.subCourseList = subCourseList;
    }

    public ArrayList<Course> getExtraCourses() {
        return extraCourses;
    }

    public ArrayList<ContentItem2> getContents() {
        return contents;
    }

    public String getDate() {
        return date;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public ArrayList<ContentItem2> getContentList() {
        return contentList;
    }

    public String getData() {
        return data;
    }


    // The course screen's names: rows (contents), up-next rows, parent courses and the flags it sets.
    public boolean isInfinity;
    public int bundleId;
    public boolean isPurchased;
    public ArrayList<ContentItem2> flashCardItems;

    /**
     * Returns contents, not contentList, which stays a separate list.
     */
    public ArrayList<ContentItem2> getItems() { return contents; }
    public ArrayList<ContentItem2> getUpNextItems() { return upNextList; }
    /**
     * Writes the same field as setUpNextList, so either setter replaces what getUpNextItems and
     * getUpNextList return.
     */
    public void setUpNextItems(ArrayList<ContentItem2> upNextItems) { upNextList = upNextItems; }
    public ArrayList<Course> getParentCourses() { return courses; }
    public ArrayList<ContentItem2> getFlashCardItems() { return flashCardItems; }
    /**
     * Returns courseList, not subCourseList or extraCourses.
     */
    public ArrayList<Course> getLinkedCourses() { return courseList; }
    public boolean isActiveSubscription;

    public void setInfinity(boolean infinity) { isInfinity = infinity; }
    public void setActiveSubscription(boolean active) { isActiveSubscription = active; }
    public void setBundleId(int bundleId) { this.bundleId = bundleId; }
    public void setUpNextList(ArrayList<ContentItem2> upNextList) { this.upNextList = upNextList; }
    /** The course's sub-courses two and three levels down, as the stored copy keeps them. */
    public ArrayList<Course> level2Courses;
    public ArrayList<Course> level3Courses;
    public ArrayList<ContentItem2> getContentItems() { return contents; }
    /**
     * Returns the same list object as getSubCoursesAppended.
     */
    public ArrayList<Course> getAppendedCourses() { return subCoursesAppended; }
}
