/*
 * Shows the sub-course top bar: a back arrow and a title kept in step with the view model's
 * messageLiveData. The title starts from the LiveData's current value, else courseName, else an
 * empty string. An observer registered for as long as the bar is composed replaces the title on
 * each change. Tapping the arrow asks the hosting Activity to go back.
 */
package com.valmerix.Course.ui

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valmerix.Course.CourseViewModeln

/** The sub-course screen's top bar: a back arrow and the chapter title the course details set. */
@Composable
fun SubCourseTopBar(viewModel: CourseViewModeln) {
    var title by remember { mutableStateOf(viewModel.messageLiveData.value ?: viewModel.courseName ?: "") }
    DisposableEffect(viewModel) {
        // A null message shows as an empty title. Setting title triggers recomposition.
        val observer = Observer<String?> { title = it ?: "" }
        viewModel.messageLiveData.observeForever(observer)
        // observeForever ignores lifecycles, so this removal in onDispose is what stops updates
        // and releases the observer when the bar leaves composition or the view model changes.
        onDispose { viewModel.messageLiveData.removeObserver(observer) }
    }
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "\u2190",
            fontSize = 22.sp,
            modifier = Modifier.padding(end = 12.dp).clickable { (context as? Activity)?.onBackPressed() }
        )
        Text(text = title, fontSize = 18.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
