/*
 * Holds four required texts and a required immutable list of PillData, parsed from JSON by a
 * Moshi-generated adapter.
 */
package com.weather.corgikit.sdui.rendernodes.contentoverlaylock

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
public data class PremiumOverlayLockContent(
    val title: String,
    val cancelButtonText: String,
    val doneButtonText: String,
    val instructionText: String,
    val pillLabelWithDynamicIcon: ImmutableList<PillData>,
)
