package com.weather.pangea.visual

/**
 * An integer (Int) step representing by its input value and resolved value (integer)
 */
public data class IntStep(val value: Double, val number: Int)
