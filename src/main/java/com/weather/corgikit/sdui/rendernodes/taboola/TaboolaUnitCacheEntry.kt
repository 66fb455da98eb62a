package com.weather.corgikit.sdui.rendernodes.taboola

import com.taboola.android.TBLClassicComposeUnit

/**
 * Every field except unit is mutable, so status can change after creation.
 */
data class TaboolaUnitCacheEntry(
    val unit: TBLClassicComposeUnit,
    var isDisplayed: Boolean = false,
    var fetchStatus: Boolean? = null, // null = not attempted, true = success, false = failed
    var height: Int? = null, // The rendered height from Taboola
    var darkMode: Boolean = false,
)
