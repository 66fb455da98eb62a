/*
 * Value key for a request: data-class equality compares the tile list and both flags.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature

internal data class RequestToken(
    private val tiles: List<DataTile<Set<Feature>>>,
    private val blend: Boolean,
    private val preload: Boolean
)
