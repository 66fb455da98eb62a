/*
 * Builds a full-size footer column that stacks up to three server-driven nodes over a resolved
 * background color. The color comes from a color key, else a hex string, else plain white. Top and
 * bottom nodes are dropped while the shared full-screen state is on, and the middle node is drawn
 * whenever it is present.
 */
package com.weather.corgikit.sdui.rendernodes.navbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.view.LocalFullScreenState
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import org.koin.androidx.compose.get

/**
 * Log tag for the debug lines written on each composition.
 */
private const val TAG = "NavFooterLayout"

// Hex values that map to a semantic light color instead of a resource lookup.
private val hexToSemanticColor = mapOf(
    "FFFFFF" to { LightColors.pureWhite },
    "252422" to { LightColors.panther },
)

@Composable
fun NavFooterLayout(
    _id: String,
    topNode: SduiNodeDefinition?,
    middleNode: SduiNodeDefinition?,
    bottomNode: SduiNodeDefinition?,
    colorHexValue: String?,
    colorKey: String?,
    resourceProvider: ResourceProvider = LocalResourceProvider.current,
    logger: Logger = get(),
) {
    val logTags = LoggingMetaTags.module
    logger.d(TAG, logTags) { "composition of NavFooterLayout with _id=$_id" }
    // A non-null colorKey wins even when a hex value is also given. A hex such as "ffffff" is
    // upper-cased to hit the semantic table and yields pureWhite, while "1A2B3C" misses the table
    // and is passed as "#1A2B3C" to the resource provider, with white as its fallback.
    val backgroundColor = when {
        colorKey != null -> resourceProvider.color(colorKey, appColors.pureWhite)
        colorHexValue != null -> hexToSemanticColor[colorHexValue.uppercase()]?.invoke()
            ?: resourceProvider.color("#$colorHexValue", appColors.pureWhite)
        else -> appColors.pureWhite
    }
    // SpaceBetween pushes the first child to the top and the last child to the bottom. If only the
    // middle node remains, it sits at the top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        val localFullScreenState = LocalFullScreenState.current
        // This is read through the delegate during composition, so a change in the full-screen
        // state recomposes this content and re-runs the checks below.
        val isFullScreen by localFullScreenState.isFullScreen
        logger.d(TAG, logTags) { "isFullScreen=$isFullScreen" }
        if (topNode != null && !isFullScreen) Render(
            topNode,
            Modifier.fillMaxWidth(),
        )
        if (middleNode != null) Render(
            middleNode,
            Modifier.fillMaxWidth(),
        )
        if (bottomNode != null && !isFullScreen) Render(
            bottomNode,
            Modifier.fillMaxWidth(),
        )
    }
}
