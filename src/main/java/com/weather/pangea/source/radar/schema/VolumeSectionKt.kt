/*
 * Builds a RadarSweep from a decoded VolumeSection using only its first sweep and that sweep's
 * first product data. Site position, elevation and start time come from the volume, while scale,
 * offset and thresholds come from the product data, and each radial becomes a RadarRadial.
 */
package com.weather.pangea.source.radar.schema

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.RadarRadial
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.toKilometers
import com.weather.pangea.geography.toMeters
import kotlin.time.Instant

internal fun VolumeSection.toRadarSweep(
    volumeTime: DataTime?,
    sweepAngle: Double,
    product: Any?
): RadarSweep {
    // Requires at least one sweep and one product data entry, since first() throws
    // NoSuchElementException on an empty list.
    val sweep = sweepData.first()
    val productData = sweep.productData.first()
    val radial = productData.radialData.firstOrNull()
    // The sweep time keeps volumeTime's validity, or INFINITE_FORWARD when volumeTime is null.
    return RadarSweep(
        volumeTime,
        DataTimeInstant(
            Instant.fromEpochMilliseconds(startTime),
            volumeTime?.validity ?: Validity.INFINITE_FORWARD
        ),
        GeoPoint(longitude.toDouble(), latitude.toDouble()),
        sweepAngle,
        elevation.toMeters(),
        vcp,
        sweep.nominalElevationAngle.toDouble(),
        productData.offset.toDouble(),
        productData.scale.toDouble(),
        productData.dataSize,
        // Thresholds come from the first radial; without radials they default to zero
        radial?.belowSignalThreshold ?: 0u,
        radial?.rangeFolded ?: 0u,
        radial?.missing ?: 0u,
        productData.radialData.map {
            // Range, first-gate distance and gate size are converted to kilometers.
            RadarRadial(
                it.azimuthAngle.toDouble(),
                it.elevationAngle.toDouble(),
                it.range.toKilometers(),
                it.rangeToFirstGate.toKilometers(),
                it.gateSize.toKilometers(),
                it.numberOfGates,
                it.dataValues
            )
        },
        product
    )
}
