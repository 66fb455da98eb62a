package com.weather.helios.ui.backfill

import androidx.compose.ui.unit.Dp

/**
 * One IM Backfill request config.
 *
 * @property requestOnReveal When `true`, defer the initial ad fetch until
 *   the banner enters view. Defaults to `false`.
 * @property maxAdHeight Optional cap on the banner slot's rendered height.
 */
internal data class ImBackfillRequest(
    val slotName: String,
    val renderTypeOverride: String?,
    val adUnitOverride: String?,
    val nativeFallback: Boolean,
    val requestOnReveal: Boolean = false,
    val maxAdHeight: Dp? = null
)
