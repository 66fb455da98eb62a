/*
 * Classifies analytics attribute values into JSON-like type categories and coerces a value to an
 * expected category. convertToType is the entry point. It uses fromValue to check whether the
 * value already fits one of the allowed types. If not, it logs the mismatch and hands the value to
 * the private converter for the first allowed type. If that converter throws, it falls back to
 * getDefaultValue.
 */
package com.weather.corgikit.analytics.implementation.model

import com.weather.util.enums.EnumConverter

enum class PropertyType(override val key: String) : EnumConverter<PropertyType> {
    STRING("string"),
    NUMBER("number"),
    BOOLEAN("boolean"),
    JSON_SCHEMA("json_schema"),
    ARRAY("array"),
    OBJECT("object"),
    NULL("null");

    override val default: PropertyType
        get() = NULL

    companion object {
        private const val TAG = "PropertyType"

        /**
         * Looks up the entry by its JSON key; null or an unrecognized key yields NULL rather than
         * throwing.
         */
        @JvmStatic
        fun fromString(key: String?): PropertyType {
            return entries.find { it.key == key } ?: NULL
        }

        /**
         * Any type not listed, such as a Date or an Array, is classified as STRING.
         */
        @JvmStatic
        fun fromValue(value: Any?) =
            when (value) {
                is String -> STRING
                is Number -> NUMBER
                is Boolean -> BOOLEAN
                is List<*> -> ARRAY
                is Map<*, *> -> OBJECT
                null -> NULL
                else -> STRING
            }

        /**
         * Lists pass through and arrays become lists. A bracketed string such as "[a, b]" becomes
         * the strings "a" and "b". Any other value, including null, is wrapped in a one-element
         * list.
         */
        private fun convertToArray(value: Any?): List<Any?> {
            return when (value) {
                is List<*> -> value
                is Array<*> -> value.toList()
                is String -> {
                    try {
                        if (value.startsWith("[") && value.endsWith("]")) {
                            // Remove brackets and split
                            value.trim('[', ']')
                                .split(",")
                                .map { it.trim() }
                        } else {
                            listOf(value)
                        }
                    } catch (e: Exception) {
                        listOf(value)
                    }
                }
                null -> listOf(value)
                else -> listOf(value)
            }
        }

        /**
         * Strings match case-insensitively against true, 1 and yes, so "YES" is true and "no" is
         * false; numbers are true when non-zero.
         */
        private fun convertToBoolean(value: Any?): Boolean {
            return when (value) {
                is String -> value.lowercase() in listOf("true", "1", "yes")
                is Number -> value.toDouble() != 0.0
                is Boolean -> value
                null -> false
                else -> false
            }
        }

        private fun convertToNumber(value: Any?): Number {
            return when (value) {
                is String -> {
                    // "5" parses as the Double 5.0; unparseable text such as "abc" ends at 0.
                    value.toDoubleOrNull()
                        ?: value.toIntOrNull()
                        ?: 0
                }

                is Number -> value
                is Boolean -> if (value) 1 else 0
                null -> 0
                else -> 0
            }
        }

        /**
         * A map is returned as is, with its keys not checked; any other input becomes an empty
         * map.
         */
        private fun convertToObject(value: Any?): Map<String, Any?> {
            return when (value) {
                is Map<*, *> -> value as Map<String, Any?>
                else -> emptyMap()
            }
        }

        private fun convertToString(value: Any?) = value?.toString().orEmpty()

        /**
         * These fallback results are used only when a converter throws inside convertToType.
         */
        @JvmStatic
        private fun getDefaultValue(type: PropertyType): Any? {
            return when (type) {
                STRING -> ""
                NUMBER -> 0
                BOOLEAN -> false
                ARRAY -> emptyList<Any?>()
                OBJECT -> emptyMap<String, Any?>()
                JSON_SCHEMA -> null
                NULL -> null
            }
        }

        /**
         * For example, value "5" with targets [NUMBER, STRING] already matches STRING and is
         * returned unchanged; with targets [NUMBER] it becomes 5.0.
         */
        @JvmStatic
        fun convertToType(
            analyticsSchemaName: String,
            attributeName: String,
            value: Any?,
            targetTypes: List<PropertyType>,
            logger: (tag: String, message: String, exception: AttributeException?) -> Unit
        ): Any? {

            // An empty target list means no constraint, so the value passes through.
            if (targetTypes.isEmpty()) {
                return value
            }

            if (targetTypes.contains(fromValue(value))) {
                logger(TAG, "Type match: ${fromValue(value)} - no conversion needed", null)
                return value
            }

            // Only the first allowed type is the conversion target; later entries matter only for
            // the match check above.
            val targetType = targetTypes.first()

            // A null value is logged as a default-value conversion with no exception; a non-null
            // mismatch passes an InvalidAttributeDataTypeException to the logger.
            logger(
                TAG,
                "Converting${if (value == null) " default value" else ""} from ${fromValue(value)} to $targetType",
                if (value != null) AttributeException.InvalidAttributeDataTypeException("@Alex Example: ${analyticsSchemaName} has a type mismatch for '${attributeName}'. Expected $targetType, but got ${fromValue(value)}. Ensure '${attributeName}' is always a $targetType.") else null
            )

            return try {
                when (targetType) {
                    STRING -> convertToString(value)
                    NUMBER -> convertToNumber(value)
                    BOOLEAN -> convertToBoolean(value)
                    ARRAY -> convertToArray(value)
                    OBJECT -> convertToObject(value)
                    JSON_SCHEMA -> value
                    NULL -> null
                }
            } catch (e: Exception) {
                logger(
                    TAG,
                    "Conversion failed: ${fromValue(value)} to $targetType: ${e.message}",
                    AttributeException.InvalidAttributeDataTypeException(e.message)
                )
                // The failure goes to the logger and is not rethrown, so the caller gets the
                // target's default value instead.
                getDefaultValue(targetType)
            }
        }

    }
}
