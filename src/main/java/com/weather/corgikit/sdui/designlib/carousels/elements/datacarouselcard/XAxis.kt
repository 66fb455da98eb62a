/*
 * Lays out a row of uppercase risk-level labels across the full width, in list order, in a
 * fixed-height strip. The preview renders three short levels.
 */
package com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
internal fun XAxis(
    riskLevels: ImmutableList<String>,
) {
    // SpaceBetween puts the first label at the start edge and the last at the end edge, sharing
    // the leftover width equally between the gaps. The 13 dp height stays fixed whatever the text
    // size.
    Row(
        modifier = Modifier.fillMaxWidth().height(13.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Every label gets the same test tag, so tests have to tell labels apart by position or
        // text.
        riskLevels.forEach { riskLevel ->
            LocalizedText(
                text = riskLevel,
                modifier = Modifier.testTagId("xAxisLabel"),
                style = AppTheme.typography.captionMBold,
                color = LightColors.pureWhite,
                allCaps = true,
            )
        }
    }
}

@ScreenClasses
@Composable
fun XAxisPreview() {
    XAxis(
        riskLevels = persistentListOf("Low", "Med", "High"),
    )
}
