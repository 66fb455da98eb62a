package com.weather.corgikit.features

import com.weather.corgikit.features.config.RadarGpsHeadingRotationConfig
import kotlinx.serialization.KSerializer

/**
 * On/off gate for GPS-heading-driven radar/map rotation.
 *
 * `defaultIsOn = false`: with no record the key resolves to [default] and is treated as "off".
 */
object RadarGpsHeadingRotationFeatureKey : FeatureKey<RadarGpsHeadingRotationConfig>() {
    override val name: String =
        "radar_gps_heading_rotation_android"
    override val serializer: KSerializer<RadarGpsHeadingRotationConfig> =
        RadarGpsHeadingRotationConfig.serializer()
    /**
     * Assigned without parentheses, so RadarGpsHeadingRotationConfig is an object; any decoded
     * payload yields that same instance, leaving only isOn to vary.
     */
    override val default: RadarGpsHeadingRotationConfig = RadarGpsHeadingRotationConfig
    override val defaultIsOn: Boolean = false
}
