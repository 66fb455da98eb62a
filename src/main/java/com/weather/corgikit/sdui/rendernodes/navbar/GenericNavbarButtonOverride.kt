package com.weather.corgikit.sdui.rendernodes.navbar

import androidx.compose.runtime.compositionLocalOf

/**
 * Every field defaults to null, so an override may set any subset.
 */
data class GenericNavbarButtonOverride(
    val icon: String? = null,
    val onTap: (() -> Unit)? = null,
    val screenReader: String? = null
)

/**
 * Lets a screen take over the navbar's generic button (GenericNavbarButton): a provided override
 * replaces its icon and screen-reader text where it sets them and its tap; an override without
 * onTap hides the button. Null (the default) leaves the button as the node describes it.
 */
val LocalGenericNavbarButtonOverride = compositionLocalOf<GenericNavbarButtonOverride?> { null }
