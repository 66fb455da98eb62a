/*
 * Holds alert text ready for display, with a localization key and its arguments, an icon resource
 * and two flags.
 */
package com.weather.corgikit.ui.impl.radar.popups

import androidx.annotation.DrawableRes
import kotlinx.collections.immutable.ImmutableMap

data class RadarAlertDetails(
    val description: String,
    val expirationKey: String,
    val expirationArgs: ImmutableMap<String, String>,
    @DrawableRes val icon: Int,
    val urgent: Boolean,
    val isWatch: Boolean = false
)
