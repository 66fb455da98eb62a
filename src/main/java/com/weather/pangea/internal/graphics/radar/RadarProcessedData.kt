package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.Point
import com.weather.pangea.geography.GeoPoint

/**
 * Holds all processed data ready for rendering.
 */
@OptIn(ExperimentalUnsignedTypes::class)
class RadarProcessedData(
    internal val centerMercator: Point,
    internal val center: GeoPoint,
    internal val numberOfRadials: Int,
    internal val numberOfGates: Int,
    internal val gateSizeInMeters: Float,
    internal val firstGateInMeters: Float,
    internal val maxRangeMeters: Float,
    internal val productScale: Float,
    internal val productOffset: Float,
    internal val dataTextureBytes: ByteArray,
    internal val bytesPerPixel: Int,
    internal val quadVertices: FloatArray,
    internal val quadIndices: UShortArray
)
