/*
 * Shows ExpandableListItem inside a Card in two private preview composables that take no
 * parameters. One passes visible false and the other true, and each uses padded LocalizedText
 * as the base content and as the expanded content.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText

@Composable
@PreviewWeatherLightDark
private fun collapsedItemPreview() {
    Card {
        // The expanded content lambda is empty, so this case draws only the base item's text.
        ExpandableListItem(
            visible = false,
            baseContent = { LocalizedText(text = "Base Content", modifier = Modifier.padding(20.dp)) },
            expandedContent = { },
        )
    }
}

@Composable
@PreviewWeatherLightDark
private fun expandedItemPreview() {
    Card {
        // The Column lays out the single item from the top, aligned to the start edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ExpandableListItem(
                visible = true,
                baseContent = { LocalizedText(text = "Base Content", modifier = Modifier.padding(20.dp)) },
                expandedContent = { LocalizedText(text = "- Expanded Content", modifier = Modifier.padding(20.dp)) }
            )
        }
    }
}
