package com.weather.pangea.source.radar.schema

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * protobuf message whose ProtoNumber tags must match the encoded data and never be renumbered;
 * absent fields take the defaults below, but dataValues has none, so decoding a message without it
 * throws
 */
@Serializable
class RadialSection(
    @ProtoNumber(1)
    val azimuthNumber: Int = 1,
    @ProtoNumber(2)
    val azimuthAngle: Float = 0f,
    //angle away from the horizon, so 90 degrees is in the sky and 0 is at the horizon
    @ProtoNumber(3)
    val elevationAngle: Float = 0f,
    @ProtoNumber(4)
    val flags: Int = 0,
    //number of data values in the row
    @ProtoNumber(5)
    val numberOfGates: Int = 0,
    //size of each data element in the row (A gate)
    @ProtoNumber(6)
    val gateSize: Float = 0f,
    //range to the last gate in the row
    @ProtoNumber(7)
    val range: Float = 0f,
    //range to the first gate in the row
    @ProtoNumber(8)
    val rangeToFirstGate: Float = 0f,
    @ProtoNumber(9)
    val dataValues: ByteArray,
    //special data values marking gates below the signal threshold, range folded or missing
    @ProtoNumber(10)
    val belowSignalThreshold: UInt = 0u,
    @ProtoNumber(11)
    val rangeFolded: UInt = 0u,
    @ProtoNumber(12)
    val missing: UInt = 0u
)
