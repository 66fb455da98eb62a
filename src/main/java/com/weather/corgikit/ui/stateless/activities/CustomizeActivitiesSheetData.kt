/*
 * Bundles the labels, reorderable activity list and callbacks for a stateless sheet; since the
 * list is immutable, a reorder only reaches the caller through onMove's two Int indices.
 */
package com.weather.corgikit.ui.stateless.activities

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Only the six strings are required; callbacks default to no-ops.
 */
data class CustomizeActivitiesSheetData(
    val title: String,
    val instructions: String,
    val closeLabel: String,
    val dragHandleDescription: String,
    val moveUpLabel: String,
    val moveDownLabel: String,
    val activities: ImmutableList<ReorderableActivity> = persistentListOf(),
    val leadingLabel: String? = null,
    val doneLabel: String? = null,
    val signInGate: ActivitiesSignInGateData? = null,
    val contentBottomPadding: Dp = 0.dp,
    val onMove: (Int, Int) -> Unit = { _, _ -> },
    val onDismiss: () -> Unit = {},
    val onDone: () -> Unit = {},
)
