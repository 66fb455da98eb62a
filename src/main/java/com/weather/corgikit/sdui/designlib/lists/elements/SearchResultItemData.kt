/*
 * Holds a search result row's name, context name, disabled flag and optional Location, null by
 * default.
 */
package com.weather.corgikit.sdui.designlib.lists.elements

import com.weather.location.model.Location

data class SearchResultItemData(
    val name: String,
    val contextName: String,
    val disabled: Boolean = false,
    val location: Location? = null
)
