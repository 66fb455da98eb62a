/*
 * Describes one radar sweep as a protobuf message: its elevation, start time, range and velocity
 * limits, and the list of per-product sections.
 */
package com.weather.pangea.source.radar.schema

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * startTime has no default, so decoding fails without field 3, and productData, lacking
 * ProtoNumber, is numbered 7 by its position.
 */
@Serializable
class SweepSection(
    @ProtoNumber(1) val sweepNumber: Int = 0,
    @ProtoNumber(2) val nominalElevationAngle: Float = 0F,
    @ProtoNumber(3) val startTime: Timestamp,
    @ProtoNumber(4) val unambiguousRange: Float = 0F,
    @ProtoNumber(5) val nyquistVelocity: Float = 0F,
    @ProtoNumber(6) val numberOfProducts: Int = 0,
    val productData: List<ProductSection>
)
