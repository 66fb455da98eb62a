/*
 * Sealed wrapper lets one list mix airport and TripUiItem rows, matched exhaustively.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclist

sealed class DynamicListUiItem {
    data class Airport(val airportUiItem: AirportUiItem): DynamicListUiItem()
    data class Trip(val tripUiItem: TripUiItem): DynamicListUiItem()
}
