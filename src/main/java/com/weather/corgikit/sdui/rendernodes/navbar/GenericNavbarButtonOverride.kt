package com.weather.corgikit.sdui.rendernodes.navbar

/**
 * Every field defaults to null, so an override may set any subset.
 */
data class GenericNavbarButtonOverride(
    val icon: String? = null,
    val onTap: (() -> Unit)? = null,
    val screenReader: String? = null
)
