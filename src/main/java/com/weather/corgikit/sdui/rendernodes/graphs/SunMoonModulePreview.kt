/*
 * Provides light and dark previews of the sun and moon module and of its shimmer placeholder, each
 * placed top-start in a Box that wraps its content.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.weather.util.logging.Logger

import kotlinx.collections.immutable.persistentListOf

import org.koin.androidx.compose.get

@PreviewLightDark
@Composable
private fun SunMoonModulePreview() {
    WeatherTheme {
        // Empty location id and identifier for the preview
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The logger is resolved through Koin with get during composition, so this preview
            // needs a Koin context that can supply a Logger. Haptics are null and the error tag
            // list is empty.
            SunMoonModule(
                locationId = "",
                modifier = Modifier,
                logger = get<Logger>(),
                identifier = "",
                hapticClick = null,
                errorReportingTags = persistentListOf(),
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun SunMoonShimmerPreview() {
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The shimmer takes no arguments, so no theme or data is set up for it.
        SunMoonShimmer()
    }
}
