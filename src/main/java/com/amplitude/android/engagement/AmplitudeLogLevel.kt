package com.amplitude.android.engagement

import kotlinx.serialization.Serializable

/**
 * How much the engagement SDK logs, from nothing to debug output.
 */
@Serializable
enum class AmplitudeLogLevel {
    NONE,
    ERROR,
    WARN,
    LOG,
    DEBUG,
}
