/*
 * Identifies an ad slot by name, with an optional unit override and suffix.
 */
package com.weather.helios

data class AdUnit(val slotName: String, val adUnitOverride: String? = null, val suffix: String? = null)
