package com.weather.corgikit.sdui.designlib.lists.modules

/**
 * Data class to represent a search result item
 */
data class SearchResultItem(
    val locationName: String,
    val contextName: String,
    val isSaved: Boolean = false,
    val locationType: String? = null
)
