/*
 * Shared analytics identifiers; the module ID and page ID hold the same string.
 */
package com.weather.corgikit.ui.impl.places

public object PlacesAnalyticsIds {
    public const val MODULE_ID: String = "places"
    public const val PAGE_ID: String = "places"
    public const val LOCATION_PROMPT_ELEMENT: String = "Location Coplanar Card"
}
