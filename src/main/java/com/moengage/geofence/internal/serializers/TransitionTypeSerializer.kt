/*
 * Maps geofence transition types between the Play Services integer constants and the strings
 * "enter", "exit" and "dwell", so that JSON holds readable text while Kotlin code works with the
 * integer values.
 */
package com.moengage.geofence.internal.serializers

import com.google.android.gms.location.Geofence
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TransitionTypeSerializer : KSerializer<Int> {

    /**
     * The descriptor is a string kind because the encoded form is text, even though the Kotlin
     * type is Int.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("transitionType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Int {
        // Matching is exact and case-sensitive, so "Enter" or an empty string throws.
        return when (decoder.decodeString()) {
            "enter" -> Geofence.GEOFENCE_TRANSITION_ENTER
            "exit" -> Geofence.GEOFENCE_TRANSITION_EXIT
            "dwell" -> Geofence.GEOFENCE_TRANSITION_DWELL
            else -> throw IllegalArgumentException("Invalid transition type")
        }
    }

    override fun serialize(encoder: Encoder, value: Int) {
        // Only single constants match, so a combined mask such as enter plus exit (value 3) throws
        // instead of being encoded.
        val transition = when (value) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> "enter"
            Geofence.GEOFENCE_TRANSITION_EXIT -> "exit"
            Geofence.GEOFENCE_TRANSITION_DWELL -> "dwell"
            else -> throw IllegalArgumentException("Invalid transition type: $value")
        }
        encoder.encodeString(transition)
    }
}
