package com.weather.helios.core

/**
 * Predicate that passes an initialized flag through unchanged.
 */
internal fun passThroughInitializedFlag(value: Boolean): Boolean = value
