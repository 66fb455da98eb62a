package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.ui.graphics.Color

/**
 * Simple data class for weather metric cards.
 *
 * @property type The type of metric
 * @property label The display label
 * @property value The main value to display
 * @property iconResource Resource name of the icon
 * @property iconBackgroundColor Background color for the icon circle
 * @property iconTintColor Tint color for the icon (default: Unspecified)
 * @property highValue High value for ranges
 * @property lowValue Low value for ranges
 * @property showChevron Whether to show the right chevron
 * @property translate Whether the label/value strings are translated
 * @property onClickCallback Optional callback for metric click
 */
data class WeatherMetric(
    val type: WeatherMetricType,
    val label: String,
    val value: String,
    val iconResource: String,
    val iconBackgroundColor: Color,
    val iconTintColor: Color = Color.Unspecified,
    val highValue: String? = null,
    val lowValue: String? = null,
    val showChevron: Boolean = true,
    val translate: Boolean = false,
    val onClickCallback: (() -> Unit)? = null
)
