/*
 * Draws a horizontal legend for a data carousel card. Each label is paired by position with a
 * color and shown as a small colored dot followed by white caption text. Legend builds the pairs
 * and LegendElement draws each one.
 */
package com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun Legend(
    labels: ImmutableList<String>,
    colors: ImmutableList<Color>,
) {
    // zip stops at the shorter list, so any extra labels or colors are dropped. toMap keeps one
    // entry per label, so a repeated label appears once, at its first position, with its last
    // paired color.
    val legendItems = labels.zip(colors).toMap()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTagId("legend"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        legendItems.forEach { (label, color) ->
            LegendElement(color, label)
            // The 26dp gap follows every item, including the last one.
            Spacer(modifier = Modifier.padding(end = 26.dp))
        }
    }
}

@Composable
private fun LegendElement(color: Color, text: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before size, so the dot stays 8dp inside a slot 16dp wide and 13dp tall.
        Box(
            modifier = Modifier
                .padding(top = 2.5.dp, end = 8.dp, bottom = 2.5.dp)
                .size(8.dp)
                .clip(CircleShape)
                .background(color)
                .testTagId("legendElement")
        )
        LocalizedText(
            text = text,
            modifier = Modifier.testTagId("legendElementText"),
            style = AppTheme.typography.captionMBold,
            color = LightColors.pureWhite,
        )
    }
}

@ScreenClasses
@Composable
fun LegendPreview() {
    // Equal-length lists, so all three entries appear.
    Legend(
        labels = persistentListOf("Grass", "Tree", "Ragweed"),
        colors = persistentListOf(appColors.peacock30, appColors.jungle, appColors.urchin40)
    )
}
