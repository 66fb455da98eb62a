/*
 * Holds a content padding plus an optional bottom inset, both in Dp.
 */
package com.weather.corgikit.ui.stateless.landingpage

import androidx.compose.ui.unit.Dp

data class LandingContentInset(
    val padding: Dp,
    val pageBottom: Dp?,
)
