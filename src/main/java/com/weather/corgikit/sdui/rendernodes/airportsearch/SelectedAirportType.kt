/*
 * Declares four constants that classify a selected airport by kind.
 */
package com.weather.corgikit.sdui.rendernodes.airportsearch

enum class SelectedAirportType { NEARBY, RECENT, POPULAR, SEARCH }
