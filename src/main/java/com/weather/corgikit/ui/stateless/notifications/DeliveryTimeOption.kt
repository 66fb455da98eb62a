package com.weather.corgikit.ui.stateless.notifications

/** A selectable delivery-time option inside the sheet. */
data class DeliveryTimeOption(
	val key: String,
	val label: String,
	val isSelected: Boolean = false,
	val onTap: () -> Unit = {},
)
