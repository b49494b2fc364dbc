/*
 * Builds the course screen in Compose. CourseScreen passes the activity's view model to
 * ScreenContent. ScreenContent stacks the search bar, the scrolling page and, once a flag turns
 * true, the bottom bar. ScreenContent owns one ScrollState and that flag. The scroll state goes
 * both to MainScreen's scrolling column and to LaunchedFlowCollector, which also receives the
 * flag. The search bar and the add button report taps through the view model's callback as
 * onStatusChanged(0, -1, tag), and values shown from LiveData are read with observeAsState, so
 * each update recomposes the parts that read them.
 */
@file:JvmName("ScrollableScreenKt")

package com.valmerix.Course.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valmerix.Course.CourseActionFunction
import com.valmerix.Course.CourseActivity
import com.valmerix.Course.CourseEventHandler
import com.valmerix.Course.CourseViewModeln
import com.valmerix.R

/** The course screen: what CourseActivity sets as its content. */
@Composable
fun CourseScreen(activity: CourseActivity) {
    // The CourseEventHandler is not wrapped in remember, so each recomposition of CourseScreen
    // builds a new one.
    ScreenContent(activity.viewModel, CourseEventHandler(activity))
}

/**
 * The search bar, the scrolling course page, and the bottom bar once the page has been scrolled
 * (LaunchedFlowCollector raises the flag).
 */
@Composable
fun ScreenContent(viewModel: CourseViewModeln, actions: CourseEventHandler) {
    // rememberScrollState and remember keep both states across recompositions. That keeps the
    // LaunchedEffect below, which is keyed on scrollState, from restarting: it starts the
    // collector once and restarts only if a different ScrollState object arrives.
    val scrollState = rememberScrollState()
    val expandedState = remember { mutableStateOf(false) }
    LaunchedEffect(scrollState) { LaunchedFlowCollector(scrollState, expandedState).invoke() }
    // In a Column the unweighted search bar and bottom bar are measured first, and the weight(1f)
    // box takes the height that is left. The bar therefore sits below the page rather than over
    // it.
    Column(Modifier.fillMaxSize().background(colorResource(R.color.screen_bg_white))) {
        SearchBar(viewModel)
        Box(Modifier.weight(1f)) { MainScreen(viewModel, scrollState) }
        // Reading expandedState.value here subscribes this composable, so when the collector sets
        // it to true this recomposes and adds the bar.
        if (expandedState.value) CourseBottomBar(viewModel)
    }
}

/** The course header (title, picture, learners) and its options (the screen's jobs) above the course's chapters. */
@Composable
fun MainScreen(viewModel: CourseViewModeln, scrollState: ScrollState) {
    // details is null until the LiveData holds a value. Until then the header gets 0 learners and
    // the label falls back to courseTitle.
    val details by viewModel.courseDetails.observeAsState()
    Column(Modifier.fillMaxSize()) {
        // This column scrolls with the shared scrollState that the collector watches. It and the
        // list box below both take weight(1f), so they split the height evenly: for example, 800
        // dp gives 400 dp each.
        Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(scrollState)) {
            // The header and the options each get their own CourseActionFunction, both over the
            // same callback with 1.
            CourseHeader(viewModel, CourseActionFunction(viewModel.getCallback(), 1), details?.getEnrolledCount() ?: 0L)
            StatLabel(details?.getChapterName() ?: viewModel.courseTitle)
            CourseOptions(viewModel, 0, CourseActionFunction(viewModel.getCallback(), 1))
        }
        Box(Modifier.weight(1f)) { CourseDetailsList(viewModel) }
    }
}

/** Opens the course search ("searchBar"). */
@Composable
fun SearchBar(viewModel: CourseViewModeln) {
    // Modifier order sets the areas: the outer 10.dp padding lies outside the border and the click
    // area, and the inner padding lies inside both. A tap anywhere in the bordered box sends
    // "searchBar".
    Text(
        "Search in this course",
        Modifier.fillMaxWidth().padding(10.dp)
            .border(1.dp, colorResource(R.color.rect_stroke_color), RoundedCornerShape(18.dp))
            .clickable { viewModel.getCallback().onStatusChanged(0, -1, "searchBar") }
            .padding(horizontal = 17.dp, vertical = 9.dp),
        color = colorResource(R.color.gray_text2), fontSize = 14.sp, fontFamily = latoRegularFont
    )
}

/** The bottom bar shown after scrolling: the course's title and its completion. */
@Composable
fun CourseBottomBar(viewModel: CourseViewModeln) {
    val percent by viewModel.percentComplete.observeAsState()
    Row(
        Modifier.fillMaxWidth().background(colorResource(R.color.white)).padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
    ) {
        Text(viewModel.courseTitle, color = colorResource(R.color.black_white), fontSize = 15.sp, fontFamily = latoBoldFont)
        // percent is a Float that is null before the first value, which shows as 0%. toInt
        // truncates, so 99.9 shows as 99%.
        Text("${(percent ?: 0f).toInt()}%", color = colorResource(R.color.black_white), fontSize = 15.sp, fontFamily = latoBoldFont)
    }
}

/** A plan's state (type, status) as a tappable line. */
@Composable
fun PlanStatus(type: Int, status: Int, onClick: () -> Unit) {
    // Only status 1 reads as active; any other value reads expired. Type 1 switches the colour to
    // the primary colour.
    Text(
        if (status == 1) "Plan active" else "Plan expired",
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(10.dp),
        color = colorResource(if (type == 1) R.color.colorPrimary else R.color.black_white), fontSize = 14.sp,
        fontFamily = latoRegularFont
    )
}

/** "Add to my courses", or "Added" once the course is the user's. */
@Composable
fun AddToCourseSection(isAdded: Boolean, viewModel: CourseViewModeln) {
    // With enabled = !isAdded, the text takes no taps once added, so EnrollCourse is not sent
    // again. The padding comes before clickable, so only the area inside it takes taps.
    Text(
        if (isAdded) "Added" else "Add to my courses",
        Modifier.padding(10.dp).clickable(enabled = !isAdded) { viewModel.getCallback().onStatusChanged(0, -1, "EnrollCourse") },
        color = colorResource(R.color.colorPrimary), fontSize = 14.sp, fontFamily = latoBoldFont
    )
}

/** A menu row: icon and title, the title bold when selected. */
@Composable
fun MenuItem(selected: Boolean, title: String, icon: Painter) {
    Row(Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(icon, title, Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        Text(title, color = colorResource(R.color.black_white), fontSize = 14.sp, fontFamily = if (selected) latoBoldFont else latoRegularFont)
    }
}

/**
 * RatingSection, CertificateCard and the two dialog bodies below each show one fixed line of text
 * and take no input.
 */
@Composable
fun RatingSection() {
    Text("Rate this course", Modifier.padding(10.dp), color = colorResource(R.color.black_white), fontSize = 14.sp, fontFamily = latoBoldFont)
}

@Composable
fun CertificateCard() {
    Text("Course certificate", Modifier.padding(10.dp), color = colorResource(R.color.black_white), fontSize = 14.sp, fontFamily = latoBoldFont)
}

@Composable
fun PositiveFeedbackDialog() {
    Text("Thanks for your feedback", Modifier.padding(10.dp), color = colorResource(R.color.black_white), fontSize = 14.sp, fontFamily = latoRegularFont)
}

@Composable
fun RatingDialog() {
    Text("How was this course?", Modifier.padding(10.dp), color = colorResource(R.color.black_white), fontSize = 14.sp, fontFamily = latoBoldFont)
}

@Composable
fun StatLabel(label: String) {
    Text(label, Modifier.padding(horizontal = 13.dp, vertical = 5.dp), color = colorResource(R.color.almost_black), fontSize = 15.sp, fontFamily = latoBoldFont)
}
