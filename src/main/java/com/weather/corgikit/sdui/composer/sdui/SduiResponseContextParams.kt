/*
 * Reads three known keys out of a loosely typed response map into typed properties, each computed
 * once at construction.
 */
package com.weather.corgikit.sdui.composer.sdui

/**
 * Context values returned with an SDUI response.
 */
public data class SduiResponseContextParams(
    val values: Map<String, Any> = emptyMap(),
) {
    /**
     * Boolean true becomes "true"; a missing key, or a value that is neither String nor Boolean,
     * yields "false".
     */
    val deviceMayHaveProfile: String = when (val value = values["deviceMayHaveProfile"]) {
        is String -> value
        is Boolean -> value.toString()
        else -> "false"
    }

    /**
     * A missing key or a non-String value gives null.
     */
    val weatherMode: String? = values["weatherMode"] as? String

    val deviceShouldLogout: Boolean? = values["deviceShouldLogout"] as? Boolean
}
