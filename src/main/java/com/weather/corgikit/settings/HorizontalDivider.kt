/*
 * Draws a full-width Material 3 divider with padding around it, plus a preview. The Row applies
 * the padding and the inner divider fills the width that remains, so horizontal padding shortens
 * the line at both ends.
 */
package com.weather.corgikit.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.getAppColors

@Composable
fun HorizontalDivider(
    horizontalPadding: Int = 16,
    verticalPadding: Int = 0,
    color: Color = getAppColors().panther10,
    thickness: Dp = 1.dp
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // This calls the Material 3 divider, not this function, because this function has no
        // modifier parameter.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = thickness,
            color = color
        )
    }
}

@ScreenClasses
@Composable
fun PreviewHorizontalDivider() {
    HorizontalDivider()
}
