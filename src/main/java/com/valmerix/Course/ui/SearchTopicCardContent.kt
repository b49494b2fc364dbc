/*
 * Renders the search-prompt card body as one vertically centred row: a search icon followed by
 * grey prompt text from string resources. It draws no input field and handles no clicks itself. It
 * extends ColumnScope, so it must be placed inside a Column.
 */
package com.valmerix.Course.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.StringRes

internal val SearchTopicCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .padding(start = 10.dp, top = 14.dp, end = 13.dp, bottom = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights 0.08f and 0.55f share the width left after padding in that ratio. A 315dp
        // content width gives the icon 40dp and the text 275dp.
        Image(
            painter = painterResource(
                id = DrawableIds.ic_search_bigger
            ),
            contentDescription = "icSearch",
            modifier = Modifier.weight(0.08f)
        )
        // letterSpacing is set to 0.sp explicitly.
        Text(
            text = stringResource(id = StringRes.search_any_topic),
            modifier = Modifier.weight(0.55f),
            color = colorResource(
                id = ColorRes.brownishgreywhite
            ),
            fontSize = 14.sp,
            fontFamily = latoRegularFont,
            letterSpacing = 0.sp
        )
    }
}
