package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId

@Composable
 fun UserData(
    modifier: Modifier = Modifier,
    label: String,
    labelColor: Color = getAppColors().panther,
    value: String,
    valueColor: Color = getAppColors().panther,
    content: @Composable() (() -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    // The whole block takes taps without a ripple; the default onClick does nothing.
    Column(modifier = modifier.clickableIgnoreRipple(onClick = onClick), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        LocalizedText(text = label, modifier = Modifier.fillMaxWidth().testTagId("userDataLabel"), style = AppTheme.typography.captionSRegular, color = labelColor)
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the value fill whatever width the trailing content leaves, so that
            // content stays at the row's end.
            LocalizedText(text = value, modifier = Modifier.weight(1f).testTagId("userDataValue"), style = AppTheme.typography.bodyLRegular, color = valueColor)
            // When content is null, the value takes the full row.
            content?.let { it() }
        }
        Spacer(modifier = Modifier.height(6.dp))
        // A 1dp Spacer with a background draws the divider under the entry.
        Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(getAppColors().panther30))
    }
}


@ScreenClasses
@Composable
fun UserDataPreview() {
    UserData(label = "Label", value = "Value")
}
