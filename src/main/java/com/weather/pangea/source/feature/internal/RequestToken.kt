package com.weather.pangea.source.feature.internal

import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Feature

/**
 * Information about a data request.
 */
internal data class RequestToken(
    private val tiles: List<DataTile<Set<Feature>>>,
    private val responseTime: DataTime?,
    private val expiresIteration: Long,
    private val dedupe: Boolean,
    private val blend: Boolean,
    private val preload: Boolean,
)
