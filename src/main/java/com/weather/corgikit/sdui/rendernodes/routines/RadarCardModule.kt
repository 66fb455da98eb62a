/*
 * Renders a server-driven radar card. Each composition logs the module id and builds a fixed
 * radar-only map configuration at zoom 7 with no overlay title. Only when a label is given does it
 * pass that configuration to RadarCard, with the label as the header. Tapping the card logs the
 * tap and navigates to the radar page through the navigator from LocalNavigation.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.view.LocalNavigation
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.persistentListOf
import org.koin.compose.koinInject

private const val TAG = "RadarCardModule"

/**
 * Wrapped in a PageKey and used as the navigation target when the card is tapped.
 */
private const val RADAR_PAGE_KEY = "Landing Radar Tab Page"

@Composable
fun RadarCardModule(
    _id: String,
    label: String?,
    modifier: Modifier = Modifier,
    logger: Logger = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) {
        "composition of RadarCardModule with _id=$_id"
    }
    val nav = LocalNavigation.current
    val mapConfig = MapConfig(
        overlayTitle = null,
        zoomLevel = 7.0,
        layers = persistentListOf("radar"),
    )
    // The card is only shown when a label is present.
    label?.let {
        RadarCard(
            _id = _id,
            modifier = modifier,
            headerText = it,
            mapConfig = mapConfig,
            onClick = {
                logger.d(TAG, LoggingMetaTags.module) {
                    "Radar card tapped, navigating to $RADAR_PAGE_KEY"
                }
                nav.navigateTo(PageKey(RADAR_PAGE_KEY))
            },
        )
    }
}
