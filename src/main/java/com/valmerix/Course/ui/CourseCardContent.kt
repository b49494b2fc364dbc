/*
 * Draws one course card at a fixed width of 292dp, with the height taken from its content.
 * card.type chooses one of three layouts. The "PRACTICE" and "Chapter" layouts show a title, a
 * second line of text and a label on the right. The third layout loads card.image with Coil, using
 * a fallback icon chosen by type, and shows the title and an arrow. One clickable modifier wraps
 * all three layouts, so a tap anywhere on the card runs the same remembered action.
 */
package com.valmerix.Course.ui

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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valmerix.ColorRes
import com.valmerix.Course.CourseEventHandler
import com.valmerix.DrawableIds
import com.valmerix.datamodels.CourseSummary

/**
 * Builds the content of one course card. card.type picks one of three layouts: "PRACTICE",
 * "Chapter", or anything else. listener and index reach the layout only through the action built
 * below.
 */
@Composable
fun CourseCardContent(
    listener: CourseEventHandler,
    index: Int,
    card: CourseSummary,
) {
    // Every layout starts its own modifier chain from this empty Modifier, so no padding, size or
    // background carries over from one element to another.
    val modifier: Modifier = Modifier
    // remember keeps the same interaction source across recompositions; the ripple indication
    // reads press state from it.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    // A click on the card reports "recentView" for this index to the listener.
    val action = remember(listener, index) { CourseRecentViewAction(listener, index) }
    // The clickable sits on the outer Box, so a tap on any child runs the action, including the
    // "Continue" and "View Chapter" labels, which have no click handlers of their own.
    val coroutineContext2 = modifier
        .wrapContentHeight()
        .width(292.dp)
        .clickable(
            interactionSource = mutableInteractionSource,
            indication = ripple(bounded = true, color = Color.Black),
            onClick = { action.invoke() }
        )
    Box(modifier = coroutineContext2, contentAlignment = Alignment.TopStart) {
        // These two alignments are shared by the rows and columns in all three branches.
        val chapterCardM = Alignment.Start
        val chapterCardMiniM = Alignment.CenterVertically

        // The comparison is case-sensitive, so a type of "practice" or "CHAPTER" falls through to
        // the last layout.
        if (card.type == "PRACTICE") {
            // A null title is shown as the literal text "title".
            val ptitle = card.title ?: "title"
            val coroutineContext3 = modifier
                .background(colorResource(ColorRes.course_card), RoundedCornerShape(4.dp))
                .fillMaxWidth(1.0f)
                .wrapContentHeight()
            // The padding comes after the background in the chain, so the rounded card colour also
            // fills the 9dp and 7dp inset.
            val spacingParams = coroutineContext3.padding(9.dp, 7.dp, 9.dp, 7.dp)
            Row(spacingParams, Arrangement.Start, chapterCardMiniM) {
                val positive = modifier.height(67.dp)
                // The column takes 0.7 of the row width and the label takes 0.3, once unweighted
                // children are measured; the column's height is fixed at 67dp.
                Column(positive.weight(0.7f), Arrangement.Center, chapterCardM) {
                    Text(
                        ptitle,
                        modifier.wrapContentHeight().padding(top = 5.dp, end = 4.dp, bottom = 5.dp).fillMaxWidth(),
                        color = colorResource(ColorRes.almost_black),
                        fontSize = 15.sp,
                        fontFamily = latoBoldFont,
                        letterSpacing = 0.2.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    val qt = StringBuilder()
                    // No space is inserted between the count and the suffix: 20 questions gives
                    // "20+ practice questions".
                    val practiceQuestions = qt.append(card.questions).append("+ practice questions").toString()
                    Text(
                        practiceQuestions,
                        modifier.wrapContentHeight().fillMaxWidth().padding(end = 4.0.dp),
                        color = colorResource(ColorRes.gray_text2),
                        fontSize = 13.sp,
                        fontFamily = latoRegularFont,
                    )
                }
                // An integer passed to RoundedCornerShape is a percentage of the size, so these
                // corners scale with the label. The padding follows the background, so the text
                // sits inside the blue shape.
                val buttonSize2 = modifier.fillMaxWidth(1.0f).wrapContentHeight().weight(0.3f)
                    .background(colorResource(ColorRes.blue_white), RoundedCornerShape(13))
                Text(
                    "Continue",
                    buttonSize2.padding(4.dp, 6.dp, 4.dp, 6.dp),
                    color = colorResource(ColorRes.white_black),
                    fontSize = 12.sp,
                    fontFamily = latoBoldFont,
                    letterSpacing = 0.2.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        } else if (card.type == "Chapter") {
            val ptitle = card.title ?: "title"
            val coroutineContext3 = modifier
                .background(colorResource(ColorRes.course_card), RoundedCornerShape(4.dp))
                .fillMaxWidth(1.0f)
                .wrapContentHeight()
            val rowPadding = coroutineContext3.padding(9.dp, 7.dp, 9.dp, 7.dp)
            Row(rowPadding, Arrangement.Start, chapterCardMiniM) {
                // Compared with the practice layout, this one is 2dp shorter and gives more width
                // to the label, with a 0.6 / 0.4 split.
                val positive = modifier.height(65.dp)
                Column(positive.weight(0.6f), Arrangement.Center, chapterCardM) {
                    Text(
                        ptitle,
                        modifier.wrapContentHeight().padding(top = 0.dp, end = 4.dp, bottom = 5.dp).fillMaxWidth(),
                        color = colorResource(ColorRes.almost_black),
                        fontSize = 15.sp,
                        fontFamily = latoBoldFont,
                        letterSpacing = 0.2.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // Adds a 1dp gap between the title and the progress line.
                    Spacer(modifier.height(1.0f.dp))
                    val lineColorInt = modifier.wrapContentHeight().fillMaxWidth().padding(end = 4.0.dp)
                    Row(lineColorInt, Arrangement.Start, chapterCardMiniM) {
                        // card.completionPercentage is inserted as is, with no rounding or clamping: 40 gives "40% Completed".
                        val progressS =
                            "${card.completionPercentage}% Completed"
                        Text(
                            progressS,
                            color = colorResource(ColorRes.percentage_blue),
                            fontSize = 12.sp,
                            fontFamily = latoRegularFont,
                        )
                    }
                }
                // This label has no fillMaxWidth, unlike the practice label. The border is drawn
                // before the padding, so the outline encloses the 4dp and 6dp inset.
                val buttonSize2 = modifier.wrapContentHeight().weight(0.4f)
                    .border(1.dp, Color(4292532954L), RoundedCornerShape(4.dp))
                Text(
                    "View Chapter",
                    buttonSize2.padding(4.dp, 6.dp, 4.dp, 6.dp),
                    color = colorResource(ColorRes.colorAccent),
                    fontSize = 12.sp,
                    fontFamily = latoBoldFont,
                    letterSpacing = 0.2.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        } else {
            val coroutineContext3 = modifier
                .background(colorResource(ColorRes.course_card), RoundedCornerShape(4.dp))
                .fillMaxWidth(1f)
                .wrapContentHeight()
            val rowPadding = coroutineContext3.padding(9.dp, 6.dp, 9.dp, 6.dp)
            Row(rowPadding, Arrangement.Start, chapterCardMiniM) {
                // The icon slot is a fixed 67dp square, whatever the size of the image.
                val positive = modifier.size(67.dp)
                Box(positive, contentAlignment = Alignment.Center) {
                    // Coil's ImageRequest.Builder needs a Context, so it takes the one from the
                    // composition.
                    val s = LocalContext.current
                    // getTypeIconRes receives the same card.type that chose this branch, so here it never
                    // sees "PRACTICE" or "Chapter".
                    val dispose2 = ImageRequest.Builder(s)
                        .data(card.image)
                        .placeholder(getTypeIconRes(card.type))
                        .error(getTypeIconRes(card.type))
                        .build()
                    // ContentScale.Inside scales an image down to fit the 67dp box but never
                    // enlarges a smaller one; the clip rounds its corners by 6dp.
                    AsyncImage(
                        model = dispose2,
                        contentDescription = "content icon",
                        modifier = modifier.clip(RoundedCornerShape(6.dp)).fillMaxSize(),
                        contentScale = ContentScale.Inside,
                    )
                }
                // Padding of 8dp on all sides of an empty Spacer leaves a 16dp gap between the
                // icon and the title.
                Spacer(modifier.padding(8.dp))
                val b = card.title ?: "title"
                // The title's weight is four times the arrow's.
                val bottomSheetCountryText1 = Modifier.weight(1.2f)
                    .padding(top = 5.dp, end = 4.dp, bottom = 5.dp)
                    .wrapContentHeight()
                // The title may wrap to two lines here, where the other layouts allow one; longer
                // text ends in an ellipsis.
                Text(
                    b,
                    bottomSheetCountryText1,
                    color = colorResource(ColorRes.almost_black),
                    fontSize = 15.sp,
                    fontFamily = latoBoldFont,
                    letterSpacing = 0.2.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                val a2 = painterResource(DrawableIds.ic_arrow_next_grey)
                val availableframeworkparams = Alignment.CenterEnd
                // The title and the arrow split the width left after the 67dp icon and the 16dp
                // gap. CenterEnd places the arrow at the right edge of its slot.
                val spacer = Modifier.weight(0.3f)
                Image(
                    a2,
                    "arrow",
                    spacer.padding(end = 6.0.dp),
                    alignment = availableframeworkparams,
                )
            }
        }
    }
}
