package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.RadarSweep
import kotlinx.serialization.json.Json

/**
 * Narrows the times a source offers; Source.unfiltered() keeps them all.
 */
typealias DataTimeFilter = (List<DataTime>) -> List<DataTime>

/**
 * Turns the bytes of one downloaded sweep into a [RadarSweep]: the volume time, the sweep's tilt
 * angle, the bytes and the product; null when the bytes do not parse.
 */
typealias RadarSweepParser = (DataTime?, Double, ByteArray, SunRadarProduct) -> RadarSweep?

/**
 * Decodes the radar volume list of a site; keys it does not know are skipped.
 */
internal val sunRadarVolumesDecoder: Json = Json {
    ignoreUnknownKeys = true
}

/**
 * Decodes the radar site list; keys it does not know are skipped.
 */
internal val sunRadarSitesDecoder: Json = Json {
    ignoreUnknownKeys = true
}
