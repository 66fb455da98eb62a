package com.weather.corgikit.ui.stateless.notifications

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * State for the delivery time sheet: a title, the close button's content
 * description, a list of selectable options and the close callback.
 */
data class DeliveryTimeSheetData(
	val title: String,
	val closeContentDescription: String,
	val options: ImmutableList<DeliveryTimeOption> = persistentListOf(),
	val onClose: () -> Unit = {},
)
