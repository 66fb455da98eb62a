package com.weather.corgikit.sdui.rendernodes.keyfactors

/**
 * icon holds a drawable resource id, such as R.drawable.ic_visibility.
 */
data class KeyFactorItem(
    val title: String,
    val icon: Int // drawable resource id
)
