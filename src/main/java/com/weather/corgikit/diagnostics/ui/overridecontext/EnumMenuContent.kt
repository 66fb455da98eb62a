package com.weather.corgikit.diagnostics.ui.overridecontext

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Takes the menu's ColumnScope as an argument rather than a receiver, matching RegimeMenuItems,
 * which holds the same two states.
 */
private class EnumMenuContent(
    private val isExpanded: MutableState<Boolean>,
    private val overrideValue: MutableState<Enum<*>?>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The items need the concrete enum type; they are emitted where that type is known (see RegimeMenuItems).
    }
}
