package com.weather.corgikit.sdui.rendernodes.routines.data

/**
 * Selected routine-health factor paired with the source it came from.
 *
 * @property factor the projected [RoutineHealthFactor], or null when no source provided one.
 * @property dataSource one of [AMBEE_SOURCE], [FOD_SOURCE], or null when [factor] is null.
 * @property fallbackTriggered true when Ambee was expected to be primary but resolution fell
 *   back to the FOD factor because the Ambee fetch failed.
 *   Always false when [factor] came from Ambee or when the Ambee flag was off.
 */
internal data class PollenResolution(
    val factor: RoutineHealthFactor?,
    val dataSource: String?,
    val fallbackTriggered: Boolean
)
