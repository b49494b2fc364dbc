/*
 * Builds the Compose UI for a course detail screen: a header with the course artwork, a status
 * label, the name and a learner count, then a list of course options, a promotional banner card
 * and a heading style. Every composable reads its data from a CourseViewModeln and sends taps on
 * its clickable areas to the CourseActionFunction it is given. CourseHeader and BannerAd read
 * view-model values through .value while composing. CourseOptions subscribes to three sources
 * through observeAsState and collectAsState, so it recomposes when they change. LearnerCount is
 * marked for API N and up, so each caller checks the SDK level before calling it.
 */
@file:JvmName("CourseComposables")

package com.valmerix.Course.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valmerix.Course.CourseActionFunction
import com.valmerix.Course.CourseViewModeln
import com.valmerix.R
import org.apache.http.util.TextUtils

/**
 * Shared spacing values; largePadding sets the gap below section headings and the top gap of the
 * banner card.
 */
val smallPadding = 15.dp
val largePadding = 20.dp

/**
 * Picks one of two layouts from the course's bannerImage. With no banner, it shows a 104dp icon
 * beside the text column; otherwise it shows a full-width banner above that column. Both layouts
 * show the same tappable status label (which calls clickCallback), the course name and, on API N
 * and up, the learner count.
 */
@Composable
fun CourseHeader(viewModel: CourseViewModeln,clickCallback: CourseActionFunction,learnerCount:Long) {
    val result =
        viewModel.courseDetailsLiveData.value?.course?.bannerImage
    val brand: String? = result
    // Apache TextUtils.isEmpty is true for both null and "", so a missing course, missing details
    // or a blank banner all lead to the icon layout.
    if (TextUtils.isEmpty(brand)) {
        Row(
            modifier = Modifier
                .padding(top = 30.dp)
                .fillMaxWidth(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.padding(start = 1.dp))
            // load the icon over https
            var courseIcon = viewModel.courseIconUrl
            courseIcon = if (courseIcon != null && !courseIcon.startsWith("https", true))
                courseIcon.replaceFirst("http", "https")
            else
                courseIcon
            val context = LocalContext.current
            // The request is rebuilt on each composition; crossfade(true) makes the loaded image
            // fade in instead of appearing at once.
            val imageRequester = ImageRequest.Builder(context)
            imageRequester.data(courseIcon)
            imageRequester.crossfade(true)
            AsyncImage(
                model = imageRequester.build(),
                "course icon",
                modifier = Modifier
                    .clip(RoundedCornerShape(7.dp))
                    .size(104.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.padding(8.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.Start
            ) {
                //Status label
                Box(
                    modifier = Modifier
                        .clickable(onClick = { clickCallback.invoke() })
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.background_color_1), RoundedCornerShape(4.dp))
                ) {
                    // Label priority: Purchased wins over the infinity label, which wins over the
                    // partner label. Only an exact true counts, so a null value falls through to
                    // the next case.
                    if (viewModel.isPlanPurchasedLiveData.value == true) {
                        Text(
                            text = "Purchased".toUpperCase(Locale.current),
                            modifier = Modifier.padding(4.dp, 0.dp),
                            color = colorResource(id = R.color.dark_dark_grey),
                            textAlign = TextAlign.Center,
                            fontSize = 10.sp,
                            fontFamily = latoBoldFont,
                            lineHeight = 21.sp,
                            maxLines = 2
                        )
                    } else {
                        if (viewModel.infinityFlag.value == true) {
                            Text(
                                text = stringResource(id = R.string.infinity_course).toUpperCase(Locale.current),
                                modifier = Modifier.padding(4.dp, 0.dp),
                                color = colorResource(id = R.color.golden_banner),
                                textAlign = TextAlign.Center,
                                fontSize = 10.sp,
                                fontFamily = latoBoldFont,
                                lineHeight = 21.sp,
                                maxLines = 2
                            )
                        } else {
                            Text(
                                text = stringResource(id = R.string.partner_course).toUpperCase(Locale.current),
                                modifier = Modifier.padding(4.dp, 0.dp),
                                color = colorResource(id = R.color.colorPrimaryOnly),
                                textAlign = TextAlign.Center,
                                fontSize = 10.sp,
                                fontFamily = latoBoldFont,
                                lineHeight = 21.sp,
                                maxLines = 2
                            )
                        }
                    }
                }

                //Course name
                Spacer(modifier = Modifier.padding(4.dp))

                // Long names get a smaller font so they fit better in three lines. "Organic
                // Chemistry" (17 characters) gets 22sp, and a 20-character name gets 20sp. A null
                // name counts as length 0, so it gets 22sp.
                val fontSize = if ((viewModel.courseName ?: "").length >= 20)
                    20.sp
                else
                    22.sp
                Text(
                    text = viewModel.courseName ?: "",
                    modifier = Modifier.fillMaxWidth(1f),
                    color = colorResource(id = R.color.almost_black),
                    letterSpacing = 0.01.em,
                    fontFamily = latoBlackFont,
                    lineHeight = 27.sp,
                    maxLines = 3,
                    style = TextStyle(fontSize = fontSize)
                )
                // LearnerCount is annotated for API N and up, so below that level the header shows
                // no learner line at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    LearnerCount(learnerCount=learnerCount)
                }
            }
        }
    } else {
        // Banner layout: the image spans the width at a fixed 214dp height. In this branch the
        // label text keeps its original case and the name uses a fixed 20sp with at most two
        // lines, unlike the icon layout.
        Column(
            modifier = Modifier
                .padding(top = 30.dp)
        ) {
            // load the banner over https
            var courseIcon = viewModel.courseDetailsLiveData.value?.course?.bannerImage
            courseIcon = if (courseIcon != null && !courseIcon.startsWith("https", true))
                courseIcon.replaceFirst("http", "https")
            else
                courseIcon
            val context = LocalContext.current
            val imageRequester = ImageRequest.Builder(context)
            imageRequester.data(courseIcon)
            imageRequester.crossfade(true)
            AsyncImage(
                model = imageRequester.build(),
                "course icon",
                modifier =Modifier
                    .clip(RoundedCornerShape(5.dp))
                    .fillMaxWidth(1f)
                    .height(214.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.padding(9.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.Start
            ) {
                //Status label
                Box(
                    modifier = Modifier
                        .clickable(onClick = { clickCallback.invoke() })
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.background_color_1), RoundedCornerShape(4.dp))
                ) {
                    // Same priority as the icon layout: Purchased, then infinity, then partner,
                    // with null treated as not true.
                    if (viewModel.isPlanPurchasedLiveData.value == true) {
                        Text(
                            text = "Purchased",
                            modifier = Modifier.padding(4.dp),
                            color = colorResource(id = R.color.dark_dark_grey),
                            textAlign = TextAlign.Center,
                            fontSize = 10.sp,
                            fontFamily = latoBoldFont,
                            maxLines = 2
                        )
                    } else {
                        if (viewModel.infinityFlag.value == true) {
                            Text(
                                text = androidx.compose.ui.res.stringResource(R.string.infinity_course),
                                modifier = Modifier.padding(4.dp),
                                color = colorResource(id = R.color.golden_banner),
                                textAlign = TextAlign.Center,
                                fontSize = 10.sp,
                                fontFamily = latoBoldFont,
                                maxLines = 2
                            )
                        } else {
                            Text(
                                text = androidx.compose.ui.res.stringResource(R.string.partner_course),
                                modifier = Modifier.padding(4.dp),
                                color = colorResource(id = R.color.colorPrimaryOnly),
                                textAlign = TextAlign.Center,
                                fontSize = 10.sp,
                                fontFamily = latoBoldFont,
                                maxLines = 2
                            )
                        }
                    }
                }

                //Course name
                Spacer(modifier = Modifier.padding(5.dp))
                Text(
                    text = viewModel.courseName ?: "",
                    modifier = Modifier
                        .fillMaxWidth(1f),
                    color = colorResource(id = R.color.almost_black),
                    textAlign = TextAlign.Start,
                    fontSize = 20.sp,
                    fontFamily = latoBlackFont,
                    maxLines = 2
                )

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    LearnerCount(learnerCount=learnerCount)
                }
            }
        }
    }
}


/**
 * Builds the options list in a fixed order: pricing plans (when not purchased), analysis, about,
 * the certificate row, a View more row while collapsed, and extra rows once expanded. Each
 * OptionContainerView carries a tag string that identifies the row. courseCategory picks one extra
 * button, but only for free courses.
 */
@Composable
fun CourseOptions(viewModel: CourseViewModeln,courseCategory: Int,clickCallback: CourseActionFunction) {
    val liveData = viewModel.courseDetailsLiveData
    // each observed state is held through rememberUpdatedState and read as state.value.value
    val completedCourseLiveData = rememberUpdatedState(viewModel.isCompleteCoursePurchasedLiveData.observeAsState())
    // isCourseCompleted is collected with collectAsState and used directly as a Boolean condition
    // below, so it never yields null here.
    val courseCompletedState = rememberUpdatedState(viewModel.isCourseCompleted.collectAsState())
    val optionsExpandedLiveData = rememberUpdatedState(viewModel.isOptionsExpandedLiveData.observeAsState())

    Column(modifier = Modifier) {
        SectionHeading(heading = stringResource(R.string.course_options))
        // The pricing row shows only for an explicit false; while the purchase flag is still null,
        // the row is hidden.
        if (viewModel.isPlanPurchasedLiveData.value == false) {
            OptionContainerView(
                value = "Course pricing plans",
                tag = "pricingPlan",
                painterResource(R.drawable.ic_pricing_plans)
            )
        }

        OptionContainerView(
            value = stringResource(id = R.string.view_analysis),
            tag = "tvAnalysis",
            painterResource(R.drawable.ic_view_analysis_new)
        )

        OptionContainerView(
            value = "About this course",
            tag = "tvAbtTheCourse",
            painterResource(R.drawable.ic_info_book_small)
        )

        (liveData.value)?.course?.let { course ->
            //Shows Download certificate once the course is completed, else Get certificate
            if (course.isCertificateAvailable) {
                liveData.value?.course
                // Not completed leads to CertificateOptionView, which gets the purchase flag with
                // null passed as false.
                if (courseCompletedState.value.value) {
                    OptionContainerView(
                        value = "Download certificate",
                        tag = "tvDownloadCertificat",
                        painterResource(R.drawable.mmmm)
                    )
                } else {
                    CertificateOptionView(
                        viewModel.isPlanPurchasedLiveData.value ?: false,
                        stringResource(id = R.string.get_certificate),
                        painterResource(R.drawable.mmmm)
                    )
                }
            }
        }

        //shows the View more row while collapsed, if the complete course is purchased or the course has plans
        if (optionsExpandedLiveData.value.value == false &&
            (completedCourseLiveData.value.value == true || (liveData.value?.course?.planCount ?: 0) > 0)
        ) {
            // Tapping anywhere in this full-width row calls clickCallback; the row itself does not
            // change the expanded flag.
            Row(modifier = Modifier
                .clickable(onClick = { clickCallback.invoke() })
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .align(Alignment.CenterHorizontally)
                .padding(12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.view_more),
                    color = colorResource(id = R.color.almost_black_blue),
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp,
                    fontFamily = latoBlackFont
                )
                Image(
                    painterResource(R.drawable.ic_keyboard_arrow_down_black),
                    contentDescription = "arr", modifier = Modifier
                        .padding(5.dp)
                        .wrapContentSize()
                        .wrapContentWidth())
            }
        }
        // A null expanded flag matches neither this check nor the collapsed check above, so before
        // it has a value, neither the View more row nor the extra options appear.
        if (optionsExpandedLiveData.value.value == true) {
            // The preference key is the user id followed directly by "showIncorrect", for example
            // "42showIncorrect" for user 42. If the key is absent, it reads as false and the
            // practice row is hidden.
            val isCustomCourseAccessed =
                viewModel.defaultPreferences.getBoolean("${viewModel.userId}showIncorrect", false)
            if (isCustomCourseAccessed)
                OptionContainerView(
                    value = "Practice your incorrect questions",
                    tag = "tvCreateDynamic",
                    painterResource(R.drawable.ic_practice_incorrect_big)
                )

            OptionContainerView(
                value = stringResource(id = R.string.raise_a_demand),
                tag = "tvRaisedemand",
                painterResource(R.drawable.ic_raise_demand_new)
            )
            OptionContainerView(
                value = "${viewModel.courseName ?: ""} study group",
                tag = "tvrelatedForum",
                painterResource(R.drawable.ic_discuss_this_topic_new)
            )


            // The leave-course row needs an explicit true from the complete-course purchase flag;
            // null is treated as false.
            if (completedCourseLiveData.value.value ?: false)
                OptionContainerView(
                    value = stringResource(id = R.string.leave_course),
                    tag = "tvLeaveCourse",
                    painterResource(R.drawable.ic_leave_course_new)
                )

            // Only free courses get the category button: a missing price counts as 0.0, and any
            // price at or below 0.0 qualifies. Categories 1, 2 and 3 each map to one button; any
            // other value adds nothing.
            if ((liveData.value?.course?.price ?: 0.0) <= 0.0) {
                when (courseCategory) {
                    1 -> MHT_CET_PYQ_Button()
                    2 -> RevisionNotes_Button()
                    3 -> VideosNotes_Button()
                }
            }
        }
    }
}

/**
 * Large bold section title that fills the width, with 20dp above and largePadding below.
 */
@Composable
fun SectionHeading(heading: String) {
    Text(
        text = heading,
        modifier = Modifier
            .padding(top = 20.dp, bottom = largePadding)
            .fillMaxWidth(1f)
            .wrapContentHeight(),
        color = colorResource(id = R.color.almost_black),
        letterSpacing = 0.sp,
        fontSize = 21.sp,
        fontFamily = latoBlackFont,
    )
}

/**
 * Tappable promotional card, with an icon, the label and a right arrow in a row. infinityFlag
 * chooses between two colour-and-icon sets, and null falls back to the course set.
 */
@Composable
fun BannerAd(viewModel: CourseViewModeln, clickCallback: CourseActionFunction,label:String) {
    val isLiteModeActive = viewModel.infinityFlag.value ?: false

    val backgroundColor =
        if (isLiteModeActive) colorResource(R.color.banner_ad_color_1) else colorResource(id = R.color.banner_ad_course_bg)
    val textColor =
        if (isLiteModeActive) colorResource(R.color.banner_ad_text_color_1) else colorResource(id = R.color.banner_ad_course_text_color)
    val iconRes =
        if (isLiteModeActive) painterResource(R.drawable.ic_banner_access_paas) else painterResource(R.drawable.ic_unlock_all_common)

    // indication = null removes the press ripple, so a tap gives no visual feedback before
    // clickCallback runs.
    Card(
        modifier = Modifier
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = { clickCallback.invoke() }
            )
            .padding(start = 4.dp, top = largePadding, end = 4.dp, bottom = 20.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = iconRes,
                contentDescription = "access_paas",
                modifier = Modifier.padding(2.dp)
            )

            // The label text appears only on API N and up; below that level, the card holds just
            // the two images.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                // The label is inserted into the HTML as it is, so any markup it contains is
                // parsed along with the wrapper div when AnnotatedString.fromHtml builds the text.
                val htmlString = "<div style=\"font-weight: bold; font-size: 14px; font-family: 'Arial'; \">${label}</div>"
                val html = HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_COMPACT)
                Text(
                    text = AnnotatedString.fromHtml(htmlString),
                    modifier = Modifier.padding(start = 4.dp),
                    color= textColor,
                )
            }

            Image(
                painter = painterResource(R.drawable.ic_arrow_right_dark),
                contentDescription = "arrow_right",
                modifier = Modifier.padding(start = 2.dp),
            )
        }
    }
}

/**
 * Formats the count with KotlinUtil.priceFormat and appends "students learning this week". A count
 * of 0 or below yields an empty string, but the Text is still laid out, so its 8dp top padding
 * remains.
 */
@Composable
@RequiresApi(Build.VERSION_CODES.N)
internal fun LearnerCount(learnerCount:Long) {
    val learner = KotlinUtil.priceFormat.format(learnerCount)
    val finalStr = if (learnerCount<=0) "" else "$learner students learning this week"
    Text(
        text = finalStr,
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(1f)
            .wrapContentHeight(),
        color = colorResource(id = R.color.almost_black),
        letterSpacing = 0.01.em,
        textAlign = TextAlign.Start,
        fontSize = 12.sp,
        fontFamily = latoRegularFont,
        maxLines = 2
    )
}
