/*
 * Draws one tappable course-content card in Jetpack Compose: a thumbnail slot, a title with a row
 * of detail segments, and a trailing arrow. The class itself is the composable lambda, so callers
 * invoke the instance to emit it. A tap anywhere on the card calls course.onSelected with this
 * card's index. The thumbnail comes from the item's type and image or video id. Each detail
 * segment after the type label is gated on the item's scheduled date, attempt state, question
 * count, price, the subscribed flag and the viewed flag, and each begins with its own thin
 * divider.
 */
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
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valmerix.Course.CourseEventHandler
import com.valmerix.R
import com.valmerix.Course.ui.LayoutSizes.detailFontFamily
import com.valmerix.Course.ui.LayoutSizes.dividerHeight
import com.valmerix.Course.ui.LayoutSizes.titleFontFamily
import com.valmerix.Course.ui.LayoutSizes.titleFontSize
import com.valmerix.datamodels.ContentItem2
import org.apache.http.util.TextUtils
import java.util.Locale

/**
 * Holds everything the card reads while composing: index is only handed back through
 * course.onSelected, and subscribed hides the lock segment and lets the viewed or attempted status
 * show on priced items.
 */
class CourseCardItem(
    val course: CourseEventHandler,
    val index: Int,
    val content: ContentItem2,
    val subscribed: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // remember keeps one interaction source across recompositions of this card, so the ripple
        // state is not reset each time invoke runs again.
        val interactionSource = remember { MutableInteractionSource() }
        // The clickable box fills the whole card, so taps on the thumbnail, text or arrow all
        // report this index, with 0 as the second argument.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = Color.Black),
                    onClick = { course.onSelected(index, 0) }
                )
        ) {
            // background is applied before padding, so the rounded card colour covers the padded
            // edge too and the padding only insets the children.
            Row(
                modifier = Modifier
                    .background(colorResource(R.color.course_card), RoundedCornerShape(7.dp))
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Falls back to the YouTube thumbnail when no image is set
                val pictureUrl = if (TextUtils.isEmpty(content.imageUrl)) {
                    // With neither an image nor a video id, null is handed to the image
                    // request.
                    if (TextUtils.isEmpty(content.videoId)) null else "https://img.youtube.com/vi/" + content.videoId + "/0.jpg"
                } else {
                    content.imageUrl
                }
                // Fixed 60dp square slot, so every card's text column starts at the same x offset
                // whichever image branch is taken.
                Box(
                    modifier = Modifier.size(60.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Type 2 items always show the bundled drawable and never load pictureUrl,
                    // even when one was resolved above.
                    if (content.type == 2) {
                        Image(
                            painter = painterResource(R.drawable.ic_recom_tests),
                            contentDescription = "content icon",
                            modifier = Modifier.size(45.dp)
                        )
                    } else {
                        // Coil draws the fallback drawable when the request data is null, so an
                        // item with neither imageUrl nor videoId shows the icon from
                        // getTypeIconRes for its contentType.
                        val request = ImageRequest.Builder(LocalContext.current)
                            .data(pictureUrl)
                            .fallback(getTypeIconRes(content.contentType))
                            .crossfade(true)
                            .build()
                        // Crop fills the square without letterboxing, and the 5dp clip rounds the
                        // corners of the loaded picture.
                        AsyncImage(
                            model = request,
                            contentDescription = "content icon",
                            modifier = Modifier
                                .clip(RoundedCornerShape(5.dp))
                                .fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // A Spacer with 10dp padding on every side and no content measures 20dp wide,
                // which is the gap between thumbnail and text.
                Spacer(modifier = Modifier.padding(10.dp))
                // The text column (weight 1) and the arrow (weight 0.1) split the width left after
                // the thumbnail and spacer 10 to 1; with 220dp left, the column gets 200dp and the
                // arrow 20dp.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .padding(top = 8.dp, end = 2.dp, bottom = 8.dp)
                ) {
                    // A null title shows the literal text "title", and long titles stop after two
                    // lines.
                    Text(
                        text = content.title ?: "title",
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        color = colorResource(R.color.almost_black),
                        fontSize = titleFontSize.sp,
                        fontFamily = titleFontFamily,
                        letterSpacing = 0.01.sp,
                        lineHeight = 27.sp,
                        maxLines = 2
                    )
                    Row(
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // "Doc" stays as the label for type 1 items whose contentType is not c, v
                        // or f, and for any type other than 1, 2 or 3.
                        var text = "Doc"
                        when (content.type) {
                            1 -> {
                                // Lowercasing with Locale.ROOT makes "C" and "V" match the same
                                // way under every device locale.
                                when (content.contentType.lowercase(Locale.ROOT)) {
                                    "c", "v" -> text = "Video"
                                    "f" -> text = "Flashcard"
                                }
                            }
                            2 -> {
                                // For type 2 a non-empty scheduledDate wins over isAttempted, and
                                // isMockTest is only looked at when a date is set: a scheduled,
                                // attempted, non-mock item still reads "Scheduled for" plus the
                                // formatted date.
                                text = if (!TextUtils.isEmpty(content.scheduledDate)) {
                                    if (content.isMockTest) "Mock Test" else "Scheduled for " + formatDateMonthDay(content.scheduledDate)
                                } else if (content.isAttempted) {
                                    stringResource(R.string.result)
                                } else {
                                    stringResource(R.string.test)
                                }
                            }
                            3 -> text = stringResource(R.string.dynamic_test)
                        }
                        Text(
                            text = text,
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight(),
                            color = colorResource(R.color.gray_text2),
                            fontSize = 13.sp,
                            fontFamily = detailFontFamily
                        )

                        val questionCount = content.questionCount
                        // The count is hidden when questionCount is null or the text "null", and
                        // for any scheduled or already attempted item.
                        if (questionCount != null && questionCount != "null" && TextUtils.isEmpty(content.scheduledDate) && !content.isAttempted) {
                            Box(modifier = Modifier.padding(7.dp)) {
                                VerticalDivider(
                                    modifier = Modifier
                                        .width(1.dp)
                                        .height(dividerHeight.dp),
                                    color = colorResource(R.color.gray_text2)
                                )
                            }
                            Text(
                                text = String.format("%s ques", content.questionCount),
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .wrapContentHeight(),
                                color = colorResource(R.color.gray_text2),
                                fontSize = 13.sp,
                                fontFamily = detailFontFamily
                            )
                        }

                        // Same date and attempt gate as the count, but it does not depend on
                        // questionCount, so an unscheduled, unattempted item can show a duration
                        // with no count before it.
                        if (!content.isAttempted && TextUtils.isEmpty(content.scheduledDate)) {
                            Box(modifier = Modifier.padding(7.dp)) {
                                VerticalDivider(
                                    modifier = Modifier
                                        .width(1.dp)
                                        .height(dividerHeight.dp),
                                    color = colorResource(R.color.gray_text2)
                                )
                            }
                            Text(
                                text = getDurationText(content),
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .wrapContentHeight(),
                                color = colorResource(R.color.gray_text2),
                                fontSize = 13.sp,
                                fontFamily = detailFontFamily
                            )
                        }

                        // A lock segment appears only for a positive price when the user is not
                        // subscribed.
                        val price = content.price.toInt()
                        if (price > 0 && !subscribed) {
                            Box(modifier = Modifier.padding(7.dp)) {
                                VerticalDivider(
                                    modifier = Modifier
                                        .width(1.dp)
                                        .height(dividerHeight.dp),
                                    color = colorResource(R.color.gray_text2)
                                )
                            }
                            Image(
                                painter = painterResource(R.drawable.ic_lock),
                                contentDescription = "lock"
                            )
                            stringResource(R.string.test)
                            // The unlock label is left out when the type label equals the test
                            // string, so unscheduled, unattempted type 2 items show only the lock
                            // icon.
                            if (text != stringResource(R.string.test)) {
                                Text(
                                    text = stringResource(R.string.unlock),
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .padding(start = 2.dp)
                                        .wrapContentHeight(),
                                    color = colorResource(R.color.golden_light),
                                    fontSize = 13.sp,
                                    fontFamily = detailFontFamily
                                )
                            }
                        }

                        val viewed = content.viewed
                        // A null questionCount counts as "0" here; for example, an attempted,
                        // unscheduled item with questionCount "5" passes even when viewed is not
                        // "1", while one with a null count passes only through viewed.
                        if (viewed == "1" || (content.isAttempted && TextUtils.isEmpty(content.scheduledDate) && (content.questionCount ?: "0") != "0")) {
                            // This is the opposite of the lock condition for non-negative prices,
                            // so a card never shows both the lock and the status segment.
                            if (content.price.toInt() == 0 || subscribed) {
                                Box(modifier = Modifier.padding(7.dp)) {
                                    VerticalDivider(
                                        modifier = Modifier
                                            .width(1.dp)
                                            .height(dividerHeight.dp),
                                        color = colorResource(R.color.gray_text2)
                                    )
                                }
                                // Attempted takes priority, so an item that is both viewed and
                                // attempted reads as attempted.
                                val status = if (content.isAttempted) {
                                    stringResource(R.string.attempted)
                                } else {
                                    stringResource(R.string.viewed)
                                }
                                Text(
                                    text = status,
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .wrapContentHeight(),
                                    color = colorResource(R.color.attemoted_clr),
                                    fontSize = 13.sp,
                                    fontFamily = detailFontFamily
                                )
                            }
                        }
                    }
                }
                // The arrow's 0.1 weight gives it a narrow strip at the right end, and its 8dp end
                // padding keeps it off the card edge.
                Image(
                    painter = painterResource(R.drawable.ic_arrow_next_grey),
                    contentDescription = "arrow",
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(0.1f)
                        .padding(end = 8.dp),
                    alignment = Alignment.CenterEnd
                )
            }
        }
    }
}
