/*
 * Lets a nullable Double field tolerate malformed input. Decoding reads through the standard
 * nullable Double serializer and turns its failures into null, while encoding writes values back
 * unchanged.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Decodes a nullable double; any value that cannot be decoded as a double becomes null.
 */
object LenientNullableDoubleSerializer : KSerializer<Double?> {
	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LenientNullableDouble", PrimitiveKind.DOUBLE).nullable
	override fun deserialize(decoder: Decoder): Double? =
		try {
			// Only SerializationException is caught, so a wrong-typed value such as a non-numeric
			// JSON string yields null, while other exception types still propagate.
			decoder.decodeNullableSerializableValue(Double.serializer().nullable)
		} catch (_: SerializationException) {
			null
		}
	/**
	 * encodeNullableSerializableValue writes the null marker itself, so the non-nullable Double
	 * serializer is enough here.
	 */
	override fun serialize(encoder: Encoder, value: Double?) =
		encoder.encodeNullableSerializableValue(Double.serializer(), value)
}
