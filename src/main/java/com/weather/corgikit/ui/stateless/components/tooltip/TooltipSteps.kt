/*
 * Bundles a step indicator, back and next labels, visibility and enabled flags, and their
 * callbacks.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

data class TooltipSteps(
    val indicator: String,
    val showBack: Boolean,
    val nextEnabled: Boolean,
    val backLabel: String,
    val nextLabel: String,
    val onBack: () -> Unit,
    val onNext: () -> Unit,
)
