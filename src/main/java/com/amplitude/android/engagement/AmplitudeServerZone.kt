package com.amplitude.android.engagement

import kotlinx.serialization.Serializable

/**
 * The Amplitude data center the engagement script talks to.
 */
@Serializable
enum class AmplitudeServerZone {
    US,
    EU,
}
