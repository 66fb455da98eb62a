/*
 * Turns a feature object that cannot otherwise be read into a disabled ErrorFeature whose
 * description says what failed. fromJson looks only at featureType and name and skips every other
 * key. If reading throws, it keeps the exception message and tries to consume the rest of the
 * object so the enclosing reader can go on. toJson writes any value as a placeholder object
 * through the injected Adapters, so Koin must be able to supply Adapters before toJson runs.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.weather.corgikit.serialization.Adapters
import com.weather.util.uuid.UUIDProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Fallback adapter that turns a feature which cannot be decoded into an [ErrorFeature]
 * describing the failure.
 */
class ErrorFeatureAdapter : JsonAdapter<Any>(), KoinComponent {
    /**
     * Resolved from Koin on first access; only toJson reads it.
     */
    val adapters: Adapters by inject()

    /**
     * When true, the reason getter yields an empty string, so decode messages end right after the
     * feature type.
     */
    var skipDefaultReason: Boolean = false

    private val reason: String
        get() = if (skipDefaultReason) "" else DEFAULT_REASON

    override fun fromJson(reader: JsonReader): Any {
        // Both keep "unknown" when the JSON lacks the key, or when reading fails before the key is
        // reached.
        var type = "unknown"
        var name = "unknown"

        try {
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "featureType" -> {
                        // For featureType "map" with skipDefaultReason false, this yields "Unable
                        // to decode map" followed by a newline and "reason: Not Implemented Yet".
                        type = "Unable to decode ${reader.nextString()}$reason"
                    }
                    "name" -> {
                        name = "${reader.nextString()} (error)"
                    }
                    else -> {
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
        } catch (e: Exception) {
            // Replaces any message built so far, even when featureType was already read.
            type = "Unable to render\n${e.message}"
            try {
                // Finish the current object so the caller's reader stays in step.
                reader.skipValue()
                while (reader.hasNext()) {
                    reader.nextName()
                    reader.skipValue()
                }
                reader.endObject()
            } catch (ignored: Exception) {
            }
        }
        // The result is always disabled, with a fresh random id.
        return ErrorFeature(
            description = type,
            name = name,
            enabled = false,
            id = UUIDProvider.Defualt.random(),
        )
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // Only a NullFeature supplies its own description; every other value gets the fixed text.
        val rawDescription = when (value) {
            is NullFeature -> value.description
            else -> "unknown description"
        }

        writer.apply {
            beginObject()
            name("featureType")
            adapters.stringAdapter.toJson(writer, "null feature")
            name("description")
            adapters.stringAdapter.toJson(writer, rawDescription)
            name("id")
            adapters.stringAdapter.toJson(writer, UUIDProvider.Defualt.random())
            endObject()
        }
    }

    companion object {
        private const val DEFAULT_REASON = "\nreason: Not Implemented Yet"
    }
}
