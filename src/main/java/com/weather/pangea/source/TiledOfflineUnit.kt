package com.weather.pangea.source

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.source.feature.FeatureTimeMode

/**
 * The TiledOfflineUnit is used to describe an offline map for [Tiled] data sources.
 *
 * @param zoomLevels Zoom levels to include in the Offline Unit.
 * @param boundingBox The [GeoBounds] that is used to calculate an area that should be downloaded for each zoom level.
 */
@ExperimentalPangeaApi
data class TiledOfflineUnit(
    val tileset: Tileset,
    val zoomLevels: List<Int>,
    val boundingBox: GeoBounds,
    val featureTimeMode: FeatureTimeMode = FeatureTimeMode.TIMED
) : OfflineUnit()
