/*
 * Sealed serializable base type; every concrete subclass must supply a positioning.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
sealed class Marker {
    abstract val positioning: MarkerPositioning
}
