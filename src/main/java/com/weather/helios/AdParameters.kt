/*
 * Bundles the settings for one ad slot. All properties are read-only except title, which can be
 * reassigned after construction. Omitted arguments take defaults such as fcndIndex -1 and a null
 * maxAdHeight.
 */
package com.weather.helios

import androidx.compose.ui.unit.Dp

data class AdParameters(
    val adUnit: AdUnit,
    var title: String? = null,
    val shouldReload: Boolean = false,
    val isLocked: Boolean = true,
    val toggle: Int = 0,
    val extraCustomParams: Map<String, String>? = null,
    val isDailyPage: Boolean = false,
    val frequencyCapInSeconds: Int = 0,
    val isSticky: Boolean? = true,
    val skipRefreshForEvents: List<String> = emptyList(),
    val severeAlertSlotName: String? = null,
    val weekDayIndex: Int = 0,
    val fcndIndex: Int = -1,
    /** Maximum ad height, or null for none. */
    val maxAdHeight: Dp? = null,
    /** The ad module's premium, border, rank and show flags as its page gives them. */
    val premium: Boolean = false,
    val showBorder: Boolean = false,
    val rank: Int = 0,
    val showAd: Boolean? = true,
)
