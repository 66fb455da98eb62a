/*
 * Models a data plan entry (an event name, an event type and a typed property list) and supplies
 * the type checks used to fit attribute values to it. convertToType first classifies a value with
 * fromValue. If that class is already allowed, the value passes through; otherwise the mismatch is
 * reported to the caller's logger. Outside strict mode, the value is then coerced to the first
 * allowed type by one of the private converters, and a converter that throws falls back to
 * getDefaultValue for that type.
 */
package com.weather.corgikit.analytics.implementation.model

import com.weather.util.enums.EnumConverter

/**
 * Defines the `AnalyticsImplementation` data class which represent the mParticle Data Plan for the used event.
 *
 * The represent the in memory model of the data plan, should represent the JSON representation of the object.
 */
data class AnalyticsImplementation(
    val eventName: String,
    val eventType: EventType,
    val properties: List<Property>
) {

    /**
     * Passed to the logger to describe a mismatch or a failed conversion; convertToType creates it
     * but never throws it.
     */
    sealed class AttributeException(message: String?) : Exception(message) {
        class InvalidAttributeDataTypeException(message: String?) : AttributeException(message)
    }

    enum class EventType(val value: String) {
        Navigation("navigation"),
        Location("location"),
        Search("search"),
        Transaction("transaction"),
        UserContent("user_content"),
        UserPreference("user_preference"),
        Social("social"),
        Other("other")
    }

    /**
     * type lists the accepted types; convertToType treats its first entry as the conversion target
     * and an empty list as accepting anything.
     */
    data class Property(
        val name: String,
        val type: List<PropertyType>,
        val required: Boolean,
        val nullable: Boolean
    )

    enum class PropertyType(override val key: String): EnumConverter<PropertyType> {
        STRING("string"),
        NUMBER("number"),
        BOOLEAN("boolean"),
        JSON_SCHEMA("json_schema"),
        ARRAY("array"),
        OBJECT("object"),
        NULL("null"),
        ;

        /**
         * Fallback for the converter interface, matching fromString, which also resolves unknown
         * keys to NULL.
         */
        override val default: PropertyType get() {
            return NULL
        }

        companion object {

            private const val TAG = "PropertyType"

            @JvmStatic
            fun fromString(key: String?): PropertyType {
                // A null or unmatched key maps to NULL rather than failing.
                return entries.find { it.key == key } ?: NULL
            }

            @JvmStatic
            fun fromValue(value: Any?): PropertyType {
                // Only these five runtime shapes plus null are recognised, so JSON_SCHEMA is never
                // produced; anything else, such as a Char or an Array, is classed as STRING.
                return when (value) {
                    is String -> STRING
                    is Number -> NUMBER
                    is Boolean -> BOOLEAN
                    is List<*> -> ARRAY
                    is Map<*, *> -> OBJECT
                    null -> NULL
                    else -> STRING
                }
            }

            /**
             * Converts a value to a target type
             * @param value The value to convert
             * @param targetTypes The types that are allowed
             * @return The converted value
             */
            @JvmStatic
            fun convertToType(
                isStrictMode: Boolean,
                eventName: String,
                attributeName: String,
                value: Any?,
                targetTypes: List<PropertyType>,
                logger: (String, String, AttributeException?) -> Unit
            ): Any? {
                // With no declared types, the value is accepted unchanged and nothing is logged.
                if (targetTypes.isEmpty()) return value

                val fromType = fromValue(value)

                // If current type matches any target type, no conversion needed
                if (targetTypes.contains(fromType)) {
                    logger(TAG, "Type match: $fromType - no conversion needed" , null)
                    return value
                }

                // Get primary target type for conversion
                val toType = targetTypes.first()

                // The mismatch is logged before any conversion. Strict mode sends an empty
                // message, and a null value sends no exception because it is treated as taking a
                // default.
                logger(
                    TAG,
                    if (isStrictMode) {
                        ""
                    } else if (value == null) {
                        "Converting default value from $fromType to $toType"
                    } else {
                        "Converting from $fromType to $toType"
                    },
                    if (value == null) {
                        null
                    } else {
                        AttributeException.InvalidAttributeDataTypeException(
                            "@Dana Reyes: Event $eventName has a type mismatch for attribute '$attributeName'. Expected $toType, but got $fromType. Ensure '$attributeName' is always a $toType."
                        )
                    }
                )

                // Strict mode only reports the mismatch: for example, "5" stays a String even when
                // NUMBER is expected.
                if(isStrictMode) return value

                return try {
                    // Example: with targets [NUMBER, STRING] and value true, fromType is BOOLEAN
                    // and matches neither, so toType is NUMBER and the result is 1; a JSON_SCHEMA
                    // target returns the value unchanged.
                    when (toType) {
                        STRING -> convertToString(value)
                        NUMBER -> convertToNumber(value)
                        BOOLEAN -> convertToBoolean(value)
                        ARRAY -> convertToArray(value)
                        OBJECT -> convertToObject(value)
                        else -> if (toType == NULL) null else value
                    }
                } catch (e: Exception) {
                    // Reached only if a converter throws; the thrown message is logged and the
                    // result is the type's default, not the original value.
                    logger(
                        TAG,
                        "Conversion failed: $fromType to $toType: ${e.message}",
                        AttributeException.InvalidAttributeDataTypeException(e.message)
                    )

                    // Return a safe default value instead of null
                    getDefaultValue(toType)
                }
            }

            /**
             * Returns a default value for a specific type
             */
            @JvmStatic
            private fun getDefaultValue(type: PropertyType): Any? {
                // Gives an empty value for each kind; NULL and JSON_SCHEMA have no empty form, so
                // they yield null.
                return when (type) {
                    STRING -> ""
                    NUMBER -> 0
                    BOOLEAN -> false
                    ARRAY -> emptyList<Any?>()
                    OBJECT -> emptyMap<String, Any?>()
                    NULL, JSON_SCHEMA -> null
                }
            }

            /**
             * Converts a value to String
             */
            private fun convertToString(value: Any?): String {
                return value?.toString() ?: ""
            }

            /**
             * Converts a value to Number
             */
            private fun convertToNumber(value: Any?): Number {
                return when (value) {
                    is String -> {
                        // Numeric text always comes back as a Double, so "7" gives 7.0 and "12.5"
                        // gives 12.5, while unparseable text such as "abc" gives 0.
                        value.toDoubleOrNull() ?: value.toIntOrNull() ?: 0
                    }
                    is Boolean -> if (value) 1 else 0
                    is Number -> value
                    else -> 0
                }
            }

            /**
             * Converts a value to Boolean
             */
            private fun convertToBoolean(value: Any?): Boolean {
                return when (value) {
                    is String -> {
                        val lower = value.lowercase()
                        // Only "true", "1" and "yes", in any letter case, count as true; any other
                        // text, including "on", is false.
                        lower == "true" || lower == "1" || lower == "yes"
                    }
                    is Number -> value.toDouble() != 0.0
                    is Boolean -> value
                    else -> false
                }
            }

            /**
             * Converts a value to List
             */
            private fun convertToArray(value: Any?): List<Any?> {
                return when (value) {
                    is List<*> -> value
                    is Array<*> -> value.toList()
                    is String -> {
                        try {
                            // Try to parse as a JSON-like string
                            if (value.startsWith("[") && value.endsWith("]")) {
                                // Bracketed text is split on every comma with no quote handling,
                                // so "[a, b]" gives ["a", "b"] and "[]" gives one empty string.
                                // Other strings and non-list values, null included, become
                                // one-element lists.
                                value.trim('[', ']').split(",").map { it.trim() }
                            } else {
                                listOf(value)
                            }
                        } catch (e: Exception) {
                            listOf(value)
                        }
                    }
                    else -> listOf(value)
                }
            }

            /**
             * Converts a value to Map
             */
            @Suppress("UNCHECKED_CAST")
            private fun convertToObject(value: Any?): Map<String, Any?> {
                // Any map is returned with its key types unchecked; every non-map value, including
                // null, becomes an empty map.
                return when (value) {
                    is Map<*, *> -> value as Map<String, Any?>
                    else -> emptyMap()
                }
            }
        }
    }

}
