/*
 * Holds three private preview composables. One passes LocationPicker the same drawable for both
 * icons and a fixed title, and two render padded LocalizedText labels.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors

@Composable
@PreviewWeatherLightDark
private fun locationPickerPreview() {
    LocationPicker(
        showLeftIcon = R.drawable.ic_rain_drop,
        titleText = "22\u00b0 Cairo",
        showRightIcon = R.drawable.ic_rain_drop
    )
}

@Composable
@PreviewWeatherLightDark
private fun rightLabelPreview() {
    LocalizedText(
        "right",
        modifier = Modifier.padding(8.dp)
    )
}

@Composable
@PreviewWeatherLightDark
private fun leftLabelPreview() {
    // Unlike the right label, this one reads its style from AppTheme and its color from
    // getAppColors during composition.
    LocalizedText(
        "left",
        modifier = Modifier.padding(8.dp),
        style = AppTheme.typography.bodyMRegular,
        color = getAppColors().pureWhite
    )
}
