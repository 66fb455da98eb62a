/*
 * Holds the default zoom range and tile size used when building terrain.
 */
@file:JvmName("MapboxTerrainKt")

package com.weather.pangea.mapbox.terrain

import kotlin.ranges.IntRange

internal val DEFAULT_RANGE: IntRange = 0..22

internal const val TERRAIN_TILE_SIZE = 514
