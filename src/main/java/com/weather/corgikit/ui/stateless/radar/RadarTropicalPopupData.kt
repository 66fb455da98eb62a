/*
 * Value object for a tropical radar popup, where only the subtitle may be null and fields is an
 * immutable list.
 */
package com.weather.corgikit.ui.stateless.radar

import kotlinx.collections.immutable.ImmutableList

data class RadarTropicalPopupData(
    val title: String,
    val subtitle: String?,
    val headerIcon: Int,
    val fields: ImmutableList<RadarPopupField>,
    val closeLabel: String,
)
