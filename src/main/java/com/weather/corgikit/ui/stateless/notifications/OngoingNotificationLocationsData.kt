/*
 * Bundles a header, an edit action and a list of place rows, defaulting to an empty persistent
 * list.
 */
package com.weather.corgikit.ui.stateless.notifications

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Unlike the other callbacks, onAddPlaceTap defaults to null rather than a no-op, so it can be
 * absent.
 */
data class OngoingNotificationLocationsData(
    val header: String,
    val editLabel: String,
    val onEditTap: () -> Unit = {},
    val locations: ImmutableList<OngoingNotificationLocationItem> = persistentListOf(),
    val addPlaceContentDescription: String,
    val onAddPlaceTap: (() -> Unit)? = null
)
