/*
 * Data holder for a list of snapshot card identifier strings.
 */
package com.weather.Weather.snapshot

internal data class Cards(val cardIds: List<String>)
