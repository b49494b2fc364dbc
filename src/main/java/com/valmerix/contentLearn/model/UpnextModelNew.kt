package com.valmerix.contentLearn.model

import java.io.Serializable

/**
 * One up-next item a screen hands the doc viewer in its "upnextList" extra; the view model turns
 * each into a ContentPageList row (feedUpNextFromLocal).
 */
class UpnextModelNew(
    var conId: Long = 0,
    var contentCategory: Int = 0,
    var contentType: String? = null,
    var title: String? = null,
    var description: String? = null,
    var iconLink: String? = null,
    var duration: String? = null,
    var courseName: String? = null,
    var subCourseId: String? = null,
    var position: String? = null
) : Serializable
