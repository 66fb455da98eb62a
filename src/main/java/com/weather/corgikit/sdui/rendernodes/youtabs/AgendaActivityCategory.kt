/*
 * Describes an activity category by id, label key and icon resource, with an optional fallback
 * label that defaults to null.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

internal data class AgendaActivityCategory(
    val id: String,
    val labelKey: String,
    val iconRes: Int,
    val labelFallback: String? = null,
)
