package com.weather.corgikit.maps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.weather.corgikit.maps.config.Legend

/**
 * Only minimalResourceUrl is set here, and only expandedResourceUrl on the tropical legend.
 */
private val previewPrecipLegend =
    Legend(
        minimalResourceUrl = "e"
    )
private val previewTropicalLegend =
    Legend(
        expandedResourceUrl = "e"
    )

/**
 * Every lookup returns "TestText" whatever its three arguments, so previews show fixed text.
 */
private val previewResourceProvider =
    ResourceProvider { _, _, _ -> "TestText" }

@Preview
@Composable
private fun PreviewPrecipLegend() {
    CollapsibleRadarLegend(
        previewPrecipLegend,
        "Maps:radarDescription",
        null,
        null,
        true,
        {},
        previewResourceProvider,
        "e",
    )
}


@Preview
@Composable
private fun PreviewExpandedPrecipLegend() {
    // Same arguments as PreviewPrecipLegend except the fifth, false instead of true.
    CollapsibleRadarLegend(
        previewPrecipLegend,
        "Maps:radarDescription",
        null,
        null,
        false,
        {},
        previewResourceProvider,
        "e",
    )
}

@Preview
@Composable
private fun PreviewPrecipAndTropicalLegend() {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.background(Color.DarkGray),
    ) {
        // The only preview passing a second legend and description.
        CollapsibleRadarLegend(
            previewPrecipLegend,
            "Maps:radarDescription",
            previewTropicalLegend,
            "Maps:tropicalTracksDescription",
            true,
            {},
            previewResourceProvider,
            "e",
        )
    }
}
