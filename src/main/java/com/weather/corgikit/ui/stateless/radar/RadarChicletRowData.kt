/*
 * Holds radar chiclets, optional selected chiclet id, and the layers and locked labels.
 */
package com.weather.corgikit.ui.stateless.radar

import kotlinx.collections.immutable.ImmutableList

data class RadarChicletRowData(
    val chiclets: ImmutableList<RadarChicletData>,
    val selectedId: String?,
    val layersButtonLabel: String,
    val lockedLabel: String,
)
