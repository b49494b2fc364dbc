/*
 * Describes one course entry. Seven string fields start empty and three counters start at zero,
 * and only the course id, title and icon image are exposed, through read-only properties. All ten
 * fields take part in equals, hashCode and toString, so two entries are equal only when every
 * field matches.
 */
package com.valmerix.datamodels

class TopCourseListModel {

    private var BaseCourse = ""
    private var CategoryId = ""
    private var CourseId = ""
    private var IconImage = ""
    private var Title = ""
    private var URL = ""
    private var liveClassCount = ""
    private var vidCount = 0
    private var testCount = 0
    private var docCount = 0
    val courseId: String
        get() = CourseId

    val title: String
        get() = Title

    val iconImage: String
        get() = IconImage

    /**
     * Folds each field in declaration order with multiplier 31, adding the Int counters directly,
     * so vidCount 1 with testCount 0 adds 961 while the reverse adds 31, and the two hash
     * differently.
     */
    override fun hashCode(): Int {
        var result = BaseCourse.hashCode()
        result = 31 * result + CategoryId.hashCode()
        result = 31 * result + CourseId.hashCode()
        result = 31 * result + IconImage.hashCode()
        result = 31 * result + Title.hashCode()
        result = 31 * result + URL.hashCode()
        result = 31 * result + liveClassCount.hashCode()
        result = 31 * result + vidCount
        result = 31 * result + testCount
        result = 31 * result + docCount
        return result
    }

    override fun toString() = "TopCourseListModel(" +
            "BaseCourse=$BaseCourse, " +
            "CategoryId=$CategoryId, " +
            "CourseId=$CourseId, " +
            "IconImage=$IconImage, " +
            "Title=$Title, " +
            "URL=$URL, " +
            "liveClassCount=$liveClassCount, " +
            "vidCount=$vidCount, " +
            "testCount=$testCount, " +
            "docCount=$docCount)"

    /**
     * Compares the same ten fields that hashCode uses, so equal entries always produce equal
     * hashes.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is TopCourseListModel -> false
        this.BaseCourse != other.BaseCourse -> false
        this.CategoryId != other.CategoryId -> false
        this.CourseId != other.CourseId -> false
        this.IconImage != other.IconImage -> false
        this.Title != other.Title -> false
        this.URL != other.URL -> false
        this.liveClassCount != other.liveClassCount -> false
        this.vidCount != other.vidCount -> false
        this.testCount != other.testCount -> false
        this.docCount != other.docCount -> false
        else -> true
    }
}
