/*
 * Holds one place search hit: display texts, drawable icon, selection callback and saved flag.
 */
package com.weather.corgikit.ui.stateless.places

import androidx.annotation.DrawableRes

data class PlaceSearchResult(
    val name: String,
    val context: String,
    @DrawableRes val icon: Int,
    val onSelect: () -> Unit,
    val isSaved: Boolean = false,
)
