/*
 * Holds a protobuf-serializable time value as whole seconds plus nanoseconds.
 */
package com.weather.pangea.source.radar.schema

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Absent fields decode as zero, and the field numbers fix the wire layout.
 */
@Serializable
data class Timestamp(
    @ProtoNumber(1) val seconds: Long = 0,
    @ProtoNumber(2) val nanos: Int = 0,
)
