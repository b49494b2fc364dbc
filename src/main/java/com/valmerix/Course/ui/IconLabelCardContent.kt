/*
 * Draws a full-width row whose left part stacks the iconRes drawable over the label in 11sp dark
 * text. When showArrow is true, the right end holds a right-arrow icon, and SpaceBetween pushes it
 * to the far edge. Everything comes from the three parameters, so the composable keeps no state.
 */
package com.valmerix.Course.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valmerix.R

// Card body: an icon above its label, optionally followed by an arrow.
@Composable
fun IconLabelCardContent(
    iconRes: Int,
    label: String,
    showArrow: Boolean
) {
    // A bare Modifier used to start new chains for the spacer and the arrow. Each call returns a
    // fresh chain, so nothing is shared between them.
    val outerModifier = Modifier
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Converted with .dp below, which gives 8dp of horizontal padding against 12dp of vertical
        // padding.
        val size = 8f
        Column(
            modifier = Modifier.padding(horizontal = size.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val labelText = label
            // The label doubles as the image's content description for accessibility.
            Image(painterResource(iconRes), labelText, Modifier.wrapContentSize())
            Spacer(outerModifier.height(8.dp))
            Text(
                text = labelText,
                color = colorResource(R.color.almost_black_only),
                fontSize = 11.sp,
                fontFamily = latoRegularFont,
                textAlign = TextAlign.Left
            )
        }
        // The arrow sits beside the icon and label in the row rather than under them.
        if (showArrow) {
            val endIcon = painterResource(R.drawable.ic_arrow_right)
            // Color.Unspecified stops Icon from tinting the drawable, so the arrow keeps its own
            // colours.
            Icon(endIcon, "arrow", outerModifier.padding(start = 8.dp), tint = Color.Unspecified)
        }
    }
}
