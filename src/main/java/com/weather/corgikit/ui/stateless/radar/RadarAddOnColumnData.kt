/*
 * Bundles add-on toggles with an expanded flag and the expand, collapse and locked label strings.
 */
package com.weather.corgikit.ui.stateless.radar

import kotlinx.collections.immutable.ImmutableList

data class RadarAddOnColumnData(
    val addOns: ImmutableList<RadarAddOnToggleData>,
    val isExpanded: Boolean,
    val expandLabel: String,
    val collapseLabel: String,
    val lockedLabel: String,
)
