/*
 * Describes an offline download request by zoom levels, bounding box, data times, product, key,
 * data type and an optional stencil.
 */
package com.weather.pangea.source

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.data.DataTime
import com.weather.pangea.geography.GeoBounds

@ExperimentalPangeaApi
data class SunGeoPackageOfflineUnit(
    val zoomLevels: List<Int>,
    val boundingBox: GeoBounds,
    val times: List<DataTime>,
    val productKey: String,
    val apiKey: String,
    val dataType: String,
    val stencil: SunStencil?
) : OfflineUnit()
