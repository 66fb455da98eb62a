/*
 * Holds serializable settings for periodic background location updates. Missing fields take their
 * defaults, so an empty object gives balanced power, 20 minutes and 500 meters.
 */
package com.weather.corgikit.features.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BackgroundLocationUpdatesConfig(
    val name: String? = null,
    val description: String? = null,
    val background: Periodic = Periodic(),
) {

    @Serializable
    data class Periodic(
        val priority: Priority = Priority.BalancedPowerAccuracy,
        val intervalInMinutes: Long = 20L,
        val smallestDisplacementInMeters: Float = 500.0f,
    )

    @Serializable
    enum class Priority {
        /**
         * Serialized input must use these camelCase names, not the constant names.
         */
        @SerialName("balancedPowerAccuracy")
        BalancedPowerAccuracy,
        @SerialName("highAccuracy")
        HighAccuracy,
        @SerialName("lowPower")
        LowPower,
        @SerialName("noPower")
        NoPower
    }
}
