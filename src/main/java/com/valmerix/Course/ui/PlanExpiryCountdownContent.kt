/*
 * Lays out the plan-expiry countdown card. On the left are a red heading, a row of four time units
 * separated by colons, and a dark Extend label. A timer image sits on the right. Like the other
 * card contents, it extends ColumnScope and must run inside a Column. CountdownUnit is called with
 * only a label string here, so this lambda itself passes no time values.
 */
package com.valmerix.Course.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.StringRes

internal val PlanExpiryCountdownContent: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .padding(start = 13.dp, top = 20.dp, end = 13.dp, bottom = 20.dp)
    ) {
        // Weights of 1f and 0.5f give the text column two thirds of the width left after the 13dp
        // side padding. For example, a 326dp row leaves 300dp, split 200dp and 100dp.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // The heading uses red_title, which is a separate color from the red_title2 used by
            // the expired card.
            Text(
                text = stringResource(id = StringRes.your_plan_expire_in),
                color = colorResource(id = ColorRes.red_title),
                fontSize = 15.sp,
                fontFamily = latoBoldFont
            )
            // The units run from largest to smallest, Days to Sec. Each colon has 10dp padding on
            // both sides, so neighbouring units are at least 20dp apart.
            Row {
                CountdownUnit("Days")
                // The three colon Texts are identical, so a style change has to be made in all
                // three.
                Text(
                    text = ":",
                    modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                    color = colorResource(id = ColorRes.pure_black),
                    fontSize = 18.sp,
                    fontFamily = latoBlackFont,
                    textAlign = TextAlign.Center
                )
                CountdownUnit("Hrs")
                Text(
                    text = ":",
                    modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                    color = colorResource(id = ColorRes.pure_black),
                    fontSize = 18.sp,
                    fontFamily = latoBlackFont,
                    textAlign = TextAlign.Center
                )
                CountdownUnit("Min")
                Text(
                    text = ":",
                    modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                    color = colorResource(id = ColorRes.pure_black),
                    fontSize = 18.sp,
                    fontFamily = latoBlackFont,
                    textAlign = TextAlign.Center
                )
                // Sec is the last unit and has no colon after it.
                CountdownUnit("Sec")
            }
            // The label is hard-coded rather than read from string resources. The background is
            // drawn before the size is set, so it fills the whole 100x38dp box. The top padding
            // comes before the background, so it adds space above that box rather than shrinking it.
            Text(
                text = "Extend",
                modifier = Modifier
                    .padding(top = 26.dp)
                    .background(
                        color = colorResource(id = ColorRes.pure_black_only),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .height(38.dp)
                    .width(100.dp),
                color = colorResource(id = ColorRes.white),
                fontSize = 14.sp,
                fontFamily = latoBoldFont
            )
        }
        // Unlike the expired card, this image has no fillMaxHeight, so it is not stretched to the
        // row's height. Its width is the 0.5 weight share.
        Image(
            painter = painterResource(
                id = DrawableIds.ic_timer
            ),
            contentDescription = "timer",
            modifier = Modifier.weight(0.5f)
        )
    }
}
