/*
 * Three preview composables each render RadarCollapsibleLegend inside the same box, which has a
 * whale4 background, 16 dp vertical padding and top-start alignment. Only the fake legend data
 * changes between them. None of them keeps state or calls the others.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.resources.getAppColors

// Preview content for the collapsible radar legend in its expanded, collapsed and tropical states.
@Composable
internal fun composeLegendPreviewOne() {
    Box(
        modifier = Modifier.background(getAppColors().whale4).padding(vertical = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The second argument is an empty lambda, so whatever the legend passes to it has no
        // effect in the preview.
        RadarCollapsibleLegend(
            RadarPreviewFakes.legend(true),
            {},
        )
    }
}

@Composable
internal fun composeLegendPreviewTwo() {
    Box(
        modifier = Modifier.background(getAppColors().whale4).padding(vertical = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // This is the same as the first preview except for the false flag given to
        // RadarPreviewFakes.legend.
        RadarCollapsibleLegend(
            RadarPreviewFakes.legend(false),
            {},
        )
    }
}

@Composable
internal fun composeTropicalLegendPreview() {
    Box(
        modifier = Modifier.background(getAppColors().whale4).padding(vertical = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The tropical variant's data comes from legendWithTropical, which takes no flag.
        RadarCollapsibleLegend(
            RadarPreviewFakes.legendWithTropical(),
            {},
        )
    }
}
