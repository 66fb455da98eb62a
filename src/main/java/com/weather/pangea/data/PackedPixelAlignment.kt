package com.weather.pangea.data

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Callers must opt in. For two RGBA pixels, STACKED is R1 R2 G1 G2..., INTERLEAVED R1 G1 B1 A1
 * R2...
 */
@ExperimentalPangeaApi
public enum class PackedPixelAlignment {
    /**
     * Channels are stacked,
     * ie set all the R's of the entire dataset, then all the G's, etc.
     */
    STACKED,

    /**
     * Channels are interleaved,
     * ie [R,G,B,A], [R,G,B,A], [R,G,B,A], ...
     */
    INTERLEAVED,
}
