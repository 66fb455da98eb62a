/*
 * Mutable pair of slot name and slot size; data-class equality compares both.
 */
package com.weather.helios.ssps.prebid

data class PrebidKey(var slotName: String, var slotSize: String)
