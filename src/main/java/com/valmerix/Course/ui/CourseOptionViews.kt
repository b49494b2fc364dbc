package com.valmerix.Course.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valmerix.Course.CourseActivity
import com.valmerix.Course.CourseEventHandler
import com.valmerix.R

/**
 * One row of the course options: icon and label. A tap hands its tag to the course screen's
 * handler (CourseEventHandler), whose action strings the tags are.
 */
@Composable
fun OptionContainerView(value: String, tag: String, icon: Painter) {
    Row(
        Modifier.fillMaxWidth().clickable { CourseEventHandler(CourseActivity.defaultCode).onStatusChanged(0, -1, tag) }
            .padding(horizontal = 13.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(icon, tag, Modifier.size(24.dp))
        Spacer(Modifier.width(12.dp))
        Text(value, color = colorResource(R.color.black_white), fontSize = 15.sp, fontFamily = latoRegularFont)
    }
}

/** The "Get certificate" row: for a purchased plan it asks for the certificate, else it offers the plan. */
@Composable
fun CertificateOptionView(isPurchased: Boolean, value: String, icon: Painter) {
    OptionContainerView(value, if (isPurchased) "tvGetCertificat" else "unlockCertificate", icon)
}

/** Free courses of some categories get a shortcut into the course search for their material. */
@Composable
fun MHT_CET_PYQ_Button() = OptionContainerView("Previous year papers", "tvSearchCourse", painterResource(R.drawable.ic_search_black))

@Composable
fun RevisionNotes_Button() = OptionContainerView("Revision notes", "tvSearchCourse", painterResource(R.drawable.ic_search_black))

@Composable
fun VideosNotes_Button() = OptionContainerView("Video notes", "tvSearchCourse", painterResource(R.drawable.ic_search_black))
