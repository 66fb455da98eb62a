package com.weather.corgikit.sdui.rendernodes.allergies

/**
 * What the hourly card should do in response to a tap on an hour bar.
 *
 * @property newSelectedIndex The index that should become selected.
 * @property launchOnboarding Whether an onboarding sheet should be shown.
 */
internal data class HourlyTapDecision(
    val newSelectedIndex: Int,
    val launchOnboarding: Boolean,
)
