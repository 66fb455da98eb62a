package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.mapbox.MapState
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import kotlinx.serialization.modules.polymorphic

/**
 * Falls back to the unknown source, layer and particle source types when a type is not recognized.
 */
private val module = SerializersModule {
    // Unrecognized type discriminators decode to the Unknown types instead of throwing.
    polymorphic(SourceDto::class) {
        defaultDeserializer { UnknownSource.serializer() }
    }
    polymorphic(LayerDto::class) {
        defaultDeserializer { UnknownLayer.serializer() }
    }
    polymorphic(ParticleSourceDto::class) {
        defaultDeserializer { UnknownParticleSource.serializer() }
    }
}

/**
 * The Json instance used in deserializing and in serializing without default values.
 */
internal val importJson: Json = Json {
    // Keys with no matching property are skipped rather than failing the whole decode.
    ignoreUnknownKeys = true
    decodeEnumsCaseInsensitive = true
    // The right-hand serializersModule is the builder's current module, so the fallbacks are added
    // to it rather than replacing it.
    serializersModule = serializersModule + module
    prettyPrint = true
}

/**
 * The Json instance used in serializing with default values included.
 */
internal val exportDefaultsJson: Json = Json {
    ignoreUnknownKeys = true
    decodeEnumsCaseInsensitive = true
    serializersModule = serializersModule + module
    // This is the only setting that differs from importJson. Without it, properties equal to their
    // defaults are left out of the output.
    encodeDefaults = true
    prettyPrint = true
}

/**
 * Parse the import options
 */
internal fun parseImportOptions(json: String, context: ImportContext): MapState {
    val dto = importJson.decodeFromString(ImportOptionsDto.serializer(), json)
    return dto.toOptions(context)
}

/**
 * Encode import options, or null if encoding fails
 */
internal fun ImportOptionsDto.encode(excludeDefaults: Boolean): String? {
    return try {
        // When excludeDefaults is true, importJson is used, and its encodeDefaults is off.
        val jsonInstance = if (excludeDefaults) importJson else exportDefaultsJson
        jsonInstance.encodeToString(ImportOptionsDto.serializer(), this)
    } catch (e: SerializationException) {
        // Only SerializationException is caught. Any other exception reaches the caller.
        val severity = Severity.Error
        val config = PangeaLogConfig
        if (config.minSeverity <= severity) {
            val tag = "${config.tag}: MapboxViewport"
            for (writer in config.logWriterList) {
                writer.log(severity, "Failed to encode viewport state to String", tag, e)
            }
        }
        null
    }
}
