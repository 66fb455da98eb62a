package com.weather.corgikit.sdui.designlib.lists.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * Every row uses the bodyLRegular style, so callers vary only color and modifier. The optional map
 * goes to LocalizedText as args and stays null unless a caller supplies one.
 */
@Composable
fun TextListRow(text: String, modifier: Modifier = Modifier, map: Map<String, Any>? = null, color: Color = appColors.panther) {
    // Single line, truncated with an ellipsis
    LocalizedText(
        text = text,
        modifier = modifier,
        style = AppTheme.typography.bodyLRegular,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        args = map
    )
}

@ScreenClasses
@Composable
fun TextListRowPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextListRow( text ="Row 1")
        Spacer(modifier = Modifier.height(8.dp))
        // The second row overrides the default panther color, so the preview shows both colors
        // side by side.
        TextListRow(text = "Row 2", color = appColors.koala50 )
    }
}
