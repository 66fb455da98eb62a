/*
 * The body every RadarScreen preview renders: the base fake screen data over the preview map, with
 * no-op actions.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.runtime.Composable

@Composable
internal fun RadarScreenPreviewBody() {
    RadarScreen(
        data = RadarPreviewFakes.screen(),
        actions = NoOpRadarScreenActions,
        map = { PreviewMap() },
    )
}
