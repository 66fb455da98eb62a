package com.weather.pangea.source.choropleth

import com.weather.pangea.geography.GeoBounds

/**
 * Identifies a fetch request by its tile bounds and the source's iteration, so that repeated requests can be skipped.
 */
internal data class RequestToken(private val bounds: GeoBounds,
                                 private val iteration: Long
)
