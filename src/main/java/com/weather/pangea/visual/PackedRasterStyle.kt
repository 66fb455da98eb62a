package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

/** A [PackedStyle] that applies a [GridRasterStyle]. */
@ExperimentalPangeaApi
public data class PackedRasterStyle(val grid: GridRasterStyle) : PackedStyle()
