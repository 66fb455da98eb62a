/*
 * Composable previews that render the radar drawer in its empty, populated and loading states,
 * plus a standalone pair of shimmer placeholder lines. Each drawer preview wraps
 * RadarDrawerContent in a dove-coloured Box aligned top-start and varies only the
 * RadarPreviewFakes factory it passes in.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.weather.resources.appColors
import com.weather.util.ui.compose.shimmer
import com.weather.util.ui.testTagId

@Composable
internal fun emptyDrawerPreview() {
    Box(modifier = Modifier.background(appColors.dove), contentAlignment = Alignment.TopStart) {
        // Passes the drawerEmpty fake, so the only difference from drawerPreview is the data
        // supplied.
        RadarDrawerContent(RadarPreviewFakes.drawerEmpty())
    }
}

@Composable
internal fun drawerPreview() {
    Box(modifier = Modifier.background(appColors.dove), contentAlignment = Alignment.TopStart) {
        RadarDrawerContent(RadarPreviewFakes.drawer())
    }
}

@Composable
internal fun loadingLinesPreview() {
    // Draws the shimmer bars directly, without RadarDrawerContent, and tags the column and each
    // bar so tests can find the bars by index.
    Column(
        modifier = Modifier.testTagId("loadingLines"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Clip comes before shimmer in the chain, so the shimmer is drawn inside the rounded 4dp
        // corners.
        Box(
            modifier = Modifier
                .height(16.dp)
                .width(220.dp)
                .clip(RoundedCornerShape(4.dp))
                .shimmer()
                .testTagId("loadingLine_0"),
        )
        // At 140dp against 220dp, the two bars differ in length.
        Box(
            modifier = Modifier
                .height(16.dp)
                .width(140.dp)
                .clip(RoundedCornerShape(4.dp))
                .shimmer()
                .testTagId("loadingLine_1"),
        )
    }
}

@Composable
internal fun loadingDrawerPreview() {
    Box(modifier = Modifier.background(appColors.dove), contentAlignment = Alignment.TopStart) {
        // Uses the drawerLoading fake, so RadarDrawerContent is shown with loading data.
        RadarDrawerContent(RadarPreviewFakes.drawerLoading())
    }
}
