/*
 * Converts DynamicTabsViewData into a serializable DynamicTabs client model. It requires a
 * non-null tab list and passes the initially selected index through unchanged.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.DynamicTabsViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Each tab node is held as a raw [JsonElement].
 *
 * [initiallySelectedTab] is the index of the tab the feed declares as
 * initially selected, if any.
 */
@Serializable
data class DynamicTabs(
    val tabs: List<JsonElement?>,
    val initiallySelectedTab: Int?,
) : WeatherClientData {
    companion object {
        internal fun from(transport: DynamicTabsViewData): DataState<DynamicTabs> {
            // A null tab list short-circuits to ValidationFailed naming the tabs field. An empty
            // list still passes, and initiallySelectedTab is not checked against the list size.
            val tabs = transport.tabs
                ?: return DataState.ValidationFailed("tabs", "required field is null")
            return DataState.Available(
                DynamicTabs(
                    tabs = tabs,
                    initiallySelectedTab = transport.initiallySelectedTab,
                )
            )
        }
    }
}
