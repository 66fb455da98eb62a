package com.weather.pangea.source.radar

import com.weather.pangea.core.ExperimentalPangeaApi
import kotlinx.datetime.Instant

/**
 * JvmOverloads lets Java callers omit trailing defaults; every field has one, so the empty
 * constructor is valid.
 */
@ExperimentalPangeaApi data class RadarFetchOptions @JvmOverloads constructor(
    val time: Instant? = null,
    val sweepAngles: List<Double>? = null,
    /**
     * A simpler way to enforce closeness of angles
     */
    val findClosestAngle: Boolean = true,
    /**
     * A means to attach extra info to the options. To be interpreted callsite to the provider.
     */
    val token: Any? = null
)
