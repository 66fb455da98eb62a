package com.weather.corgikit.sdui.designlib.lists.modules

/**
 * Enum to determine which type of results list to show
 */
enum class ResultsListType {
    /**
     * Declaration order fixes ordinal values; reordering entries changes ordinal and compareTo
     * results.
     */
    RECENTS,    // Show recent searches
    LOCATION    // Show locations
}
