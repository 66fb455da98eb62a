/*
 * Previews of RadarFloatingButtons on a whale4 background with 16dp padding. The three previews
 * differ only in the flag given to the floatingButtons and addOns fakes and in the third
 * positional boolean. Every preview passes the same NoOpRadarScreenActions object as the actions
 * argument.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.resources.appColors

/**
 * Both fakes get true and the third argument is false.
 */
@Composable
internal fun floatingButtonsPreview() {
    Box(modifier = Modifier.background(appColors.whale4).padding(16.dp), contentAlignment = Alignment.TopStart) {
        RadarFloatingButtons(
            RadarPreviewFakes.floatingButtons(true),
            RadarPreviewFakes.addOns(true),
            false,
            NoOpRadarScreenActions,
        )
    }
}

@Composable
internal fun expandedFloatingButtonsPreview() {
    // Matches floatingButtonsPreview except that the third argument is true.
    Box(modifier = Modifier.background(appColors.whale4).padding(16.dp), contentAlignment = Alignment.TopStart) {
        RadarFloatingButtons(
            RadarPreviewFakes.floatingButtons(true),
            RadarPreviewFakes.addOns(true),
            true,
            NoOpRadarScreenActions,
        )
    }
}

@Composable
internal fun collapsedFloatingButtonsPreview() {
    // This is the only preview that gives false to both fakes; the third argument stays false.
    Box(modifier = Modifier.background(appColors.whale4).padding(16.dp), contentAlignment = Alignment.TopStart) {
        RadarFloatingButtons(
            RadarPreviewFakes.floatingButtons(false),
            RadarPreviewFakes.addOns(false),
            false,
            NoOpRadarScreenActions,
        )
    }
}
