/*
 * Beacon subtype of Marker, holding only its positioning.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic decoding picks this class when the type discriminator is "beacon".
 */
@Serializable
@SerialName("beacon")
data class BeaconMarker(
    override val positioning: MarkerPositioning,
) : Marker()
