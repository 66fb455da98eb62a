/*
 * Describes splash animations, one default and one for Samsung, as serializable data whose fields
 * all have defaults, so absent keys decode without failing.
 */
package com.weather.corgikit.staticassets

import kotlinx.serialization.Serializable

@Serializable
data class SplashScreenConfig(
    val defaultAnimation: Animation = Animation(),
    val samsungAnimation: Animation = Animation()
) {
    /**
     * An unset Animation has no resource or colors, no looping, zero display seconds and scale
     * 0.6.
     */
    @Serializable
    data class Animation(
        val friendlyName: String = "",
        val resourceName: String? = null,
        val loops: Boolean = false,
        val backgroundColor: String? = null,
        val backgroundImage: String? = null,
        val secondsToDisplay: Long = 0,
        val scale: Float = .6f
    )
}
