/*
 * Builds course list rows and related cards in Jetpack Compose, sharing file-level Lato font
 * families and size constants. CourseListItem is the main path. It may first emit a
 * CourseTitleSection header, using a caller-owned list of keys so each date range gets its header
 * once while that list lives. It then builds a clickable row whose icon, progress labels, score
 * and left strip are picked from the Course's percentages, counts, dates and the expanded flag.
 * CourseSubItemCard, OutlinedItemBox and CardContainer wrap content composables in styled
 * Surfaces, and RetryButton reports a tap through SubCourseCallback.onStatusChanged.
 */
@file:JvmName("CourseCards")

package com.valmerix.Course.ui

import androidx.compose.material3.ripple

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valmerix.Course.CourseEventHandler
import com.valmerix.Course.callbacks.SubCourseCallback
import com.valmerix.R
import com.valmerix.datamodels.ContentItem2
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseSummary
import com.valmerix.util.AppUtils2
import java.util.ArrayList
import kotlin.math.roundToInt

/**
 * Single-face family from R.font.lato_regular; every Text in this file except the course title
 * uses it.
 */
val latoRegularFont = FontFamily(
    Font(R.font.lato_regular, FontWeight.Normal)
)
/**
 * Same resource and weight as latoRegularFont, kept private to this file.
 */
private val latoRegularAltFont = FontFamily(
    Font(R.font.lato_regular, FontWeight.Normal)
)
/**
 * The lato_bold face is registered under FontWeight.Normal, so Text picks it without asking for a
 * bold weight; the course title uses it.
 */
val latoBoldFont = FontFamily(
    Font(R.font.lato_bold, FontWeight.Normal)
)
/**
 * Same pattern as latoBoldFont: the lato_black face registered under FontWeight.Normal.
 */
val latoBlackFont = FontFamily(
    Font(R.font.lato_black, FontWeight.Normal)
)

/**
 * A Double turned into sp at each call site; all counts, percentages, score and pending labels use
 * it.
 */
private val smallTextSize = 13.5
/**
 * Course title size, paired with a 27sp line height in CourseListItem.
 */
private val titleTextSize = 18.5

/**
 * Height in dp of the 1dp-wide vertical dividers that separate label segments on a course row's
 * second line.
 */
private val spacerHeight = 11
@Suppress("unused")
private val spacerHeight2 = 15

/**
 * Shadow elevation for RetryButton, a Float turned into dp at the call site.
 */
private const val cardElevation = 3.2f

/** Format index as "01." or "12." */
fun formatIndexLabel(index: Int): String {
    // The index is zero-based, so one is added first: index 0 gives "01.", 8 gives "09.", 9 gives
    // "10." and 99 gives "100."; only results up to 9 get the leading zero.
    val num = index + 1
    return if (num <= 9) "0%s.".format(num) else "%s.".format(num)
}

// ── Retry tap box ──
@Composable
fun RetryButton(mClickCallback: SubCourseCallback?) {
    // Fills the parent's width and height with a 6dp margin and draws no tonal tint, only a shadow
    // of cardElevation.
    Surface(
        modifier = Modifier.fillMaxWidth(1f).fillMaxHeight().padding(6.dp),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(R.color.white_Card_SIngleSHade),
        tonalElevation = 0.dp,
        shadowElevation = cardElevation.dp
    ) {
        // Padding comes before clickable, so a tap in the outer 20dp band does nothing; with a
        // null callback a tap inside does nothing either. The callback gets the fixed arguments 0,
        // -1 and "retry".
        Box(
            modifier = Modifier.padding(20.dp).clickable { mClickCallback?.onStatusChanged(0, -1, "retry") }
        ) {
            // Border is applied before padding, so the 1dp outline encloses the 15dp padding
            // around the literal "Retry" text.
            Text(
                text = "Retry",
                modifier = Modifier.border(1.dp, colorResource(R.color.black_white)).padding(15.dp),
                color = colorResource(R.color.blue_white),
                fontSize = 14.sp,
                fontFamily = latoRegularFont
            )
        }
    }
}

// ── Small card container ──
@Composable
fun CardContainer(s: String) {
    // Height follows the content; the 3.2dp shadow literal matches cardElevation.
    Surface(
        modifier = Modifier.fillMaxWidth(1f).wrapContentHeight().padding(6.dp),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(R.color.white_Card_SIngleSHade),
        tonalElevation = 0.dp,
        shadowElevation = 3.2.dp
    ) {
        CardContainerContent()
    }
}

// ── Single sub-item card ──
@Composable
fun CourseSubItemCard(
    item: ContentItem2,
    index: Int,
    expanded: Boolean,
    clickCallbackSub: CourseEventHandler
) {
    // The 10dp bottom padding spaces stacked sub-item cards; the sides get only 2dp.
    val modifier = Modifier.fillMaxWidth().padding(start = 2.dp, end = 2.dp, bottom = 10.dp)

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = colorResource(R.color.course_card),
        tonalElevation = 0.dp,
        shadowElevation = 3.dp
    ) {
        // CourseCardItem takes the handler first, then index, item and expanded, and its result is
        // invoked at once with () to emit the card body.
        CourseCardItem(clickCallbackSub, index, item, expanded)()
    }
}

/**
 * Draws a summary card with a fixed 292dp width and the parent's full height, followed by a
 * spacer.
 */
@Composable
fun OutlinedItemBox(
    item: CourseSummary,
    index: Int,
    clickCallbackSub: CourseEventHandler,
) {
    val cardColor = colorResource(R.color.course_card)

    // Padding precedes the border, so the rounded 1dp outline sits inside the 4dp start, 5dp
    // vertical and 0.5dp end margins, around the Surface.
    val boxModifier = Modifier.fillMaxHeight()
        .padding(start = 4.dp, top = 5.dp, end = 0.5.dp, bottom = 5.dp)
        .width(292.dp)
        .border(
            width = 1.dp,
            color = colorResource(R.color.rect_stroke_color),
            shape = RoundedCornerShape(8.dp)
        )

    Surface(
        modifier = boxModifier,
        color = cardColor,
        tonalElevation = 0.dp
    ) {
        // The card body is handed to CourseCardContent with the handler, index and summary.
        CourseCardContent(clickCallbackSub, index, item)
    }
    // Padding of 12dp on an empty Spacer gives a 24 by 24dp gap placed after the box in the
    // caller's layout.
    Spacer(Modifier.padding(12.dp))
}

/**
 * Renders one course row and, when expanded, may first render a date header. Header keys are
 * startDate concatenated with endDate, so start "X" and end "Y" give "XY"; every course with an
 * empty startDate shares the key "AppendedCourses". When collapsed no header is drawn and
 * mDataSize is left unchanged.
 */
@Composable
fun CourseListItem(
    mData_nc: Course,
    position: Int,
    mClickCallback: SubCourseCallback,
    mDataSize: ArrayList<String>,
    expanded: Boolean,
) {
    // mDataSize remembers which section headers were already shown, so each header appears once
    if (mData_nc.startDate != "" && expanded && !mDataSize.contains(
            mData_nc.startDate + mData_nc.endDate
        )
    ) {
        // The key is added only after the header is emitted, so later rows with the same dates
        // find it and skip their header.
        CourseTitleSection(mData_nc)
        mDataSize.add(mData_nc.startDate + mData_nc.endDate)
    } else if (mData_nc.startDate == "" && expanded && !mDataSize.contains("AppendedCourses")
    ) {
        // The header text itself comes from startDateLabel and endDateLabel, not from startDate,
        // so CourseTitleSection decides what this header says.
        CourseTitleSection(mData_nc)
        mDataSize.add("AppendedCourses")
    }
    // The outer Surface gives the white_black shadowed shell with 8dp between rows; the
    // course_card colour is painted by the Row inside it.
    Surface(
        modifier = Modifier.fillMaxWidth(1f).wrapContentHeight()
            .padding(bottom = 8.dp),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(R.color.white_black),
        tonalElevation = 0.dp,
        shadowElevation = 2.4.dp
    ) {
        // A Box is used so the left status strip further down can be laid over the Row with
        // matchParentSize.
        Box(modifier = Modifier.fillMaxSize()) {
            // The ripple uses an interaction source remembered for this item, and the click
            // handler is rebuilt by SubcourseCardClick from expanded, course, callback and
            // position on each recomposition.
            Row(
                modifier = Modifier
                    .background(colorResource(R.color.course_card), RoundedCornerShape(7.dp))
                    .fillMaxSize()
                    .wrapContentHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color.Black),
                        onClick = SubcourseCardClick(expanded, mData_nc, mClickCallback, position)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When expanded and AppUtils2.isNotBeforeToday(startDate) holds with a non-empty
                // startDate, 80% or more is green and less is blue; other expanded rows are grey;
                // collapsed rows switch to green only at exactly 100. For example, 85% is green
                // when expanded and started but blue when collapsed. It is a var because an
                // unfinished row past its end date is turned grey below.
                var percentageColor = if (expanded && AppUtils2.isNotBeforeToday(mData_nc.startDate) && mData_nc.startDate != "") {
                    colorResource(if (mData_nc.completedPercentage < 80f) R.color.percentage_blue else R.color.green_text_percentage)
                } else if (expanded) {
                    colorResource(R.color.gray_text2)
                } else {
                    colorResource(if (mData_nc.completedPercentage < 100f) R.color.percentage_blue else R.color.green_text_percentage)
                }
                // Same start-date test as percentageColor, but below 80% the count is grey instead
                // of blue; e.g. 60% is grey and 90% green.
                var countColor = if (expanded && AppUtils2.isNotBeforeToday(mData_nc.startDate) && mData_nc.startDate != "") {
                    colorResource(if (mData_nc.completedPercentage < 80f) R.color.gray_text2 else R.color.green_text_percentage)
                } else {
                    colorResource(R.color.gray_text2)
                }
                // Depends only on expanded and attemptedScore: an expanded row shows 80 or more in
                // green, so 79.9 stays grey; collapsed rows are always grey.
                val scoreColor = if (expanded) {
                    colorResource(if (mData_nc.attemptedScore < 80f) R.color.gray_text2 else R.color.green_text_percentage)
                } else {
                    colorResource(R.color.gray_text2)
                }
                // Set only in the unfinished branch below; once true it replaces done counts with
                // "Pending" and adds Pending labels before subtopics and a rounded-100 percentage.
                var isPending = false
                // The tick needs exactly 100f or the mark flag, so an unmarked 99.6% still shows
                // its index number, although later checks round it to 100.
                if (mData_nc.completedPercentage == 100f || mData_nc.isMarkedCompleted) {
                    Image(
                        painter = painterResource(R.drawable.green_tick),
                        contentDescription = "complete",
                        modifier = Modifier.padding(start = 18.dp, top = 7.dp, end = 20.dp, bottom = 7.dp)
                            .wrapContentHeight().wrapContentWidth()
                    )
                } else {
                    // Once the end date has passed, the item is shown as pending in grey
                    if (expanded && AppUtils2.isBeforeToday(mData_nc.endDate) && mData_nc.endDate != "") {
                        // Both colours are overridden after their first choice, so a pending row
                        // loses the green or blue picked above.
                        percentageColor = colorResource(R.color.gray_text2)
                        countColor = colorResource(R.color.gray_text2)
                        isPending = true
                    }
                    // Unfinished rows show their list number, e.g. position 2 as "03.", where
                    // finished rows show the tick.
                    Text(
                        text = formatIndexLabel(position),
                        modifier = Modifier.padding(start = 18.dp, top = 7.dp, end = 15.dp, bottom = 7.dp)
                            .wrapContentHeight().wrapContentWidth(),
                        color = Color.DarkGray,
                        fontSize = 24.sp,
                        fontFamily = latoRegularFont
                    )
                }
                // weight(1f) lets the text column share the width left after the icon with the
                // arrow image's weight of 0.1f.
                Column(
                    modifier = Modifier.fillMaxWidth().weight(1f)
                        .padding(top = 17.dp, end = 5.dp, bottom = 17.dp)
                ) {
                    // Leading and trailing whitespace is trimmed from the title before display.
                    Text(
                        text = mData_nc.title.trim(),
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        color = colorResource(R.color.almost_black),
                        fontSize = titleTextSize.sp,
                        fontFamily = latoBoldFont,
                        lineHeight = 27.sp,
                        style = TextStyle(letterSpacing = 0.sp)
                    )
                    // Second line of the row: a run of labels split by short vertical dividers,
                    // each group added only when its condition holds.
                    Row(
                        modifier = Modifier.padding(top = 6.dp).wrapContentWidth().wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val progressColor = colorResource(
                            if (mData_nc.completedPercentage < 100f) R.color.percentage_blue else R.color.green_text_percentage
                        )
                        val scoreTextColor = colorResource(
                            if (mData_nc.attemptedScore < 100f) R.color.grey_text2 else R.color.green_text_percentage
                        )
                        // Progress and content-count labels appear only while the rounded
                        // percentage is under 100 and the course is not marked; 99.6% rounds to
                        // 100 and skips this whole block.
                        if (mData_nc.completedPercentage.roundToInt() < 100 && !mData_nc.isMarkedCompleted) {
                            // From 1% a done count is shown; below 1% the row lists what the
                            // course contains instead.
                            if (mData_nc.completedPercentage >= 1f) {
                                val pending = "Pending"
                                // With no completedCount and no subtopics but some content, the
                                // done count is estimated from the percentage. Example: 3 docs, 2
                                // videos and 1 test give a total of 6, and 42% gives 2.52, shown
                                // as "3/6 Done".
                                if (mData_nc.completedCount == 0 && mData_nc.subtopicCount == 0
                                    && (mData_nc.videoCount != 0 || mData_nc.testCount != 0 || mData_nc.docCount != 0)
                                ) {
                                    val total = mData_nc.docCount + mData_nc.videoCount + mData_nc.testCount
                                    val done = mData_nc.completedPercentage / 100f * total
                                    // A pending row shows "Pending" in place of the count text.
                                    val doneText = if (!isPending) "${done.roundToInt()}/$total Done" else pending
                                    Text(
                                        text = doneText,
                                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                        color = countColor,
                                        fontSize = smallTextSize.sp,
                                        fontFamily = latoRegularFont,
                                        letterSpacing = 0.sp
                                    )
                                } else if (mData_nc.subtopicCount == 0 && mData_nc.completedCount > 0) {
                                    // With recorded completions and no subtopics the stored counts
                                    // are used as they are, e.g. "4/10 Done"; when there are
                                    // subtopics neither count form is shown here.
                                    val doneText = if (!isPending) "${mData_nc.completedCount}/${mData_nc.totalCount} Done" else pending
                                    Text(
                                        text = doneText,
                                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                        color = countColor,
                                        fontSize = smallTextSize.sp,
                                        fontFamily = latoRegularFont,
                                        letterSpacing = 0.sp
                                    )
                                }
                            } else {
                                // Below 1% and without subtopics, video, doc and test counts are
                                // listed in that order, each only when its count is above zero.
                                if (mData_nc.videoCount > 0 && mData_nc.subtopicCount == 0) {
                                    // The singular string is used only for a count of exactly 1; 0
                                    // never reaches here and 2 or more gets the plural.
                                    val videoLabel = stringResource(
                                        if (mData_nc.videoCount == 1) R.string.video else R.string.videos
                                    )
                                    Text(
                                        text = "${mData_nc.videoCount} $videoLabel",
                                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                        color = colorResource(R.color.gray_text2),
                                        fontSize = smallTextSize.sp,
                                        fontFamily = latoRegularFont,
                                        letterSpacing = 0.sp
                                    )
                                    // A divider follows the videos only when a doc or test label
                                    // comes after them, so no divider trails the last label.
                                    if (mData_nc.docCount > 0 || mData_nc.testCount > 0) {
                                        Box(modifier = Modifier.padding(start = 5.dp, top = 7.dp, end = 5.dp, bottom = 7.dp)) {
                                            Divider(
                                                modifier = Modifier.width(1.dp).height(spacerHeight.dp),
                                                color = colorResource(R.color.gray_text2)
                                            )
                                        }
                                    }
                                }
                                if (mData_nc.docCount > 0 && mData_nc.subtopicCount == 0) {
                                    val docLabel = stringResource(
                                        if (mData_nc.docCount == 1) R.string.doc else R.string.docs
                                    )
                                    Text(
                                        text = "${mData_nc.docCount}  $docLabel",
                                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                        color = colorResource(R.color.gray_text2),
                                        fontSize = smallTextSize.sp,
                                        fontFamily = latoRegularFont,
                                        letterSpacing = 0.sp
                                    )
                                    // A divider follows the docs when a test label is next.
                                    if (mData_nc.testCount > 0 || mData_nc.subtopicCount > 0) {
                                        Box(modifier = Modifier.padding(start = 5.dp, top = 7.dp, end = 5.dp, bottom = 7.dp)) {
                                            Divider(
                                                modifier = Modifier.width(1.dp).height(spacerHeight.dp),
                                                color = colorResource(R.color.gray_text2)
                                            )
                                        }
                                    }
                                }
                                // Tests come last in this sequence, so no divider follows them.
                                if (mData_nc.testCount > 0 && mData_nc.subtopicCount == 0) {
                                    val testLabel = stringResource(
                                        if (mData_nc.testCount == 1) R.string.test else R.string.tests
                                    )
                                    Text(
                                        text = "${mData_nc.testCount}  $testLabel",
                                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                        color = colorResource(R.color.gray_text2),
                                        fontSize = smallTextSize.sp,
                                        fontFamily = latoRegularFont,
                                        letterSpacing = 0.sp
                                    )
                                }
                            }
                            // All four counts zero means nothing to list, so a smaller 11sp
                            // "coming soon" label is shown; this check runs whatever the
                            // percentage is.
                            if (mData_nc.subtopicCount == 0 && mData_nc.videoCount == 0
                                && mData_nc.testCount == 0 && mData_nc.docCount == 0
                            ) {
                                Text(
                                    text = stringResource(R.string.coming_soon),
                                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                    color = colorResource(R.color.gray_text2),
                                    fontSize = 11.sp,
                                    fontFamily = latoRegularFont,
                                    letterSpacing = 0.sp
                                )
                            }
                            // Courses with subtopics show only the subtopic count here, preceded
                            // by "Pending" and a divider when the row is pending.
                            if (mData_nc.subtopicCount > 0) {
                                if (isPending) {
                                    Text(
                                        text = "Pending",
                                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                        color = countColor,
                                        fontSize = smallTextSize.sp,
                                        fontFamily = latoRegularFont,
                                        letterSpacing = 0.sp
                                    )
                                    Box(modifier = Modifier.padding(start = 5.dp, top = 7.dp, end = 5.dp, bottom = 7.dp)) {
                                        Divider(
                                            modifier = Modifier.width(1.dp).height(spacerHeight.dp),
                                            color = colorResource(R.color.gray_text2)
                                        )
                                    }
                                }
                                val subtopicCount = mData_nc.subtopicCount
                                // Singular only for exactly 1; this branch requires at least 1, so
                                // 0 never appears.
                                val subtopicText = if (subtopicCount > 1) "$subtopicCount Subtopics" else "$subtopicCount Subtopic"
                                Text(
                                    text = subtopicText,
                                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                    color = colorResource(R.color.gray_text2),
                                    fontSize = smallTextSize.sp,
                                    fontFamily = latoRegularFont,
                                    letterSpacing = 0.sp
                                )
                            }
                        }
                        // Kotlin's && binds tighter than ||, so this reads: at least 1% and not
                        // marked, or marked and rounding to 100. A course marked at 40% shows no
                        // percentage here and gets "Marked as completed" below; an unmarked 0.5%
                        // shows none.
                        val percentage = mData_nc.completedPercentage
                        if (percentage >= 1f && !mData_nc.isMarkedCompleted
                            || mData_nc.isMarkedCompleted && mData_nc.completedPercentage.roundToInt() == 100
                        ) {
                            // Under a rounded 100 a count or subtopic label may already precede
                            // the percentage, so a divider separates them; at 100 nothing precedes
                            // it.
                            if (mData_nc.completedPercentage.roundToInt() < 100) {
                                Box(modifier = Modifier.padding(start = 5.dp, top = 7.dp, end = 5.dp, bottom = 7.dp)) {
                                    Divider(
                                        modifier = Modifier.width(1.dp).height(spacerHeight.dp),
                                        color = colorResource(R.color.gray_text2)
                                    )
                                }
                            }
                            // isPending needs an unmarked value other than exactly 100, so this
                            // fires for values such as 99.6 that round to 100 on a row past its
                            // end date, giving Pending, a divider, then the percentage.
                            if (isPending && mData_nc.completedPercentage.roundToInt() == 100) {
                                Text(
                                    text = "Pending",
                                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                    color = countColor,
                                    fontSize = smallTextSize.sp,
                                    fontFamily = latoRegularFont,
                                    letterSpacing = 0.sp
                                )
                                Box(modifier = Modifier.padding(start = 5.dp, top = 7.dp, end = 5.dp, bottom = 7.dp)) {
                                    Divider(
                                        modifier = Modifier.width(1.dp).height(spacerHeight.dp),
                                        color = colorResource(R.color.gray_text2)
                                    )
                                }
                            }
                            // Math.round on a Float yields an Int, so 99.6 shows as 100; the
                            // completed string is appended with no separator added here.
                            val completedText = Math.round(mData_nc.completedPercentage).toString() +
                                    stringResource(R.string.completed)
                            Text(
                                text = completedText,
                                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                color = percentageColor,
                                fontSize = smallTextSize.sp,
                                fontFamily = latoRegularFont,
                                letterSpacing = 0.sp
                            )
                        }
                        // Marked courses under a rounded 100 get this green label where the
                        // percentage would be; at a rounded 100 the percentage branch above covers
                        // them.
                        if (mData_nc.isMarkedCompleted && mData_nc.completedPercentage.roundToInt() < 100) {
                            Text(
                                text = "Marked as completed",
                                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                color = colorResource(R.color.green_text_percentage),
                                fontSize = smallTextSize.sp,
                                fontFamily = latoRegularFont,
                                letterSpacing = 0.sp
                            )
                        }
                        // toInt truncates, so a score of 0.9 hides the score and 79.9 shows as
                        // "79% " followed by the score string; the divider before it is always
                        // added with the score.
                        if (mData_nc.attemptedScore.toInt() > 0) {
                            Box(modifier = Modifier.padding(start = 5.dp, top = 7.dp, end = 5.dp, bottom = 7.dp)) {
                                Divider(
                                    modifier = Modifier.width(1.dp).height(spacerHeight.dp),
                                    color = colorResource(R.color.gray_text2)
                                )
                            }
                            val scoreText = mData_nc.attemptedScore.toInt().toString() + "% " +
                                    stringResource(R.string.score)
                            Text(
                                text = scoreText,
                                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                color = scoreColor,
                                fontSize = smallTextSize.sp,
                                fontFamily = latoRegularFont,
                                letterSpacing = 0.sp
                            )
                        }
                    }
                }
                // With weights 1 and 0.1 the arrow gets about one eleventh of the width left after
                // the icon, aligned to the end.
                Image(
                    painter = painterResource(R.drawable.ic_arrow_next_grey),
                    contentDescription = "arrow",
                    modifier = Modifier.fillMaxSize().weight(0.1f).padding(end = 8.dp),
                    alignment = Alignment.CenterEnd
                )
            }
            // Coloured strip along the left edge of the card
            if (mData_nc.completedPercentage != 100f && !mData_nc.isMarkedCompleted) {
                // Same condition that made the row pending: expanded, an unfinished course, a
                // non-empty end date and isBeforeToday(endDate) true; such rows get a grey strip.
                if (expanded && AppUtils2.isBeforeToday(mData_nc.endDate) && mData_nc.endDate != "") {
                    // matchParentSize sizes this Box to the Row, so fillMaxHeight makes the 4dp
                    // strip span the card and the clip rounds its left corners to the card's 8dp.
                    Box(modifier = Modifier.fillMaxSize().matchParentSize()) {
                        Divider(
                            modifier = Modifier.width(4.dp).fillMaxHeight()
                                .clip(RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)),
                            color = colorResource(R.color.gray_text2)
                        )
                    }
                }
            } else {
                // Finished or marked rows get a green strip only when expanded; collapsed rows
                // never get a strip.
                if (expanded) {
                    Box(modifier = Modifier.fillMaxSize().matchParentSize()) {
                        Divider(
                            modifier = Modifier.width(4.dp).fillMaxHeight()
                                .clip(RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)),
                            color = colorResource(R.color.green_text_percentage)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a header label centred between two dividers; equal weights split the width left over by
 * the label between them.
 */
@Composable
fun CourseTitleSection(courseItem: Course) {
    Row(
        modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 8.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Divider(
            modifier = Modifier.weight(1f).height(1.dp),
            color = colorResource(R.color.seven_day_seprator)
        )
        // An empty startDateLabel shows "Additional Resources". Equal labels show one date, e.g.
        // "X" and "X" give "   X   ". Otherwise both are shown, e.g. "X" and "Y" give "   X - Y
        // ". Three spaces pad each side on top of the 8dp horizontal padding.
        if (courseItem.startDateLabel == "") {
            Text(
                text = "   Additional Resources   ",
                modifier = Modifier.padding(horizontal = 8.dp),
                color = colorResource(R.color.default_textview),
                fontSize = smallTextSize.sp,
                fontFamily = latoRegularFont,
                letterSpacing = 0.sp
            )
        } else if (courseItem.startDateLabel == courseItem.endDateLabel)
            Text(
                text = "   " + courseItem.startDateLabel + "   ",
                modifier = Modifier.padding(horizontal = 8.dp),
                color = colorResource(R.color.default_textview),
                fontSize = smallTextSize.sp,
                fontFamily = latoRegularFont,
                letterSpacing = 0.sp
            )
        else Text(
            text = "   " + courseItem.startDateLabel + " - " + courseItem.endDateLabel + "   ",
            modifier = Modifier.padding(horizontal = 8.dp),
            color = colorResource(R.color.default_textview),
            fontSize = smallTextSize.sp,
            fontFamily = latoRegularFont,
            letterSpacing = 0.sp
        )
        // Same weight as the first divider, which keeps the label horizontally centred.
        Divider(
            modifier = Modifier.weight(1f).height(1.dp),
            color = colorResource(R.color.seven_day_seprator)
        )
    }
}
