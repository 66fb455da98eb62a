/*
 * Resolves a callback by its serialized name through a caller-supplied lookup and returns the
 * result unchanged; a miss still returns null, but only after logging a warning.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import kotlinx.serialization.Serializable

/**
 * Represents a callback referenced by name.
 */
@Serializable
internal class CallbackReferenceDto(internal val reference: String) : CallbackDto() {
    internal override fun <CallbackT> findCallback(
        tag: String,
        propertyName: String,
        lookup: (String) -> CallbackT?
    ): CallbackT? = lookup(reference).also { callback ->
        if (callback == null) {
            val severity = Severity.Warn
            val config = PangeaLogConfig
            // Nothing is built or written when the configured minimum severity is above Warn;
            // otherwise every log writer gets the same message under the prefixed tag.
            if (config.minSeverity <= severity) {
                val message = "$propertyName references callback $reference which was not found. " +
                        "The default value will be used instead."
                val fullTag = "${config.tag}: $tag"
                for (writer in config.logWriterList) {
                    writer.log(severity, message, fullTag, null)
                }
            }
        }
    }
}
