/*
 * Collects a user's saved, recent and current place geocodes.
 */
package com.weather.corgikit.sdui.designlib.places

data class PlaceGeocodes(val saved: List<String>, val recent: List<String>, val current: String?) {
    /**
     * Order is saved, recent, then current, and distinct keeps first occurrences, so [a,b] + [b] +
     * c gives [a,b,c].
     */
    val all: List<String> = (saved + recent + listOfNotNull(current)).distinct()
    val savedAndRecent: List<String> = (saved + recent).distinct()
}
