package com.weather.pangea.source.radar.schema

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * The section of information corresponding to each volume scan.
 */
@Serializable
class VolumeSection(
    /**
     * Identifier of the radar site
     */
    @ProtoNumber(1) val radarSiteId: String = "",

    /**
     * The latitude of the radar in degrees
     */
    @ProtoNumber(2) val latitude: Float = 0f,

    /**
     * The longitude of the radar in degrees
     */
    @ProtoNumber(3) val longitude: Float = 0f,

    /**
     * Elevation of the radar in meters
     */
    @ProtoNumber(4) val elevation: Float = 0f,

    /**
     * Height of the feed horn of the radar
     */
    @ProtoNumber(5) val feedHornHeight: Float = 0f,

    /**
     * Start time of this volume scan in milliseconds since the Unix epoch.
     */
    @ProtoNumber(6) val startTime: Long = 0L,

    /**
     * Volume coverage pattern used for this volume scan
     */
    @ProtoNumber(7) val vcp: Int = 0,

    /**
     * Correction factor for the dual polarization ZDR data.
     */
    @ProtoNumber(8) val zdrBias: Float = 0f,

    /**
     * Sweeps of the volume scan.
     */
    @ProtoNumber(9) val sweepData: List<SweepSection>
)
