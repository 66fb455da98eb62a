package com.weather.corgikit.maps.util

/**
 * Return value of this key as a [Double], if this key exist and the value of this key is a [Number]
 * or a [String] that parses as a number.
 * Otherwise return `null`.
 */
fun Map<String, Any>.getDoubleOrNull(key: String): Double? {
    // A non-numeric String such as "abc" gives null; an Int 3 gives 3.0.
    return when (val rawValue = this[key]) {
        is String -> rawValue.toDoubleOrNull()
        is Number -> rawValue.toDouble()
        else -> null
    }
}
