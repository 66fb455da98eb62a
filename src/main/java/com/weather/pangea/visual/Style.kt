package com.weather.pangea.visual

import com.weather.pangea.core.DoubleRange

private val OPACITY_RANGE: DoubleRange = DoubleRange(0.0, 1.0)

fun requireNonNegative(value: Double, propertyName: String) {
    require(value >= 0.0) { "$propertyName, $value cannot be negative" }
}

fun requirePositive(value: Double, propertyName: String) {
    require(value > 0.0) { "$propertyName, $value must be positive" }
}

/**
 * Returns the opacity so a call can validate and assign at once; propertyName only changes the
 * error message.
 */
fun requireValidOpacity(opacity: Double, propertyName: String = "opacity"): Double {
    require(OPACITY_RANGE.contains(opacity)) { "Invalid $propertyName, $opacity, value must be in range $OPACITY_RANGE" }
    return opacity
}

/**
 * The look of an overlay or a layer's features; each kind of geometry or data has its own.
 */
interface Style
