/*
 * Decodes protobuf bytes into a VolumeSection, logging and returning null rather than throwing
 * when decoding fails.
 */
package com.weather.pangea.source.radar.schema

import com.weather.pangea.core.internal.Logger
import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.protobuf.ProtoBuf

private const val TAG = "ProtobufParser"

fun parseVolumeSection(byteArray: ByteArray): VolumeSection? = try {
    ProtoBuf.decodeFromByteArray<VolumeSection>(byteArray)
} catch (e: Exception) {
    Logger.error(TAG, e) { "Error parsing VolumeSection" }
    null
}
