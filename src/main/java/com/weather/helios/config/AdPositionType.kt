package com.weather.helios.config

/**
 * How an ad slot is laid out, from the positionType of its configuration: inline in the content,
 * anchored to the screen edge, or the default layout when the configuration names neither.
 */
enum class AdPositionType(val key: String) {
    DEFAULT("default"),
    INLINE("inline"),
    ANCHORED("anchored");

    companion object {
        /** The type whose key matches [key] ignoring case; DEFAULT for null or any other key. */
        fun fromKey(key: String?): AdPositionType =
            entries.firstOrNull { it.key.equals(key, ignoreCase = true) } ?: DEFAULT
    }
}
