/*
 * Bundles one map-type section's title, opacity, layer list, and reorder hint and controls, plus a
 * separate canReorder flag.
 */
package com.weather.corgikit.ui.stateless.radar

import kotlinx.collections.immutable.ImmutableList

public data class RadarMapTypeSectionData(
    val title: String,
    val opacity: RadarOpacityData,
    val reorderHint: RadarReorderHintData,
    val layers: ImmutableList<RadarMapLayerItemData>,
    val reorder: RadarReorderControlsData,
    val canReorder: Boolean,
)
