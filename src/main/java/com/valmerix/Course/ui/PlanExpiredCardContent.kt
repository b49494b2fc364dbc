/*
 * Draws the card shown once a plan has expired. A gradient panel holds a column of text on the
 * left: a title, a renewal message and a dark pill with the renew label. An illustration sits to
 * the right of the text. The lambda extends ColumnScope, so it can only run inside a Column. All
 * strings, colors and drawables are read from resources during composition, and the fonts come
 * from shared values.
 */
package com.valmerix.Course.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.StringRes

/**
 * The panel fills the space the parent gives it. Its three colors are spread evenly left to right,
 * so it blends from gr2 to gr1 over the left half and the right half is solid gr1.
 */
internal val PlanExpiredCardContent: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        colorResource(id = ColorRes.gr2),
                        colorResource(id = ColorRes.gr1),
                        colorResource(id = ColorRes.gr1)
                    )
                ),
                shape = RoundedCornerShape(4.dp)
            )
    ) {
        // The start padding of 15dp and end padding of 13dp are not symmetric, and the top and
        // bottom padding are both 15dp.
        Row(
            modifier = Modifier.padding(
                start = 15.dp,
                top = 15.dp,
                end = 13.dp,
                bottom = 15.dp
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights of 1f here and 0.5f on the image split the row width 2:1. A 300dp content
            // area gives 200dp to the text and 100dp to the image.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The title uses the black Lato weight at 17sp, and the message below it uses the
                // regular weight at 14sp.
                Text(
                    text = stringResource(id = StringRes.your_plan_has_expire),
                    color = colorResource(id = ColorRes.red_title2),
                    fontSize = 17.sp,
                    fontFamily = latoBlackFont
                )
                Text(
                    text = stringResource(id = StringRes.renew_today_for_best_learning),
                    modifier = Modifier.padding(top = 7.dp),
                    color = colorResource(id = ColorRes.other_option_color),
                    fontSize = 14.sp,
                    fontFamily = latoRegularFont,
                    letterSpacing = 0.1.sp,
                    lineHeight = 18.sp
                )
                // Padding comes before the background, so the 20dp gap sits above the black pill
                // instead of inside it. The pill is 36dp tall, and its width is the label plus
                // 26dp on each side.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .background(
                            color = colorResource(id = ColorRes.pure_black_only),
                            shape = RoundedCornerShape(5.dp)
                        )
                        .height(36.dp)
                ) {
                    Text(
                        text = stringResource(id = StringRes.renew_now),
                        modifier = Modifier.padding(start = 26.dp, end = 26.dp),
                        color = colorResource(id = ColorRes.white_white),
                        fontSize = 14.sp,
                        fontFamily = latoBoldFont,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // fillMaxHeight lets the illustration take the full height the row is offered, and its
            // width is the 0.5 weight share.
            Image(
                painter = painterResource(
                    id = DrawableIds.ic_plan_expire
                ),
                contentDescription = "timer",
                modifier = Modifier
                    .weight(0.5f)
                    .fillMaxHeight()
            )
        }
    }
}
