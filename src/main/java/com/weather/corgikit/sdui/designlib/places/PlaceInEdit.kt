/*
 * Pairs a place card with the name being edited and whether saving is allowed.
 */
package com.weather.corgikit.sdui.designlib.places

data class PlaceInEdit(
    val placeData: PlaceCardData,
    val placeNameInEdit: String,
    val canSave: Boolean
)
