package com.weather.helios.ui.backfill

/**
 * Which backfill legs are in play: the [web] leg and the [native] leg.
 */
data class BackfillLegs(val web: Boolean, val native: Boolean)
