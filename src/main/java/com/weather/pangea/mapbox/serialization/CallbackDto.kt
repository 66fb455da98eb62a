/*
 * Turns callback-like objects into CallbackDto for export. Named reference types become a
 * CallbackReferenceDto carrying only their name. Recognised defaults map silently to null, meaning
 * nothing to export. Any other implementation logs a warning and also yields null. Callers pass a
 * tag that labels the warning.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.CallbackReference1
import com.weather.pangea.core.ComparatorReference
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.data.DataTime
import com.weather.pangea.layer.feature.ClusterStyler
import com.weather.pangea.layer.feature.ClusterStylerReference
import com.weather.pangea.layer.feature.DefaultClusterStyler
import com.weather.pangea.layer.feature.DefaultFeatureStyler
import com.weather.pangea.layer.feature.FeatureFilterer
import com.weather.pangea.layer.feature.FeatureFiltererReference
import com.weather.pangea.layer.feature.FeatureStyler
import com.weather.pangea.layer.feature.FeatureStylerReference
import com.weather.pangea.source.Source
import java.util.Comparator

/**
 * Only the reference's name goes into the DTO, so what the callback does is not carried along.
 */
internal fun CallbackReference1<*, *>.toDto(): CallbackDto {
    return CallbackReferenceDto(name)
}

/**
 * A date-time filter is exported only when it is a CallbackReference1. An equality match with
 * Source.unfiltered() counts as the default and returns null without a warning.
 */
internal fun ((List<DataTime>) -> List<DataTime>).toDto(tag: String): CallbackDto? = when {
    this is CallbackReference1<*, *> -> toDto()
    this == Source.unfiltered() -> null
    else -> {
        // The warning is written only when the configured minimum severity is at or below Warn.
        // Each writer in the list gets the same message and tag, with a null final argument.
        val severity = Severity.Warn
        val config = PangeaLogConfig
        if (config.minSeverity <= severity) {
            // Example: a config tag "Pangea" and a tag "Layer" give "Pangea: Layer".
            val fullTag = "${config.tag}: $tag"
            for (writer in config.logWriterList) {
                writer.log(severity, "Filter cannot be exported", fullTag, null)
            }
        }
        null
    }
}

internal fun FeatureStyler.toDto(tag: String): CallbackDto? = when {
    this is FeatureStylerReference -> CallbackReferenceDto(name)
    // Keeping the built-in DefaultFeatureStyler gives null with no warning.
    this == DefaultFeatureStyler -> null
    else -> {
        val severity = Severity.Warn
        val config = PangeaLogConfig
        if (config.minSeverity <= severity) {
            val fullTag = "${config.tag}: $tag"
            for (writer in config.logWriterList) {
                writer.log(severity, "Feature styler cannot be exported", fullTag, null)
            }
        }
        null
    }
}

/**
 * The default to compare against is supplied by the caller rather than fixed here. Equality with
 * it decides the silent null case.
 */
internal fun Comparator<*>.toDto(tag: String, defaultComparator: Comparator<*>): CallbackDto? = when {
    this is ComparatorReference -> CallbackReferenceDto(name)
    this == defaultComparator -> null
    else -> {
        val severity = Severity.Warn
        val config = PangeaLogConfig
        if (config.minSeverity <= severity) {
            val fullTag = "${config.tag}: $tag"
            for (writer in config.logWriterList) {
                writer.log(severity, "Comparator cannot be exported", fullTag, null)
            }
        }
        null
    }
}

internal fun ClusterStyler.toDto(tag: String): CallbackDto? = when {
    this is ClusterStylerReference -> CallbackReferenceDto(name)
    // Keeping the built-in DefaultClusterStyler gives null with no warning.
    this == DefaultClusterStyler -> null
    else -> {
        val severity = Severity.Warn
        val config = PangeaLogConfig
        if (config.minSeverity <= severity) {
            val fullTag = "${config.tag}: $tag"
            for (writer in config.logWriterList) {
                writer.log(severity, "Cluster styler cannot be exported", fullTag, null)
            }
        }
        null
    }
}

/**
 * No default filterer is checked here, so every filterer that is not a reference logs a warning
 * before returning null.
 */
internal fun FeatureFilterer.toDto(tag: String): CallbackDto? = when {
    this is FeatureFiltererReference -> CallbackReferenceDto(name)
    else -> {
        val severity = Severity.Warn
        val config = PangeaLogConfig
        if (config.minSeverity <= severity) {
            val fullTag = "${config.tag}: $tag"
            for (writer in config.logWriterList) {
                writer.log(severity, "Feature Filterer cannot be exported", fullTag, null)
            }
        }
        null
    }
}

/**
 * A callback in an exported or imported map: a [CallbackReferenceDto] names a registered callback,
 * [CodeCallbackDto] stands for a code block, which is not supported and resolves to the default.
 */
@kotlinx.serialization.Serializable(with = CallbackDtoSerializer::class)
sealed class CallbackDto {
    /**
     * Looks the callback up through [lookup]; null means the property keeps its default value.
     */
    internal abstract fun <CallbackT> findCallback(
        tag: String,
        propertyName: String,
        lookup: (String) -> CallbackT?
    ): CallbackT?
}
