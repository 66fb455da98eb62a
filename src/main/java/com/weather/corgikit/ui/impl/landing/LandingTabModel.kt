/*
 * Immutable description of one landing tab: its id, title and icon resources, plus an optional
 * page key, request contexts and a prefetch flag.
 */
package com.weather.corgikit.ui.impl.landing

import androidx.annotation.DrawableRes
import com.weather.corgikit.context.NavigationParam
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

data class LandingTabModel constructor(
    val id: LandingTabId,
    val title: String,
    @DrawableRes val iconSelected: Int,
    @DrawableRes val iconUnselected: Int,
    val pageKey: String? = null,
    val requestContexts: ImmutableMap<NavigationParam, String> = persistentMapOf(),
    val prefetch: Boolean = false,
)
