package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * One row of the user's account data: the field's [title] (already translated) above its [value],
 * and [icon] at the end (a chevron for an editable field). A tap anywhere on the row calls
 * [onClick].
 */
@Composable
fun UserData(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    valueColor: Color = appColors.panther,
    icon: @Composable () -> Unit = {},
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = title, style = AppTheme.typography.captionMRegular, color = appColors.koala50)
            Text(text = value, style = AppTheme.typography.bodyLRegular, color = valueColor)
        }
        icon()
    }
}
