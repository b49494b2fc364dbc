/*
 * Draws one tappable card for a course content item: a 68dp image box, a title with a row of
 * status labels, and a trailing arrow. renderCourseItemCard first picks the image (a fixed test
 * icon for type 2, otherwise a Coil load whose fallback comes from getTypeIconRes), then builds a
 * type label. It then appends question count, duration text from getDurationText, a lock badge for
 * priced content and a viewed or score status, each under its own conditions. Segments after the
 * first are separated by thin vertical dividers. Scheduled dates pass through formatDateMonthDay,
 * which shares the two file-level SimpleDateFormat instances across every call.
 */
@file:JvmName("CourseItemCards")

package com.valmerix.Course.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valmerix.ColorRes
import com.valmerix.Course.CourseViewModeln
import com.valmerix.Course.callbacks.SubCourseCallback
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.datamodels.ContentItem2
import java.text.SimpleDateFormat
import java.util.Locale
import org.apache.http.util.TextUtils

/**
 * Input pattern for scheduled dates in formatDateMonthDay; Locale.US keeps the AM/PM marker and
 * month names the same whatever the device locale is.
 */
private val dateTimeFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
/**
 * Output pattern for the "Scheduled for" label: a three-letter month and a two-digit day, so the
 * fifth of March becomes "Mar 05".
 */
private val monthDayFormat = SimpleDateFormat("MMM dd", Locale.US)

/* ================= MAIN ITEM CARD ================= */

@Composable
fun renderCourseItemCard(
    sectionPosition: Int,
    expanded: Boolean, item: ContentItem2, position: Int,
    isRabbitTestEnable: Boolean, callback: SubCourseCallback,
    courseViewModeln: CourseViewModeln,
    isPostModuleExpanded: Boolean = false,
) {
    // The outer surface supplies the 8dp rounded shape, the shadow and a 12dp bottom gap between
    // stacked cards; the inner Row paints the same card colour again with a 7dp shape.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 4.dp, end = 4.dp, bottom = 12.dp),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(id = ColorRes.course_card),
        shadowElevation = 3.dp
    ) {
        // remember keeps one interaction source across recompositions, so the ripple state is not
        // reset each time the card redraws.
        val interactionSource = remember { MutableInteractionSource() }
        // The clickable Box fills the whole card, so a tap on the image, the text or the arrow
        // reaches callback.onSelected with both the item's position and its section's position.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = { callback.onSelected(position, sectionPosition) }
                )) {
            // Width is shared by a fixed 68dp image box, a 20dp spacer, the text column with
            // weight 1 and the arrow with weight 0.1. The weighted remainder therefore splits
            // roughly 91% to the column and 9% to the arrow.
            Row(
                modifier = Modifier
                    .background(
                        colorResource(id = ColorRes.course_card),
                        shape = RoundedCornerShape(7.dp)
                    )
                    .fillMaxWidth(1f)
                    .fillMaxHeight()
                    .padding(start = 10.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The thumbnail is preferred. Without one, a YouTube frame is built from the video
                // id. With neither, null is passed so the image loader shows its fallback icon.
                val imageUrl = if (!TextUtils.isEmpty(item.getThumbnail())) {
                    item.getThumbnail()
                } else if (!TextUtils.isEmpty(item.getVideoId())) {
                    "https://img.youtube.com/vi/${item.getVideoId()}/0.jpg"
                } else {
                    null
                }
                Box(
                    modifier = Modifier.size(68.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Type 2 items never load a remote image. They show the local test icon at
                    // 50dp, centred in the 68dp box, so imageUrl is not used for them.
                    if (item.getType() == 2)
                        Image(
                            painter = painterResource(id = DrawableIds.ic_recom_tests),
                            modifier = Modifier
                                .size(50.dp),
                            contentDescription = "content icon",
                        )
                    else {
                        // The image is cropped to fill the 68dp box with 6dp corners and
                        // crossfades in once loaded. When imageUrl is null, the drawable picked by
                        // getTypeIconRes from the content type is shown instead.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(imageUrl)
                                .fallback(getTypeIconRes(item?.getContentType()))
                                .crossfade(true)
                                .build(),
                            contentDescription = "content icon",
                            modifier = Modifier
                                .clip(RoundedCornerShape(6.dp))
                                .fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                        // Content types "v" and "c" are matched ignoring case and get a play icon
                        // drawn over the image. In the label below, these same codes read Video
                        // and Audio.
                        if (item?.getContentType().equals("v", true) || item?.getContentType().equals(
                                "c",
                                true
                            )
                        ) {
                            // The overlay covers the whole image box with a translucent dark
                            // layer, so the white play icon stays visible over any thumbnail.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        color = Color(0x80000000),
                                        shape = RoundedCornerShape(7.dp)
                                    )
                                    .align(Alignment.Center)
                            ) {
                                Icon(
                                    painterResource(id = DrawableIds.ic_video_play),
                                    contentDescription = "Play video",
                                    tint = Color(0xFFFFFFFF),
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                )
                            }
                        }
                    }
                }
                // Padding on every side of an empty Spacer makes it 20dp wide, which sets the gap
                // between the image and the text column.
                Spacer(Modifier.padding(10.dp))
                // Taking weight 1 lets this column absorb most of the row's free width. The title
                // is capped at two lines with an ellipsis, so long titles cannot push the status
                // row out of the card.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .padding(top = 8.dp, end = 4.dp, bottom = 8.dp)
                ) {
                    // TITLE
                    Text(
                        text = item?.getTitle() ?: "title",
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        color = colorResource(id = ColorRes.almost_black),
                        fontSize = LayoutSizes.titleTextSize.sp,
                        fontFamily = LayoutSizes.titleFontFamily,
                        lineHeight = 27.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(
                            letterSpacing = 0.sp
                        )
                    )
                    // Segments appear in a fixed order: type label, question count, duration,
                    // lock, then viewed or score status. Each segment draws its own leading
                    // divider, so the conditions below decide both the text shown and where the
                    // separators fall.
                    Row(
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        /* ===== CONTENT TYPE ===== */
                        val contentType = when (item?.getType()) {
                            // A null content type falls back to "t" and reads "Doc". Matching here
                            // is case sensitive, so any code other than the four listed also reads
                            // "Doc".
                            1 -> when (item?.getContentType() ?: "t".lowercase()) {
                                "t", "p" -> "Doc"
                                "c" -> "Audio"
                                "v" -> "Video"
                                "f" -> "Flashcard"
                                else -> "Doc"
                            }

                            // As a worked case, a count of "5" with no scheduled date skips the
                            // scheduled label and falls into the attempt checks below. A null
                            // count is treated as "0" and always takes the scheduled branch.
                            2 -> {
                                // Type 2 shows a "Scheduled for" label when the question count is
                                // null or "0", or when a scheduled date is set. If the count is
                                // "0" and there is no date, the label shows no date.
                                if ((item?.getQuestionCount()
                                        ?: "0").equals("0") || !TextUtils.isEmpty(item.getScheduledDate())
                                ) {
                                    "Scheduled for ${formatDateMonthDay(item.getScheduledDate())}"
                                } else {
                                    // Order matters here. Low score wins first, and the zero-score
                                    // check must come before the plain attempted branch, or an
                                    // attempted item scoring 0 would read attempted instead of
                                    // result. An item not yet attempted gets the test string.
                                    if (item.isAttempted() && item.isLowScore()) {
                                        stringResource(StringRes.re_attempt)
                                    } else if (item.isAttempted() && !item.isLowScore() && item.getScorepercentage().toFloat() == 0f) {
                                        stringResource(StringRes.result)
                                    } else if (item.isAttempted() && !item.isLowScore()) {
                                        stringResource(StringRes.attempted)
                                    } else {
                                        stringResource(StringRes.test)
                                    }
                                }
                            }

                            // Type 3 always reads as the dynamic test string, and its other
                            // segments follow the generic checks below.
                            3 -> stringResource(StringRes.dynamic_test)

                            else -> "Doc"
                        }

                        // Plain tests are only labelled when the rabbit test is enabled
                        if (!contentType.equals(
                                "test",
                                true
                            ) || isRabbitTestEnable
                        ) {

                            // Only type 2 labels change colour. An attempted item scoring at least
                            // 80 uses attemoted_clr and all others use gray_text2. The status text
                            // further down needs strictly more than 80, so a score of exactly 80
                            // is coloured differently in the two places.
                            if (item.getType() == 2) {
                                if (item.isAttempted() && item.getScorepercentage().toFloat() >= 80f) {
                                    Text(
                                        text = contentType,
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .wrapContentHeight(),
                                        color = colorResource(id = ColorRes.attemoted_clr),
                                        fontSize = LayoutSizes.smallTextSize.sp,
                                        fontFamily = LayoutSizes.regularFontFamily,
                                    )
                                } else {
                                    Text(
                                        text = contentType,
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .wrapContentHeight(),
                                        color = colorResource(id = ColorRes.gray_text2),
                                        fontSize = LayoutSizes.smallTextSize.sp,
                                        fontFamily = LayoutSizes.regularFontFamily,
                                    )
                                }
                            } else {
                                Text(
                                    text = contentType,
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .wrapContentHeight(),
                                    color = colorResource(id = ColorRes.gray_text2),
                                    fontSize = LayoutSizes.smallTextSize.sp,
                                    fontFamily = LayoutSizes.regularFontFamily,
                                )
                            }
                        }

                        // QUESTION COUNT
                        if (TextUtils.isEmpty(item.getScheduledDate())) {
                            // The count shows only when there is no scheduled date and the count
                            // is neither null nor the literal text "null". Attempted items skip
                            // it, leaving room for the score status.
                            if (item.getQuestionCount() != null && !item.getQuestionCount().equals("null")) {
                                if (!(item.isAttempted())) {
                                    // This divider uses the same condition as the type label. When
                                    // the label is hidden, the count becomes the row's first
                                    // segment and needs no separator in front of it.
                                    if (!contentType.equals(
                                            "test",
                                            true
                                        ) || isRabbitTestEnable
                                    ) {
                                        Box(
                                            modifier = Modifier
                                                .padding(
                                                    start = 7.dp,
                                                    end = 7.dp
                                                )
                                        ) {
                                            HorizontalDivider(
                                                modifier = Modifier
                                                    .width(1.dp)
                                                    .height(LayoutSizes.dividerHeight.dp),
                                                thickness = 0.dp,
                                                color = colorResource(id = ColorRes.gray_text2)
                                            )
                                        }
                                    }
                                    // A count of "10" is shown as "10 ques".
                                    Text(
                                        text = String.format(
                                            "%s ques",
                                            item.getQuestionCount()
                                        ),
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .wrapContentHeight(),
                                        color = colorResource(id = ColorRes.gray_text2),
                                        fontSize = LayoutSizes.smallTextSize.sp,
                                        fontFamily = LayoutSizes.regularFontFamily,
                                    )
                                }
                            }
                        }

                        // DURATION
                        if (!item.isAttempted() && TextUtils.isEmpty(item.getScheduledDate())) {
                            // The padded Box is added even when it draws no divider. A type 1 item
                            // with an empty duration therefore still leaves 14dp of padding
                            // followed by an empty Text.
                            Box(
                                modifier = Modifier
                                    .padding(
                                        start = 7.dp,
                                        end = 7.dp
                                    )
                            ) {
                                // Type 1 draws the divider only when it has a duration. Other
                                // types always draw it, because type 2 always gets a time limit or
                                // no-limit text.
                                if (item.getType() != 1 || !TextUtils.isEmpty(item.getDuration())) {
                                    HorizontalDivider(
                                        modifier = Modifier
                                            .width(1.dp)
                                            .height(LayoutSizes.dividerHeight.dp),
                                        thickness = 0.dp,
                                        color = colorResource(id = ColorRes.gray_text2)
                                    )
                                }
                            }
                            // The text comes from getDurationText, which is composable because its
                            // type 2 branch reads string resources.
                            Text(
                                text = getDurationText(item),
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .wrapContentHeight(),
                                color = colorResource(id = ColorRes.gray_text2),
                                fontSize = LayoutSizes.smallTextSize.sp,
                                fontFamily = LayoutSizes.regularFontFamily,
                            )
                        }

                        // LOCK FOR PAID CONTENT
                        if ((Integer.parseInt(item.getPrice()) > 0) && !isRabbitTestEnable) {
                            // The lock segment appears only when the price is above zero and the
                            // rabbit test is off. getPrice must hold an integer string, since
                            // Integer.parseInt runs on it during composition and throws
                            // NumberFormatException otherwise.
                            Box(
                                modifier = Modifier
                                    .padding(
                                        start = 7.dp,
                                        end = 7.dp
                                    )
                            ) {
                                HorizontalDivider(
                                    modifier = Modifier
                                        .width(1.dp)
                                        .height(LayoutSizes.dividerHeight.dp),
                                    thickness = 0.dp,
                                    color = colorResource(id = ColorRes.gray_text2)
                                )
                            }
                            // The lock icon and the golden unlock text sit side by side, with 2dp
                            // padding before the text.
                            Image(
                                painterResource(id = DrawableIds.ic_lock),
                                contentDescription = "lock"
                            )
                            Text(
                                text = stringResource(StringRes.unlock),
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(start = 2.dp)
                                    .wrapContentHeight(),
                                color = colorResource(id = ColorRes.golden_light),
                                fontSize = LayoutSizes.smallTextSize.sp,
                                fontFamily = LayoutSizes.regularFontFamily,
                            )
                        }

                        // VIEWED / SCORE STATUS
                        if ((item?.shareStatus == "1" || (item.isAttempted() && TextUtils.isEmpty(
                                item.getScheduledDate()
                            ) && (item.getQuestionCount() ?: "0") != "0")) && (Integer.parseInt(
                                item.getPrice()
                            ) == 0 || isRabbitTestEnable)
                        ) {
                            // Status shows when shareStatus is "1", or when the item is attempted
                            // with no scheduled date and a count other than "0". In both cases the
                            // item must be free or the rabbit test on. Because the lock needs the
                            // opposite price condition, the lock and the status never appear
                            // together.
                            Box(
                                modifier = Modifier
                                    .padding(
                                        start = 7.dp,
                                        end = 7.dp
                                    )
                            ) {
                                HorizontalDivider(
                                    modifier = Modifier
                                        .width(1.dp)
                                        .height(LayoutSizes.dividerHeight.dp),
                                    thickness = 0.dp,
                                    color = colorResource(id = ColorRes.gray_text2)
                                )
                            }
                            // Unattempted items reach this point only through shareStatus "1" and
                            // read as viewed. Attempted items read "Low Score" when flagged;
                            // otherwise a score of "72" gives "72% Scored" and a score of 0 gives
                            // empty text after the divider.
                            val viewed: String? = if (item.isAttempted()) {
                                if (item.isLowScore()) {
                                    "Low Score"
                                } else {
                                    if (item.getScorepercentage().toFloat() > 0) {
                                        item.getScorepercentage() + "% Scored"
                                    } else
                                        ""
                                }
                            } else {
                                stringResource(StringRes.viewed)
                            }
                            Text(
                                text = viewed
                                    ?: "",
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .wrapContentHeight(),
                                color = colorResource(
                                    id = if (item.getType() == 2) {
                                        // Type 2 needs a score strictly above 80 for
                                        // attemoted_clr, so 85 gets attemoted_clr and 80 gets
                                        // gray_divider. Every other type always uses
                                        // attemoted_clr.
                                        if (item.getScorepercentage()
                                                .toFloat() > 80
                                        ) ColorRes.attemoted_clr else ColorRes.gray_divider
                                    } else ColorRes.attemoted_clr
                                ),
                                fontSize = LayoutSizes.smallTextSize.sp,
                                fontFamily = LayoutSizes.regularFontFamily,
                            )
                        }

                    }
                }
                // The arrow takes weight 0.1 of the row and aligns its image to the end, with 10dp
                // of end padding so it does not touch the card edge.
                Image(
                    painterResource(id = DrawableIds.ic_arrow_next_grey),
                    contentDescription = "arrow",
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(0.1f)
                        .padding(end = 10.dp),
                    alignment = Alignment.CenterEnd
                )
            }
        }
    }
}

/**
 * Maps a content-type code to the drawable Coil shows when imageUrl is null. A null code becomes
 * "d", which, like any unknown code, gets the document icon; only "c" and "f" differ from that
 * default.
 */
fun getTypeIconRes(cType: String?): Int {
    return when (cType ?: "d".lowercase()) {
        "c" -> DrawableIds.white_placeholder
        "p" -> DrawableIds.ic_doc_get_started
        "f" -> DrawableIds.ic_flashcard_2
        "t" -> DrawableIds.ic_doc_get_started
        else -> DrawableIds.ic_doc_get_started
    }
}

/**
 * Turns a "MM/dd/yyyy hh:mm:ss a" string into the short "MMM dd" form used in the "Scheduled for"
 * label.
 */
fun formatDateMonthDay(date: String?): String {
    return try {
        // A null or empty date gives an empty string. Any other string not matching "MM/dd/yyyy
        // hh:mm:ss a" throws, and the catch returns the fallback label. For example month 03 day
        // 15 formats as "Mar 15".
        if (date.isNullOrEmpty()) return ""
        // parse reads from the start of the string and ignores any trailing text. A mismatch at
        // the start throws ParseException, which the catch below absorbs.
        val parsed = dateTimeFormat.parse(date)
        monthDayFormat.format(parsed!!)
    } catch (e: Exception) {
        // The stack trace goes to standard error and no exception reaches the composable, which
        // always gets a string back.
        e.printStackTrace()
        "Jan 01"
    }
}

/**
 * Supplies the duration segment's text based on the item type. It is composable only because the
 * type 2 branch reads string resources.
 */
@Composable
fun getDurationText(item: ContentItem2): String {
    return when (item.getType()) {
        // Type 1 returns the stored duration text unchanged, or an empty string when there is
        // none.
        1 -> {
            if (!TextUtils.isEmpty(item.getDuration())) {
                item.getDuration()
            } else {
                ""
            }
        }

        2 -> {
            // A time limit of "518400" is treated as no limit
            if(item.isUnlimitedTime() || item.getTimeLimit()?.equals("518400") == true)
                // isUnlimitedTime is checked first, and the equals check is null-safe, so a null
                // time limit cannot throw here.
                stringResource(StringRes.no_time_limit)
            else {
                // A time limit of "30" is shown as "30 min".
                String.format("%s min", item.getTimeLimit())
            }
        }

        else -> {
            ""
        }
    }

}
