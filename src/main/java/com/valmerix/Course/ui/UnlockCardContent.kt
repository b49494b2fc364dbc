/*
 * Builds a padded card row with a column on the left and the painter image on the right. The
 * column holds a caller-coloured "Unlock this Course" line, a bold heading, a "for" line carrying
 * courseName and a black rounded "Unlock all" button. The column is measured first, and the image
 * fills what is left of the row. The composable holds no state and no click handling.
 */
package com.valmerix.Course.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valmerix.R

// Card body: a row with the unlock texts and button on the left and the image on the right.
@Composable
fun UnlockCardContent(
    painter: Painter,
    textColor: Long,
    courseName: String
) {
    val outerModifier = Modifier
    val mod = outerModifier.padding(20.dp)
    Row(
        modifier = mod,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This column sits inside the row. It holds the three texts and the button.
        Column(
            modifier = outerModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val size = 13.sp
            val lato = latoRegularFont
            val lineHeight = 27.sp
            // textColor reaches Color through toULong, so the caller's Long is read as Compose's
            // packed colour value.
            Text(
                text = "Unlock this Course",
                color = Color(textColor.toULong()),
                fontSize = size,
                fontFamily = lato,
                lineHeight = lineHeight
            )
            // Caps the heading at 65% of the width offered to the column. Past two lines the text
            // ends in an ellipsis.
            val weel = outerModifier.padding(top = 4.dp).fillMaxWidth(0.65f)
            val modifier2 = weel.wrapContentHeight()
            val size2 = 15.sp
            val latoBold = latoBoldFont
            Text(
                text = "Tests, Videos and Notes",
                modifier = modifier2,
                color = colorResource(R.color.pure_black_only),
                fontSize = size2,
                fontFamily = latoBold,
                lineHeight = 27.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Uses the same 65% cap and two-line ellipsis as the heading, placed 2dp below it.
            val cmodifier = outerModifier.padding(top = 2.dp).fillMaxWidth(0.65f).wrapContentHeight()
            val cn = courseName
            val courseText = "for  $cn"
            // The prefix "for  " has two spaces, so it is five characters long. An 18-character
            // course name gives 23 and stays at 15sp, while a 19-character name gives 24 and drops
            // to 12sp.
            val size3 = if (("for  $cn".length) <= 23) {
                15.sp
            } else {
                12.sp
            }
            Text(
                text = courseText,
                modifier = cmodifier,
                color = colorResource(R.color.pure_black_only),
                fontSize = size3,
                fontFamily = lato,
                textAlign = TextAlign.Start,
                lineHeight = 27.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Padding comes before background, so the 15dp gap lies outside the black rounded
            // shape and the 36dp height belongs to the button itself.
            val width = outerModifier.padding(top = 15.dp)
                .background(colorResource(R.color.pure_black_only), RoundedCornerShape(5.dp))
                .height(36.dp)
            // The button's width follows its label plus 26dp on each side, centred in the Box.
            Box(modifier = width, contentAlignment = Alignment.Center) {
                Text(
                    text = "Unlock all",
                    modifier = outerModifier.padding(horizontal = 26.dp),
                    color = colorResource(R.color.white_white),
                    fontSize = 14.sp,
                    fontFamily = lato,
                    textAlign = TextAlign.Center
                )
            }
        }
        // Measured after the column, so fillMaxWidth takes whatever width the row has left. Fit
        // scales the painter into that width and an 80dp height without cropping.
        Image(
            painter, "Ad",
            outerModifier.fillMaxWidth(1f).height(80.dp).align(Alignment.CenterVertically),
            contentScale = ContentScale.Fit
        )
    }
}
