package com.weather.pangea.source.grid

import kotlinx.serialization.Serializable

/**
 * Serializable description of a packed value format: its [id], bit width,
 * the [offset] and [scale] used to decode values, and an optional raw value
 * that stands for NaN.
 */
@Serializable
public class SunPackedFormat internal constructor(
    internal val id: String,
    internal val bits: Int,
    internal val offset: Double,
    internal val scale: Double,
    internal val nanValue: UInt? = null,
)
