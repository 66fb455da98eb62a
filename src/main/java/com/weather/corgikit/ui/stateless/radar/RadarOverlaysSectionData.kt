/*
 * Describes one radar overlays menu section: header text, card theme and its add-on items.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.runtime.Immutable
import kotlinx.collections.immutable.ImmutableList

/**
 * ImmutableList keeps the item list stable, so Compose can skip unchanged sections.
 */
@Immutable
data class RadarOverlaysSectionData(
    val title: String,
    val description: String,
    val cardTheme: RadarMenuTheme,
    val premiumLightningArt: Boolean,
    val items: ImmutableList<RadarAddOnItemData>,
)
