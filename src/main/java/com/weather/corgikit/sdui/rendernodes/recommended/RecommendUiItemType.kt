/*
 * Names the two entry kinds that RecommendUiItem records in its type field.
 */
package com.weather.corgikit.sdui.rendernodes.recommended

enum class RecommendUiItemType {
    AIRPORT,
    TRIP
}
