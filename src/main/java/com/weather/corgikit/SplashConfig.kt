/*
 * Holds the splash settings read from JSON and exposes the nested animation's fields as shortcuts
 * that read through on every access.
 */
package com.weather.corgikit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashConfig(
    val defaultAnimation: DefaultAnimation
) {
    val backgroundColor: String? get() = defaultAnimation.backgroundColor
    val backgroundImage: String? get() = defaultAnimation.backgroundImage
    val loops: Boolean get() = defaultAnimation.loops
    val secondsToDisplay: Int? get() = defaultAnimation.secondsToDisplay
}
