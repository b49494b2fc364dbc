@file:JvmName("CourseScreenKt")

package com.valmerix.Course.ui

import android.view.LayoutInflater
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.valmerix.Course.CourseViewModeln
import com.valmerix.Course.fragments.SubCourseActionListener
import com.valmerix.R
import com.valmerix.datamodels.ContentItem2
import com.valmerix.datamodels.CourseDetailsObject
import kotlin.math.roundToInt

/**
 * Chapter tab body, in order: the chapter content rows (or placeholders), completion controls for
 * subscribers, the revision features section with its credit badge and cards, then the credits
 * banner. Everything sits in one column inside a box.
 */
@Composable
fun CourseContent(
    modeln: CourseViewModeln,
    inflater: LayoutInflater,
    listener: SubCourseActionListener
) {
    val isActiveSubscription by modeln.isActiveSubscriptionOfCourseID.observeAsState()
    val chapterContents by modeln.chapterContents.collectAsState()
    // contentUnlocked supplies the per-row unlocked flag; chapterCompleted picks the mark-complete
    // label; a non-empty summaries list switches the practice card to Quick Summary and lets the
    // credits banner be reached; freeCredits is the credit badge's text; chapterStatus chooses
    // the completion block.
    val unlocked by modeln.contentUnlocked.observeAsState()
    val chapterCompleted by modeln.chapterCompleted.collectAsState()
    val summaries by modeln.summaries.observeAsState()
    val percentComplete by modeln.percentComplete.observeAsState()
    val freeCredits by modeln.freeCredits.collectAsState()
    val chapterStatus by modeln.chapterStatus.collectAsState()
    modeln.chapterUpdates.collectAsState()
    val defaultPadding = 10f
    val hasSummaries = (summaries?.size ?: 0) >= 1
    Box(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Column(
            Modifier.padding(top = defaultPadding.dp, bottom = 100.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Rows come from chapterContents. An empty list shows ten placeholder rows labelled
            // "0 mm" to "9 mm" instead.
            if (chapterContents.isNotEmpty()) {
                chapterContents.forEachIndexed { index, item ->
                    renderCourseItemCard(
                        0, unlocked ?: false, item, index, isActiveSubscription ?: false, modeln.getCallback(), modeln, true
                    )
                }
            } else {
                repeat(10) { CardContainer("$it mm") }
            }
            // Comparing with true treats a null subscription state as not subscribed.
            if (isActiveSubscription == true) {
                // Status 1 shows the embedded already-studied view, unless the preference
                // "AlreadyStudiedMarked" + chapterId is already true; then it falls through to the
                // mark-complete row. Status 2 shows nothing. Any other status shows the row.
                if (chapterStatus == 1 &&
                    !modeln.courseSchedulerPreferences.getBoolean("AlreadyStudiedMarked" + modeln.getChapterId(), false)
                ) {
                    EmbeddedView(modeln, inflater)
                } else if (chapterStatus != 2) {
                    // The row is drawn only when percentComplete is known and does not round to 100.
                    val percent = percentComplete
                    if (percent != null && percent.roundToInt() != 100) {
                        Row(
                            Modifier.fillMaxWidth().padding(horizontal = 3.dp)
                                .border(1.dp, colorResource(R.color.learn_strock_color), RoundedCornerShape(12.dp))
                                .clickable { modeln.onMarkCompletedClick() },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (chapterCompleted) {
                                Text(
                                    "Mark as incomplete", Modifier.padding(vertical = defaultPadding.dp),
                                    color = colorResource(R.color.black_white), fontSize = 14.sp, fontFamily = latoRegularFont
                                )
                            } else {
                                Image(painterResource(R.drawable.tick_unmarked), "unm")
                                Spacer(Modifier.padding(4.dp))
                                Text(
                                    "Mark as completed", Modifier.padding(vertical = defaultPadding.dp),
                                    color = colorResource(R.color.black_white), fontSize = 14.sp, fontFamily = latoRegularFont
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(20.dp))
                }
            }
            // header counts the enabled features. The section is skipped when nothing is enabled,
            // and also when Practice Tests is the only feature.
            val header = listOfNotNull(
                if (modeln.hasFlashcards) "Flashcards" else null,
                if (modeln.hasPracticeTests) "Practice Tests" else null,
                if (modeln.hasMindmaps) "Mindmaps" else null
            ).size
            if (header >= 1 && (header != 1 || !modeln.hasPracticeTests)) {
                RevisionFeatures(modeln, listener, header, hasSummaries, isActiveSubscription, freeCredits, defaultPadding)
            }
            if (hasSummaries) {
                CreditsBanner(modeln, inflater)
            }
        }
    }
}

/** The "Revision Features" title, its credit badge, and the feature cards by count. */
@Composable
private fun RevisionFeatures(
    modeln: CourseViewModeln,
    listener: SubCourseActionListener,
    header: Int,
    hasSummaries: Boolean,
    isActiveSubscription: Boolean?,
    freeCredits: String,
    defaultPadding: Float
) {
    val dark = modeln.darkMode.equals("dark_mode_yes", ignoreCase = true)
    Column(Modifier.fillMaxWidth().padding(top = 5.dp)) {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Row(Modifier.padding(start = defaultPadding.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painterResource(R.drawable.ic_ask_ai_star), null,
                    tint = if (dark) Color(0xFF6F84EDL) else Color(0xFF003366L)
                )
                Spacer(Modifier.width(8.dp))
                val gradient = if (dark) Brush.linearGradient(listOf(Color(0xFF6F84EDL), Color(0xFFFFFFFFL)))
                else Brush.linearGradient(listOf(Color(0xFF113251L), Color(0xFF6F84EDL)))
                Text(
                    "Learnly Revision Features", fontSize = 16.sp, fontFamily = latoBlackFont,
                    textAlign = TextAlign.Left, style = TextStyle(brush = gradient)
                )
            }
            // Compared with false so a null subscription state shows neither badge. Credits parse
            // as text: non-numeric or negative gives 0. 0 shows Upgrade, 1 to 5 shows
            // "N free credits", above 5 shows no badge.
            if (isActiveSubscription == false) {
                val max = Math.max(freeCredits.toIntOrNull() ?: 0, 0)
                val badge = Modifier.background(Color(0xFFFFEBC1L), RoundedCornerShape(4.dp)).padding(3.dp)
                if (max == 0) {
                    Row(badge, verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            "Upgrade", Modifier.padding(horizontal = 3.dp).clickable { listener.onStatusChanged(0, 0, "upgrade_d") },
                            color = Color(0xFF5F3900L), fontSize = 12.sp, fontFamily = latoRegularFont
                        )
                        Spacer(Modifier.width(1.dp))
                        Image(painterResource(R.drawable.ic_upgrade_light), "")
                    }
                } else if (max <= 5) {
                    Box(badge, contentAlignment = Alignment.Center) {
                        Text(
                            "$max free credits", Modifier.padding(horizontal = 3.dp).clickable { listener.onStatusChanged(0, 0, "upgrade") },
                            color = Color(0xFF5F3900L), fontSize = 12.sp, fontFamily = latoRegularFont, textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
        val gap = 12f
        Spacer(Modifier.height(gap.dp))
        // With 3, three cards share the row; with 2, the enabled cards share it; with 1, a single
        // full-width card is drawn, enabled. A non-empty summaries list turns Practice Tests
        // into Quick Summary (and its click key from "practice" to "Summary").
        Row(
            Modifier.fillMaxWidth().padding(defaultPadding.dp),
            horizontalArrangement = Arrangement.spacedBy(gap.dp),
            verticalAlignment = Alignment.Top
        ) {
            val single = header == 1
            val cardModifier = if (single) Modifier.fillMaxWidth() else Modifier.weight(1f)
            if (header == 3 || modeln.hasFlashcards) {
                ActionCard("Flashcards", R.drawable.ic_chapter_flashcard, 0xFFCEE9FFL, 0xFFE6F4FFL, cardModifier, listener, single)
            }
            if (header == 3 || modeln.hasPracticeTests) {
                if (hasSummaries && !single) {
                    ActionCard("Quick Summary", R.drawable.ic_chapter_summary, 0xFFFDF6D8L, 0xFFFFFDF5L, cardModifier, listener, single)
                } else {
                    ActionCard("Practice Tests", R.drawable.ic_chapter_practicetest, 0xFFFFD7F8L, 0xFFFFEFFCL, cardModifier, listener, single)
                }
            }
            if (header == 3 || modeln.hasMindmaps) {
                ActionCard("Mindmaps", R.drawable.ic_chapter_mindmap, 0xFFC4EDE0L, 0xFFE5F8F2L, cardModifier, listener, single)
            }
        }
    }
}

/**
 * Draws one feature card: a 1f border in startColor around a body filled with endColor, both with
 * a corner of 12. Tapping anywhere on the card reports the key derived from title to
 * listener.onStatusChanged.
 */
@Composable
fun ActionCard(
    title: String,
    icon: Int,
    startColor: Long,
    endColor: Long,
    modifier: androidx.compose.ui.Modifier,
    listener: SubCourseActionListener,
    enabled: Boolean
) {
    val key = if (title == "Quick Summary") {
        "Summary"
    } else if (title == "Mindmaps") {
        "Mindmaps"
    } else if (title == "Flashcards") {
        "Flashcards"
    } else {
        "practice"
    }
    // The click reports the key derived from title; it is rebuilt when listener or key changes.
    val clickAction = remember(listener, key) { { listener.onStatusChanged(0, 0, key) } }
    val clickableModifier = modifier.clickable(onClick = clickAction)
    val corner = 12f
    val borderedModifier = clickableModifier.border(1.dp, Color(startColor), RoundedCornerShape(corner.dp))
    val cardColors = CardDefaults.cardColors(containerColor = Color(endColor))
    Card(
        modifier = borderedModifier, shape = RoundedCornerShape(corner.dp), colors = cardColors
    ) {
        IconLabelCardContent(icon, title, enabled)
    }
}

/**
 * Shows the chapter title plus a row of progress figures: viewed count, percent completed and test
 * score, separated by thin dividers.
 */
@Composable
fun ProgressStats(modeln: CourseViewModeln) {
    val percentCompleted by modeln.percentComplete.observeAsState()
    val totalContent by modeln.totalContent.observeAsState()
    val totalTests by modeln.totalTests.observeAsState()
    val chapterTitle by modeln.chapterTitle.observeAsState()
    val info by modeln.progressInfo.observeAsState()
    val horizontalPadding = 13f
    Column(Modifier.padding(top = 10.dp)) {
        // chapterTitle is turned into text with toString, so a null title shows as "null".
        Text(
            chapterTitle.toString(), Modifier.padding(horizontal = horizontalPadding.dp).fillMaxWidth(),
            color = colorResource(R.color.almost_black), fontSize = 20.sp, fontFamily = latoBlackFont,
            textAlign = TextAlign.Left, maxLines = 2, overflow = TextOverflow.Ellipsis
        )
        Spacer(Modifier.padding(8.dp))
        // Null, empty and one-character info text hide the stats row; two or more show it.
        if ((info?.length ?: 1) > 1) {
            Box(Modifier.fillMaxWidth().height(24.dp)) {
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = horizontalPadding.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Green needs a non-empty schedule and a value above 80 (the score truncated).
                    val hasSchedule = (modeln.scheduleList.value?.size ?: 0) != 0
                    val percent = percentCompleted ?: 0.0f
                    val gray = colorResource(R.color.gray_text2)
                    val green = colorResource(R.color.green_text_percentage)
                    val percentColor = if (hasSchedule && percent > 80.0f) green else gray
                    val score = (modeln.testScore.value ?: 0f).toInt()
                    val scoreColor = if (hasSchedule && score > 80) green else colorResource(R.color.grey_dark_text)
                    val showScore = modeln.attemptedTests > 0 && score > 0
                    val statModifier = Modifier.padding(horizontal = 5.dp)
                    // Only a total of exactly 0 hides the viewed count. The figure is viewedCount
                    // plus attemptedTests over totalContent plus totalTests.
                    if (totalContent == null || totalContent != 0) {
                        val label = stringResource(if (modeln.percentComplete.value == 0.0f) R.string.content_viewed else R.string.done)
                        val viewed = modeln.viewedCount + modeln.attemptedTests
                        val total = (modeln.totalContent.value ?: 0) + (modeln.totalTests.value ?: 0)
                        Text(String.format("%s/%s ", viewed, total) + label, statModifier, color = percentColor, fontSize = 15.sp, fontFamily = latoBoldFont)
                        if (showScore || percent > 0.0f) {
                            VerticalDivider(Modifier.width(1.dp).height(16.dp), color = gray)
                        }
                    }
                    // The percent is rounded, so 42.6 shows as "43"; hidden at 0 or null.
                    if (percent > 0.0f) {
                        Text("${percent.roundToInt()}" + stringResource(R.string.completed), statModifier, color = percentColor, fontSize = 15.sp, fontFamily = latoBoldFont)
                        if (showScore) {
                            VerticalDivider(Modifier.width(1.dp).height(16.dp), color = colorResource(R.color.grey_dark_text))
                        }
                    }
                    // A percent of exactly 0 shows "attempted/total Tests attempted"; otherwise
                    // the truncated score plus percScore.
                    if (showScore) {
                        val testsText = if (percentCompleted == 0.0f) {
                            String.format("%s/%s Tests attempted", modeln.attemptedTests, totalTests)
                        } else {
                            score.toString() + stringResource(R.string.percScore)
                        }
                        Text(testsText, statModifier, color = scoreColor, fontSize = 15.sp, fontFamily = latoBoldFont)
                    }
                }
            }
        }
    }
}

/** A filter chip: selected chips take the light blue background and the primary border. */
@Composable
private fun FilterChip(label: String, selected: Boolean, startPadding: Float, onClick: () -> Unit) {
    val shape = RoundedCornerShape(18.dp)
    Text(
        label,
        Modifier.padding(start = startPadding.dp)
            .background(colorResource(if (selected) R.color.blue_lght_shade_1 else R.color.screen_bg_white), shape)
            .border(1.dp, colorResource(if (selected) R.color.colorPrimary else R.color.rect_stroke_color), shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 17.dp, vertical = 9.dp),
        color = colorResource(R.color.text_blue), fontSize = 14.sp, fontFamily = latoRegularFont
    )
}

/**
 * Content list with optional Viewed and Not Viewed filter chips above it. A null or empty list
 * shows placeholders.
 */
@Composable
fun ViewedStatusSection(modeln: CourseViewModeln, inflater: LayoutInflater) {
    val purchased by modeln.isPurchased.observeAsState()
    val contents by modeln.filteredContents.observeAsState()
    val unlocked by modeln.contentUnlocked.observeAsState()
    val showFilter by modeln.showViewedFilter.observeAsState()
    val resetFilters by modeln.resetFilters.observeAsState()
    // notViewedState drives the Not Viewed chip and viewedState the Viewed chip.
    val notViewedState = remember { mutableStateOf(false) }
    val viewedState = remember { mutableStateOf(false) }
    Box(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Column(Modifier.padding(top = 10.dp, bottom = 100.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            if (showFilter == true) {
                // While resetFilters stays true, both chips are forced back to unselected.
                if (resetFilters == true) {
                    viewedState.value = false
                    notViewedState.value = false
                }
                Row(Modifier.padding(top = 5.dp, bottom = 10.dp)) {
                    FilterChip("Viewed", viewedState.value, 7f) { modeln.onViewedFilterClick(viewedState, notViewedState) }
                    FilterChip("Not Viewed", notViewedState.value, 12f) { modeln.onNotViewedFilterClick(viewedState, notViewedState) }
                }
            }
            val list = contents
            if (!list.isNullOrEmpty()) {
                list.forEachIndexed { index, item ->
                    renderCourseItemCard(2, unlocked ?: false, item, index, purchased ?: false, modeln.getCallback(), modeln)
                }
            } else {
                repeat(10) { CardContainer("$it mm") }
            }
        }
    }
}

/**
 * Lists the course's sub-courses, linked courses and direct contents, with placeholders while
 * neither course list has entries.
 */
@Composable
fun CourseDetailsList(modeln: CourseViewModeln) {
    val details by modeln.courseDetails.observeAsState()
    val loaded by modeln.coursesLoaded.collectAsState()
    val scheduleList = modeln.scheduleList.value
    Box(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Column(Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 100.dp), verticalArrangement = Arrangement.spacedBy(7.dp)) {
            val current = details
            if (current != null && ((current.getSubCourses()?.size ?: 0) != 0 || (current.getLinkedCourses()?.size ?: 0) != 0)) {
                val hasSchedule = (scheduleList?.size ?: 0) != 0
                // A course with an empty start date takes its dates from the first schedule item
                // with the same course id; position is the index within its own list.
                for (courses in listOf(current.getSubCourses(), current.getLinkedCourses())) {
                    val titles = ArrayList<String>()
                    courses?.forEachIndexed { index, course ->
                        if (course.getStartDate() == "" && scheduleList != null) {
                            for (scheduleItem in scheduleList) {
                                if (scheduleItem.getCourseId().toString() == course.getCourseId()) {
                                    course.setStartDateFormated(CourseViewModeln.formatDate(scheduleItem.getStartDate()))
                                    course.setEndDateFormated(CourseViewModeln.formatDate(scheduleItem.getEndDate()))
                                    course.setStartDate(scheduleItem.getStartDate())
                                    course.setEndDate(scheduleItem.getEndDate())
                                    break
                                }
                            }
                        }
                        course.setPosition(index)
                        CourseListItem(course, index, modeln.getCallback(), titles, hasSchedule)
                    }
                }
                current.getContents()?.forEachIndexed { index, contentItem ->
                    renderCourseItemCard(
                        contentItem.type, contentItem.isUnlocked(), contentItem, index, contentItem.getPurchasedThis(),
                        modeln.getCallback(), modeln, true
                    )
                }
            } else {
                repeat(10) { CardContainer("$it mm") }
            }
            // Once loaded, an empty (not null) sub-course list shows the retry box.
            if (loaded && details?.getSubCourses()?.size == 0) {
                RetryButton(modeln.getCallback())
            }
        }
    }
}

/**
 * Optional Attempted and Unattempted chips, the practice question bank card, then the test rows.
 */
@Composable
fun PracticeSection(modeln: CourseViewModeln, inflater: LayoutInflater) {
    val purchased by modeln.isPurchased.observeAsState()
    val tests by modeln.testList.observeAsState()
    val unlocked by modeln.contentUnlocked.observeAsState()
    val showFilter by modeln.showAttemptFilter.observeAsState()
    val unattemptedState = modeln.unattemptedSelected.observeAsState()
    val attemptedState = modeln.attemptedSelected.observeAsState()
    val details by modeln.courseDetails.observeAsState()
    val defaultPadding = 10f
    Box(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Column(Modifier.padding(top = defaultPadding.dp, bottom = 100.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            if (showFilter == true) {
                Row(Modifier.padding(top = 5.dp, bottom = defaultPadding.dp)) {
                    FilterChip("Attempted", attemptedState.value == true, 7f) { modeln.onAttemptedFilterClick(attemptedState) }
                    FilterChip("Unattempted", unattemptedState.value == true, 12f) { modeln.onUnattemptedFilterClick(unattemptedState) }
                }
            }
            // Tapping anywhere on the card calls onPracticeClick.
            val shape = RoundedCornerShape(5.dp)
            Row(
                Modifier.padding(defaultPadding.dp).fillMaxWidth()
                    .border(1.dp, colorResource(R.color.light_1_blue_dark_grey), shape)
                    .background(colorResource(R.color.light_blue_dark_grey), shape)
                    .clickable { modeln.onPracticeClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.padding(13.dp)) {
                    Text("Practice question bank", color = colorResource(R.color.black_white), fontSize = 16.sp, fontFamily = latoBlackFont)
                    // The title follows the loaded details (a plain read of .value would keep the first, empty one).
                    Text(
                        "Practice all questions of " + details?.getCourse()?.getTitle(),
                        Modifier.padding(top = 8.dp).width(180.dp),
                        color = colorResource(R.color.black_white), fontSize = 15.sp, fontFamily = latoRegularFont, lineHeight = 21.sp
                    )
                }
                Box(Modifier.fillMaxWidth().padding(15.dp), contentAlignment = Alignment.CenterEnd) {
                    Text(
                        "Practice",
                        Modifier.background(colorResource(R.color.btn_blue), RoundedCornerShape(3.dp)).padding(horizontal = 12.dp, vertical = 8.dp),
                        color = colorResource(R.color.white), fontSize = 14.sp, fontFamily = latoBoldFont
                    )
                }
            }
            Spacer(Modifier.padding(8.dp))
            val list = tests
            if (!list.isNullOrEmpty()) {
                list.forEachIndexed { index, item ->
                    renderCourseItemCard(3, unlocked ?: false, item, index, purchased ?: false, modeln.getCallback(), modeln)
                }
            } else {
                repeat(10) { CardContainer("$it mm") }
            }
        }
    }
}

// --- Embedded XML View ---
@Composable
fun EmbeddedView(
    modeln: CourseViewModeln,
    inflater: LayoutInflater
) {
    // Hosts the already-studied view produced by modeln across the full width, with 20f above and
    // 40f below. The factory captures inflater and modeln, so it is rebuilt when either changes.
    // The Context argument is ignored; the view comes from createAlreadyStudiedView with the given
    // inflater.
    val viewFactory = remember(inflater, modeln) {
        { _: android.content.Context -> modeln.createAlreadyStudiedView(inflater) }
    }
    AndroidView(
        factory = viewFactory,
        modifier = Modifier.fillMaxWidth(1.0f).padding(top = 20.dp, bottom = 40.dp)
    )
}


/**
 * Shows the credits view built by modeln, but only while studyCredits is above 0.
 */
@Composable
fun CreditsBanner(
    modeln: CourseViewModeln,
    inflater: LayoutInflater
) {
    val purchaseInfo = modeln.studyCredits.collectAsState()
    // studyCredits must hold a non-null Number here. A value of 0 or less draws nothing.
    if ((purchaseInfo.value as Number).toInt() > 0) {
        // The factory is rebuilt when inflater, modeln or purchaseInfo change. The credit count
        // is read when the factory runs, not when it is built.
        val viewFactory = remember(inflater, modeln, purchaseInfo) {
            { _: android.content.Context ->
                modeln.createCreditsView(inflater, (purchaseInfo.value as Number).toInt())
            }
        }
        AndroidView(
            factory = viewFactory,
            modifier = Modifier.fillMaxWidth(1.0f).padding(top = 30.dp, bottom = 50.dp)
        )
    }
}
