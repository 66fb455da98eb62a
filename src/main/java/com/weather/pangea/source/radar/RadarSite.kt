/*
 * Serializable radar site record that converts itself into a point feature for a given time. The
 * GeoPoint constructor does the coordinate check. An IllegalArgumentException from it is logged as
 * a warning to every configured writer and makes the result null. Valid points are normalized and
 * carry name, status and elevation as properties. Elevation is 0.0 when serialized data omits it.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Feature
import com.weather.pangea.data.PointFeature
import com.weather.pangea.geography.GeoPoint
import kotlinx.serialization.Serializable

/**
 * Radar site descriptor.
 *
 * @param id site ID
 * @param name site name
 * @param latitude site latitude
 * @param longitude site longitude
 * @param status site status
 * @param elevation site elevation
 */
@Serializable
internal data class RadarSite(
    internal val id: String,
    internal val name: String,
    internal val latitude: Double,
    internal val longitude: Double,
    internal val status: String,
    internal val elevation: Double = 0.0
) {

    /** Creates a site [PointFeature], or null if the coordinates are invalid. */
    internal fun toFeature(time: DataTimeInstant): Feature? {
        val point = try {
            // GeoPoint takes longitude first, the reverse of the field order.
            GeoPoint(longitude, latitude)
        } catch (e: IllegalArgumentException) {
            val severity = Severity.Warn
            val config = PangeaLogConfig
            // The warning is written only when the configured minimum severity is at or below
            // Warn.
            if (config.minSeverity <= severity) {
                val message = "Found invalid GeoPoint, longitude = $longitude, latitude = $latitude"
                val tag = "${config.tag}: SunRadarInventoryFeature"
                for (writer in config.logWriterList) {
                    writer.log(severity, message, tag, null)
                }
            }
            // Null is returned instead of rethrowing, so the exception never leaves this method.
            return null
        }
        // The site id becomes the feature id, and the point is stored normalized.
        return PointFeature(
            geometry = point.normalized(),
            properties = mapOf(
                "name" to name,
                "status" to status,
                "elevation" to elevation
            ),
            id = id,
            time = time
        )
    }
}
