package com.weather.corgikit.features

/**
 * A resolved feature result as an immutable value.
 */
data class AmplitudeFeatureResult(
    val name: String,
    val present: Boolean,
    val isOn: Boolean,
    val variant: String?,
    val key: String?,
    val expKey: String?,
    val payload: Any?,
)
