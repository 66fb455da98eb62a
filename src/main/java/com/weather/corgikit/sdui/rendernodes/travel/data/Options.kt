/*
 * Bundles an optional icon string, call-to-action text and immutable list of tap actions.
 */
package com.weather.corgikit.sdui.rendernodes.travel.data

import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

/**
 * Any field may be null, and equality compares all three values.
 */
data class Options(
    val icon: String?,
    val cta: String?,
    val onOptionsTap: ImmutableList<Action>?
)
