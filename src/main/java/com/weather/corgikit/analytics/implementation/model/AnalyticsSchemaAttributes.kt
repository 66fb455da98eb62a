/*
 * Prepares an event's attribute map against the property list of an Event. Null attributes that
 * are neither required nor nullable are dropped, and required non-nullable nulls are logged as
 * errors. Values whose key matches a property are then converted to that property's type through
 * PropertyType.convertToType, and other keys pass through unchanged. Log output goes only to
 * Logger adapters whose filter accepts the tag with the analytics meta tags: error level when
 * there is a throwable or a missing attribute, debug level otherwise.
 */
package com.weather.corgikit.analytics.implementation.model

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

object AnalyticsSchemaAttributes {

    /**
     * This function is applied to the incoming attributes in the order of:
     * @see filterOutOptionalMissing
     * @see logMissingRequiredAttributes
     * @see correctAttributeType
     */
    fun finalize(
        implementation: Event,
        attributes: Map<String, Any?>,
        logger: Logger,
        tag: String
    ): Map<String, Any?> =
        filterOutOptionalMissing(attributes, implementation)
            .also { logMissingRequiredAttributes(implementation, it, logger, tag) }
            .let { correctAttributeType(it, implementation, logger) }

    /**
     * Handles a report from the type converter. With an exception, it logs at error level with the
     * throwable and the raw message. Without one, it logs at debug level and puts the event and
     * attribute names in front of the message.
     */
    private fun logAttributeCorrection(
        logger: Logger,
        event: Event,
        attributeName: String?,
        tag: String,
        message: String,
        e: AttributeException?
    ) {
        if (e != null) {
            // The any check skips the filtering pass when no adapter would accept an error for
            // this tag.
            if (logger.adapters.any { it.filter.e(tag, LoggingMetaTags.analytics) }) {
                logger.adapters
                    .filter { it.filter.e(tag, LoggingMetaTags.analytics) }
                    .forEach {
                        it.e(
                            tag = tag,
                            metaTags = LoggingMetaTags.analytics.distinct(),
                            t = e,
                            message = message
                        )
                    }
            }
        } else {
            // Checking first means logMsg is only built when at least one adapter accepts debug
            // output.
            if (logger.adapters.any { it.filter.d(tag, LoggingMetaTags.analytics) }) {
                val logMsg =
                    "Event '${event.eventName}' -> Attribute  '${attributeName}' :" +
                        message
                logger.adapters
                    .filter { it.filter.d(tag, LoggingMetaTags.analytics) }
                    .forEach {
                        it.d(tag, LoggingMetaTags.analytics.distinct(), logMsg)
                    }
            }
        }
    }

    /**
     * @see filterRequiredMissing
     */
    private fun logMissingRequiredAttributes(
        implementation: Event,
        attributes: Map<String, Any?>,
        logger: Logger,
        tag: String
    ) {
        // This runs on the map already filtered by filterOutOptionalMissing, which keeps required
        // nulls, so they can still be found here. Only keys present with a null value are
        // reported; keys absent from the map are not.
        val attributesNotFound =
            filterRequiredMissing(attributes, implementation).keys
        if (attributesNotFound.isNotEmpty()) {
            val message =
                "Event '" + implementation.eventName + "' has missing required attributes: " +
                    attributesNotFound

            // The error is logged with a null throwable, and nothing is logged if no adapter's
            // error filter accepts the tag.
            if (logger.adapters.any { it.filter.e(tag, LoggingMetaTags.analytics) }) {
                logger.adapters
                    .filter { it.filter.e(tag, LoggingMetaTags.analytics) }
                    .forEach {
                        it.e(
                            tag = tag,
                            metaTags = LoggingMetaTags.analytics.distinct(),
                            t = null,
                            message = message
                        )
                    }
            }
        }
    }

    /**
     * Keeps only the attributes that are null, required and not nullable.
     */
    private fun filterRequiredMissing(
        attributes: Map<String, Any?>,
        implementation: Event
    ): Map<String, Any?> {
        val attributesMissing = mutableMapOf<String, Any?>()
        // Example: {a=null} where a is required and not nullable is kept. If a were also nullable,
        // or not required, or had a non-null value, it would be skipped.
        attributes.forEach { (key, value) ->
            if (value == null && required(
                    event = implementation,
                    key = key
                ) && !nullable(
                    event = implementation,
                    key = key
                )
            ) {
                attributesMissing[key] = value
            }
        }
        return attributesMissing
    }

    /**
     * Drops the attributes that are null while being neither required nor nullable.
     */
    private fun filterOutOptionalMissing(
        attributes: Map<String, Any?>,
        implementation: Event
    ): Map<String, Any?> {
        val attributesCurrentlyExisting = mutableMapOf<String, Any?>()
        // Example: b=null whose property is neither required nor nullable is dropped, and so is
        // b=null with no matching property. b=null with required true stays in the map so that the
        // missing-required check can report it.
        attributes.forEach { entry ->
            if (entry.value == null &&
                (
                    !required(
                        event = implementation,
                        key = entry.key
                    ) &&
                        !nullable(
                            event = implementation,
                            key = entry.key
                        )
                    )
            ) {
                // return@forEach leaves only this lambda call, so it skips this entry like
                // continue.
                return@forEach
            }
            attributesCurrentlyExisting[entry.key] = entry.value
        }
        return attributesCurrentlyExisting
    }

    private fun required(
        event: Event,
        key: String
    ): Boolean =
        event.properties.find { it.name == key }?.required == true

    private fun nullable(
        event: Event,
        key: String
    ): Boolean =
        event.properties.find { it.name == key }?.nullable == true

    private fun correctAttributeType(
        attributes: Map<String, Any?>,
        implementation: Event,
        logger: Logger
    ): Map<String, Any?> =
        attributes.mapValues { entry ->
            val eventProperty =
                implementation.properties.find { it.name == entry.key }
            // Keys without a matching property keep their value. The elvis also falls back to the
            // original value when convertToType returns null. The callback forwards the
            // converter's reports together with this entry's key.
            eventProperty?.let {
                PropertyType.convertToType(
                    "Event ${implementation.eventName}",
                    entry.key,
                    entry.value,
                    it.type
                ) { tag, message, e ->
                    logAttributeCorrection(logger, implementation, entry.key, tag, message, e)
                }
            } ?: entry.value
        }
}
