package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

/** A [PackedStyle] that applies a [GridContourStyle]. */
@ExperimentalPangeaApi
public data class PackedContourStyle(public val grid: GridContourStyle) : PackedStyle()
